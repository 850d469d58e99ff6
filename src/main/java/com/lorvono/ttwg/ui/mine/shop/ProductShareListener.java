/*
 * Opens ShareDistributionActivity with a product under the key_distribution extra, the same key
 * DistributionShareListener uses, so the share screen receives a product from either list.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.content.Intent;
import android.view.View;

import com.lorvono.ttwg.bean.response.GetDistributionResponse.PageInfo.DistributionInfo.Product;

class ProductShareListener implements View.OnClickListener{

    final ProductListAdapter adapter;
    /**
     * This is the product captured when the row was bound.
     */
    final Product product;

    ProductShareListener(ProductListAdapter adapter, Product product){
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ShareDistributionActivity.class);
        intent.putExtra("key_distribution",
                product);
        adapter.context.startActivity(intent);
    }
}
