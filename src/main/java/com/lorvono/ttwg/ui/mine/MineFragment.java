/*
 * Drives the account tab: it shows either a logged-out panel or a logged-in panel filled with
 * account data, order counts, business and fortune figures and collection counts, and sends taps
 * on its rows to other screens. refreshView is the hub. initData, pull-down refresh and
 * login-state events all call it, and when an account exists it starts six loaders whose callbacks
 * are given this fragment. Three event types are subscribed in registerEvents and dropped in
 * onDestroy. withdrawalBalance comes back from the withdrawals and fund screens under request code
 * 5. accountInfo, set by bindAccountInfo and onUpdateUserInfo, is forwarded to the user-data and
 * group screens.
 */
package com.lorvono.ttwg.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.App;
import com.lorvono.ttwg.AccountInfoManager;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.DensityUtil;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.core.EventNames;
import com.lorvono.ttwg.core.account.LoginHandler;
import com.lorvono.ttwg.core.account.LoginLauncher;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.core.social.CartBadgeManager;
import com.lorvono.ttwg.core.social.FileNameHelper;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.request.BusinessInfoRequest;
import com.lorvono.ttwg.bean.response.AccountInfoResponse;
import com.lorvono.ttwg.bean.response.BusinessInfoResponse;
import com.lorvono.ttwg.bean.response.UserFortuneResponse;
import com.lorvono.ttwg.ui.BaseFragment;
import com.lorvono.ttwg.ui.account.LoginActivity;
import com.lorvono.ttwg.ui.account.RegisterActivity;
import com.lorvono.ttwg.ui.account.UserDataActivity;
import com.lorvono.ttwg.ui.common.CartGoodsAmountView;
import com.lorvono.ttwg.ui.mine.attention.MyAttentionActivity;
import com.lorvono.ttwg.ui.mine.fund.MyFundActivity;
import com.lorvono.ttwg.ui.mine.fund.WithdrawalsActivity;
import com.lorvono.ttwg.ui.mine.groups.GroupColonelActivity;
import com.lorvono.ttwg.ui.mine.groups.GroupCommanderActivity;
import com.lorvono.ttwg.ui.mine.groups.PerfectCompletedActivity;
import com.lorvono.ttwg.ui.mine.groups.PerfectDataActivity;
import com.lorvono.ttwg.ui.mine.msgcenter.MsgCenterActivity;
import com.lorvono.ttwg.ui.mine.orderlist.OrderListActivity;
import com.lorvono.ttwg.ui.mine.partner.InvitePartnerActivity;
import com.lorvono.ttwg.ui.mine.settings.SettingsActivity;
import com.lorvono.ttwg.ui.mine.wealth.MyWealthActivity;
import com.lorvono.ttwg.ui.weiguang.ShopEntryPopup;
import com.lorvono.ttwg.ui.weiguang.shopping.ShopCartActivity;
import com.qlq.ly.R;

/**
 * 我
 *
 */
