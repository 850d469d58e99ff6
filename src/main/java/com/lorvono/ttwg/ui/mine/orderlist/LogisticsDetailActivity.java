/*
 * Shows delivery details for one order passed in the "order" intent extra. onCreate lists the
 * order's product items, collapsed to a short preview with a "read more" view that expands to all
 * items. It then fills the courier name, tracking number, order id and creation time. When both
 * logistics code and serial are present, it posts a trace query whose LogisticsDetailCallback
 * hands results back through onExpressInfoLoaded or onQueryFailed. The prompt view acts as a
 * status line: it shows "querying", "no info" or "failed" text and is hidden once traces arrive.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.NodeInfo;
import com.lorvono.ttwg.bean.request.QueryExpressInfoRequest;
import com.lorvono.ttwg.bean.response.OrderResponse;
import com.lorvono.ttwg.bean.response.QueryExpressInfoResponse;
import com.lorvono.ttwg.lithttp.core.http.data.JsonParser;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.ui.common.WrapContentHeightListView;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;

public class LogisticsDetailActivity extends BaseActivity implements View.OnClickListener {
    
    protected WrapContentHeightListView productList;
    private TextView createTimeView, orderCodeView;
    private TextView readMoreView;
    private ProductItemAdapter itemAdapter;
    private List<OrderResponse.OrderInfo.Order.Supplier.ProductItem> items;
    private OrderResponse.OrderInfo.Order order;
    private TextView companyNameView, serialNumberView;
    private WrapContentHeightListView trackingList;
    private TextView promptView;
    /**
     * Never cleared; each call to showExpressInfo appends its traces to what is already here.
     */
    private ArrayList<NodeInfo> nodes = new ArrayList<NodeInfo>();
    @SuppressWarnings("unused")
    JsonParser traceRequester = new JsonParser();
    /**
     * With 5 items, the first 2 are shown and "read more" is visible; with 2 or fewer, all items
     * are shown and "read more" is hidden.
     */
    private static final int MAX_PREVIEW_ITEMS = 2;

    /** Lets the express query callback hand its result to the activity. */
    static void onExpressInfoLoaded(LogisticsDetailActivity activity, QueryExpressInfoResponse.ExpressInfo expressInfo) {
        activity.showExpressInfo(expressInfo);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_logistics_detail);
        super.onCreate(savedInstanceState);
        
        // The order and its supplier are dereferenced on the next line, so the "order" extra with
        // a supplier must be present when the screen starts.
        order = (OrderResponse.OrderInfo.Order) getIntent().getSerializableExtra("order");
        
        items = order.getSupplier().getItemList();
        // Must run before any click on "read more", since expandItems uses the itemAdapter created
        // here.
        showItems();
        
        fillLogisticsInfo();
        
    }
    
    @Override
    public void initHelpers() {
        super.initHelpers();

    }



    @Override
    public void bindViews() {
        companyNameView = (TextView) findViewById(R.id.text_view_express_delivery_company);
        serialNumberView = (TextView) findViewById(R.id.text_view_express_number);
        trackingList = (WrapContentHeightListView) findViewById(R.id.list_view_order_logistics_tracking);
        promptView = (TextView) findViewById(R.id.text_view_order_logistics_track_prompt);
        productList = (WrapContentHeightListView) findViewById(R.id.list_view_order);
        orderCodeView = (TextView) findViewById(R.id.text_view_order_code);
        createTimeView = (TextView) findViewById(R.id.text_view_order_create_time);
        readMoreView = (TextView) findViewById(R.id.text_view_order_read_more);
        
    }

    @Override
    public void initData() {
        titleBar.setTitle(R.string.title_logistics_detail);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    public void bindListeners() {
        titleBar.setLeftActionClickListener(new LogisticsBackListener(this));
        readMoreView.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_view_order_read_more:
                expandItems();
                break;
            default:
                break;
        }
    }
    
    private void showItems() {
        List<OrderResponse.OrderInfo.Order.Supplier.ProductItem> showItems = new ArrayList<OrderResponse.OrderInfo.Order.Supplier.ProductItem>();
        if(items.size() <= MAX_PREVIEW_ITEMS) {
            // In the short case the adapter gets the same list object as items, not a copy made
            // here.
            showItems = items;
            readMoreView.setVisibility(View.GONE);
        } else {
            // Copies only the first MAX_PREVIEW_ITEMS entries, so the adapter starts with a
            // sublist while items keeps the full list.
            for(int i=0; i<MAX_PREVIEW_ITEMS; i++) {
                showItems.add(items.get(i));
            }
            readMoreView.setVisibility(View.VISIBLE);
        }
        
        itemAdapter = new ProductItemAdapter(this, showItems);
        productList.setAdapter(itemAdapter);
    }
    
    private void expandItems() {
        // Reuses the existing adapter and swaps in the full list rather than building a new
        // adapter.
        itemAdapter.setItems(items);
        readMoreView.setVisibility(View.GONE);
    }
    
    private void fillLogisticsInfo() {
        if(order != null) {
            String expressDeliveryCode = order.getLogisticsCode();
            String expressDeliverySerial = order.getLogisticsSerial();
            companyNameView.setText(order.getLogisticsName());
            serialNumberView.setText(expressDeliverySerial);
            orderCodeView.setText(order.getId() + "");
            
            // The creation time is rendered as year-month-day hour:minute, for example 2-digit
            // hour and minute after the date.
            String date = PriceFormatter.formatDate(order.getCreateTime(), "yyyy-MM-dd HH:mm");
            createTimeView.setText(date);
            
            // The query runs only when both code and serial are non-null; empty strings still
            // trigger a query.
            if (expressDeliverySerial != null && expressDeliveryCode != null) {
                queryExpress(expressDeliveryCode, expressDeliverySerial);
            } else {// 没有物流单号
                showHint(getString(R.string.no_express_info));
            }
        }
    }
    
    private void queryExpress(String expressDeliveryCode, String expressDeliverySerial) {
        // The prompt shows a querying message until showExpressInfo hides it or onQueryFailed
        // replaces it.
        showHint(getString(R.string.query_express_info));
        HttpClient httpClient = HttpClient.create(HttpClientFactory.create(this));
        // A new client is used for each query; the body carries the courier code and tracking
        // number.
        HttpRequest request = new AppRequest("http://api.mall.example/trade/logistics/queryOrderTraces.html");
        request.setMethod(HttpMethod.Post);
        request.setBody(new JsonRequestBody(new QueryExpressInfoRequest(expressDeliveryCode, expressDeliverySerial)));
        
        httpClient.execute(request, new LogisticsDetailCallback(this));
    }
    
    void showExpressInfo(QueryExpressInfoResponse.ExpressInfo expressInfo) {
        // The prompt is hidden first and shown again only if no traces came back.
        hideHint();
        ArrayList<QueryExpressInfoResponse.ExpressInfo.Trace> traces = expressInfo.getTraces();
        // A null or empty trace list is reported three ways: a log line, a toast and the prompt
        // view.
        if (traces == null || traces.size() == 0) {
            Logger.logWithTag("Express", getString(R.string.no_express_info));
            ToastUtils.showToast(LogisticsDetailActivity.this, getString(R.string.no_express_info));
            showHint(getString(R.string.no_express_info));
            return ;
        }
        // Traces are added in reverse: a reply of A, B, C becomes nodes C, B, A.
        for (int i = traces.size() - 1; i >= 0; i--) {
            NodeInfo node = new NodeInfo(traces.get(i).getAcceptStation(), traces.get(i).getAcceptTime());
            nodes.add(node);
        }
        
        // The adapter also receives the express state from the reply along with the nodes.
        ExpressProgressAdapter adapter = new ExpressProgressAdapter(this, nodes, expressInfo.getState());
        trackingList.setAdapter(adapter);
    }
    
    /**
     * Reports a failed query the same three ways as an empty reply: log, toast and prompt text.
     */
    final void onQueryFailed() {
        Logger.logWithTag("Express", getString(R.string.get_express_info_failed));
        ToastUtils.showToast(LogisticsDetailActivity.this, getString(R.string.get_express_info_failed));
        showHint(getString(R.string.get_express_info_failed));
    }
    
    private void showHint(String hintText) {
        promptView.setText(hintText);
        promptView.setVisibility(View.VISIBLE);
    }
    
    private void hideHint() {
        promptView.setVisibility(View.GONE);
    }
}
