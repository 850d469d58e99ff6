/*
 * Binds a list of orders to a two-level expandable list. Each order is a group row with the shop
 * name, a status text and an optional selection check box. Each product item in the order's
 * supplier item list is a child row with a picture, title, price, count and color/size labels,
 * plus order totals and action buttons. The order status picks which single action button is
 * visible. Check box clicks write the selection into the order and call updateSelectionState,
 * which reports to the registered OnSelectionChangeListener. The package-visible helpers near the
 * end open confirm dialogs, or start screens that receive the order at a given position.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.base.util.DensityUtil;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.request.PayRequest;
import com.lorvono.ttwg.bean.response.OrderResponse.OrderInfo;
import com.lorvono.ttwg.bean.response.OrderResponse.OrderInfo.Order.Supplier;
import com.lorvono.ttwg.bean.response.OrderResponse.OrderInfo.Order.Supplier.ProductItem;
import com.lorvono.ttwg.core.cart.CartCountProvider;
import com.lorvono.ttwg.core.social.FileNameHelper;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.ui.dialog.ConfirmDialog;
import com.lorvono.ttwg.ui.holder.ViewFinder;
import com.lorvono.ttwg.ui.pay.AllPayActivity;
import com.qlq.ly.R;

import java.util.ArrayList;

public class OrderListAdapter extends BaseExpandableListAdapter {

    Context context;
    /**
     * Held by reference as passed in. Group positions index this list, and child positions index
     * the matching order's supplier item list.
     */
    ArrayList<OrderInfo.Order> orders;
    CartCountProvider helper;

    /**
     * Read in getGroupView, so a change shows only after group rows are bound again.
     */
    private boolean showCheckBoxes;

    public void setShowCheckBoxes(boolean showCheckBoxes){
        this.showCheckBoxes = showCheckBoxes;
    }

    boolean allSelected;

    public void setAllSelected(boolean allSelected){
        this.allSelected = allSelected;
    }

    /**
     * The order list may be null; getGroupCount then reports zero groups.
     */
    public OrderListAdapter(Context context, ArrayList<OrderInfo.Order> orders) {
        this.context = context;
        helper = new CartCountProvider();
        this.orders = orders;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public int getGroupCount() {
        // A null or empty list gives zero groups, so the list asks for no rows at all.
        return (orders != null && orders.size() > 0) ? orders.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // The child count is the size of the supplier's item list, so every shown order needs a
        // supplier with a non-null item list.
        Supplier supplier = orders.get(groupPosition).getSupplier();

        return supplier.getItemList().size();

    }

    @Override
    public Object getGroup(int groupPosition) {

        return orders.get(groupPosition);

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return orders.get(groupPosition).getSupplier().getItemList().get(childPosition);

    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false: after the list
        // changes, the same id can refer to a different order.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {

        // A recycled row is reused as is; only a fresh row is inflated. Its parts are then looked
        // up through ViewFinder.findCachedView.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.layout_order_list_item_title, null);
        }

        TextView tvShopName = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_shop_name);
        TextView tvOrderStatus = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_order_state);
        CheckBox checkBox = (CheckBox) ViewFinder.findCachedView(convertView, R.id.check_box_all);

        final OrderInfo.Order order = orders.get(groupPosition);

        /**
         * 显示店铺名称。
         */
        Supplier sp = order.getSupplier();
        if (sp != null) {
            String supplierName = sp.getSupplierName();
            tvShopName.setText(supplierName == null ? context.getString(R.string.text_order_shop_name_empty) : supplierName);
        }

        /**
         * 显示商品状态String
         */
        if(order.getOrderStatus() == 6){
            // For status 6, the return status text replaces the order status text. A null text
            // becomes empty so a recycled row does not keep the previous order's label.
            String returnText = order.getReturnStatusText();
            tvOrderStatus.setText(returnText == null ? "" : returnText);
        }else{
            String orderText = order.getOrderStatusText();
            tvOrderStatus.setText(orderText == null ? "" : orderText);
        }

        /**
         * 设置 CheckBox 的显示
         */
        checkBox.setVisibility(showCheckBoxes ? View.VISIBLE : View.GONE);
        // The checked state comes from the order, not the view, so recycled rows show the right
        // state. A new listener is attached on every bind so clicks update the order now at this
        // position.
        checkBox.setChecked(order.isSelected());
        checkBox.setOnClickListener(new OrderCheckBoxListener(this, order));

        return convertView;
    }

    /**
     * 定义接口方法，通知 Adapter 中的选择项状态改变了。
     */
    public interface OnSelectionChangeListener {
        /**
         * Receives true when two or more orders are selected and false otherwise.
         */
        void onSelectionChanged(boolean hasChanged);
    }

    private OnSelectionChangeListener selectionListener;

    /**
     * Does nothing until a listener has been registered.
     */
    private void notifySelectionChanged(boolean hasChanged){
        if(selectionListener != null){
            selectionListener.onSelectionChanged(hasChanged);
        }
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener selectionListener){
        this.selectionListener = selectionListener;
    }

    /**
     * Counts selected orders across the whole list and reports whether the count is at least two.
     * For example, three orders with two selected report true, and one selected reports false.
     * OrderCheckBoxListener calls this after every check box click, so the count is rebuilt from
     * the orders each time.
     */
    public void updateSelectionState() {
        int count = 0;

        for(int i = 0; i < orders.size(); i++){
            if(orders.get(i).isSelected()){
                count++;
            }
        }

        Logger.log("-----------count------------------"+count);

        if(count >= 2){
            notifySelectionChanged(true);
        }else{
            notifySelectionChanged(false);
        }
    }

    /**
     * 根据订单子状态设置显示状态
     */
    private void showOrderSubStatus(OrderInfo.Order order,int orderSubStatus, TextView supplierTxt) {
        // Maps a sub-status code to a label. Code 0 leaves the text unchanged, and each listed
        // code picks a fixed string. Any other code, for example 12, falls through to the default
        // wait-for-buyer text.
        Logger.log("-------showOrderSubStatus----" + orderSubStatus);
        switch (orderSubStatus) {
            case 0:
                break;
            case 1:// 待付款
                supplierTxt.setText(R.string.text_wait_for_pay);
                break;
            case 7: // 正在支付
                supplierTxt.setText(R.string.text_paying);
                break;
            case 2://交易取消
                supplierTxt.setText(R.string.text_trade_cancle);
                break;
            case 3:// 待发货
                supplierTxt.setText(R.string.text_wait_for_deliver);
                break;
            case 4://卖家已发货
                supplierTxt.setText(R.string.text_seller_already_deliver);
                break;
            case 5:// 等待评论
                if (order.getIsComment() == 2) {//已经评论过即为交易完成
                    supplierTxt.setText(R.string.text_trade_finish);
                } else {//未评论的显示状态为等待评论
                    supplierTxt.setText(R.string.text_wait_for_comment);
                }
                break;
            case 15://取消退款
            case 18:
            case 22:
            case 24:
                supplierTxt.setText(R.string.text_cancle_return_money);
                break;
            case 10:
            case 11:
            case 14:
                supplierTxt.setText(R.string.text_wait_seller_handle);
                break;
            case 19:// 退款成功
            case 23:
                supplierTxt.setText(R.string.text_sucess_return_money);
                break;
            case 16:// 平台介入
            case 21:
                supplierTxt.setText(R.string.text_platform_intervene);
                break;
            default:
                supplierTxt.setText(R.string.text_wait_buyer_handle);
                break;
        }

    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {

        // Only a fresh row is inflated. Every part below is set again, because a recycled row
        // still shows the previous item's data.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.layout_order_list_item, null);
        }

        ImageView ivGoodPic = (ImageView) ViewFinder.findCachedView(convertView, R.id.image_view_good_pic);
        TextView tvItemName = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_item_name);
        TextView tvPrice = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_price);
        TextView tvNum = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_num);
        LinearLayout linearLayoutColorSize = (LinearLayout) ViewFinder.findCachedView(convertView,R.id.linear_layout_color_size);

        LinearLayout llFeeInfo = (LinearLayout) ViewFinder.findCachedView(convertView, R.id.linear_layout_balance_item_fee_info);
        LinearLayout llControlButtons = (LinearLayout) ViewFinder.findCachedView(convertView, R.id.linear_layout_control_status);
        TextView tvTotalGood = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_good_length);
        TextView tvTotalPrice = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_total_price);
        TextView tvTotalFreight = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_freight);

        Button buttonPay = (Button) ViewFinder.findCachedView(convertView,R.id.button_pay);
        Button buttonCancelPay = (Button) ViewFinder.findCachedView(convertView,R.id.button_cancel_pay);
        Button buttonVerifyGoods = (Button) ViewFinder.findCachedView(convertView,R.id.button_verify_goods);
        Button buttonCheckLogisticsReceive = (Button) ViewFinder.findCachedView(convertView,R.id.button_check_logistics_receive);
        Button buttonComment = (Button) ViewFinder.findCachedView(convertView,R.id.button_comment);
        Button buttonCheckProgress = (Button) ViewFinder.findCachedView(convertView,R.id.button_check_progress);
        Button buttonCheckLogisticsReturnMoneyGood = (Button) ViewFinder.findCachedView(convertView,R.id.button_check_logistics_return_money_good);
        Button buttonDeleteOrder = (Button) ViewFinder.findCachedView(convertView,R.id.button_delete_order);
        Button buttonCheckProgressReturnMoney = (Button) ViewFinder.findCachedView(convertView,R.id.button_check_progress_return_money);
        Button buttonCheckLogisticsWaitComment = (Button) ViewFinder.findCachedView(convertView,R.id.button_check_logistics_wait_comment);
        Button buttonCheckLogisticsAlreadyComment = (Button) ViewFinder.findCachedView(convertView,R.id.button_check_logistics_already_comment);
        Button buttonDeleteOrderHasLogistics = (Button) ViewFinder.findCachedView(convertView,R.id.button_delete_order_has_logistics);
        Button buttonCheckLogisticsCloseTradeHasLogistics = (Button) ViewFinder.findCachedView(convertView,R.id.button_check_logistics_close_trade_has_logistics);


        // 显示合计费用
        if (isLastChild) {
            // The totals block appears only on an order's last child, so the totals show once,
            // under all of that order's items.
            llFeeInfo.setVisibility(View.VISIBLE);
        } else {

            llFeeInfo.setVisibility(View.GONE);
        }

        // 显示按钮控件
        OrderInfo.Order order = orders.get(groupPosition);
        // The status picks one button index for showControlButtons. Status 1 shows index 0, 4
        // shows 1, and 5 or 8 shows 2 when isComment is 0 or 1, or 6 when it is 2. Status 6 shows
        // 3 with a logistics serial or 5 without, and 2 shows 7 with a serial or 4 without.
        // Statuses 3 and 7 pass 8 to hide all buttons. Any other status or isComment value makes
        // no call, so the buttons keep the visibility the bound view already had.
        int status = order.getOrderStatus();
        if(status == 1 ){//未支付。
            showControlButtons(0,llControlButtons);
        }else if(status == 7){//正在支付。
            showControlButtons(8,llControlButtons);
        }else if(status == 3){//待发货
            showControlButtons(8,llControlButtons);
        }else if(status == 4){//卖家已发货
            showControlButtons(1,llControlButtons);
        }else if((status == 5) || (status == 8)){
            if((order.getIsComment() == 1) || (order.getIsComment() == 0) ){
                showControlButtons(2,llControlButtons);
            }else if(order.getIsComment() == 2){//交易成功

                showControlButtons(6,llControlButtons);
            }
        }else if(status == 6){//退款
            if(!TextUtils.isEmpty(order.getLogisticsSerial())){//具备物流信息
                showControlButtons(3,llControlButtons);
            }else{//没有物流信息
                showControlButtons(5,llControlButtons);
            }
        }else if(status ==2){//交易关闭

            if(!TextUtils.isEmpty(order.getLogisticsSerial())){//具备物流信息
                showControlButtons(7,llControlButtons);
            }else{//没有物流信息
                showControlButtons(4,llControlButtons);
            }
        }


        // 设置数据
        ProductItem item = (ProductItem) orders.get(groupPosition).getSupplier().getItemList().get(childPosition);

        // 商品图片
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            // A non-empty URL is passed through FileNameHelper.appendSuffixBeforeExtension with
            // "140X140" and then loaded, with the product placeholder as fallback. A null or empty
            // URL shows the placeholder directly.
            ImageLoader.getInstance(context).DisplayImage(
                    FileNameHelper.appendSuffixBeforeExtension(item.getImgUrl(), "140X140"), ivGoodPic,
                    R.drawable.ic_ttwg_product, false);
        } else {
            ivGoodPic.setImageResource(R.drawable.ic_ttwg_product);
        }

        tvItemName.setText(item.getTitle());
        // The raw SKU price is formatted by PriceFormatter before it fills the text_price
        // template; the count fills text_x_num unformatted.
        String actualPrice = PriceFormatter.format(item.getSkuPrice());
        tvPrice.setText(context.getString(R.string.text_price, actualPrice));
        tvNum.setText(context.getString(R.string.text_x_num, item.getSkuNum()));

        /*
         * 颜色，尺码
         */
        String skuText = item.getSkuText();

        // Braces are stripped, then the text is split on commas, one label per part; for example
        // "{red,XL}" becomes "red" and "XL", each with a 5dp left margin. The container is
        // cleared first because a recycled row still holds the previous item's labels.
        linearLayoutColorSize.removeAllViews();
        // A null sku text leaves the container empty after the clearing above.
        if (skuText != null) {

            Logger.log("-----------sku----------"+skuText);

            skuText = skuText.replace("{", "");
            skuText = skuText.replace("}", "");

            // When no comma is present, split returns the whole string as one part, so "{red}"
            // gives the single label "red" and an empty string gives one empty label.
            String[] color_size = skuText.split(",");
            for (int index = 0; index < color_size.length; index++) {
                TextView textView = new TextView(context);
                textView.setText(color_size[index]);
                LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // The 5dp left margin is converted to pixels through DensityUtil, so label spacing
                // follows screen density.
                layoutParams.setMargins(DensityUtil.dip2px(context,5.0F), 0, 0, 0);
                textView.setTextColor(context.getResources().getColor(R.color.color_b8b8b8));
                textView.setLayoutParams(layoutParams);
                linearLayoutColorSize.addView(textView);
            }

        }

        // 合计费用
        tvTotalGood.setText(context.getString(R.string.text_total_good, orders.get(groupPosition).getSupplier().getSkuTotalNum()));
        // The pay total and freight are order-level amounts, formatted by PriceFormatter. They are
        // set on every child but visible only where the totals block is shown.
        tvTotalPrice.setText(context.getString(R.string.text_total_price, PriceFormatter.format(orders.get(groupPosition).getAmountPayTotal())));
        tvTotalFreight.setText(context.getString(R.string.text_freight_2, PriceFormatter.format(orders.get(groupPosition).getAmountCargoTotal())));

        //  订单内商品点击事件。
        convertView.setOnClickListener(new GroupClickListener(this, groupPosition));

        // Every button gets a new listener built from this adapter and the group position, so a
        // recycled row acts on the order now bound to it. Some listener types serve two buttons:
        // ItemClickListener, OrderButtonClickListener and DetailClickListener each appear twice.
        buttonPay.setOnClickListener(new PayClickListener(this, groupPosition));

        buttonCancelPay.setOnClickListener(new CancelClickListener(this, groupPosition));

        buttonCheckLogisticsReceive.setOnClickListener(new ItemClickListener(this, groupPosition));

        buttonVerifyGoods.setOnClickListener(new PayOrderClickListener(this, groupPosition));

        buttonComment.setOnClickListener(new FooterClickListener(this, groupPosition));

        buttonCheckProgress.setOnClickListener(new HeaderClickListener(this, groupPosition));

        buttonCheckLogisticsReturnMoneyGood.setOnClickListener(new ItemClickListener(this, groupPosition));

        buttonDeleteOrder.setOnClickListener(new OrderButtonClickListener(this, groupPosition));

        buttonCheckProgressReturnMoney.setOnClickListener(new ActionClickListener(this, groupPosition));

        buttonCheckLogisticsWaitComment.setOnClickListener(new DetailClickListener(this, groupPosition));

        buttonCheckLogisticsAlreadyComment.setOnClickListener(new RefundClickListener(this, groupPosition));

        buttonDeleteOrderHasLogistics.setOnClickListener(new OrderButtonClickListener(this, groupPosition));

        buttonCheckLogisticsCloseTradeHasLogistics.setOnClickListener(new DetailClickListener(this, groupPosition));

        return convertView;
    }

    /**
     * Asks for confirmation before deleting the order at the given position. The confirm listener
     * gets this adapter and the position, and the dialog's cancel listener is handed the dialog
     * itself.
     */
    void showDeleteOrderDialog(final int position){
        ConfirmDialog d = new ConfirmDialog(context);

        d.setTitleText(context.getString(R.string.text_delete_order_reminder));
        d.setCancelText(context.getString(R.string.text_cancel));
        d.setConfirmText(context.getString(R.string.text_confirm));
        d.setCanceledOnTouchOutside(true);

        d.setConfirmListener(new DeleteOrderConfirmListener(this, position));
        d.setOnCancelListener(new DismissOnCancelListener(this, d));

        d.show();

    }

    /**
     * Builds a PayRequest for one order: the amount is the order's pay total, and the id list
     * holds only this order's id. The body joins user id, order id and create time with
     * underscores; for example, user 5, order 12 and time 1000 give "5_12_1000". The request is
     * passed to AllPayActivity under the extra key "key_pay_request".
     */
    void payOrder(int i) {
        OrderInfo.Order order = orders.get(i);
        PayRequest request = new PayRequest();
        request.setPayAmount(order.getAmountPayTotal());
        ArrayList<Long> oId = new ArrayList<>();
        oId.add(order.getId());
        request.setOrderIds(oId);
        request.setBody(order.getUserId() + "_" + order.getId() + "_" + order.getCreateTime());
        Intent intent = new Intent(context, AllPayActivity.class);
        intent.putExtra("key_pay_request", request);
        context.startActivity(intent);
    }

    /**
     * Follows the same dialog setup as the delete dialog, but with the cancel-purchase title. The
     * confirm listener also receives the dialog along with the position.
     */
    void showCancelOrderDialog(final int position){
        ConfirmDialog d = new ConfirmDialog(context);

        d.setCancelText(context.getString(R.string.text_cancel));
        d.setConfirmText(context.getString(R.string.text_confirm));
        d.setTitleText(context.getString(R.string.text_cancel_buy_the_baby));
        d.setCanceledOnTouchOutside(true);

        d.setConfirmListener(new CancelOrderConfirmListener(this, position, d));
        d.setCancelListener(new DismissOnConfirmListener(this, d));

        d.show();
    }

    /** 查看物流详情 */
    final void openLogisticsDetail(int i) {
        // Each screen opener puts the whole Order under the extra key "order", which the language
        // only allows if Order is Serializable or Parcelable.
        Intent intent = new Intent(context, LogisticsDetailActivity.class);
        intent.putExtra("order", orders.get(i));
        context.startActivity(intent);
    }

    /** 退款 */
    private void openOrderReturn(int i) {
        Intent intent = new Intent(context, OrderReturnActivity.class);
        intent.putExtra("order", orders.get(i));
        context.startActivity(intent);
    }

    /** 查看退款进度 */
    final void openReturnProgress(int i){
        // Both status values are logged before the order is handed to the return progress screen.
        Intent intent = new Intent(context,OrderReturnProgressActivity.class);
        OrderInfo.Order order = orders.get(i);
        Logger.log("-----OrderSta-----"+orders.get(i).getOrderStatus()+"---Return---"+orders.get(i).getReturnStatus());
        intent.putExtra("order", order);
        context.startActivity(intent);
    }

    /** 订单评论 */
    final void openOrderComment(int i) {
        Intent intent = new Intent(context, OrderCommentActivity.class);
        intent.putExtra("order", orders.get(i));
        context.startActivity(intent);
    }

    /**
     * The order id is passed in separately from the position, and both, together with the dialog,
     * go to VerifyGoodConfirmListener.
     */
    void showVerifyGoodsDialog(final long id,final int position){

        ConfirmDialog d = new ConfirmDialog(context);

        d.setCancelText(context.getString(R.string.text_cancel));
        d.setConfirmText(context.getString(R.string.text_confirm));
        d.setTitleText(context.getString(R.string.text_verify_goods_now));
        d.setCanceledOnTouchOutside(true);

        d.setConfirmListener(new VerifyGoodConfirmListener(this, id, position, d));
        d.setCancelListener(new DismissOnCancelConfirmListener(this, d));
        d.show();
    }

    /** 订单详情 */
    final void openOrderDetail(int i) {

        Intent intent = new Intent(context,OrderDetailActivity.class);
        intent.putExtra("order",orders.get(i));
        context.startActivity(intent);

    }

    /**
     * Makes the child at index num visible and every other child gone, so at most one action
     * button shows. Any num outside 0 to childCount minus 1 hides all of them.
     */
    private void showControlButtons(int num,LinearLayout llControlButtons){

        int childCount = llControlButtons.getChildCount();

        // With 8 no child index matches, so every child in the container is hidden.
        if(num == 8){
            num = -1;
        }

        for(int i = 0;i < childCount; i++){
            if(i == num){
                llControlButtons.getChildAt(i).setVisibility(View.VISIBLE);
            }else{
                llControlButtons.getChildAt(i).setVisibility(View.GONE);
            }
        }

    }
}
