package com.lorvono.ly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.lorvono.bean.VipsInfo;
import com.lorvono.util.MyApp;
import com.qlq.ly.R;
import com.qlq.ly.testing.Looper2;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * The account book, commissions and share income, the cash withdrawal, the shopping group, and the
 * lists a profile reaches from its account: a sales activity, friends' purchases, the phone's contacts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostedScreens.SandboxShadow.class)
public class WalletScreensTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private Context app;
    @Before
    public void signedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MyApp.getInstance().setProfileId("1001");
        MyApp.getInstance().setNickname("Ann");
    }

    private JSONArray table(String name) throws Exception {
        return shop.server.data.getJSONObject("content").optJSONArray(name);
    }

    private static JSONObject last(JSONArray rows) throws Exception {
        return rows.getJSONObject(rows.length() - 1);
    }

    private static String text(ListView list, int position, String key) {
        return String.valueOf(((Map) list.getAdapter().getItem(position)).get(key));
    }

    @Test
    public void theAccountBookSumsIncomesAndOpensCommissionsAndShares() throws Exception {
        // as the account screen pushes it
        Activity book = Screens.launch(new Intent(app, GerenZhangbuActivity2.class).putExtra("mainPageInfo", "GerenZhangbuActivity"));
        ListView incomes = Act1.instance.listView;
        Looper2.runUntil(() -> incomes.getAdapter() != null);
        assertEquals("¥1.00", text(incomes, 0, "amount"));
        assertEquals("¥10.50（冻结 ¥4.50）", text(incomes, 1, "amount"));
        book.findViewById(R.id.text3).performClick();
        assertEquals(1, ((ViewPager) book.findViewById(R.id.viewpage)).getCurrentItem());

        incomes.performItemClick(null, 1, 1);
        Intent commissionIntent = shadowOf(Act1.instance).getNextStartedActivity();
        assertEquals("10.50,4.50", commissionIntent.getStringExtra("commission"));
        Activity commissions = Screens.launch(commissionIntent);
        assertTrue(Screens.visibleTexts(commissions).contains("总提成:10.50         冻结金:4.50"));
        ExpandableListView rows = (ExpandableListView) commissions.findViewById(android.R.id.list);
        Looper2.runUntil(() -> rows.getExpandableListAdapter() != null);
        assertEquals("LY20150614001\n冻结中", ((Map) rows.getExpandableListAdapter().getGroup(0)).get("orders_no"));
        assertEquals("LY20150612001\n已结算", ((Map) rows.getExpandableListAdapter().getGroup(1)).get("orders_no"));
        assertEquals("薄一", ((Map) rows.getExpandableListAdapter().getChild(0, 0)).get("consignee"));

        incomes.performItemClick(null, 0, 0);
        Activity shares = Screens.launch(shadowOf(Act1.instance).getNextStartedActivity());
        ListView days = (ListView) shares.findViewById(R.id.listView);
        Looper2.runUntil(() -> days.getAdapter() != null);
        assertEquals("2015-06-11", text(days, 0, "date"));
        assertEquals("¥1.00", text(days, 0, "amount"));
    }

    @Test
    @Config(shadows = { HostedScreens.ActivityShadow.class, HostedScreens.ActivityGroupShadow.class, HostedScreens.TabActivityShadow.class,
            HostedScreens.TabHostShadow.class, HostedScreens.TabSpecShadow.class })
    public void theTabbedAccountBookShowsIncomesThenSpendings() throws Exception {
        // nothing in the program starts it: its explicit intent, on the real TabHost's indicators
        GerenZhangbuActivity book = (GerenZhangbuActivity) Screens.launch(new Intent(app, GerenZhangbuActivity.class));
        Looper2.runUntil(() -> Act1.instance != null && Act1.instance.listView.getAdapter() != null);
        assertTrue(Screens.visibleTexts(book).containsAll(List.of("收益明细", "支出流水", "¥1.00")));
        book.getTabWidget().getChildTabViewAt(1).performClick();
        assertTrue(book.getCurrentActivity() instanceof Act2);
        book.findViewById(R.id.grzb_title).performClick();
        assertTrue(book.isFinishing());
    }

    /** Fills the withdrawal form of profile 1001 as a user does: to Alipay, with the amount given. */
    static void fillWithdrawal(Activity withdraw, String amount) throws Exception {
        ((Spinner) withdraw.findViewById(R.id.txsq_et1)).setSelection(1);
        Screens.idle(java.time.Duration.ofMillis(100));
        ((EditText) withdraw.findViewById(R.id.txsq_et2)).setText("ann@example.com");
        ((EditText) withdraw.findViewById(R.id.txsq_et3)).setText("安娜");
        ((EditText) withdraw.findViewById(R.id.txsq_sfz1)).setText("330102199005010011");
        ((EditText) withdraw.findViewById(R.id.txsq_et4)).setText(amount);
    }

    @Test
    public void aWithdrawalIsCheckedAndTakesTheAmountOffTheBalance() throws Exception {
        Activity withdraw = Screens.launch(new Intent(app, TixianShenqingActivity.class).putExtra("mainPageInfo", "TixianShenqingActivity"));
        withdraw.findViewById(R.id.txsq_bt1).performClick();
        assertEquals("请选择开户银行", ShadowToast.getTextOfLatestToast());

        fillWithdrawal(withdraw, "500");
        withdraw.findViewById(R.id.txsq_bt1).performClick();
        assertEquals("提现金额不能大于余额", ShadowToast.getTextOfLatestToast());

        ((EditText) withdraw.findViewById(R.id.txsq_et4)).setText("50");
        assertEquals("手续费：1.0元", ((android.widget.TextView) withdraw.findViewById(R.id.txsq_tx7)).getText().toString());
        withdraw.findViewById(R.id.txsq_bt1).performClick();
        Looper2.runUntil(() -> "提现申请已提交，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject request = last(table("takecashs"));
        assertEquals("-50", request.getString("amount"));
        assertEquals("待处理", request.getString("takecashsstatus"));
        assertEquals("1001", request.getString("profileid"));
        assertEquals(1.0, last(table("alipays")).getDouble("alipays_fee"), 0.001);
        assertEquals(request.getString("id"), last(table("alipays")).getString("alipays_from_id"));
        assertEquals("150.0", table("profile").getJSONObject(0).getString("balance"));
        assertEquals("150.0", MyApp.getInstance().getBalance());
    }

    @Test
    public void theShoppingGroupListsItsMembersAndTheirSales() throws Exception {
        Activity group = Screens.launch(new Intent(app, GgtVips.class));
        ListView members = (ListView) group.findViewById(R.id.list);
        Looper2.runUntil(() -> members.getAdapter() != null && members.getAdapter().getCount() == 1);
        assertTrue(Screens.visibleTexts(group).contains("¥6.00"));
        assertTrue(Screens.visibleTexts(group).contains("¥4.50"));
        assertEquals("Bo", ((VipsInfo) members.getAdapter().getItem(0)).getName());

        members.performItemClick(null, 0, 0);
        Activity sales = Screens.launch(shadowOf(group).getNextStartedActivity());
        ListView list = (ListView) sales.findViewById(R.id.list);
        Looper2.runUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(Screens.visibleTexts(sales).contains("Bo"));

        // not a group leader: the page for non-members leads to the help and to the group's page
        Activity none = Screens.launch(new Intent(app, GgtNoVips.class));
        none.findViewById(R.id.title_right_btn).performClick();
        Activity help = Screens.launch(shadowOf(none).getNextStartedActivity());
        help.findViewById(R.id.newok).performClick();
        assertEquals("GgtVips", shadowOf(help).getNextStartedActivity().getStringExtra("activity"));
    }

    @Test
    public void aSalesActivityAndTheFriendsPurchasesShowWhatTheStandInHolds() throws Exception {
        Activity sale = Screens.launch(new Intent(app, SalesActivity.class).putExtra("activityid", "12061"));
        GridView grid = (GridView) sale.findViewById(R.id.content);
        Looper2.runUntil(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("纯棉短袖衫", ((Map) grid.getAdapter().getItem(0)).get("productname"));
        assertEquals("45.00", ((Map) grid.getAdapter().getItem(0)).get("shop_price"));

        // as the product screen opens it for product 2001
        Activity friends = Screens.launch(new Intent().setClassName(app, "com.lorvono.ly.FriendsActivity").putExtra("position", "2001"));
        ListView list = (ListView) friends.findViewById(R.id.xListView);
        Looper2.runUntil(() -> list.getAdapter() != null);
        assertEquals("薄一  13800000002", text(list, 0, "title"));
        assertTrue(text(list, 0, "detail").endsWith("买过并评价了"));
    }

    /** The phone's contacts, as its contacts provider answers them. */
    public static class Contacts extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[] { "contact_id", "display_name", "data1" });
            cursor.addRow(new Object[] { "1", "安娜", "+86 138 0000 0001" });
            cursor.addRow(new Object[] { "2", "小丁", "139 0000 0009" });
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void contactsWithAnAccountAreAddedAsFriendsAndOthersInvited() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        MyApp.getInstance().setProfileId("1002");
        Activity contacts = Screens.launch(new Intent(app, GetContactListActivity.class));
        ListView list = (ListView) contacts.findViewById(R.id.listView1);
        Looper2.runUntil(() -> list.getAdapter() != null);
        List items = ((GetContactListActivity) contacts).listItems;
        assertEquals("2", ((Map) items.get(0)).get("type"));
        assertEquals("13800000001", ((Map) items.get(0)).get("phonenumber"));
        assertEquals("3", ((Map) items.get(1)).get("type"));

        list.performItemClick(null, 1, 1);
        Intent sms = shadowOf(contacts).getNextStartedActivity();
        assertEquals("smsto:13900000009", sms.getDataString());

        ((CheckBox) contacts.findViewById(R.id.button1)).setChecked(true);
        contacts.findViewById(R.id.button3).performClick();
        Looper2.runUntil(() -> "已添加1位好友".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject friend = table("friends_1002").getJSONObject(0);
        assertEquals("1001", friend.getString("friendid"));
        assertEquals("1", ((Map) items.get(0)).get("type"));
    }
}
