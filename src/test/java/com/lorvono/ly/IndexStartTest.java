package com.lorvono.ly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lorvono.config.AppConfig;
import com.qlq.ly.testing.Looper2;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The older program's start: IndexActivity opens the main screen, whose home tab fills from the store. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { HostedScreens.ActivityShadow.class, HostedScreens.ActivityGroupShadow.class, HostedScreens.TabActivityShadow.class,
        HostedScreens.TabHostShadow.class, HostedScreens.TabSpecShadow.class, HostedScreens.SandboxShadow.class })
public class IndexStartTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void startShowsTheMainScreenWithTheHomeTabFilledFromTheStore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity shown = Screens.start(new Intent(Intent.ACTION_MAIN).setClassName(context, "com.lorvono.ly.IndexActivity"));

        MainActivity main = (MainActivity) shown;
        assertTrue(AppConfig.needLogin); // no profile signed in: a visitor
        GotoHome tab = (GotoHome) main.getCurrentActivity();
        HomeActivity home = (HomeActivity) tab.getLocalActivityManager().getCurrentActivity();
        Looper2.runUntil(() -> home.ttjxProducts.size() == 4 && home.bannerImages.size() == 2);
        assertTrue(Screens.visibleTexts(main).contains("亚麻长裤"));
        assertEquals(2, home.bannerPager.getAdapter().getCount());
        assertTrue(shop.server.log.contains("POST /ttwz/api/content/query"));
    }
}
