/*
 * Collects a comment for each product of one order plus two shop ratings, then submits them. The
 * order comes from the "order" intent extra in initData and feeds ProductItemsCommentView with the
 * supplier's items. Seller-attitude and delivery-speed rating bars have their own change
 * listeners. Submitting gathers the per-goods comments and both ratings, shows a loading state,
 * and passes everything to CommentSubmitter with an OrderCommentCallback for the reply.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorvono.ttwg.bean.common.GoodsComment;
import com.lorvono.ttwg.bean.response.OrderResponse;
import com.lorvono.ttwg.core.comment.CommentSubmitter;
import com.lorvono.ttwg.ui.BaseActivity;
import com.qlq.ly.R;

import java.util.HashMap;
import java.util.List;

/**
 * 订单评价
 */
public class OrderCommentActivity extends BaseActivity implements View.OnClickListener {
    
    RatingBar sellerAttitudeBar, deliverySpeedBar;
    TextView sellerAttitudeText, deliverySpeedText;
    private Button submitButton;
    private OrderResponse.OrderInfo.Order order;
    private ProductItemsCommentView itemsCommentView;
    private static final int MAX_RATING_ITEMS = 3;
    private CommentSubmitter commentService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_order_comment);
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void initHelpers() {
        super.initHelpers();
        // The submitter is created here, bound to this activity, and is used only in
        // submitComment.
        commentService = new CommentSubmitter(this);
    }
    
    @Override
    public void bindViews() {
        sellerAttitudeBar = (RatingBar) findViewById(R.id.ratingbar_seller_attitude);
        deliverySpeedBar = (RatingBar) findViewById(R.id.ratingbar_delivery_speed);
        submitButton = (Button) findViewById(R.id.button_submit_comment);
        deliverySpeedText = (TextView) findViewById(R.id.text_view_delivery_speed);
        sellerAttitudeText = (TextView) findViewById(R.id.text_view_seller_attitude);
        itemsCommentView = (ProductItemsCommentView) findViewById(R.id.product_items_comment_view);
    }
    
    @Override
    public void initData() {
        titleBar.setTitle(R.string.title_order_comment);
        
        // The order is read in initData, so bindItems and submitComment depend on initData having
        // run first.
        order = (OrderResponse.OrderInfo.Order) getIntent().getSerializableExtra("order");
        bindItems();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    public void bindListeners() {
        titleBar.setLeftActionClickListener(new OrderCommentBackListener(this));
        submitButton.setOnClickListener(this);
        sellerAttitudeBar.setOnRatingBarChangeListener(new OrderCommentRatingListener(this));
        deliverySpeedBar.setOnRatingBarChangeListener(new OrderCommentLogisticsRatingListener(this));
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_submit_comment:
                submitComment();
                break;
            default:
                break;
        }
    }
    
    private void submitComment() {
        // One GoodsComment per product, as collected by the comment view and keyed by string.
        HashMap<String, GoodsComment> comments = itemsCommentView.getGoodsComment();
        // The cast drops any fraction, so a rating of 3.5 is sent as 3.
        int attitudeRank = (int)sellerAttitudeBar.getRating();
        int speedRank = (int)deliverySpeedBar.getRating();
        
        OrderCommentCallback callback = new OrderCommentCallback(this);
        // Loading is shown before the request is handed off; the submitter and callback take over
        // from here.
        showLoading();
        commentService.submitComment(comments, order, attitudeRank, speedRank, callback);
    }

    private void bindItems() {
        OrderResponse.OrderInfo.Order.Supplier supplier = order.getSupplier();
        // If the order has no supplier, null is passed to the comment view instead of an item
        // list.
        List<OrderResponse.OrderInfo.Order.Supplier.ProductItem> items = supplier != null ? supplier.getItemList() : null;
        itemsCommentView.setData(items);
    }
}
