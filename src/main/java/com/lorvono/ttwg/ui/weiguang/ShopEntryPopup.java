/*
 * A popup window that shows one of three layouts for the current user's shop: unknown, has shop or
 * no shop. From it the user can close the window, open a shop or go to shop management. The
 * constructor binds the views, draws the initial unknown state, wires the clicks and starts a
 * quiet account-info fetch. Each showAtLocation call reloads the shop summary when a shop exists.
 * The callbacks in this package write back through its package-private fields, and they cast the
 * stored context to BaseActivity2 for progress and login, so it must be of that type.
 */
package com.lorvono.ttwg.ui.weiguang;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.App;
import com.lorvono.ttwg.AccountInfoManager;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.request.GetShopManageInfoRequest;
import com.lorvono.ttwg.bean.request.OpenShopRequest;
import com.lorvono.ttwg.bean.response.AccountInfoResponse;
import com.lorvono.ttwg.bean.response.Shop;
import com.lorvono.ttwg.bean.response.ShopManageInfo;
import com.lorvono.ttwg.core.account.LoginHandler;
import com.lorvono.ttwg.core.account.LoginLauncher;
import com.lorvono.ttwg.core.EventNames.FlagEvent;
import com.lorvono.ttwg.lithttp.core.http.data.JsonParser;
import com.lorvono.ttwg.ui.BaseActivity2;
import com.lorvono.ttwg.ui.mine.shop.MyShopActivity;
import com.lorvono.ttwg.ui.mine.shop.SupplierShopActivity;
import com.qlq.ly.R;

public class ShopEntryPopup extends PopupWindow implements View.OnClickListener {
	/**
	 * refreshByState maps each state to exactly one visible layout. Any other value leaves
	 * visibility unchanged.
	 */
	public static final int STATE_UNKNOWN = 0;
	public static final int STATE_HAS_SHOP = 1;
	public static final int STATE_NO_SHOP = 2;

	public static final int MODE_DEFAULT = 0;
	public static final int MODE_FIRST = 1;
	public static final int MODE_SECOND = 2;

	private View contentView;

	// states
	private int state = STATE_UNKNOWN;
	private int mode = MODE_DEFAULT;

	// models
	private Shop shop;
	/**
	 * These fields are package-private so that OpenShopCallback, ShopManageInfoCallback and
	 * AccountInfoCallback can read or set them.
	 */
	JsonParser jsonParser;
	LoginHandler shopController;
	AccountInfoResponse.AccountInfo accountInfo;

	// views
	private Button openShopButton;
	private View closeLayout;
	private View noShopLayout;
	/**
	 * ShopManageInfoCallback toggles these two layouts directly.
	 */
	View hasShopLayout;
	View unknownLayout;

	// view have shop
	private ImageView shopLogo;
	private TextView shopName;
	private TextView allProductText;
	private TextView newOrderText;
	private Button viewShopButton;
	private Button manageShopButton;

	Context context;

	/**
	 * Set at the end of the constructor, so getInstance returns the most recently built popup, or
	 * null before any exists.
	 */
	private static ShopEntryPopup instance;

