/*
 * Shows the message center screen: it loads its own layout, sets the title bar text, and makes the
 * title bar's left action close the screen through BackClickListener.
 */
package com.lorvono.ttwg.ui.mine.msgcenter;

import android.os.Bundle;
import android.view.View;

import com.lorvono.ttwg.ui.BaseActivity;
import com.qlq.ly.R;

/**
 * 消息中心
 */
public class MsgCenterActivity extends BaseActivity implements View.OnClickListener {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content layout is set before super.onCreate runs, the same order every activity here
        // uses.
        setContentLayout(R.layout.activity_msg_center);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        
    }


    @Override
    public void bindViews() {
    }

    @Override
    public void initData() {
        titleBar.setTitle(R.string.title_msg_center);
    }

    @Override
    public void bindListeners() {
        titleBar.setLeftActionClickListener(new BackClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

}
