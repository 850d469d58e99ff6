/*
 * Contract for a view that switches edit mode, checks or unchecks every item, and reports
 * selection changes.
 */
package com.lorvono.ttwg.ui.mine.attention;

public interface AttentionShopView {

    void enterEditMode();

    void exitEditMode();

    void checkAll();

    void uncheckAll();

    void setSelectionChangedListener(SelectionChangedListener listener);

    public interface SelectionChangedListener {

        public void onSelectionChanged();

    }
}
