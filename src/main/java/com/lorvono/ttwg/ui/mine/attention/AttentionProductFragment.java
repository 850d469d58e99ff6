/*
 * Shows the signed-in user's collected products in a pull-to-refresh swipe list, loading them page
 * by page from the server and supporting single and batch deletion. setupViews builds the list and
 * adapter, starts the first load and sets the empty view. ProductListCallback appends each page to
 * the shared products list, which the adapter, the click listeners and the delete callbacks all
 * read or change. Pulling down resets to page one and clears the rows, while pulling up moves to
 * the next page only while it stays within totalPage. Edit-mode and select-all calls from
 * MyAttentionActivity are passed to the adapter, and selected rows are deleted in one comma-joined
 * request.
 */
package com.lorvono.ttwg.ui.mine.attention;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lorvono.ttwg.App;
import com.lorvono.ttwg.MainActivity;
import com.lorvono.ttwg.core.comment.CommentTaskBase;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.response.AttentionProductResponse.Data.ProductAttention;
import com.lorvono.ttwg.core.social.CollectManager;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.BaseFragment;
import com.lorvono.ttwg.ui.common.Pull2RefreshSwipeMenuListView;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenuListView;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: AttentionProductFragment
 * @Description: 宝贝收藏的fragment
 */
public class AttentionProductFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<SwipeMenuListView>, AttentionShopView{


    /**
     * 初始页码
     */
    private static final int INITIAL_PAGE = 1;

    /**
     * 第一页
     */
    private static final int FIRST_PAGE = 1;

    /**
     * 每页大小
     */
    private static final int PAGE_SIZE = 10;

    /**
     * 起始下标
     */
    private static final int START_INDEX = 0;
    /**
     * Page to request next from the server; starts at 1 and goes back to FIRST_PAGE on every
     * pull-down.
     */
    private int pageNo = INITIAL_PAGE;

    Pull2RefreshSwipeMenuListView listView; //列表view
    AttentionProductAdapter adapter;
    /**
     * Shared backing list: the adapter shows it, ProductListCallback appends to it and the delete
     * callbacks remove from it, and each change is followed by notifyDataSetChanged so the list
     * redraws.
     */
    ArrayList<ProductAttention> products = new ArrayList<ProductAttention>(); //收藏的产品数据
    /**
     * Starts at START_INDEX - 1 = -1, so before any page has loaded a pull-up turns pageNo 1 into
     * 2, fails 2 <= -1, rolls back to 1 and shows the no-more toast instead of sending a request.
     */
    int totalPage = START_INDEX - 1;
    /**
     * Stored by setSelectionChangedListener; BatchDeleteCallback calls it after a successful batch
     * delete to put the activity back in normal mode.
     */
    AttentionShopView.SelectionChangedListener batchCallback;

    private LinearLayout emptyLayout; //空数据的布局
    private TextView tipView;
    private Button shoppingButton; //立即逛逛

    /**
     * Created in initData and shared by ProductListCallback, BatchDeleteCallback and
     * DeleteCollectCallback to parse response JSON into beans.
     */
    CommentTaskBase jsonParser; //json解析

    @Override
    public void onRetry() {

    }

