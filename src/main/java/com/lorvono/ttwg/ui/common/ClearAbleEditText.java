package com.lorvono.ttwg.ui.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.qlq.ly.R;

/**
 * EditText with a clear icon at its right end. The icon shows while there is text, and a tap on
 * it empties the field (see ClearTextTouchListener). The icon is the right drawable given in the
 * layout, or ic_clear_edit.
 */
public class ClearAbleEditText extends EditText {

    /**
     * Told when the clear icon empties the field.
     */
    public interface OnClearListener {
        void onClear();
    }

    Drawable clearDrawable;

    OnClearListener clearListener;

    public ClearAbleEditText(Context context) {
        super(context);
        init();
    }

    public ClearAbleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearAbleEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.ic_clear_edit);
        }
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        updateClearIcon();
        addTextChangedListener(new ClearTextWatcher(this));
        setOnTouchListener(new ClearTextTouchListener(this));
    }

    /**
     * Shows the clear icon when the field holds text and hides it when empty.
     */
    void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = getText().length() > 0 ? clearDrawable : null;
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }
}
