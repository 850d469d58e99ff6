package com.lorvono.ttwg.ui.weiguang.view.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose rows can be swiped sideways to show a menu of actions behind them. The menu of
 * each row comes from the menu creator; a tap on an action goes to the menu item click listener,
 * and the menu closes unless the listener returns true. Only one row's menu is open at a time: a
 * touch anywhere else closes it and does nothing more.
 */
public class SwipeMenuListView extends ListView {

    /** A left swipe shows the menu, which sits at the right of the row. */
    public static final int DIRECTION_LEFT = 1;
    /** A right swipe shows the menu, which sits at the left of the row. */
    public static final int DIRECTION_RIGHT = -1;

    /**
     * Told about a tap on a menu action.
     */
    public interface OnMenuItemClickListener {
        /**
         * @param position the adapter position of the row
         * @param index    the action's index in the menu
         * @return true to keep the menu open
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private int swipeDirection = DIRECTION_LEFT;

    private final int touchSlop;
    private float downX;
    private float downY;
    private int startOffset;
    private boolean swiping;
    private boolean ignoringGesture;
    private SwipeMenuLayout touchedLayout;
    private SwipeMenuLayout openLayout;

    public SwipeMenuListView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter, this));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    /**
     * @param direction DIRECTION_LEFT or DIRECTION_RIGHT
     */
    public void setSwipeDirection(int direction) {
        swipeDirection = direction;
    }

    int getSwipeDirection() {
        return swipeDirection;
    }

    void createMenu(SwipeMenu menu) {
        if (menuCreator != null) {
            menuCreator.create(menu);
            menuCreator.createMenu(menu);
        }
    }

    void onMenuItemClick(SwipeMenuLayout layout, int index) {
        boolean keepOpen = menuItemClickListener != null
                && menuItemClickListener.onMenuItemClick(layout.position, layout.menu, index);
        if (!keepOpen) {
            layout.smoothCloseMenu();
            if (layout == openLayout) {
                openLayout = null;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                if (ignoringGesture) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (canStartSwipe(ev)) {
                    onTouchEvent(ev);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (ignoringGesture) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                ignoringGesture = false;
            }
            return true;
        }
        if (!swiping && action == MotionEvent.ACTION_MOVE && canStartSwipe(ev)) {
            swiping = true;
            // The list stops treating this touch as a press or a scroll.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (swiping) {
            if (action == MotionEvent.ACTION_MOVE) {
                touchedLayout.swipeTo(startOffset + (int) ((downX - ev.getX()) * swipeDirection));
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                swiping = false;
                openLayout = touchedLayout.settle() ? touchedLayout : null;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startGesture(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        touchedLayout = layoutAt(downX, downY);
        startOffset = touchedLayout != null ? touchedLayout.getOffset() : 0;
        ignoringGesture = false;
        if (openLayout != null && openLayout.isOpen()
                && (openLayout != touchedLayout || !openLayout.isOnMenu(downX))) {
            openLayout.smoothCloseMenu();
            openLayout = null;
            ignoringGesture = true;
        }
    }

    private boolean canStartSwipe(MotionEvent ev) {
        if (touchedLayout == null || !touchedLayout.hasMenu()) {
            return false;
        }
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        return dx > touchSlop && dx > dy;
    }

    private SwipeMenuLayout layoutAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
    }
}
