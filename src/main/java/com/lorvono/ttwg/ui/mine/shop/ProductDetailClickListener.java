/*
 * Opens ProductActivity for one product row, using the adapter's context. Only the product id and
 * user id are copied into a new Product, which is passed as the "key_product" extra.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.content.Intent;
import android.view.View;

import com.lorvono.ttwg.bean.response.GetDistributionResponse;
import com.lorvono.ttwg.bean.response.Product;
import com.lorvono.ttwg.ui.weiguang.product.ProductActivity;

class ProductDetailClickListener implements View.OnClickListener {

    final ProductListAdapter adapter;
    final GetDistributionResponse.PageInfo.DistributionInfo.Product product;

    ProductDetailClickListener(ProductListAdapter adapter, GetDistributionResponse.PageInfo.DistributionInfo.Product product) {
        super();
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        // 进入商品详情
        Intent intent = new Intent(adapter.context, ProductActivity.class);
        Product p = new Product();
        p.setProductId(product.getId());
        p.setUserId(product.getUserId());
        // Uses the same extra key as SupplierProductFragment.openProductDetail, so both routes
        // open the detail screen the same way.
        intent.putExtra("key_product", p);
        adapter.context.startActivity(intent);
    }
}
