package com.lorvono.ttwg.ui.common;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qlq.ly.R;

/**
 * TextView whose text can be copied: a long press shows a small "copy" popup under it (see
 * CopyTextLongClickListener), and a tap on the popup puts the whole text on the clipboard.
 */
public class CopyTextView extends TextView {

    final Context context;

    PopupWindow popupWindow;

    public CopyTextView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CopyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CopyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        setOnLongClickListener(new CopyTextLongClickListener(this));
    }

    /**
     * Builds the copy popup the first time. Its width is the measured width of its content, so a
     * caller can centre it under this view.
     */
    PopupWindow getPopupWindowsInstance() {
        if (popupWindow == null) {
            View content = LayoutInflater.from(context).inflate(R.layout.layout_copy_popup, null);
            content.findViewById(R.id.text_view_copy).setOnClickListener(new CopyTextClickListener(this));
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popupWindow = new PopupWindow(content, content.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // A background lets a touch outside and the back key close the popup.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(new CopyTextDismissListener(this));
        }
        return popupWindow;
    }

    void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
