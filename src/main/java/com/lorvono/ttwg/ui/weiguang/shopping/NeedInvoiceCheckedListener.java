/*
 * Ties the need-invoice switch of one order to two things. These are the visibility of that
 * order's invoice input area and the needInvoice flag of the OrderInfo at the fixed position in
 * orderInfoList.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.view.View;
import android.widget.CompoundButton;

import com.lorvono.ttwg.bean.common.OrderInfo;

class NeedInvoiceCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CheckoutOrderView orderView;
    final View invoiceView;
    final int position;

    NeedInvoiceCheckedListener(CheckoutOrderView orderView, View invoiceView, int position) {
        this.orderView = orderView;
        this.invoiceView = invoiceView;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            invoiceView.setVisibility(View.VISIBLE);
            OrderInfo orderInfo = orderView.orderInfoList.get(position);
            orderInfo.setNeedInvoice(true);
        } else {
            // Unchecking hides the area; this listener does not touch any invoice title already
            // stored in the OrderInfo.
            invoiceView.setVisibility(View.GONE);
            OrderInfo orderInfo = orderView.orderInfoList.get(position);
            orderInfo.setNeedInvoice(false);
        }
    }
}
