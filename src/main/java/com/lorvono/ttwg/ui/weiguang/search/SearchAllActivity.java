/*
 * Search entry screen that shows hot keywords fetched from the server, a history of recent
 * keywords read from local storage, and a text box that can prefill from an incoming keyword.
 * setupViews relies on the fields set in initData and initViews: it prefills the box, starts the
 * hot-word request, binds the history list and attaches the text watcher. A goods search or a shop
 * search first records the keyword through saveKeyWord. It then opens the matching result screen
 * with the keyword under key_search_key_word and finishes this one.
 */
package com.lorvono.ttwg.ui.weiguang.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvono.ttwg.App;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.request.HistoryKeyWord;
import com.lorvono.ttwg.bean.request.HotWordRequest;
import com.lorvono.ttwg.core.cart.CartCountProvider;
import com.lorvono.ttwg.core.data.KeyWordRepository;
import com.lorvono.ttwg.core.social.LocalDataQuery;
import com.lorvono.ttwg.ui.BaseActivity2;
import com.lorvono.ttwg.ui.common.FlowLayout;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchAllActivity extends BaseActivity2 implements View.OnClickListener {

    private RelativeLayout searchShopLayout;

    private LinearLayout midLayout;

    /**
     * Cap on stored history records used by saveKeyWord: while fewer remain the new keyword is
     * simply added, at or above it one stored record is deleted first.
     */
    private static final int MAX_HISTORY_SIZE = 8;

    KeyWordRepository dataRepository;

    RelativeLayout hotSearchLayout;

    private EditText searchEditText;

    /**
     * History records as last loaded by loadHistory, in reversed order; clearHistory deletes
     * exactly these records, not a fresh read from storage.
     */
    List<HistoryKeyWord> historyKeyWords;

    private TextView textViewSearchShop;

    private RelativeLayout backLayout;

    private TextView deleteTextView;

    private CartCountProvider searchRepository;

    private TextView searchTextView;

    private ListView nearSearchListView;

    private FlowLayout hotWordsLayout;

    private RelativeLayout nearSearchLayout;

    /**
     * 初始关键字
     */
    private String initialKeyWord;

    /**
     * Whether the soft keyboard is treated as open; starts true and is cleared by a touch that
     * hides the keyboard or by handleBack, after which a back tap finishes the screen.
     */
    private boolean keyboardShown = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set ahead of super.onCreate, so any view lookups made during the
        // superclass call already find this layout.
        setContentView(R.layout.activity_searchall);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        dataRepository = new KeyWordRepository();
        searchRepository = new CartCountProvider();
        // getStringExtra returns null when the extra is absent; setupViews then skips the prefill.
        initialKeyWord = getIntent().getStringExtra("key_search_key_word");
    }

    @Override
    public void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.relative_layout_area_back);
        searchEditText = (EditText) findViewById(R.id.edit_text_search);
        searchTextView = (TextView) findViewById(R.id.text_view_search);
        nearSearchListView = (ListView) findViewById(R.id.list_view_near_search);
        deleteTextView = (TextView) findViewById(R.id.button_delete);
        hotWordsLayout = (FlowLayout) findViewById(R.id.flow_layout_hot);
        nearSearchLayout = (RelativeLayout) findViewById(R.id.relative_layout_near_search);
        midLayout = (LinearLayout) findViewById(R.id.linear_layout_mid);
        textViewSearchShop = (TextView) findViewById(R.id.text_view_search_shop);
        searchShopLayout = (RelativeLayout) findViewById(R.id.relative_layout_search_shop);
        hotSearchLayout = (RelativeLayout) findViewById(R.id.layout_hot_search);
    }

    @Override
    public void setupViews() {
        // Only a non-empty initial keyword is put in the box, with the cursor placed after its
        // last character and the shop-search row shown for it.
        if (initialKeyWord != null && !initialKeyWord.equals("")) {
            searchEditText.setText(initialKeyWord);
            searchEditText.setSelection(initialKeyWord.length());
            showShopSearch(initialKeyWord);
        }
        nearSearchLayout.setBackgroundColor(getResources().getColor(R.color.color_f6f6f9));
        loadHotKeyWords();
        loadHistory();
        // The watcher is attached after the prefill, so setting the initial text does not pass
        // through it.
        bindTextWatcher();
    }

    private void bindTextWatcher() {
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * A null or empty keyword shows the middle section and hides the shop row; any other keyword
     * does the reverse and labels the row with it, e.g. "tea" hides midLayout and formats the
     * shop-search string with "tea".
     */
    final void showShopSearch(String keyword) {
        if (keyword != null && keyword.length() > 0) {
            midLayout.setVisibility(View.GONE);
            searchShopLayout.setVisibility(View.VISIBLE);
            textViewSearchShop.setText(getString(R.string.text_search_some_one_shop, keyword));
        } else {
            midLayout.setVisibility(View.VISIBLE);
            searchShopLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 读取热门词
     */
    private void loadHotKeyWords() {
        showLoading();
        final Account account = App.getInstance().getAccount();
        com.lorvono.ttwg.lithttp.core.http.client.HttpClient client = com.lorvono.ttwg.lithttp.core.http.client.HttpClient
                .create(com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(this));
        com.lorvono.ttwg.lithttp.core.http.request.HttpRequest r = new AppRequest(
                "http://search.mall.example/search/findHotKeyWord.html");
        r.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Post);
        // 未登录时accountId传-1
        long temp = -1;
        if (account != null) {
            temp = account.getAccountId();
        }
        // The account id, or -1 when no account is present, goes in the JSON body; the reply is
        // handled by SearchAllHotWordCallback, which is given this activity.
        r.setBody(new com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody(new HotWordRequest(temp)));
        client.execute(r, new SearchAllHotWordCallback(this));
    }

    /**
     * 搜索热词
     */
    public void addHotWordViews(ArrayList<String> keyWordes) {
        // Each keyword becomes its own inflated TextView, added to the flow layout in list order;
        // existing children are not removed, so a second call appends another set.
        for (int i = 0; i < keyWordes.size(); i++) {
            // Inflating with the parent but attachToRoot false applies the flow layout's layout
            // params, while the explicit addView below does the attaching.
            TextView v = (TextView) getLayoutInflater().inflate(R.layout.layout_text_view_hot_word,
                    hotWordsLayout, false);
            v.setText(keyWordes.get(i));
            v.setOnClickListener(new SearchAllKeywordClickListener(this));
            hotWordsLayout.addView(v);
        }
    }

    /**
     * 读取搜索历史
     */
    private void loadHistory() {
        historyKeyWords = LocalDataQuery.getAllHistoryKeyWords();
        if (historyKeyWords.size() > 0) {
            nearSearchLayout.setVisibility(View.VISIBLE);
        } else {
            nearSearchLayout.setVisibility(View.GONE);
        }
        // Reversal puts the last stored record first in the list, while saveKeyWord treats index 0
        // of the unreversed stored list as the record to drop.
        Collections.reverse(historyKeyWords);
        HistoryKeywordAdapter adapter = new HistoryKeywordAdapter(this, historyKeyWords);
        nearSearchListView.setAdapter(adapter);
        nearSearchListView.setOnItemClickListener(new SearchAllHistoryItemClickListener(this));
    }

    @Override
    public void setListeners() {
        backLayout.setOnClickListener(this);
        searchEditText.setOnClickListener(this);
        deleteTextView.setOnClickListener(this);
        searchTextView.setOnClickListener(this);
        searchShopLayout.setOnClickListener(this);
    }

    /**
     * 保存搜索关键词
     */
    public void saveKeyWord(String mKeyWord) {
        // Reads a fresh list from storage instead of using historyKeyWords, whose order was
        // reversed in loadHistory and would make index 0 the wrong record.
        List<HistoryKeyWord> histories = LocalDataQuery.getAllHistoryKeyWords();
        // 如果搜索记录当中有和本次相同的关键词,删除原有记录
        int remaining = histories.size();
        // Each stored record equal to the new keyword is deleted and subtracted from the count, so
        // the keyword ends up stored once, as a new record.
        for (int i = 0; i < histories.size(); i++) {
            HistoryKeyWord h = histories.get(i);
            if (mKeyWord.equals(h.getKeyWord())) {
                h.delete();
                remaining--;
            }
        }
        // 如果搜索记录小于8条,存新记录
        if (remaining < MAX_HISTORY_SIZE) {
            // Example: 8 records stored, one equal to the new keyword: remaining becomes 7, below
            // 8, so the new record is just saved and the total stays 8.
            HistoryKeyWord h = new HistoryKeyWord();
            h.setKeyWord(mKeyWord);
            h.save();
            // 记录为8条时,从头删除一条,存新纪录
        } else {
            // Example: 8 records stored with no match: remaining is 8, so the record at index 0 is
            // deleted and the new one saved, keeping the total at 8.
            HistoryKeyWord h = histories.get(0);
            h.delete();
            h = new HistoryKeyWord();
            h.setKeyWord(mKeyWord);
            h.save();
        }
    }

    @Override
    public void onClick(View view) {
        String key = null;
        switch (view.getId()) {
        // 返回上一层
            case R.id.relative_layout_area_back:
                handleBack();
                break;
            // 清空历史记录
            case R.id.button_delete:
                clearHistory();
                break;
                // 搜索店铺
            case R.id.relative_layout_search_shop:
                // No empty check on this path: showShopSearch keeps this row hidden for an empty
                // keyword.
                key = searchEditText.getText().toString();
                saveKeyWord(key);
                openShopResult(key);
                break;
            // 搜索宝物
            case R.id.text_view_search:
                key = searchEditText.getText().toString();
                // An empty box shows a prompt toast and returns before anything is saved or
                // opened.
                if ("".equals(key)) {
                    ToastUtils.showToastRes(this, R.string.text_input_keyword);
                    return;
                }
                saveKeyWord(key);
                openSearchResult(key);
                break;
            default:
                break;
        }
    }

    /**
     * 清空搜索历史
     */
    private void clearHistory() {
        // Only the stored records are deleted and the section hidden; historyKeyWords and the list
        // adapter keep their items.
        for (HistoryKeyWord h : historyKeyWords) {
            h.delete();
        }
        nearSearchLayout.setVisibility(View.GONE);
    }

    /**
     * 打开搜索店铺结果
     */
    public void openShopResult(String key) {
        // Finishing right after startActivity removes this screen from the back stack, so back
        // from the results skips it.
        Intent intent = new Intent(this, SearchShopResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_search_key_word", key);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * 打开搜索结果
     */
    public void openSearchResult(String key) {
        Intent intent = new Intent(this, SearchResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_search_key_word", key);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flag = false;
        // A touch that reaches the activity while a view holds focus hides the soft keyboard and
        // marks it hidden; the touch counts as handled only when hideSoftInputFromWindow reports
        // that it hid the keyboard.
        if (getCurrentFocus() != null) {
            keyboardShown = false;
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            flag = manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } else {
            flag = super.onTouchEvent(event);
        }
        return flag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 对返回键的处理
     */
    private void handleBack() {
        // 键盘已隐藏时直接退出
        if (!keyboardShown) {
            finish();
        }
        // 软键盘模式未指定时手动隐藏键盘
        if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchEditText.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            // Once the keyboard is hidden here, keyboardShown is false and the next back tap
            // finishes the screen. Example: with the keyboard open and the soft input mode
            // unspecified, the first tap only hides the keyboard and the second tap finishes.
            keyboardShown = false;
        }
    }

}
