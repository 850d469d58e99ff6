package com.lorvono.ttwg.ui.common;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.qlq.ly.R;

import java.util.ArrayList;

/**
 * Bottom popup that lists names (banks, return reasons, logistics companies) for one to be
 * picked. A tap on a name reports it to the listener and closes the popup; the cancel button
 * closes it without a pick.
 */
public class CompanyPickerPopup extends PopupWindow implements AdapterView.OnItemClickListener,
        View.OnClickListener, PopupWindow.OnDismissListener {

    private final ArrayList<String> names;
    private final BankSelectListener listener;

    public CompanyPickerPopup(Context context, ArrayList<String> names, BankSelectListener listener) {
        this(context, names, null, listener);
    }

    /**
     * @param selectedName shown checked when it is in the list
     */
    public CompanyPickerPopup(Context context, ArrayList<String> names, String selectedName,
            BankSelectListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.layout_company_picker_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.names = names;
        this.listener = listener;

        View content = getContentView();
        ListView listView = (ListView) content.findViewById(R.id.list_view_company);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<String>(context,
                android.R.layout.simple_list_item_single_choice, names));
        int selected = selectedName == null ? -1 : names.indexOf(selectedName);
        if (selected >= 0) {
            listView.setItemChecked(selected, true);
            listView.setSelection(selected);
        }
        listView.setOnItemClickListener(this);
        content.findViewById(R.id.button_cancel).setOnClickListener(this);

        setFocusable(true);
        setOutsideTouchable(true);
        // A background lets a touch outside and the back key close the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setOnDismissListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = names.get(position);
        listener.onBankSelected(name);
        listener.onReasonSelected(name);
        listener.onCompanySelected(name);
        dismiss();
    }

    @Override
    public void onClick(View v) {
        listener.onCancel();
        dismiss();
    }

    @Override
    public void onDismiss() {
        listener.onPickerDismissed();
    }
}
