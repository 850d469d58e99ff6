package com.lorvono.ttwg.ui.mine.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvono.ttwg.bean.response.AccountInfoResponse;
import com.lorvono.ttwg.core.SimpleJsonParser;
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

/** The commander's group page (Dee leads group 1), opened from the Mine tab with the user's account info. */
@RunWith(RobolectricTestRunner.class)
public class GroupCommanderActivityTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    @Before
    public void signIn() throws Exception {
        shop.signIn("t2", 2001);
    }

    @Test
    public void showsTheCommissionTheColonelsAndTheInviteLink() throws Exception {
        AccountInfoResponse info = new SimpleJsonParser().parse("{\"isSuccess\":true,\"data\":{\"nickName\":\"Dee\","
                + "\"memberSampleBo\":{\"groupId\":1,\"roleType\":2,\"infoStatus\":1}}}", AccountInfoResponse.class);
        GroupCommanderActivity group = (GroupCommanderActivity) Screens.launch(
                new Intent(RuntimeEnvironment.getApplication(), GroupCommanderActivity.class)
                        .putExtra("key_account_info", info.getData()));
        // Ann's paid orders 39.00 + 34.80 (not yet received) + 107.80: 5% commission, 3.69 of it frozen.
        TextView commission = (TextView) group.findViewById(R.id.text_view_recently_commission);
        Looper2.runUntil(() -> "\u00a55.39".equals(commission.getText().toString()));
        assertEquals("\u00a53.69", ((TextView) group.findViewById(R.id.text_view_freeze_commission)).getText().toString());
        assertEquals("3 members, turnover \u00a5181.60", ((TextView) group.findViewById(R.id.text_view_group_info)).getText().toString());
        Looper2.runUntil(() -> Screens.visibleTexts(group).contains("Bo"));
        assertTrue(Screens.visibleTexts(group).contains("Ann"));

        group.findViewById(R.id.layout_direct_invite).performClick();
        Looper2.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.image_view_link_invite).performClick();
        ClipboardManager clipboard = (ClipboardManager) group.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getText().toString().endsWith("http://distrib.shop.example/distrib/invite/2001.html"));
    }
}
