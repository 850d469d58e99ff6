/*
 * List adapter that shows withdrawal records as rows with date, status, amount, bank name and
 * account. It reads from the list it was given, so rows the owner adds appear after
 * notifyDataSetChanged. Each row's status picks both its label and its text color.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvono.ttwg.base.util.DateUtils;
import com.lorvono.ttwg.bean.response.WithdrawalRecordInfo;
import com.lorvono.ttwg.ui.holder.ViewFinder;
import com.qlq.ly.R;

import java.util.ArrayList;

public class WithdrawalRecordAdapter extends BaseAdapter {

    /**
     * Used to inflate rows and to read strings and colors.
     */
    private Context context = null;
    @SuppressWarnings("unused")
    private static final int TYPE_NORMAL = 0;
    @SuppressWarnings("unused")
    private static final int TYPE_HEADER = 1;
    @SuppressWarnings("unused")
    private static final int TYPE_FOOTER = 2;
    private ArrayList<WithdrawalRecordInfo> records;

    public WithdrawalRecordAdapter(Context context, ArrayList<WithdrawalRecordInfo> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return records != null ? records.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Each row is inflated once with no parent and then reused through convertView. Child
            // views are looked up through ViewFinder.findCachedView.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_withdrawal_record_lits_item, null);
        }

        TextView dateTxtView = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_withdrawal_record_date);
        TextView resultTxtView = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_withdrawal_record_result);
        TextView amountTxtView = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_withdrawal_record_amount);
        TextView bankNameTxtView = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_withdrawal_record_bank_name);
        TextView bankCardNumberTxtView = (TextView) ViewFinder.findCachedView(convertView,
                R.id.text_view_withdrawal_record_bank_card_number);
        View viewLine = ViewFinder.findCachedView(convertView, R.id.view_line);
        if (records != null) {
            WithdrawalRecordInfo recordInfo = records.get(position);

            long createDate = recordInfo.getCreateTime();
            // createTime is a long passed to DateUtils, formatted with the pattern yyyy-MM-dd
            // HH:mm.
            String dateStr = DateUtils.formatDateWithPattern(createDate, "yyyy-MM-dd HH:mm");
            dateTxtView.setText(dateStr);

            // 0: 待处理, 1: 成功, 2: 失败
            switch (recordInfo.getStatus()) {
            // Each known status sets both text and color. Any other value sets neither.
            case 0:
                resultTxtView.setText(R.string.result_wait_deal);
                resultTxtView.setTextColor(context.getResources().getColor(R.color.black));
                break;
            case 1:
                resultTxtView.setText(R.string.reslut_success);
                resultTxtView.setTextColor(context.getResources().getColor(R.color.color_a9e3eb));
                break;
            case 2:
                resultTxtView.setText(R.string.result_fail);
                resultTxtView.setTextColor(context.getResources().getColor(R.color.color_ff4d4d));
                break;
            default:
                break;
            }

            // money is in fen and is divided by 100.0 for the format string. For example, 12345
            // becomes 123.45.
            long money = recordInfo.getMoney();
            String moneyStr = String.format(context.getString(R.string.withdrawal_money_mark),
                    money / 100.0);
            amountTxtView.setText(moneyStr);

            bankNameTxtView.setText(recordInfo.getBankName());
            bankCardNumberTxtView.setText(recordInfo.getBankAccount());

            // The separator line is hidden only on the last row. For example, with 5 records,
            // position 4 hides it and positions 0 to 3 show it.
            viewLine.setVisibility(position == records.size() - 1 ? View.GONE : View.VISIBLE);
        }
        return convertView;
    }
}
