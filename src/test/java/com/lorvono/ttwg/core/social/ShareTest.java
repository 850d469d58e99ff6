package com.lorvono.ttwg.core.social;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorvono.ttwg.ui.mine.partner.InvitePartnerActivity;
import com.qlq.ly.R;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The invite screen's share window reaches the WeChat, QQ and Weibo stand-ins, which say they are not installed. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    @Test
    public void shareButtonsShowThePlatformsAnswer() throws Exception {
        Activity invite = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), InvitePartnerActivity.class));
        invite.findViewById(R.id.image_view_direct_invite).performClick();
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();

        popup.findViewById(R.id.image_view_wei_xin_invite).performClick();
        assertEquals("Please install or update WeChat", ShadowToast.getTextOfLatestToast());
        popup.findViewById(R.id.image_view_wei_xin_friend_invite).performClick();
        assertEquals("Please install or update WeChat", ShadowToast.getTextOfLatestToast());
        popup.findViewById(R.id.image_view_qq_invite).performClick();
        assertEquals("Please install or update QQ", ShadowToast.getTextOfLatestToast());
        popup.findViewById(R.id.image_view_wei_bo_invite).performClick();
        Screens.idle(Duration.ofMillis(300));
        assertEquals("Please install or update Weibo", ShadowToast.getTextOfLatestToast());
    }
}
