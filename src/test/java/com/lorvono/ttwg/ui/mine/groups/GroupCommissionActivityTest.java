package com.lorvono.ttwg.ui.mine.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvono.ttwg.bean.response.AccountInfoResponse;
import com.lorvono.ttwg.core.SimpleJsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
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

import java.time.Duration;

/** The commander opens a colonel's row on the group page: the colonel's commission list. */
@RunWith(RobolectricTestRunner.class)
public class GroupCommissionActivityTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    @Before
    public void signIn() throws Exception {
        shop.signIn("t2", 2001);
    }

    @Test
    public void listsTheOrdersAColonelEarnsCommissionOn() throws Exception {
        AccountInfoResponse info = new SimpleJsonParser().parse("{\"isSuccess\":true,\"data\":{\"nickName\":\"Dee\","
                + "\"memberSampleBo\":{\"groupId\":1,\"roleType\":2,\"infoStatus\":1}}}", AccountInfoResponse.class);
        GroupCommanderActivity group = (GroupCommanderActivity) Screens.launch(
                new Intent(RuntimeEnvironment.getApplication(), GroupCommanderActivity.class)
                        .putExtra("key_account_info", info.getData()));
        Looper2.runUntil(() -> Screens.visibleTexts(group).contains("Ann"));
        ListView list = ((PullToRefreshListView) group.findViewById(R.id.list_view_group)).getRefreshableView();
        View ann = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.text_view_group_name);
            ann = name != null && name.getText().toString().equals("Ann") ? list.getChildAt(i) : ann;
        }
        ann.performClick();
        GroupCommissionActivity commission = (GroupCommissionActivity) Screens.follow(group, Duration.ofMillis(300));
        assertEquals("Ann", ((TextView) commission.findViewById(R.id.text_view_group_name)).getText().toString());
        // Ann's newest paid order 9003 (39.00) and its 5% commission.
        Looper2.runUntil(() -> Screens.visibleTexts(commission).contains("\u00a51.95"));
        assertTrue(Screens.visibleTexts(commission).contains("\u00a539.00"));
        assertTrue(Screens.visibleTexts(commission).contains("Frozen"));
    }
}
