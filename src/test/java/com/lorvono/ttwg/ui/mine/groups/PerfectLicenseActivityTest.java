package com.lorvono.ttwg.ui.mine.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.lorvono.ttwg.MainActivity;
import com.qlq.ly.R;
import com.qlq.ly.testing.Looper2;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/** A commander whose data is to complete (Eve) goes from the Mine tab through the data and licences to the end. */
@RunWith(RobolectricTestRunner.class)
public class PerfectLicenseActivityTest {
    @Rule public ShopServerRule shop = new ShopServerRule();
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /** The device's pictures, as the media store lists them. */
    public static class DevicePictures extends ContentProvider {
        static String path;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void signIn() throws Exception {
        shop.signIn("t5", 2002);
        Robolectric.setupContentProvider(DevicePictures.class, MediaStore.AUTHORITY);
    }

    private PerfectLicenseActivity openLicences(String picture) throws Exception {
        File file = folder.newFile(picture);
        Files.copy(Paths.get("src/main/res/drawable/back2.png"), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        DevicePictures.path = file.getPath();
        MainActivity main = (MainActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.radio_button_mine).performClick();
        View groups = main.findViewById(R.id.relative_layout_groups);
        Looper2.runUntil(() -> groups.getVisibility() == View.VISIBLE);
        groups.performClick();
        PerfectDataActivity data = (PerfectDataActivity) Screens.follow(main, Duration.ofMillis(300));
        ((EditText) data.findViewById(R.id.edit_text_organization_name)).setText("91330100MA27");
        ((EditText) data.findViewById(R.id.edit_text_contact_name)).setText("Eve Lin");
        ((EditText) data.findViewById(R.id.edit_text_cellphone_number)).setText("13700000002");
        ((EditText) data.findViewById(R.id.edit_text_contact_address)).setText("2 Hill Road");
        data.findViewById(R.id.button_next_step).performClick();
        return (PerfectLicenseActivity) Screens.follow(data, Duration.ofMillis(300));
    }

    private static void pick(PerfectLicenseActivity licence, int slot) {
        licence.findViewById(slot).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) popup.getContentView().findViewById(R.id.grid_view_images);
        grid.performItemClick(null, 0, 0);
        popup.getContentView().findViewById(R.id.button_confirm).performClick();
    }

    @Test
    public void sendsTheLicenceAndTheDataForReview() throws Exception {
        PerfectLicenseActivity licence = openLicences("licence.png");
        pick(licence, R.id.text_view_insert_certificate_three_in_one);
        assertEquals(View.VISIBLE, licence.findViewById(R.id.image_view_delete_certificate_three_in_one).getVisibility());
        licence.findViewById(R.id.button_submit_other).performClick();
        Looper2.runUntil(licence::isFinishing);

        JSONObject eve = shop.server.find("groupMembers", "userId", 2002);
        assertEquals(2, eve.getInt("infoStatus"));
        assertEquals("Eve Lin", eve.getString("orgContact"));
        assertEquals("licence.png", shop.server.find("pictures", "id", eve.getLong("orgOneId")).getString("fileName"));
        PerfectCompletedActivity done = (PerfectCompletedActivity) Screens.follow(licence, Duration.ofMillis(300));
        done.findViewById(R.id.button_go_shopping).performClick();
        assertTrue(Screens.follow(done, Duration.ofMillis(300)) instanceof MainActivity);
    }

    @Test
    public void aPictureOfAnotherFormatIsRefusedAndNothingIsSent() throws Exception {
        PerfectLicenseActivity licence = openLicences("scan.gif");
        pick(licence, R.id.text_view_insert_certificate_three_in_one);
        assertEquals("This picture format is not supported", ShadowToast.getTextOfLatestToast());
        licence.findViewById(R.id.button_submit_other).performClick();
        Looper2.runUntil(() -> "The picture could not be uploaded".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, shop.server.find("groupMembers", "userId", 2002).getInt("infoStatus"));
    }

    @Test
    public void sendsTheThreeSeparateLicences() throws Exception {
        PerfectLicenseActivity licence = openLicences("licence.png");
        licence.findViewById(R.id.text_view_exchange_three_separate).performClick();
        assertEquals(View.VISIBLE, licence.findViewById(R.id.scroll_view_three).getVisibility());
        pick(licence, R.id.text_view_insert_organization_code);
        pick(licence, R.id.text_view_insert_tax_registration_certificate);
        pick(licence, R.id.text_view_insert_business_license_certificate);
        licence.findViewById(R.id.button_submit).performClick();
        Looper2.runUntil(licence::isFinishing);

        JSONObject eve = shop.server.find("groupMembers", "userId", 2002);
        for (String licenceId : new String[] {"orgCodeId", "orgTaxId", "orgBusinessId"}) {
            assertEquals("licence.png", shop.server.find("pictures", "id", eve.getLong(licenceId)).getString("fileName"));
        }
        assertEquals(3, shop.server.table("pictures").length());
    }
}
