package com.lorvono.ly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorvono.bean.ProductBean;
import com.lorvono.config.AppConfig;
import com.lorvono.util.MyApp;
import com.qlq.ly.R;
import com.qlq.ly.testing.Looper2;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.apache.cordova.qlj.action.Contact;
import org.apache.cordova.qlj.action.Index;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The main screen's tabs and badges, the home tab's lists and actions, the more and zmz tabs, the account tab's web page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { HostedScreens.ActivityShadow.class, HostedScreens.ActivityGroupShadow.class, HostedScreens.TabActivityShadow.class,
        HostedScreens.TabHostShadow.class, HostedScreens.TabSpecShadow.class, HostedScreens.SandboxShadow.class })
public class LyMainScreensTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private MainActivity main;

    @Before
    public void signedInAndStarted() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // what the login screen keeps of profile 1001
        MyApp.getInstance().setProfileId("1001");
        MyApp.getInstance().setNickname("Ann");
        app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("PROFILEID", "1001").commit();
        main = (MainActivity) Screens.start(new Intent(Intent.ACTION_MAIN).setClassName(app, "com.lorvono.ly.IndexActivity"));
    }

    private Activity hosted(String tag) {
        return ((FirstGroupTab) main.getLocalActivityManager().getActivity(tag)).getLocalActivityManager().getCurrentActivity();
    }

    private JSONArray table(String name) throws Exception {
        return shop.server.data.getJSONObject("content").getJSONArray(name);
    }

    @Test
    public void badgesCountTheCartAndMarkNewsAndTheTabsOpenTheirScreens() throws Exception {
        assertFalse(AppConfig.needLogin);
        // shoppingcarts_1001: 2 + 1 + 1 pieces; billwaters_1001 holds a share not seen yet
        Looper2.runUntil(() -> main.cartBadge != null && "4".equals(main.cartBadge.getText().toString()));
        assertTrue(main.cartBadge.isShown());
        assertTrue(main.accountBadge.isShown());

        main.findViewById(R.id.guide_more).performClick();
        assertEquals("guide_more", main.getTabHost().getCurrentTabTag());
        assertTrue(hosted("guide_more") instanceof MoreActivity);
        main.findViewById(R.id.guide_zmz).performClick();
        assertTrue(hosted("guide_zmz") instanceof ZmzActivity);
    }

    @Test
    public void homeShowsItsTabsFromTheStoreAndAPraiseIsStored() throws Exception {
        HomeActivity home = (HomeActivity) hosted("guide_home");
        Looper2.runUntil(() -> home.ttjxProducts.size() == 4);
        assertEquals("Ann的微小店", ((TextView) home.findViewById(R.id.title)).getText().toString());

        home.findViewById(R.id.cnxh).performClick();
        Looper2.runUntil(() -> home.cnxhProducts.size() == 4);
        // most praised first: 纯棉短袖衫 20, 高山红茶 12, 手工坚果礼盒 5, 亚麻长裤 2
        assertEquals("纯棉短袖衫", ((ProductBean) home.cnxhProducts.get(0)).products_name);
        // its rows carry the praise as 天天精选's do, and a tap on it is stored
        home.newList.getAdapter().getView(0, null, home.newList).findViewById(R.id.zan).performClick();
        // the store is written on a thread; the praises record is written last
        Looper2.runUntil(() -> shop.server.data.optJSONObject("content").optJSONArray("praises") != null);
        assertEquals("21", product("2003").getString("praise"));

        home.findViewById(R.id.ppdq).performClick();
        Looper2.runUntil(() -> home.brandProducts.size() == 4);
        assertEquals(View.VISIBLE, home.gridView.getVisibility());

        home.findViewById(R.id.ttjx).performClick();
        home.onPraiseClick(home.hotList.getAdapter().getView(0, null, home.hotList), 0, R.id.zan);
        Looper2.runUntil(() -> shop.server.data.optJSONObject("content").optJSONArray("praises").length() == 2);
        assertEquals("3", product("2004").getString("praise"));
        assertEquals(2, table("praises").length());

        home.onFooterRefresh();
        Screens.idle(Duration.ofMillis(1500));
        assertEquals(6, home.hotOffset);
        home.onHeaderRefresh();
        Screens.idle(Duration.ofMillis(1500));
        Looper2.runUntil(() -> home.hotOffset == 0 && home.ttjxProducts.size() == 4);
    }

    @Test
    public void moreChecksForAnUpgradeAtTheStore() throws Exception {
        main.findViewById(R.id.guide_more).performClick();
        MoreActivity more = (MoreActivity) hosted("guide_more");
        more.findViewById(R.id.more_bbjc).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前是最新版本!", ((TextView) dialog.getWindow().findViewById(R.id.info)).getText().toString());
        dialog.getWindow().findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());

        table("appversion").getJSONObject(0).put("versioncode", "2");
        Thread.sleep(600); // a second tap within half a second is taken for a double tap
        more.findViewById(R.id.more_bbjc).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView upgrade = (TextView) dialog.getWindow().findViewById(R.id.cancel);
        assertEquals("马上升级", upgrade.getText().toString());
        upgrade.performClick();
        Intent download = next();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("/ttwz/download/ly-1.0.apk"));
    }

    @Test
    public void zmzRowsOpenTheirDescriptionPages() throws Exception {
        main.findViewById(R.id.guide_zmz).performClick();
        hosted("guide_zmz").findViewById(R.id.more_zmldq).performClick();
        Intent page = next();
        assertEquals(DesActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("2", page.getStringExtra("mainPageInfo"));
    }

    @Test
    public void theAccountsEarningRowOpensTheWebPageWhoseCloseClosesIt() throws Exception {
        main.findViewById(R.id.guide_account).performClick();
        hosted("guide_account").findViewById(R.id.more_zmz).performClick();
        Activity page = Screens.launch(next());
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("?activity=MyCenterActivity_zmz"));
        // the page's Close button
        ((Contact) shadowOf(web).getJavascriptInterface("contact")).index();
        Screens.idle(Duration.ofMillis(200));
        assertTrue(page.isFinishing());
    }

    private Intent next() throws Exception {
        List<Intent> found = new ArrayList<>();
        Looper2.runUntil(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            String name = intent == null || intent.getComponent() == null ? "" : intent.getComponent().getClassName();
            if (intent != null && !name.startsWith("com.lorvono.ly.Goto") && !name.endsWith("MainActivity")) {
                found.add(intent);
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    private JSONObject product(String id) throws Exception {
        JSONArray products = table("products");
        for (int i = 0; i < products.length(); i++) {
            if (id.equals(products.getJSONObject(i).getString("id"))) {
                return products.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void aScreenThatHostsOthersResumesPausesAndEndsThem() throws Exception {
        ShadowChoreographer.setPaused(true); // the guide's arrow swings without end
        for (Class<? extends Activity> host : List.of(ShouhouActivity2.class, WodeDingdanActivity.class, ForbesActivity.class, WoJuanActivity.class,
                GerenZhangbuActivity2.class, IndexMainActivity.class, Index.class)) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(host,
                    new Intent(RuntimeEnvironment.getApplication(), host).putExtra("liuyang", "").putExtra("orderid", "7001")).setup();
            Activity hostedScreen = null;
            for (Field field : host.getDeclaredFields()) {
                if (field.getType() == LocalActivityManager.class) {
                    field.setAccessible(true);
                    hostedScreen = ((LocalActivityManager) field.get(screen.get())).getCurrentActivity();
                }
            }
            assertTrue(host.getSimpleName(), hostedScreen.isResumed());
            screen.pause();
            assertFalse(host.getSimpleName(), hostedScreen.isResumed());
            screen.stop().destroy();
            assertTrue(host.getSimpleName(), hostedScreen.isDestroyed());
        }
    }
}
