package com.lorvono.ttwg.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.qlq.ly.R;
import com.qlq.ly.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The guide shown on a first run: its pages turn by a swipe or by the dots, and the icon changes on the last. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    private static int icon(GuideActivity guide) {
        return shadowOf(((ImageView) guide.findViewById(R.id.image_view_action)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aSwipeAndTheDotsTurnThePagesAndTheLastOffersToEnter() throws Exception {
        // As the splash screen sends it on a first run.
        GuideActivity guide = (GuideActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class));
        ViewPager pager = (ViewPager) guide.findViewById(R.id.view_pager_guide);
        RadioGroup dots = (RadioGroup) guide.findViewById(R.id.radio_group_guide);
        assertEquals(0, pager.getCurrentItem());

        float y = pager.getHeight() / 2f, from = pager.getWidth() * 0.9f;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, from - i * from / 12, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, from - 10 * from / 12, y, 0));
        Screens.idle(Duration.ofMillis(500));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.id.radio_button_guide_2, dots.getCheckedRadioButtonId());
        assertEquals(R.drawable.ic_skip, icon(guide));

        ((RadioButton) guide.findViewById(R.id.radio_button_guide_3)).performClick();
        Screens.idle(Duration.ofMillis(500));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.drawable.ic_enter, icon(guide));
    }

    @Test
    public void aRecreatedGuideStillShowsItsPages() throws Exception {
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class).setup();
        controller.recreate();
        Screens.idle(Duration.ofMillis(300));
        ViewPager pager = (ViewPager) controller.get().findViewById(R.id.view_pager_guide);
        Set<Integer> backgrounds = new HashSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i).findViewById(R.id.relative_layout_guide);
            backgrounds.add(shadowOf(page.getBackground()).getCreatedFromResId());
        }
        assertEquals(new HashSet<>(Arrays.asList(R.drawable.bg_guide_1, R.drawable.bg_guide_2)), backgrounds);
    }
}
