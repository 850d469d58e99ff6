package com.lorvono.ttwg.ui.category;

import com.lorvono.ttwg.bean.response.QueryCategoryDepthOneResponse.CategoryOne;

class IndicatorSelectListener implements HorizontalIndicatorView.OnItemSelectListener {
    final CategoryFragment fragment;

    IndicatorSelectListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position) {
        // position is the tap index set in populateItems, so it matches the order of categoryList.
        fragment.loadSubCategories(((CategoryOne) fragment.categoryList.get(position)).getId());
    }
}
