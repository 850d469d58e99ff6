/*
 * Merges pictures chosen in the multi-image selector into OrderReturnActivity's imagePaths list,
 * then hands the whole list to its adapter.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import com.lorvono.ttwg.base.util.ToastUtils;

import java.util.ArrayList;

class ImageSelectCallback implements com.lorvono.ttwg.multiimageselector.callback.ImageSelectCallback {

    /**
     * 申请售后页面
     */
    private final OrderReturnActivity activity;

    ImageSelectCallback(OrderReturnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagesSelected(ArrayList<String> paths) {
        // 只添加尚未选择过的图片
        for (String picPath : paths) {
            // contains() compares path strings, so picking the same file twice keeps one entry and
            // the order of first selection is kept. A cancelled pick shows a literal CANCEL toast.
            if (!activity.imagePaths.contains(picPath)) {
                activity.imagePaths.add(picPath);
            }
        }
        activity.imageAdapter.setImagePaths(activity.imagePaths);
    }

    @Override
    public void onSelectCancelled() {
        ToastUtils.showToast(activity, "CANCEL");
    }

}