public class MineFragment extends BaseFragment implements View.OnClickListener,
        com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2 {

    /**
     * Request code checked in onActivityResult. A successful result carrying login type 2 or 3
     * then opens the withdrawals or fund screen.
     */
    public static final int REQUEST_CODE_LOGIN = 1;

    /**
     * Rank level codes. The rank drawing below does not use them; it indexes its icon arrays with
     * plain rankLevel values 0 to 7.
     */
    private static final int RANK_LEVEL_ONE = 1;
    private static final int RANK_LEVEL_TWO = 2;
    private static final int RANK_LEVEL_THREE = 3;

    /**
     * Role codes compared with MemberSampleBo.getRoleType(). In this class only ROLE_TWO and
     * ROLE_THREE change what is shown or where the groups row leads.
     */
    private static final int ROLE_NONE = 0;
    private static final int ROLE_ONE = 1;
    private static final int ROLE_TWO = 2;
    private static final int ROLE_THREE = 3;
    private static final int ROLE_FOUR = 4;
    private static final int ROLE_FIVE = 5;
    private static final int ROLE_SIX = 6;
    private static final int ROLE_SEVEN = 7;


    /**
     * Public request codes that other classes can compare against. onActivityResult in this class
     * acts on request codes 1 and 5 only.
     */
    public static final int REQUEST_CODE_SHOP = 2;

    public static final int REQUEST_CODE_ORDER = 3;

    private PullToRefreshScrollView refreshScrollView;

    private ImageView avatarImageView;

    private Button loginButton;

    private Button registerButton;

    private View allOrderLayout;

    private View waitPayLayout;

    private View waitReceiveLayout;

    private View waitCommentLayout;

    private View rightsLayout;

    private View cartLayout;

    private View myShopLayout;

    private View settingsLayout;

    private View noLoginContainer;

    private View loginContainer;

    private View attentionProductLayout;

    private View attentionShopLayout;

    private View incomeAllLayout;

    private View incomeSaleLayout;

    private View incomeShareLayout;

    private View availableFundLayout;

    private ImageView msgImageView;

    /**
     * The count and amount labels have package access, so other classes in this package can write
     * to them directly. They all start from the zero string on logout.
     */
    TextView waitPayAmountText;

    TextView waitReceiveAmountText;

    TextView waitCommentAmountText;

    TextView rightsAmountText;

    private TextView sevenDayIncomeText;

    private TextView accumulativeIncomeText;

    private TextView shareIncomeText;

    private TextView sharePoolText;

    private TextView share2GetText;

    TextView availableFundText;

    TextView attentionBabyAmountText;

    TextView attentionShopAmountText;

    /**
     * Created in registerEvents, so it is null until that hook has run.
     */
    LoginHandler responseParser;

    /**
     * Latest account details, set by bindAccountInfo or onUpdateUserInfo. goUserData and
     * goGroupsByRole forward it, and renderRank draws nothing while it is null.
     */
    private AccountInfoResponse.AccountInfo accountInfo;

    private RelativeLayout partnerLayout;

    /**
     * Withdrawable balance, starting at 0. It is overwritten only when a request-code-5 result
     * returns with data, and it is passed back into the withdrawals and fund screens.
     */
    long withdrawalBalance;

    private TextView userNameText;
    /**
     * 等级介绍文字
     */
    private TextView levelNameText;
    /**
     * 用户类型
     */
    private TextView userTypeText;

    BusinessInfoResponse.BusinessInfo businessInfo;

    private LinearLayout levelLayout;

    /**
     * Badge view handed to CartBadgeManager in initData, which keeps the cart count on it up to
     * date.
     */
    private CartGoodsAmountView cartAmountView;

    /**
     * Forwarded unchanged to MyWealthActivity by goWealth. It stays null until something assigns
     * it.
     */
    UserFortuneResponse.UserFortune userFortune;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept in the inherited rootView field, which every lookup in
        // bindViews reads. The view returned comes from the superclass call.
        rootView = inflater.inflate(R.layout.fragment_mine, null);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void registerEvents() {
        // Each subscription ties an event class to a named public method. The method names must
        // match onLoginOrLogout, onUpdateUserInfo and onCollectCountChangedEvent exactly, or the
        // events are not delivered.
        de.greenrobot.event.EventBus.getDefault().register(this, "onLoginOrLogout", EventNames.LoginStateEvent.class);
        de.greenrobot.event.EventBus.getDefault().register(this, "onUpdateUserInfo", EventNames.AccountEvent.class);
        de.greenrobot.event.EventBus.getDefault().register(this, "onCollectCountChangedEvent", EventNames.StateHolder.class);
        responseParser = new LoginHandler();
    }

    @Override
    public void bindViews() {
        // Every lookup reads rootView, so this must run after onCreateView. Each cast assumes the
        // layout declares a view of that type under the id.
        refreshScrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.pull_to_refresh_scroll_view_mine);
        avatarImageView = (ImageView) rootView.findViewById(R.id.circle_image_view_avatar);
        loginButton = (Button) rootView.findViewById(R.id.button_login);
        registerButton = (Button) rootView.findViewById(R.id.button_register);

        allOrderLayout = rootView.findViewById(R.id.relative_layout_all_order);
        waitPayLayout = rootView.findViewById(R.id.relative_layout_order_wait_for_pay);
        waitReceiveLayout = rootView.findViewById(R.id.relative_layout_order_wait_for_receive);
        waitCommentLayout = rootView.findViewById(R.id.relative_layout_order_wait_for_comment);
        rightsLayout = rootView.findViewById(R.id.relative_layout_order_rights);
        cartLayout = rootView.findViewById(R.id.linear_layout_cart);
        attentionProductLayout = rootView.findViewById(R.id.linear_layout_attention_product);
        attentionShopLayout = rootView.findViewById(R.id.linear_layout_attention_shop);
        // howMakeMoneyLayout, withdrawalsLayout and groupsLayout are declared further down the
        // class but are bound here with the rest.
        howMakeMoneyLayout = rootView.findViewById(R.id.relative_layout_how_make_money);
        withdrawalsLayout = rootView.findViewById(R.id.relative_layout_wealth_withdrawals);
        incomeAllLayout = rootView.findViewById(R.id.relative_layout_income_all);
        incomeSaleLayout = rootView.findViewById(R.id.relative_layout_income_sale);
        incomeShareLayout = rootView.findViewById(R.id.relative_layout_income_share);
        availableFundLayout = rootView.findViewById(R.id.relative_layout_available_fund);
        myShopLayout = rootView.findViewById(R.id.linear_layout_my_shop);
        settingsLayout = rootView.findViewById(R.id.relative_layout_settings);
        noLoginContainer = rootView.findViewById(R.id.relative_layout_no_login_container);
        loginContainer = rootView.findViewById(R.id.relative_layout_login_container);
        msgImageView = (ImageView)rootView.findViewById(R.id.image_view_msg);
        groupsLayout = rootView.findViewById(R.id.relative_layout_groups);
        partnerLayout = (RelativeLayout)rootView.findViewById(R.id.relative_layout_partner);

        waitPayAmountText = (TextView)rootView.findViewById(R.id.text_order_wait_for_pay_amount);
        waitReceiveAmountText = (TextView)rootView.findViewById(R.id.text_wait_for_receive_amount);
        waitCommentAmountText = (TextView)rootView.findViewById(R.id.text_order_wait_for_comment_amount);
        rightsAmountText = (TextView)rootView.findViewById(R.id.text_order_rights_amount);
        sevenDayIncomeText = (TextView)rootView.findViewById(R.id.text_income_seven_days);
        accumulativeIncomeText = (TextView)rootView.findViewById(R.id.text_income_accumulative);
        shareIncomeText = (TextView)rootView.findViewById(R.id.text_income_share_amount);
        availableFundText = (TextView)rootView.findViewById(R.id.text_available_fund);
        sharePoolText = (TextView)rootView.findViewById(R.id.text_share_fund_pool);
        share2GetText = (TextView)rootView.findViewById(R.id.text_share_2_get);

        userNameText = (TextView)rootView.findViewById(R.id.text_view_user_name);
        levelNameText = (TextView)rootView.findViewById(R.id.text_view_level_name);
        levelLayout = (LinearLayout)rootView.findViewById(R.id.relative_layout_level);
        userTypeText = (TextView)rootView.findViewById(R.id.text_view_user_type);
        cartAmountView = (CartGoodsAmountView)rootView.findViewById(R.id.cart_goods_amount_view);

        attentionBabyAmountText = (TextView)rootView.findViewById(R.id.text_view_attention_baby_amount);
        attentionShopAmountText = (TextView)rootView.findViewById(R.id.text_view_attention_shop_amount);
    }

    @Override
    public void initData() {
        // refreshView writes to bound views, so bindViews must already have run. On first display
        // this either starts the loaders or fills the logged-out defaults.
        refreshView();
        CartBadgeManager.getInstance().registerBadge(cartAmountView);
    }

    @Override
    public void setListeners() {
        // One listener object, this fragment, serves every row. onClick tells the rows apart by
        // view id, so any view added here also needs a case there.
        refreshScrollView.setOnRefreshListener(this);

        loginButton.setOnClickListener(this);

        registerButton.setOnClickListener(this);

        allOrderLayout.setOnClickListener(this);

        waitPayLayout.setOnClickListener(this);

        waitReceiveLayout.setOnClickListener(this);

        waitCommentLayout.setOnClickListener(this);

        rightsLayout.setOnClickListener(this);

        cartLayout.setOnClickListener(this);

        settingsLayout.setOnClickListener(this);

        attentionProductLayout.setOnClickListener(this);

        attentionShopLayout.setOnClickListener(this);

        howMakeMoneyLayout.setOnClickListener(this);

        withdrawalsLayout.setOnClickListener(this);

        incomeAllLayout.setOnClickListener(this);

        incomeSaleLayout.setOnClickListener(this);

        incomeShareLayout.setOnClickListener(this);

        availableFundLayout.setOnClickListener(this);

        groupsLayout.setOnClickListener(this);

        avatarImageView.setOnClickListener(this);

        msgImageView.setOnClickListener(this);

        partnerLayout.setOnClickListener(this);

        myShopLayout.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResumeData() {

    }

    @Override
    public void onEvent(int what, Object obj) {

    }

    @Override
    public void onClick(View v) {
        // Order rows map to list tabs by index: all 0, wait-for-pay 1, wait-for-receive 2,
        // wait-for-comment 3, rights 4. Attention rows map to product 0 and shop 1. Ids without a
        // case are ignored.
        switch (v.getId()) {
            case R.id.button_login:
                goLogin();
                break;

            case R.id.button_register:
                goRegister();
                break;

            case R.id.relative_layout_all_order:
                goOrderList(0);
                break;

            case R.id.relative_layout_order_wait_for_pay:
                goOrderList(1);
                break;

            case R.id.relative_layout_order_wait_for_receive:
                goOrderList(2);
                break;

            case R.id.relative_layout_order_wait_for_comment:
                goOrderList(3);
                break;

            case R.id.relative_layout_order_rights:
                goOrderList(4);
                break;

            case R.id.linear_layout_cart:
                goCart();
                break;


            case R.id.relative_layout_settings:
                goSettings();
                break;

            case R.id.linear_layout_attention_product:
                goAttention(0);
                break;

            case R.id.linear_layout_attention_shop:
                goAttention(1);
                break;

            case R.id.relative_layout_wealth_withdrawals:
                goWithdrawals();
                break;

            case R.id.relative_layout_how_make_money:
                goHowMakeMoney();
                break;

            case R.id.circle_image_view_avatar:
                goUserData();
                break;

            case R.id.image_view_msg:
                goMsgCenter();
                break;

            case R.id.relative_layout_income_all:
                //收入明细-全部(0), 好友销售(1), 朋友分享(2)
                goWealth(0);
                break;
            case R.id.relative_layout_income_sale:
                //收入明细-全部(0), 好友销售(1), 朋友分享(2)
                goWealth(1);
                break;
            case R.id.relative_layout_income_share:
                //收入明细-全部(0), 好友销售(1), 朋友分享(2)
                goWealth(2);
                break;
            case R.id.relative_layout_available_fund:
                goFund();
                break;
            case R.id.relative_layout_groups:
                goGroups();
                break;
            case R.id.relative_layout_partner:
                goInvitePartner();
                break;

            case R.id.linear_layout_my_shop:
                goMyShop();
                break;
        }


    }

    private void goInvitePartner() {
        Intent intent = new Intent(getActivity(), InvitePartnerActivity.class);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK login result with data is handled. key_login_type_from picks the follow-up
        // screen: 2 opens withdrawals and 3 opens fund. Any other value, including the default 0,
        // just stays here.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK && data != null) {
            // 登录成功
            int loginTypeFrom = data.getIntExtra("key_login_type_from", 0);
            switch (loginTypeFrom) {
                case 2:
                    startActivity(new Intent(getActivity(), WithdrawalsActivity.class));
                    break;

                case 3:
                    startActivity(new Intent(getActivity(), MyFundActivity.class));
                    break;
            }

        }else if(requestCode == 5 && data != null){
            withdrawalBalance = data.getLongExtra("withdrawal_balance", 0L);
            availableFundText.setText(PriceFormatter.format(withdrawalBalance));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every subscription made in registerEvents, so events no longer reach a destroyed
        // fragment.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        // refreshView only starts asynchronous requests, so the pull indicator is closed right
        // away rather than when the responses arrive.
        refreshView();
        if (refreshScrollView.isRefreshing()) {
            refreshScrollView.onRefreshComplete();
        }
    }

    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {

    }

    /**
     * Both login and logout rebuild the panel, because refreshView checks the current account
     * again each time.
     */
    public void onLoginOrLogout(EventNames.LoginStateEvent event) {
        refreshView();
    }

    public void onUpdateUserInfo(EventNames.AccountEvent event) {
        // Replaces the stored account info with the event's copy and updates the name and avatar
        // only. The level and role labels keep their current state.
        accountInfo = event.getAccountInfo();
        userNameText.setText(accountInfo.getNickName());
        String photoUrl = accountInfo.getPhotoUrl();
        // Only avatar URLs containing this host marker get the 96X96 suffix before the extension,
        // asking for a small thumbnail. Other URLs load as given.
        if (!TextUtils.isEmpty(photoUrl) && photoUrl.contains("mallapp.example")) {
            photoUrl = FileNameHelper.appendSuffixBeforeExtension(photoUrl, "96X96");
        }
        ImageLoader imageLoader = ImageLoader.getInstance(getActivity());
        imageLoader.DisplayImage(photoUrl, avatarImageView, R.drawable.ic_avatar_default,false);
    }

    private void refreshView() {
        Account account = App.getInstance().getAccount();
        // An account present means logged in. That shows the login container and starts all six
        // loaders, each of which reads the account id or posts to the server.
        if(account != null){
            noLoginContainer.setVisibility(View.GONE);
            loginContainer.setVisibility(View.VISIBLE);
            loadAccountInfo();
            loadOrderCounts();
            loadBusinessInfo();
            loadShopCollectCount();
            loadProductCollectCount();
            loadUserFortune();
        }else{
            noLoginContainer.setVisibility(View.VISIBLE);
            loginContainer.setVisibility(View.GONE);
            groupsLayout.setVisibility(View.GONE);
            userTypeText.setVisibility(View.GONE);
            avatarImageView.setImageResource(R.drawable.ic_avatar_default);
            userNameText.setText(R.string.no_fill_in);
            levelNameText.setVisibility(View.GONE);

            attentionShopAmountText.setText(R.string.text_amount_0);
            attentionBabyAmountText.setText(R.string.text_amount_0);

            waitPayAmountText.setText(R.string.text_amount_0);
            waitReceiveAmountText.setText(R.string.text_amount_0);
            waitCommentAmountText.setText(R.string.text_amount_0);
            rightsAmountText.setText(R.string.text_amount_0);
            sevenDayIncomeText.setText(R.string.text_amount_0);
            accumulativeIncomeText.setText(R.string.text_amount_0);
            shareIncomeText.setText(R.string.text_amount_0);
            availableFundText.setText(R.string.text_amount_0);
        }
    }

    private void loadAccountInfo() {
        // Cached account info is bound at once. Only when the manager has none is a request made,
        // and the callback object is given this fragment.
        AccountInfoResponse.AccountInfo accountInfo = AccountInfoManager.getInstance(getActivity()).getAccountInfo();
        if (accountInfo == null) {
            AccountInfoManager.getInstance(getActivity()).requestAccountInfo(new AccountInfoCallback(this));
        } else {
            bindAccountInfo(accountInfo);
        }
    }

    void bindAccountInfo(AccountInfoResponse.AccountInfo accountInfo){
        if(accountInfo != null){
            this.accountInfo = accountInfo;

            // The account is read again here because the call may arrive after a logout. With no
            // account the business-platform label stays hidden.
            Account account = App.getInstance().getAccount();
            if (account == null) {
                userTypeText.setVisibility(View.GONE);
            } else {
                int userType = account.getUserType();
                Logger.log("--------userType------------" + userType);
                // User types 3 and 7 both show the same business-platform label. All other types
                // hide it.
                if(userType == 3 || userType == 7){
                    userTypeText.setVisibility(View.VISIBLE);
                    userTypeText.setText(R.string.text_business_platform);
                }else{
                    userTypeText.setVisibility(View.GONE);
                }
            }

            String photoUrl = accountInfo.getPhotoUrl();
            if(!TextUtils.isEmpty(photoUrl) && photoUrl.contains("mallapp.example")){
                photoUrl = FileNameHelper.appendSuffixBeforeExtension(photoUrl, "96X96");
            }
            ImageLoader imageLoader = ImageLoader.getInstance(getActivity());
            imageLoader.DisplayImage(photoUrl, avatarImageView, R.drawable.ic_avatar_default,false);
            // An empty or null nickname falls back to the "not filled in" string.
            String userName = this.accountInfo.getNickName();
            if(TextUtils.isEmpty(userName)){
                userNameText.setText(R.string.no_fill_in);
            }else{
                userNameText.setText(userName);
            }

            String levName = "";
            AccountInfoResponse.AccountInfo.MemberSampleBo memberSampleBo = accountInfo.getMemberSampleBo();
            if(memberSampleBo != null){
                levelNameText.setVisibility(View.VISIBLE);
                int roleType = memberSampleBo.getRoleType();
                // Sets groups visibility first, for roles 2 and 3 only. The switch then chooses
                // the level text: role 2 gets the teacher label, role 3 the producer label, and
                // any other role hides the level and sets it to an empty string.
                updateGroupsVisibility(roleType);
                switch (roleType){
                    case ROLE_TWO:
                        groupsLayout.setVisibility(View.VISIBLE);
                        levName = getActivity().getResources().getString(R.string.text_business_teacher);
                        break;

                    case ROLE_THREE:
                        groupsLayout.setVisibility(View.VISIBLE);
                        levName = getActivity().getResources().getString(R.string.text_business_producer);
                        break;
                    default:
                        levelNameText.setVisibility(View.GONE);
                        break;
                }
                levelNameText.setText(levName);
            }else {
                // Without member data the level is hidden, but the groups row keeps whatever
                // visibility it already had.
                levelNameText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks a tier from rankPoints, where each tier's range starts five times higher than the one
     * before (1, 500, 2500, 12500 and so on), and divides by that tier's unit. For example, 1250
     * falls in tier 1 (500 to 2499), giving rate 2.5.
     */
    void renderRank(int rankPoints){
        if (accountInfo != null) {
            Logger.log("---rankPoints------" + rankPoints);
            levelLayout.removeAllViews();
            // Zero points shows a single shrimp icon. Earlier icons were cleared above, so redraws
            // don't pile up.
            if(rankPoints == 0){
                ImageView shrimpImageView = new ImageView(getActivity());
                shrimpImageView.setImageResource(R.drawable.ic_shrimp);
                applyIconLayout(shrimpImageView);
                levelLayout.addView(shrimpImageView);
            }else if(rankPoints >= 1 && rankPoints < 500){
                // In tier 0 the unit is 100, so 50 points gives rate 0.5 and 130 points gives rate
                // 1.3.
                renderRateIcons(rankPoints/100.0, 0);
            }else if(rankPoints >= 500 && rankPoints < 2500){
                renderRateIcons(rankPoints/500.0, 1);
            }else if(rankPoints >= 2500 && rankPoints < 12500){
                renderRateIcons(rankPoints/2500.0, 2);
            }else if(rankPoints >= 12500 && rankPoints < 62500){
                renderRateIcons(rankPoints/12500.0, 3);
            }else if(rankPoints >= 62500 && rankPoints < 312500){
                renderRateIcons(rankPoints/62500.0, 4);
            }else if(rankPoints >= 312500 && rankPoints < 1562500){
                renderRateIcons(rankPoints/312500.0, 5);
            }else if(rankPoints >= 1562500 && rankPoints < 7812500){
                renderRateIcons(rankPoints/1562500.0, 6);
            }else if(rankPoints >= 7812500 && rankPoints < 39062500){
                renderRateIcons(rankPoints/7812500.0, 7);
            }else {//>=39062500
                ImageView dragonImageView = new ImageView(getActivity());
                dragonImageView.setImageResource(R.drawable.ic_dragon);
                applyIconLayout(dragonImageView);
                levelLayout.addView(dragonImageView);
            }
        }
    }

    /**
     * Full-icon resources per rank level, index 0 to 7. All three arrays are indexed by the same
     * rankLevel and must stay aligned, with eight entries each.
     */
    private int[] normalRankIcons = {R.drawable.ic_seashell, R.drawable.ic_gadus, R.drawable.ic_dolphin, R.drawable.ic_monkey, R.drawable.ic_tiger, R.drawable.ic_elephant, R.drawable.ic_swan, R.drawable.ic_eagle};

    /**
     * Small-fraction icon per level, drawn when the fractional part of the rate is above 0 and
     * below 0.5.
     */
    private int[] zeroRankIcons = {R.drawable.ic_seashell_zero, R.drawable.ic_gadus_zero, R.drawable.ic_dolphin_zero, R.drawable.ic_monkey_zero, R.drawable.ic_tiger_zero, R.drawable.ic_elephant_zero,
    R.drawable.ic_swan_zero, R.drawable.ic_eagle_zero};

    /**
     * Half icon per level, drawn when the fractional part is 0.5 or more.
     */
    private int[] halfRankIcons = {R.drawable.ic_seashell_half, R.drawable.ic_gadus_half, R.drawable.ic_dolphin_half, R.drawable.ic_monkey_half, R.drawable.ic_tiger_half, R.drawable.ic_elephant_half,
            R.drawable.ic_swan_half, R.drawable.ic_eagle_half};
    /**
     * 渲染星级
     * @param rate
     * @param rankLevel 0:贝类; 1:鳕鱼; 2:海豚; 3:猴子; 4:老虎; 5:大象; 6:天鹅; 7:雄鹰
     */
    private void renderRateIcons(double rate, int rankLevel){
        Logger.log("-----------rate-------------"+rate);
        // For the positive rates produced by renderRank, rate % 1 is the fractional part and
        // subtracting it leaves the whole number. For example, 2.5 splits into decimals 0.5 and
        // integerPart 2.
        double decimals = rate%1d;
        Logger.log("-----------decimals-------------"+decimals);
        int integerPart = (int)(rate - decimals);
        Logger.log("-----------integerPart-------------" + integerPart);
        // The three icon ids come from the same rankLevel index. rankLevel must be 0 to 7, or the
        // array lookups throw.
        addRankIcons(normalRankIcons[rankLevel], zeroRankIcons[rankLevel], halfRankIcons[rankLevel], integerPart, decimals);
    }

    /**
     * Adds integerPart full icons, then at most one partial icon. For rate 2.5: two full icons
     * plus a half icon. For 1.3: one full icon plus the zero icon. For 3.0: exactly three full
     * icons.
     */
    private void addRankIcons(int normalIconId, int zeroIconId, int halfIconId, int integerPart, double decimals){
        for (int i = 0; i < integerPart; i++){
            ImageView levImgeView = new ImageView(getActivity());
            levImgeView.setImageResource(normalIconId);
            applyIconLayout(levImgeView);
            levelLayout.addView(levImgeView);
        }
        if(decimals >= 0.5){
            ImageView levImgeView = new ImageView(getActivity());
            levImgeView.setImageResource(halfIconId);
            applyIconLayout(levImgeView);
            levelLayout.addView(levImgeView);
        }else if(decimals > 0 && decimals < 0.5){
            ImageView levImgeView = new ImageView(getActivity());
            levImgeView.setImageResource(zeroIconId);
            applyIconLayout(levImgeView);
            levelLayout.addView(levImgeView);
        }
    }

    /**
     * Gives each rank icon wrap-content size and a 5dp left margin, converted to pixels for the
     * current screen density.
     */
    public void applyIconLayout(ImageView iconView){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        float margin = 5.0F;
        params.setMargins(DensityUtil.dpToPx(getActivity(), margin),0 ,0 ,0);
        iconView.setLayoutParams(params);
    }

    private void loadOrderCounts() {
        // Each loader calls showLoading on the host activity, so the host must be a base activity
        // while the fragment is attached.
        getBaseActivity().showLoading();
        com.lorvono.ttwg.lithttp.core.http.client.HttpClient client = com.lorvono.ttwg.lithttp.core.http.client.HttpClient.create(com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(getActivity()));
        // The account id is formatted into the query string with %d. This is only called from
        // refreshView after it has checked that an account exists.
        String url = String.format("http://trade.mallapp.example/trade/order/queryOrderNumByStatus.html?userId=%d", App.getInstance().getAccount().getAccountId());
        com.lorvono.ttwg.lithttp.core.http.request.HttpRequest request = new AppRequest(url);
        request.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Get);
        // The response is handled by a callback given this fragment, so the counts arrive
        // asynchronously after refreshView has returned.
        client.execute(request, new OrderCountCallback(this));
    }

    private void loadBusinessInfo() {
        getBaseActivity().showLoading();
        com.lorvono.ttwg.lithttp.core.http.client.HttpClient client = com.lorvono.ttwg.lithttp.core.http.client.HttpClient.create(com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(getActivity()));
        com.lorvono.ttwg.lithttp.core.http.request.HttpRequest request = new AppRequest("http://user.mallapp.example/manage/user/business/getusermoney.html");
        request.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Post);
        // The account id is sent as a JSON body in a POST. loadUserFortune uses the same request
        // object against a different endpoint.
        BusinessInfoRequest businessInfoRequest = new BusinessInfoRequest(App.getInstance().getAccount().getAccountId());
        request.setBody(new com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody(businessInfoRequest));
        client.execute(request, new BusinessInfoCallback(this));
    }

    private void loadUserFortune(){
        getBaseActivity().showLoading();
        com.lorvono.ttwg.lithttp.core.http.client.HttpClient client = com.lorvono.ttwg.lithttp.core.http.client.HttpClient.create(com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(getActivity()));
        com.lorvono.ttwg.lithttp.core.http.request.HttpRequest request = new AppRequest("http://user.mallapp.example/manage/user/business/getuserfortune.html");
        request.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Post);
        BusinessInfoRequest businessInfoRequest = new BusinessInfoRequest(App.getInstance().getAccount().getAccountId());
        request.setBody(new com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody(businessInfoRequest));
        client.execute(request, new UserFortuneCallback(this));
    }

    /**
     * Maps the fortune fields onto the labels through PriceFormatter: accumulated money goes to
     * the seven-day label, all share-and-sale income to the accumulative label, share income to
     * the share label, plus fund pool and share-to-get. The argument must be non-null.
     */
    void bindUserFortune(UserFortuneResponse.UserFortune userFortune){
        sevenDayIncomeText.setText(PriceFormatter.format(userFortune.getAccumulatedMoney()));
        accumulativeIncomeText.setText(PriceFormatter.format(userFortune.getAllincomeShareSale()));
        shareIncomeText.setText(PriceFormatter.format(userFortune.getAllincomeShare()));
        sharePoolText.setText(PriceFormatter.format(userFortune.getFundPool()));
        share2GetText.setText(PriceFormatter.format(userFortune.getShareAcquir()));
    }

    private void goLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    private void goRegister() {
        startActivity(new Intent(getActivity(), RegisterActivity.class));
    }

    /**
     * Without an account the avatar tap does nothing. Otherwise the current accountInfo, possibly
     * still null, is passed to the user-data screen.
     */
    private void goUserData() {
        Account account = App.getInstance().getAccount();
        if(account != null){
            Intent intent = new Intent(getActivity(), UserDataActivity.class);
            intent.putExtra("key_account_info", accountInfo);
            startActivity(intent);
        }
    }

    /**
     * The state value is the list tab index chosen in onClick (0 to 4) and is read by
     * OrderListActivity from key_order_type.
     */
    private void goOrderList(int state) {
        Intent intent = new Intent(getActivity(), OrderListActivity.class);
        intent.putExtra("key_order_type", state);
        startActivity(intent);
    }
    private void goCart() {
        startActivity(new Intent(getActivity(), ShopCartActivity.class));
    }

    private void goSettings() {
        startActivity(new Intent(getActivity(), SettingsActivity.class));
    }

    private void goAttention(int type) {
        Intent intent = new Intent(getActivity(), MyAttentionActivity.class);
        intent.putExtra("key_attention_type", type);
        startActivity(intent);
    }

    private View howMakeMoneyLayout;

    private View withdrawalsLayout;

    private void goHowMakeMoney() {
        startActivity(new Intent(getActivity(), How2MakeMoneyActivity.class));
    }

    private void goWithdrawals() {
        // 未登录时 -> login -> withdrawals
        if (App.getInstance().getAccount() == null) {//未登录
            LoginLauncher.launch(getActivity(), 2);
        } else {
            Intent intent = new Intent(getActivity(), WithdrawalsActivity.class);
            intent.putExtra("key_withdrawal_amount_money", withdrawalBalance);
            // Started for a result with request code 5, so the balance the screen returns updates
            // withdrawalBalance and the fund label in onActivityResult.
            startActivityForResult(intent, 5);
        }
    }

    private void goMsgCenter() {
        startActivity(new Intent(getActivity(), MsgCenterActivity.class));
    }

    /**
     * The wealth type is the income-detail tab index, and the current userFortune field travels
     * with it unchanged.
     */
    private void goWealth(int wealthType) {
        //收入明细-全部(0), 好友销售(1), 朋友分享(2)
        Intent intent = new Intent(getActivity(), MyWealthActivity.class);
        intent.putExtra("key_wealth_type", wealthType);
        intent.putExtra("userfortune", userFortune);
        startActivity(intent);
    }

    /**
     * Mirrors goWithdrawals but with login type 3, which onActivityResult maps to MyFundActivity
     * once login succeeds.
     */
    private void goFund(){
        // 未登录时 -> login -> fund
        if (App.getInstance().getAccount() == null) {//未登录
            LoginLauncher.launch(getActivity(), 3);
        } else {
            Intent intent = new Intent(getActivity(), MyFundActivity.class);
            intent.putExtra("key_withdrawal_amount_money", withdrawalBalance);
            startActivityForResult(intent, 5);
        }
    }

    private void goGroups(){
        // With cached info, the view is refreshed and the navigation happens at once. Otherwise a
        // request is made and the callback object, given this fragment, continues from there.
        AccountInfoResponse.AccountInfo accountInfo = AccountInfoManager.getInstance(getActivity()).getAccountInfo();
        if (accountInfo == null) {
            AccountInfoManager.getInstance(getActivity()).requestAccountInfo(new GroupAccountCallback(this));
        } else {
            bindAccountInfo(accountInfo);
            goGroupsByRole();
        }
    }

    /**
     * 根据角色，跳转
     */
    final void goGroupsByRole(){
        // Reads the accountInfo field, so that field must be non-null here. goGroups ensures this
        // by calling bindAccountInfo first.
        AccountInfoResponse.AccountInfo.MemberSampleBo memberSampleBo = accountInfo.getMemberSampleBo();
        if(memberSampleBo != null){
            int role = memberSampleBo.getRoleType();
            int infoStatus = memberSampleBo.getInfoStatus();
            Intent intent = null;
            // Role 2 is routed by infoStatus: 1 opens the commander screen, 2 opens the completed
            // screen and 3 opens the data-entry screen. Any other status leaves intent null.
            if(role == ROLE_TWO) {
                switch (infoStatus) {
                    case 1:
                        intent = new Intent(getActivity(), GroupCommanderActivity.class);
                        intent.putExtra("key_account_info", accountInfo);
                        break;
                    case 2:
                        intent = new Intent(getActivity(), PerfectCompletedActivity.class);
                        break;
                    case 3:
                        intent = new Intent(getActivity(), PerfectDataActivity.class);
                        intent.putExtra("key_account_info", accountInfo);
                        break;
                }
            }else if(role == ROLE_THREE) {
                intent = new Intent(getActivity(), GroupColonelActivity.class);
                intent.putExtra("key_account_info", accountInfo);
            }
            // Roles other than 2 and 3, or an unmatched status, leave intent null, and the tap
            // does nothing.
            if(intent != null){
                startActivity(intent);
            }
        }

    }

    /**
     * 小组角色显示
     */
    private void updateGroupsVisibility(int roleType){
        // The groups row is shown only for roles 2 and 3. This matches the roles goGroupsByRole
        // can route.
        boolean show = roleType == ROLE_TWO || roleType == ROLE_THREE;
        groupsLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private View groupsLayout;

    private void goMyShop() {
        Account account = App.getInstance().getAccount();
        ShopEntryPopup shopEntryPopup = ShopEntryPopup.getInstance();
        // Because && binds tighter than ||, the first branch runs when a logged-in user has a null
        // popup or an opened shop, or whenever the popup is null. The popup is fetched again
        // inside, so manageShop runs only if that second lookup returns an instance.
        if(account != null && (shopEntryPopup == null || shopEntryPopup.isShopOpened()) || shopEntryPopup == null){
            if (ShopEntryPopup.getInstance() != null) {
                ShopEntryPopup.getInstance().manageShop(getActivity());
            }
        }else {
            // Reached only with a non-null popup when there is no account or the shop is not
            // opened. It then shows the first-step popup.
            showShopEntryPopup(shopEntryPopup);
        }
    }

    private void showShopEntryPopup(ShopEntryPopup shopEntryPopup) {
        shopEntryPopup.setMode(ShopEntryPopup.MODE_FIRST);
        // The popup is anchored to the activity's content root and centered with no offset.
        shopEntryPopup.showAtLocation((View) getActivity().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
    }

    /**
     * No body is attached, so the server gets only what AppRequest itself adds.
     * loadShopCollectCount follows the same pattern for shops.
     */
    private void loadProductCollectCount(){
        getBaseActivity().showLoading();
        com.lorvono.ttwg.lithttp.core.http.client.HttpClient client = com.lorvono.ttwg.lithttp.core.http.client.HttpClient.create(com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(getActivity()));
        com.lorvono.ttwg.lithttp.core.http.request.HttpRequest request = new AppRequest("http://collect.mallapp.example/collect/item/findItemCollectsCount.html");
        request.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Post);
        client.execute(request, new ProductCollectCallback(this));
    }
    private void loadShopCollectCount(){
        getBaseActivity().showLoading();
        com.lorvono.ttwg.lithttp.core.http.client.HttpClient client = com.lorvono.ttwg.lithttp.core.http.client.HttpClient.create(com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(getActivity()));
        com.lorvono.ttwg.lithttp.core.http.request.HttpRequest request = new AppRequest("http://collect.mallapp.example/collect/shop/findShopCollectsCount.html");
        request.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Post);
        client.execute(request, new ShopCollectCallback(this));
    }

    public void onCollectCountChangedEvent(EventNames.StateHolder stateHolder){
        if(stateHolder != null){
            // State 2 adjusts the shop collection count and state 1 the product count. Any other
            // state is ignored.
            if(stateHolder.getState() == 2){
                String amount = attentionShopAmountText.getText().toString();
                int collect_amount = 0;
                if(!TextUtils.isEmpty(amount)){
                    // The count is parsed back from the label text, so that label must hold a
                    // plain integer. Non-numeric text makes parseInt throw NumberFormatException,
                    // while empty text counts as 0.
                    collect_amount = Integer.parseInt(amount);
                }
                // Enabled means one more item was collected and disabled means one fewer. For
                // example, a label of 4 becomes 5 or 3. No lower bound is kept, so 0 can go to -1.
                if(stateHolder.getEnabled()){
                    amount = "" + (++collect_amount);
                }else {
                    amount = "" + (--collect_amount);
                }
                attentionShopAmountText.setText(amount);
            }else if(stateHolder.getState() == 1){
                String product_amount = attentionBabyAmountText.getText().toString();
                int collect_amount = 0;
                if(!TextUtils.isEmpty(product_amount)){
                    collect_amount = Integer.parseInt(product_amount);
                }
                if(stateHolder.getEnabled()){
                    product_amount = "" + (++collect_amount);
                }else {
                    product_amount = "" + (--collect_amount);
                }
                attentionBabyAmountText.setText(product_amount);
            }
        }
    }
}
