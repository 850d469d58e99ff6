/*
 * Base fragment for the two-page product screen. Subclasses assign refreshLayout, and the hosting
 * code passes in the scroll container, action bar and the two page views through the setters. When
 * the container reports a page change, onPageChanged switches which views are shown and restyles
 * the action bar for the detail page. setupRefreshLabels replaces the start-side pull and release
 * labels with the turn-page tip strings. The shared handler and refreshTask end a refresh and
 * settle the container back.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.os.Handler;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lorvono.ttwg.ui.BaseFragment;
import com.lorvono.ttwg.ui.actionbar.ActionBar;
import com.qlq.ly.R;

/**
 * 抽象的产品详情页面。<br/>
 */
public abstract class AbstractProductPage extends BaseFragment implements ScrollViewContainer.OnPageChangedListener {

    /**
     * Page indices reported to onPageChanged. Only PAGE_DETAIL is tested, so any other index,
     * including PAGE_GRAPHIC, takes the graphic branch.
     */
    public static final int PAGE_GRAPHIC = 0;
    public static final int PAGE_DETAIL = 1;

    /**
     * Handler() binds to the Looper of the thread that constructs the fragment, so tasks posted to
     * it, such as refreshTask, run on that thread.
     */
    protected Handler handler = new Handler();
    /**
     * One RefreshCompleteTask per page. It reads refreshLayout and scrollContainer only when it
     * runs, so both must be set by then.
     */
    protected Runnable refreshTask = new RefreshCompleteTask(this);
    /** 标识是否已加载数据 */
    protected boolean loaded;

    /** Container for the whole body. */
    protected ScrollViewContainer scrollContainer;

    /** For pull refresh. */
    protected PullToRefreshBase refreshLayout;

    /** The global action bar. */
    protected ActionBar actionBar;

    /** The layout shown only on the detail page. */
    protected View detailView;

    /** The view hidden on the detail page. */
    protected View graphicView;

    @Override
    public void setupRefreshLabels() {
        // These labels apply only to the PULL_FROM_START mode. refreshLayout must be assigned
        // before this runs, or the call throws a NullPointerException.
        refreshLayout.setPullLabel(getHostActivity().getString(R.string.tip_pull_down_2_turn_page), PullToRefreshBase.Mode.PULL_FROM_START);
        refreshLayout.setReleaseLabel(getHostActivity().getString(R.string.tip_release_2_turn_page), PullToRefreshBase.Mode.PULL_FROM_START);
    }

    /**
     * Set value for {@link #scrollContainer} field.
     */
    public void setScrollContainer(ScrollViewContainer container) {
        this.scrollContainer = container;
    }

    /**
     * Set value for {@link #detailView} field.
     */
    public void setDetailView(View view) {
        this.detailView = view;
    }

    /**
     * Set value for {@link #actionBar} field.
     */
    public void setActionBar(ActionBar view) {
        this.actionBar = view;
    }

    /**
     * Set value for {@link #graphicView} field.
     */
    public void setGraphicView(View view) {
        this.graphicView = view;
    }

    @Override
    public void onPageChanged(int pageIndex) {
        // Holds the visibility applied to detailView at the end: VISIBLE on the detail page, GONE
        // on any other page.
        int visible;
        if (pageIndex == PAGE_DETAIL) {
            // Each injected view is null-checked, so a page whose setters were never called still
            // switches without error. On the detail page the action bar is shown with the detail
            // title, a light background and a visible share action on the right.
            if (actionBar != null) {
                actionBar.setVisibility(View.VISIBLE);
                actionBar.setTitle(R.string.title_product_detail);
                actionBar.setBackgroundColor(getResources().getColor(R.color.color_f3f3f3));
                actionBar.setRightActionDrawableId(R.drawable.selector_btn_share);
                actionBar.setRightActionVisible(View.VISIBLE);
            }
            if (graphicView != null) {
                graphicView.setVisibility(View.GONE);
            }
            visible = View.VISIBLE;
        } else {
            // Leaving the detail page only hides the action bar. The title, color and right action
            // set above stay in place until the next switch to PAGE_DETAIL.
            if (actionBar != null) {
                actionBar.setVisibility(View.GONE);
            }
            if (graphicView != null) {
                graphicView.setVisibility(View.VISIBLE);
            }
            visible = View.GONE;
        }
        if (detailView != null) {
            detailView.setVisibility(visible);
        }
    }
}
