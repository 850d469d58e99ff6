/*
 * Lists the current account's distribution records with paging, multi-select and a swipe action,
 * and asks the server to batch delete the chosen ones. loadDistribution fetches pages, and
 * FetchDistributionCallback appends them to distributionList and advances pageNo. refreshList
 * resets both and starts again from the first page. The adapter wraps distributionList, so
 * callbacks only call notifyDataSetChanged. The off button and the swipe menu both lead to
 * batchDelete, and DeleteDistributionCallback reloads the list after a successful delete.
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
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.response.GetDistributionResponse.PageInfo.DistributionInfo;
import com.lorvono.ttwg.bean.response.Product;
import com.lorvono.ttwg.core.SimpleJsonParser;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.lorvono.ttwg.ui.BaseActivity2;
import com.lorvono.ttwg.ui.BaseFragment;
import com.lorvono.ttwg.ui.common.Pull2RefreshSwipeMenuListView;
import com.lorvono.ttwg.ui.weiguang.product.ProductActivity;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenuCreator;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenuListView;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ShopProductFragment extends BaseFragment implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2<SwipeMenuListView> {
    /**
     * Created in createParser; both request callbacks parse replies with it.
     */
    SimpleJsonParser jsonParser;
    Pull2RefreshSwipeMenuListView listView;
    TextView selectAllButton;
    TextView offProductButton;
    private View emptyView;
    private static final int DEFAULT_PAGE_NO = 0;
    /**
     * Number of records asked for per page, sent as maxPageCount.
     */
    private static final int PAGE_SIZE = 10;
    private static final int DEFAULT_OFFSET = 0;
    /**
     * Counts pages already loaded, while the request asks for pageNo + 1, so the starting value 0
     * requests page 1.
     */
    int pageNo = DEFAULT_PAGE_NO;
    /**
     * This is the same list instance the adapter reads. It is only cleared and appended to, never
     * replaced, so the adapter keeps seeing its contents.
     */
    ArrayList<DistributionInfo> distributionList = new ArrayList<>();
    DistributionInfoAdapter adapter;
    /**
     * Cleared by the first empty page so that this page shows no no-more toast; refreshList does
     * not set it back.
     */
    boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop_product, null);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onFragmentStart() {

    }

    @Override
    public void onFragmentStop() {

    }

    @Override
    public void onEvent(int what, Object event) {

    }

    @Override
    public void createParser() {
        jsonParser = new SimpleJsonParser();
    }

    @Override
    public void findViews() {
        listView = (Pull2RefreshSwipeMenuListView) rootView
                .findViewById(R.id.swipe_menu_list_view_distribution_info);
        offProductButton = (TextView) rootView
                .findViewById(R.id.text_view_off_product);
        selectAllButton = (TextView) rootView
                .findViewById(R.id.text_view_select_or_deselect_all);
        emptyView = rootView.findViewById(R.id.frame_layout_order_list_empty);
    }

    @Override
    public void setupViews() {
        // SelectionChangeListener updates the bottom bar each time a row's box is toggled.
        adapter = new DistributionInfoAdapter(getBaseActivity(), distributionList, new SelectionChangeListener(this));
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
        // BOTH enables pull down to reload from the start and pull up to fetch the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        setupSwipeMenu();
    }

    @Override
    public void setListeners() {
        selectAllButton.setOnClickListener(this);
        offProductButton.setOnClickListener(this);
        listView.getRefreshableView()
                .setOnMenuItemClickListener(new SwipeMenuItemClickListener(this));
        // ProductItemClickListener subtracts one from the list position before calling
        // openProductDetail.
        listView.getRefreshableView().setOnItemClickListener(new ProductItemClickListener(this));
        listView.setOnRefreshListener(this);
    }

    /**
     * position must index distributionList. The detail screen receives a Product that carries only
     * the record's item id and item user id, under key_product.
     */
    void openProductDetail(int position) {
        Intent intent = new Intent(getBaseActivity(), ProductActivity.class);
        DistributionInfo info = distributionList.get(position);
        Product product = new Product();
        product.setProductId(info.getItemId());
        product.setUserId(info.getItemUserId());
        Logger.logWithTag("gotoProductDetail", "product-->" + product.toString());
        intent.putExtra("key_product", product);
        startActivity(intent);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first page is requested on attach with pageNo still 0.
        loadDistribution();
    }

    private void setupSwipeMenu() {
        BaseActivity2 activity = getBaseActivity();
        SwipeMenuCreator creator = new DeleteMenuCreator(this, activity);
        listView.getRefreshableView().setMenuCreator(creator);
        // Only a left swipe opens the menu built by DeleteMenuCreator.
        listView.getRefreshableView().setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
    }

    /**
     * 加载分销商
     */
    public void loadDistribution() {
        Account account = App.getInstance().getAccount();
        // Without an account only a toast is shown and no request is sent.
        if (account == null) {
            ToastUtils.showToastRes(getBaseActivity(), R.string.toast_no_login);
        } else {
            getBaseActivity().showLoading();
            BaseActivity2 activity = getBaseActivity();
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", "" + account.getAccountId());
            // For example, after two loaded pages pageNo is 2, so page 3 with up to 10 records is
            // requested.
            params.put("pageNo", "" + (pageNo + 1));
            params.put("maxPageCount", "" + PAGE_SIZE);
            com.lorvono.ttwg.lithttp.core.http.client.HttpClient client = com.lorvono.ttwg.lithttp.core.http.client.HttpClient.create(
                    HttpClientFactory.create(activity));
            HttpRequest request = new AppRequest("http://api.example/front/distrib/agent/findDistribUser.html");
            request.setMethod(HttpMethod.Post);
            request.setParams(params);
            // The callback appends the page, advances pageNo and hides the loading view shown
            // above.
            HttpResponseCallback callback = new FetchDistributionCallback(this, activity);
            client.execute(request, callback);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id between the two bottom-bar buttons.
        switch (v.getId()) {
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
        // Pull down starts over from the first page, while pull up adds the next one.
        refreshList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        loadDistribution();
    }

    final void refreshList() {
        // The list and the counter are reset, and the adapter notified, before the new request.
        // The first page therefore replaces the old rows instead of being appended to them.
        pageNo = 0;
        distributionList.clear();
        adapter.notifyDataSetChanged();
        // The select-all icon goes back to the empty circle, since no loaded rows remain.
        Drawable drawable = getBaseActivity().getResources().getDrawable(R.drawable.white_circle);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            selectAllButton.setCompoundDrawables(drawable, null, null, null);
        }
        loadDistribution();
    }

    private void offSelectedProducts() {
        // Collects the checked records from the adapter's checkedStates.
        ArrayList<DistributionInfo> products = adapter.getSelectedItems();
        batchDelete(products);
    }

    /*
     * 批量删除产品
     */
    void batchDelete(ArrayList<DistributionInfo> distributionInfos) {
        // A null or empty selection sends nothing.
        if (distributionInfos == null || distributionInfos.size() == 0) {
            return;
        }
        //批量删除接口
        StringBuilder ids = new StringBuilder();
        // Ids are joined with commas, so records with ids 5, 8 and 9 are sent as 5,8,9.
        for (DistributionInfo info : distributionInfos) {
            ids.append(info.getId());
            ids.append(",");
        }
        if (ids.length() > 0) {
            //删除最后一个逗号
            ids.deleteCharAt(ids.length() - 1);
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("ids", ids.toString());
        BaseActivity2 activity = getBaseActivity();
        com.lorvono.ttwg.lithttp.core.http.client.HttpClient client = com.lorvono.ttwg.lithttp.core.http.client.HttpClient.create(
                HttpClientFactory.create(activity));
        HttpRequest request = new AppRequest("http://api.example/front/distrib/agent/batchDeleteItemDistrib.html");
        request.setMethod(HttpMethod.Post);
        request.setParams(params);
        // After a successful delete the callback calls refreshList, which reloads from the first
        // page.
        HttpResponseCallback callback = new DeleteDistributionCallback(this, activity);
        client.execute(request, callback);

    }

    private void toggleSelectAll() {
        Drawable drawable = null;
        // Works as a toggle: when every row is checked it clears them all, otherwise it checks all
        // of them, and the icon follows the new state.
        if (adapter.isAllSelected()) {
            adapter.clearSelection();
            drawable = getBaseActivity().getResources().getDrawable(R.drawable.white_circle);
        } else {
            adapter.selectAll();
            drawable = getBaseActivity().getResources().getDrawable(R.drawable.ic_attention_check_on);
        }
        // setCompoundDrawables needs the bounds set first, or the icon would not be drawn at its
        // natural size.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            selectAllButton.setCompoundDrawables(drawable, null, null, null);
        }

    }
}
