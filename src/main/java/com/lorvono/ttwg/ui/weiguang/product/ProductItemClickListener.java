/*
 * Opens the picture viewer when an adapter item is tapped. The listener loads its image list into
 * the activity's pictureWindowB and shows it at the tapped position.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class ProductItemClickListener implements AdapterView.OnItemClickListener {
    final ProductActivity activity;
    final ArrayList items;

    ProductItemClickListener(ProductActivity productActivity, ArrayList list) {
        this.activity = productActivity;
        this.items = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The images are set again on every click, so the window shows this listener's list
        // whatever list it held before.
        activity.pictureWindowB.setImages(items);
        activity.showPictureB(i);
    }
}
