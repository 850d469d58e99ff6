/*
 * Shows product management as one of two fragments, picked by the account's user type. Supplier
 * types get SupplierProductFragment, a different title, and no add button or radio group; everyone
 * else gets ShopProductFragment. onCreate and setupViews each recompute that choice with the same
 * test, so the two must change together. The add image opens MainActivity with the same fragment
 * extra that MyShopActivity uses.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.lorvono.ttwg.App;
import com.lorvono.ttwg.MainActivity;
import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.ui.BaseFragment;
import com.qlq.ly.R;

public class ProductManageActivity extends BaseActivity implements View.OnClickListener {
    private ShopProductFragment shopProductFragment;
    private SupplierProductFragment supplierProductFragment;
    private RadioGroup productRadioGroup;
    private LinearLayout addProductLayout;
    private ImageView addProductImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_product_manage);

        super.onCreate(savedInstanceState);
        android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
        // cf is read after super.onCreate, so both fragment fields must already have been created
        // by initData; with no account the shop fragment is used.
        BaseFragment cf = null;

        // user types 7 and 3 get the supplier view
        boolean supplierOnly = false;

        if (App.getInstance().getAccount() != null) {
            int userType = App.getInstance().getAccount().getUserType();
            supplierOnly = userType == 7 || userType == 3;
        }

        if (supplierOnly) {
            cf = supplierProductFragment;
        } else {
            cf = shopProductFragment;
        }

        // replace removes whatever fragment is already in the frame, so only the chosen one is
        // shown.
        fragmentManager.beginTransaction().replace(R.id.frame_layout_distribution_info, cf).commit();
    }

    @Override
    public void initData() {
        super.initData();
        shopProductFragment = new ShopProductFragment();
        supplierProductFragment = new SupplierProductFragment();
    }

    @Override
    public void findViews() {
        addProductImage = (ImageView) findViewById(R.id.image_view_add_product);
        addProductLayout = (LinearLayout) findViewById(R.id.linear_layout_add_product);
        productRadioGroup = (RadioGroup) findViewById(R.id.radio_group_product);
    }

    @Override
    public void setupViews() {
        // Must match the test in onCreate, or the title and hidden controls would disagree with
        // the fragment on screen.
        boolean supplierOnly = false;

        if (App.getInstance().getAccount() != null) {
            int userType = App.getInstance().getAccount().getUserType();
            supplierOnly = userType == 7 || userType == 3;
        }

        String productTitle;

        if (supplierOnly) {
            productTitle = getString(R.string.selling);
        } else {
            productTitle = getString(R.string.title_product);
        }

        titleBar.setTitle(productTitle);
        addProductLayout.setVisibility(supplierOnly ? View.GONE : View.VISIBLE);
        productRadioGroup.setVisibility(supplierOnly ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setListeners() {
        titleBar.setLeftActionClickListener(new BackClickListener(this));
        // Only the image inside addProductLayout gets the listener, so taps on the rest of that
        // layout do nothing.
        addProductImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_view_add_product:
                openMainFragment();
                break;
        }
    }

    private void openMainFragment() {
        Intent intent = new Intent(ProductManageActivity.this, MainActivity.class);
        // Same extra key and value as MyShopActivity.openMainFragment.
        intent.putExtra("key_intent_which_fragment", 1);

        startActivity(intent);
    }
}
