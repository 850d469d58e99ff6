/*
 * Shows one product's detail screen. It takes the Product passed in the intent, fetches its
 * detail, shop and first comments over HTTP, and fills the price, picture carousel, SKU popup,
 * shop block and three-tab detail pager. Callback objects built with this activity write their
 * results back into package-visible fields such as detailResponse, productStatus, distributionId
 * and collected, so other methods read whatever the last callback stored. Screen setup runs in the
 * order initData, findViews, initViews, bindListeners, and the rest of the loading is posted to a
 * handler. Collecting, distributing and buying check login, shelf status and a
 * pending-distribution flag that an EventBus event can complete later.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.App;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.request.DistributionRequest;
import com.lorvono.ttwg.bean.request.ProductCollectRequest;
import com.lorvono.ttwg.bean.response.CommentListResponse;
import com.lorvono.ttwg.bean.response.Product;
import com.lorvono.ttwg.bean.response.ProductDetail;
import com.lorvono.ttwg.bean.response.ProductDetailResponse;
import com.lorvono.ttwg.bean.response.Shop;
import com.lorvono.ttwg.bean.response.ShopResponse;
import com.lorvono.ttwg.bean.response.SkuType;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.DateUtils;
import com.lorvono.ttwg.base.util.DensityUtil;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.core.SimpleJsonParser;
import com.lorvono.ttwg.core.account.LoginLauncher;
import com.lorvono.ttwg.core.cart.CartCountProvider;
import com.lorvono.ttwg.core.EventNames.FlagEvent;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.core.social.CartBadgeManager;
import com.lorvono.ttwg.core.social.CollectManager;
import com.lorvono.ttwg.core.social.FileNameHelper;
import com.lorvono.ttwg.core.status.ShelfChecker;
import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.ui.BaseFragment;
import com.lorvono.ttwg.ui.common.CartGoodsAmountView;
import com.lorvono.ttwg.ui.common.CopyTextView;
import com.lorvono.ttwg.ui.common.TabPagerAdapter;
import com.lorvono.ttwg.ui.common.WrapContentHeightGridView;
import com.lorvono.ttwg.ui.common.WrapContentHeightViewPager;
import com.lorvono.ttwg.ui.weiguang.ShopEntryPopup;
import com.lorvono.ttwg.ui.weiguang.shopping.ProviderShopActivity;
import com.lorvono.ttwg.ui.weiguang.shopping.ShopCartActivity;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 商品详情界面
 */
