package com.lorvono.ttwg.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the tab pages. A page inflates its layout into rootView and then calls
 * super.onCreateView (or super.createView), which runs the page's init steps on it and returns it.
 * The pages name their steps in several ways, so each step has all the names they use, and the
 * base calls them in this order:
 * <ol>
 * <li>preparation: registerEvents, createParser</li>
 * <li>view lookup: bindViews, findViews</li>
 * <li>data: initData, loadData</li>
 * <li>view setup: initViews, initView, setupViews, setupView, applyBackground, setupRefresh,
 * setupRefreshLabels</li>
 * <li>listeners: setListeners, setListener, bindListeners, initListener, bindRefreshListener</li>
 * </ol>
 * A page that has no findViews of its own looks its views up in initViews or initView; for it
 * those run in findViews' place, before initData. Each of the two runs once per view.
 * <p>
 * The host calls onSelected on the page it shows and onUnselected on the others.
 */
public class BaseFragment extends Fragment {

    /** The page's layout; a subclass sets it before calling super.onCreateView. */
    protected View rootView;

    private boolean initViewsDone;
    private boolean initViewDone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    /**
     * Runs the init steps on rootView and returns it.
     */
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViewsDone = false;
        initViewDone = false;

        registerEvents();
        createParser();

        bindViews();
        findViews();

        initData();
        loadData();

        runInitViews();
        runInitView();
        setupViews();
        setupView();
        applyBackground();
        setupRefresh();
        setupRefreshLabels();

        setListeners();
        setListener();
        bindListeners();
        initListener();
        bindRefreshListener();
        return rootView;
    }

    private void runInitViews() {
        if (!initViewsDone) {
            initViewsDone = true;
            initViews();
        }
    }

    private void runInitView() {
        if (!initViewDone) {
            initViewDone = true;
            initView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        onFragmentStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeData();
        refresh();
        refreshData();
        reloadData();
    }

    @Override
    public void onStop() {
        super.onStop();
        onFragmentStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
        releaseResources();
    }

    /**
     * The host activity; every page lives in a {@link BaseActivity2}.
     */
    public BaseActivity2 getBaseActivity() {
        return (BaseActivity2) getActivity();
    }

    public BaseActivity2 getHostActivity() {
        return getBaseActivity();
    }

    public Context getContext() {
        return getActivity();
    }

    public void openPage(Intent intent) {
        startActivity(intent);
    }

    /**
     * The host shows this page: it loads its data the first time and is told it is visible.
     */
    public void onSelected() {
        lazyLoad();
        onShow();
        onFragmentShow();
        onFragmentVisible();
    }

    /**
     * The host shows another page.
     */
    public void onUnselected() {
        onHide();
        onFragmentHide();
        onFragmentHidden();
        onHidden();
        onInvisible();
    }

    /**
     * Loads what the page shows, the first time it is selected.
     */
    public void lazyLoad() {
        loadAttributesOnce();
    }

    public void loadAttributesOnce() {
    }

    /**
     * The page moved inside a scroll container (0 the upper page, 1 the lower one).
     */
    public void onPageSelected(int page) {
        onContentPageChanged(page);
    }

    public void onContentPageChanged(int page) {
    }

    public void onPagePulling(int page, Object data) {
    }

    public void registerEvents() {
    }

    public void createParser() {
    }

    public void bindViews() {
    }

    /**
     * Without an override, the page's views are looked up by initViews and initView.
     */
    public void findViews() {
        runInitViews();
        runInitView();
    }

    public void initData() {
    }

    public void loadData() {
    }

    public void initViews() {
    }

    public void initView() {
    }

    public void setupViews() {
    }

    public void setupView() {
    }

    public void applyBackground() {
    }

    public void setupRefresh() {
    }

    public void setupRefreshLabels() {
    }

    public void setListeners() {
    }

    public void setListener() {
    }

    public void bindListeners() {
    }

    public void initListener() {
    }

    public void bindRefreshListener() {
    }

    /** Runs in onStart. */
    public void onFragmentStart() {
    }

    /** Runs in onStop. */
    public void onFragmentStop() {
    }

    /** Runs in onResume, as do refresh, refreshData and reloadData. */
    public void onResumeData() {
    }

    public void refresh() {
    }

    public void refreshData() {
    }

    public void reloadData() {
    }

    /** Runs in onDestroy, as does releaseResources. */
    public void release() {
    }

    public void releaseResources() {
    }

    public void onShow() {
    }

    public void onFragmentShow() {
    }

    public void onFragmentVisible() {
    }

    public void onHide() {
    }

    public void onFragmentHide() {
    }

    public void onFragmentHidden() {
    }

    public void onHidden() {
    }

    public void onInvisible() {
    }

    public void onRetry() {
    }

    public void onLoadFinished() {
    }

    /**
     * A message for the page: what names it, data goes with it. The pages name this hook in
     * several ways; each takes the same arguments.
     */
    public void onEvent(int what, Object data) {
    }

    public void onMessage(int what, Object data) {
    }

    public void onNotify(int what, Object data) {
    }

    public void onResult(int what, Object data) {
    }

    public void handleMessage(int what, Object data) {
    }

    public void onEventReceived(int what, Object data) {
    }
}
