package com.lorvono.ly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import com.lorvono.bean.DonationBean;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/**
 * Donations: the projects (WeiJuanActivity), a project's page and the donation through its payment
 * screens, the profile's donation records by tab (WoJuanActivity), and the rankings (ForbesActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostedScreens.SandboxShadow.class)
public class DonationScreensTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private Context app;
    @Before
    public void signedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MyApp.getInstance().setProfileId("1001");
        MyApp.getInstance().setNickname("Ann");
    }

    private JSONObject row(String table, String id) throws Exception {
        return shop.contentRow(table, "id", id);
    }

    @Test
    public void aDonationGoesFromTheProjectsThroughPaymentToTheStandIn() throws Exception {
        // as the "more" screen opens it
        WeiJuanActivity projects = (WeiJuanActivity) Screens.launch(new Intent(app, WeiJuanActivity.class));
        Looper2.runUntil(() -> projects.hotAdapter != null && !projects.bannerList.isEmpty());
        assertEquals(2, projects.hotGridView.getAdapter().getCount());
        assertTrue(Screens.visibleTexts(projects).contains("山区小学图书角"));
        assertEquals(1, projects.bannerPager.getAdapter().getCount());
        // pulled up: there are no more projects
        projects.onPullUpLoadMore();
        Screens.idle(Duration.ofMillis(1100));
        Looper2.runUntil(() -> "没有更多项目了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, projects.hotList.size());

        projects.hotGridView.performItemClick(null, 0, 0);
        Activity item = Screens.launch(shadowOf(projects).getNextStartedActivity());
        assertTrue(Screens.visibleTexts(item).contains("目标：1000元"));
        assertTrue(Screens.visibleTexts(item).contains("已筹300元"));
        item.findViewById(R.id.juan).performClick();
        assertEquals("请输入捐款金额", ShadowToast.getTextOfLatestToast());
        ((EditText) item.findViewById(R.id.money_ed)).setText("800");
        item.findViewById(R.id.juan).performClick();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        ((EditText) item.findViewById(R.id.money_ed)).setText("50");
        item.findViewById(R.id.juan).performClick();

        Activity pay = Screens.launch(shadowOf(item).getNextStartedActivity());
        Looper2.runUntil(() -> Screens.visibleTexts(pay).contains("确认付款"));
        assertTrue(Screens.visibleTexts(pay).contains("余额：¥200.0"));
        pay.findViewById(R.id.fukuan).performClick();
        Activity done = Screens.launch(shadowOf(pay).getNextStartedActivity());
        Looper2.runUntil(() -> Screens.visibleTexts(done).contains("感谢您奉献的爱心！"));

        JSONObject project = row("microdonation", "12041");
        assertEquals("350", project.getString("alreadyamount"));
        assertEquals("2", project.getString("participantsnum"));
        assertEquals("4", project.getString("sharenum"));
        assertEquals("150.0", row("profile", "1001").getString("balance"));
        assertEquals("150.0", MyApp.getInstance().getBalance());
        JSONArray bills = shop.server.data.getJSONObject("content").getJSONArray("billwaters_1001");
        assertEquals("-50", bills.getJSONObject(bills.length() - 1).getString("amount"));
        assertEquals("donation", bills.getJSONObject(bills.length() - 1).getString("billwatertype"));

        // the profile's donation records, by tab
        done.findViewById(R.id.chakan).performClick();
        Activity mine = Screens.launch(shadowOf(done).getNextStartedActivity());
        assertTrue(Screens.visibleTexts(mine).contains("你有50元的历史捐献记录,再来一次吗？"));
        ListView records = ((JuanZhujiluActivity) ((WoJuanActivity) mine).localManager.getActivity("A")).listView;
        Looper2.runUntil(() -> records.getAdapter() != null);
        assertEquals("山区小学图书角", ((Map) records.getAdapter().getItem(0)).get("title"));
        assertEquals("捐助1次，共¥50", ((Map) records.getAdapter().getItem(0)).get("detail"));
        mine.findViewById(R.id.text2).performClick();
        ViewPager pages = (ViewPager) mine.findViewById(R.id.viewpage);
        assertEquals(1, pages.getCurrentItem());
        ListView details = ((JuanZhumingxiActivity) ((WoJuanActivity) mine).localManager.getActivity("B")).listView;
        Looper2.runUntil(() -> details.getAdapter() != null);
        assertEquals("¥50", ((Map) details.getAdapter().getItem(0)).get("donationmoney"));
    }

    @Test
    public void theRankingsListSalesAndDonations() throws Exception {
        Activity projects = Screens.launch(new Intent(app, WeiJuanActivity.class));
        projects.findViewById(R.id.ranking).performClick();
        Activity rankings = Screens.launch(shadowOf(projects).getNextStartedActivity());
        Looper2.runUntil(() -> Screens.visibleTexts(rankings).contains("第1名  Ann  银牌"));
        assertTrue(Screens.visibleTexts(rankings).contains("销售额 ¥1200"));

        rankings.findViewById(R.id.text3).performClick();
        assertEquals(1, ((ViewPager) rankings.findViewById(R.id.viewpage)).getCurrentItem());
        Looper2.runUntil(() -> Screens.visibleTexts(rankings).contains("第1名  Bo"));
        assertTrue(Screens.visibleTexts(rankings).contains("累计捐款 ¥300"));
    }

    @Test
    public void aClosedProjectTakesNoDonationAndTheProgrammeIsExplained() throws Exception {
        DonationBean closed = new DonationBean();
        closed.setId("12042");
        closed.setTitle("白内障复明手术");
        closed.setStatus("2");
        closed.setEnableState("捐款结束");
        closed.setTargetAmount("500");
        closed.setRaisedAmount("500");
        closed.setShareCount("10");
        closed.setParticipantCount("4");
        closed.setDescription("");
        Activity item = Screens.launch(new Intent(app, WeiJuan_ItemActivity.class).putExtra("weijuaninfo", closed));
        assertTrue(Screens.visibleTexts(item).contains("项目已成功！"));
        ((EditText) item.findViewById(R.id.money_ed)).setText("10");
        item.findViewById(R.id.juan).performClick();
        assertEquals(null, shadowOf(item).getNextStartedActivity());

        Activity projects = Screens.launch(new Intent(app, WeiJuanActivity.class));
        projects.findViewById(R.id.more).performClick();
        Activity about = Screens.launch(shadowOf(projects).getNextStartedActivity());
        assertEquals(WeiJuanXiangQingActivity.class, about.getClass());
        about.findViewById(R.id.weijuanxiangqing_title).performClick();
        assertTrue(about.isFinishing());
        Screens.idle(Duration.ofMillis(100));
    }
}
