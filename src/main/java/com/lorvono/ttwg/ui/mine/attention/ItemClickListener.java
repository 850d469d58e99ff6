/*
 * Opens ProductActivity for a tapped collection row, passing a Product built from the row's item
 * id and item owner id under the key_product extra.
 */
package com.lorvono.ttwg.ui.mine.attention;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvono.ttwg.bean.response.AttentionProductResponse.Data.ProductAttention;
import com.lorvono.ttwg.bean.response.Product;
import com.lorvono.ttwg.ui.weiguang.product.ProductActivity;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final AttentionProductFragment fragment;

    ItemClickListener(AttentionProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getBaseActivity(), ProductActivity.class);
        // The list position is one ahead of the products index, so a tap on position 1 opens
        // products.get(0).
        ProductAttention productAttention = fragment.products.get(position - 1);
        Product product = new Product();
        product.setProductId(productAttention.getItemId());
        product.setUserId(productAttention.getItemUserId());
        intent.putExtra("key_product", product);
        fragment.startActivity(intent);
    }
}
