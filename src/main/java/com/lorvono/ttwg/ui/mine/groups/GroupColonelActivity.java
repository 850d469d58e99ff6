/*
 * Shows one group's profile and a paged commission list for the logged-in user, and offers a share
 * link, a QR code and a help dialog. The group's AccountInfo arrives as the intent extra
 * key_account_info. showGroupInfo fills in the name and 80X80 avatar and sends the member-detail
 * and commission requests, each on a fresh HttpClient with a callback class that is given this
 * activity; the package-visible fields are what those callbacks can reach. Paging keeps a
 * zero-based pageNo and sends pageNo + 1, and the requesting flag stops a second share or QR
 * request while one is pending.
 */
package com.lorvono.ttwg.ui.mine.groups;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.App;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.BitmapUtils;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.common.ShareInfo;
import com.lorvono.ttwg.bean.request.QueryCommissionRequest;
import com.lorvono.ttwg.bean.response.AccountInfoResponse;
import com.lorvono.ttwg.bean.response.OrderCommission;
import com.lorvono.ttwg.core.SimpleJsonParser;
import com.lorvono.ttwg.core.social.AccountCallbacks;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.ui.common.CircleImageView;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class GroupColonelActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    private static final String GROUP_CODE = "TY720";

    private static final int PAGE_SIZE = 20;
    /**
     * pageNo counts from 0 but requests send pageNo + 1, so START_PAGE 0 asks for page 1 of 20
     * rows.
     */
    private static final int START_PAGE = 0;

    PullToRefreshListView listView;
    /**
     * Built in initToolbar over commissionList, so changes to that list show after
     * notifyDataSetChanged.
     */
    CommissionDetailAdapter adapter;

    private RelativeLayout directInviteLayout;
    private RelativeLayout qrCodeInviteLayout;

    private TextView groupNameView;
    /**
     * Package-visible and never written in this class, so same-package classes can fill these
     * summary views.
     */
    TextView createTimeView;
    TextView groupInfoView;
    TextView recentCommissionView;  // 佣金
    TextView freezeCommissionView;  // 冻结佣金

    private ImageView helpImageView;

    private CircleImageView avatarView;

    private AccountInfoResponse.AccountInfo accountInfo;

    SimpleJsonParser requestHelper = new SimpleJsonParser();
    ShareInfo shareInfo;

    // 添加分享结果处理函数
    AccountCallbacks.ShareResultCallback listener = new ShareResultListener(this);

    int pageNo = START_PAGE;
    boolean hasMore = true;
    /**
     * Backing list for the adapter; pull-down clears it in place rather than replacing it, so the
     * adapter keeps the same reference.
     */
    ArrayList<OrderCommission> commissionList = new ArrayList<>();

    /**
     * Set before a share or QR request is sent and never cleared in this class, so a callback must
     * reset it or both invite buttons stop sending.
     */
    boolean requesting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is handed to the base class before super.onCreate. showGroupInfo runs after
        // it because it needs accountInfo from onPrepare and the views from bindViews.
        setContentLayout(R.layout.activity_group_colonel);
        super.onCreate(savedInstanceState);
        showGroupInfo();
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // Null when the extra is missing, which makes showGroupInfo do nothing.
        accountInfo = (AccountInfoResponse.AccountInfo) getIntent().getSerializableExtra("key_account_info");
    }

    @Override
    public void bindViews() {
        listView = (PullToRefreshListView) findViewById(R.id.list_view_sale_detail);
        directInviteLayout = (RelativeLayout) findViewById(R.id.layout_direct_invite);
        qrCodeInviteLayout = (RelativeLayout) findViewById(R.id.layout_QR_code_invite);

        avatarView = (CircleImageView) findViewById(R.id.circle_image_view_avatar);

        groupNameView = (TextView) findViewById(R.id.text_view_group_name);
        createTimeView = (TextView) findViewById(R.id.text_view_group_creat_time);
        groupInfoView = (TextView) findViewById(R.id.text_view_group_info);
        recentCommissionView = (TextView) findViewById(R.id.text_view_recently_commission);
        freezeCommissionView = (TextView) findViewById(R.id.text_view_freeze_commission);

        helpImageView = (ImageView) findViewById(R.id.image_view_help);

    }

    @Override
    public void initToolbar() {
        titleBar.setTitle(R.string.my_groups);
        adapter = new CommissionDetailAdapter(this, commissionList, true);
        listView.setAdapter(adapter);
        // Mode BOTH enables both the pull-down callback (reload from the first page) and the
        // pull-up callback (fetch the current page).
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void setListeners() {
        titleBar.setLeftActionClickListener(new ColonelActivityCloseListener(this));

        directInviteLayout.setOnClickListener(this);
        qrCodeInviteLayout.setOnClickListener(this);
        helpImageView.setOnClickListener(this);

        listView.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_direct_invite:
                requestShareUrl();
                break;
            case R.id.layout_QR_code_invite:
                requestQrCode();
                break;
            case R.id.image_view_help:
                showHelpDialog();
                break;
        }
    }


    private void showHelpDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.layout_dialog_help_colonel,
                (ViewGroup) findViewById(R.id.dialog));
        // Passing null as the positive listener leaves the button to just dismiss the dialog.
        new AlertDialog.Builder(this).setView(dialogView)
                .setPositiveButton(getString(R.string.confirm_1), null)
                .show();
    }


    private void showGroupInfo() {
        // With no account info, no requests are sent and the header keeps its layout defaults.
        if (accountInfo != null) {
            loadMemberDetail();
            loadCommissionList();

            groupNameView.setText(accountInfo.getNickName());
            // Requests the 80X80 variant by adding that suffix to the photo's file name, with
            // ic_avatar_default as the placeholder.
            String url = BitmapUtils.appendSuffixToFileName(accountInfo.getPhotoUrl(), "-80X80");
            ImageLoader.getInstance(this).DisplayImage(url, avatarView,
                    R.drawable.ic_avatar_default, false);

        }
    }


    private void loadCommissionList() {
        Account account = App.getInstance().getAccount();
        // Nothing is requested when no user is logged in; the id sent is the logged-in account's,
        // not the shown group's.
        if (account != null) {
            HttpClient client = HttpClient.create(HttpClientFactory.create(this));
            long userId = account.getAccountId();

            QueryCommissionRequest request = new QueryCommissionRequest();
            request.setUserId(userId);
            request.setQueryType(2);
            request.setRows(PAGE_SIZE);
            // Server pages start at 1: pageNo 0 sends pageNum 1, and pageNo 2 sends pageNum 3.
            request.setPageNum(pageNo + 1);

            HttpRequest httpRequest = new AppRequest("http://trade.shop.example/trade/order/queryOrderCommissionList.html");
            httpRequest.setMethod(HttpMethod.Post);
            // Unlike the other requests, which send form params, this one posts the request object
            // as a JSON body.
            JsonRequestBody body = new JsonRequestBody(request);
            httpRequest.setBody(body);
            client.execute(httpRequest, new QueryCommissionCallback(this));
        }
    }

    private void loadMemberDetail() {
        if (accountInfo != null) {
            Account account = App.getInstance().getAccount();
            if (account != null) {
                HttpClient client = HttpClient.create(HttpClientFactory.create(this));
                long userId = account.getAccountId();
                // The group id comes from the passed account's member summary; without it no
                // detail request is made.
                if (accountInfo.getMemberSampleBo() != null) {
                    long groupId = accountInfo.getMemberSampleBo().getGroupId();

                    HttpRequest httpRequest = new AppRequest("http://distrib.shop.example/distrib/member/queryMemberDetail.html");
                    httpRequest.setMethod(HttpMethod.Post);
                    Map<String, String> params = new LinkedHashMap<>();
                    // Ids are sent as decimal strings, so 1024 becomes "1024".
                    params.put("userId", "" + userId);
                    params.put("groupId", "" + groupId);
                    httpRequest.setParams(params);
                    client.execute(httpRequest, new ColonelCommissionCallback(this));
                }

            }
        }
    }

    private void requestShareUrl() {
        // Ignored while a share or QR request is pending, since both use the same flag.
        if (!requesting) {
            Account account = App.getInstance().getAccount();
            if (account != null) {
                // The flag is raised only when a request will actually be sent, so a missing
                // account does not lock the button.
                requesting = true;
                HttpClient client = HttpClient.create(HttpClientFactory.create(this));
                long userId = account.getAccountId();
                HttpRequest httpRequest = new AppRequest("http://distrib.shop.example/distrib/member/getShareURL.html");
                httpRequest.setMethod(HttpMethod.Post);
                Map<String, String> params = new LinkedHashMap<>();
                params.put("userId", "" + userId);
                httpRequest.setParams(params);
                client.execute(httpRequest, new ShareInfoCallback(this));
            }
        }
    }

    /**
     * Same gate and parameters as requestShareUrl, but it hits the QR endpoint and hands the reply
     * to QrCodeCallback.
     */
    private void requestQrCode() {
        if (!requesting) {
            Account account = App.getInstance().getAccount();
            if (account != null) {
                requesting = true;
                HttpClient client = HttpClient.create(HttpClientFactory.create(this));
                long userId = account.getAccountId();
                HttpRequest httpRequest = new AppRequest("http://distrib.shop.example/distrib/member/getQRCode.html");
                httpRequest.setMethod(HttpMethod.Post);
                Map<String, String> params = new LinkedHashMap<>();
                params.put("userId", "" + userId);
                httpRequest.setParams(params);
                client.execute(httpRequest, new QrCodeCallback(this));
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resets to the first page and empties the list first, so the refresh shows no stale rows
        // while page 1 loads.
        pageNo = START_PAGE;
        commissionList.clear();
        adapter.notifyDataSetChanged();
        loadCommissionList();
        // Posted to the list view's queue so it runs after this refresh callback returns.
        listView.post(new ColonelRefreshRunnable(this));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Reuses the current pageNo; this class never advances it, so the next page depends on the
        // reply handling moving pageNo forward.
        loadCommissionList();
        listView.post(new ColonelRefreshRunnableAlt(this));
    }
}
