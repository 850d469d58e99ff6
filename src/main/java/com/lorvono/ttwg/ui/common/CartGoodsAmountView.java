package com.lorvono.ttwg.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.qlq.ly.R;

/**
 * Badge with the number of goods in the cart: white digits on a red round mark. Amounts above
 * 99 show as "99+". CartBadgeManager sets the amount and hides the badge at 0.
 */
public class CartGoodsAmountView extends View {

    private static final int MAX_SHOWN_AMOUNT = 99;
    private static final float TEXT_SIZE_SP = 10f;
    private static final float PADDING_DP = 3f;

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private float padding;
    private String text = "";

    public CartGoodsAmountView(Context context) {
        super(context);
        init();
    }

    public CartGoodsAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CartGoodsAmountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        badgePaint.setColor(getResources().getColor(R.color.color_red));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                getResources().getDisplayMetrics()));
        padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PADDING_DP,
                getResources().getDisplayMetrics());
    }

    public void setAmount(int amount) {
        text = amount > MAX_SHOWN_AMOUNT ? MAX_SHOWN_AMOUNT + "+" : String.valueOf(amount);
        requestLayout();
        invalidate();
    }

    /**
     * At least a circle around one digit; wider amounts stretch it into a capsule.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        int height = (int) Math.ceil(textHeight + 2 * padding);
        int width = Math.max(height, (int) Math.ceil(textPaint.measureText(text) + 2 * padding));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        badgeRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(badgeRect, radius, radius, badgePaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
    }
}
