package com.lorvono.ttwg.ui.mine.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.lorvono.ttwg.App;
import com.lorvono.ttwg.MainActivity;
import com.lorvono.ttwg.core.social.LocalDataQuery;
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
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Settings opened from the Mine tab: log out, about, using help and feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        shop.signIn("t1", 1001);
    }

    private SettingsActivity openSettings() throws Exception {
        main = (MainActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.radio_button_mine).performClick();
        main.findViewById(R.id.relative_layout_settings).performClick();
        return (SettingsActivity) Screens.follow(main, Duration.ofMillis(300));
    }

    @Test
    public void logOutClearsTheAccountHereOnMineAndOnTheStandIn() throws Exception {
        SettingsActivity settings = openSettings();
        Looper2.runUntil(() -> Screens.visibleTexts(main).contains("Ann"));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.button_logout).getVisibility());
        settings.findViewById(R.id.button_logout).performClick();
        Looper2.runUntil(settings::isFinishing);

        assertNull(LocalDataQuery.getAccount());
        assertNull(App.getInstance().getAccount());
        assertFalse(shop.server.data.getJSONObject("sessions").has("t1"));
        assertTrue(Screens.visibleTexts(main).contains("Log in"));
        assertFalse(Screens.visibleTexts(main).contains("Ann"));
    }

    @Test
    public void aboutShowsTheVersionAndHelpLoadsTheStandInsHelpPage() throws Exception {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.relative_layout_about).performClick();
        AboutActivity about = (AboutActivity) Screens.follow(settings, Duration.ofMillis(300));
        assertTrue(Screens.visibleTexts(about).contains(about.getString(R.string.text_app_version, "1.0")));

        settings.findViewById(R.id.relative_layout_help).performClick();
        UsingHelpActivity help = (UsingHelpActivity) Screens.follow(settings, Duration.ofMillis(300));
        String url = shadowOf((WebView) help.findViewById(R.id.web_view_user_help)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Using help"));
        }
    }

    @Test
    public void feedbackNeedsASuggestionAndTheStandInStoresIt() throws Exception {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.relative_layout_feedback).performClick();
        FeedbackActivity feedback = (FeedbackActivity) Screens.follow(settings, Duration.ofMillis(300));
        feedback.findViewById(R.id.relative_layout_action_right).performClick();
        assertEquals(feedback.getString(R.string.text_input_feedback), ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.edit_text_opinion)).setText("Please show prices per kilo");
        ((EditText) feedback.findViewById(R.id.edit_text_contact_way)).setText("ann@example.com");
        feedback.findViewById(R.id.relative_layout_action_right).performClick();
        Looper2.runUntil(() -> feedback.getString(R.string.text_feedback_success).equals(ShadowToast.getTextOfLatestToast()));
        JSONObject row = shop.server.table("suggestions").getJSONObject(0);
        assertEquals(1001, row.getLong("userId"));
        assertEquals("Please show prices per kilo", row.getString("suggestion"));
        assertEquals("ann@example.com", row.getString("contactInfo"));
    }
}
