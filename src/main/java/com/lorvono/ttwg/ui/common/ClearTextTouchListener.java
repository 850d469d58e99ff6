/*
 * Clears the owning ClearAbleEditText when a finger lifts over its right-hand clear icon. It
 * notifies the clear listener before emptying the text, then refreshes the icon.
 */
package com.lorvono.ttwg.ui.common;

import android.view.MotionEvent;
import android.view.View;

class ClearTextTouchListener implements View.OnTouchListener {

    final ClearAbleEditText editText;

    ClearTextTouchListener(ClearAbleEditText owner) {
        editText = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ClearAbleEditText editText = this.editText;
        if (editText.getCompoundDrawables()[2] != null) {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The hit area is the icon's width, measured in from the right padding. With width
                // 400, right padding 10 and a 40-pixel icon, only x above 350 counts.
                boolean touchable = event.getX() > editText.getWidth() - editText.getPaddingRight() - this.editText.clearDrawable.getIntrinsicWidth();
                if (touchable) {
                    if (this.editText.clearListener != null) {
                        this.editText.clearListener.onClear();
                    }
                    editText.setText("");
                    this.editText.updateClearIcon();
                }
            }
        }
        // Returning false lets the edit text still handle the touch itself.
        return false;
    }
}
