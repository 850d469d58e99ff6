/*
 * Main tab screen. It hosts five tab activities (home, zmz, account, more, cart) and switches
 * between them through radio buttons. A cart badge shows the item count, and an account badge
 * shows a red dot when any BaseActivity notice flag is set. onCreate builds the tabs and starts a
 * thread that sends message 1 to handler, and initBadges creates the badges and computes the
 * flags. onResume redraws the account dot and recounts the cart when needsCartRefresh is set, and
 * onStart starts a cart-count runnable. The static flags let other screens change the next back
 * press or request a cart recount.
 */
package com.lorvono.ly;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.lorvono.util.MyApp;
import com.lorvono.widget.BadgeView;
import com.qlq.ly.R;
import com.lorvono.config.AppConfig;
import com.lorvono.comm.ExitUtil;
import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.LogUtil;
import com.lorvono.util.NoticeUtil;

import java.util.List;

/**
 * 主页面
 */
public class MainActivity extends TabActivity {
	public static Context appContext;
	TabHost tabHost;
	RadioGroup tabGroup;
	Button cartButton;
	Button accountButton;
	int pendingCount = 0;
	BadgeView cartBadge;
	BadgeView accountBadge;
	private AnimationDrawable loadingAnimation;
	Handler handler = new MainHandler(this);
	/**
	 * When true, the next back key-up is consumed once: the flag is cleared and onKeyUp returns
	 * false without switching tabs.
	 */
	public static boolean skipBackNavigation = false;
	/**
	 * When true, the next onResume recounts cart quantities and then clears the flag.
	 */
	public static boolean needsCartRefresh = false;
	private RadioButton homeTab;
	private RadioButton zmzTab;
	private RadioButton accountTab;
	private RadioButton moreTab;
	private RadioButton cartTab;
	
	/**
	 * The text is set first and then parsed back, so a count of 0 or below hides the badge; for
	 * example, 3 shows "3".
	 */
	private void updateCartBadge(int pendingCount) {
		if (cartBadge != null) {
			cartBadge.setText(pendingCount + "");
			cartBadge.resetPosition();
			cartBadge.setTextColor(Color.WHITE);
			cartBadge.setRedBackground();
			cartBadge.setTextSize(12);
			cartBadge.setHorizontalMargin(20);
			if (Integer.parseInt(cartBadge.getText().toString()) <= 0) {
				cartBadge.hide();
			} else {
				cartBadge.show();
			}
		}
	}

	/**
	 * Creates the cart and account badges and refreshes the account notice
	 * flags.
	 */
	void initBadges(int cartCount) {
		// Views and badges are created here, so updateCartBadge and updateAccountBadge do nothing
		// until this runs, because of their null checks.
		tabGroup = (RadioGroup) findViewById(R.id.main_tab_group);
		tabHost = getTabHost();
		cartButton = (Button) findViewById(R.id.bt);
		accountButton = (Button) findViewById(R.id.grzx);
		accountBadge = new BadgeView(this, accountButton);
		cartBadge = new BadgeView(this, cartButton);
		updateCartBadge(cartCount);

		NoticeUtil.getInstance();
		// Fetches only the newest share bill record; needSync becomes true when
		// NoticeUtil.isNewRecord finds its published time new.
		List shares = QueryBuilder
				.from("Content")
				.table("billwaters_" + MyApp.getInstance().getProfileId())
				.where("type", "eic", "billwaters")
				.where("my.deleted", "=", "0")
				.where("my.billwatertype", "=", "share")
				.where("my.profileid", "=", MyApp.getInstance().getProfileId())
				.orderBy("published", "@D").offset(0).limit(1).list();
		boolean hasNewShare = false;
		if (shares.size() > 0) {
			for (Object obj : shares) {
				if (obj instanceof DataRecord) {
					hasNewShare = NoticeUtil.isNewRecord("share", ((DataRecord) obj).published);
					break;
				}
			}
		}
		BaseActivity.needSync = hasNewShare;
		NoticeUtil.getInstance();
		BaseActivity.hasNewMessage = NoticeUtil.hasNewMessage();
		NoticeUtil.getInstance();
		BaseActivity.hasNewComment = NoticeUtil.hasNewComment();
		NoticeUtil.getInstance();
		BaseActivity.hasNewOrder = NoticeUtil.hasNewOrder();
		NoticeUtil.getInstance();
		BaseActivity.hasNewDonation = NoticeUtil.hasNewDonation();
		// The dot is shown if any one of the five flags is set.
		if (!BaseActivity.hasNewMessage && !BaseActivity.hasNewOrder && !BaseActivity.needSync
				&& !BaseActivity.hasNewComment && !BaseActivity.hasNewDonation) {
			updateAccountBadge(false);
		} else {
			updateAccountBadge(true);
		}
	}

