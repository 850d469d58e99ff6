package com.lorvono.ly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.lorvono.comm.InfoBean;
import com.qlq.ly.R;
import com.qlq.ly.testing.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** The first-run guide and its four pages, the info dialog, the network error screen and the test screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { HostedScreens.ActivityShadow.class, HostedScreens.ActivityGroupShadow.class,
        HostedScreens.TabActivityShadow.class, HostedScreens.TabHostShadow.class, HostedScreens.TabSpecShadow.class,
        HostedScreens.SandboxShadow.class })
public class LyGuideScreensTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void framesOnRequest() {
        // the guide's arrow swings without end; frames come when a test asks for them
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void guidePagesTurnToTheLastOneWhoseButtonEntersTheProgram() throws Exception {
        IndexMainActivity guide = (IndexMainActivity) Screens.launch(new Intent(app, IndexMainActivity.class));
        assertEquals("true", app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("FIRST_RUN", ""));
        assertEquals(4, guide.viewPager.getAdapter().getCount());
        assertTrue(guide.localActivityManager.getActivity("1_1") instanceof Index1_1Activity);

        guide.viewPager.setCurrentItem(3);
        Screens.idle(java.time.Duration.ofMillis(200));
        assertEquals(View.GONE, guide.arrowImage.getVisibility());

        Index4_1Activity last = (Index4_1Activity) guide.localActivityManager.getActivity("4_1");
        last.findViewById(R.id.index_jinru).performClick();
        assertTrue(guide.isFinishing());
        assertEquals(IndexActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void infoDialogAnswersOkOrCancel() throws Exception {
        InfoUI ok = (InfoUI) Screens.launch(new Intent(app, InfoUI.class).putExtra("title", "提示")
                .putExtra("info", "确定要继续吗？").putExtra("obj", new InfoBean()));
        assertTrue(Screens.visibleTexts(ok).contains("确定要继续吗？"));
        ok.findViewById(R.id.ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(ok).getResultCode());
        assertTrue(ok.isFinishing());

        InfoUI cancel = (InfoUI) Screens.launch(new Intent(app, InfoUI.class).putExtra("title", "提示").putExtra("info", ""));
        cancel.findViewById(R.id.cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancel).getResultCode());
    }

    @Test
    public void networkErrorOffersToStartAgainAndTheTestScreenShows() throws Exception {
        NetWorkErrorActivity error = (NetWorkErrorActivity) Screens.launch(new Intent(app, NetWorkErrorActivity.class)
                .putExtra("mynetwork", "当前网络不可用，请检查网络状态！重新登录"));
        TextView text = (TextView) error.findViewById(R.id.error_tx);
        ClickableSpan relogin = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals(16, ((Spanned) text.getText()).getSpanStart(relogin));
        relogin.onClick(text);
        assertEquals(IndexActivity.class.getName(), shadowOf(error).getNextStartedActivity().getComponent().getClassName());
        assertTrue(error.isFinishing());

        Activity test = Screens.launch(new Intent(app, TestActivity.class));
        assertTrue(test.getWindow().getDecorView().isShown());
    }
}
