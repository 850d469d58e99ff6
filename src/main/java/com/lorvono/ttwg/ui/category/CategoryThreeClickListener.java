/*
 * Opens the result screen for the third-level category at the tapped grid position, using the same
 * list the grid's adapter was built from.
 */
package com.lorvono.ttwg.ui.category;

import android.view.View;
import android.widget.AdapterView;

import com.lorvono.ttwg.bean.response.QueryCategoryResponse;

import java.util.ArrayList;

class CategoryThreeClickListener implements AdapterView.OnItemClickListener {
    final CategoryFragment fragment;
    final ArrayList categories;

    CategoryThreeClickListener(CategoryFragment fragment, ArrayList categories) {
        this.fragment = fragment;
        this.categories = categories;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id) {
        // The position indexes the list the adapter displays; the raw list needs the cast to read
        // the id and name.
        fragment.openCategoryResult(((QueryCategoryResponse.CategoryTwo.CategoryThree) categories.get(position)).getId(), ((QueryCategoryResponse.CategoryTwo.CategoryThree) categories.get(position)).getCtgName());
    }
}