	public ShopEntryPopup(Context context, View v) {
		super(v, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		this.context = context;
		this.contentView = v;

		initModels();
		// Must run before refreshViews and bindListeners, which dereference the view fields it
		// assigns.
		bindViews();
		refreshViews();
		bindListeners();

		setContentView(contentView);

		setFocusable(true);
		setOutsideTouchable(true);

		// A background drawable is set so that outside touches dismiss the window together with
		// setOutsideTouchable.
		setBackgroundDrawable(new BitmapDrawable());
		// false means the account info is only cached: no navigation and no toast on failure.
		fetchAccountInfo(this.context, false);
		instance = this;
	}

	public static ShopEntryPopup getInstance() {
		return instance;
	}

	private void initModels() {
		jsonParser = new JsonParser();
		shopController = new LoginHandler();

	}

	private void bindViews() {
		openShopButton = (Button) contentView.findViewById(R.id.button_open_shop);
		closeLayout = contentView.findViewById(R.id.linear_layout_close);
		noShopLayout = contentView.findViewById(R.id.relative_layout_no_shop);
		hasShopLayout = contentView.findViewById(R.id.relative_layout_has_shop);
		unknownLayout = contentView.findViewById(R.id.relative_layout_unknown);

		shopLogo = (ImageView) contentView.findViewById(R.id.image_view_shop_logo);
		shopName = (TextView) contentView.findViewById(R.id.text_view_shop_name);
		allProductText = (TextView) contentView.findViewById(R.id.text_view_all_product);
		newOrderText = (TextView) contentView.findViewById(R.id.text_view_new_order);
		viewShopButton = (Button) contentView.findViewById(R.id.button_view_shop);
		manageShopButton = (Button) contentView.findViewById(R.id.button_manage_shop);
	}

	private void refreshViews() {
		refreshByState();
	}

	private void bindListeners() {
		openShopButton.setOnClickListener(this);
		closeLayout.setOnClickListener(this);
		viewShopButton.setOnClickListener(this);
		manageShopButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_layout_close:
			dismiss();
			break;
		case R.id.button_open_shop:
			onOpenShopClick();
			break;
		// Viewing the shop only closes the popup.
		case R.id.button_view_shop:
			dismiss();
			break;
		case R.id.button_manage_shop:
			manageShop(context);
			break;
		default:
			break;
		}
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		// Only this show method is overridden, so the summary reload happens for showAtLocation
		// but not for showAsDropDown.
		requestShopManageInfo();
	}