	private void updateAccountBadge(boolean b) {
		if (accountBadge != null) {
			accountBadge.resetPosition();
			accountBadge.setTextColor(Color.WHITE);
			// With empty text, a small size and a red background, the badge draws as a dot rather
			// than a number.
			accountBadge.setText("");
			accountBadge.setTextSize(6);
			accountBadge.setRedBackground();
			accountBadge.setHorizontalMargin(10);
			if (b) {
				accountBadge.show();
			} else {
				accountBadge.hide();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main3);
		appContext = getBaseContext();

		tabHost = getTabHost();
		// These tab tags must match the strings used in TabClickListener2, onKeyUp and onResume,
		// because tabs are selected only by tag.
		tabHost.addTab(tabHost.newTabSpec("guide_home")
				.setIndicator("guide_home")
				.setContent(new Intent(this, GotoHome.class)));
		tabHost.addTab(tabHost
				.newTabSpec("guide_zmz")
				.setIndicator("guide_zmz")
				.setContent(
						new Intent().setClass(this, GotoZmz.class).addFlags(
								Intent.FLAG_ACTIVITY_CLEAR_TOP)));
		tabHost.addTab(tabHost
				.newTabSpec("guide_account")
				.setIndicator("guide_account")
				.setContent(
						new Intent().setClass(this, GotoMycenter.class)
								.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
		tabHost.addTab(tabHost
				.newTabSpec("guide_more")
				.setIndicator("guide_more")
				.setContent(
						new Intent().setClass(this, GotoMore.class).addFlags(
								Intent.FLAG_ACTIVITY_CLEAR_TOP)));
		tabHost.addTab(tabHost.newTabSpec("guide_cart")
				.setIndicator("guide_cart")
				.setContent(new Intent(this, ShoppingCartActivity2.class)));
		
		homeTab = (RadioButton) findViewById(R.id.guide_home);
		zmzTab = (RadioButton) findViewById(R.id.guide_zmz);
		accountTab = (RadioButton) findViewById(R.id.guide_account);
		moreTab = (RadioButton) findViewById(R.id.guide_more);
		cartTab = (RadioButton) findViewById(R.id.guide_cart);
		homeTab.setOnClickListener(new TabClickListener2());
		zmzTab.setOnClickListener(new TabClickListener2());
		accountTab.setOnClickListener(new TabClickListener2());
		moreTab.setOnClickListener(new TabClickListener2());
		cartTab.setOnClickListener(new TabClickListener2());

		// The animated drawable is placed below the zmz tab's icon and started only if it is not
		// already running.
		loadingAnimation=(AnimationDrawable) getResources().getDrawable(R.drawable.dh);
		zmzTab.setCompoundDrawablesWithIntrinsicBounds(null,null,null,loadingAnimation);
		if(loadingAnimation!=null&&!loadingAnimation.isRunning()){
			loadingAnimation.start();
		}
		
		// Sends message 1 to handler from a separate thread, so the message is queued and runs
		// after onCreate returns.
		new MainStartThread().start();;

	}

	/**
	 * Maps each radio button id to the tab with the same tag.
	 */
	private class TabClickListener2 implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.guide_home) {
				tabHost.setCurrentTabByTag("guide_home");
			} else if (id == R.id.guide_zmz) {
				tabHost.setCurrentTabByTag("guide_zmz");
			} else if (id == R.id.guide_account) {
				tabHost.setCurrentTabByTag("guide_account");
			} else if (id == R.id.guide_more) {
				tabHost.setCurrentTabByTag("guide_more");
			} else if (id == R.id.guide_cart) {
				tabHost.setCurrentTabByTag("guide_cart");
			}
		}
	}

