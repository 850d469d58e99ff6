/*
 * List adapter showing one commission record per row: a masked buyer name, the creation time, the
 * order amount, the commission and a status label. getView reuses a recycled row when one is
 * given, looks up its text views through ViewFinder's cache, then fills them from the
 * OrderCommission at that position. The constructor flag picks whether the commission column shows
 * the record's amount or its division amount, and the status code picks both the label text and
 * its colour.
 */
package com.lorvono.ttwg.ui.mine.groups;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvono.ttwg.base.util.StringWidthUtils;
import com.lorvono.ttwg.bean.response.OrderCommission;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.ui.holder.ViewFinder;
import com.qlq.ly.R;

import java.util.ArrayList;

/**
 * 佣金明细列表适配器.
 *
 */
public class CommissionDetailAdapter extends BaseAdapter {
    /**
     * Status codes as returned by OrderCommission.getStatus(); any other value gives an empty
     * label.
     */
    public static final int freezingStatus = 2;
    public static final int unfrozenStatus = 3;
    public static final int refundedStatus = 4;

    /**
     * Compared with the status to choose the highlight colour; it equals freezingStatus, so only
     * freezing rows get color_app_main.
     */
    private static final int defaultStatus = 2;
    /**
     * Appended after the kept prefix of the user name so the rest of the name is hidden.
     */
    private static final String amountMask = "**";

    private Context context;
    private ArrayList<OrderCommission> commissions;
    /**
     * True shows getAmount() in the commission column; false, which the two-argument constructor
     * passes, shows getDivisionAmount().
     */
    private boolean useTotalAmount;

    public CommissionDetailAdapter(Context context, ArrayList<OrderCommission> olist) 
    {
        this(context, olist, Boolean.FALSE);
    }
    
    public CommissionDetailAdapter(Context context, ArrayList<OrderCommission> olist, Boolean isTotalAmount) 
    {
        this.context = context;
        this.commissions = olist;
        this.useTotalAmount = isTotalAmount;
    }

    @Override
    public int getCount() 
    {
        // A null list reports zero rows instead of failing.
        return commissions != null ? commissions.size() : 0;
    }

    @Override
    public Object getItem(int positon) 
    {
        return commissions.get(positon);
    }

    @Override
    public long getItemId(int index) 
    {
        return index;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent)
    {
        // A fresh row is inflated only when no recycled view is passed in; with a null parent the
        // layout root gets no parent layout params.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context)
                                        .inflate(R.layout.layout_sale_detail_list_item,
                                                 null);
        }

        TextView saleName = ViewFinder.findCachedView(convertView,
                                                      R.id.text_view_saler_name);
        TextView time = ViewFinder.findCachedView(convertView,
                                                  R.id.text_view_sale_record_create_time);
        TextView consume = ViewFinder.findCachedView(convertView,
                                                     R.id.text_view_sale_record_consumption);
        TextView commission = ViewFinder.findCachedView(convertView,
                                                        R.id.text_view_sale_record_commission);
        TextView status = ViewFinder.findCachedView(convertView,
                                                    R.id.text_view_sale_record_freeze);

        OrderCommission order = commissions.get(index);
        // Takes the part of the user name from width 0 to 2 as StringWidthUtils measures it, then
        // appends the mask, so only that prefix stays visible.
        String unamePrefix = StringWidthUtils.substringByWidth(order.getUserName(),
                                                               0,
                                                               2);
        saleName.setText(unamePrefix + amountMask);

        time.setText(PriceFormatter.formatTime(order.getCreateTime()));
        consume.setText(String.format(context
                                              .getString(R.string.withdrawal_money_mark),
                                      PriceFormatter.formatMoney(order.getOrderAmount())));
        
        long amount = this.useTotalAmount ? order.getAmount(): order.getDivisionAmount();
        commission.setText(String.format(context
                                                 .getString(R.string.withdrawal_money_mark),
                                         PriceFormatter.formatMoney(amount)));

        String statusHint = "";
        int stat = order.getStatus();
        switch (stat)
        {
        case freezingStatus:
            statusHint = context.getString(R.string.freezeing);
            break;
        case unfrozenStatus:
            statusHint = context.getString(R.string.un_freeze);
            break;
        case refundedStatus:
            statusHint = context
                                .getString(R.string.text_already_return_money);
            break;
        default:
            break;
        }

        // Example: status 2 shows the freezing label in color_app_main; status 3 or 4 shows its
        // own label in color_a3a3a3, and so does any unknown status with its empty label.
        boolean frozen = stat == defaultStatus;

        status.setText(statusHint);
        status.setTextColor(context.getResources()
                                   .getColor(frozen ? R.color.color_app_main
                                                   : R.color.color_a3a3a3));
        return convertView;
    }
}
