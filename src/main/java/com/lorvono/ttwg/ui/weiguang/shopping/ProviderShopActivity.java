/*
 * Screen for one seller's shop: a pull-to-refresh list of the shop's products under an
 * auto-scrolling header, a shop bar for collecting and sharing, and a search box that opens the
 * search screen. The shop user id from the launching intent drives everything; when it is absent
 * no shop info is requested and the paged product request is never built. Network results come
 * back through separate callback classes that are given this activity. updateShopInfo,
 * updateShopView and loadProducts are package-visible, and pageNo, totalPages and loadingMore are
 * shared paging state that those callbacks and ProviderShopHandler in this package can reach.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvono.ttwg.AccountInfoManager;
import com.lorvono.ttwg.App;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.common.ShareInfo;
import com.lorvono.ttwg.bean.request.ProviderShopProductRequest;
import com.lorvono.ttwg.bean.request.ShopCollectRequest;
import com.lorvono.ttwg.bean.response.AccountInfoResponse;
import com.lorvono.ttwg.bean.response.RecommendProduct;
import com.lorvono.ttwg.bean.response.Shop;
import com.lorvono.ttwg.core.cart.CartCountProvider;
import com.lorvono.ttwg.core.EventNames.NullEvent;
import com.lorvono.ttwg.core.social.CollectManager;
import com.lorvono.ttwg.core.social.AccountCallbacks;
import com.lorvono.ttwg.core.social.QqAuthManager;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.BitmapUtils;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.BaseActivity2;
import com.lorvono.ttwg.ui.common.AdGridView;
import com.lorvono.ttwg.ui.common.AdScrollView;
import com.lorvono.ttwg.ui.common.ShopTitleView;
import com.lorvono.ttwg.ui.weiguang.product.ProductActivity;
import com.lorvono.ttwg.ui.weiguang.search.SearchAllActivity;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ProviderShopActivity extends BaseActivity2 implements View.OnClickListener,
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2, ShopTitleView.OnShopViewClickListener {

	PullToRefreshListView refreshListView;

	private View backArea;

    private EditText searchEditText;

	RecommendProductAdapter productAdapter;

	/**
	 * Backing list handed to the adapter by setupAdapter; pull-down clears it in place, so the
	 * adapter keeps working on the same list object.
	 */
	ArrayList<RecommendProduct> recommendProducts = new ArrayList<>();

    CartCountProvider productConverter;

	private static final int PAGE_SIZE = 10;
	private static final int FIRST_PAGE_NO = 1;
	private static final int FLAG_NONE = 0;
	/**
	 * Page currently requested, starting at 1; pull-up advances it and pull-down resets it.
	 */
	private int pageNo = FIRST_PAGE_NO;
	/**
	 * Page count of the product result; while it is 0, a pull-up resets pageNo to the first page
	 * instead of loading.
	 */
	int totalPages;
	private static final String SHOP_ID_PLACEHOLDER = "{id}";
	private static final String USER_ID_PLACEHOLDER = "{uid}";

	protected static final int MSG_EMPTY_LIST = 6;

	private AdScrollView pageLoader;
	private AdGridView emptyViewHelper;

    /**
     * -1 means the intent carried no shop user id.
     */
    private long shopUserId = -1;

    private ProviderShopProductRequest productRequest;

	protected static final int MSG_LOAD_DONE = 7;
	Shop shop;


	/**
	 * MSG_EMPTY_LIST is sent here when there is no shop yet or no further page to load.
	 */
	Handler handler = new ProviderShopHandler(this);

	AccountCallbacks.ShareResultCallback eventListener = new EmptyShopResultListener(this);
	private long accountId;

	private Account account;

	private ShopTitleView shopActionBar;

	ShareInfo shareInfo;

	/**
	 * Set to true only when a pull-up requests the next page.
	 */
	boolean loadingMore;
	/**
	 * Whether the current account has collected this shop, taken from shop info; it decides
	 * whether a collect tap adds or removes the collect.
	 */
	boolean collected;
	/**
	 * Id of the existing collect record, needed to delete it; updateShopInfo refreshes it only
	 * when the shop is collected.
	 */
	long collectId;

	private static final int REQUEST_CODE_SHOP = 240001;
	private static final int COLLECT_TYPE_ADD = 1;
	private String shareTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_provider_shop);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initData() {
		super.initData();
        productConverter = new CartCountProvider();
        // A missing extra yields -1, which initViews treats as no shop.
        shopUserId = getIntent().getLongExtra("key_shop_user_id", -1);
	}

	@Override
	public void findViews() {
		backArea = findViewById(R.id.relative_layout_area_back);
		refreshListView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_list_view_provider_shop);
        searchEditText = (EditText) findViewById(R.id.edit_text_search);
		shopActionBar = new ShopTitleView(this);
	}

	@Override
	public void initViews() {
		// Not focusable, so a tap on the search box reaches onClick and opens the search screen
		// instead of bringing up the keyboard.
		searchEditText.setFocusable(false);
		// BOTH enables pull-down reload and pull-up paging.
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		shopActionBar.setCollectViewVisibility(true);

		// The adapter must exist before addHelperViews attaches the header and footer to it.
		setupAdapter();
		addHelperViews();

        Logger.log("mShopUserId-->" + shopUserId);

		// Without a shop id, productRequest stays null; loadProducts only reads it once shop is
		// non-null.
		if (shopUserId != -1) {
			loadShopInfo();
			productRequest = new ProviderShopProductRequest();
			productRequest.setUserId(shopUserId);
			productRequest.setPageSize(PAGE_SIZE);
		}
	}

	private void addHelperViews() {
		pageLoader = AdScrollView.getSecondInstance(this);
		productAdapter.setHeaderView(pageLoader);

		emptyViewHelper = AdGridView.getSecondInstance(this);
		productAdapter.setFooterView(emptyViewHelper);

		productAdapter.notifyDataSetChanged();
	}

	private void setupAdapter() {
		// Creates and attaches the adapter only once; later calls just rebind the product list.
		if (productAdapter == null) {
			productAdapter = new RecommendProductAdapter(this);
			productAdapter.setBottomView(shopActionBar);
			refreshListView.setAdapter(productAdapter);
		}
		productAdapter.setProducts(recommendProducts);
	}

	private void loadShopInfo() {
		// account is kept for the login check in onCollectClick, and accountId for the collect
		// request; both stay unset when nobody is logged in.
		account = App.getInstance().getAccount();
		if (account != null) {
			accountId = account.getAccountId();
		}

		HttpClient client = HttpClient.create(HttpClientFactory.create(this));
		// The shop user id fills the userId query parameter as a decimal number.
		String url = String.format("http://shop.mall.example/front/shop/query.html?userId=%d", shopUserId);
		HttpRequest request = new AppRequest(url);
		request.setMethod(HttpMethod.Get);
		client.execute(request, new ShopInfoCallback(this));
	}

	final void updateShopInfo() {
		// Does nothing until shop info has been loaded.
		if (shop != null) {
			collected = shop.isCollect();
			updateCollectView();

			if (collected) {
				collectId = shop.getCollectId();
			}
		}
	}

	@Override
	public void setListeners() {
		backArea.setOnClickListener(this);
        searchEditText.setOnClickListener(this);
		refreshListView.setOnRefreshListener(this);
		refreshListView.getRefreshableView().setOnItemClickListener(this);
		shopActionBar.setOnShopViewClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relative_layout_area_back:
			finish();
			break;
        case R.id.edit_text_search:
            openSearch();
			break;
		default:
			break;
		}
	}

	private void onCollectClick() {
		// Collecting needs the logged-in account that was captured when shop info was requested.
		if (account == null) {
			ToastUtils.showToastRes(this, R.string.toast_no_login);
			return;
		}

		if (!collected) {
			collectShop();
		}else{
            cancelCollect();
        }
	}

	private void cancelCollect() {
		showProgressDialog();
		CollectManager.getInstance(this).deleteShopCollect(collectId,
				new DeleteShopCollectCallback(this));
	}

	final void updateCollectView() {
		shopActionBar.setCollectState(collected);
	}

	private void collectShop() {
		// Does nothing if shop info has not loaded; otherwise it sends the account id, the shop
		// id, the shop owner's user id and the add type.
		if (shop != null) {
			showProgressDialog();
			ShopCollectRequest request = new ShopCollectRequest(accountId, shop.getId(), shop.getUserId(),
                    COLLECT_TYPE_ADD);
			CollectManager.getInstance(this).saveShopCollect(request, new ShopCollectCallback(this));
		}
	}

	// pull down: reload from the first page
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Resetting to page 1 and clearing the list before loading makes the first page replace
		// the old results instead of appending to them; the header is rebuilt as well.
		pageNo = FIRST_PAGE_NO;
		recommendProducts.clear();
		loadProducts();
		pageLoader.buildView();
	}

	// pull up: load the next page
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Example: with totalPages 3 and pageNo 3, the no-more toast shows and the page stays 3;
		// with totalPages 0, pageNo returns to 1. Otherwise pageNo 2 becomes 3 and that page is
		// requested.
		if (pageNo >= totalPages) {
			ToastUtils.showToastRes(this, R.string.toast_no_more);
			pageNo = totalPages == 0 ? FIRST_PAGE_NO : totalPages;
			// MSG_EMPTY_LIST hands this case to the handler instead of making a request.
			handler.sendEmptyMessage(MSG_EMPTY_LIST);
		} else {
			loadingMore = true;
			pageNo++;
			loadProducts();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is skipped and the rest shift down by one, so list position 1 reads adapter
		// item 0.
		if (position != 0) {
			RecommendProduct product = (RecommendProduct) productAdapter.getItem(position - 1);
			Intent intent = new Intent(this, ProductActivity.class);
			// The product reaches ProductActivity in the form produced by
			// CartCountProvider.convert.
			intent.putExtra("key_product", productConverter.convert(product));
            intent.putExtra("key_view_detail_from", 1);
			startActivity(intent);
		}
	}



	@Override
	protected void onResume() {
		super.onResume();
		// Header auto-scroll resumes with the activity and stops in onStop; pageLoader is created
		// in initViews, which must have run first.
		pageLoader.scheduleAutoScroll(false);
	}

	@Override
	public void onStop() {
		super.onStop();
		pageLoader.stopAutoScroll();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both listed request codes go to QqAuthManager together with their result data; any other
		// request code is ignored here.
		switch (requestCode) {
		// results returned by the QQ SDK
		case 10104:
		case 10103:
			QqAuthManager.getInstance(this).handleActivityResult(requestCode, resultCode, data);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A NullEvent is posted on the default EventBus before this activity unregisters from it.
		NullEvent event = new NullEvent();
		de.greenrobot.event.EventBus.getDefault().post(event);
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}

	final void updateShopView() {
		if (shop != null) {
			shopActionBar.bindShop(shop, true);
		}
	}

	final void loadProducts() {
        // Without shop info there is nothing to page, so the empty-list message is sent instead of
        // a request.
        if (shop == null) {
			handler.sendEmptyMessage(MSG_EMPTY_LIST);
			return;
		}

		showProgressDialog();
        // The same request object is reused for every page; only its page number changes before
        // each POST of its JSON form.
        productRequest.setPageNO(pageNo);
		HttpClient client = HttpClient.create(HttpClientFactory.create(this));
		HttpRequest request = new AppRequest("http://item.mall.example/front/item/search.html");
		request.setBody(new JsonRequestBody(productRequest));
        request.setMethod(HttpMethod.Post);
		client.execute(request, new RecommendProductCallback(this));
	}

    private void openSearch() {
        Intent search = new Intent(this, SearchAllActivity.class);
        startActivity(search);
    }

    private void shareShop() {
        if (shop == null) {
            ToastUtils.showToast(this, getString(R.string.load_shop_info_fail));
            return;
        }
        shareTitle = "";
        String name = shop.getName();
        // The display name falls back from the shop name to its contact, then to the logged-in
        // account's nickname; it may still end up empty or null.
        if (TextUtils.isEmpty(name)) {
            name = shop.getContact();
            if (TextUtils.isEmpty(name)) {
                AccountInfoResponse.AccountInfo info = AccountInfoManager.getInstance(this).getAccountInfo();
                if (info != null) {
                    name = info.getNickName();
                }
            }
        }
        String title = name;
        String description = shop.getDescription();
        // The default description is formatted with the shop's own name, even when the title used
        // a fallback.
        if (TextUtils.isEmpty(description)) {
            description = String.format(getString(R.string.shop_share_default_description), shop.getName());
        }
        // The share image is the shop logo URL with the size suffix added to its file name by
        // BitmapUtils.
        String imageUrl = BitmapUtils.appendSuffixToFileName(shop.getLogoUrl(), "-140X140");
        showProgressDialog();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Only the shop's share URL and a user id go in the request; title, description and image
        // travel to ShareInfoCallback instead.
        params.put("userId", "0");
        params.put("redictUrl", shop.getShareUrl());
        HttpClient client = HttpClient.create(HttpClientFactory.create(this));
        HttpRequest request = new AppRequest("http://distrib.mall.example/distrib/share/saveShareInfo.html");
        request.setMethod(HttpMethod.Post);
        request.setParams(params);
        client.execute(request, new ShareInfoCallback(this, title,
                description, imageUrl));
    }

    @Override
	public void onShopViewClick(View v) {
		// Collect and share taps from the shop bar land here; taps on other views are ignored.
		switch (v.getId()) {
		case R.id.image_view_collect:
			onCollectClick();
			break;
		case R.id.image_view_share:
			shareShop();
			break;
		default:
			break;
		}
	}
}