    @Override
    public void onEvent(int eventType, Object data) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is assigned before delegating to super; bindViews looks up every view from
        // rootView.
        rootView  = inflater.inflate(R.layout.fragment_attention_product, null);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        jsonParser = new CommentTaskBase();
    }

    @Override
    public void bindViews() {
        listView = (Pull2RefreshSwipeMenuListView) rootView.findViewById(R.id.swipe_menu_list_view_attention_product);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.linear_layout_list_empty);
        tipView = (TextView) rootView.findViewById(R.id.text_view_tip);
        shoppingButton = (Button) rootView.findViewById(R.id.button_start_shopping);
    }

    @Override
    public void setupViews() {
        // Order matters: initListView creates adapter, which ProductListCallback and
        // onPullDownToRefresh then notify.
        initListView();
        loadProducts();
        listView.setEmptyView(emptyLayout);
    }


    public ArrayList<ProductAttention> getProducts() {
        return products;
    }

    /**
     * 网络请求加载商品收藏数据
     */
    private void loadProducts() {
        // Without an account there is no user id to query, so the else branch shows a toast and
        // the empty tip and ends the refresh without sending a request.
        Account account = App.getInstance().getAccount();
        if(account != null){
            getBaseActivity().showLoading();
            long userId = account.getAccountId();
            HttpClient httpClient = HttpClient.create(HttpClientFactory.create(getBaseActivity()));
            AppRequest appRequest = new AppRequest("http://collect.shop.example/collect/item/findItemCollects.html");
            Map<String, String> param = new LinkedHashMap<String,String>();
            // All parameters are sent as strings: pageNo is the page being asked for and
            // maxPageCount is PAGE_SIZE, 10 rows per page.
            param.put("userId", userId + "");
            param.put("pageNo", pageNo + "");
            param.put("maxPageCount", PAGE_SIZE + "");
            appRequest.setParams(param);
            //设置post请求
            appRequest.setMethod(HttpMethod.Post);
            //加载商品收藏列表
            httpClient.execute(appRequest, new ProductListCallback(this));
        } else{
            ToastUtils.showToastRes(getBaseActivity(), R.string.toast_no_login);
            showTip(getBaseActivity().getString(R.string.text_no_attention_product));
            // Ends any pull gesture that started this load, because no callback will run to do it.
            listView.onRefreshComplete();
        }
    }

    /**
     * 显示文字提示
     */
    void showTip(String tip){
        tipView.setText(tip);
    }

    /**
     * 初始化列表view
     */
    private void initListView() {
        DeleteMenuCreator swipeMenuCreator = new DeleteMenuCreator(AttentionProductFragment.this);
        //需要设置为都可以上下拉
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.getRefreshableView().setMenuCreator(swipeMenuCreator);
        SwipeMenuListView menuListView = listView.getRefreshableView();
        // Rows open their swipe menu on a leftward swipe; DeleteMenuCreator supplies its single
        // delete item.
        menuListView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        // The adapter is given the shared products list; AdapterSelectionListener reports each
        // selection change back to the activity's select-all box.
        adapter = new AttentionProductAdapter(getBaseActivity(), products, new AdapterSelectionListener(AttentionProductFragment.this));
        listView.setAdapter(adapter);
    }

    /**
     * 设置事件监听
     */
    @Override
    public void bindListeners() {
        // Swipe-menu clicks delete one collection, row clicks open the product page, and the
        // shopping button on the empty layout opens MainActivity.
        listView.getRefreshableView().setOnMenuItemClickListener(new MenuItemClickListener(AttentionProductFragment.this));
        shoppingButton.setOnClickListener(new ShoppingClickListener(AttentionProductFragment.this));
        listView.setOnRefreshListener(this);
        listView.getRefreshableView().setOnItemClickListener(new ItemClickListener(AttentionProductFragment.this));
    }

    /**
     * 去逛逛
     */
    final void goToShopping() {
        Intent intent = new Intent(getBaseActivity(), MainActivity.class);
        intent.putExtra("key_intent_which_fragment", 0);
        startActivity(intent);
    }


    @Override
    public void onLoadFinished() {

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        // The rows are cleared at once, and the adapter is told so at once.
        pageNo = FIRST_PAGE;
        // Clearing before the request makes the page-one results replace the old rows;
        // ProductListCallback only ever appends.
        products.clear();
        adapter.notifyDataSetChanged();
        loadProducts();
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        // Example: with totalPage 3 and pageNo 3, pageNo becomes 4, fails the check, is rolled
        // back to 3 and the no-more toast shows; with pageNo 2 it becomes 3 and that page is
        // requested.
        pageNo++;
        if(pageNo <= totalPage){
            loadProducts();
        }else {
            pageNo--;
            // Posted to the list's message queue, so the toast and onRefreshComplete run after
            // this listener call returns.
            listView.post(new NoMoreRunnable(AttentionProductFragment.this));
        }
    }

    /**
     * 批量操作设置为可选择ui
     */
    @Override
    public void enterEditMode() {
        // adapter stays null until initListView runs in setupViews, so calls that reach here
        // earlier from the activity do nothing.
        if(adapter != null){
            // true rebuilds the rows in selectable form; exitEditMode passes false to go back.
            adapter.rebuildAndNotify(true);
        }
    }

    /**
     * 批量操作取消为不可选择ui
     */
    @Override
    public void exitEditMode() {
        if(adapter != null){
            adapter.rebuildAndNotify(false);
        }
    }

    /**
     * 全选
     */
    @Override
    public void checkAll() {
        if(adapter != null){
            adapter.selectAll();
        }
    }

    /**
     * 取消全选
     */
    @Override
    public void uncheckAll() {
        if(adapter != null){
            adapter.clearSelection();
        }
    }

    /**
     * 批量删除
     */
    @Override
    public void setSelectionChangedListener(SelectionChangedListener selectionChangedListener) {
        // Besides storing the callback, this starts the batch delete of the currently selected
        // rows.
        this.batchCallback = selectionChangedListener;
        // With nothing selected no request is sent and batchCallback is never called, so the
        // activity stays in edit mode.
        List list = adapter.getSelectedItems();
        //不为空再去批量删除
        if(list != null && list.size() != 0){
            // Joins ids with commas and no trailing comma, e.g. ids 5, 8, 13 give "5,8,13";
            // BatchDeleteCallback splits this same string to find the rows to remove.
            StringBuffer ids = new StringBuffer();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ProductAttention product = (ProductAttention) list.get(i);
                if(i < size - 1){
                    ids.append(product.getId());
                    ids.append(",");
                }else {
                    ids.append(product.getId());
                }
            }
            batchDelete(ids.toString());
        }
    }

    /**
     * 单个删除
     */
    void deleteCollect(long id){
        // DeleteCollectCallback hides this loading indicator on both success and failure.
        getBaseActivity().showLoading();
        // The id goes to the callback too, so on success it can find and remove the matching row
        // from products.
        CollectManager.getInstance(getBaseActivity()).deleteProductCollect(id, new DeleteCollectCallback(AttentionProductFragment.this, id));
    }

    /**
     * 根据ids批量删除
     */
    private void batchDelete(String ids){
        // BatchDeleteCallback.onFinish hides this indicator whatever the outcome.
        getBaseActivity().showLoading();
        HttpClient httpClient = HttpClient.create(HttpClientFactory.create(getBaseActivity()));
        AppRequest appRequest = new AppRequest("http://collect.shop.example/collect/item/batDelItemCollect.html");
        appRequest.setMethod(HttpMethod.Post);
        Map<String, String> params = new LinkedHashMap<String,String>();
        params.put("ids", ids);
        appRequest.setParams(params);
        // ids is handed to the callback as well, so the same rows can be removed locally once the
        // server reports success.
        httpClient.execute(appRequest, new BatchDeleteCallback(AttentionProductFragment.this, ids));
        // This check runs right after the request is sent and before any rows are removed, so it
        // only shows the tip when products was already empty.
        if(products.size() == 0){
            showTip(getBaseActivity().getString(R.string.text_no_attention_product));
        }
    }
}
