package com.lorvono.ttwg.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvono.ttwg.MainActivity;
import com.lorvono.ttwg.base.util.DateUtils;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The signed-in user's data, opened from the avatar on the Mine tab and changed on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserDataActivityTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    private MainActivity main;
    private JSONObject ann;

    @Before
    public void signIn() throws Exception {
        shop.signIn("t1", 1001);
        ann = shop.server.find("users", "userId", 1001);
    }

    private UserDataActivity openUserData() throws Exception {
        main = (MainActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.radio_button_mine).performClick();
        Looper2.runUntil(() -> Screens.visibleTexts(main).contains("Ann"));
        main.findViewById(R.id.circle_image_view_avatar).performClick();
        return (UserDataActivity) Screens.follow(main, Duration.ofMillis(300));
    }

    @Test
    public void nicknameSexAndBirthdayAreChangedOnTheStandIn() throws Exception {
        UserDataActivity data = openUserData();
        EditText nickName = (EditText) data.findViewById(R.id.edit_text_nick_name);
        assertEquals("Ann", nickName.getText().toString());

        data.findViewById(R.id.image_View_finish_edit_nick_name).performClick();
        data.findViewById(R.id.image_View_finish_edit_nick_name).performClick();
        assertEquals(data.getString(R.string.nick_name_isempty), ShadowToast.getTextOfLatestToast());
        nickName.setText("Annie");
        data.findViewById(R.id.image_View_finish_edit_nick_name).performClick();
        Looper2.runUntil(() -> "Annie".equals(ann.optString("nickName")));
        Looper2.runUntil(() -> Screens.visibleTexts(main).contains("Annie"));

        data.findViewById(R.id.relative_layout_gender).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_choice_man).performClick();
        Looper2.runUntil(() -> ann.optInt("gender", -1) == 1);
        assertEquals("Male", ((TextView) data.findViewById(R.id.text_view_gender)).getText().toString());

        data.findViewById(R.id.relative_layout_birthday).performClick();
        Dialog birthday = ShadowDialog.getLatestDialog();
        ((DatePicker) birthday.findViewById(R.id.date_picker_birthday)).updateDate(1990, 4, 17);
        birthday.findViewById(R.id.button_confirm_birthday).performClick();
        String mills = String.valueOf(DateUtils.toMillisFromChineseDate(1990, 5, 17));
        Looper2.runUntil(() -> mills.equals(ann.optString("birthday")));
        String shown = DateUtils.formatChineseDate(Long.parseLong(mills));
        Looper2.runUntil(() -> shown.equals(((TextView) data.findViewById(R.id.text_view_birthday)).getText().toString()));
    }

    @Test
    public void aCroppedPictureIsUploadedAsTheAvatar() throws Exception {
        UserDataActivity data = openUserData();
        data.findViewById(R.id.head_img_layout).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.button_photo).performClick();
        Intent pick = shadowOf(data).getNextStartedActivityForResult().intent;
        shadowOf(data).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(data).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(data).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)));

        Looper2.runUntil(() -> ann.has("photoUrl"));
        JSONObject picture = shop.server.table("pictures").getJSONObject(0);
        assertEquals(picture.getString("pictureURL"), ann.getString("photoUrl"));
        assertEquals(1001, picture.getLong("userId"));
        assertTrue(picture.getInt("size") > 0);
    }
}
