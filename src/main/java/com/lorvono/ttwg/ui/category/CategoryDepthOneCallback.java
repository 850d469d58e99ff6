/*
 * Receives the top-level category response, fills the fragment's indicator strip with it and
 * starts loading the first category's subcategories; a network failure only shows a toast.
 */
package com.lorvono.ttwg.ui.category;

import android.text.TextUtils;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.QueryCategoryDepthOneResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

import java.util.ArrayList;

class CategoryDepthOneCallback extends HttpResponseCallback<String> {
    final CategoryFragment fragment;

    CategoryDepthOneCallback(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String s, HttpResponse response) {
        // An empty body, unparsable text, an unsuccessful result or an empty list all leave the
        // screen unchanged, with no message shown.
        if (!TextUtils.isEmpty(s)) {
            QueryCategoryDepthOneResponse response1 = fragment.presenter.parse(s, QueryCategoryDepthOneResponse.class);
            if (response1 != null && response1.isSuccess()) {
                // Stored on the fragment because IndicatorSelectListener later maps a selected
                // position back to a category id through this list.
                fragment.categoryList = (ArrayList) response1.getData();
                if (fragment.categoryList != null && fragment.categoryList.size() != 0) {
                    fragment.indicatorView.setData(fragment.categoryList);
                    // Selecting item 0 directly does not go through the select listener, so the
                    // subcategories for the first item are requested explicitly on the next line.
                    fragment.indicatorView.setSelectedItemPosition(0);
                    fragment.loadSubCategories(fragment.categoryList.get(0).getId());
                }
            }
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        ToastUtils.showToast(fragment.getBaseActivity(), fragment.getBaseActivity().getString(R.string.text_network_not_force));
    }

    @Override
    protected void onFinish(HttpResponse response) {
    }
}
