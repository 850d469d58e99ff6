/*
 * Parses one page of collected products, appends it to the fragment's products list, then records
 * totalPage and redraws the list. An empty page, an unparsed or failed response, or a network
 * error shows a tip in the empty view instead. onFinish hides the loading indicator and ends the
 * pull-to-refresh state.
 */
package com.lorvono.ttwg.ui.mine.attention;

import com.lorvono.ttwg.bean.response.AttentionProductResponse;
import com.lorvono.ttwg.bean.response.AttentionProductResponse.Data;
import com.lorvono.ttwg.bean.response.AttentionProductResponse.Data.ProductAttention;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

import java.util.List;

class ProductListCallback extends HttpResponseCallback<String>{
    final AttentionProductFragment fragment;

    ProductListCallback(AttentionProductFragment fragment){
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String result, HttpResponse response) {
        // Rows are only appended, never replaced, so a fresh load depends on onPullDownToRefresh
        // having cleared products first.
        if(result != null && result.length() != 0){
            AttentionProductResponse productResponse = fragment.jsonParser.parse(result, AttentionProductResponse.class);
            if(productResponse != null && productResponse.isSuccess()){
                Data data = productResponse.getData();
                if(data != null && data.getList() != null){
                    List<ProductAttention> products = data.getList();
                    if(products.size() > 0){
                        for (ProductAttention productAttention : products) {
                            // Rows without an item summary are dropped, so a page of 10 may add
                            // fewer than 10 rows.
                            if(productAttention != null && productAttention.getItemSimpleBO() != null){
                                fragment.products.add(productAttention);
                            }
                        }
                        //请求成功之后获取总页数
                        fragment.totalPage = data.getTotalPage();
                        //刷新
                        fragment.adapter.notifyDataSetChanged();
                        fragment.listView.onRefreshComplete();
                    }else {
                        // An empty page leaves totalPage as it was, so pull-up keeps comparing
                        // against the value from the last non-empty page, or -1 if there was none.
                        fragment.showTip(fragment.getBaseActivity().getString(R.string.text_no_attention_product));
                    }
                }else {
                    // 显示为空
                    fragment.showTip(fragment.getBaseActivity().getString(R.string.text_no_attention_product));
                }
            }else {
                //显示失败提示
                fragment.showTip(fragment.getBaseActivity().getString(R.string.response_fail));
            }
        }else {
            // An empty body shows the empty tip only when no rows are loaded yet, so earlier pages
            // stay on screen.
            if(fragment.products.size() == 0) {
                //显示为空提示
                fragment.showTip(fragment.getBaseActivity().getString(R.string.text_no_attention_product));
            }
        }
    }
    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        // The tip sits inside the empty view, which the list shows only when it has no rows, so
        // with rows already listed this message stays hidden.
        fragment.showTip(fragment.getBaseActivity().getString(R.string.text_network_not_force));
    }
    @Override
    protected void onFinish(HttpResponse response) {
        fragment.getBaseActivity().hideLoading();
        fragment.listView.onRefreshComplete();
    }
}
