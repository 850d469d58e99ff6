/*
 * Shows a three-page swipeable introduction with a radio-button page indicator and a skip image
 * that leads into MainActivity. initData builds the GuideFragment pages, initAdapter hands them to
 * a TabPagerAdapter, and initListener wires up the indicator, the skip image and a
 * GuidePageChangeListener. currentPage is shared with that listener. Swiping updates it and checks
 * the matching radio button, while checking a button updates it, moves the pager and refreshes the
 * skip icon, so the two controls stay in step.
 */
package com.lorvono.ttwg.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorvono.ttwg.MainActivity;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.ui.BaseActivity2;
import com.lorvono.ttwg.ui.BaseFragment;
import com.lorvono.ttwg.ui.common.TabPagerAdapter;
import com.qlq.ly.R;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity2 implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    /**
     * The page constants double as pager positions and as child indexes in pageIndicator, so the
     * radio buttons must stay in page order.
     */
    public final static int PAGE_FIRST = 0;

    public final static int PAGE_SECOND = 1;

    public final static int PAGE_THIRD = 2;

    private ViewPager viewPager;

    /**
     * Package-visible so GuidePageChangeListener can check the button for a swiped page.
     */
    RadioGroup pageIndicator;

    private ImageView skipImage;

    private FragmentManager fragmentManager;

    private TabPagerAdapter pagerAdapter;

    private ArrayList<BaseFragment> guideFragments;

    /**
     * Written both here and by GuidePageChangeListener, and read by updateSkipIcon.
     */
    int currentPage = PAGE_FIRST;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        loadGuideFragments();
    }

    @Override
    public void initView() {
        viewPager = (ViewPager) findViewById(R.id.view_pager_guide);
        pageIndicator = (RadioGroup) findViewById(R.id.radio_group_guide);
        skipImage = (ImageView) findViewById(R.id.image_view_action);
    }

    @Override
    public void initAdapter() {
        fragmentManager = getSupportFragmentManager();
        // Relies on guideFragments having already been built by initData.
        pagerAdapter = new TabPagerAdapter(fragmentManager, guideFragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(PAGE_FIRST);
        // 设置底部的引导标志
        ((RadioButton) pageIndicator.getChildAt(PAGE_FIRST)).setChecked(true);
    }

    @Override
    public void initListener() {
        pageIndicator.setOnCheckedChangeListener(this);
        skipImage.setOnClickListener(this);
        // A swipe reaches updateSkipIcon only because this listener checks a radio button, which
        // fires onCheckedChanged.
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
    }

    protected void loadGuideFragments() {
        // The order of the adds sets the pager order, matching the PAGE_ constants.
        guideFragments = new ArrayList<BaseFragment>();
        guideFragments
                .add(new GuideFragment(R.drawable.bg_guide_1));
        guideFragments
                .add(new GuideFragment(R.drawable.bg_guide_2));
        guideFragments
                .add(new GuideFragment(R.drawable.bg_guide_3));
        showFragments(guideFragments);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Unknown button ids fall back to the first page.
        switch (checkedId) {
            case R.id.radio_button_guide_1:
                currentPage = PAGE_FIRST;
                break;
            case R.id.radio_button_guide_2:
                currentPage = PAGE_SECOND;
                break;
            case R.id.radio_button_guide_3:
                currentPage = PAGE_THIRD;
                break;
            default:
                currentPage = PAGE_FIRST;
        }
        // When the check came from a swipe, the pager is already on this page.
        viewPager.setCurrentItem(currentPage);
        updateSkipIcon();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_view_action:
                enterMain();
                break;
        }
    }

    private void updateSkipIcon() {
        Logger.logWithTag("GuideActivity", "GuideActivity");
        // Only the last page shows the enter icon; the first, the second and any other value show
        // the skip icon.
        switch (currentPage) {
            case PAGE_FIRST:
                skipImage.setImageResource(R.drawable.ic_skip);
                break;
            case PAGE_SECOND:
                skipImage.setImageResource(R.drawable.ic_skip);
                break;
            case PAGE_THIRD:
                skipImage.setImageResource(R.drawable.ic_enter);
                break;
            default:
                skipImage.setImageResource(R.drawable.ic_skip);
        }
    }

    private void enterMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Calling finish removes the guide, so Back from MainActivity does not return to it.
        finish();
    }
}
