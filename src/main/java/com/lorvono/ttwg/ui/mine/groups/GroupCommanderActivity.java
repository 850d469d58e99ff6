/*
 * Shows one group's profile and a paged list of colonel consumption records, with a share link, a
 * QR code and a help dialog. The group's AccountInfo is read from the key_account_info extra in
 * onCreate, right after super.onCreate. showGroupInfo then sets the name and 80X80 avatar and
 * sends the member-detail and consumption requests; each request builds its own HttpClient and
 * passes this activity to a callback class that handles the reply. Pages are zero-based locally
 * and sent as pageNo + 1, and the requesting flag keeps the two invite buttons from sending
 * overlapping requests.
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
import com.lorvono.ttwg.bean.common.ColonelConsumption;
import com.lorvono.ttwg.bean.common.ShareInfo;
import com.lorvono.ttwg.bean.response.AccountInfoResponse;
import com.lorvono.ttwg.core.SimpleJsonParser;
import com.lorvono.ttwg.core.social.AccountCallbacks;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.ui.common.CircleImageView;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class GroupCommanderActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    private static final String GROUP_CODE = "TZ720";

    private static final int PAGE_SIZE = 20;
    private static final int START_PAGE = 0;

    PullToRefreshListView listView;
    /**
     * Created in initToolbar over consumptionList, so clearing that list and notifying the adapter
     * empties the visible list.
     */
    ConsumptionAdapter adapter;

    private RelativeLayout directInviteLayout;
    private RelativeLayout qrCodeInviteLayout;

    private TextView groupNameView;
    /**
     * Package-visible and not written in this class, leaving same-package classes to fill these
     * summary views.
     */
    TextView createTimeView;
    TextView groupInfoView;
    TextView recentCommissionView;  // 佣金
    TextView freezeCommissionView;  // 冻结佣金

    private ImageView helpImageView;        // 帮助

    private CircleImageView avatarView;

    private AccountInfoResponse.AccountInfo accountInfo;

    SimpleJsonParser requestHelper = new SimpleJsonParser();
    ShareInfo shareInfo;

    // 添加分享结果处理函数
    AccountCallbacks.ShareResultCallback listener = new ShareResultListener2(this);

    int pageNo = START_PAGE;
    boolean hasMore = true;
    /**
     * Backing list for the adapter; it is cleared in place so the adapter keeps referring to the
     * same list.
     */
    ArrayList<ColonelConsumption> consumptionList = new ArrayList<>();

    /**
     * Raised before a share or QR request and not cleared in this class, so the reply handling
     * must reset it for the invite buttons to work again.
     */
    boolean requesting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_group_commander);
        // accountInfo is read after super.onCreate, so anything the base class runs during
        // super.onCreate sees it as null. showGroupInfo runs last because it needs both the extra
        // and the bound views.
        super.onCreate(savedInstanceState);

        accountInfo = (AccountInfoResponse.AccountInfo) getIntent().getSerializableExtra("key_account_info");

        showGroupInfo();
    }

    @Override
    public void onPrepare() {
        // Unlike the colonel screen, nothing extra is done here; the extra is read in onCreate
        // instead.
        super.onPrepare();
    }

    @Override
    public void bindViews() {
        listView = (PullToRefreshListView) findViewById(R.id.list_view_group);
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
        adapter = new ConsumptionAdapter(this, consumptionList);
        listView.setAdapter(adapter);
        // BOTH lets the user pull down to reload from page 1 and pull up to fetch the current
        // page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

    }

    @Override
    public void setListeners() {
        titleBar.setLeftActionClickListener(new CommanderActivityCloseListener(this));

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showHelpDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.layout_dialog_help_commander,
                (ViewGroup) findViewById(R.id.dialog));
        // A null positive listener means the button only dismisses the dialog.
        new AlertDialog.Builder(this).setView(dialogView)
                .setPositiveButton(getString(R.string.confirm_1), null)
                .show();
    }

    private void showGroupInfo() {
        // With no account info nothing is requested and the header keeps its layout defaults.
        if (accountInfo != null) {
            loadMemberDetail();
            loadConsumptionList();

            groupNameView.setText(accountInfo.getNickName());
            // Asks for the 80X80 variant by suffixing the photo's file name, with
            // ic_avatar_default as the placeholder.
            String url = BitmapUtils.appendSuffixToFileName(accountInfo.getPhotoUrl(), "-80X80");
            ImageLoader.getInstance(this).DisplayImage(url, avatarView, R.drawable.ic_avatar_default, false);

        }
    }

    private void loadMemberDetail() {
        // Both the account info and its member summary are required here, since the group id comes
        // from that summary.
        if (accountInfo != null && accountInfo.getMemberSampleBo() != null) {
            Account account = App.getInstance().getAccount();
            if (account != null) {
                HttpClient client = HttpClient.create(HttpClientFactory.create(this));
                long userId = account.getAccountId();

                HttpRequest httpRequest = new AppRequest("http://distrib.shop.example/distrib/member/queryMemberDetail.html");
                httpRequest.setMethod(HttpMethod.Post);
                Map<String, String> params = new LinkedHashMap<>();
                // The user id is the logged-in account's, while the group id is the shown group's;
                // both are sent as decimal strings.
                params.put("userId", "" + userId);
                params.put("groupId", "" + accountInfo.getMemberSampleBo().getGroupId());
                httpRequest.setParams(params);
                client.execute(httpRequest, new CommanderCommissionCallback(this));
            }
        }
    }

    private void loadConsumptionList() {
        if (accountInfo != null && accountInfo.getMemberSampleBo() != null) {
            Account account = App.getInstance().getAccount();
            if (account != null) {
                // showLoading is called on every page request and is not undone anywhere in this
                // class.
                showLoading();
                HttpClient client = HttpClient.create(HttpClientFactory.create(this));
                long userId = account.getAccountId();

                HttpRequest httpRequest = new AppRequest("http://distrib.shop.example/distrib/member/queryColonelConsumption.html");
                httpRequest.setMethod(HttpMethod.Post);
                Map<String, String> params = new LinkedHashMap<>();
                params.put("userId", "" + userId);
                params.put("groupId", "" + accountInfo.getMemberSampleBo().getGroupId());
                // Form parameters rather than a JSON body: pageNo 0 is sent as pageNo=1 with
                // pageCount=20.
                params.put("pageNo", "" + (pageNo + 1));
                params.put("pageCount", PAGE_SIZE + "");
                httpRequest.setParams(params);
                client.execute(httpRequest, new ColonelConsumptionCallback(this));
            }
        }
    }


    private void requestShareUrl() {
        // Ignored while any share or QR request is pending, because both use the same flag.
        if (!requesting) {
            Account account = App.getInstance().getAccount();
            if (account != null) {
                // Set only once a request is certain to be sent, so a missing account does not
                // block later taps.
                requesting = true;
                HttpClient client = HttpClient.create(HttpClientFactory.create(this));
                long userId = account.getAccountId();
                HttpRequest httpRequest = new AppRequest("http://distrib.shop.example/distrib/member/getShareURL.html");
                httpRequest.setMethod(HttpMethod.Post);
                Map<String, String> params = new LinkedHashMap<>();
                params.put("userId", "" + userId);
                httpRequest.setParams(params);
                client.execute(httpRequest, new GroupInviteLinkCallback(this));
            }
        }
    }

    // 获取二维码
    private void requestQrCode() {
        // Shares the requesting gate with requestShareUrl; the reply goes to GroupQrCodeCallback.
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
                client.execute(httpRequest, new GroupQrCodeCallback(this));
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting pageNo and clearing the list before the request means the old rows are gone
        // before page 1 arrives. If the group has no member summary, the list stays empty because
        // no request is sent.
        pageNo = START_PAGE;
        consumptionList.clear();
        adapter.notifyDataSetChanged();
        loadConsumptionList();
        // Posted to the list view's queue so it runs after this refresh callback returns.
        listView.post(new CommanderRefreshTask(this));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Sends the current pageNo as is; this class never advances it, so moving to the next page
        // depends on the reply handling.
        loadConsumptionList();
        listView.post(new CommanderReloadTask(this));
    }
}
