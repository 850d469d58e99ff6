/*
 * Shows the splash layout and, during initAdapter, queues one delayed MSG_ENTER on a
 * SplashHandler, which picks the next screen after DELAY_MILLIS.
 */
package com.lorvono.ttwg.ui.splash;

import android.os.Bundle;
import android.os.Handler;

import com.lorvono.ttwg.ui.BaseActivity2;
import com.lorvono.ttwg.ui.common.AdGridView;
import com.lorvono.ttwg.ui.common.AdScrollView;
import com.qlq.ly.R;

public class SplashActivity extends BaseActivity2 {

    private static final String PACKAGE_NAME = "com.qlq.ly";

    /**
     * Two seconds pass between scheduling and the redirect.
     */
    private static final int DELAY_MILLIS = 2000;

    private static final int MSG_ENTER = 1;

    private Handler handler = new SplashHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void initData() {
        // The returned instances are not kept; only the calls themselves matter here.
        AdScrollView.getInstance(this);
        AdGridView.getInstance(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initAdapter() {
        scheduleEnter();
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onDestroy() {
        // Removing the pending message keeps the handler from starting another screen after the
        // splash is gone.
        handler.removeMessages(MSG_ENTER);
        super.onDestroy();
    }

    private void scheduleEnter() {
        handler.sendEmptyMessageDelayed(MSG_ENTER, DELAY_MILLIS);
    }

}
