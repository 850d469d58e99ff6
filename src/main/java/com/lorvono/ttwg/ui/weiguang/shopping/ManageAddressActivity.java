/*
 * Shows the signed-in account's delivery addresses in a left-swipe menu list and handles single
 * delete, batch delete, setting the default, adding and editing. The addresses list is handed to
 * AddressListAdapter, and AddressListCallback receives the reply to a POST carrying the account
 * id; adding and editing run in child screens, and a RESULT_OK from either triggers a reload.
 * Batch mode is tracked only through the visibility of the batch layout, which toggleBatchMode
 * flips while checking or unchecking every row. Deletes first ask in a ConfirmDialog whose
 * listener gets this activity together with the index or ids to act on. initTitle must run before
 * initListeners, since the adapter is created there.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lorvono.ttwg.App;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.request.QueryAddress;
import com.lorvono.ttwg.bean.request.SetDeFaultAddressRequest;
import com.lorvono.ttwg.bean.response.AddressListResponse;
import com.lorvono.ttwg.core.data.AddressManager;
import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.ui.dialog.ConfirmDialog;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenuListView;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址管理
 **/
public class ManageAddressActivity extends BaseActivity implements View.OnClickListener,
        AddressListAdapter.SelectionListener {

    /**
     * Value of getIsdefault that marks the default address; setDefaultAddress sends the same value
     * 1.
     */
    private static final int STATE_DEFAULT = 1;
    private static final int CHECKED = 1;
    private static final int UNCHECKED = 0;
    private LinearLayout batchOperateLayout;
    private static final int MODE_BATCH = 1;
    SwipeMenuListView addressListView;
    CheckBox selectAllBox;
    private Button deleteButton;
    private LinearLayout addAddressLayout;
    AddressListAdapter adapter;
    AddressManager dataHelper;
    /**
     * Given to the adapter in setupAdapter; this field is never reassigned here, so the adapter
     * and this activity keep using the same list object.
     */
    ArrayList<AddressListResponse.Data.Address> addresses = new ArrayList<AddressListResponse.Data.Address>();
    private final int EVENT_QUERY_ADDRESS = 0x625;
    /**
     * Set by openEditAddress when the row at position 0 is opened, cleared for any other row.
     */
    boolean editingDefault;
    /**
     * Stored on each load from the current account.
     */
    long accountId;
    private final int RESULT_CHANGED = 0x603;
    private final int RESULT_EMPTY = 0x604;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutResId(R.layout.activity_manage_address);
        super.onCreate(savedInstanceState);

    }


    @Override
    public void initModel() {
        super.initModel();
        dataHelper = new AddressManager();
    }

    @Override
    public void initViews() {
        addressListView = (SwipeMenuListView) findViewById(R.id.swipe_menu_list_view_address);
        batchOperateLayout = (LinearLayout) findViewById(R.id.relative_layout_batch_operate);
        selectAllBox = (CheckBox) findViewById(R.id.check_box_all);
        deleteButton = (Button) findViewById(R.id.button_delete);
        addAddressLayout = (LinearLayout) findViewById(R.id.linear_layout_add_address);
    }

    @Override
    public void initTitle() {
        titleBar.setTitle(R.string.title_manage_address);
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_f3f3f3));
        titleBar.setRightActionVisible(View.VISIBLE);
        titleBar.setRightActionResId(R.string.text_batch_operate);
        setupMenu();
        setupAdapter();
        loadAddresses();
    }

    private void setupAdapter() {
        adapter = new AddressListAdapter(this, addresses);
        addressListView.setAdapter(adapter);
        // Called once here, right after the adapter is set, so the height is measured from the
        // rows the adapter has at that moment.
        adjustListViewHeight(addressListView);

    }

    private void setupMenu() {
        AddressSwipeMenuCreator creator = new AddressSwipeMenuCreator(
                ManageAddressActivity.this);
        // set creator
        addressListView.setMenuCreator(creator);
        // Rows open their swipe menu only with a leftward swipe.
        addressListView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
    }

    @Override
    public void initListeners() {
        titleBar.setLeftActionClickListener(new FinishClickListener(this));
        titleBar.setRightActionClickListener(new ManageActionClickListener(this));
        addressListView.setOnMenuItemClickListener(new SwipeMenuItemClickListener(this));
        addressListView.setOnItemClickListener(new AddressItemClickListener(this));
        selectAllBox.setOnClickListener(new SelectAllClickListener(this));
        adapter.setSelectionListener(this);
        deleteButton.setOnClickListener(this);
        addAddressLayout.setOnClickListener(new AddressActionClickListener(this));
    }


    final void toggleBatchMode() {
        // With no addresses the title action does nothing, so batch mode can't be entered on an
        // empty list.
        if (addresses == null || addresses.size() == 0) {
            return;
        }
        if (batchOperateLayout.getVisibility() == View.VISIBLE) {
            exitBatchMode();
        } else {
            enterBatchMode();
        }
        // Rows are redrawn so their checked state matches the mode change.
        adapter.notifyDataSetChanged();
    }


    private void loadAddresses() {

        Account account = App.getInstance().getAccount();
        // Without an account the list is not requested and stays as it is.
        if (account == null) {
            ToastUtils.showToastRes(ManageAddressActivity.this, R.string.toast_no_address);
            return;
        } else {
            accountId = account.getAccountId();
            showProgress();
            com.lorvono.ttwg.lithttp.core.http.client.HttpClient httpClient = com.lorvono.ttwg.lithttp.core.http.client.HttpClient.create(com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(this));
            com.lorvono.ttwg.lithttp.core.http.request.HttpRequest request = new AppRequest("https://user.mall.example/manage/user/address/getaddrlist.html");
            request.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Post);
            // The body carries only the account id, and AddressListCallback receives the reply.
            request.setBody(new com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody(new QueryAddress(account.getAccountId())));
            httpClient.execute(request, new AddressListCallback(this));
        }

    }

    final void openAddAddress() {
        Intent i = new Intent(ManageAddressActivity.this, AddAddressActivity.class);
        // REQUEST_ADD_ADDRESS lets onActivityResult reload the list only when this child returns
        // RESULT_OK.
        startActivityForResult(i, REQUEST_ADD_ADDRESS);
    }


    void openEditAddress(int index) {
        // Position 0 is taken as the default address: opening it sets editingDefault, and any
        // other position clears it.
        if (index == 0) {
            editingDefault = true;
        } else {
            editingDefault = false;
        }
        AddressListResponse.Data.Address address = addresses.get(index);
        Intent i = new Intent(ManageAddressActivity.this, EditAddressActivity.class);
        // The address goes in as a Serializable extra under "key_address", the key
        // EditAddressActivity reads.
        i.putExtra("key_address", address);
        startActivityForResult(i, REQUEST_EDIT_ADDRESS);
    }


    /**
     * Sizes the list to show all rows at once: each row is built through the adapter, measured
     * with unconstrained specs (0, 0), and the heights are summed plus one divider between each
     * pair. Example: 3 rows of 120 px with a 2 px divider give 360 + 2 × 2 = 364 px.
     */
    public void adjustListViewHeight(ListView listView) {
        // A null list or adapter leaves the layout unchanged.
        if (listView == null) return;
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) return;

        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);  //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();  //统计所有子项的总高度
        }
        // listView.getDividerHeight()获取子项间分隔符的高度
        // params.height设置View的高度
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    final void deleteAddress(int index) {
        // The client and request are prepared but not sent in this method; they go to
        // DeleteAddressListener, which is set as the dialog's confirm listener along with the row
        // index.
        com.lorvono.ttwg.lithttp.core.http.client.HttpClient httpClient = com.lorvono.ttwg.lithttp.core.http.client.HttpClient.create(com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(this));
        com.lorvono.ttwg.lithttp.core.http.request.HttpRequest request = new AppRequest("https://user.mall.example/manage/user/address/deleteaddr.html");
        request.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Post);
        final ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitleText(getString(R.string.delete_prompt));
        confirmDialog.setCancelText(getString(R.string.text_cancel));
        confirmDialog.setConfirmText(getString(R.string.text_confirm));
        // Touching outside the dialog cancels it.
        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.setConfirmListener(new DeleteAddressListener(this, index, request, httpClient, confirmDialog));
        confirmDialog.setCancelListener(new AddressDialogDismissListener(this, confirmDialog));
        confirmDialog.show();
    }

    private static final int STATE_NOT_DEFAULT = 0;

    final void setDefaultAddress(int index, final boolean fromResult) {
        showProgress();
        com.lorvono.ttwg.lithttp.core.http.client.HttpClient httpClient = com.lorvono.ttwg.lithttp.core.http.client.HttpClient.create(com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(this));
        com.lorvono.ttwg.lithttp.core.http.request.HttpRequest request = new AppRequest("https://user.mall.example/manage/user/address/setdefaddr.html");
        request.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Post);
        // The address at index supplies both the user id and the address id, and the flag 1 is the
        // STATE_DEFAULT value.
        final AddressListResponse.Data.Address address = addresses.get(index);
        request.setBody(new com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody(new SetDeFaultAddressRequest(
                address.getUserId(), address.getAddrId(), 1)));
        // fromResult and the address are passed unchanged to SetDefaultAddressCallback, which
        // receives the reply.
        httpClient.execute(request, new SetDefaultAddressCallback(this, fromResult, address));
    }


    /**
     * With an empty list the calling screen gets RESULT_EMPTY, whether the title bar's back or
     * the system back closes this screen. It is set before finishing, as a result set later (at
     * destroy) never reaches the caller.
     */
    @Override
    public void finish() {
        if (addresses.size() == 0) {
            Intent data = new Intent();
            setResult(RESULT_EMPTY, data);
        }
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_delete:
                deleteSelected();
                break;
        }

    }


    /**
     * Rebuilt by each deleteSelected call from the rows left unchecked, and kept as a field so it
     * outlives that call.
     */
    List<AddressListResponse.Data.Address> unselectedAddresses;

    private void deleteSelected() {

        // Splits the list in one pass: checked rows give their ids and set hasDefault when any of
        // them is the default, while unchecked rows go to unselectedAddresses. Example: with rows
        // A (default, checked), B (unchecked) and C (checked), the ids are [A, C],
        // unselectedAddresses is [B] and hasDefault is true.
        final ArrayList<Long> addressIds = new ArrayList<Long>();
        unselectedAddresses = new ArrayList<AddressListResponse.Data.Address>();
        boolean hasDefault = false;
        for (int i = 0; i < addresses.size(); i++) {
            AddressListResponse.Data.Address address = addresses.get(i);
            if (address.isChecked()) {
                addressIds.add(address.getAddrId());
                if (address.getIsdefault() == STATE_DEFAULT) {
                    hasDefault = true;
                }
            } else {
                unselectedAddresses.add(address);
            }
        }

        // With nothing checked only a toast is shown and no dialog opens.
        if (addressIds.size() == 0) {
            ToastUtils.showToastRes(ManageAddressActivity.this, R.string.text_choice_address);
        } else {
            final ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setTitleText(getString(R.string.delete_prompt));
            confirmDialog.setCancelText(getString(R.string.text_cancel));
            confirmDialog.setConfirmText(getString(R.string.text_confirm));
            confirmDialog.setCanceledOnTouchOutside(true);
            // The ids and hasDefault are fixed when the dialog opens; checking rows afterwards
            // does not change what the listener carries.
            confirmDialog.setConfirmListener(new BatchDeleteAddressListener(this, addressIds, hasDefault, confirmDialog));
            confirmDialog.setCancelListener(new DismissDialogListener(this, confirmDialog));
            confirmDialog.show();
        }
    }

    private final int EVENT_DELETE = 0x60D;
    /**
     * Request codes that onActivityResult uses to tell the add and edit screens apart.
     */
    private static final int REQUEST_ADD_ADDRESS = 1001;
    private static final int REQUEST_EDIT_ADDRESS = 1002;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from either child reloads the list; any other result, or another request
        // code, leaves it as is.
        if (requestCode == REQUEST_EDIT_ADDRESS && resultCode == RESULT_OK) {
            // These flags are set before reloading and are not reset anywhere in this activity.
            addressEdited = true;
            loadAddresses();
        } else if (requestCode == REQUEST_ADD_ADDRESS && resultCode == RESULT_OK) {
            addressAdded = true;
            loadAddresses();
        }
    }

    boolean addressEdited;
    boolean addressAdded;

    @Override
    public void onSelectionChanged(boolean change) {
        // Mirrors the adapter's report into the select-all box; setChecked does not fire the box's
        // OnClickListener, so SelectAllClickListener is not triggered by this.
        selectAllBox.setChecked(change);
    }

    /**
     * Leaving batch mode also unchecks every row, so no selection carries over to the next batch.
     */
    final void exitBatchMode() {
        batchOperateLayout.setVisibility(View.GONE);
        addAddressLayout.setVisibility(View.VISIBLE);
        titleBar.setRightActionResId(R.string.text_batch_operate);
        adapter.setAllChecked(false);
    }

    /**
     * Entering batch mode checks every row at once.
     */
    private void enterBatchMode() {
        batchOperateLayout.setVisibility(View.VISIBLE);
        addAddressLayout.setVisibility(View.GONE);
        titleBar.setRightActionResId(R.string.text_cancel);
        adapter.setAllChecked(true);
    }
}
