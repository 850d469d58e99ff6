/*
 * Full-width popup that lists cart items with an inventory problem and offers two choices. The
 * caller supplies the inflated layout, fills the title and list through showProblemItems, and may
 * register an InventoryProblemListener. Giving up dismisses the popup and finishes the hosting
 * checkout activity. Cancelling passes the same item list to the listener and then dismisses.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvono.ttwg.base.util.DensityUtil;
import com.lorvono.ttwg.bean.common.CartItem;
import com.qlq.ly.R;

import java.util.ArrayList;

public class InventoryProblemPopup extends PopupWindow implements View.OnClickListener {


    private View contentView;
    private TextView titleView;
    private ListView listView;
    private TextView giveUpButton;
    private TextView cancelButton;
    private Context context;

    private ArrayList<CartItem> problemItems;
    private InventoryProductAdapter inventoryAdapter;
    private InventoryProblemListener problemListener;

    public InventoryProblemPopup(Context context, View contentView) {
        // Width fills the parent; the wrap-content height given here is replaced below by the full
        // screen height.
        super(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        this.context = context;
        this.contentView = contentView;

        prepare();
        findViews();
        setupView();
        setListeners();

        setContentView(this.contentView);
        // 设置popWindow的焦点
        this.setFocusable(true);
        // 设置popWindow弹出窗体可点击
        this.setOutsideTouchable(true);
        // A background drawable is set so the focusable, outside-touchable popup can be dismissed
        // by outside touches and back presses.
        this.setBackgroundDrawable(new BitmapDrawable());
        // 设置popWindow弹出窗体的高
        this.setHeight(DensityUtil.getScreenHeight());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_view_give_up_buying:
                giveUpBuying();
                break;
            case R.id.text_view_cancel_product:
                cancelProduct();
                break;
        }
    }

    private void prepare() {

    }

    private void findViews() {
        titleView = (TextView) contentView.findViewById(R.id.text_view_title_inventory);
        listView = (ListView) contentView.findViewById(R.id.list_view_product);
        giveUpButton = (TextView) contentView.findViewById(R.id.text_view_give_up_buying);
        cancelButton = (TextView) contentView.findViewById(R.id.text_view_cancel_product);
    }

    private void setupView() {

    }

    private void setListeners() {
        giveUpButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public void showProblemItems(ArrayList<CartItem> problemItems) {
        this.problemItems = problemItems;
        bindProblemItems();
    }

    private void giveUpBuying() {
        // Precondition: the context given to the constructor must be a CheckOrderActivity, or this
        // cast throws after the popup is already dismissed.
        dismiss();
        ((CheckOrderActivity)context).finish();
    }

    private void cancelProduct() {
        // The listener is optional; without one only the popup closes. If showProblemItems never
        // ran, the list passed is null.
        if (problemListener != null) {
            problemListener.onProductsRemoved(problemItems);
        }
        dismiss();
    }

    private void bindProblemItems() {
        // The title resource is formatted with the item count, so three items put 3 into it; a
        // null list throws here.
        titleView.setText(context.getString(R.string.text_inventory_problem, problemItems.size()));
        inventoryAdapter = new InventoryProductAdapter(context, problemItems);
        listView.setAdapter(inventoryAdapter);
    }

    public void setProblemListener(InventoryProblemListener problemListener) {
        this.problemListener = problemListener;
    }

    public interface InventoryProblemListener {

        void onProductsRemoved(ArrayList<CartItem> cartItems);
    }
}
