/*
 * Puts MyAttentionActivity back into normal, non-edit mode once a batch delete has succeeded; 2 is
 * the activity's MODE_NORMAL value.
 */
package com.lorvono.ttwg.ui.mine.attention;

class BatchActionCallback implements AttentionShopView.SelectionChangedListener{
    final MyAttentionActivity activity;
    BatchActionCallback(MyAttentionActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSelectionChanged() {
        //恢复普通模式
        activity.setMode(2);
    }
}
