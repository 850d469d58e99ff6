/*
 * Copies each change of an order's invoice-title text into the OrderInfo at the fixed position in
 * the view's orderInfoList. The list therefore always holds the latest title typed for that order.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import com.lorvono.ttwg.bean.common.OrderInfo;
import com.lorvono.ttwg.ui.common.TextLengthWatcher;

class InvoiceTitleListener implements TextLengthWatcher.TextChangeCallback {
    final CheckoutOrderView orderView;
    final int position;

    InvoiceTitleListener(CheckoutOrderView orderView, int position) {
        this.orderView = orderView;
        this.position = position;
    }

    @Override
    public void onTextChange(String txt) {
        OrderInfo orderInfo = orderView.orderInfoList.get(position);
        orderInfo.setInvoiceTitle(txt);
    }
}
