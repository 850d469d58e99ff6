/*
 * Base screen for the wealth tabs. It inflates a shared layout, reads the user's fortune summary
 * from the hosting MyWealthActivity, and posts the account id to fetch several days of trade data
 * for the bar chart. BaseFragment's hooks run in order: initData creates the JSON parser and reads
 * the fortune, findViews binds the widgets, setupViews underlines the withdraw link and starts the
 * request, and bindListeners wires the detail row. WealthDataCallback uses the package-private
 * jsonParser and wealthView and delivers data to showTradeLiquidity, which is empty here. Tapping
 * the income-detail row opens whatever activity class was passed to setDetailClass.
 */
package com.lorvono.ttwg.ui.mine.wealth;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvono.ttwg.App;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.bean.request.UserTradeLiquidityRequest;
import com.lorvono.ttwg.bean.response.UserFortuneResponse;
import com.lorvono.ttwg.bean.response.UserTradeLiquidityResponse;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.core.account.LoginHandler;
import com.lorvono.ttwg.ui.BaseFragment;
import com.qlq.ly.R;

/**
 * Abstract, so only concrete subclasses are attached; the class handles clicks on its own views.
 */
public abstract class WealthBaseFragment extends BaseFragment implements OnClickListener {

    protected View incomeDetailLayout;// 收益详情布局
    protected TextView incomeDetailText;// 收益详情
    protected WealthView wealthView;// 列表柱状图
    protected TextView sevenDaysIncomeText;// 近7天收益值
    protected TextView accumulativeIncomeText;// 累计收益值
    protected TextView incomeSaleTitleText;
    protected TextView withdrawText;// 去提现

    /**
     * Taken from the host activity in initData; null until then.
     */
    protected UserFortuneResponse.UserFortune userFortune;
    /**
     * Activity opened by the detail row; while it is null, taps on the row do nothing.
     */
    private Class detailClass;

    /**
     * Package-private so WealthDataCallback can parse the response with it; created in initData,
     * so it is null before that hook runs.
     */
    LoginHandler jsonParser;

    /*******************************************************************
     * 
     * Override Parents
     * 
     *******************************************************************/

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is assigned before the super call because findViews reads it. Inflating with a
        // null parent ignores the layout params of the root XML element.
        rootView = inflater.inflate(R.layout.fragment_wealth_base, null);
        return super.createView(inflater, container, savedInstanceState);
    }

    /** 初始化数据 */
    @Override
    public void initData() {
        super.initData();
        jsonParser = new LoginHandler();
        // The cast means this fragment only works inside MyWealthActivity; any other host throws
        // ClassCastException here.
        userFortune = ((MyWealthActivity) getBaseActivity()).getUserFortune();
    }

    /** 初始化组件 */
    @Override
    public void findViews() {
        incomeDetailLayout = rootView.findViewById(R.id.relative_layout_income_detail);
        incomeDetailText = (TextView) rootView.findViewById(R.id.text_view_income_detail);
        wealthView = (WealthView) rootView.findViewById(R.id.wealth_view);
        sevenDaysIncomeText = (TextView) rootView.findViewById(R.id.text_income_seven_days);
        accumulativeIncomeText = (TextView) rootView.findViewById(R.id.text_income_accumulative);
        incomeSaleTitleText = (TextView) rootView.findViewById(R.id.text_income_sale_title);
        withdrawText = (TextView) rootView.findViewById(R.id.text_view_withdraw);
    }

    /** 设置组件属性及样式 */
    @Override
    public void setupViews() {
        // setFlags replaces the whole flag set rather than adding to it, so this paint keeps only
        // the underline flag.
        withdrawText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Runs after findViews because both the empty path and the failure path write to
        // wealthView.
        loadWealthData();
    }

    /** 绑定事件监听 */
    @Override
    public void bindListeners() {
        incomeDetailLayout.setOnClickListener(this);
    }

    /**
     * Nothing happens on show or hide; data is loaded once, from setupViews.
     */
    @Override
    public void onFragmentShow() {

    }

    @Override
    public void onFragmentHide() {

    }

    private void loadWealthData() {
        // With no logged-in account, the chart is cleared and no request is sent.
        if (App.getInstance().getAccount() == null) {
            wealthView.setData(null);
        } else {
            long accountId = App.getInstance().getAccount().getAccountId();

            // The loading indicator is hidden again in WealthDataCallback.onFinish.
            getBaseActivity().showLoading();

            // 获取网络服务
            HttpClient httpClient = HttpClient.create(HttpClientFactory.create(getBaseActivity()));
            // 构造请求URL
            HttpRequest httpRequest = new AppRequest("http://user.shop.example/manage/user/business/getmanydaydata.html");
            httpRequest.setMethod(HttpMethod.Post);
            httpRequest.setBody(new JsonRequestBody(new UserTradeLiquidityRequest(Long.valueOf(accountId))));

            // The callback holds this fragment so it can write the parsed result back to it.
            httpClient.execute(httpRequest, new WealthDataCallback(this));
        }
    }

    /**
     * Receives the parsed data on success. It does nothing here, so a subclass has to override it
     * to fill the chart.
     */
    public void showTradeLiquidity(UserTradeLiquidityResponse.TradeLiquidityData data) {

    }

    @Override
    public void onResult(int what, Object result) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.relative_layout_income_detail:
            openIncomeDetail();
            break;
        }
    }

    private void openIncomeDetail() {
        if (detailClass != null) {
            Intent intent = new Intent(getBaseActivity(), detailClass);
            // The row's current text is sent as the title extra of the opened page.
            intent.putExtra("key_income_detail_title", incomeDetailText.getText());
            openPage(intent);
        }
    }

    /********************************************************************
     *
     * Methods
     *
     ********************************************************************/

    public void setDetailClass(Class cls) {
        // Can be set at any point before the tap; passing null turns the detail row off.
        detailClass = cls;
    }

}
