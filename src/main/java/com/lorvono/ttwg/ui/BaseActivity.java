package com.lorvono.ttwg.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lorvono.ttwg.ui.actionbar.ActionBar;
import com.qlq.ly.R;

/**
 * Screen with a title bar. The screen names its layout before calling super.onCreate; onCreate
 * then puts the layout under the title bar and runs the init steps of {@link BaseActivity2}.
 * <p>
 * The title bar is one view, reachable under each name the screens use for it: titleBar,
 * mTitleBar, actionBar, toolbar and actionLeftLayout.
 */
public class BaseActivity extends BaseActivity2 {

    protected ActionBar titleBar;
    protected ActionBar mTitleBar;
    protected ActionBar actionBar;
    protected ActionBar toolbar;
    protected ActionBar actionLeftLayout;

    private int layoutResId;
    /**
     * True: the layout goes under the base's own title bar. False: the layout is the whole content
     * and holds its own ActionBar with the id action_bar.
     */
    private boolean withTitleBar = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        installContent();
        super.onCreate(savedInstanceState);
    }

    private void installContent() {
        if (layoutResId == 0) {
            return;
        }
        ActionBar bar;
        if (withTitleBar) {
            setContentView(R.layout.activity_base);
            bar = (ActionBar) findViewById(R.id.action_bar);
            ViewGroup container = (ViewGroup) findViewById(R.id.frame_layout_content);
            LayoutInflater.from(this).inflate(layoutResId, container, true);
        } else {
            setContentView(layoutResId);
            bar = (ActionBar) findViewById(R.id.action_bar);
        }
        titleBar = bar;
        mTitleBar = bar;
        actionBar = bar;
        toolbar = bar;
        actionLeftLayout = bar;
    }

    public void setContentLayout(int layoutResId) {
        setContentLayout(layoutResId, true);
    }

    /**
     * @param withTitleBar false when the layout brings its own ActionBar (id action_bar)
     */
    public void setContentLayout(int layoutResId, boolean withTitleBar) {
        this.layoutResId = layoutResId;
        this.withTitleBar = withTitleBar;
    }

    public void setLayoutWithOption(int layoutResId, boolean withTitleBar) {
        setContentLayout(layoutResId, withTitleBar);
    }

    public void setLayoutResId(int layoutResId) {
        setContentLayout(layoutResId);
    }

    public void setLayout(int layoutResId) {
        setContentLayout(layoutResId);
    }

    public void setLayoutId(int layoutResId) {
        setContentLayout(layoutResId);
    }
}
