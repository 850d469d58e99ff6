/*
 * Handles the subcategory response for the selected top-level category and hands the list, or null
 * on any problem, to the fragment to redraw; it also hides the loading indicator.
 */
package com.lorvono.ttwg.ui.category;

import android.text.TextUtils;

import com.lorvono.ttwg.bean.response.QueryCategoryResponse;
import com.lorvono.ttwg.bean.response.QueryCategoryResponse.CategoryTwo;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;

import java.util.ArrayList;

class CategoryTwoCallback extends HttpResponseCallback<String> {
    final CategoryFragment fragment;

    CategoryTwoCallback(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String s, HttpResponse response) {
        if (!TextUtils.isEmpty(s)) {
            QueryCategoryResponse response1 = fragment.presenter.parse(s, QueryCategoryResponse.class);
            if (response1 != null && response1.isSuccess()) {
                ArrayList<CategoryTwo> data = (ArrayList<CategoryTwo>) response1.getData();
                // A successful response whose data list is null still reaches showSubCategories,
                // which then just clears the container.
                fragment.showSubCategories(data);
                return;
            }
            fragment.showSubCategories(null);
            return;
        }
        fragment.showSubCategories(null);
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        // Passing null clears the grids left over from the previously selected category.
        fragment.showSubCategories(null);
    }

    @Override
    protected void onFinish(HttpResponse response) {
        // Closes the loading indicator opened in loadSubCategories.
        fragment.getBaseActivity().hideLoading();
    }
}
