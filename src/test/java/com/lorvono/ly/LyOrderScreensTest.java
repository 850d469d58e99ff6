package com.lorvono.ly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvono.bean.orderinfo;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Ordering in the older program: the order of one product, the order of the cart, the delivery
 * address and the invoice picked for them, paying an unpaid order, and paying from the balance
 * (profile 1001 has 200.00).
 */
@RunWith(RobolectricTestRunner.class)
public class LyOrderScreensTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private Context app;

    @Before
    public void signedIn() {
        app = RuntimeEnvironment.getApplication();
        MyApp.getInstance().setProfileId("1001");
    }

    private JSONObject row(String table, String id) throws Exception {
        return shop.contentRow(table, "id", id);
    }

    private JSONObject lineOf(String orderId) throws Exception {
        JSONArray rows = shop.server.data.getJSONObject("content").getJSONArray("orders_product");
        for (int i = 0; i < rows.length(); i++) {
            if (orderId.equals(rows.getJSONObject(i).getString("ordersid"))) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    /** Waits past ClickGuard's half second, as a user between two taps. */
    private static void pause() throws InterruptedException {
        Thread.sleep(600);
    }

    /** What the flash sale product's buy button sends: one 纯棉短袖衫 in L at 19.9, postage 8. */
    static Intent buyOne(Context app) {
        orderinfo info = new orderinfo();
        info.supplierId = "4002";
        info.name = "纯棉短袖衫";
        info.imageUrl = MyApp.imageBaseUrl + "ttwz/upload/2003_s.jpg";
        info.price = "19.9";
        info.activityInfo = "null";
        info.quantity = 1;
        info.itemCount = 1;
        info.details = new ArrayList(Arrays.asList("尺码：L"));
        info.freight = "8";
        info.freightType = "1";
        info.logisticsService = "0";
        return new Intent(app, ConfirmOrderActivity.class).putExtra("orderinfo", info)
                .putExtra("product_property_id", "9702").putExtra("positions", "2003");
    }

    /** What the cart tab's settle button sends for 高山红茶 x2 and 纯棉短袖衫 x1. */
    private Intent settleCart() {
        return new Intent(app, Submitorder_MergeActivity.class).putExtra("demouser", "demouser")
                .putStringArrayListExtra("shoppingcatrsid", new ArrayList<String>(Arrays.asList("6001", "6003")));
    }

    @Test
    public void orderOfOneProductIsStoredWithTheAddressNameChoiceAndRemark() throws Exception {
        ConfirmOrderActivity confirm = (ConfirmOrderActivity) Screens.launch(buyOne(app));
        Looper2.runUntil(() -> confirm.totalView.getText().length() > 0);
        assertEquals("安娜", confirm.receiverNameView.getText().toString());
        assertEquals("¥27.9", confirm.totalView.getText().toString());

        confirm.anonymousRadio.performClick();
        confirm.remarkEdit.setText("请周末送货");
        pause();
        confirm.findViewById(R.id.bt1).performClick();
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(SuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("zhifuleixing"));
        JSONObject order = row("orders", next.getStringExtra("ordersid"));
        assertEquals("27.9", order.getString("sumorderstotal"));
        assertEquals("WAIT_BUYER_PAY", order.getString("tradestatus"));
        assertEquals("1", order.getString("biographical"));
        assertEquals("请周末送货", order.getString("remark"));
        assertEquals("浙江杭州西湖区文三路 1 号", order.getString("address"));
        JSONObject line = lineOf(order.getString("id"));
        assertEquals("2003", line.getString("products"));
        assertEquals("尺码：L", line.getString("property"));
    }

    @Test
    public void orderOfOneProductNeedsADeliveryAddress() throws Exception {
        MyApp.getInstance().setProfileId("1002");
        ConfirmOrderActivity confirm = (ConfirmOrderActivity) Screens.launch(buyOne(app));
        Looper2.runUntil(() -> confirm.totalView.getText().length() > 0);
        assertEquals("请添加收货地址", confirm.receiverNameView.getText().toString());
        pause();
        confirm.findViewById(R.id.bt1).performClick();
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = HostedScreens.SandboxShadow.class)
    public void orderOfTheCartMakesAnOrderPerSupplierPaidTogetherFromTheBalance() throws Exception {
        Submitorder_MergeActivity merge = (Submitorder_MergeActivity) Screens.launch(settleCart());
        Looper2.runUntil(() -> merge.loaded);
        // 58 x 2 + 45, postage 8 once
        assertEquals("共3件商品  合计：¥169.0", merge.totalButton.getText().toString());
        assertTrue(Screens.visibleTexts(merge).contains("安娜"));

        pause();
        merge.findViewById(R.id.sure).performClick();
        Intent next = shadowOf(merge).getNextStartedActivity();
        assertEquals(SuccessActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<String> orders = next.getStringArrayListExtra("orderids");
        assertEquals(2, orders.size());
        assertEquals("124.0", row("orders", orders.get(0)).getString("sumorderstotal"));
        assertEquals("45.0", row("orders", orders.get(1)).getString("sumorderstotal"));
        assertEquals("169.0", row("mergepayments", next.getStringExtra("mergepaymentsid")).getString("total_money"));
        assertEquals("1", row("shoppingcarts_1001", "6001").getString("deleted"));
        assertEquals("0", row("shoppingcarts_1001", "6002").getString("deleted"));

        SuccessActivity paid = (SuccessActivity) Screens.launch(next);
        Looper2.runUntil(() -> paid.paymentDone);
        assertEquals("你使用余额支付169.0元！", paid.successText1.getText().toString());
        assertEquals("TRADE_SUCCESS", row("orders", orders.get(1)).getString("tradestatus"));
        assertEquals("余额支付", row("orders", orders.get(0)).getString("payment"));
        assertEquals("31.00", row("profile", "1001").getString("balance"));
        // the program's balance is the new one: 我的 shows it, 提现申请 offers it and refuses more
        Activity center = Screens.launch(new Intent(app, GotoMycenter.class));
        Looper2.runUntil(() -> Screens.visibleTexts(center).contains("¥31.0"));
        Activity withdraw = Screens.launch(new Intent(app, TixianShenqingActivity.class).putExtra("mainPageInfo", "TixianShenqingActivity"));
        assertEquals("31.0元", ((TextView) withdraw.findViewById(R.id.txsq_tx5)).getText().toString());
        WalletScreensTest.fillWithdrawal(withdraw, "100");
        withdraw.findViewById(R.id.txsq_bt1).performClick();
        assertEquals("提现金额不能大于余额", ShadowToast.getTextOfLatestToast());
        assertEquals("31.00", row("profile", "1001").getString("balance"));

        // 31.00 left does not cover order 7002's 96.00: refused, nothing changes
        SuccessActivity refused = (SuccessActivity) Screens.launch(new Intent(app, SuccessActivity.class)
                .putExtra("ordersid", "7002").putExtra("zhifuleixing", "1"));
        Looper2.runUntil(() -> refused.paymentDone);
        assertEquals("支付失败!", refused.successText1.getText().toString());
        assertEquals("WAIT_BUYER_PAY", row("orders", "7002").getString("tradestatus"));
        assertEquals("31.00", row("profile", "1001").getString("balance"));
    }

    @Test
    public void deliveryAddressIsAddedPickedAndTheOrderShowsIt() throws Exception {
        Submitorder_MergeActivity merge = (Submitorder_MergeActivity) Screens.launch(settleCart());
        Looper2.runUntil(() -> merge.loaded);
        merge.findViewById(R.id.queren_relativelayout1).performClick();
        DeliverAddressActivity addresses = (DeliverAddressActivity) Screens.launch(shadowOf(merge).getNextStartedActivity());
        Looper2.runUntil(() -> addresses.addressListView.getCount() == 1);

        addresses.findViewById(R.id.address_add).performClick();
        AlertDialog form = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        String[] typed = { "王五", "12345", "江苏", "南京", "", "中山路 8 号" };
        int[] fields = { R.id.address_consignee, R.id.address_mobile, R.id.address_province, R.id.address_city,
                R.id.address_district, R.id.address_detail };
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(typed[i]);
        }
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(Duration.ofMillis(100));
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());

        addresses.findViewById(R.id.address_add).performClick();
        form = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        typed[1] = "13900000009";
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(typed[i]);
        }
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Looper2.runUntil(() -> addresses.addressListView.getCount() == 2);
        // newest first: the new address, then 安娜's
        addresses.addressListView.performItemClick(null, 0, 0);
        addresses.findViewById(R.id.address_queren).performClick();
        Intent back = shadowOf(addresses).getNextStartedActivity();
        assertEquals(Submitorder_MergeActivity.class.getName(), back.getComponent().getClassName());
        String picked = back.getStringExtra("deliveraddressid");
        assertEquals("1", row("deliveraddress_1001", picked).getString("selected"));

        Submitorder_MergeActivity again = (Submitorder_MergeActivity) Screens.launch(back);
        Looper2.runUntil(() -> again.loaded);
        assertEquals("王五", again.recipientNameText.getText().toString());
        assertEquals("0", row("deliveraddress_1001", "5001").getString("selected"));
    }

    @Test
    public void invoiceNeedsItsTitleAndIsStoredForTheOrder() throws Exception {
        ConfirmOrderActivity confirm = (ConfirmOrderActivity) Screens.launch(buyOne(app));
        Looper2.runUntil(() -> confirm.totalView.getText().length() > 0);
        confirm.findViewById(R.id.queren_relativelayout2).performClick();
        FaPiaoActivity invoice = (FaPiaoActivity) Screens.launch(shadowOf(confirm).getNextStartedActivity());

        invoice.findViewById(R.id.gongsi).performClick();
        invoice.findViewById(R.id.fapiao_queren).performClick();
        assertEquals("请填写发票抬头", ShadowToast.getTextOfLatestToast());
        invoice.invoiceEdit.setText("杭州山里人家贸易有限公司");
        invoice.findViewById(R.id.fapiao_queren).performClick();
        Intent back = shadowOf(invoice).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), back.getComponent().getClassName());
        JSONObject stored = row("fapiao_1001", back.getStringExtra("fapiaoid"));
        assertEquals("1", stored.getString("fapiao"));
        assertEquals("杭州山里人家贸易有限公司", stored.getString("fullnameofunit"));

        // a later invoice of the other kind is not the one picked
        shop.server.data.getJSONObject("content").getJSONArray("fapiao_1001")
                .put(new JSONObject(stored.toString()).put("id", "8102").put("fapiao", "2").put("fullnameofuser", "李四"));
        ConfirmOrderActivity again = (ConfirmOrderActivity) Screens.launch(back);
        Looper2.runUntil(() -> again.totalView.getText().length() > 0);
        assertEquals("杭州山里人家贸易有限公司", again.invoiceContentView.getText().toString());
    }

    @Test
    public void unpaidOrderIsCompletedAndSentToBePaid() throws Exception {
        // what the unpaid orders page sends for order 7002 (亚麻长裤 of 棉麻工坊, 江苏, to 浙江)
        ContinuePaymentActivity pay = (ContinuePaymentActivity) Screens.launch(new Intent(app, ContinuePaymentActivity.class)
                .putExtra("orderid", "7002").putExtra("suppliers", "4002"));
        Looper2.runUntil(() -> pay.totalButton.getText().length() > 0);
        assertEquals("合计：¥98.0", pay.totalButton.getText().toString());
        assertTrue(Screens.visibleTexts(pay).contains("安娜"));

        pay.realNameRadio.performClick();
        pay.messageEdit.setText("谢谢");
        pause();
        pay.findViewById(R.id.sure).performClick();
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(SuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7002", next.getStringExtra("ordersid"));
        JSONObject order = row("orders", "7002");
        assertEquals("98.0", order.getString("sumorderstotal"));
        assertEquals("2", order.getString("biographical"));
        assertEquals("谢谢", order.getString("remark"));

        // physical goods whose postage merges pay the courier once: order 7001 holds 2 高山红茶
        shop.contentRow("products", "id", "2001").put("physicaltype", "1");
        ContinuePaymentActivity merged = (ContinuePaymentActivity) Screens.launch(new Intent(app, ContinuePaymentActivity.class)
                .putExtra("orderid", "7001").putExtra("suppliers", "4001"));
        Looper2.runUntil(() -> merged.postageInfo != null);
        assertEquals("顺丰物流¥10", merged.postageInfo.getText().toString());
    }

    @Test
    public void balancePaymentPaysTheOrder() throws Exception {
        // what the order screens send: order 7002 paid from the balance
        SuccessActivity result = (SuccessActivity) Screens.launch(new Intent(app, SuccessActivity.class)
                .putExtra("ordersid", "7002").putExtra("zhifuleixing", "1"));
        Looper2.runUntil(() -> result.paymentDone);
        assertTrue(shop.server.log.contains("POST /ttwz/api/alipayapi.php"));
        JSONObject attempt = shop.server.data.getJSONArray("payattempts").getJSONObject(0);
        assertEquals("7002", attempt.getString("id"));
        assertEquals("96.00", attempt.getString("amount"));
        assertEquals("你使用余额支付96.00元！", result.successText1.getText().toString());
        assertEquals("剩余可用余额为104.0元！", result.successText2.getText().toString());
        assertEquals("TRADE_SUCCESS", row("orders", "7002").getString("tradestatus"));
        assertEquals("104.00", row("profile", "1001").getString("balance"));
        assertTrue(Screens.visibleTexts(result).contains("亚麻长裤"));

        pause();
        result.findViewById(R.id.chkdd).performClick();
        assertEquals(WodeDingdanActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paymentSuccessPageShowsTheNewestOrder() throws Exception {
        SaveOrderActivity saved = (SaveOrderActivity) Screens.launch(new Intent(app, SaveOrderActivity.class));
        Looper2.runUntil(() -> saved.orderHelper != null);
        Screens.idle(Duration.ofMillis(200));
        assertTrue(Screens.visibleTexts(saved).contains("亚麻长裤"));
        pause();
        saved.findViewById(R.id.chkdd).performClick();
        assertNotNull(shadowOf(saved).getNextStartedActivity());
    }

    @Test
    public void paymentSuccessPageClosesOnItsBackButton() throws Exception {
        SaveOrderActivity saved = (SaveOrderActivity) Screens.launch(new Intent(app, SaveOrderActivity.class));
        Looper2.runUntil(() -> saved.orderHelper != null);
        saved.findViewById(R.id.title_left_button).performClick();
        assertTrue(saved.isFinishing());
    }
}
