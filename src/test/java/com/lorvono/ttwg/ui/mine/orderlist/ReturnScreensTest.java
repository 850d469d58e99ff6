package com.lorvono.ttwg.ui.mine.orderlist;

import static com.lorvono.ttwg.ui.mine.orderlist.OrderTesting.confirmDialog;
import static com.lorvono.ttwg.ui.mine.orderlist.OrderTesting.inRow;
import static com.lorvono.ttwg.ui.mine.orderlist.OrderTesting.openOrders;
import static com.lorvono.ttwg.ui.mine.orderlist.OrderTesting.row;
import static com.lorvono.ttwg.ui.mine.orderlist.OrderTesting.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.qlq.ly.R;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Refunds and returns: asking, sending the goods back, asking the platform, following and cancelling. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class ReturnScreensTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    @Before
    public void signIn() throws Exception {
        OrderTesting.signIn(shop.server);
    }

    /** Picks the name at this place in the picker popup now shown. */
    private static void pick(int position) throws Exception {
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) picker.getContentView().findViewById(R.id.list_view_company)).performItemClick(null, position, 0);
        Screens.idle(Duration.ofMillis(200));
    }

    /** Starts what the screen started for a result, and hands the result back when it is done. */
    private static Activity startForResult(Activity from) throws Exception {
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        return Screens.launch(request);
    }

    private static void returnResult(Activity from, Activity done) throws Exception {
        assertTrue(done.isFinishing());
        shadowOf(from).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        Screens.idle(Duration.ofMillis(500));
    }

    @Test
    public void refundIsAskedWithAReasonThenFollowedAndCancelled() throws Exception {
        OrderListActivity orders = openOrders(R.id.relative_layout_order_wait_for_receive);
        tapRow(orders, "Black tea 250g");
        Activity detail = Screens.follow(orders, Duration.ofSeconds(2));
        detail.findViewById(R.id.button_return_money).performClick();
        OrderReturnActivity refund = (OrderReturnActivity) Screens.follow(detail, Duration.ofSeconds(2));
        assertTrue(Screens.visibleTexts(refund).contains("Refund only"));

        refund.findViewById(R.id.button_rights_submit).performClick();
        assertEquals("Choose a reason", ShadowToast.getTextOfLatestToast());

        refund.findViewById(R.id.linear_layout_refund_reason).performClick();
        pick(3);
        ((EditText) refund.findViewById(R.id.edit_text_refund_description)).setText("Ordered twice");
        refund.findViewById(R.id.button_rights_submit).performClick();
        Screens.idle(Duration.ofSeconds(1));
        assertTrue(refund.isFinishing());
        JSONObject ret = row(shop.server, 9003).getJSONObject("ret");
        assertEquals(6, row(shop.server, 9003).getInt("status"));
        assertEquals(10, ret.getInt("returnStatus"));
        assertEquals(4, ret.getInt("returnType"));
        assertEquals("Ordered twice", ret.getString("returnDesc"));

        // The returns list now holds it; its progress can be followed and the refund cancelled.
        Screens.visibleTexts(orders);
        orders.findViewById(R.id.text_view_return_good_money).performClick();
        Screens.idle(Duration.ofSeconds(1));
        inRow(orders, "Black tea 250g", R.id.button_check_progress_return_money).performClick();
        Activity progress = Screens.follow(orders, Duration.ofSeconds(2));
        assertTrue(Screens.visibleTexts(progress).contains("Buyer applied for a refund"));
        assertTrue(Screens.visibleTexts(progress).contains("No longer wanted"));
        progress.findViewById(R.id.button_cancel_return_money).performClick();
        confirmDialog();
        assertEquals("The refund was cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals(22, row(shop.server, 9003).getJSONObject("ret").getInt("returnStatus"));
        assertEquals(3, row(shop.server, 9003).getInt("status"));
    }

    @Test
    public void goodsGoBackWithTheScannedExpressNumber() throws Exception {
        OrderListActivity orders = openOrders(R.id.relative_layout_order_rights);
        inRow(orders, "Clay teapot", R.id.button_check_progress).performClick();
        Activity progress = Screens.follow(orders, Duration.ofSeconds(2));
        assertTrue(Screens.visibleTexts(progress).contains("3 Hill Road, Suzhou"));
        progress.findViewById(R.id.button_return_goods_to_seller).performClick();
        ReturnGoodsActivity send = (ReturnGoodsActivity) startForResult(progress);
        Screens.idle(Duration.ofSeconds(1));

        send.findViewById(R.id.button_return_goods_submit).performClick();
        assertEquals("Choose the express company", ShadowToast.getTextOfLatestToast());
        send.findViewById(R.id.text_view_express_company).performClick();
        pick(1);
        assertEquals("YTO Express", ((TextView) send.findViewById(R.id.text_view_express_company)).getText().toString());
        send.findViewById(R.id.button_return_goods_submit).performClick();
        assertEquals("Enter the express number", ShadowToast.getTextOfLatestToast());

        // The scan screen opens (the phone is on silent: no beep); a code read from the camera comes back as the express number.
        ((AudioManager) send.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        send.findViewById(R.id.image_view_order_code_scan).performClick();
        Scan2ExpressNoActivity scan = (Scan2ExpressNoActivity) startForResult(send);
        assertTrue(scan.findViewById(R.id.viewfinder_view).isShown());
        scan.handleDecode(new Result("YT9000000009", null, null, BarcodeFormat.CODE_128), null);
        returnResult(send, scan);
        assertEquals("YT9000000009", ((EditText) send.findViewById(R.id.edit_text_express_code)).getText().toString());

        send.findViewById(R.id.button_return_goods_submit).performClick();
        Screens.idle(Duration.ofSeconds(1));
        JSONObject ret = row(shop.server, 9006).getJSONObject("ret");
        assertEquals(14, ret.getInt("returnStatus"));
        assertEquals(2, ret.getInt("logisticsCompanyId"));
        assertEquals("YT9000000009", ret.getString("logisticsSerial"));
        returnResult(progress, send);
        assertEquals(View.GONE, progress.findViewById(R.id.button_return_goods_to_seller).getVisibility());
    }

    @Test
    public void platformIsAskedAfterTheSellerRefusedThenTheRequestCancelled() throws Exception {
        OrderListActivity orders = openOrders(R.id.relative_layout_order_rights);
        inRow(orders, "Jasmine tea 100g", R.id.button_check_progress_return_money).performClick();
        Activity progress = Screens.follow(orders, Duration.ofSeconds(2));
        assertTrue(Screens.visibleTexts(progress).contains("Seller refused the refund"));
        progress.findViewById(R.id.button_apply_rights).performClick();
        ApplyRightsActivity rights = (ApplyRightsActivity) startForResult(progress);

        ((EditText) rights.findViewById(R.id.edit_text_cellphone_number)).setText("123");
        rights.findViewById(R.id.button_apply_rights_submit).performClick();
        assertEquals("Enter a correct mobile number", ShadowToast.getTextOfLatestToast());

        ((EditText) rights.findViewById(R.id.edit_text_cellphone_number)).setText("13800000001");
        ((EditText) rights.findViewById(R.id.edit_text_apply_rights_reason)).setText("The seller never shipped it");
        rights.findViewById(R.id.button_apply_rights_submit).performClick();
        Screens.idle(Duration.ofSeconds(1));
        assertEquals(21, row(shop.server, 9007).getJSONObject("ret").getInt("returnStatus"));
        returnResult(progress, rights);
        assertTrue(Screens.visibleTexts(progress).contains("The seller never shipped it"));

        progress.findViewById(R.id.button_cancel_rights).performClick();
        Screens.idle(Duration.ofSeconds(1));
        assertEquals("The platform request was cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals(22, row(shop.server, 9007).getJSONObject("ret").getInt("returnStatus"));
    }
}
