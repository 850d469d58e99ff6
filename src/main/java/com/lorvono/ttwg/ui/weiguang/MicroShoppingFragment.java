/*
 * Drives the home shopping tab: a pull-to-refresh list whose first row holds the ad banner, ad
 * grid and shop header, followed by recommended products fetched page by page. bindViews must run
 * before initViews, which uses the list and header it finds, and initViews starts the first
 * product and shop queries. RecommendQueryCallback and ShopQueryCallback write back into this
 * fragment's package-visible fields (recommendProducts, totalPages, loadingMore, shopPopup,
 * openShopAfterLogin). MicroShoppingHandler runs the delayed work: the looping logo animation,
 * ending a refresh and scrolling after a page loads. EventBus events (LoginStateEvent,
 * PlaceholderEvent, ShopInfoEvent, NullEvent) trigger reloads.
 */
package com.lorvono.ttwg.ui.weiguang;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvono.ttwg.AccountInfoManager;
import com.lorvono.ttwg.App;
import com.lorvono.ttwg.MainActivity;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.response.AccountInfoResponse;
import com.lorvono.ttwg.bean.response.RecommendProduct;
import com.lorvono.ttwg.bean.response.Shop;
import com.lorvono.ttwg.bean.response.ShopManageInfo;
import com.lorvono.ttwg.core.cart.CartCountProvider;
import com.lorvono.ttwg.core.EventNames.LoginStateEvent;
import com.lorvono.ttwg.core.EventNames.NullEvent;
import com.lorvono.ttwg.core.EventNames.PlaceholderEvent;
import com.lorvono.ttwg.core.EventNames.ShopInfoEvent;
import com.lorvono.ttwg.lithttp.core.http.data.JsonParser;
import com.lorvono.ttwg.core.social.CartBadgeManager;
import com.lorvono.ttwg.core.social.QqAuthManager;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.BaseFragment;
import com.lorvono.ttwg.ui.common.AdGridView;
import com.lorvono.ttwg.ui.common.AdScrollView;
import com.lorvono.ttwg.ui.common.CartGoodsAmountView;
import com.lorvono.ttwg.ui.common.ShopTitleView;
import com.lorvono.ttwg.ui.mine.shop.MyShopActivity;
import com.lorvono.ttwg.ui.mine.shop.ShareShopActivity;
import com.lorvono.ttwg.ui.weiguang.product.ProductActivity;
import com.lorvono.ttwg.ui.weiguang.search.SearchAllActivity;
import com.lorvono.ttwg.ui.weiguang.shopping.ShopCartActivity;
import com.qlq.ly.R;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class MicroShoppingFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, ShopTitleView.OnShopViewClickListener {


    private ImageView shoppingCartIcon;

    private ImageView logoView;

    private ImageView searchIcon;

    PullToRefreshListView refreshList;

    private ShopTitleView shopHeaderView;

    private AdScrollView adBanner;

    private AdGridView adGridBanner;

    private CartGoodsAmountView cartAmountView;

    /**
     * Accumulates every page loaded so far; the adapter keeps its own list with a leading null
     * placeholder through setProducts, so appending here shows nothing until setProducts is called
     * again.
     */
    ArrayList<RecommendProduct> recommendProducts = new ArrayList<>();

    RecommendProductAdapter productAdapter;

    ShopEntryPopup shopPopup;

    /**
     * 使用json解释器解释返回对象
     */
    JsonParser recommendParser;

    /**
     * Parses shop query responses in ShopQueryCallback and serializes a tapped product into the
     * intent for ProductActivity.
     */
    CartCountProvider productJsonCodec;

    /**
     * Null whenever no shop is known (logged out, query failed or returned none); while null,
     * sharing is refused and tapped products open with origin 1.
     */
    private Shop shop;
    /**
     * flag to open or go to shop center if shop has created, if user login from shopPopup
     */
    boolean openShopAfterLogin = false;

    /**
     * 1-based page requested by loadRecommendProducts, reset to FIRST_PAGE whenever the list is
     * cleared.
     */
    private int currentPage = FIRST_PAGE;
    private static final int PAGE_SIZE = 10;

    private static final int FIRST_PAGE = 1;

    /**
     * Stays 0 until a product response arrives; onPullUpToRefresh compares currentPage against it
     * to decide whether another page exists.
     */
    int totalPages;

    /**
     * 加载更多后需要滚动列表
     */
    boolean loadingMore;

    /**
     * use "progress" to show full screen loading dialog
     */
    private boolean showProgress = true;

    /**
     * Frame animation currently set as the logo background, replaced by setOpenShopIcon; the
     * handler restarts whichever drawable is stored here.
     */
    AnimationDrawable shopAnimation;

    /**
     * Created with this fragment as target; all timed work (logo animation loop, ending a refresh,
     * post-load scroll) goes through the message codes below.
     */
    Handler handler = new MicroShoppingHandler(this);

    protected static final int MSG_START_SHOP_ANIM = 5;
    protected static final int MSG_STOP_REFRESH = 6;
    protected static final int MSG_SCROLL_TO_NEW = 7;
    /**
     * Delay between logo animation restarts in milliseconds: startShopAnimTimer posts
     * MSG_START_SHOP_ANIM this far ahead and the handler re-posts it after each run.
     */
    protected static final long SHOP_ANIM_DELAY_MS = 3000;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 定义父布局
        rootView = inflater.inflate(R.layout.fragment_weiguang, null);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void registerEvents() {
        // Each method is registered by name with its event class, so these strings must match the
        // public handler methods below exactly.
        EventBus.getDefault().register(this, "onLoginOrLogout", LoginStateEvent.class);
        EventBus.getDefault().register(this, "onAdViewReleaseEvent", NullEvent.class);
        EventBus.getDefault().register(this, "onShopProductChangedEvent", PlaceholderEvent.class);
        EventBus.getDefault().register(this, "onShopInfoChangeResultEvent", ShopInfoEvent.class);

        // The query callbacks dereference both parsers, so no query may start before they are
        // created here.
        recommendParser = new JsonParser();
        productJsonCodec = new CartCountProvider();
    }

    @Override
    public void bindViews() {
        shoppingCartIcon = (ImageView) rootView.findViewById(R.id.image_view_shopping_cart);
        logoView = (ImageView) rootView.findViewById(R.id.image_view_logo);
        searchIcon = (ImageView) rootView.findViewById(R.id.image_view_search);
        refreshList = (PullToRefreshListView) rootView.findViewById(R.id.pull_to_refresh_list_view_micro_shopping);

        // The shop header is built in code, not found in the layout; the adapter later places it
        // inside the first list row.
        shopHeaderView = new ShopTitleView(getActivity());

        cartAmountView = (CartGoodsAmountView) rootView.findViewById(R.id.cart_goods_amount_view);
    }

    @Override
    public void initViews() {
        // BOTH enables pull-down (reload from page 1) and pull-up (next page).
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        // setupAdapter must come first, because setupAdBanners hands the banners to
        // productAdapter.
        setupAdapter();
        setupAdBanners();

        // The popup is created before the queries below because showNoShop and ShopQueryCallback
        // call into it.
        View popupContent = LayoutInflater.from(getActivity()).inflate(R.layout.layout_window_open_shop, null);
        shopPopup = new ShopEntryPopup(getActivity(), popupContent);
        shopPopup.setAnimationStyle(R.style.popup_window_anim_style_scale_from_center);
        CartBadgeManager.getInstance().registerBadge(cartAmountView);

        // These first loads run while showProgress is still true, so both show the full-screen
        // loading dialog.
        loadRecommendProducts();
        loadShopInfo();

    }


    @Override
    public void bindListeners() {
        shoppingCartIcon.setOnClickListener(this);
        logoView.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        refreshList.setOnRefreshListener(this);
        refreshList.getRefreshableView().setOnItemClickListener(this);

        shopHeaderView.setOnShopViewClickListener(this);

    }

    @Override
    public void onShow() {
        // adBanner stays null until setupAdBanners runs in initViews, hence the check.
        if (adBanner != null) {
            adBanner.scheduleAutoScroll(false);
        }

        // Restarts the logo loop; onHide cancels the pending start so the animation is no longer
        // re-triggered while the tab is hidden.
        startShopAnimTimer();
    }

    @Override
    public void onHide() {
        if (adBanner != null) {
            adBanner.stopAutoScroll();
        }

        cancelShopAnimTimer();
    }

    @Override
    public void onNotify(int type, Object object) {
    }

    @Override
    public void onResume() {
        // The cast assumes the host is MainActivity; tab 0 is treated as this page, so resuming
        // under another tab leaves the banner and logo loop stopped.
        super.onResume();

        // 只有当前显示的是本页时才恢复轮播和动画
        if (adBanner != null && ((MainActivity) getActivity()).getCurrentTab() == 0) {
            adBanner.scheduleAutoScroll(false);
            startShopAnimTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (adBanner != null) {
            adBanner.stopAutoScroll();
        }
        cancelShopAnimTimer();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_view_logo:
                showOpenShopPopup();
                break;
            case R.id.image_view_search:
                openSearch();
                break;
            case R.id.image_view_shopping_cart:
                openShopCart();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK carries a login result; only login type 4 sets
        // openShopAfterLogin, so the shop query that follows either jumps into the existing shop
        // or submits opening one (see ShopQueryCallback).
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            switch (data.getIntExtra("key_login_type_from", 0)) {
                case 4:
                    openShopAfterLogin = true;
                    loadShopInfo();
                    break;
                default:
                    break;
            }
        }
        if (requestCode == 10104 || requestCode == 10103) {
            // 交给QQ处理回调
            QqAuthManager.getInstance(getActivity()).handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Fetches the shared banner instances and hands them to the adapter; also run when a NullEvent
     * arrives so the first row uses the current instances.
     */
    private void setupAdBanners() {
        adBanner = AdScrollView.getInstance(getActivity());
        productAdapter.setAdBanner(adBanner);
        adGridBanner = AdGridView.getInstance(getActivity());
        productAdapter.setAdGridBanner(adGridBanner);
        productAdapter.notifyDataSetChanged();
    }


    private void shareShop() {
        // Needs a loaded shop; without one a toast reports the load failure and nothing opens.
        if (shop == null) {
            ToastUtils.showToast(getActivity(), getString(R.string.load_shop_info_fail));
            return;
        }
        Intent intent = new Intent(getActivity(), ShareShopActivity.class);
        String logoUrl = shop.getLogoUrl();
        // 店铺名为空时依次使用联系人和昵称
        String shopName = shop.getName();
        if (TextUtils.isEmpty(shopName)) {
            shopName = shop.getContact();
            if (TextUtils.isEmpty(shopName)) {
                AccountInfoManager acctInfoManager = AccountInfoManager.getInstance(getActivity());
                AccountInfoResponse.AccountInfo accountInfo = acctInfoManager.getAccountInfo();
                // If account info is also missing, shopName keeps the empty contact value and is
                // passed on as it is.
                if (accountInfo != null) {
                    shopName = accountInfo.getNickName();
                }
            }
        }

        String description = shop.getDescription();
        if (TextUtils.isEmpty(description)) {
            // The default text is the string resource formatted with the final shopName, e.g. the
            // contact's name when the shop name was blank.
            description = String.format(getString(R.string.shop_share_default_description), shopName);
        }

        // Only name, logo and description go into ShopManageInfo; the share URL travels as a
        // separate extra.
        ShopManageInfo shopManageInfo = new ShopManageInfo();
        shopManageInfo.setName(shopName);
        shopManageInfo.setLogoUrl(logoUrl);
        shopManageInfo.setDescription(description);
        intent.putExtra("key_shop_manage_info", shopManageInfo);
        intent.putExtra("key_shop_share_url", shop.getShareUrl());
        startActivity(intent);
    }


    private void openShopDetail() {
        // Does nothing unless someone is logged in and a ShopEntryPopup instance exists; the
        // static instance, not shopPopup, performs the navigation.
        if (App.getInstance().getAccount() != null && ShopEntryPopup.getInstance() != null) {
            ShopEntryPopup.getInstance().manageShop(getActivity());
        }
    }

    /**
     * 弹出开店框
     */
    private void showOpenShopPopup() {
        // Resets the popup to its default mode before showing it centred over the activity
        // content; showShop later reads this mode after a login from the popup.
        shopPopup.setMode(ShopEntryPopup.MODE_DEFAULT);
        shopPopup.showAtLocation((View) getActivity().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
    }

    private void openSearch() {
        Intent intent = new Intent(getContext(), SearchAllActivity.class);
        startActivity(intent);
    }

    private void openShopCart() {
        Intent intent = new Intent(getContext(), ShopCartActivity.class);
        startActivity(intent);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down rebuilds the banner, restarts paging at page 1 with the list cleared, and
        // reloads shop info plus grid ads; each request's callback ends the refresh state.
        adBanner.buildView();
        resetAndLoad();
        refreshAdGrid();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Set false here and in resetAndLoad and set true nowhere else in this class, so after the
        // first pull later loads run without the full-screen dialog.
        showProgress = false;
        // 加载更多, 不显示进度
        if (currentPage >= totalPages) {
            ToastUtils.showToastRes(getActivity(), R.string.toast_no_more);
            currentPage = totalPages == 0 ? FIRST_PAGE : totalPages;
            handler.sendEmptyMessage(MSG_STOP_REFRESH);
        } else {
            // loadingMore makes RecommendQueryCallback schedule a short scroll to reveal the new
            // rows; the page is advanced before the request reads it, e.g. 2 becomes 3.
            loadingMore = true;
            ++currentPage;
            loadRecommendProducts();
        }
    }

    private void refreshAdGrid() {
        // Shop info is reloaded alongside the grid ads because both live in the list's first row.
        loadShopInfo();
        adGridBanner.getAdForGrid();
    }

    private void resetAndLoad() {
        showProgress = false;
        currentPage = FIRST_PAGE;
        // The callback appends with addAll, so clearing first keeps page 1 from landing after
        // stale rows.
        recommendProducts.clear();
        loadRecommendProducts();
    }


    private void setupAdapter() {
        // Builds the adapter once and attaches the header; each later call only re-pushes
        // recommendProducts.
        if (productAdapter == null) {
            productAdapter = new RecommendProductAdapter(getActivity());
            productAdapter.setShopHeaderView(shopHeaderView);
            refreshList.setAdapter(productAdapter);
        }
        productAdapter.setProducts(recommendProducts);
    }


    private void loadShopInfo() {
        Account account = App.getInstance().getAccount();
        // Logged-out users get the no-shop state immediately, without a request.
        if (account == null) {
            showNoShop();
            return;
        }
        if (showProgress) {
            getBaseActivity().showLoading();
        }
        HttpClient client = HttpClient.create(HttpClientFactory.create(getActivity()));
        String url = String.format("http://shop.store.example/front/shop/query.html?userId=%d", account.getAccountId());
        HttpRequest request = new AppRequest(url);
        request.setMethod(HttpMethod.Get);
        // The callback calls showShop or showNoShop and always ends the refresh and loading
        // states.
        client.execute(request, new ShopQueryCallback(this));
    }


    /**
     * 查询不到店铺相关信息时的显示
     */
    final void showNoShop() {
        // Hides the header and redraws the first row; shop is cleared last, which turns off
        // sharing and makes product taps use origin 1.
        shopHeaderView.setShow(false);
        productAdapter.notifyDataSetChanged();

        shopPopup.setState(ShopEntryPopup.STATE_NO_SHOP);
        setOpenShopIcon(false);
        shop = null;
    }

    private void setOpenShopIcon(boolean hasShop) {
        // Both branches replace the logo background with an animation resource and keep the
        // resulting AnimationDrawable in shopAnimation, so the handler's loop restarts whichever
        // icon is current.
        if (hasShop) {
            logoView.setBackgroundResource(R.anim.anim_rabbit_have_shop);
            shopAnimation = (AnimationDrawable) logoView.getBackground();
        } else {
            logoView.setBackgroundResource(R.anim.anim_rabbit_open_shop);
            shopAnimation = (AnimationDrawable) logoView.getBackground();
        }
    }

    /**
     * 显示店铺内容, 有开店情况
     *
     * @param shop
     */
    void showShop(Shop shop) {
        // Stored first because the share button and product taps read it.
        this.shop = shop;
        shopHeaderView.bindShop(shop, false);
        productAdapter.notifyDataSetChanged();

        // openShopAfterLogin is true only after a type-4 login result; then the popup is closed
        // and, when its mode is 1, MyShopActivity opens.
        if (openShopAfterLogin) {
            shopPopup.dismiss();// 如果是这种情况, 那么需要直接进入商铺管理了
            ToastUtils.showToastRes(getActivity(), R.string.toast_already_has_shop);
            switch (shopPopup.getMode()) {
                case 1:
                    startActivity(new Intent(getActivity(), MyShopActivity.class));
                    break;
                default:
                    break;
            }
        } else {
            shopPopup.setState(ShopEntryPopup.STATE_HAS_SHOP);
        }
        // Cleared on both paths so later shop reloads do not repeat the jump.
        openShopAfterLogin = false;

        setOpenShopIcon(true);
    }

    /**
     * 启动推荐商品List加载过程<br>
     * 看是否使用对话框
     */
    private void loadRecommendProducts() {
        if (showProgress) {
            getBaseActivity().showLoading();
        }
        HttpClient client = HttpClient.create(HttpClientFactory.create(getActivity()));
        String urlFormat = "http://home.store.example/front/homeitem/list.html?pageNO=%d&pageSize=%d";
        // Page and size are read at call time, e.g. currentPage 2 with PAGE_SIZE 10.
        HttpRequest request = new AppRequest(String.format(urlFormat, currentPage, PAGE_SIZE));
        request.setMethod(HttpMethod.Get);
        // RecommendQueryCallback appends the result to recommendProducts, so callers decide
        // whether to clear first.
        client.execute(request, new RecommendQueryCallback(this));
    }


    /**
     * 点击进入商品详情页
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 第0项不是商品
        if (position != 0) {
            // position - 1 turns list position 1 into adapter index 0, the null placeholder, so
            // the null check also skips it; position 2 gives the first product at index 1.
            RecommendProduct item = (RecommendProduct) productAdapter.getItem(position - 1);
            if (item != null) {
                Intent intent = new Intent(getActivity(), ProductActivity.class);
                // The product travels as a JSON string from productJsonCodec; origin 2 needs both
                // a login and a loaded shop, otherwise it is 1.
                intent.putExtra("key_product", productJsonCodec.toJson(item));
                if (App.getInstance().getAccount() != null && shop != null) {
                    // 已登录且已开店
                    intent.putExtra("key_product_from", 2);
                } else {
                    intent.putExtra("key_product_from", 1);
                }
                startActivity(intent);
            }
        }
    }


    /**
     * publish on shop product changed. and need resetAndLoad shopping product info
     *
     * @param event
     */
    public void onShopProductChangedEvent(PlaceholderEvent event) {
        resetAndLoad();
    }

    /**
     * Like resetAndLoad but leaves showProgress unchanged and also refetches the shop, since both
     * depend on the account.
     */
    public void onLoginOrLogout(LoginStateEvent event) {
        currentPage = FIRST_PAGE;
        recommendProducts.clear();
        loadRecommendProducts();
        loadShopInfo();
    }

    public void onAdViewReleaseEvent(NullEvent event) {
        setupAdBanners();
    }

    public void onShopInfoChangeResultEvent(ShopInfoEvent event) {
        loadShopInfo();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared banner instances and stops event delivery to this fragment.
        adBanner.clearInstances();
        EventBus.getDefault().unregister(this);
    }

    /**
     * start/restart run shop icon Animations, make shop icon smooth like alive
     */
    final void startShopAnimTimer() {
        // Cancelling first keeps at most one pending start message, so repeated onShow or onResume
        // calls do not stack restarts.
        cancelShopAnimTimer();
        handler.sendEmptyMessageDelayed(MSG_START_SHOP_ANIM, SHOP_ANIM_DELAY_MS);
    }

    private void cancelShopAnimTimer() {
        // Removes only MSG_START_SHOP_ANIM; refresh and scroll messages stay queued.
        if (handler.hasMessages(MSG_START_SHOP_ANIM)) {
            handler.removeMessages(MSG_START_SHOP_ANIM);
        }
    }

    @Override
    public void onShopViewClick(View v) {
        switch (v.getId()) {
            case R.id.image_view_share:
                shareShop();
                break;
            case R.id.circle_image_view_shop_logo:
            case R.id.text_view_shop_name:
                openShopDetail();
                break;
            default:
                break;
        }
    }
}
