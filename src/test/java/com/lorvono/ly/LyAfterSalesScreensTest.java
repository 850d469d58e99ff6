package com.lorvono.ly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.qlq.ly.R;
import com.qlq.ly.testing.Looper2;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

/** The after-sales service of order 7001 (高山红茶 x2, sent): a return, a complaint, and their pages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { HostedScreens.ActivityShadow.class, HostedScreens.ActivityGroupShadow.class, HostedScreens.TabActivityShadow.class,
        HostedScreens.TabHostShadow.class, HostedScreens.TabSpecShadow.class })
public class LyAfterSalesScreensTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private Context app;
    private Object sandboxFlags;

    @Before
    public void signedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MyApp.getInstance().setProfileId("1001");
        // The host's part for embedded pages (LocalActivityManager, TabActivity), as Android does it.
        ReflectionHelpers.setField(ActivityThread.currentActivityThread(), "mSystemContext",
                RuntimeEnvironment.getApplication().getBaseContext());
        Class<?> flags = Class.forName("com.android.sdksandbox.flags.FeatureFlags");
        sandboxFlags = ReflectionHelpers.getStaticField(Class.forName("com.android.sdksandbox.flags.Flags"), "FEATURE_FLAGS");
        ReflectionHelpers.setStaticField(Class.forName("com.android.sdksandbox.flags.Flags"), "FEATURE_FLAGS",
                Proxy.newProxyInstance(flags.getClassLoader(), new Class<?>[] { flags }, (proxy, method, args) -> false));
    }

    @After
    public void reset() throws Exception {
        ReflectionHelpers.setStaticField(Class.forName("com.android.sdksandbox.flags.Flags"), "FEATURE_FLAGS", sandboxFlags);
    }

    private JSONObject onlyRow(String table) throws Exception {
        JSONArray rows = shop.server.data.getJSONObject("content").getJSONArray(table);
        assertEquals(1, rows.length());
        return rows.getJSONObject(0);
    }

    private static Intent forOrder(Context context, Class screen) {
        return new Intent(context, screen).putExtra("orderid", "7001");
    }

    @Test
    public void returnNeedsAProductAndTheBankAccountAndIsStoredAsPending() throws Exception {
        TuiHuoActivity refund = (TuiHuoActivity) Screens.launch(forOrder(app, TuiHuoActivity.class));
        Looper2.runUntil(() -> refund.productListView.getAdapter() != null);
        Screens.idle(Duration.ofMillis(200));
        assertTrue(Screens.visibleTexts(refund).contains("订单号：LY20150610001"));
        // an emptied quantity stays empty when plus or minus is tapped
        EditText quantity = (EditText) refund.findViewById(R.id.et01);
        quantity.setText("");
        refund.findViewById(R.id.btjia).performClick();
        refund.findViewById(R.id.btjian).performClick();
        assertEquals("", quantity.getText().toString());

        refund.submitButton.performClick();
        assertEquals("请选择要退货的商品", ShadowToast.getTextOfLatestToast());
        refund.findViewById(R.id.th_tx5).performClick();
        refund.remarkInput.setText("茶叶受潮");
        refund.bankSpinner.setSelection(2);
        refund.submitButton.performClick();
        assertEquals("请填写银行账号和户主", ShadowToast.getTextOfLatestToast());

        refund.bankNumberInput.setText("6228480000000000");
        refund.bankNameInput.setText("安娜");
        refund.submitButton.performClick();
        JSONObject request = onlyRow("orders_return");
        assertEquals("7001", request.getString("ordersid"));
        assertEquals("茶叶受潮", request.getString("reason"));
        assertEquals("中国农业银行", request.getString("bank"));
        assertEquals("待处理", request.getString("status"));
        Looper2.runUntil(() -> refund.layoutFive.getVisibility() == View.VISIBLE);
        assertEquals("亲,您的退货申请小赚已受理,会尽快与亲联系。", refund.warningText.getText().toString());
    }

    @Test
    public void returnIsOpenForSevenDaysFromTheConfirmedReceiptNotFromPayment() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        shop.contentRow("orders", "id", "7001").put("confirmreceipt", "receipt")
                .put("paymenttime", format.format(NetworkUtil.getOffsetDate(Calendar.DATE, -20)))
                .put("confirmtime", format.format(NetworkUtil.getOffsetDate(Calendar.DATE, -2)));
        TuiHuoActivity refund = (TuiHuoActivity) Screens.launch(forOrder(app, TuiHuoActivity.class));
        assertEquals(View.GONE, refund.findViewById(R.id.th_ts).getVisibility());
        Looper2.runUntil(() -> refund.productListView.getAdapter() != null);
    }

    @Test
    public void complaintNeedsACategoryAndIsStored() throws Exception {
        ShenSuActivity complaint = (ShenSuActivity) Screens.launch(forOrder(app, ShenSuActivity.class));
        Screens.idle(Duration.ofMillis(200));
        complaint.submitButton.performClick();
        assertEquals("请选择申诉类别", ShadowToast.getTextOfLatestToast());

        for (View v : complaint.getWindow().getDecorView().getTouchables()) {
            if (v instanceof RadioButton && "供应商售后类".equals(((RadioButton) v).getText().toString())) {
                v.performClick();
            }
        }
        complaint.findViewById(R.id.radiobutton2).performClick();
        ((EditText) complaint.findViewById(R.id.sh_et1)).setText("发货太慢");
        complaint.submitButton.performClick();
        JSONObject stored = onlyRow("complaints");
        assertEquals("供应商售后类", stored.getString("category"));
        assertEquals("建议", stored.getString("complainttype"));
        assertEquals("发货太慢", stored.getString("content"));
        Looper2.runUntil(() -> complaint.secondLayout.getVisibility() == View.VISIBLE);
        assertEquals("申诉状态：待处理", complaint.messageText.getText().toString());
    }

    @Test
    public void afterSalesPagesHoldTheComplaintAndTheReturnOfTheOrder() throws Exception {
        // what the paid orders page sends
        ShouhouActivity2 pages = (ShouhouActivity2) Screens.launch(forOrder(app, ShouhouActivity2.class));
        assertTrue(pages.localActivityManager.getActivity("A") instanceof ShenSuActivity);
        assertTrue(pages.localActivityManager.getActivity("C") instanceof TuiHuoActivity);
        pages.findViewById(R.id.text3).performClick();
        assertEquals(1, pages.viewPager.getCurrentItem());

        // nothing in the program starts the tabbed version: its explicit intent, on the real TabHost's indicators
        ShouhouActivity tabs = (ShouhouActivity) Screens.launch(forOrder(app, ShouhouActivity.class));
        assertTrue(tabs.getCurrentActivity() instanceof ShenSuActivity);
        tabs.getTabWidget().getChildTabViewAt(1).performClick();
        assertEquals("7001", ((TuiHuoActivity) tabs.getCurrentActivity()).getIntent().getStringExtra("orderid"));
        assertEquals(Color.BLACK, ((TextView) tabs.getTabWidget().getChildTabViewAt(1).findViewById(android.R.id.title)).getCurrentTextColor());
    }
}
