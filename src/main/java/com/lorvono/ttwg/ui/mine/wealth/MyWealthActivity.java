/*
 * Hosts the four income pages (all, sale, share, register) in a ViewPager, with a matching row of
 * four bottom tabs, and keeps currentTab, the highlighted tab and the pager page in step. initData
 * builds the fragment list and reads the UserFortune passed in the intent, which the pages can
 * fetch through getUserFortune. initViews then uses that list for the adapter and the off-screen
 * limit, so initData has to come first. Tab taps are handled in onClick; page swipes are handed to
 * WealthPageChangeListener.
 */
package com.lorvono.ttwg.ui.mine.wealth;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvono.ttwg.bean.response.UserFortuneResponse;
import com.qlq.ly.R;
import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.ui.BaseFragment;
import com.lorvono.ttwg.ui.common.TabPagerAdapter;

import java.util.ArrayList;

public class MyWealthActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 所有收益tab
     */
    private TextView allIncomeText;

    /**
     * 销售收益tab
     */
    private TextView saleIncomeText;

    /**
     * 分享收益tab
     */
    private TextView shareIncomeText;

    /**
     * 注册收益tab
     */
    private TextView registerIncomeText;

    /**
     * 底部tab布局
     */
    private LinearLayout bottomTabLayout;

    /**
     * 4个tab对应的textView
     */
    private TextView[] tabTextViews = new TextView[4];

    /**
     * 我的收益主页的viewpager
     */
    private ViewPager viewPager;

    private FragmentManager fragmentManager;

    private TabPagerAdapter tabAdapter;

    /**
     * 四个fragment：所有收益，销售收益，分享收益，注册收益
     */
    private ArrayList<BaseFragment> fragments;

    /**
     * 从其他界面携带的财富界面的信息
     */
    private UserFortuneResponse.UserFortune userFortune;

    /**
     * 当前tab的序号
     */
    int currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content layout is given to the base class before super.onCreate runs; keep this
        // order.
        setContentLayout(R.layout.activity_my_wealth);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        // The fragments are created here, before initViews, because initViews sizes the off-screen
        // limit and builds the adapter from this list.
        initFragments();
        // This is null when the caller put no "userfortune" extra, and getUserFortune then returns
        // null.
        userFortune = (UserFortuneResponse.UserFortune) getIntent().getSerializableExtra("userfortune");
    }

    public UserFortuneResponse.UserFortune getUserFortune() {
        return userFortune;
    }

    @Override
    public void findViews() {
        viewPager = (ViewPager) findViewById(R.id.view_pager_wealth);
        allIncomeText = (TextView) findViewById(R.id.text_view_all_income);
        saleIncomeText = (TextView) findViewById(R.id.text_view_sale_income);
        shareIncomeText = (TextView) findViewById(R.id.text_view_share_income);
        registerIncomeText = (TextView) findViewById(R.id.text_view_register_income);
        bottomTabLayout = (LinearLayout) findViewById(R.id.linear_layout_bottom_tab);
    }

    @Override
    public void initViews() {
        // Must run before selectTab below, because selectTab indexes tabTextViews.
        initTabTextViews();
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_f3f3f3));
        titleBar.setTitle(R.string.title_my_wealth);
        // With four fragments the limit is 3, so every page stays alive and switching tabs does
        // not rebuild it.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        fragmentManager = getSupportFragmentManager();
        tabAdapter = new TabPagerAdapter(fragmentManager, fragments);
        viewPager.setAdapter(tabAdapter);
        // The starting tab comes from the "key_wealth_type" extra and defaults to 0. It must lie
        // in 0..3, or selectTab indexes past tabTextViews.
        currentTab = getIntent().getIntExtra("key_wealth_type", 0);
        selectTab(currentTab);
        viewPager.setCurrentItem(currentTab);
    }

    private void initTabTextViews() {
        tabTextViews[0] = allIncomeText;
        tabTextViews[1] = saleIncomeText;
        tabTextViews[2] = shareIncomeText;
        tabTextViews[3] = registerIncomeText;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setListeners() {
        titleBar.setLeftActionClickListener(new WealthBackListener(this));
        viewPager.setOnPageChangeListener(new WealthPageChangeListener(this));
        allIncomeText.setOnClickListener(this);
        saleIncomeText.setOnClickListener(this);
        shareIncomeText.setOnClickListener(this);
        registerIncomeText.setOnClickListener(this);
    }

    /**
     * Resets all four tabs to a white background and gray text, then paints the chosen one red.
     * tabIndex must be 0..3, and the first four children of bottomTabLayout are taken to be the
     * tab cells, in the same order as tabTextViews.
     */
    void selectTab(int tabIndex) {
        // 恢复到原始状态
        for (int i = 0; i < tabTextViews.length; i++) {
            bottomTabLayout.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.white));
            tabTextViews[i].setTextColor(getResources().getColor(R.color.color_b8b8b8));
        }
        // 将选中的tab设置成红色
        bottomTabLayout.getChildAt(tabIndex).setBackgroundColor(getResources().getColor(R.color.color_red));
        tabTextViews[tabIndex].setTextColor(getResources().getColor(R.color.color_red));
    }

    @Override
    public void onClick(View v) {
        // Maps each tab's view id to its page index; for example, tapping the share tab gives 2.
        // Any other id falls back to the first tab.
        switch (v.getId()) {
        case R.id.text_view_all_income:
            currentTab = 0;
            break;
        case R.id.text_view_sale_income:
            currentTab = 1;
            break;
        case R.id.text_view_share_income:
            currentTab = 2;
            break;
        case R.id.text_view_register_income:
            currentTab = 3;
            break;
        default:
            currentTab = 0;
            break;
        }
        // The highlight is set here directly as well as moving the pager, so the colours update
        // even when the tapped page is already the current one.
        selectTab(currentTab);
        viewPager.setCurrentItem(currentTab);
    }

    protected void initFragments() {
        fragments = new ArrayList<BaseFragment>();
        fragments.add(new AllIncomeFragment());
        fragments.add(new SaleIncomeFragment());
        fragments.add(new ShareIncomeFragment());
        fragments.add(new RegisterIncomeFragment());
        // The list is also handed to the base class through setFragments. The order of the add
        // calls fixes each tab's page index, which onClick and selectTab rely on.
        setFragments(fragments);
    }
}
