package com.lorvono.ttwg.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lorvono.ttwg.ui.dialog.LoadingDialog;

import java.util.ArrayList;

/**
 * Base of every screen. onCreate runs the screen's init steps in a fixed order, after the content
 * view is in place (a screen sets it before calling super.onCreate). The screens name their steps
 * in several ways, so each step has all the names they use, and the base calls them in this order:
 * <ol>
 * <li>setupWindow</li>
 * <li>preparation, before any view is touched: initModel, onPageInit, onPrepare, initHelpers,
 * initDialogs, getIntentData, onLoad</li>
 * <li>view lookup: bindViews, findViews</li>
 * <li>initData</li>
 * <li>view setup: initViews, initView, setupViews, initPage, initAdapter, initToolbar, initTitle</li>
 * <li>listeners: setListeners, initListeners, initListener, bindListeners, setupListeners</li>
 * </ol>
 * A screen that has no findViews of its own looks its views up in initViews or initView; for it
 * those run in findViews' place, before initData. Each of the two runs once.
 */
public class BaseActivity2 extends FragmentActivity {

    private static final String TAG_LOADING = "loading_dialog";

    private LoadingDialog loadingDialog;

    /** The pages the screen hosts, in tab order. */
    private ArrayList<BaseFragment> fragments;

    private boolean initViewsDone;
    private boolean initViewDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();

        initModel();
        onPageInit();
        onPrepare();
        initHelpers();
        initDialogs();
        getIntentData();
        onLoad();

        bindViews();
        findViews();

        initData();

        runInitViews();
        runInitView();
        setupViews();
        initPage();
        initAdapter();
        initToolbar();
        initTitle();

        setListeners();
        initListeners();
        initListener();
        bindListeners();
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        onPageDestroy();
        // A reply that arrives after this has no dialog to close.
        loadingDialog = null;
        super.onDestroy();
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

    public void setupWindow() {
    }

    public void initModel() {
    }

    public void onPageInit() {
    }

    public void onPrepare() {
    }

    public void initHelpers() {
    }

    public void initDialogs() {
    }

    public void getIntentData() {
    }

    public void onLoad() {
    }

    public void bindViews() {
    }

    /**
     * Without an override, the screen's views are looked up by initViews and initView.
     */
    public void findViews() {
        runInitViews();
        runInitView();
    }

    public void initData() {
    }

    public void initViews() {
    }

    public void initView() {
    }

    public void setupViews() {
    }

    public void initPage() {
    }

    public void initAdapter() {
    }

    public void initToolbar() {
    }

    public void initTitle() {
    }

    public void setListeners() {
    }

    public void initListeners() {
    }

    public void initListener() {
    }

    public void bindListeners() {
    }

    public void setupListeners() {
    }

    /**
     * Runs in onDestroy.
     */
    public void onPageDestroy() {
    }

    public void setFragments(ArrayList<BaseFragment> fragments) {
        this.fragments = fragments;
    }

    public void showFragments(ArrayList<BaseFragment> fragments) {
        setFragments(fragments);
    }

    /**
     * Shows the loading dialog. While it shows, further calls do nothing; one hide closes it.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
            loadingDialog.show(getSupportFragmentManager(), TAG_LOADING);
        }
    }

    /**
     * Closes the loading dialog, also when the screen is no longer in front.
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            LoadingDialog dialog = loadingDialog;
            loadingDialog = null;
            // Removing it in a transaction queued after the one that showed it works even when that
            // one has not run yet.
            getSupportFragmentManager().beginTransaction().remove(dialog).commitAllowingStateLoss();
        }
    }

    public void showLoadingDialog() {
        showLoading();
    }

    public void showProgress() {
        showLoading();
    }

    public void showProgressDialog() {
        showLoading();
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void dismissLoadingDialog() {
        hideLoading();
    }

    public void dismissProgress() {
        hideLoading();
    }

    public void hideProgress() {
        hideLoading();
    }

    public void hideProgressDialog() {
        hideLoading();
    }

    /**
     * Hides the soft keyboard. Returns true when it was showing.
     */
    public boolean hideSoftInput() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * A back action first closes the soft keyboard. Returns true when that used it up.
     */
    public boolean handleBackPressed() {
        return hideSoftInput();
    }
}
