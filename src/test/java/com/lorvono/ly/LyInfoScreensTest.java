package com.lorvono.ly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvono.util.MyApp;
import com.qlq.ly.R;
import com.qlq.ly.testing.Looper2;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Notices, description and help pages, jobs, contact, agreements, advice, honour and the withdrawal notice. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { HostedScreens.ActivityShadow.class, HostedScreens.ActivityGroupShadow.class,
        HostedScreens.TabActivityShadow.class, HostedScreens.TabHostShadow.class, HostedScreens.TabSpecShadow.class,
        HostedScreens.SandboxShadow.class })
public class LyInfoScreensTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Context app = RuntimeEnvironment.getApplication();

    private JSONObject row(String table, String id) throws Exception {
        return shop.contentRow(table, "id", id);
    }

    private static String page(Activity activity, int webView) {
        return shadowOf((WebView) activity.findViewById(webView)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void noticesListTheStoresNoticesAndOpenOne() throws Exception {
        NoticesActivity notices = (NoticesActivity) Screens.launch(new Intent(app, NoticesActivity.class));
        ListView list = (ListView) notices.findViewById(R.id.notices_list);
        Looper2.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent open = shadowOf(notices).getNextStartedActivity();
        assertEquals("8001", open.getStringExtra("noticesid"));

        Activity notice = Screens.launch(open);
        assertEquals("端午节发货安排", ((TextView) notice.findViewById(R.id.des_btn)).getText().toString());
        assertTrue(page(notice, R.id.zmzwv).contains("/ttwz/upload/notice8001.jpg"));
        notice.findViewById(R.id.des_btn).performClick();
        assertTrue(notice.isFinishing());

        // An apostrophe in an image's address stays in it, and the tag's quotes match.
        shop.contentRow("notices", "id", "8001").put("description", "<img src=\"/ttwz/upload/o'neil.jpg\"/>");
        assertTrue(page(Screens.launch(open), R.id.zmzwv).contains("<img src=\"/ttwz/upload/o'neil.jpg\"  width=\"100%\"/>"));
    }

    @Test
    public void descriptionHelpAndJobPagesShowTheirContentAndClose() throws Exception {
        Activity des = Screens.launch(new Intent(app, DesActivity.class).putExtra("mainPageInfo", "3"));
        assertEquals("能赚哪些钱", ((TextView) des.findViewById(R.id.des_btn)).getText().toString());
        assertTrue(page(des, R.id.zmzwv).contains("/ttwz/upload/activity9461.jpg"));
        des.findViewById(R.id.des_btn).performClick();
        assertTrue(des.isFinishing());

        Activity howplay = Screens.launch(new Intent(app, HowplayActivity.class).putExtra("record", "gongyingshang"));
        assertEquals("天天微赚入驻流程", ((TextView) howplay.findViewById(R.id.des_btn)).getText().toString());
        howplay.findViewById(R.id.grzl_title).performClick();
        assertTrue(howplay.isFinishing());

        Activity job = Screens.launch(new Intent(app, JobActivity.class).putExtra("record", "job"));
        assertEquals(MyApp.baseUrl + "/ttwz/plugins/job/", shadowOf((WebView) job.findViewById(R.id.wv)).getLastLoadedUrl());
        job.findViewById(R.id.job_title).performClick();
        assertTrue(job.isFinishing());

        Activity contact = Screens.launch(new Intent(app, LianxiActivity.class));
        contact.findViewById(R.id.lianxi_titile).performClick();
        assertTrue(contact.isFinishing());
    }

    @Test
    public void agreementsCloseOnAgreeOrOnTheirMark() throws Exception {
        for (Class<?> screen : new Class<?>[] { XieyiActivity.class, FalvActivity.class }) {
            Activity agree = Screens.launch(new Intent(app, screen));
            agree.findViewById(R.id.btn1).performClick();
            assertTrue(agree.isFinishing());
            Activity close = Screens.launch(new Intent(app, screen));
            close.findViewById(R.id.xieyi_cha).performClick();
            assertTrue(close.isFinishing());
        }
    }

    @Test
    public void adviceIsRefusedEmptyAndStoredWhenWritten() throws Exception {
        MyApp.getInstance().setProfileId("1001");
        AdviceActivity advice = (AdviceActivity) Screens.launch(new Intent(app, AdviceActivity.class));
        advice.findViewById(R.id.submitbt).performClick();
        assertEquals("请您填写意见！", ShadowToast.getTextOfLatestToast());

        ((EditText) advice.findViewById(R.id.add_content)).setText("希望多些茶叶");
        advice.findViewById(R.id.submitbt).performClick();
        Looper2.runUntil(() -> "提交成功,谢谢您的反馈!".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject stored = shop.server.data.getJSONObject("content").getJSONArray("advice").getJSONObject(0);
        assertEquals("希望多些茶叶", stored.getString("content"));
        assertEquals("1001", stored.getString("profileid"));
        assertTrue(advice.isFinishing());
    }

    @Test
    public void honourPageSumsTheProfilesDonations() throws Exception {
        MyApp.getInstance().setProfileId("1002");
        MyApp.getInstance().setNickname("Bo");
        HonorActivity honour = (HonorActivity) Screens.launch(new Intent(app, HonorActivity.class));
        Looper2.runUntil(() -> shadowOf(honour.webView).getLastLoadDataWithBaseURL() != null);
        String shown = page(honour, R.id.h1);
        assertTrue(shown, shown.contains("Bo") && shown.contains("累计捐助1次，共¥300"));
        honour.findViewById(R.id.h2).performClick();
        assertTrue(honour.isFinishing());
    }

    @Test
    public void aPendingWithdrawalIsCancelledAndTheMoneyReturned() throws Exception {
        MyApp.getInstance().setProfileId("1001");
        FirstGroupTab group = (FirstGroupTab) Screens.launch(new Intent(app, FirstGroupTab.class));
        group.pushActivity("DesActivity", new Intent(app, TishiAcitivity.class)
                .putExtra("mycenterPageInfo", "您的提现申请微赚客服人员已接受,\n正在处理中！\n请耐心等待！\n如您希望取消申请来购买天天微赚的商品，请取消申请\n\n取消提现申请")
                .putExtra("id", "9471"));
        TishiAcitivity notice = TishiAcitivity.instance;
        TextView text = (TextView) notice.findViewById(R.id.tishi_tx);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getWindow().findViewById(R.id.ok).performClick();

        assertEquals("您的提现申请成功取消,资金已退还!.", text.getText().toString());
        assertEquals("取消提现申请", row("takecashs", "9471").getString("takecashsstatus"));
        assertEquals("驳回申请", row("alipays", "9481").getString("status"));
        assertEquals(300f, Float.parseFloat(row("profile", "1001").getString("balance")), 0.001f);
    }
}