	private class MainStartThread extends Thread {
		@Override
		public void run() {
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * Back key: the account and more tabs return to home, and home only rechecks its radio button.
	 * Any other tab, such as zmz or cart, exits through ExitUtil. A return of true consumes the
	 * key.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent paramKeyEvent) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			LogUtil.debug("--------- " + tabHost.getCurrentTabTag());
			if (skipBackNavigation) {
				skipBackNavigation = false;
				return false;
			} else if ("guide_account".equals(tabHost.getCurrentTabTag())) {
				tabHost.setCurrentTabByTag("guide_home");
				homeTab.setChecked(true);
				return true;
			} else if ("guide_more".equals(tabHost.getCurrentTabTag())) {
				tabHost.setCurrentTabByTag("guide_home");
				homeTab.setChecked(true);
				return true;
			} else if ("guide_home".equals(tabHost.getCurrentTabTag())) {
				homeTab.setChecked(true);
				return true;
			} else {
				ExitUtil.exit(this);
				return true;
			}
		} else {
			return super.onKeyUp(keyCode, paramKeyEvent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-syncs the radio button with the current tab, for home and more only.
		if("guide_home".equals(tabHost.getCurrentTabTag())){
			homeTab.setChecked(true);
		}
		if("guide_more".equals(tabHost.getCurrentTabTag())){
			moreTab.setChecked(true);
		}

		// When AppConfig.refreshDisabled is set, neither badge is updated on resume.
		if (!AppConfig.refreshDisabled) {
			if (BaseActivity.hasNewMessage || BaseActivity.hasNewOrder || BaseActivity.needSync
					|| BaseActivity.hasNewComment || BaseActivity.hasNewDonation) {
				updateAccountBadge(true);

			} else {
				updateAccountBadge(false);
			}
			
			if (needsCartRefresh) {
				int num = 0;
				// Sums the quantity of every non-deleted cart row; for example, rows with
				// quantities 2 and 3 give a badge of 5, and no rows give 0, which hides it.
				List shoppingcarts = QueryBuilder
						.from("Content")
						.table("shoppingcarts_" + MyApp.getInstance().getProfileId())
						.where("type", "eic",
								"shoppingcarts")
						.where("my.profileid", "=", MyApp.getInstance().getProfileId())
						.where("my.deleted", "=", "0").list();
				if (shoppingcarts.size() > 0) {
					for (Object obj : shoppingcarts) {
						if (obj instanceof DataRecord) {
							DataRecord dataRecord = (DataRecord) obj;
							 num += Integer.parseInt(dataRecord.properties.get("quantity")
									.toString());
						}

					}

				}
				// Cleared so that the recount runs once per request.
				needsCartRefresh = false;
				LogUtil.debug("onResumenum+====" + num);
				updateCartBadge(num);
			}

		}
	}
	@Override
	protected void onStart() {
	  super.onStart();
	  // onStart runs on the main thread, so this is the main looper. It is given to
	  // CartCountHandler, and a new thread running CartCountRunnable starts on each onStart.
	  Looper looper = Looper.myLooper();
	  	CartCountHandler locationHandler = new CartCountHandler(this, looper);
	  	CartCountRunnable locationRunnable =  new CartCountRunnable(this, locationHandler);
	  	Thread locationThread = new Thread(locationRunnable);
	  	locationThread.start();  	  
	}
	

}
