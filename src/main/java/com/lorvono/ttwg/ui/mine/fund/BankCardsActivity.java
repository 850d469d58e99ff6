/*
 * Shows the user's bank cards in a list whose rows reveal a menu when swiped left, with an
 * empty-state layout when there are none. Cards come from BankCardManager when it reports them
 * loaded. Otherwise they come from a POST to the server, whose reply is handled by
 * BankCardListCallback. openBankCardInfo and deleteBankCard are package-private, so other classes
 * in this package can call them.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorvono.ttwg.App;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.common.BankCard;
import com.lorvono.ttwg.bean.request.DeleteBankCardRequest;
import com.lorvono.ttwg.bean.request.GetBankListRequest;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.ui.common.ScrollSwipeMenuListView;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenuListView;
import com.lorvono.ttwg.core.SimpleJsonParser;
import com.qlq.ly.R;

import java.util.ArrayList;

public class BankCardsActivity extends BaseActivity implements View.OnClickListener {
    private ScrollSwipeMenuListView swipeListView;
    private Button addButton;
    private LinearLayout emptyLayout;

    BankCardAdapter adapter;
    /**
     * This list is replaced rather than changed when cards are reloaded. updateEmptyState reads
     * this field.
     */
    ArrayList<BankCard> bankCards = new ArrayList<>();
    SimpleJsonParser gson = new SimpleJsonParser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutResId(R.layout.activity_bank_card_info);
        super.onCreate(savedInstanceState);
        // The cached branch calls setBankCards, so adapter must already have been created by
        // initData when this runs.
        loadBankCards();
    }

    @Override
    public void initView() {
        swipeListView = (ScrollSwipeMenuListView) findViewById(R.id.scroll_swipe_menu_list_view_bank_card);
        addButton = (Button) findViewById(R.id.button_add_bank_card);
        emptyLayout = (LinearLayout) findViewById(R.id.layout_add_bank_card);
    }

    @Override
    public void initData() {
        titleBar.setTitle(getString(R.string.bank_card_info));
        titleBar.setRightActionResId(R.string.add);

        // Built without a selection listener, unlike in BankCardSelectActivity.
        adapter = new BankCardAdapter(this, bankCards);
        swipeListView.setAdapter(adapter);

        setupSwipeMenu();
    }

    @Override
    public void initListener() {
        addButton.setOnClickListener(this);
        titleBar.setLeftActionClickListener(new BankCardsCloseListener(this));
        titleBar.setRightActionClickListener(this);
        emptyLayout.setOnClickListener(this);

        swipeListView.setOnMenuItemClickListener(new BankCardSwipeMenuListener(this));

        swipeListView.setOnItemClickListener(new BankCardItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The button, the empty layout and the title bar's right action all lead to the same
            // add screen.
            case R.id.button_add_bank_card:
            case R.id.layout_add_bank_card:
                addBankCard();
                break;
            case R.id.relative_layout_action_right:
                addBankCard();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reloads cards only from BankCardManager. No server request is made.
        bankCards = BankCardManager.getInstance().getBankCards();
        adapter.setBankCards(bankCards);
        updateEmptyState();
    }

    private void setupSwipeMenu() {
        BankCardSwipeMenuCreator menu = new BankCardSwipeMenuCreator(this);

        // set creator
        swipeListView.setMenuCreator(menu);
        // Menus are revealed by swiping rows to the left.
        swipeListView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
    }

    private void loadBankCards() {
        // When the manager already holds cards, no request is sent.
        if (BankCardManager.getInstance().isBankListLoaded()) {
            bankCards = BankCardManager.getInstance().getBankCards();
            adapter.setBankCards(bankCards);
            updateEmptyState();
        } else {
            Account account = App.getInstance().getAccount();
            // Without an account nothing is requested and updateEmptyState is not called, so the
            // empty layout keeps whatever visibility it had.
            if (account != null) {
                showLoading();
                HttpClient httpClient = HttpClient.create(HttpClientFactory.create(this));
                long userId = account.getAccountId();
                GetBankListRequest getBankListRequest = new GetBankListRequest();
                getBankListRequest.setUserId(userId);
                HttpRequest request = new AppRequest("http://user.shop.example/manage/user/bankinfo/getbanklist.html");
                request.setMethod(HttpMethod.Post);
                // The user id is sent as a JSON body in a POST.
                request.setBody(new JsonRequestBody(getBankListRequest));
                httpClient.execute(request, new BankCardListCallback(this));
            }
        }
    }

    /**
     * Example: zero cards shows the empty layout and hides the right action. One or more cards
     * hides the layout and shows the action.
     */
    final void updateEmptyState() {
        emptyLayout.setVisibility(bankCards.size() == 0 ? View.VISIBLE : View.GONE);
        titleBar.setRightActionVisible(bankCards.size() <= 0 ? View.GONE : View.VISIBLE);
    }

    private void addBankCard() {
        Intent intent = new Intent(this, AddBankCardActivity.class);
        // Tags where the request came from. AddBankCardActivity forwards this value to
        // SendMessageActivity.
        intent.putExtra("key_add_bank_card", "key_from_bank_cards_activity");
        startActivity(intent);
    }

    void openBankCardInfo(BankCard bankCard) {
        Intent intent = new Intent(this, BankCardInfoActivity.class);
        intent.putExtra("key_bank_card_info", bankCard);
        startActivity(intent);
    }

    void deleteBankCard(BankCard bankCard) {
        // A null card or a missing account makes this a no-op.
        if (bankCard != null) {
            Account account = App.getInstance().getAccount();
            if (account != null) {
                showLoading();
                HttpClient httpClient = HttpClient.create(HttpClientFactory.create(this));
                long userId = account.getAccountId();
                DeleteBankCardRequest deleteBankCardRequest = new DeleteBankCardRequest();
                deleteBankCardRequest.setUserId(userId);
                deleteBankCardRequest.setBankId(bankCard.getBankId());
                HttpRequest request = new AppRequest("http://user.shop.example/manage/user/bankinfo/deletebank.html");
                request.setMethod(HttpMethod.Post);
                request.setBody(new JsonRequestBody(deleteBankCardRequest));
                // The callback receives the card being deleted as well as the activity.
                httpClient.execute(request, new DeleteBankCardCallback(this, bankCard));
            }
        }
    }
}
