// Stand-in for the Weibo SDK's ImageObject: a picture to share.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject extends BaseMediaObject {
    private Bitmap image;

    public final void setImageObject(Bitmap bitmap) {
        this.image = bitmap;
    }
}
