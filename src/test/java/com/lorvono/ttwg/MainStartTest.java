package com.lorvono.ttwg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.lorvono.ttwg.ui.splash.GuideActivity;
import com.qlq.ly.R;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The current program's start: splash, the guide on a first run, the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainStartTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    private static Intent launcher() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    @Test
    public void firstRunShowsTheGuideWhoseLastPageLeadsToMainAndALaterRunGoesStraightThere() throws Exception {
        Activity guide = Screens.start(launcher());
        assertTrue(guide instanceof GuideActivity);
        ((ViewPager) guide.findViewById(R.id.view_pager_guide)).setCurrentItem(2);
        guide.findViewById(R.id.image_view_action).performClick();
        assertTrue(Screens.follow(guide, Duration.ofSeconds(1)) instanceof MainActivity);

        assertTrue(Screens.start(launcher()) instanceof MainActivity);
    }

    @Test
    public void tabsSwitchAndTheFirstShowsTheServersProducts() throws Exception {
        MainActivity main = (MainActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Screens.idle(Duration.ofSeconds(2));
        assertTrue(Screens.visibleTexts(main).contains("Red apples 1kg"));

        main.findViewById(R.id.radio_button_category).performClick();
        Screens.idle(Duration.ofSeconds(2));
        assertEquals(MainActivity.TAB_CATEGORY, main.getCurrentTab());
        assertTrue(Screens.visibleTexts(main).contains("Food"));

        main.findViewById(R.id.radio_button_mine).performClick();
        assertEquals(MainActivity.TAB_MINE, ((ViewPager) main.findViewById(R.id.view_pager_main)).getCurrentItem());
    }

    @Test
    public void backPressedTwiceLeaves() throws Exception {
        MainActivity main = (MainActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.toast_double_click_to_exit), ShadowToast.getTextOfLatestToast());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
