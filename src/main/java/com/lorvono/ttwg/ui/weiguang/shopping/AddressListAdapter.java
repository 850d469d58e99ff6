package com.lorvono.ttwg.ui.weiguang.shopping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvono.ttwg.bean.response.AddressListResponse;
import com.lorvono.ttwg.ui.holder.ViewFinder;
import com.qlq.ly.R;

import java.util.List;

/**
 * Binds a list of addresses to rows that show the consignee, phone, default mark, full address
 * text and a checkbox. The allChecked flag only decides whether the checkboxes are visible; each
 * address keeps its own checked flag. AddressCheckClickListener updates that flag on each click,
 * then reports through notifyListener whether isAllChecked now holds to the registered
 * SelectionListener, if one is set.
 */
public class AddressListAdapter extends BaseAdapter {

    private Context context;
    private List<AddressListResponse.Data.Address> addresses;
    private boolean allChecked;

    public void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;
    }

    public AddressListAdapter(Context context, List<AddressListResponse.Data.Address> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list asks for no row views.
        return addresses != null ? addresses.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id changes when rows are added or removed earlier in the
        // list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        if (convertView == null) {
            // Rows are reused, so every field below is set on each call, including the empty and
            // hidden cases, to clear values left over from the previous address.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_address_swipemenu_listview, null);
        }

        CheckBox checkBox = (CheckBox) ViewFinder.findCachedView(convertView, R.id.check_box_address);
        TextView consigneeView = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_consignee);
        TextView phoneView = (TextView) ViewFinder.findCachedView(convertView, R.id.edit_text_phone);
        ImageView defaultView = (ImageView) ViewFinder.findCachedView(convertView, R.id.image_view_default_address);
        TextView addressView = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_address);

        final AddressListResponse.Data.Address address = addresses.get(position);

        // Visibility follows the adapter flag, but the checked state comes from this address, so a
        // reused row never shows the old row's check.
        if (allChecked) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        if (address.isChecked()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        // A new listener is bound on each call so a reused checkbox acts on the address at this
        // position, not the one it showed before.
        checkBox.setOnClickListener(new AddressCheckClickListener(this, checkBox, address));

        if (address.getPerson() != null) {
            consigneeView.setText(address.getPerson());
        } else {
            consigneeView.setText("");
        }

        if (address.getMobileNum() != null) {
            phoneView.setText(address.getMobileNum());
        } else {
            phoneView.setText("");
        }
        // Only an isdefault value of 1 shows the default mark; any other value hides it.
        if (address.getIsdefault() == 1) {
            defaultView.setVisibility(View.VISIBLE);
        } else {
            defaultView.setVisibility(View.GONE);
        }
        String province, city, town, detail;
        province = address.getProvince();
        city = address.getCity();
        town = address.getTown();
        detail = address.getDetail();
        // Null parts become empty strings so the row never shows the text "null". The parts are
        // joined with no separator, in the order province, city, town, detail.
        addressView.setText((province == null ? "" : province)
                + (city == null ? "" : city)
                + (town == null ? "" : town)
                + (detail == null ? "" : detail));


        return convertView;
    }

    final void notifyListener(boolean isAll) {
        if (listener != null) {
            listener.onSelectionChanged(isAll);
        }
    }

    /**
     * Returns true for an empty list, since no address in it is unchecked.
     */
    final boolean isAllChecked() {
        for (AddressListResponse.Data.Address address : addresses) {
            if (!address.isChecked()) {
                return false;
            }
        }
        return true;
    }

    private SelectionListener listener;

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the owner of the list to learn, after each checkbox click, whether all
     * addresses are checked.
     */
    public interface SelectionListener {
        void onSelectionChanged(boolean isAllChecked);
    }
}
