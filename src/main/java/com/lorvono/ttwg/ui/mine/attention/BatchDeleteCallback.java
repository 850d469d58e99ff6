/*
 * Handles the server reply to a batch delete. When the parsed response reports success, it removes
 * each id in the comma-joined ids string from the fragment's products, redraws the list, puts the
 * activity back in normal mode and shows a success toast. A failed response or a network error
 * shows a toast instead, and onFinish hides the loading indicator the fragment showed before
 * sending.
 */
package com.lorvono.ttwg.ui.mine.attention;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.BatchDeleteResponse;
import com.lorvono.ttwg.bean.response.AttentionProductResponse.Data.ProductAttention;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

class BatchDeleteCallback extends HttpResponseCallback<String> {
    final AttentionProductFragment fragment;
    final String ids;

    BatchDeleteCallback(AttentionProductFragment fragment, String ids) {
        this.fragment = fragment;
        this.ids = ids;
    }

    @Override
    protected void onSuccess(String result, HttpResponse response) {
        // A null or empty body leaves the rows and the mode untouched and shows no toast.
        if (result != null && result.length() > 0) {
            BatchDeleteResponse batchDeleteResponse = fragment.jsonParser.parse(
                    result, BatchDeleteResponse.class);
            if (batchDeleteResponse != null && batchDeleteResponse.isSuccess()) {
                // ids is the string built in setSelectionChangedListener; e.g. "5,8" splits into
                // "5" and "8", and each is parsed to a long and compared with the row ids.
                String[] split = ids.split(",");
                for (String string : split) {
                    for (ProductAttention productAttention : fragment.products) {
                        // 得到收藏对象在数据集中的位置
                        if (productAttention.getId() == Long.parseLong(string)) {
                            // 从数据集中移除该对象
                            fragment.products.remove(productAttention);
                            // 刷新
                            fragment.adapter.notifyDataSetChanged();
                            // Leaving the loop right after the removal stops the for-each from
                            // going on over the list it just changed; each id removes at most one
                            // row.
                            break;
                        }
                    }
                }
                // batchCallback was stored by setSelectionChangedListener before this request was
                // sent.
                fragment.batchCallback.onSelectionChanged();
                ToastUtils.showToastRes(fragment.getBaseActivity(),
                        R.string.batch_delete_shop_success);
            } else {
                ToastUtils.showToastRes(fragment.getBaseActivity(),
                        R.string.batch_delete_shop_failed);
            }
            // Runs after success or failure and shows the empty tip once no rows are left.
            if (fragment.products.size() == 0) {
                fragment.showTip(fragment.getBaseActivity().getString(
                        R.string.text_no_attention_product));
            }
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        ToastUtils.showToast(fragment.getBaseActivity(), fragment
                .getBaseActivity().getString(R.string.text_network_not_force));
    }

    @Override
    protected void onFinish(HttpResponse response) {
        fragment.getBaseActivity().hideLoading();
    }
}
