package com.lorvono.ttwg.ui.weiguang.view.swipemenulistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row of a SwipeMenuListView: the adapter's row view with the row's menu beside it, hidden.
 * The offset is how far the row has been pushed aside, from 0 (closed) to the menu's width
 * (open). With DIRECTION_LEFT the menu sits at the right and a left swipe shows it; with
 * DIRECTION_RIGHT it sits at the left.
 */
class SwipeMenuLayout extends ViewGroup implements View.OnClickListener {

    private static final int SETTLE_DURATION_MS = 250;

    private final SwipeMenuListView listView;
    final SwipeMenu menu;
    private final LinearLayout menuView;
    private final int direction;
    private final Scroller scroller;
    private View contentView;
    private int offset;

    /** The adapter position of the row shown. */
    int position;

    SwipeMenuLayout(SwipeMenuListView listView, View contentView, SwipeMenu menu, int direction) {
        super(listView.getContext());
        this.listView = listView;
        this.menu = menu;
        this.direction = direction;
        scroller = new Scroller(getContext());
        menuView = buildMenuView(menu);
        addView(menuView);
        setContentView(contentView);
    }

    private LinearLayout buildMenuView(SwipeMenu menu) {
        Context context = getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        ArrayList<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            LinearLayout itemView = new LinearLayout(context);
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.setGravity(Gravity.CENTER);
            itemView.setBackgroundDrawable(item.getBackground());
            itemView.setTag(i);
            itemView.setOnClickListener(this);
            if (item.getIcon() != null) {
                ImageView iconView = new ImageView(context);
                iconView.setImageDrawable(item.getIcon());
                itemView.addView(iconView);
            }
            if (item.getTitle() != null) {
                TextView titleView = new TextView(context);
                titleView.setText(item.getTitle());
                titleView.setGravity(Gravity.CENTER);
                titleView.setTextColor(item.getTitleColor());
                if (item.getTitleSize() > 0) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                itemView.addView(titleView);
            }
            layout.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(),
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        return layout;
    }

    View getContentView() {
        return contentView;
    }

    /**
     * Puts a (recycled) row view in place; the menu closes at once.
     */
    void setContentView(View view) {
        if (view != contentView) {
            if (contentView != null) {
                removeView(contentView);
            }
            contentView = view;
            addView(contentView, 0);
        }
        scroller.forceFinished(true);
        offset = 0;
        requestLayout();
    }

    boolean hasMenu() {
        return menuView.getChildCount() > 0;
    }

    boolean isOpen() {
        return offset > 0;
    }

    int getOffset() {
        return offset;
    }

    /**
     * True when x, in the list's coordinates, falls on the visible part of the menu.
     */
    boolean isOnMenu(float x) {
        float menuX = x - getLeft();
        return isOpen() && menuX >= menuView.getLeft() && menuX < menuView.getRight();
    }

    void swipeTo(int newOffset) {
        scroller.forceFinished(true);
        setOffset(newOffset);
    }

    /**
     * Opens the menu when it is more than half out, closes it otherwise. Returns true for open.
     */
    boolean settle() {
        boolean open = offset > menuView.getMeasuredWidth() / 2;
        smoothScrollTo(open ? menuView.getMeasuredWidth() : 0);
        return open;
    }

    void smoothCloseMenu() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int target) {
        scroller.startScroll(offset, 0, target - offset, 0, SETTLE_DURATION_MS);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            setOffset(scroller.getCurrX());
            postInvalidate();
        }
    }

    private void setOffset(int newOffset) {
        offset = Math.max(0, Math.min(newOffset, menuView.getMeasuredWidth()));
        placeChildren();
    }

    @Override
    public void onClick(View v) {
        listView.onMenuItemClick(this, (Integer) v.getTag());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LayoutParams lp = contentView.getLayoutParams();
        int contentHeightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        contentView.measure(widthMeasureSpec, contentHeightSpec);
        int height = contentView.getMeasuredHeight();
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(resolveSize(contentView.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        placeChildren();
    }

    private void placeChildren() {
        int width = getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        int menuWidth = menuView.getMeasuredWidth();
        int contentLeft = -offset * direction;
        contentView.layout(contentLeft, 0, contentLeft + contentView.getMeasuredWidth(), height);
        int menuLeft = direction == SwipeMenuListView.DIRECTION_LEFT ? width - offset : offset - menuWidth;
        menuView.layout(menuLeft, 0, menuLeft + menuWidth, height);
    }
}
