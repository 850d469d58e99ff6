package com.lorvono.ttwg.core.social;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.lorvono.ttwg.ui.weiguang.shopping.AddAddressActivity;
import com.qlq.ly.R;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The location stand-in's fix, or none, reaching the add-address screen and LocationHelper's city. */
@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    @After
    public void noFix() {
        LocationClient.setTestLocation(null);
    }

    @Test
    public void locateFillsTheAddressFromTheFixAndSaysSoWhenThereIsNone() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class);
        Activity screen = Screens.launch(intent);
        screen.findViewById(R.id.text_view_location).performClick();
        Screens.idle(Duration.ofMillis(500));
        assertEquals(screen.getString(R.string.cannot_get_location), ShadowToast.getTextOfLatestToast());

        LocationClient.setTestLocation(new BDLocation("Zhejiang", "Hangzhou", "Xihu", "ZhejiangHangzhouXihu, 12 Lake Road", 30.2, 120.1));
        screen.findViewById(R.id.text_view_location).performClick();
        Screens.idle(Duration.ofMillis(500));
        assertEquals("ZhejiangHangzhouXihu", ((TextView) screen.findViewById(R.id.text_view_choice_address)).getText().toString());
        assertEquals("12 Lake Road", ((TextView) screen.findViewById(R.id.edit_text_view_detail_addr)).getText().toString());
        assertEquals("Hangzhou", LocationHelper.getInstance().getCity());

        // A city named like its province stands once in the fix's text.
        LocationClient.setTestLocation(new BDLocation("Beijing", "Beijing", "Dongcheng", "BeijingDongcheng, 1 Long Street", 39.9, 116.4));
        screen.findViewById(R.id.text_view_location).performClick();
        Screens.idle(Duration.ofMillis(500));
        assertEquals("1 Long Street", ((TextView) screen.findViewById(R.id.edit_text_view_detail_addr)).getText().toString());
    }
}
