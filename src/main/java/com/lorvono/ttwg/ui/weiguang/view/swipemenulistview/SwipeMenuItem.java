package com.lorvono.ttwg.ui.weiguang.view.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One action of a swipe menu: a title and/or an icon on a background, at a fixed width.
 */
public class SwipeMenuItem {

    private final Context context;
    private String title;
    private Drawable icon;
    private Drawable background;
    private int titleColor;
    private int titleSize;
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    /**
     * @param resId a colour or drawable resource
     */
    public void setBackground(int resId) {
        background = context.getResources().getDrawable(resId);
    }

    /**
     * @param width in pixels
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(int resId) {
        title = context.getString(resId);
    }

    /**
     * @param size in sp
     */
    public void setTitleSize(int size) {
        titleSize = size;
    }

    public void setTitleColor(int color) {
        titleColor = color;
    }

    public void setIcon(int resId) {
        icon = context.getResources().getDrawable(resId);
    }

    String getTitle() {
        return title;
    }

    Drawable getIcon() {
        return icon;
    }

    Drawable getBackground() {
        return background;
    }

    int getTitleColor() {
        return titleColor;
    }

    int getTitleSize() {
        return titleSize;
    }

    int getWidth() {
        return width;
    }
}
