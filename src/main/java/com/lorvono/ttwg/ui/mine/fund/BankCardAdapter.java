/*
 * Binds the user's bound bank cards to list rows, each showing the bank name and the last four
 * characters of the account after a localized prefix. Rows are recycled through convertView, and
 * their child views are fetched with ViewFinder.findCachedView. When a select listener was passed
 * to the constructor, each row gets a BankCardClickListener, which reads this adapter's listener
 * field at click time and hands it the row's card. setBankCards swaps in a new backing list and
 * redraws.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvono.ttwg.bean.common.BankCard;
import com.lorvono.ttwg.ui.holder.ViewFinder;
import com.qlq.ly.R;

import java.util.ArrayList;

/**
 * @ClassName: BankCardAdapter
 * @Description: 已绑定银行卡列表Adapter
 */
public class BankCardAdapter extends BaseAdapter {
    /**
     * Number of trailing account characters shown: "6222021234" displays as "1234", and an account
     * shorter than this is shown whole.
     */
    private static final int TAIL_DIGITS_COUNT = 4;

    private Context context;

    private ArrayList<BankCard> bankCards;

    /**
     * Package-visible so BankCardClickListener can read it at click time; it stays null with the
     * two-argument constructor, and rows then get no click listener.
     */
    OnBankCardSelectListener listener;

    public BankCardAdapter(Context context, ArrayList<BankCard> bankCards, OnBankCardSelectListener listener) {
        this.context = context;
        this.bankCards = bankCards;
        this.listener = listener;
    }

    public BankCardAdapter(Context context, ArrayList<BankCard> bankCards) {
        this.context = context;
        this.bankCards = bankCards;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return bankCards != null ? bankCards.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return bankCards.get(position);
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
            convertView = inflater.inflate(R.layout.layout_bank_card_list_item, null);
        }

        TextView bankNameView = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_bank_name);
        TextView cardInfoView = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_bank_card_detail);

        BankCard bankCard = bankCards.get(position);

        if (bankCard != null) {
            bankNameView.setText(bankCard.getBankName());

            // Concatenating with a string turns the account value into text, whatever its declared
            // type.
            String fullCardNo = "" + bankCard.getBankAccount();
            String tailCardNo = fullCardNo;

            if (fullCardNo.length() >= TAIL_DIGITS_COUNT) {
                tailCardNo = fullCardNo.substring(fullCardNo.length() - TAIL_DIGITS_COUNT, fullCardNo.length());
            }

            cardInfoView.setText(context.getString(R.string.bank_card_tail_number) + tailCardNo);

            if (listener != null) {
                convertView.setOnClickListener(new BankCardClickListener(this, bankCard));
            }
        }

        return convertView;
    }

    /**
     * Keeps the given reference without copying it; notifyDataSetChanged makes the list call
     * getCount and getView again.
     */
    public void setBankCards(ArrayList<BankCard> bankCards) {
        this.bankCards = bankCards;
        notifyDataSetChanged();
    }
}
