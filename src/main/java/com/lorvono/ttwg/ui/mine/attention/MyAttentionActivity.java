/*
 * Hosts two collection tabs, products and shops, in a ViewPager kept in step with a radio group
 * and a row of highlight bars. It switches between a normal mode and an edit mode that shows a
 * batch bar for select-all and delete. currentIndex names the visible tab and is updated both by
 * the radio group and by PageChangeListener; every mode change and batch action goes to the
 * fragment at that index through the AttentionShopView interface. setMode reads fragments, so
 * fragments must exist before setupViews, which initData ensures.
 */
package com.lorvono.ttwg.ui.mine.attention;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.ui.BaseFragment;
import com.lorvono.ttwg.ui.common.NoScrollViewpager;
import com.lorvono.ttwg.ui.common.TabPagerAdapter;
import com.qlq.ly.R;

import java.util.ArrayList;

public class MyAttentionActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{

    private NoScrollViewpager viewPager;
    RadioGroup radioGroup;
    private LinearLayout batchLayout;
    private CheckBox selectAllCheckBox;
    private Button deleteButton;
    private LinearLayout midLayout;
    private RelativeLayout selectAllLayout;

    ArrayList<BaseFragment> fragments;
    /**
     * Index into fragments of the visible tab: 0 is products and 1 is shops, matching the order of
     * the radio buttons.
     */
    int currentIndex = 0;
    /**
     * Holds MODE_EDIT or MODE_NORMAL; RightActionListener and PageChangeListener compare and set
     * it with the literal values 1 and 2.
     */
    int mode;
    private static final int MODE_EDIT = 1;
    private static final int MODE_NORMAL = 2;

    @Override
    protected void onCreate(Bundle arg0) {
        setContentLayout(R.layout.activity_my_attention);
        super.onCreate(arg0);
    }

    @Override
    public void initData() {
        super.initData();
        // fragments has to be built here because setupViews uses its size and setMode reads from
        // it.
        initFragments();
    }

    @Override
    public void findViews() {
        viewPager = (NoScrollViewpager) findViewById(R.id.view_pager_attention);
        radioGroup = (RadioGroup) findViewById(R.id.radio_group_attention);
        batchLayout = (LinearLayout) findViewById(R.id.relative_layout_batch_operate);
        selectAllCheckBox = (CheckBox) findViewById(R.id.check_box_all);
        deleteButton = (Button) findViewById(R.id.button_delete);
        midLayout = (LinearLayout) findViewById(R.id.linear_layout_mid);
        selectAllLayout = (RelativeLayout) findViewById(R.id.relative_layout_select_all);
    }

    @Override
    public void setupViews() {
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_f3f3f3));
        titleBar.setTitle(R.string.title_my_attention);
        titleBar.setRightActionVisible(View.VISIBLE);
        // With two fragments the limit is 1, so the other tab stays alive and keeps its loaded
        // list across switches.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        //默认普通模式
        setMode(MODE_NORMAL);

        FragmentManager fragmentManager = getSupportFragmentManager();
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(fragmentManager,fragments);
        viewPager.setAdapter(pagerAdapter);
        //根据传入的index来决定显示哪个fragment
        currentIndex = getIntent().getIntExtra("key_attention_type", 0);
        viewPager.setCurrentItem(currentIndex);
        // The check box takes no taps itself; taps land on selectAllLayout, whose handler toggles
        // the box in toggleSelectAll.
        selectAllCheckBox.setClickable(false);
        ((RadioButton)radioGroup.getChildAt(currentIndex)).setChecked(true);
        //高亮对应的tab
        highlightTab(currentIndex);
    }

    @Override
    public void setListeners() {
        //点击标题栏左箭头
        titleBar.setLeftActionClickListener(new BackClickListener(MyAttentionActivity.this));
        //点击标题栏右按钮
        titleBar.setRightActionClickListener(new RightActionListener(MyAttentionActivity.this));
        //viewpager滑动监听
        viewPager.setOnPageChangeListener(new PageChangeListener(MyAttentionActivity.this));
        radioGroup.setOnCheckedChangeListener(this);
        setSelectAllChecked(false);
        deleteButton.setOnClickListener(this);
        selectAllLayout.setOnClickListener(this);
    }

    void highlightTab(int position){
        // Loops over the radio group's child count but resets midLayout's children, so both need
        // the same number of children.
        for(int i = 0; i<radioGroup.getChildCount(); i++){
            midLayout.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.white));
        }
        midLayout.getChildAt(position).setBackgroundColor(getResources().getColor(R.color.color_red));
    }

    /**
     * 设置模式，重新创建adapter数据
     */
    void setMode(int mode){
        this.mode = mode;
        AttentionShopView view = (AttentionShopView) fragments.get(currentIndex);
        // Any value other than MODE_EDIT or MODE_NORMAL is stored but changes nothing on screen.
        switch (mode){
            case MODE_EDIT:
                titleBar.setRightActionResId(R.string.text_cancel);
                batchLayout.setVisibility(View.VISIBLE);
                if(view != null){
                    view.enterEditMode();
                }
                break;
            case MODE_NORMAL:
                titleBar.setRightActionResId(R.string.text_batch_operate);
                batchLayout.setVisibility(View.GONE);
                if(view != null){
                    view.exitEditMode();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_delete:
                deleteSelected();
                break;
            case R.id.relative_layout_select_all:
                toggleSelectAll();
                break;
        }
    }

    /**
     * 批量删除
     */
    private void deleteSelected(){
        // The delete is handed to the current fragment; for the product tab the callback returns
        // to normal mode only after the server reports success.
        final AttentionShopView view = (AttentionShopView) fragments.get(currentIndex);
        BatchActionCallback batchActionCallback = new BatchActionCallback(MyAttentionActivity.this);
        if(view != null){
            view.setSelectionChangedListener(batchActionCallback);
        }


    }

    //初始化fragments
    protected void initFragments() {
        fragments = new ArrayList<BaseFragment>();
        fragments.add(new AttentionProductFragment());
        fragments.add(new AttentionShopFragment());
        setFragments(fragments);
    }


    /**
     * Only sets the page; when the page actually changes, ViewPager calls
     * PageChangeListener.onPageSelected, which updates currentIndex, the highlight and the mode.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.radio_button_attention_product:
                //显示宝贝收藏
                currentIndex = 0;
                break;
            case R.id.radio_button_attention_shop:
                //显示店铺收藏
                currentIndex = 1;
                break;
            // Unknown ids fall back to the product tab.
            default:
                currentIndex = 0;
                break;
        }
        viewPager.setCurrentItem(currentIndex);
    }

    /**
     * 设置全选的状态
     */
    public void setSelectAllState(boolean selectAll) {
        setSelectAllChecked(selectAll);
    }

    private void setSelectAllChecked(boolean checked){
        selectAllCheckBox.setChecked(checked);
    }

    /**
     * 全选或反选
     */
    private void toggleSelectAll(){
        AttentionShopView shopView = (AttentionShopView)fragments.get(currentIndex);
        if(shopView != null){
            // The check box state decides the direction: if it is checked the tap clears all, and
            // if it is unchecked the tap selects all.
            if(selectAllCheckBox.isChecked()){
                shopView.uncheckAll();
                selectAllCheckBox.setChecked(false);
            }else {
                shopView.checkAll();
                selectAllCheckBox.setChecked(true);
            }
        }
    }
}
