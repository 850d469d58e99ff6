/*
 * Builds the refreshable list through createListView, which returns a FooterAwareListView with the
 * id android.R.id.list. handleStyledAttributes creates the in-list header and footer layouts. The
 * header goes into the list at once, and the footer goes in on the list's first setAdapter.
 * onRefreshing swaps the base class's loading layout for the in-list one on the refreshing side,
 * and onReset swaps it back. createLoadingLayoutProxy adds the in-list layouts to the proxy, so
 * settings made through it reach them too.
 */
package com.lorvono.ttwg.ui.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenuListView;
import com.qlq.ly.R;

/**
 * Pull-to-refresh container around a SwipeMenuListView. When ptrListViewExtrasEnabled is true,
 * which is the default, it also puts its own header and footer loading layouts inside the list.
 * These stay hidden until used.
 */
public class Pull2RefreshSwipeMenuListView extends com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase<SwipeMenuListView> {
    /**
     * These fields are set from handleStyledAttributes during the superclass constructor, so they
     * carry no initializers; a Java field initializer would run after that constructor and
     * overwrite them.
     */
    private FrameLayout footerContainer;
    private com.handmark.pulltorefresh.library.internal.LoadingLayout footerLayout;
    private com.handmark.pulltorefresh.library.internal.LoadingLayout headerLayout;
    private boolean loadingLayoutsEnabled;

    @Override
    protected SwipeMenuListView createRefreshableView(Context context, AttributeSet attrs) {
        return createListView(context, attrs);
    }

    public Pull2RefreshSwipeMenuListView(Context context) {
        super(context);
    }

    public Pull2RefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Pull2RefreshSwipeMenuListView(Context context, com.handmark.pulltorefresh.library.PullToRefreshBase.Mode mode) {
        super(context, mode);
    }

    public Pull2RefreshSwipeMenuListView(Context context, com.handmark.pulltorefresh.library.PullToRefreshBase.Mode mode,
            com.handmark.pulltorefresh.library.PullToRefreshBase.AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    @Override
    public final com.handmark.pulltorefresh.library.PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
        return com.handmark.pulltorefresh.library.PullToRefreshBase.Orientation.VERTICAL;
    }

    @Override
    protected void onRefreshing(boolean doScroll) {
        ListAdapter adapter = getRefreshableView().getAdapter();
        // The in-list path needs the extras enabled, show-while-refreshing on and at least one
        // adapter row; otherwise the base class refreshes and scrolls as usual.
        if (loadingLayoutsEnabled && getShowViewWhileRefreshing() && adapter != null && !adapter.isEmpty()) {
            // 刷新时固定住 刷新view
            super.onRefreshing(false);
            // The base call above got false, so it does not scroll; the code below picks the side
            // and does its own scrolling.
            com.handmark.pulltorefresh.library.internal.LoadingLayout originalLoadingLayout;
            com.handmark.pulltorefresh.library.internal.LoadingLayout listViewLoadingLayout;
            com.handmark.pulltorefresh.library.internal.LoadingLayout oppositeListViewLayout;
            int selection;
            int scrollToHeight;
            // MANUAL_REFRESH_ONLY falls through to the footer case, and every other mode uses the
            // header.
            switch (getCurrentMode()) {
                case MANUAL_REFRESH_ONLY:
                    // fall through
                case PULL_FROM_END:
                    originalLoadingLayout = getFooterLayout();
                    listViewLoadingLayout = this.footerLayout;
                    oppositeListViewLayout = this.headerLayout;
                    selection = getRefreshableView().getCount() - 1;
                    // The target is the last position, which is the footer container itself once
                    // setAdapter has added it.
                    scrollToHeight = getScrollY() - getFooterSize();
                    break;
                default:
                    originalLoadingLayout = getHeaderLayout();
                    listViewLoadingLayout = this.headerLayout;
                    oppositeListViewLayout = this.footerLayout;
                    // Example: a pull that left getScrollY() at -150 with a 120 px header gives
                    // scrollToHeight -30.
                    scrollToHeight = getScrollY() + getHeaderSize();
                    selection = 0;
                    break;
            }
            // The base layout is reset and hidden so only the in-list layout shows the refreshing
            // state, and the opposite in-list layout is hidden in case it was left visible.
            originalLoadingLayout.reset();
            originalLoadingLayout.hideAllViews();

            oppositeListViewLayout.setVisibility(View.GONE);
            listViewLoadingLayout.setVisibility(View.VISIBLE);
            listViewLoadingLayout.refreshing();

            // Visibility changes are frozen, the container jumps to the computed offset with the
            // list on its edge row, and smoothScrollTo(0) then eases that offset away.
            if (doScroll) {
                disableLoadingLayoutVisibilityChanges();
                setHeaderScroll(scrollToHeight);
                getRefreshableView().setSelection(selection);
                smoothScrollTo(0);
            }
        } else {
            super.onRefreshing(doScroll);
        }
    }

