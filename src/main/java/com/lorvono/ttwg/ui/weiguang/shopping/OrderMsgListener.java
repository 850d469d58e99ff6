/*
 * Copies each change of an order's message-to-seller text into the OrderInfo at the fixed position
 * in orderInfoList. Each change replaces the previous text, so the order data always holds the
 * latest message.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import com.lorvono.ttwg.bean.common.OrderInfo;
import com.lorvono.ttwg.ui.common.TextLengthWatcher;

class OrderMsgListener implements TextLengthWatcher.TextChangeCallback {
    final CheckoutOrderView orderView;
    final int position;

    OrderMsgListener(CheckoutOrderView orderView, int position) {
        this.orderView = orderView;
        this.position = position;
    }

    @Override
    public void onTextChange(String txt) {
        OrderInfo orderInfo = orderView.orderInfoList.get(position);
        orderInfo.setMsg2Seller(txt);
    }
}
