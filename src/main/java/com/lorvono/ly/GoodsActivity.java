/*
 * Product detail screen: onCreate checks the network, reads the product id ("positions") from the
 * extras and binds the views. Unless in guest mode, it also shows which friends bought the product
 * and whether the user has collected it. It then wires one listener object per control and starts
 * GoodsLoadThread; the listeners and the thread are handed this activity and work on its
 * package-private fields. addSpecViews builds the spec pickers from specNames, specOptions and
 * specCount, so those must be filled before it runs. stringDataLengh measures a string's display
 * width.
 */
package com.lorvono.ly;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.adapter.DetailRequestHelper;
import com.lorvono.bean.SpecItem;
import com.lorvono.config.AppConfig;
import com.lorvono.data.DataRecord;
import com.lorvono.data.DateConditionBuilder;
import com.lorvono.data.ProfileRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.ttwg.ui.weiguang.product.FlowRadioGroup;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.lorvono.util.PriceUtil;
import com.lorvono.widget.MyGridView;
import com.qlq.ly.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GoodsActivity extends ListActivity {

	private ImageView backView;
	TextView priceView;
	TextView oldPriceView;
	ImageView goodsImage;
	TextView shopTitleView;
	TextView shopContentView;
	private RelativeLayout friendBuyLayout;
	private TextView friendBuyText;
	private Button minusButton;
	private Button plusButton;
	EditText quantityEdit;

	private Button buyButton;
	private Button cartButton;
	/**
	 * Holds friends' avatar URLs, added in loadFriendBought in the order of the profile ids it
	 * loads.
	 */
	private List friendIds = new ArrayList<>();
	private LinearLayout friendAvatarLayout;
	ImageButton collectButton;
	String positions;
	String ifGoods;

	private ImageView barView;
	private RelativeLayout detailLayout;

	private TextView accountView;
	TextView accountAllView;
	TextView totalView;
	TextView freightView;
	private View friendBuyDivider;
	MyGridView recommendGrid;
	View recommendDivider;
	LinearLayout recommendLayout;
	DetailRequestHelper recommendAdapter;
	LinearLayout headerLayout;
	LinearLayout footerLayout;

	String goodsName;
	String goodsDesc;
	String goodsImageUrl;
	String shopName;
	String shopLogo;
	String shopAddress;
	String shopPhone;
	String shopNote;
	double price;
	double unitPrice;
	String sellerName;
	List specList;
	List specNames = new ArrayList();
	Map specOptions;
	int specCount;
	int count;
	boolean isFirstLoad = true;
	boolean autoFetch = true;
	boolean firstVisit = true;

	String freight;
	String stockText;
	String colorText;
	String sizeText;
	String brandText;
	String remark;
	String extraInfo;
	String lastSelection = "";
	int loadState;

	String[] specValues = new String[] { "", "", "", "", "", "", "", "", "", "" };

	SpecItem selectedSpec = null;

	float densityScale = 0;

	FlowRadioGroup optionGroup;

	RadioButton optionButton;

	TextView specLabelView;

	String selectedSpecText = "";

	boolean isCollected = false;

	String selectedOption = "";

	List buyers = new ArrayList();

	int imageSize;

	Handler infoHandler = new GoodsInfoHandler(this);

	Handler stateHandler = new GoodsStateHandler(this);

	// 为每个规格生成标题和一组单选按钮
	static void addSpecViews(GoodsActivity activity) {
		// Views go into the R.id.lll container in specNames order; specLabelView, optionGroup and
		// optionButton are reused as scratch fields and end up holding the last ones built.
		LinearLayout layout = (LinearLayout) activity.findViewById(R.id.lll);
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
		for (int groupIndex = 0; groupIndex < activity.specCount; groupIndex++) {
			activity.specLabelView = new TextView(activity);
			activity.specLabelView.setText((String) activity.specNames.get(groupIndex) + "：");
			// The option text below uses -6710887, which is 0xFF999999 grey.
			activity.specLabelView.setTextColor(Color.BLACK);
			activity.specLabelView.setTextSize(15.0F);
			activity.specLabelView.setPadding(20, 20, 0, 20);
			layout.addView(activity.specLabelView);
			activity.optionGroup = new FlowRadioGroup(activity);
			// The group id is the spec's index in specNames, from 0 up to specCount - 1.
			activity.optionGroup.setId(groupIndex);
			// Each of the first specCount names in specNames must map to a String[] in
			// specOptions, otherwise options is null and the loop fails.
			String[] options = (String[]) activity.specOptions.get(activity.specNames.get(groupIndex));
			for (int optionIndex = 0; optionIndex < options.length; optionIndex++) {
				activity.optionButton = new RadioButton(activity);
				// A transparent button drawable hides the radio circle, so only the background and
				// the text show.
				activity.optionButton.setButtonDrawable(activity.getResources().getDrawable(android.R.color.transparent));
				activity.optionButton.setBackgroundResource(R.drawable.single_select_chk_bg);
				activity.optionButton.setChecked(false);
				activity.optionButton.setTextColor(-6710887);
				activity.optionButton.setTextSize(15.0F);
				activity.optionButton.setPadding(15, 15, 15, 15);
				// 按钮id由规格序号和选项序号组成
				activity.optionButton.setId(optionIndex + 1 + groupIndex * 100);
				activity.optionButton.setText(((String[]) activity.specOptions.get(activity.specNames.get(groupIndex)))[optionIndex]);
				activity.optionButton.setLayoutParams(params);
				activity.optionGroup.addView(activity.optionButton);
			}
			activity.optionGroup.setOnCheckedChangeListener(new GoodsSpecCheckedListener(activity));
			layout.addView(activity.optionGroup);
		}
	}

	/**
	 * Returns a display width in which each character counts 1 and each ideograph matched by the
	 * pattern counts 3. A value PriceUtil converts is first run through NumberFormat, which writes
	 * it without scientific notation, using the default locale's grouping and at most three
	 * fraction digits. If conversion or formatting throws, the raw input is measured instead. For
	 * example, two Latin letters followed by two ideographs give 4 + 2 * 2 = 8.
	 */
	static int stringDataLengh(String input) {
		String result = input;
		NumberFormat nf = NumberFormat.getInstance();
		try {
			Double dl = PriceUtil.toDouble(input); // 转换一下防止出现科学记数
			result = nf.format(dl);

		} catch (Exception e) {

		}
		Pattern p = Pattern.compile("[\u4e00-\u9fa5]+");
		Matcher m = p.matcher(result);

		// Gathers every matched ideograph so their count can be added twice more on top of
		// result.length().
		String chineselength = "";
		while (m.find()) {
			chineselength += m.group(0);
		}
		return result.length() + chineselength.length() * 2;
	}

	/**
	 * Shows up to five avatars of friends who bought this product, plus a trailing image, along
	 * with how many such friends there are; with no matching orders the row and its divider are
	 * hidden.
	 */
	private void loadFriendBought() {

		List mylist = new ArrayList();
		List<String> tempids = new ArrayList<String>();
		DataRecord dr;

		// 查找用户好友
		List<String> prs = QueryBuilder
				.create("Content").tables("friends,friends_" + MyApp.getInstance().getProfileId())
				.where("type", "eic", "friends")
				.where("profileid", "=", MyApp.getInstance().getProfileId()).list();
		if (prs.size() > 0) {
			for (Object obj : prs) {
				if (obj instanceof DataRecord) {
					dr = (DataRecord) obj;
					// These friendid values become the author filter of the order query below.
					mylist.add(dr.fields.get("friendid").toString());
				}
			}
		}

		// Matches this product's orders by those friends that are in trade status, not deleted,
		// and have biographical 1 or 2.
		List myorder = QueryBuilder.create("Content")
				.tables("orders_product").where("type", "eic", "orders_product")
				.where("my.products", "=", positions)
				.where("my.tradestatus", "=", "trade")
				.where("my.deleted", "=", "0").where("author", "in", mylist)
				.filter(DateConditionBuilder.or(
						DateConditionBuilder.of("my.biographical", "=", "1"),
						DateConditionBuilder.of("my.biographical", "=", "2"))).list();

		if (myorder.size() > 0) {
			Map map = new HashMap();
			for (Object obj : myorder) {
				if (obj instanceof DataRecord) {
					dr = (DataRecord) obj;
					// Keyed by author, so several orders from one friend count once; the last
					// record read sets that friend's biographical value.
					map.put(dr.authorId, "" + dr.fields.get("biographical"));
				}
			}

			Iterator it = map.keySet().iterator();

			while (it.hasNext()) {
				tempids.add((String) it.next());
			}

			// tempids follows the map's key order, and friendIds.get(x) is later paired with
			// tempids.get(x) by position.
			List<ProfileRecord> prlist = ProfileRecord.load(tempids, "profile");
			for (ProfileRecord pr : prlist) {
				friendIds.add(pr.avatarUrl);

			}

			// One slot more than the avatars shown, capped at six: 3 avatars give 4 views, and 8
			// avatars give 6 (five avatars plus the last slot).
			int i = friendIds.size() > 5 ? 6 : friendIds.size() + 1;
			ImageView[] fiv = new ImageView[i];
			friendAvatarLayout.setPadding(0, 10, 10, 0);

			for (int x = 0; x < i; x++) {
				ImageView imgv = new ImageView(this);
				imgv.setId(x);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
						imageSize / 8, imageSize / 8);
				imgv.setLayoutParams(params);
				LinearLayout.LayoutParams mp = new LinearLayout.LayoutParams(imgv.getLayoutParams());
				mp.setMargins(0, 0, 10, 0);
				imgv.setLayoutParams(mp);
				fiv[x] = imgv;

				if (x < i - 1) {

					// A biographical value of "2" shows the logo_menu_normal drawable in place of
					// that friend's avatar.
					if (!((String) map.get(tempids.get(x))).equals("2"))
						MyApp.getInstance().getImageLoader(this)
								.display(imgv, (String) friendIds.get(x));
					else
						imgv.setImageResource(R.drawable.logo_menu_normal);
				} else {
					// The last slot always gets the py_gd drawable.
					imgv.setImageResource(R.drawable.py_gd);
				}
				friendAvatarLayout.addView(imgv);

			}

			friendBuyLayout.setOnClickListener(new GoodsFriendsClickListener(this));
			// The count is map.size(), the number of distinct buying friends, which can be higher
			// than the number of avatars shown.
			friendBuyText
					.setText(Html
							.fromHtml("<font color=black >您有</font>"
									+ map.size()
									+ "<font color=black >位好友购买了此商品</font>"));

		} else {
			friendBuyLayout.setVisibility(View.GONE);
			friendBuyDivider.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.goods);
		
		// With no network, the error screen is started with the message under mynetwork; onCreate
		// goes on with the setup below.
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			Bundle localBundle = new Bundle();
			Intent localIntent = new Intent();
			localBundle.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
			localIntent.setClass(this, NetWorkErrorActivity.class);
			localIntent.putExtras(localBundle);
			localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(localIntent);
		}
		Bundle bundle = getIntent().getExtras();
		// The extras must be present; positions is the product id that the queries use as
		// my.products and my.productid.
		positions = bundle.getString("positions");
		ifGoods = bundle.getString("ifgoods");

		this.quantityEdit = ((EditText) findViewById(R.id.et01));
		this.accountView = ((TextView) findViewById(R.id.acconut));
		// Giving focus to this TextView keeps quantityEdit from being focused when the screen
		// opens.
		accountView.setFocusable(true);
		accountView.setFocusableInTouchMode(true);
		accountView.requestFocus();
		accountView.requestFocusFromTouch();
		this.accountAllView = ((TextView) findViewById(R.id.acconut_all));
		this.totalView = ((TextView) findViewById(R.id.heji));

		this.plusButton = ((Button) findViewById(R.id.btjia));
		this.minusButton = ((Button) findViewById(R.id.btjian));
		this.buyButton = ((Button) findViewById(R.id.buybt));
		this.cartButton = ((Button) findViewById(R.id.cartbt));
		this.backView = ((ImageView) findViewById(R.id.back));
		this.barView = ((ImageView) findViewById(R.id.bar));

		this.goodsImage = ((ImageView) findViewById(R.id.goods_name));
		this.shopTitleView = ((TextView) findViewById(R.id.goods_shoptext));
		this.shopContentView = ((TextView) findViewById(R.id.goods_shopcontent));
		this.oldPriceView = ((TextView) findViewById(R.id.goods_shopoldprice));
		collectButton = (ImageButton) findViewById(R.id.goods_shoucang);
		// The old price is drawn struck through.
		oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		oldPriceView.getPaint().setAntiAlias(true);
		this.priceView = ((TextView) findViewById(R.id.goods_shopprice));
		this.detailLayout = ((RelativeLayout) findViewById(R.id.inlcide_xiangqing_layout));

		this.friendBuyText = ((TextView) findViewById(R.id.haoyougoumai));
		this.freightView = ((TextView) findViewById(R.id.youfei));
		friendAvatarLayout = ((LinearLayout) findViewById(R.id.viewGroup));

		friendBuyLayout = (RelativeLayout) findViewById(R.id.inlcide_haoyougoumai_layout);
		friendBuyDivider = findViewById(R.id.iv1);
		recommendGrid = (MyGridView) findViewById(R.id.mygridview);

		recommendLayout = ((LinearLayout) findViewById(R.id.tuijian));

		firstVisit = true;

		// In guest mode the friend-buy row and its divider are hidden, and neither query runs.
		if (!AppConfig.guestMode) {
			loadFriendBought();
			List prs = QueryBuilder
					.create("Content").tables("mycollections")
					.where("type", "eic", "mycollections")
					.where("my.deleted", "=", "0")
					.where("my.profileid", "=", MyApp.getInstance().getProfileId())
					.where("my.productid", "=", positions)
					.orderBy("published", "D").list();

			// Any non-deleted collection record for this profile and product marks it collected
			// and shows the filled sc02 icon.
			if (prs.size() > 0) {
				collectButton.setImageResource(R.drawable.sc02);
				isCollected = true;
			}

		} else {
			friendBuyLayout.setVisibility(View.GONE);
			friendBuyDivider.setVisibility(View.GONE);
		}
		detailLayout.setOnClickListener(new GoodsDetailClickListener(this));
		quantityEdit.addTextChangedListener(new GoodsQuantityWatcher(this));
		this.plusButton.setOnClickListener(new GoodsPlusClickListener(this));
		minusButton.setOnClickListener(new GoodsMinusClickListener(this));
		backView.setOnClickListener(new GoodsBackClickListener(this));
		buyButton.setOnClickListener(new GoodsBuyClickListener(this));
		cartButton.setOnClickListener(new GoodsCartClickListener(this));

		friendBuyText.setOnClickListener(new GoodsFriendsTextClickListener(this));
		collectButton.setOnClickListener(new GoodsCollectClickListener(this));

		barView.setOnClickListener(new GoodsBarClickListener(this));
		// Started last, after every view and listener is in place.
		new GoodsLoadThread(this, (byte) 0).start();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The StatService pause and resume calls follow the activity lifecycle in pairs.
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
}
