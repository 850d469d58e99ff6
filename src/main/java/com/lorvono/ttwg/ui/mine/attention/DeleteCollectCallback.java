/*
 * Handles the reply to deleting one collected product through CollectManager. It hides the loading
 * indicator, and when the parsed response reports success it removes the row whose id equals
 * collectId and redraws the list. Any other outcome shows a failure or network toast.
 */
package com.lorvono.ttwg.ui.mine.attention;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.AttentionProductResponse.Data.ProductAttention;
import com.lorvono.ttwg.bean.response.ProductCollectResponse;
import com.lorvono.ttwg.core.social.CollectManager;
import com.qlq.ly.R;

class DeleteCollectCallback implements CollectManager.CollectCallback {
    final AttentionProductFragment fragment;
    final long collectId;

    DeleteCollectCallback(AttentionProductFragment fragment, long collectId) {
        this.fragment = fragment;
        this.collectId = collectId;
    }

    @Override
    public void onSuccess(String response) {
        // Hidden first on both paths, because this callback has no separate finish hook.
        fragment.getBaseActivity().hideLoading();
        if (response != null && response.length() != 0) {
            ProductCollectResponse collectResponse = fragment.jsonParser.parse(
                    response, ProductCollectResponse.class);
            // 解析成功并且删除成功
            if (collectResponse != null && collectResponse.isSuccess()) {
                ToastUtils.showToastRes(fragment.getBaseActivity(),
                        R.string.delete_collect_success);
                // Searches for the row by collection id; if that row is already gone from
                // products, the list stays as it is but the success toast still shows.
                for (ProductAttention productAttention : fragment.products) {
                    //得到要删除收藏的数据在数据集中的位置
                    if (productAttention.getId() == collectId) {
                        //在数据集中移除该数据
                        fragment.products.remove(productAttention);
                        //刷新
                        fragment.adapter.notifyDataSetChanged();
                        // Leaves the loop at once after the removal, so the for-each does not go
                        // on over the changed list.
                        break;
                    }
                }
            } else {
                ToastUtils.showToastRes(fragment.getBaseActivity(),
                        R.string.delete_collect_failure);
            }
            // Shows the empty tip once the last row is deleted.
            if (fragment.products.size() == 0) {
                fragment.showTip(fragment.getBaseActivity().getString(
                        R.string.text_no_attention_product));
            }
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        fragment.getBaseActivity().hideLoading();
        ToastUtils.showToast(fragment.getBaseActivity(), fragment
                .getBaseActivity().getString(R.string.text_network_not_force));
    }
}
