/*
 * Home screen that shows three tab fragments in a ViewPager, kept in step with a RadioGroup of tab
 * buttons. initData builds the fragment list, and it has to run before setupViews, which sizes the
 * pager and builds its adapter from that list. Checking a button moves the pager. An intent extra
 * can pick a tab each time the activity resumes. Two back presses within two seconds close the
 * activity. onDestroy resets AccountInfoManager.
 */
package com.lorvono.ttwg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.core.social.SinaShareManager;
import com.lorvono.ttwg.ui.BaseActivity2;
import com.lorvono.ttwg.ui.BaseFragment;
import com.lorvono.ttwg.ui.category.CategoryFragment;
import com.lorvono.ttwg.ui.common.TabPagerAdapter;
import com.lorvono.ttwg.ui.mine.MineFragment;
import com.lorvono.ttwg.ui.weiguang.MicroShoppingFragment;
import com.qlq.ly.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;

public class MainActivity extends BaseActivity2
        implements RadioGroup.OnCheckedChangeListener {

    /**
     * This is the window, in milliseconds, for the second back press that exits.
     */
    private static final int EXIT_DELAY_MS = 2000;

    private ViewPager viewPager;
    private RadioGroup tabGroup;

    private FragmentManager fragmentManager;
    private TabPagerAdapter tabAdapter;

    private ArrayList<BaseFragment> fragments;

    /**
     * 当前标签的INDEX
     */
    private int currentTab = TAB_WEIGHUANG;
    /**
     * These indexes are positions both in fragments and among tabGroup's children. They must match
     * the order in initFragments and in the layout.
     */
    public static final int TAB_WEIGHUANG = 0;
    public static final int TAB_CATEGORY = 1;
    public static final int TAB_MINE = 2;
    /**
     * TAB_NONE is the default when the intent carries no tab choice.
     */
    public static final int TAB_NONE = -1;

    /**
     * 二次点击退出标志位
     */
    boolean exitPending;

    @Override protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
    }

    @Override protected void onResume() {
        super.onResume();
        // The extra is checked on every resume. handleIntentFragment removes it after use, so a
        // later resume does not jump back to that tab.
        handleIntentFragment();
    }

    @Override public void initData() {
        // 新浪
        SinaShareManager.getInstance(this).initWeiboApi();
        // Tab fragments
        initFragments();
        // 新版本检查
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.update(this);
    }

    @Override public void findViews() {
        // viewpager and tab group
        viewPager = (ViewPager) findViewById(R.id.view_pager_main);
        tabGroup = (RadioGroup) findViewById(R.id.radio_group_main);
    }

    @Override public void setupViews() {
        // viewpager
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        fragmentManager = getSupportFragmentManager();
        tabAdapter = new TabPagerAdapter(fragmentManager, fragments);
        viewPager.setAdapter(tabAdapter);
        viewPager.setCurrentItem(TAB_WEIGHUANG);
        // tab group
        ((RadioButton) tabGroup.getChildAt(TAB_WEIGHUANG)).setChecked(true);
    }

    @Override public void setListeners() {
        // viewpager and tab group
        viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
        tabGroup.setOnCheckedChangeListener(this);
    }

    private void selectFragment(int which) {
        for (int i = 0; i < fragments.size(); i++) {
            if (i == which) {
                fragments.get(i).onSelected();
            } else {
                fragments.get(i).onUnselected();
            }
        }
    }

    protected void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new MicroShoppingFragment());
        fragments.add(new CategoryFragment());
        fragments.add(new MineFragment());
        setFragments(fragments);
    }

    @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_button_weiguang:
                currentTab = TAB_WEIGHUANG;
                break;
            case R.id.radio_button_category:
                currentTab = TAB_CATEGORY;
                break;
            case R.id.radio_button_mine:
                currentTab = TAB_MINE;
                break;
            default:
                // An unknown button id falls back to the first tab.
                currentTab = TAB_WEIGHUANG;
        }
        viewPager.setCurrentItem(currentTab);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // fragments is null until initData has run, so results that arrive before then are only
        // passed to super.
        if (fragments != null) {
            for (Fragment f : fragments) {
                f.onActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // The first back press shows a toast, sets exitPending and schedules ResetFlagRunnable
        // after EXIT_DELAY_MS. A second press while the flag is still set closes the activity.
        // Other keys go to super.
        if (KeyEvent.KEYCODE_BACK == keyCode && !exitPending) {
            ToastUtils.showToastRes(this, R.string.toast_double_click_to_exit);
            exitPending = true;
            new Handler().postDelayed(new ResetFlagRunnable(this), EXIT_DELAY_MS);
        } else if (KeyEvent.KEYCODE_BACK == keyCode && exitPending) {
            exitPending = false;
            finish();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    private void handleIntentFragment() {
        // Handle intent, select one tab
        Intent intent = getIntent();
        // For example, an extra of 2 selects TAB_MINE. A missing extra reads as TAB_NONE and
        // nothing changes.
        int indicator = intent.getIntExtra("key_intent_which_fragment", TAB_NONE);
        Logger.logWithTag(MainActivity.class.getSimpleName(), "onEnter indicator-->" + indicator);
        if (indicator == TAB_NONE) {
            return;
        }
        selectTab(indicator);
        // The extra is removed from the activity's own intent, so the next onResume reads
        // TAB_NONE.
        intent.removeExtra("key_intent_which_fragment");
    }

    /**
     * There is no range check. tabIndex must be 0 to 2, or getChildAt returns null and the cast
     * call fails. Passing false jumps to the page without the scroll animation.
     */
    public void selectTab(int tabIndex) {
        currentTab = tabIndex;
        viewPager.setCurrentItem(currentTab, false);
        ((RadioButton) tabGroup.getChildAt(currentTab)).setChecked(true);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    @Override protected void onDestroy() {
        // An IllegalArgumentException from super.onDestroy is sent to crash reporting instead of
        // being thrown, so the manager reset below still runs.
        try {
            super.onDestroy();
        } catch (IllegalArgumentException e) {
            CrashReport.postCatchedException(e);
        }
        // Dropping the singleton here means the next launch gets a fresh manager with a fresh
        // EventBus subscription.
        AccountInfoManager.reset();
    }
    
}