	private void requestShopManageInfo() {
		Account account = App.getInstance().getAccount();
		// Does nothing when logged out or when the state is not has-shop.
		if (account != null && state == STATE_HAS_SHOP) {
			// Shows the unknown layout as a placeholder while loading.
			// ShopManageInfoCallback.onFinish swaps it back.
			unknownLayout.setVisibility(View.VISIBLE);
			hasShopLayout.setVisibility(View.GONE);

			com.lorvono.ttwg.lithttp.core.http.client.HttpClient httpClient = com.lorvono.ttwg.lithttp.core.http.client.HttpClient
					.create(com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(context));
			GetShopManageInfoRequest request = new GetShopManageInfoRequest();
			request.setUserId(account.getAccountId());
			com.lorvono.ttwg.lithttp.core.http.request.HttpRequest httpRequest = new AppRequest(
					"http://shop.mall.example/manage/shop/queryAgent.html");
			httpRequest.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Post);
			httpRequest.setBody(new com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody(request));
			// The account id travels in the JSON body. On success the callback fills the views
			// through showShopManageInfo.
			httpClient.execute(httpRequest, new ShopManageInfoCallback(ShopEntryPopup.this));
		}
	}

	private void onOpenShopClick() {
		if (App.getInstance().getAccount() == null) {
			// When logged out, this starts login with the value 4 instead of sending the request.
			LoginLauncher.launch((BaseActivity2) context, 4);
		} else {
			submitOpenShop();
		}
	}

	public void submitOpenShop() {
		Account account = App.getInstance().getAccount();
		// A logged-in account whose user type is not 1 gets an error toast and no request. For
		// example, type 5 stops here.
		if (account != null && account.getUserType() != 1) {
			ToastUtils.showToastRes(context, R.string.toast_account_state_error);
			return;
		}

		((BaseActivity2) context).showProgress();
		com.lorvono.ttwg.lithttp.core.http.client.HttpClient httpClient = com.lorvono.ttwg.lithttp.core.http.client.HttpClient
				.create(com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(context));
		com.lorvono.ttwg.lithttp.core.http.request.HttpRequest httpRequest = new AppRequest(
				"http://shop.mall.example/manage/shop/saveAgent.html");
		httpRequest.setBody(new com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody(
				new OpenShopRequest(App.getInstance().getAccount().getAccountId())));
		httpRequest.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Post);

		// Empty here. OpenShopCallback sets its flag and posts it on EventBus.
		FlagEvent result = new FlagEvent();

		httpClient.execute(httpRequest, new OpenShopCallback(this, result));
	}

	void showShopManageInfo(ShopManageInfo shopManageInfo) {
		// A null summary leaves whatever the views already show.
		if (shopManageInfo != null) {
			ImageLoader.getInstance(context).DisplayImage(shopManageInfo.getLogoUrl(), shopLogo,
					R.drawable.ic_avatar_default, false);
			shopName.setText(shopManageInfo.getName());
			// The numbers are concatenated into strings, because setText with an int would treat
			// it as a string resource id.
			allProductText.setText(shopManageInfo.getItems() + "");
			newOrderText.setText(shopManageInfo.getOneDayOrderNum() + "");
		}
	}

	private void refreshByState() {
		switch (state) {
		case STATE_UNKNOWN:
			unknownLayout.setVisibility(View.VISIBLE);
			hasShopLayout.setVisibility(View.GONE);
			noShopLayout.setVisibility(View.GONE);
			break;
		case STATE_HAS_SHOP:
			unknownLayout.setVisibility(View.GONE);
			hasShopLayout.setVisibility(View.VISIBLE);
			noShopLayout.setVisibility(View.GONE);
			// shop is applied only here, so a setShop call shows only at the next setState.
			if (shop != null) {
				ImageLoader.getInstance(context).DisplayImage(shop.getLogoUrl(), shopLogo,
						R.drawable.ic_avatar_default, false);
				// A null or blank name keeps the current text.
				if (shop.getName() != null && !shop.getName().trim().equals("")) {
					shopName.setText(shop.getName());
				}
			}
			break;
		case STATE_NO_SHOP:
			unknownLayout.setVisibility(View.GONE);
			hasShopLayout.setVisibility(View.GONE);
			noShopLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Changes the state and redraws the layouts at once.
	 */
	public void setState(int state) {
		this.state = state;
		refreshByState();
	}

	public void manageShop(Context context) {
		if (App.getInstance().getAccount() != null) {
			// true makes the fetch continue to jumpToShopActivity, right away if the info is
			// cached, otherwise from AccountInfoCallback.
			fetchAccountInfo(context, true);
		}
	}

	void jumpToShopActivity(Context context, Account account) {
		int userType = account.getUserType();
		Intent intent = new Intent();
		// user type 5 opens its own shop, 7 and 3 the supplier shop, any other has no access
		if (userType == 5) {
			intent.setClass(context, MyShopActivity.class);
		} else if (userType == 7 || userType == 3) {
			intent.setClass(context, SupplierShopActivity.class);
		} else {
			ToastUtils.showToastRes(context, R.string.toast_no_grant);
			// The popup is dismissed on both the refused path and the navigation path.
			dismiss();
			return;
		}
		// Passes the info cached by fetchAccountInfo or set by AccountInfoCallback.
		intent.putExtra("key_account_info", accountInfo);
		context.startActivity(intent);
		dismiss();
	}

	private void fetchAccountInfo(Context context, boolean needNavigate) {
		// The manager is looked up with the popup's own context, while the context argument is
		// used only for navigation and toasts.
		AccountInfoResponse.AccountInfo accountInfo = AccountInfoManager.getInstance(this.context).getAccountInfo();
		// On a cache miss the result arrives asynchronously in AccountInfoCallback, which does the
		// same storing and navigation.
		if (accountInfo == null) {
			AccountInfoManager.getInstance(this.context)
					.requestAccountInfo(new AccountInfoCallback(this, needNavigate, context));
		} else {
			this.accountInfo = accountInfo;
			Logger.logWithTag("AccountInfo", "" + this.accountInfo.toString());
			if (needNavigate) {
				jumpToShopActivity(context, App.getInstance().getAccount());
			}
		}
	}

	public void setShop(Shop shop) {
		this.shop = shop;
	}

	public boolean isShopOpened() {
		return state == STATE_HAS_SHOP;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getMode() {
		return mode;
	}
}
