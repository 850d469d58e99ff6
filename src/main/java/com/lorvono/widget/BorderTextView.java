/*
 * Draws thin border lines on a TextView, choosing the edges from a style code mapped through
 * BorderStyle.fromValue, plus an optional bottom line that is independent of the style. The line
 * colour comes from BorderStyle.LINE_COLOR.
 */
package com.lorvono.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorvono.comm.BorderStyle;

public class BorderTextView extends TextView {
    private boolean drawTopLine = false;
    private boolean hasBorder = false;
    /**
     * -1 means no style was given; if fromValue maps it to none of the named styles, onDraw draws
     * all four edges.
     */
    private int borderStyle = -1;
    private boolean drawBottomLine = false;

    /**
     * Lines end lineWidth px short of the right and bottom edges so they fall on the last pixel
     * column and row inside the view.
     */
    private int lineWidth = 1;

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BorderTextView(Context context, boolean hasBorder, int borderStyle) {
        super(context);
        this.hasBorder = hasBorder;
        this.borderStyle = borderStyle;
    }

    public final void setDrawBottomLine(boolean drawBottomLine) {
        this.drawBottomLine = drawBottomLine;
    }

    public final void setDrawTopLine(boolean drawTopLine) {
        this.drawTopLine = drawTopLine;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.parseColor(BorderStyle.LINE_COLOR));

        // Checked apart from the style, so it can add a bottom line to any style, even one that
        // already draws one.
        if (drawBottomLine) {
            canvas.drawLine(0, this.getHeight() - this.lineWidth, this.getWidth() - this.lineWidth,
                    this.getHeight() - this.lineWidth, paint);
        }

        int style = BorderStyle.fromValue(this.borderStyle);
        if (style == BorderStyle.TOP) {
            canvas.drawLine(0, 0, this.getWidth() - this.lineWidth, 0, paint);
        } else if (style == BorderStyle.TOP_LEFT) {
            canvas.drawLine(0, 0, this.getWidth() - this.lineWidth, 0, paint);
            canvas.drawLine(0, 0, 0, this.getHeight() - this.lineWidth, paint);
        } else if (style == BorderStyle.TOP_BOTTOM) {
            canvas.drawLine(0, 0, this.getWidth() - this.lineWidth, 0, paint);
            canvas.drawLine(0, this.getHeight() - this.lineWidth, this.getWidth() - this.lineWidth, this.getHeight()
                    - this.lineWidth, paint);
        } else if (style == BorderStyle.LEFT_TOP) {
            // LEFT_TOP draws the same top and left lines as TOP_LEFT.
            canvas.drawLine(0, 0, this.getWidth() - this.lineWidth, 0, paint);
            canvas.drawLine(0, 0, 0, this.getHeight() - this.lineWidth, paint);
        } else if (this.borderStyle == -1) {
            canvas.drawLine(0, 0, this.getWidth() - this.lineWidth, 0, paint);
            canvas.drawLine(0, 0, 0, this.getHeight() - this.lineWidth, paint);
            canvas.drawLine(this.getWidth() - this.lineWidth, 0, this.getWidth() - this.lineWidth,
                    this.getHeight() - this.lineWidth, paint);
            canvas.drawLine(0, this.getHeight() - this.lineWidth, this.getWidth() - this.lineWidth, this.getHeight()
                    - this.lineWidth, paint);
        }

        // Called last so the text is painted over the lines.
        super.onDraw(canvas);
    }
}
