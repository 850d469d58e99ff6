package com.lorvono.ttwg.ui.mine.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.qlq.ly.R;
import com.qlq.ly.testing.Looper2;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Inviting a partner, as the Mine tab opens it: the QR code of the invitation link, and the link copied. */
@RunWith(RobolectricTestRunner.class)
public class InvitePartnerActivityTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    @Before
    public void signIn() throws Exception {
        shop.signIn("t1", 1001);
    }

    @Test
    public void showsTheQrCodeAndCopiesTheLink() throws Exception {
        InvitePartnerActivity invite = (InvitePartnerActivity) Screens.launch(
                new Intent(RuntimeEnvironment.getApplication(), InvitePartnerActivity.class));
        Screens.tap(invite.findViewById(R.id.image_view_two_dimension_code_invite));
        PopupWindow qr = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ImageView code = (ImageView) qr.getContentView().findViewById(R.id.image_view_two_dimen_code);
        Looper2.runUntil(() -> code.getDrawable() != null);
        assertEquals(View.GONE, qr.getContentView().findViewById(R.id.text_view_qr_code_prompt).getVisibility());
        assertTrue(shop.server.log.contains("GET /img/bd_logo1.png"));
        qr.getContentView().findViewById(R.id.button_dismiss).performClick();

        Screens.tap(invite.findViewById(R.id.image_view_direct_invite));
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.image_view_link_invite).performClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getText().toString().endsWith("http://shop.example/detail-100701169.html"));
    }
}
