/*
 * Renders income and expense records as list rows with a date and time, a type label, a status
 * label and a formatted amount. The business type selects the labels. Withdrawals (type 10) map
 * review state 0, 1 or 2 to pending, success or failure. Paid expenses (type 11) map state 1 or 0
 * to trade success or failure. Any other type leaves both labels blank. Each outcome also sets its
 * own text color, and the divider under a row is hidden only for the last row.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvono.ttwg.bean.common.CostRecord;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.ui.holder.ViewFinder;
import com.qlq.ly.R;

import java.util.ArrayList;

/**
 * @ClassName: CostRecordAdapter
 * @Description: 收支明细列表Adapter
 */
public class CostRecordAdapter extends BaseAdapter {
    /**
     * 申请状态--待审核
     */
    private static final int STATE_PENDING = 0;
    /**
     * 申请状态--审核成功
     */
    private static final int STATE_SUCCESS = 1;
    /**
     * 申请状态--审核失败
     */
    private static final int STATE_FAILED = 2;

    /**
     * 交易状态--成功
     */
    private static final int TRADE_SUCCESS = 1;
    /**
     * 交易状态--失败
     */
    private static final int TRADE_FAILED = 0;

    /**
     * 提现
     */
    private static final int TYPE_WITHDRAWAL = 10;

    /**
     * 付费支出
     */
    private static final int TYPE_PAY_EXPENSES = 11;

    private Context context;

    /**
     * Held by reference and never copied, so changes its owner makes to the same list appear after
     * notifyDataSetChanged.
     */
    private ArrayList<CostRecord> records;

    public CostRecordAdapter(Context context, ArrayList<CostRecord> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        // A null list yields no rows.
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
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with no parent, so the layout params on the XML root are not applied.
            convertView = inflater.inflate(R.layout.layout_cost_record_list_item, null);
        }

        TextView dateTimeView = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_cost_record_date);
        TextView resultView = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_cost_record_result);
        TextView withdrawalView = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_cost_record_type);
        TextView moneyView = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_cost_record_amount);
        View lineView = ViewFinder.findCachedView(convertView, R.id.view_line);

        CostRecord bill = records.get(position);
        // The pattern gives a 24-hour clock to the minute, with no seconds.
        dateTimeView.setText(PriceFormatter.formatDateTime(bill.getDateTime(), "yyyy-MM-dd HH:mm"));
        int state = bill.getState();
        // The same state number means different things per type: 0 is pending for a withdrawal but
        // a failed trade for a paid expense.
        int type = bill.getBusinessType();
        // Both labels are cleared first because a recycled row may still hold text from another
        // record; without this, a type with no matching branch would keep the old labels.
        withdrawalView.setText("");
        resultView.setText("");
        if (type == TYPE_WITHDRAWAL) {
            // 提现
            withdrawalView.setText(R.string.withdrawal);
            // Example: type 10 with state 2 shows the withdrawal label and the failure text in the
            // failure color. A state outside 0 to 2 leaves the result blank.
            switch (state) {
                case STATE_PENDING:
                    resultView.setText(R.string.status_pending);
                    resultView.setTextColor(context.getResources().getColor(R.color.black));
                    break;
                case STATE_SUCCESS:
                    resultView.setText(R.string.reslut_success);
                    resultView.setTextColor(context.getResources().getColor(R.color.color_a9e3eb));
                    break;
                case STATE_FAILED:
                    resultView.setText(R.string.result_fail);
                    resultView.setTextColor(context.getResources().getColor(R.color.color_ff4d4d));
                    break;

                default:
                    break;
            }
        } else if (type == TYPE_PAY_EXPENSES) {
            // 付费支出
            withdrawalView.setText(R.string.pay_expenses);
            // A paid-expense state other than 1 or 0 leaves the result label blank.
            if (state == TRADE_SUCCESS) {
                resultView.setText(R.string.trade_success);
                resultView.setTextColor(context.getResources().getColor(R.color.color_a9e3eb));
            } else if (state == TRADE_FAILED) {// 失败
                resultView.setText(R.string.trade_failed);
                resultView.setTextColor(context.getResources().getColor(R.color.color_ff4d4d));
            }
        }
        // Applies to every record type: the getFortune value goes through
        // PriceFormatter.formatPrice and is then placed into the withdrawal_money_mark format
        // string.
        moneyView.setText(String.format(context.getString(R.string.withdrawal_money_mark), PriceFormatter.formatPrice(bill.getFortune())));
        // With 5 records, row 4 hides the divider and rows 0 to 3 show it.
        lineView.setVisibility(position == records.size() - 1 ? View.GONE : View.VISIBLE);

        return convertView;
    }
}
