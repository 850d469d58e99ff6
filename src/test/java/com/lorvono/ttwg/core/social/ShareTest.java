package com.lorvono.ttwg.core.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ImageView;

import com.lorvono.ttwg.SinaShareCallbackActivity;
import com.lorvono.ttwg.bean.response.AccountInfoResponse;
import com.lorvono.ttwg.core.SimpleJsonParser;
import com.lorvono.ttwg.ui.mine.groups.GroupCommanderActivity;
import com.lorvono.ttwg.ui.mine.partner.InvitePartnerActivity;
import com.qlq.ly.R;
import com.qlq.ly.testing.Looper2;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The invite screen's share window reaches the WeChat, QQ and Weibo stand-ins, which say they are not installed. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    @Test
    public void shareButtonsShowThePlatformsAnswer() throws Exception {
        Activity invite = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), InvitePartnerActivity.class));
        Screens.tap(invite.findViewById(R.id.image_view_direct_invite));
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

    @Test
    public void withTheAppsOnTheDeviceSharesAreHandedToThemAndWeibosAnswerIsShown() throws Exception {
        for (String app : new String[] {"com.tencent.mm", "com.sina.weibo"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        // The managers keep the context of their first caller, an earlier test's.
        for (Class<?> manager : new Class<?>[] {ShareHelper.class, WxManager.class, SinaShareManager.class}) {
            ReflectionHelpers.setStaticField(manager, "instance", null);
        }
        shop.signIn("t2", 2001);
        AccountInfoResponse info = new SimpleJsonParser().parse("{\"isSuccess\":true,\"data\":{\"nickName\":\"Dee\","
                + "\"memberSampleBo\":{\"groupId\":1,\"roleType\":2,\"infoStatus\":1}}}", AccountInfoResponse.class);
        GroupCommanderActivity group = (GroupCommanderActivity) Screens.launch(
                new Intent(RuntimeEnvironment.getApplication(), GroupCommanderActivity.class).putExtra("key_account_info", info.getData()));

        // The QR code's picture and its thumbnail are fetched, then handed to WeChat.
        group.findViewById(R.id.layout_QR_code_invite).performClick();
        Looper2.runUntil(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View qr = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Looper2.runUntil(() -> ((ImageView) qr.findViewById(R.id.image_view_two_dimen_code)).getDrawable() != null);
        qr.findViewById(R.id.image_view_wei_xin_invite).performClick();
        Looper2.runUntil(() -> shadowOf(group).peekNextStartedActivity() != null);
        Intent weChat = shadowOf(group).getNextStartedActivity();
        assertEquals("com.tencent.mm", weChat.getPackage());
        assertTrue(weChat.getByteArrayExtra("thumbData").length > 0);
        assertTrue(shop.server.log.contains("GET /distrib/invite/2001-TZ720-144X256.png"));

        // The invitation link goes to Weibo, whose answer comes back to its callback screen.
        group.findViewById(R.id.layout_direct_invite).performClick();
        Looper2.runUntil(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.image_view_wei_bo_invite) != null);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.image_view_wei_bo_invite).performClick();
        Looper2.runUntil(() -> shadowOf(group).peekNextStartedActivity() != null);
        Intent weibo = shadowOf(group).getNextStartedActivity();
        assertEquals("com.sina.weibo", weibo.getPackage());
        assertEquals("http://distrib.shop.example/distrib/invite/2001.html", weibo.getStringExtra("actionUrl"));
        Screens.launch(new Intent(RuntimeEnvironment.getApplication(), SinaShareCallbackActivity.class)
                .putExtra("errCode", 0).putExtra("transaction", weibo.getStringExtra("transaction")));
        assertEquals("Shared", ShadowToast.getTextOfLatestToast());
    }
}
