/*
 * Image picker callback that fills the business slot of PerfectLicenseActivity. Only the first
 * selected path is used. It must pass the activity's format check and a bitmap-size limit; then it
 * is stored in businessImagePath, shown in businessImage, and the delete icon appears while the
 * insert text is hidden.
 */
package com.lorvono.ttwg.ui.mine.groups;

import android.graphics.Bitmap;
import android.view.View;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.base.util.BitmapUtils;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.multiimageselector.callback.ImagePickCallback;
import com.qlq.ly.R;

import java.util.ArrayList;

class PerfectLicenseImagePickCallbackTwo implements ImagePickCallback {
    final PerfectLicenseActivity activity;

    PerfectLicenseImagePickCallbackTwo(PerfectLicenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(ArrayList<String> paths) {
        // When the selection is empty, the method returns without feedback.
        if(paths.size() > 0) {
            String path = paths.get(0);
            if(!activity.isValidImageFormat(path)) {
                ToastUtils.showToast(activity, activity.getString(R.string.unsupport_image_format));
            } else {
                ImageLoader loader = ImageLoader.getInstance(activity);
                Bitmap bitmap = loader.getBitmap(path);
                // Only sizes above 2097152 are refused; an image measuring exactly 2097152 passes,
                // though ImageUploadTask rescales it at upload. The 2 fills the image_max_size
                // format.
                if(BitmapUtils.getBitmapSize(bitmap) > 2097152) {
                    ToastUtils.showToast(activity, String.format(activity.getString(R.string.image_max_size), 2));
                } else {
                    activity.businessImagePath = path;
                    loader.DisplayImage(activity.businessImagePath, activity.businessImage, R.drawable.ic_product_default, false);
                    activity.businessDeleteImage.setVisibility(View.VISIBLE);
                    activity.businessInsertText.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onCancel() {
        // Cancel shows the literal text CANCEL and leaves the business slot as it was.
        ToastUtils.showToast(activity, "CANCEL");
    }
}