    /**
     * When the in-list layout for the current side is visible, it is hidden again. super.onReset()
     * runs last on both paths.
     */
    @Override
    protected void onReset() {
        if (!loadingLayoutsEnabled) {
            super.onReset();
        } else {
            com.handmark.pulltorefresh.library.internal.LoadingLayout originalLoadingLayout;
            com.handmark.pulltorefresh.library.internal.LoadingLayout listViewLoadingLayout;
            int selection = 0;
            int scrollToY;
            // y is true when the edge row is visible or one position away: first visible position
            // 0 or 1 on the header side, or last visible within one of count - 1 on the footer
            // side.
            boolean y;
            switch (getCurrentMode()) {
                case MANUAL_REFRESH_ONLY:
                case PULL_FROM_END:
                    originalLoadingLayout = getFooterLayout();
                    listViewLoadingLayout = this.footerLayout;
                    selection = getRefreshableView().getCount() - 1;
                    scrollToY = getFooterSize();
                    y = Math.abs(getRefreshableView().getLastVisiblePosition() - selection) <= 1;
                    break;
                default:
                    originalLoadingLayout = getHeaderLayout();
                    listViewLoadingLayout = this.headerLayout;
                    scrollToY = -getHeaderSize();
                    y = Math.abs(getRefreshableView().getFirstVisiblePosition() - 0) <= 1;
                    break;
            }
            // Only a visible in-list layout is swapped back: the base layout's views return and
            // the in-list row collapses.
            if (listViewLoadingLayout.getVisibility() == View.VISIBLE) {
                originalLoadingLayout.showInvisibleViews();
                listViewLoadingLayout.setVisibility(View.GONE);
                // Near the edge, and unless this is a manual refresh, the list is pinned to the
                // edge row and the container is offset by the collapsed layout's size (e.g. -120
                // for a 120 px header), so the content does not jump before super.onReset() runs.
                if ((y) && getState() != com.handmark.pulltorefresh.library.PullToRefreshBase.State.MANUAL_REFRESHING) {
                    getRefreshableView().setSelection(selection);
                    setHeaderScroll(scrollToY);
                }
            }
            super.onReset();
        }
    }

    @Override
    protected com.handmark.pulltorefresh.library.LoadingLayoutProxy createLoadingLayoutProxy(boolean headerLayout1, boolean footerLayout1) {
        com.handmark.pulltorefresh.library.LoadingLayoutProxy loadingLayout = super.createLoadingLayoutProxy(headerLayout1, footerLayout1);
        // In-list layouts join the proxy only for the sides the current mode shows. With extras
        // disabled they are never created, and the proxy keeps just the base layouts.
        if (loadingLayoutsEnabled) {
            com.handmark.pulltorefresh.library.PullToRefreshBase.Mode mode = getMode();
            if (headerLayout1 && mode.showHeaderLoadingLayout()) {
                loadingLayout.addLayout(headerLayout);
            }
            if (footerLayout1 && mode.showFooterLoadingLayout()) {
                loadingLayout.addLayout(footerLayout);
            }
        }
        return loadingLayout;
    }

    /**
     * Protected factory that subclasses can override to supply another SwipeMenuListView;
     * createListView still assigns the list id afterwards.
     */
    protected SwipeMenuListView newListView(Context context, AttributeSet attrs) {
        return new FooterAwareListView(context, attrs);
    }

    protected SwipeMenuListView createListView(Context context, AttributeSet attrs) {
        SwipeMenuListView listView;
    	listView = newListView(context, attrs);
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected void handleStyledAttributes(TypedArray a) {
    	super.handleStyledAttributes(a);
        // Defaults to true. getRefreshableView() must already return the list here, because the
        // header row is added to it directly.
        loadingLayoutsEnabled = a.getBoolean(R.styleable.PullToRefresh_ptrListViewExtrasEnabled, true);
        if (loadingLayoutsEnabled) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
            FrameLayout frameLayout1 = new FrameLayout(getContext());
            headerLayout = createLoadingLayout(getContext(), com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START, a);
            headerLayout.setVisibility(View.GONE);
            frameLayout1.addView(headerLayout, lp);
            // Added with no data and not selectable, so this row is not handled as an item click.
            getRefreshableView().addHeaderView(frameLayout1, null, false);
            
            // Only created here; FooterAwareListView.setAdapter adds it to the list.
            footerContainer = new FrameLayout(getContext());
            footerLayout = createLoadingLayout(getContext(), com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END, a);
            footerLayout.setVisibility(View.GONE);
            footerContainer.addView(footerLayout, lp);
            // Scrolling while refreshing is forced on only when ptrScrollingWhileRefreshingEnabled is
            // not given, so an explicit attribute value is kept.
            if (!a.hasValue(R.styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled)) {
                setScrollingWhileRefreshingEnabled(true);
            }
        }
    }

    /**
     * Variant that also reports each overscroll's deltas and positions to OverscrollHelper while
     * returning the platform result unchanged; overScrollBy exists from API 9.
     */
    @TargetApi(9)
    final class OverScrollListView extends FooterAwareListView {
        public OverScrollListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
            com.handmark.pulltorefresh.library.OverscrollHelper.overScrollBy(Pull2RefreshSwipeMenuListView.this, deltaX, scrollX, deltaY, scrollY, isTouchEvent);
            return returnValue;
        }
    }

    protected class FooterAwareListView extends SwipeMenuListView implements com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor {
        private boolean footerAdded = false;

        public FooterAwareListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
        	// An IndexOutOfBoundsException thrown while drawing children is printed and dropped
        	// instead of propagating.
        	try {
        		super.dispatchDraw(canvas);
        	} catch (IndexOutOfBoundsException e) {
        		e.printStackTrace();
        	}
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
        	// Touch uses the same handling, and an event that throws is reported as not handled.
        	boolean result = false;
        	try {
        		result = super.dispatchTouchEvent(ev);
        	} catch (IndexOutOfBoundsException e) {
        		e.printStackTrace();
        	}
        	return result;
        }

        @Override
        public void setAdapter(ListAdapter adapter) {
            // footerAdded keeps the footer container from being added twice when setAdapter is
            // called again.
            if (footerContainer != null && !footerAdded) {
                addFooterView(footerContainer, null, false);
                footerAdded = true;
            }
            super.setAdapter(adapter);
        }

        @Override
        public void setEmptyView(View emptyView) {
            // Empty views go through the container, which calls setEmptyViewInternal to reach
            // AdapterView's own setEmptyView without coming back through this override.
            Pull2RefreshSwipeMenuListView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }
    }

}
