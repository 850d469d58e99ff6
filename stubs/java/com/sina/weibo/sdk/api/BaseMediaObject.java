// Stand-in for the Weibo SDK's BaseMediaObject: the base of the contents a Weibo share carries.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public abstract class BaseMediaObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;

    private Bitmap thumbImage;

    public final void setThumbImage(Bitmap bitmap) {
        this.thumbImage = bitmap;
    }
}