public class ProductActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 登录界面请求码
     */
    private static final int REQUEST_CODE_LOGIN = 1;
    /**
     * Value of the intent extra key_product_from that marks a product opened from distribution;
     * bindShop compares fromSource with it.
     */
    private static final int FROM_DISTRIBUTION = 2;
    /**
     * 商品状态未赋值标记
     */
    private static final int NO_STATUS = -1;
    /**
     * 图文详情标志
     */
    public static final int TAB_GRAPHIC_DETAIL = 0;
    /**
     * 产品参数标志
     */
    public static final int TAB_PARAMETER = 1;
    /**
     * 评论标志
     */
    public static final int TAB_COMMENT = 2;
    android.support.v4.app.FragmentManager detailFragmentManager;
    TabPagerAdapter detailPagerAdapter;
    /**
     * 商品详情页
     */
    ArrayList<BaseFragment> detailPages;
    /**
     * 商品描述控件
     */
    private CopyTextView descriptionView;
    /**
     * 商品现价
     */
    private TextView currentPriceView;
    /**
     * 商品原来价格
     */
    private TextView originalPriceView;
    /**
     * 已售数量
     */
    private TextView numSoldView;
    /**
     * 图文详情标签
     */
    private TextView graphicDetailTab;
    /**
     * 产品参数标签
     */
    private TextView parameterTab;
    /**
     * 评论标签
     */
    private TextView commentTab;

    /**
     * 商品售罄标志View
     */
    private TextView soldOutView;

    /**
     * 收藏图标View
     */
    private ImageView collectImageView;
    /**
     * Whether the current user has collected this product; toggleCollect uses it to choose between
     * collecting and cancelling, and refreshCollectIcon redraws the star from it.
     */
    boolean collected;

    /**
     * 商品图片详情窗口
     */
    private PictureDetailWindow pictureWindow;
    /**
     * Second picture-detail popup, built by createPictureWindowB and opened by showPictureB.
     */
    PictureDetailWindow pictureWindowB;
    /**
     * 更多详情ScrollView
     */
    private ScrollView moreScrollView;
    /**
     * 评论容器
     */
    private ViewGroup commentContainer;
    /**
     * 图片导航控件
     */
    LinearLayout dotLayout;
    /**
     * 图片导航当前选中控件
     */
    ImageView selectedDot;
    /**
     * 选择sku布局
     */
    private View skuChooseLayout;
    /**
     * 选择商品的sku属性窗口
     */
    SkuPopupWindow skuWindow;
    /**
     * 商品详情数据响应实体
     */
    ProductDetailResponse detailResponse;
    /**
     * 商铺数据响应实体
     */
    ShopResponse shopResponse;
    /**
     * 上一个界面请求到数据包装成Product向这个界面传递
     */
    Product product;
    /**
     * 商品来源
     */
    private int fromSource;
    /**
     * 商品状态检测器
     */
    ShelfChecker shelfChecker;

    /**
     * Helpers created in initData; they stay null until then.
     */
    CartCountProvider productApi;
    SimpleJsonParser shopApi;
    /**
     * 加入购物车
     */
    private TextView addToCartView;
    /**
     * 购物车
     */
    private TextView cartView;
    /**
     * 立即购买
     */
    private TextView buyNowView;
    /**
     * 商品分销
     */
    private TextView distributionView;
    /**
     * 商品下架
     */
    private TextView offShelfView;

    /**
     * 商铺logo
     */
    private ImageView shopLogoView;
    /**
     * 商铺名称
     */
    private TextView shopNameView;
    /**
     * 商铺收藏数量
     */
    private TextView shopCollectsView;
    /**
     * 商铺销量
     */
    private TextView shopSoldNumView;
    /**
     * 好评率控件
     */
    private TextView highPraiseRateView;

    /**
     * 评论数量
     */
    private TextView commentCountView;
    /**
     * 查看所有评论控件(查看全部x条回复)
     */
    private TextView allCommentView;
    /**
     * 所有评论包装View
     */
    private View allCommentLayout;
    /**
     * 联系卖家
     */
    private Button contactSellerButton;
    /**
     * 商品详情到底部的导航栏
     */
    private LinearLayout bottomTabLayout;
    /**
     * 底部详情容器
     */
    private LinearLayout detailMoreTabLayout;
    /**
     * 商店布局
     */
    private View shopLayout;
    /**
     * 开店后是否继续分销
     */
    private boolean pendingDistribute;
    /**
     * 分销id
     */
    Long distributionId;
    /**
     * 好评率的值
     */
    int goodCommentRate;
    /**
     * Tab labels indexed like TAB_GRAPHIC_DETAIL, TAB_PARAMETER and TAB_COMMENT, so index 0..2
     * matches the detail pager page; filled by bindTabViews.
     */
    private TextView[] tabViews = new TextView[3];
    /**
     * 商品详情容器
     */
    private ScrollViewContainer scrollContainer;
    /**
     * 商品详情布局
     */
    RelativeLayout detailLayout;
    /**
     * 更多详情布局
     */
    RelativeLayout detailMoreLayout;
    /**
     * 商品图片
     */
    private WrapContentHeightViewPager picturePager;
    /**
     * 商品详情的图片轮播图适配
     */
    private PicturePagerAdapter pictureAdapter;
    /**
     * 图片列表
     */
    private ArrayList<ImageView> adImageViews = new ArrayList<>();
    /**
     * 当前选中的详情
     */
    int currentTab = 0;
    /**
     * Created with the activity, so runnables posted here run on the looper of the thread that
     * built the activity, after the current message finishes.
     */
    private Handler handler = new Handler();
    /**
     * -1 means no product id is known yet; cancelCollect does nothing while it holds this value.
     */
    long productId = -1L;
    /**
     * 商品状态
     */
    int productStatus = -1;

    /**
     * 商品颜色尺码的列表
     */
    List<ProductDetail.EleAttribute.Attribute> skuAttributes;
    /**
     * 进店
     */
    private TextView enterShopView;
    /**
     * 选择尺码
     */
    private TextView chooseSkuView;
    /**
     * 购物车数量
     */
    CartGoodsAmountView cartAmountView;
    /**
     * 返回顶部
     */
    private View upLayout;
    /**
     * 自定义返回按钮的actionBar
     */
    private View actionBarLayout;
    /**
     * 返回按钮
     */
    private View backButtonView;
    /**
     * 分享按钮
     */
    private View shareButtonView;
    /**
     * 更多详情pager
     */
    ViewPager detailMorePager;

    /**
     * The content layout is registered before super.onCreate, so the base class already has it
     * when its own onCreate runs; keep this order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_product, false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // Registers this activity for FlagEvent by method name; the string has to match
        // onShopOpen2DistributeEvent exactly, and onDestroy removes the registration.
        super.initData();
        de.greenrobot.event.EventBus.getDefault().register(this, "onShopOpen2DistributeEvent", FlagEvent.class);
        // The shelf checker has to exist before any click reaches showSkuWindow, requestDistribute
        // or updateDistributeButtons, because each of them calls it.
        shelfChecker = new ShelfChecker();
        productApi = new CartCountProvider();
        shopApi = new SimpleJsonParser();
    }

    @Override
    public void findViews() {
        // Every view the rest of the class uses is looked up here, so initViews and bindListeners
        // depend on this running first.
        scrollContainer = (ScrollViewContainer) findViewById(R.id.scrollview_container_detail);
        detailLayout = (RelativeLayout) findViewById(R.id.relative_layout_detail);
        detailMoreLayout = (RelativeLayout) findViewById(R.id.relative_layout_detail_more);
        detailMorePager = (ViewPager) findViewById(R.id.view_pager_detail_more);
        picturePager = (WrapContentHeightViewPager) findViewById(R.id.view_pager_picture);
        descriptionView = (CopyTextView) findViewById(R.id.text_view_description);
        currentPriceView = (TextView) findViewById(R.id.text_view_current_price);
        originalPriceView = (TextView) findViewById(R.id.text_view_original_price);
        numSoldView = (TextView) findViewById(R.id.text_view_num_sold);
        soldOutView = (TextView) findViewById(R.id.text_view_sold_out);
        collectImageView = (ImageView) findViewById(R.id.image_view_collect);
        moreScrollView = (ScrollView) findViewById(R.id.scrollview_detail_more);
        commentContainer = (ViewGroup) findViewById(R.id.linear_layout_comment);
        dotLayout = (LinearLayout) findViewById(R.id.linear_layout_dot);
        skuChooseLayout = findViewById(R.id.relative_layout_choose_sku);
        addToCartView = (TextView) findViewById(R.id.text_view_add_2_cart);
        buyNowView = (TextView) findViewById(R.id.text_view_buy_now);
        distributionView = (TextView) findViewById(R.id.text_view_distribution);
        offShelfView = (TextView) findViewById(R.id.text_view_off_shelf);
        shopLogoView = (ImageView) findViewById(R.id.image_view_shop_logo);
        shopNameView = (TextView) findViewById(R.id.text_view_shop_name);
        shopSoldNumView = (TextView) findViewById(R.id.text_view_sold_num);
        cartView = (TextView) findViewById(R.id.text_view_cart);
        highPraiseRateView = (TextView) findViewById(R.id.text_view_high_praise_rate);
        commentCountView = (TextView) findViewById(R.id.text_comment_count);
        allCommentView = (TextView) findViewById(R.id.text_view_all_comment);
        allCommentLayout = findViewById(R.id.relative_layout_all_comment);
        contactSellerButton = (Button) findViewById(R.id.button_contact_seller);
        graphicDetailTab = (TextView) findViewById(R.id.text_view_graphic_detail);
        parameterTab = (TextView) findViewById(R.id.text_view_product_parameter);
        commentTab = (TextView) findViewById(R.id.text_view_comment);
        bottomTabLayout = (LinearLayout) findViewById(R.id.linear_layout_bottom_tab);
        detailMoreTabLayout = (LinearLayout) findViewById(R.id.linear_layout_group_detail_more);
        shopLayout = findViewById(R.id.relative_layout_shop);
        shopCollectsView = (TextView) findViewById(R.id.text_view_collects);
        enterShopView = (TextView) findViewById(R.id.text_view_enter_shop);
        chooseSkuView = (TextView) findViewById(R.id.text_view_choose_sku);
        cartAmountView = (CartGoodsAmountView) findViewById(R.id.cart_goods_amount_view);
        upLayout = findViewById(R.id.frame_layout_up);
        actionBarLayout = findViewById(R.id.frame_layout_actionbar);
        backButtonView = findViewById(R.id.image_view_back_2);
        shareButtonView = findViewById(R.id.image_view_share_2);
    }

    private void bindTabViews() {
        // Order matters: index 0, 1 and 2 must line up with the TAB_ constants and with the child
        // order of bottomTabLayout that highlightTab walks.
        tabViews[0] = graphicDetailTab;
        tabViews[1] = parameterTab;
        tabViews[2] = commentTab;
    }

    @Override
    public void initViews() {
        // The shared action bar is hidden; this screen uses its own actionBarLayout with the back
        // and share buttons instead.
        actionBar.setVisibility(View.GONE);
        // tabViews must be filled before any highlightTab call, and setupDetailPages needs
        // scrollContainer, upLayout and actionBarLayout from findViews.
        bindTabViews();
        setupDetailPages();
        // Each layout listener gets the screen height in pixels to size the detail, more-detail
        // and pager areas against one screen.
        int screenHeight = DensityUtil.getScreenHeight();
        detailLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ProductLayoutListener(this, screenHeight));
        detailMoreLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new MinHeightLayoutListener(this, screenHeight));

        detailMorePager.getViewTreeObserver().addOnGlobalLayoutListener(
                new ContentHeightLayoutListener(this, screenHeight));

        // Posting defers the remaining setup until the current message, including the rest of
        // initialization, has finished.
        handler.post(new ProductInitTask(this));
    }

    /**
     * Resets every bottom tab to a white background and grey text, then marks the chosen one red.
     * For currentTab 1, all three reset, then parameterTab's text and child 1's background turn
     * red. currentTab must be 0..2, and bottomTabLayout must have no more children than tabViews
     * has entries.
     */
    void highlightTab(int currentTab) {
        ViewGroup bottomTabGroup = bottomTabLayout;
        for (int i = 0; i < bottomTabGroup.getChildCount(); i++) {
            bottomTabGroup.getChildAt(i).setBackgroundColor(
                    getResources().getColor(R.color.white));
            // tabViews is indexed with the same i as the layout's children, which is why the two
            // must have matching counts.
            tabViews[i].setTextColor(getResources().getColor(R.color.color_b8b8b8));
        }

        tabViews[currentTab].setTextColor(getResources().getColor(R.color.color_red));
        bottomTabGroup.getChildAt(currentTab).setBackgroundColor(getResources().getColor(R.color.color_red));

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void bindListeners() {
        // The left action-bar button and the pager change listener use their own listener classes;
        // everything else goes through onClick below.
        actionBar.setLeftActionClickListener(new ProductBackClickListener(this));
        detailMorePager.setOnPageChangeListener(new ProductPageChangeListener(this));
        collectImageView.setOnClickListener(this);
        skuChooseLayout.setOnClickListener(this);
        addToCartView.setOnClickListener(this);
        cartView.setOnClickListener(this);
        buyNowView.setOnClickListener(this);
        allCommentLayout.setOnClickListener(this);
        contactSellerButton.setOnClickListener(this);
        distributionView.setOnClickListener(this);
        offShelfView.setOnClickListener(this);
        graphicDetailTab.setOnClickListener(this);
        parameterTab.setOnClickListener(this);
        commentTab.setOnClickListener(this);
        enterShopView.setOnClickListener(this);
        actionBar
                .setRightActionClickListener(new ProductActionClickListener(this));
        upLayout.setOnClickListener(this);
        backButtonView.setOnClickListener(this);
        shareButtonView
                .setOnClickListener(this);

    }

    /**
     * Sends the same detail query as loadProduct, but hands the result to ProductDetailCallback
     * rather than ProductDetailCallback2. Without a product it only shows a toast and sends
     * nothing.
     */
    final void shareProduct() {
        if (product == null) {
            ToastUtils.showToast(this, getString(R.string.load_product_info_fail));
        } else {
            showProgress();
            com.lorvono.ttwg.lithttp.core.http.client.HttpClient client = com.lorvono.ttwg.lithttp.core.http.client.HttpClient.create(
                    com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(this));
            com.lorvono.ttwg.lithttp.core.http.request.HttpRequest request = new AppRequest(
                    "http://item.mall.example/front/item/queryDetail.html");
            // Both ids are turned into strings by concatenation before being sent as query
            // parameters.
            request.addParam("itemId", product.getProductId() + "");
            request.addParam("userId", product.getUserId() + "");
            request.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Get);
            client.execute(request, new ProductDetailCallback(this));
        }
    }

    /**
     * True when a distribution id is set or the product belongs to the given account. For example,
     * with distributionId null and product user id 42, isOwnProduct(42) is true and
     * isOwnProduct(7) is false.
     */
    boolean isOwnProduct(long accountId) {
        return distributionId != null
                || (product != null && product.getUserId() == accountId);
    }


    /**
     * 切换商品收藏状态
     */
    private void toggleCollect() {
        // The collected flag picks the direction; it is only changed when a collect callback
        // writes it, so a second tap before the callback returns repeats the same request.
        if (!collected) {
            collectProduct();
        } else {
            cancelCollect();
        }
    }


    /**
     * Called by callbacks after the collected flag changes, so the icon follows whatever state the
     * server last reported.
     */
    final void refreshCollectIcon() {
        collectImageView.setImageResource(collected ? R.drawable.ic_collect_pressed
                : R.drawable.ic_collect_normal);
    }

    /**
     * 收藏商品
     */
    private void collectProduct() {
        // A logged-in account is required; without one the user only sees the not-logged-in toast.
        Account account = App.getInstance().getAccount();
        if (account != null) {
            long userId = account.getAccountId();
            // productStatus stays at NO_STATUS until the detail has loaded, so collecting before
            // that shows a toast and sends no request.
            if (productStatus == NO_STATUS) {
                ToastUtils.showToastRes(this, R.string.toast_can_no_get_product_status);
            } else {
                // The request carries the current user, the product and its owner, and the product
                // status; product must be non-null at this point.
                ProductCollectRequest productCollectRequest = new ProductCollectRequest(
                        userId, product.getProductId(), product.getUserId(),
                        productStatus);
                CollectManager.getInstance(this).saveProductCollect(
                        productCollectRequest,
                        new ProductCollectCallback(this));
            }
        } else {
            ToastUtils.showToastRes(this, R.string.toast_no_login);
        }
    }

    /**
     * 取消收藏商品
     */
    private void cancelCollect() {
        // Without a known product id the cancel is silently skipped, and no toast is shown.
        if (productId != -1) {
            CollectManager.getInstance(this).deleteProductCollect(productId,
                    new CollectResultCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch for every view given this activity as its listener in bindListeners; ids not
        // listed here are ignored.
        switch (v.getId()) {

            case R.id.image_view_collect:
                toggleCollect();
                break;

            // The choose-SKU row and the add-to-cart button both open the SKU popup, while buy-now
            // first checks login.
            case R.id.relative_layout_choose_sku:
                showSkuWindow();
                break;

            case R.id.relative_layout_all_comment:
                showAllComments();
                break;

            case R.id.text_view_enter_shop:
                enterShop();
                break;

            case R.id.button_contact_seller:
                contactSeller();
                break;

            case R.id.text_view_graphic_detail:
                // Each tab click keeps currentTab, the pager page and the highlighted tab in step;
                // the page change listener set in bindListeners is attached to the same pager.
                currentTab = TAB_GRAPHIC_DETAIL;
                detailMorePager.setCurrentItem(currentTab);
                highlightTab(currentTab);
                break;

            case R.id.text_view_product_parameter:
                currentTab = TAB_PARAMETER;
                detailMorePager.setCurrentItem(currentTab);
                highlightTab(currentTab);
                break;

            case R.id.text_view_comment:
                currentTab = TAB_COMMENT;
                detailMorePager.setCurrentItem(currentTab);
                highlightTab(currentTab);
                break;

            case R.id.text_view_distribution:
                onDistributeClick();
                break;

            case R.id.text_view_off_shelf:
                cancelDistribute();
                break;

            case R.id.text_view_cart:
                openShopCart();
                break;

            case R.id.text_view_add_2_cart:
                showSkuWindow();
                break;

            case R.id.text_view_buy_now:
                buyNow();
                break;

            case R.id.image_view_back_2:
                finish();
                break;

            case R.id.image_view_share_2:
                shareProduct();
                break;

            case R.id.frame_layout_up:
                // The up button scrolls the split container back to the top part.
                scrollContainer.settleBack();
                break;
        }


    }


    protected void setupDetailPages() {
        // Builds the three detail pages in TAB_ order: graphic detail at 0, parameters at 1 and
        // comments at 2. showAllComments relies on index 2 being the comment page.
        detailPages = new ArrayList<>();
        GraphicDetailFragment graphicDetail = new GraphicDetailFragment();
        ProductParameterFragment productParameter = new ProductParameterFragment();
        CommentFragment commentFragment = new CommentFragment();
        // Each page gets the same scroll container, up button, action bar and custom action bar
        // layout, so scrolling in any page can drive them.
        graphicDetail.setScrollContainer(scrollContainer);
        graphicDetail.setDetailView(upLayout);
        graphicDetail.setActionBar(actionBar);
        graphicDetail.setGraphicView(actionBarLayout);

        productParameter.setScrollContainer(scrollContainer);
        productParameter.setDetailView(upLayout);
        productParameter.setActionBar(actionBar);
        productParameter.setGraphicView(actionBarLayout);
        commentFragment.setScrollContainer(scrollContainer);
        commentFragment.setDetailView(upLayout);
        commentFragment.setActionBar(actionBar);
        commentFragment.setGraphicView(actionBarLayout);
        detailPages.add(graphicDetail);
        detailPages.add(productParameter);
        detailPages.add(commentFragment);
        setFragments(detailPages);
    }

    /**
     * 设置商品图片滑动列表
     */
    final void setupPictureViewPager() {
        // The adapter shares the adImageViews list, so loadPictures fills that list and then
        // notifies the adapter.
        pictureAdapter = new PicturePagerAdapter(adImageViews);
        // The screen width is used as the height, which gives a square carousel.
        int height = DensityUtil.getScreenWidth();
        picturePager.setHeight(height);
        picturePager.setAdapter(pictureAdapter);
        picturePager.setOnPageChangeListener(new ProductDotPageListener(this));
    }

    /**
     * 加载商品图片列表
     */
    final void loadPictures() {
        // Clears the shared image list and builds one ImageView and one dot per picture URL. It
        // needs detailResponse loaded and pictureWindow created first, because both are
        // dereferenced before the null check on the URL list.
        adImageViews.clear();
        LayoutInflater the = LayoutInflater.from(this);

        // A null URL list still reaches pictureWindow, but then no images or dots are built and
        // the adapter is not notified.
        ArrayList<String> pics = detailResponse.getData().getPicUrlList();
        pictureWindow.setImages(pics);
        if (pics != null) {
            int picCount = pics.size();
            for (int i = 0; i < picCount; i++) {
                ImageView imgView = (ImageView) the.inflate(
                        R.layout.layout_detail_ad_item, null).findViewById(
                        R.id.image_view_ad);
                // Each URL is loaded in its 640X640 variant, with a default product image shown
                // until then.
                ImageLoader.getInstance(this).DisplayImage(
                        FileNameHelper.appendSuffixBeforeExtension(pics.get(i), "640X640"), imgView,
                        R.drawable.product_default_home, false);
                // Each image knows its own index, so a tap opens the full-screen viewer on the
                // same picture.
                imgView.setOnClickListener(new ProductClickListener(this, i));
                adImageViews.add(imgView);
            }

            // One dot per image. For 3 pictures this builds 3 dots with 5dp margins on each side;
            // dot 0 starts selected and is kept in selectedDot for the page listener to swap.
            int dotCount = adImageViews.size();
            for (int i = 0; i < dotCount; i++) {
                ImageView dot = new ImageView(this);
                LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                dotLp.leftMargin = DensityUtil.dp2px(this, 5f);
                dotLp.rightMargin = DensityUtil.dp2px(this, 5f);
                dot.setLayoutParams(dotLp);
                if (i == 0) {
                    dot.setImageResource(R.drawable.ic_dot_selected);
                    selectedDot = dot;
                } else {
                    dot.setImageResource(R.drawable.ic_dot_normal);
                }
                dotLayout.addView(dot);
            }

            pictureAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 创建商品图片窗口
     */
    final void createPictureWindow() {
        // The popup is built once here; loadPictures and showPicture both assume it already
        // exists.
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.layout_window_picture_detail, null);
        pictureWindow = new PictureDetailWindow(this, contentView);
    }

    final void createPictureWindowB() {
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.layout_window_picture_detail, null);
        pictureWindowB = new PictureDetailWindow(this, contentView);
    }

    final void showPicture(int position) {
        // The page is selected before the popup is shown; showPictureB does the same two calls in
        // the opposite order.
        pictureWindow.showPage(position);
        pictureWindow.showAtLocation((View) findViewById(android.R.id.content),
                Gravity.TOP, 0, 0);
    }


    final void showPictureB(int position) {
        pictureWindowB.showAtLocation((View) findViewById(android.R.id.content),
                Gravity.TOP, 0, 0);
        pictureWindowB.showPage(position);
    }

    /**
     * 开始网络加载商品信息
     */
    final void loadProduct() {
        // Reads the product passed in by the previous screen under key_product and the source
        // under key_product_from, which defaults to 1.
        Intent intent = getIntent();
        product = (Product) intent.getSerializableExtra("key_product");

        fromSource = intent.getIntExtra("key_product_from", 1);

        // With no product in the intent nothing is requested and no progress is shown, so the
        // screen stays empty.
        if (product != null) {
            showProgress();
            com.lorvono.ttwg.lithttp.core.http.client.HttpClient client = com.lorvono.ttwg.lithttp.core.http.client.HttpClient.create(
                    com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(this));
            com.lorvono.ttwg.lithttp.core.http.request.HttpRequest request = new AppRequest(
                    "http://item.mall.example/front/item/queryDetail.html");

            request.addParam("itemId", product.getProductId() + "");
            request.addParam("userId", product.getUserId() + "");
            request.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Get);

            // The result goes to ProductDetailCallback2, which receives this activity to fill in
            // its fields and views.
            client.execute(request, new ProductDetailCallback2(this));
        }
    }

    /**
     * Fills the title, prices, stock state, sales count and SKU prompt. A null detail leaves every
     * view unchanged.
     */
    void bindProductDetail(ProductDetail productDetail) {
        if (productDetail != null) {
            descriptionView.setText(productDetail.getTitle());
            currentPriceView
                    .setText(PriceFormatter.formatPrice(productDetail.getDisplayPrice()));
            // Strike-through is added to the paint's flags, which keep their anti-aliasing.
            originalPriceView.getPaint().setFlags(originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // The market price is shown as the yuan string followed by the formatted price.
            originalPriceView.setText(getString(R.string.text_yuan)
                    + PriceFormatter.formatPrice(productDetail.getMarketPrice()));

            // Zero or negative stock shows the sold-out mark; any positive count hides it again.
            if (productDetail.getInventoryNum() <= 0) {// 库存不足
                soldOutView.setVisibility(View.VISIBLE);
            } else {
                soldOutView.setVisibility(View.GONE);
            }
            numSoldView.setText(getString(R.string.text_num_sold,
                    productDetail.getSaleVolume()));

            // If the SKU JSON is missing, the choose-SKU row keeps whatever visibility it already
            // had; it is hidden only when the SKU name or its names string is null.
            if (productDetail.getSkuAttriJson() != null) {
                SkuType skuName = productDetail.getSkuAttriJson().getSkuName();
                if (skuName == null) {
                    skuChooseLayout.setVisibility(View.GONE);
                } else {
                    String names = skuName.getNames();
                    if (names == null) {
                        skuChooseLayout.setVisibility(View.GONE);
                    } else {
                        skuChooseLayout.setVisibility(View.VISIBLE);
                        // The prompt is the please-choose text with the SKU names appended
                        // directly, with no separator added.
                        chooseSkuView.setText(getString(R.string.text_please_choose) + names);
                    }
                }
            }
        }
    }

    /**
     * 获取评论列表
     */
    final void loadComments() {
        // Asks for the first comment page, page 1 with page size 2, for entity type 1, keyed by
        // the owner and id from detailResponse, which must already be loaded.
        showProgress();

        com.lorvono.ttwg.lithttp.core.http.HttpClientFactory factory = com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(this);
        long entityUserId = detailResponse.getData().getUserId();
        long entityId = detailResponse.getData().getId();
        // Both ids are long values; %d formats them as decimal numbers.
        String url = String.format(
                "http://comment.mall.example/comment/query/listComment.html?entityUserId=%d&entityId=%d&entityType=%d&pageNO=%d&pageSize=%d",
                entityUserId, entityId, 1, 1, 2);
        com.lorvono.ttwg.lithttp.core.http.client.HttpClient client = com.lorvono.ttwg.lithttp.core.http.client.HttpClient.create(factory);
        com.lorvono.ttwg.lithttp.core.http.request.HttpRequest request = new AppRequest(url);
        request.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Get);
        client.execute(request, new CommentListCallback(this));

    }

    /**
     * 加载商铺信息
     */
    void loadShop(long userId) {
        // The shop is looked up by the user id of its owner, and ShopCallback receives the
        // response.
        showProgress();
        com.lorvono.ttwg.lithttp.core.http.client.HttpClient client = com.lorvono.ttwg.lithttp.core.http.client.HttpClient.create(
                com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(this));
        String url = String.format(
                "http://shop.mall.example/front/shop/query.html?userId=%d",
                userId);
        com.lorvono.ttwg.lithttp.core.http.request.HttpRequest request = new AppRequest(url);
        request.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Get);
        client.execute(request, new ShopCallback(this));
    }

    /**
     * 绑定评论
     */
    void bindComments(CommentListResponse response) {
        // The comment list is null when the response has no data. getPageData is dereferenced
        // without a check, so data is expected to carry a page object whenever it is present.
        ArrayList<CommentListResponse.Data.PageData.Comment> comments = response.getData() != null
                ? response.getData().getPageData().getList() : null;
        //确保有评论数据的时候才重新布局
        if (comments != null) {
            // Progress is shown only when there are comments to lay out, and it is dismissed after
            // the last comment view is added.
            showProgress();
            CommentListResponse.Data commentData = response.getData();
            if (commentData != null) {
                goodCommentRate = commentData.getGoodCommentRate();
                // A zero rate is shown without the percent sign. For example, 0 gives the plain
                // text, while 95 gives the same text with the percent sign appended.
                if (goodCommentRate == 0) {
                    highPraiseRateView.setText(getString(R.string.text_high_praise_rate, goodCommentRate));

                } else {
                    highPraiseRateView.setText(getString(R.string.text_high_praise_rate, goodCommentRate) + getString(R.string.text_sign_percent));

                }
                // The total comment count feeds three views: the count label, the view-all row and
                // the comment tab title.
                commentCountView.setText(getString(R.string.text_comment_count, commentData.getPageData().getTotalNum()));
                allCommentView.setText(getString(R.string.text_comment_all, commentData.getPageData().getTotalNum()));
                commentTab.setText(getString(R.string.text_comment_tab, commentData.getPageData().getTotalNum()));
            }
            // Each comment is inflated and appended to commentContainer, which is not cleared
            // first, so calling this again adds the views a second time.
            int commentCount = comments.size();
            for (int i = 0; i < commentCount; i++) {
                CommentListResponse.Data.PageData.Comment c = comments.get(i);
                View commentView = LayoutInflater.from(this).inflate(
                        R.layout.layout_comment_item, null);
                ImageView picImageView = (ImageView) commentView
                        .findViewById(R.id.image_view_avatar);
                TextView buyerNameView = (TextView) commentView
                        .findViewById(R.id.text_view_buyer_name);
                TextView commentTimeView = (TextView) commentView
                        .findViewById(R.id.text_view_comment_time);
                TextView descriptionView = (TextView) commentView
                        .findViewById(R.id.text_view_description);
                TextView buyTimeView = (TextView) commentView.findViewById(R.id.text_view_create_order_time);
                //购买的产品图片GridView
                WrapContentHeightGridView gridView = (WrapContentHeightGridView) commentView.findViewById(R.id.grid_view_comment_images);

                RatingBar ratingBar = (RatingBar) commentView.findViewById(R.id.rating_bar_high_comment_rate);
                //字符串sku属性
                LinearLayout linearLayout = (LinearLayout) commentView.findViewById(R.id.linear_layout_sku);
                ArrayList<String> picUrlList = c.getPicUrl();
                // The image grid is shown only for a non-empty URL list, but the adapter and click
                // listener are set in every case, even with a null list.
                if (picUrlList != null && picUrlList.size() != 0) {
                    gridView.setVisibility(View.VISIBLE);
                } else {
                    gridView.setVisibility(View.GONE);
                }
                gridView.setAdapter(new CommentImageAdapter(picUrlList, this));
                gridView.setOnItemClickListener(new ProductItemClickListener(this, picUrlList));
                // The avatar is loaded in its 80X80 variant, with a default image as a
                // placeholder.
                ImageLoader.getInstance(this).DisplayImage(
                        FileNameHelper.appendSuffixBeforeExtension(c.getHeadImage(), "80X80"),
                        picImageView, R.drawable.product_default_category, false);
                String buyerName = c.getNickName();
                // Null or blank nicknames leave the layout's default text. Longer ones are cut to
                // two characters plus the star string, so "abcde" becomes "ab" followed by the
                // star text, while "ab" is shown as it is.
                if (buyerName != null && !buyerName.trim().equals("")) {
                    // 昵称只显示前两个字符
                    if (buyerName.length() > 2) {
                        buyerName = buyerName.substring(0, 2)
                                + getString(R.string.text_star);
                    }
                    buyerNameView.setText(buyerName);
                }
                Logger.log("-----------comment.getDescription()-----------" + c.getDescription());

                //隐藏没有评论文字的空白条目
                String description = c.getDescription();
                // A comment without text hides its description view, so no blank row is left in
                // the item.
                if (TextUtils.isEmpty(description)) {
                    descriptionView.setVisibility(View.GONE);
                } else {
                    descriptionView.setVisibility(View.VISIBLE);
                    descriptionView.setText(description);
                }
                commentTimeView.setText(DateUtils.formatChineseDate(c
                        .getCreateTime()));

                // The order time comes from the comment's entity info, which is assumed to be
                // present for every comment.
                buyTimeView.setText(PriceFormatter.formatDate(c.getEntityInfo().getOrderTime(), getResources().getString(R.string.text_format_date)));
                String skuText = c.getEntityInfo().getSkuText();

                if (skuText != null) {
                    // Braces are removed and the rest is split on commas, one TextView per part.
                    // "{color:red,size:L}" becomes "color:red" and "size:L", each with a 10dp left
                    // margin.
                    String[] split = skuText.replace("{", "").replace("}", "").split(",");
                    linearLayout.removeAllViews();
                    for (int j = 0; j < split.length; j++) {
                        TextView skuView = new TextView(this);
                        skuView.setText(split[j]);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(DensityUtil.dp2px(this, 10f), 0, 0, 0);
                        skuView.setLayoutParams(layoutParams);
                        linearLayout.addView(skuView);
                    }
                }

                // The star rating shows the comment's quality number.
                ratingBar.setRating(c.getQualityNum());
                commentContainer.addView(commentView);
            }
            dismissProgress();
        }
    }

    /**
     * 显示sku选择窗口
     */
    private void showSkuWindow() {
        // Only an on-shelf status opens the popup; the unset status of -1 is passed to the checker
        // like any other value. skuWindow must already be created by createSkuWindow.
        if (!shelfChecker.isOnShelf(productStatus)) {
            ToastUtils.showToastRes(this, R.string.toast_product_off_shelf);
        } else {
            skuWindow.showAtLocation((View) findViewById(android.R.id.content),
                    Gravity.BOTTOM, 0, 0);
        }

    }


    /**
     * 未登录时先登录，已登录则选择sku购买
     */
    private void buyNow() {
        // Without an account the login screen is launched with 5. onActivityResult only resumes
        // buying when the login result carries the same 5 under key_login_type_from.
        if (App.getInstance().getAccount() == null) {
            LoginLauncher.launch(this, 5);
        } else {
            showSkuWindow();
        }
    }

    /**
     * 创建sku选择窗口
     */
    final void createSkuWindow() {
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.layout_window_sku, null);
        // The popup gets its slide-from-bottom animation here, before it is shown for the first
        // time.
        skuWindow = new SkuPopupWindow(this, contentView);
        skuWindow
                .setAnimationStyle(R.style.popup_window_anim_style_from_bottom_2_top);
    }

    /**
     * 绑定商铺信息
     */
    void bindShop(ShopResponse response) {
        // The shop is handed to the SKU popup first, even when it is null, so the popup and the
        // shop block use the same data.
        Shop shop = response.getData();

        skuWindow.setShop(shop);
        // When fromSource is FROM_DISTRIBUTION, the shop block stays hidden and only the
        // all-comments row gets a 55dp bottom margin.
        if (fromSource == FROM_DISTRIBUTION) {
            int dp2px = DensityUtil.dp2px(this, 55f);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) allCommentLayout.getLayoutParams();

            layoutParams.bottomMargin = dp2px;
            allCommentLayout.setLayoutParams(layoutParams);
        } else {
            // Outside distribution the shop block is made visible even when the shop is null; it
            // then just keeps the layout's default content.
            shopLayout.setVisibility(View.VISIBLE);
            if (shop != null) {
                String logoUrl = shop.getLogoUrl();
                String name = shop.getName();
                int collectNum = shop.getCollects();

                // The logo is loaded in its 64X64 variant with a default avatar; collectNum is
                // turned into a string by concatenation.
                ImageLoader.getInstance(this).DisplayImage(
                        FileNameHelper.appendSuffixBeforeExtension(logoUrl, "64X64"), shopLogoView,
                        R.drawable.ic_avatar_default, false);

                if (name != null) {
                    shopNameView.setText(name);
                }
                shopCollectsView.setText(collectNum + "");
                shopSoldNumView.setText(getString(R.string.text_num_sold_shop, shop.getSaleVolume()));
            }
        }
    }

    /**
     * 打开购物车
     */
    private void openShopCart() {
        Intent intent = new Intent(this, ShopCartActivity.class);
        startActivity(intent);
    }

    /**
     * 查看所有评论
     */
    private void showAllComments() {
        // Index 2 is the comment page, and it must be an AbstractProductPage for this cast. The
        // container snaps to the middle section on that page before the pager switches to it.
        AbstractProductPage abstractProductPage = (AbstractProductPage) detailPages.get(2);
        scrollContainer.snapToMiddle(abstractProductPage);
        detailMorePager.setCurrentItem(2);
    }

    /**
     * 进店
     */
    private void enterShop() {
        // The source extra defaults to 2. A value of 1 only closes this screen, returning to the
        // previous one; any other value opens the shop screen.
        int source = getIntent().getIntExtra("key_view_detail_from", 2);
        if (source == 1) {
            finish();
        } else {
            Shop shop = null;
            if (shopResponse != null) {
                shop = shopResponse.getData();
            }

            Intent intent = new Intent(this, ProviderShopActivity.class);
            // Without a loaded shop, -1 is passed as the shop user id.
            intent.putExtra("key_shop_user_id",
                    shop != null ? shop.getUserId() : -1L);

            startActivity(intent);
        }
    }

    /**
     * 联系卖家
     */
    private void contactSeller() {
        showProgress();
    }

    public ProductDetailResponse getDetailResponse() {
        return detailResponse;
    }

    /**
     * 获取商品sku属性列表
     */
    public List<ProductDetail.EleAttribute.Attribute> getSkuAttributes() {
        return skuAttributes;
    }

    private void showDistributeDialog(ShopEntryPopup popup) {
        // The shared shop-entry popup is switched to its second mode and centred on the content
        // view.
        popup.setMode(ShopEntryPopup.MODE_SECOND);
        popup.showAtLocation((View) findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
    }

    /**
     * 更新分销菜单
     */
    final void updateDistributeButtons() {
        // Exactly one of the two buttons is visible: cancel-distribution when the checker accepts
        // distributionId, otherwise distribute.
        if (shelfChecker.isValidId(distributionId)) {
            offShelfView.setVisibility(View.VISIBLE);
            distributionView.setVisibility(View.GONE);
        } else {
            offShelfView.setVisibility(View.GONE);
            distributionView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 取消分销
     */
    private void cancelDistribute() {
        // Posts the current user and distribution id as form parameters; a logged-in account is
        // required, since getAccount is dereferenced directly.
        showProgress();
        // LinkedHashMap keeps the parameters in insertion order when they are sent.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("distribUserId", App.getInstance().getAccount().getAccountId() + "");
        params.put("distribId", distributionId + "");

        com.lorvono.ttwg.lithttp.core.http.client.HttpClient client = com.lorvono.ttwg.lithttp.core.http.client.HttpClient.create(
                com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(this));
        com.lorvono.ttwg.lithttp.core.http.request.HttpRequest request = new AppRequest("http://distrib.mall.example/front/distrib/agent/deleteDistraibUser.html");
        request.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Post);
        request.setParams(params);
        client.execute(request, new DeleteDistributionCallback(this));
    }

    /**
     * 处理分销商品操作
     */
    private void onDistributeClick() {
        // Not logged in, or logged in without an opened shop, shows the shop-entry dialog and
        // marks the distribution as pending; if there is no popup instance, nothing happens at
        // all.
        Account account = App.getInstance().getAccount();
        ShopEntryPopup popup = ShopEntryPopup.getInstance();

        if (account == null || (popup != null && !popup.isShopOpened())) {//未登录或还没有开启店铺
            if (popup != null) {
                showDistributeDialog(popup);
                pendingDistribute = true;
            }
        } else {
            //已经开通店铺
            int userType = account.getUserType();
            // Accounts of user type 7 or 3 get the is-supplier toast and no request.
            if (userType == 7 || userType == 3) {
                ToastUtils.showToastRes(this, R.string.toast_is_supplier);
            } else {
                requestDistribute(account);
            }
        }
    }

    private void requestDistribute(Account account) {
        // The product must be on the shelf; otherwise only a toast is shown and nothing is sent.
        if (!shelfChecker.isOnShelf(productStatus)) {
            ToastUtils.showToastRes(this, R.string.toast_product_off_shelf);
        } else {
            showProgress();//开启请求
            // The JSON body names the distributing user, the product owner and the product;
            // product must be non-null.
            DistributionRequest distributionRequest = new DistributionRequest();
            distributionRequest.setUserId(account.getAccountId());
            distributionRequest.setItemUserId(product.getUserId());
            distributionRequest.setItemId(product.getProductId());
            com.lorvono.ttwg.lithttp.core.http.client.HttpClient client = com.lorvono.ttwg.lithttp.core.http.client.HttpClient.create(
                    com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(this));//创建Http
            com.lorvono.ttwg.lithttp.core.http.request.HttpRequest request = new AppRequest(
                    "http://distrib.mall.example/front/distrib/agent/saveDistribUser.html");
            request.setBody(new com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody(distributionRequest));
            request.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Post);
            client.execute(request, new DistributeCallback(this));
        }
    }

    /**
     * Called through EventBus for FlagEvent. The shop-entry popup is always dismissed, and the
     * pending distribution is sent only when the flag is true and a distribute click is still
     * waiting.
     */
    public void onShopOpen2DistributeEvent(FlagEvent event) {
        ShopEntryPopup popup = ShopEntryPopup.getInstance();
        if (popup != null) {
            popup.dismiss();
        }
        if (event.getFlag() && pendingDistribute) {
            // The pending flag is cleared only after the request is sent; a false flag leaves it
            // set, so a later true event can still complete it.
            requestDistribute(App.getInstance().getAccount());
            pendingDistribute = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering the event subscriber and the cart badge stops either from reaching this
        // activity after it is destroyed.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        //activity销毁的时候去除
        CartBadgeManager.getInstance().unregisterBadge(cartAmountView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Only REQUEST_CODE_LOGIN is handled; every other request code is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_LOGIN:
                // 登录成功后继续购买
                if (resultCode == RESULT_OK
                        && data != null
                        && data.getIntExtra("key_login_type_from", 0)
                        == 5) {
                    // With the SKU popup closed, login success reopens it through the shelf check;
                    // if it is already open, its own buy action continues the purchase.
                    if (skuWindow == null || !skuWindow.isShowing()) {
                        showSkuWindow();
                    } else {
                        skuWindow.buyNow();
                    }
                }
                break;
        }

    }

}
