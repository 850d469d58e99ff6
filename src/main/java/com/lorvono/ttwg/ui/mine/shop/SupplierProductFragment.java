/*
 * Shows the logged-in supplier's on-sale products in a pull-to-refresh list, with a left-swipe off
 * button, per-row selection and a bottom bar for select-all and taking the selected products off
 * sale. Products are fetched page by page through loadProducts, whose ProductListCallback appends
 * to products and advances pageNumber; pulling down clears both and starts over. Taking products
 * off sends one request per product, and each OffProductCallback removes its own product by id
 * through removeProductById. The adapter reports selection changes to CheckStateListenerImpl,
 * which keeps the bottom bar's icon and button state current.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lorvono.ttwg.App;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.request.DownAwayProductRequest;
import com.lorvono.ttwg.bean.request.GetSupplierProductRequest;
import com.lorvono.ttwg.bean.response.GetDistributionResponse;
import com.lorvono.ttwg.bean.response.Product;
import com.lorvono.ttwg.core.SimpleJsonParser;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.BaseActivity2;
import com.lorvono.ttwg.ui.BaseFragment;
import com.lorvono.ttwg.ui.common.Pull2RefreshSwipeMenuListView;
import com.lorvono.ttwg.ui.weiguang.product.ProductActivity;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenuListView;
import com.qlq.ly.R;

import java.util.ArrayList;

public class SupplierProductFragment extends BaseFragment implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2<SwipeMenuListView> {

    /**
     * This is the reset value for the page counter. Requests send pageNumber + 1, so resetting to
     * it yields page 1.
     */
    private static final int FIRST_PAGE_NO = 0;
    private static final int INITIAL_COUNT = 0;

    /**
     * The number of products asked for in each list request.
     */
    private static final int PAGE_SIZE = 10;
    TextView selectAllButton;
    TextView offProductButton;
    Pull2RefreshSwipeMenuListView productListView;
    /**
     * Built over products. The fragment changes products and then calls notifyDataSetChanged
     * instead of handing the adapter new data.
     */
    ProductListAdapter productAdapter;

    /**
     * Counts the pages loaded so far. Only ProductListCallback advances it, and only a pull-down
     * resets it.
     */
    int pageNumber = FIRST_PAGE_NO;
    ArrayList<GetDistributionResponse.PageInfo.DistributionInfo.Product> products = new ArrayList<>();
    SimpleJsonParser jsonParser;
    /**
     * The status value sent with every list request.
     */
    private static final int STATUS_ON_SALE = 4;
    private View emptyView;
    /**
     * ProductListCallback clears this the first time a page comes back empty, so only later empty
     * pages show the no-more toast.
     */
    boolean isFirstLoad = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set here, because initView reads every view it needs from it.
        rootView = inflater.inflate(R.layout.fragment_shop_product, null);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initData() {
        jsonParser = new SimpleJsonParser();
    }

    @Override
    public void initView() {
        productListView = (Pull2RefreshSwipeMenuListView) rootView.findViewById(R.id.swipe_menu_list_view_distribution_info);
        offProductButton = (TextView) rootView.findViewById(R.id.text_view_off_product);
        selectAllButton = (TextView) rootView.findViewById(R.id.text_view_select_or_deselect_all);
        emptyView = rootView.findViewById(R.id.frame_layout_order_list_empty);
    }

    @Override
    public void setupView() {
        productAdapter = new ProductListAdapter(getBaseActivity(),
                products,
                new CheckStateListenerImpl(SupplierProductFragment.this));
        productListView.setAdapter(productAdapter);
        // BOTH enables pull-down, which restarts from the first page, and pull-up, which loads the
        // next page.
        productListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The empty view is shown while the list has no rows, for example when the first load
        // returns nothing.
        productListView.setEmptyView(emptyView);
        setUpSwipeMenu();

    }

    @Override
    public void setListener() {
        selectAllButton.setOnClickListener(this);
        offProductButton.setOnClickListener(this);
        // These listeners go on the inner SwipeMenuListView from getRefreshableView, because menu
        // and item clicks are handled there and not by the pull-to-refresh wrapper.
        productListView.getRefreshableView().setOnMenuItemClickListener(new SwipeMenuClickListener(SupplierProductFragment.this));
        productListView.setOnRefreshListener(this);
        productListView.getRefreshableView().setOnItemClickListener(new ItemClickListener(SupplierProductFragment.this));
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void handleMessage(int handlerId, Object payload) {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Requests the first page on attach; with pageNumber still 0, it asks for page 1.
        loadProducts();
    }

    private void setUpSwipeMenu() {
        BaseActivity2 baseActivity = getBaseActivity();
        ProductMenuCreator creator = new ProductMenuCreator(SupplierProductFragment.this, baseActivity);

        // set creator
        productListView.getRefreshableView().setMenuCreator(creator);
        // Only a left swipe reveals the off item built by ProductMenuCreator.
        productListView.getRefreshableView().setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
    }

    void openProductDetail(int position) {
        Intent intent = new Intent(getBaseActivity(), ProductActivity.class);
        // position is used directly as an index into products.
        GetDistributionResponse.PageInfo.DistributionInfo.Product p = products.get(position);
        Product product = new Product();
        product.setProductId(p.getId());
        product.setUserId(p.getUserId());
        // Only the id and user id travel in the "key_product" extra, the same as in
        // ProductDetailClickListener.
        intent.putExtra("key_product", product);
        getBaseActivity().startActivity(intent);
    }

    public void loadProducts() {
        Account account = App.getInstance().getAccount();
        // Without a logged-in account, nothing is requested and a login toast is shown; the
        // loading indicator is not shown in that case.
        if (account == null) {
            ToastUtils.showToastRes(getBaseActivity(), R.string.toast_no_login);
            return;
        }

        BaseActivity2 baseActivity = getBaseActivity();
        // Shown before the request is sent; ProductListCallback.onFinish dismisses it.
        baseActivity.showLoading();

        long userId = account.getAccountId();
        GetSupplierProductRequest req = new GetSupplierProductRequest();
        req.setStatus(STATUS_ON_SALE);
        req.setUserId(userId);
        // Requests the page after the last one loaded: pageNumber 0 asks for page 1, and
        // pageNumber 2 asks for page 3.
        req.setPageNO(pageNumber + 1);
        req.setPageSize(PAGE_SIZE);

        // A new client is created on each call, from the hosting activity.
        HttpClient httpClient = HttpClient.create(HttpClientFactory.create(baseActivity));
        HttpRequest httpReq = new AppRequest("https://item.shop.example/manage/item/queryList.html");
        httpReq.setMethod(HttpMethod.Post);
        httpReq.setBody(new JsonRequestBody(req));
        httpClient.execute(httpReq, new ProductListCallback(
                SupplierProductFragment.this,
                baseActivity));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_view_select_or_deselect_all:
                toggleSelectAll();
                break;

            case R.id.text_view_off_product:
                offSelectedProducts();
                break;

            default:
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        // Page, list and adapter are reset before loading because the callback appends, so the new
        // first page replaces the old rows instead of joining them.
        pageNumber = FIRST_PAGE_NO;
        products.clear();
        productAdapter.notifyDataSetChanged();
        loadProducts();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        // pageNumber is left as it is, so the callback appends the next page after the rows
        // already shown.
        loadProducts();
    }

    private void offSelectedProducts() {
        final ArrayList<GetDistributionResponse.PageInfo.DistributionInfo.Product> selectedItems = productAdapter.getSelectedItems();
        offProducts(selectedItems);
    }

    /**
     * Sends one independent off-shelf request per product; an empty list sends none. No loading
     * indicator is shown, and each reply is handled separately by OffProductCallback, so some
     * products can come off while others fail.
     */
    void offProducts(final ArrayList<GetDistributionResponse.PageInfo.DistributionInfo.Product> selectedItems) {
        Account account = App.getInstance().getAccount();
        // Without an account this returns silently, with no toast, unlike loadProducts.
        if (account == null) return;
        long userId = account.getAccountId();
        for (final GetDistributionResponse.PageInfo.DistributionInfo.Product product : selectedItems) {
            DownAwayProductRequest req = new DownAwayProductRequest();
            req.setUserId(userId);
            req.setItemId(product.getId());

            BaseActivity2 baseActivity = getBaseActivity();
            HttpClient httpClient = HttpClient.create(HttpClientFactory.create(baseActivity));
            HttpRequest httpReq = new AppRequest("https://item.shop.example/manage/item/downaway.html");
            httpReq.setMethod(HttpMethod.Post);
            httpReq.setBody(new JsonRequestBody(req));
            httpClient.execute(httpReq, new OffProductCallback(SupplierProductFragment.this, product, baseActivity));
        }
    }

    void removeProductById(long id) {
        // 部分下架
        for (GetDistributionResponse.PageInfo.DistributionInfo.Product p : products) {
            if (p.getId() == id) {
                products.remove(p);
                break;
            }
        }
        // Once the list is empty, the select-all icon goes back to the empty circle, because no
        // rows remain to be selected.
        if (products.size() == 0) {
            Drawable drawable = getBaseActivity().getResources().getDrawable(R.drawable.white_circle);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                selectAllButton.setCompoundDrawables(drawable, null, null, null);
            }
        }
        // Without this call the list view would keep showing the removed row.
        productAdapter.notifyDataSetChanged();
    }

    private void toggleSelectAll() {
        Drawable drawable;
        // Works as a toggle: if every item is already selected it clears them all and shows the
        // empty circle, otherwise it selects all and shows the check icon.
        if (productAdapter.isAllSelected()) {
            productAdapter.clearSelection();
            drawable = getBaseActivity().getResources().getDrawable(R.drawable.white_circle);
        } else {
            productAdapter.selectAll();
            drawable = getBaseActivity().getResources().getDrawable(R.drawable.ic_attention_check_on);
        }
        if (drawable != null) {
            // Bounds are set to the drawable's own minimum size because setCompoundDrawables draws
            // with whatever bounds the drawable already has.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            selectAllButton.setCompoundDrawables(drawable, null, null, null);
        }
    }
}
