package com.lorvono.ttwg.ui.mine.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lorvono.ttwg.bean.common.CommanderInfo;
import com.qlq.ly.R;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A commander completes the business data, then goes on to the licences. */
@RunWith(RobolectricTestRunner.class)
public class PerfectDataActivityTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    @Before
    public void signIn() throws Exception {
        shop.signIn("t1", 1001);
    }

    @Test
    public void checksTheDataAndGoesOnToTheLicences() throws Exception {
        PerfectDataActivity data = (PerfectDataActivity) Screens.launch(
                new Intent(RuntimeEnvironment.getApplication(), PerfectDataActivity.class));
        data.findViewById(R.id.button_next_step).performClick();
        assertEquals("Please enter the organization code", ShadowToast.getTextOfLatestToast());

        ((EditText) data.findViewById(R.id.edit_text_organization_name)).setText("91330100MA27");
        ((EditText) data.findViewById(R.id.edit_text_contact_name)).setText("Ann Lee");
        ((EditText) data.findViewById(R.id.edit_text_cellphone_number)).setText("1380");
        data.findViewById(R.id.button_next_step).performClick();
        assertEquals(data.getString(R.string.please_input_correct_cellphone_number), ShadowToast.getTextOfLatestToast());

        ((EditText) data.findViewById(R.id.edit_text_cellphone_number)).setText("13800000001");
        ((EditText) data.findViewById(R.id.edit_text_contact_address)).setText("1 Lake Road");
        data.findViewById(R.id.button_next_step).performClick();
        Intent next = shadowOf(data).getNextStartedActivity();
        assertEquals(PerfectLicenseActivity.class.getName(), next.getComponent().getClassName());
        CommanderInfo info = (CommanderInfo) next.getSerializableExtra("key_commander_info");
        assertEquals("Ann Lee", info.getContactName());
        assertEquals("13800000001", info.getCellphoneNumber());
        assertTrue(data.isFinishing());
    }
}
