/*
 * Shows the user's register income as a paged pull-to-refresh list. Each request asks for income
 * type 4, with page pageNo and a page size of 10, and RegisterIncomeCallback receives the reply.
 * incomeList is the same list RegisterIncomeAdapter draws from, so a refresh clears and notifies
 * it in place rather than replacing it. Pulling down restarts at page 1; pulling up advances one
 * page only while totalPages allows it.
 */
package com.lorvono.ttwg.ui.mine.wealth;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lorvono.ttwg.App;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.request.RegisterIncomeRequest;
import com.lorvono.ttwg.bean.response.ShareRegisterIncomeResponse;
import com.qlq.ly.R;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;

import java.util.ArrayList;
import java.util.List;

public class RegisterIncomeDetailActivity extends IncomeDetailBaseActivity implements PullToRefreshBase.OnRefreshListener2 {

    private static final int FIRST_PAGE = 1;

    /**
     * 注册收益
     */
    private static final int INCOME_TYPE = 4;

    RegisterIncomeAdapter adapter;

    private int pageSize = 10;

    private int pageNo = FIRST_PAGE;

    List<ShareRegisterIncomeResponse.ShareRegisterIncomeData.ShareRegisterIncome> incomeList =
            new ArrayList<ShareRegisterIncomeResponse.ShareRegisterIncomeData.ShareRegisterIncome>();

    /**
     * Starts at 0, so until it is updated every pull-up takes the no-more branch.
     */
    int totalPages = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void findViews() {
        super.findViews();
    }

    @Override
    public void setListeners() {
        super.setListeners();
        listView.setOnRefreshListener(this);
    }

    @Override
    public void initViews() {
        setHeaderLayout(R.layout.layout_income_list_title_register);
        // The adapter is attached before addHeaderView sends the first request.
        setupAdapter();
        addHeaderView();
        super.initViews();
    }

    /**
     * Sends the income request. With no logged-in account, it shows the not-logged-in toast and
     * stops the refresh indicator. Otherwise it shows loading and POSTs a JSON body holding the
     * account id, type 4, the page size and the current page.
     */
    private void addHeaderView() {
        Account account = App.getInstance().getAccount();
        if (account == null) {
            ToastUtils.showToastRes(this, R.string.text_no_login);
            listView.onRefreshComplete();
        } else {
            long accountId = account.getAccountId();
            showLoading();
            HttpClient client = HttpClient.create(HttpClientFactory.create(this));
            HttpRequest request = new AppRequest("https://user.mall.example/manage/user/business/userfortunedetail.html");
            request.setMethod(HttpMethod.Post);
            request.setBody(new JsonRequestBody(new RegisterIncomeRequest(accountId, INCOME_TYPE, pageSize, pageNo)));
            client.execute(request, new RegisterIncomeCallback(this));
        }
    }

    private void setupAdapter() {
        adapter = new RegisterIncomeAdapter(incomeList, this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageNo = FIRST_PAGE;
        // Emptying and notifying first clears the rows on screen before page 1 is fetched again.
        incomeList.clear();
        adapter.notifyDataSetChanged();
        addHeaderView();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // For example, on page 2 with totalPages 2, pageNo becomes 3 and the check fails. It is
        // then set back to 2, so a later pull-up tries the same step again.
        pageNo++;
        if (totalPages >= pageNo) {
            addHeaderView();
        } else {
            pageNo--;
            ToastUtils.showToastRes(this, R.string.text_no_more);
            // View.post queues the task on the list's message queue, so it runs after this
            // callback returns.
            listView.post(new RegisterIncomeRefreshTask(this));
        }
    }

}
