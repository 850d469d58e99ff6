/*
 * Shows a static trading-success screen. The layout is set before the base class's onCreate,
 * initData sets the title, and initListeners hands the back action to a listener class given this
 * activity. No views are looked up, and every click id falls to the default branch, so clicks do
 * nothing.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.os.Bundle;
import android.view.View;

import com.qlq.ly.R;
import com.lorvono.ttwg.ui.BaseActivity;

/**
 * 交易成功
 */
public class OrderTradingSuccessActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_order_trading_success);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPageDestroy() {
        super.onPageDestroy();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        titleBar.setTitle(R.string.title_order_trading_success);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initListeners() {
        titleBar.setLeftActionClickListener(new TradingSuccessBackClickListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

}
