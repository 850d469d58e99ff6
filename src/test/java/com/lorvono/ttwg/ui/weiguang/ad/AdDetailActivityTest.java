package com.lorvono.ttwg.ui.weiguang.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lorvono.ttwg.MainActivity;
import com.lorvono.ttwg.bean.response.GetAdResponse;
import com.lorvono.ttwg.ui.common.AdGridView;
import com.lorvono.ttwg.ui.common.AdScrollView;
import com.qlq.ly.R;
import com.qlq.ly.testing.Looper2;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** A tap on the home tab's ad banner opens the ad's page. */
@RunWith(RobolectricTestRunner.class)
public class AdDetailActivityTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    /** The ad views are kept for the process with the first screen's context; each test is a new start. */
    @Before
    public void newProcess() {
        ReflectionHelpers.setStaticField(AdScrollView.class, "instance", null);
        ReflectionHelpers.setStaticField(AdGridView.class, "sInstance", null);
    }

    /**
     * The ad on show once the banner's turn has come to rest: frames drawn move a turn on, and
     * the first turn may still show the page the banner had before its ads came.
     */
    private static View shownAd(MainActivity main, ViewPager banner) {
        for (int frame = 0; frame < 30; frame++) {
            Screens.visibleTexts(main);
            for (int i = 0; i < banner.getChildCount(); i++) {
                View page = banner.getChildAt(i);
                if (page.getLeft() == banner.getScrollX() && page.hasOnClickListeners()) {
                    return page;
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        return null;
    }

    @Test
    public void aTapOnTheBannerOpensTheAdsPage() throws Exception {
        MainActivity main = (MainActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ViewPager banner = (ViewPager) main.findViewById(R.id.view_pager_scroll_image);
        ViewGroup dots = (ViewGroup) main.findViewById(R.id.linear_layout_dot);
        Looper2.runUntil(() -> dots.getChildCount() == 2);
        shownAd(main, banner).performClick();

        AdDetailActivity page = (AdDetailActivity) Screens.follow(main, Duration.ofSeconds(1));
        String title = ((GetAdResponse.Ad) page.getIntent().getSerializableExtra("key_ad")).getTitle();
        JSONObject ad = shop.server.find("ads", "title", title);
        assertEquals(0, ad.getInt("showPosition"));
        assertTrue(Screens.visibleTexts(page).contains(title));
        WebView web = (WebView) page.findViewById(R.id.web_view_ad_detail);
        assertEquals(ad.getString("adUrl"), shadowOf(web).getLastLoadedUrl());
    }
}
