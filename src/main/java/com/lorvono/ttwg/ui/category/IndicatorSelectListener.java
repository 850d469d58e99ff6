/*
 * Loads the subcategories of the top-level category at the selected position, looked up in the
 * fragment's list filled by CategoryDepthOneCallback.
 */
package com.lorvono.ttwg.ui.category;


class IndicatorSelectListener implements HorizontalIndicatorView.OnItemSelectListener {
    final CategoryFragment fragment;

    IndicatorSelectListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position) {
        fragment.loadSubCategories(fragment.categoryList.get(position).getId());
    }
}
