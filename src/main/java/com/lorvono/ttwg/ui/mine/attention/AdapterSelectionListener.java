/*
 * Keeps the activity's select-all check box in step with the product list: each time the adapter's
 * selection changes, it reports whether every row is now selected.
 */
package com.lorvono.ttwg.ui.mine.attention;

import com.lorvono.ttwg.ui.common.CheckableListAdapter;

class AdapterSelectionListener implements CheckableListAdapter.SelectionListener{
    final AttentionProductFragment fragment;

    AdapterSelectionListener(AttentionProductFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSelectionChanged() {
        MyAttentionActivity attentionActivity = (MyAttentionActivity) fragment.getBaseActivity();
        //设置全选的状态
        attentionActivity.setSelectAllState(fragment.adapter.isAllSelected());
    }
}
