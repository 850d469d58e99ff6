/*
 * Shows a small rounded text badge, either on its own or pinned over another view. Given a target,
 * init wraps that target in a new FrameLayout and adds the badge after it so it draws on top,
 * leaving the badge hidden; without a target it shows at once. show sets the rounded background if
 * none is present and places the badge in one of five FrameLayout spots chosen by position, while
 * hide collapses it. The visible flag tracks these two calls and is what isShown reports.
 */
package com.lorvono.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

public class BadgeView extends TextView {
    /**
     * Spot used by show: 1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right, 5 centre; any
     * other value leaves the default FrameLayout gravity.
     */
    private int position;
    private Context context;
    private View target;
    /**
     * Index of the tab that receives the badge when the target is a TabWidget.
     */
    private int anchorIndex;
    private boolean visible;
    private int verticalMargin;
    private int horizontalMargin;
    private ShapeDrawable backgroundDrawable;
    /**
     * ARGB colour with alpha CC over pure red, so the default badge is slightly see-through.
     */
    private static final int defaultColor = Color.parseColor("#CCFF0000");
    private int badgeColor;
    private static Animation showAnimation;
    private static Animation hideAnimation;

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, View target) {
        this(context, null, android.R.attr.textViewStyle, target);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, null);
    }

    private BadgeView(Context context, AttributeSet attrs, int defStyle, View target) {
        super(context, attrs, defStyle);
        init(context, target);
    }

    private void init(Context context, View target) {
        this.context = context;
        this.target = target;
        this.anchorIndex = 0;
        this.position = 2;
        this.verticalMargin = this.horizontalMargin = dipToPx(5);
        this.badgeColor = defaultColor;

        this.setTypeface(Typeface.DEFAULT_BOLD);
        int padding = dipToPx(5);
        this.setPadding(padding, 0, padding, 0);
        this.setTextColor(Color.WHITE);

        showAnimation = new AlphaAnimation(0, 1);
        showAnimation.setInterpolator(new DecelerateInterpolator());
        showAnimation.setDuration(200);

        hideAnimation = new AlphaAnimation(1, 0);
        hideAnimation.setInterpolator(new AccelerateInterpolator());
        hideAnimation.setDuration(200);

        // Set before either branch, so only show() turns it true.
        this.visible = false;

        if (this.target != null) {
            addToTargetView();
        } else
            show();
    }

    @Override
    public boolean isShown() {
        return this.visible;
    }

    // Wraps the target view in a FrameLayout so the badge can be drawn on top of it
    private void addToTargetView() {
        final View target = this.target;
        if (target != null) {
            final ViewGroup.LayoutParams lp = target.getLayoutParams();
            final ViewParent parent = target.getParent();
            final FrameLayout container = new FrameLayout(this.context);

            // For a TabWidget, the container is added inside the tab at anchorIndex and fills it.
            // Any other target is swapped out of its parent for the container.
            if (target instanceof TabWidget) {
                ((ViewGroup) ((TabWidget) target).getChildTabViewAt(this.anchorIndex)).addView(container, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                setVisibility(GONE);
                container.addView(this);
            } else {
                // The parent is cast to ViewGroup; the container takes the target's index and
                // layout params so it fills the same slot, then the target moves inside it.
                final ViewGroup group = ((ViewGroup) parent);
                final int index = group.indexOfChild(target);
                group.removeView(target);
                group.addView(container, index, lp);
                container.addView(target);
                setVisibility(GONE);
                // Added after the target, so the FrameLayout draws the badge over it; it stays
                // GONE until show is called.
                container.addView(this);
                group.invalidate();
            }
        }
    }

    private int dipToPx(int dip) {
        // Converts dp to pixels with the display density; 5 dp at density 2.0 gives 10 px, and the
        // cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                getResources().getDisplayMetrics());
    }

    public final void setHorizontalMargin(int value) {
        this.horizontalMargin = value;
        // The vertical margin is set to 10 px as written, not converted from dp like the default
        // in init.
        this.verticalMargin = 10;
    }

    private ShapeDrawable createBackground() {
        int dip = dipToPx(8);
        // RoundRectShape takes an x and y radius for each of four corners, so eight equal values
        // round every corner by 8 dp, with no inner cut-out.
        float[] v = new float[] { dip, dip, dip, dip, dip, dip, dip, dip };
        final RoundRectShape r = new RoundRectShape(v, null, null);
        final ShapeDrawable bg = new ShapeDrawable(r);
        // The colour is copied into the paint now, so a later change to badgeColor needs a new
        // drawable.
        bg.getPaint().setColor(this.badgeColor);

        return bg;
    }

    public final void setRedBackground() {
        this.badgeColor = 0xFFFF0000;
        // The drawable is applied at once, since show() only sets one while the view has no background.
        this.backgroundDrawable = createBackground();
        setBackgroundDrawable(this.backgroundDrawable);
    }

    public final void show() {
        // An existing background, such as one set by setRedBackground, is kept rather than
        // replaced.
        if (getBackground() == null) {
            if (this.backgroundDrawable == null)
                this.backgroundDrawable = createBackground();
            setBackgroundDrawable(this.backgroundDrawable);
        }

        // FrameLayout params fit the container built in addToTargetView, which is the badge's
        // parent there.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        switch (this.position) {
        case 1:
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            // Each case puts margins only on the sides next to its corner; position 2 with 5 dp
            // margins sits 5 dp from the top and right edges.
            lp.setMargins(this.horizontalMargin, this.verticalMargin, 0, 0);
            break;

        case 2:
            lp.gravity = Gravity.TOP | Gravity.RIGHT;
            lp.setMargins(0, this.verticalMargin, this.horizontalMargin, 0);
            break;

        case 3:
            lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
            lp.setMargins(this.horizontalMargin, 0, 0, this.verticalMargin);
            break;

        case 4:
            lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            lp.setMargins(0, 0, this.horizontalMargin, this.verticalMargin);
            break;

        case 5:
            lp.gravity = Gravity.CENTER;
            lp.setMargins(0, 0, 0, 0);
            break;
        }

        setLayoutParams(lp);
        setVisibility(View.VISIBLE);
        this.visible = true;
    }

    public final void resetPosition() {
        // Takes effect on the next call to show.
        this.position = 2;
    }

    public final void hide() {
        // GONE, unlike INVISIBLE, also frees the badge's space in the layout.
        this.setVisibility(View.GONE);
        this.visible = false;
    }
}
