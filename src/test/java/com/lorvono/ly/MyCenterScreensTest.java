package com.lorvono.ly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.lorvono.util.MyApp;
import com.qlq.ly.R;
import com.qlq.ly.testing.Looper2;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The account screen (MyCenterActivity in its group) and what it opens: the head picture (gallery, crop,
 * upload), the profile data, the QR code and its sharing, the personal motto.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostedScreens.SandboxShadow.class)
public class MyCenterScreensTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private Context app;
    @Before
    public void signedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // what LoginActivity keeps of profile 1002
        MyApp.getInstance().setProfileId("1002");
        MyApp.getInstance().setNickname("Bo");
        MyApp.getInstance().setMobile("13800000002");
    }

    private JSONObject profile(String id) throws Exception {
        JSONArray profiles = shop.server.data.getJSONObject("content").getJSONArray("profile");
        for (int i = 0; i < profiles.length(); i++) {
            if (id.equals(profiles.getJSONObject(i).getString("id"))) {
                return profiles.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void theAccountScreenShowsTheProfileUploadsAHeadPictureAndLogsOut() throws Exception {
        Activity group = Screens.launch(new Intent(app, GotoMycenter.class));
        // the inviter's code (profile 1001) and the business type's rank come from the stand-in
        Looper2.runUntil(() -> Screens.visibleTexts(group).contains("ANN1001"));
        MyCenterActivity center = MyCenterActivity.instance;
        // The host's part: Robolectric answers getParent() from its own record, which embedding leaves empty.
        shadowOf(center).setParent(group);
        assertTrue(Screens.visibleTexts(group).contains("Bo"));
        assertTrue(Screens.visibleTexts(group).contains("¥50.5"));
        assertTrue(Screens.visibleTexts(group).contains("精英/逛客"));

        // the shopping group: the VIP check stays closed, so the page for non-members opens
        center.findViewById(R.id.more_ggt).performClick();
        assertEquals(GgtNoVips.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());

        // a new head picture: from the gallery, cropped, then uploaded
        center.findViewById(R.id.touxiang).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView(), "从相册选择");
        ShadowActivity.IntentForResult pick = shadowOf(group).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = new File(app.getCacheDir(), "gallery.jpg");
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(group).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(group).getNextStartedActivityForResult();
        Activity cropper = Screens.launch(crop.intent);
        cropper.findViewById(R.id.save).performClick();
        assertTrue(cropper.isFinishing());
        shadowOf(group).receiveResult(crop.intent, Activity.RESULT_OK, null);
        Looper2.runUntil(() -> MyApp.avatarUrl != null);
        assertTrue(profile("1002").getString("headimage").startsWith("ttwz/upload/head1002_"));
        assertTrue(MyApp.avatarUrl.endsWith(profile("1002").getString("headimage")));

        center.findViewById(R.id.my_loginout).performClick();
        assertEquals(IndexActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("PROFILEID", "?"));
        assertEquals(null, MyApp.getInstance().getProfileId());
    }

    private static void click(View root, String text) {
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    @Test
    public void theProfileDataAreLoadedAndSaved() throws Exception {
        MyApp.getInstance().setProfileId("1001");
        Activity data = Screens.launch(new Intent(app, GerenZiliaoActivity.class).putExtra("mainPageInfo", "GerenZiliaoActivity"));
        Spinner city = (Spinner) data.findViewById(R.id.grzl_et2);
        Looper2.runUntil(() -> city.getAdapter() != null);
        assertEquals("浙江", ((Spinner) data.findViewById(R.id.grzl_et1)).getSelectedItem());
        assertEquals("杭州", city.getSelectedItem());
        assertEquals("1990", ((Spinner) data.findViewById(R.id.grzl_year)).getSelectedItem());

        EditText nickname = (EditText) data.findViewById(R.id.nichengedit);
        nickname.setText("");
        data.findViewById(R.id.grzl_bt1).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        // another province brings its cities
        ((Spinner) data.findViewById(R.id.grzl_et1)).setSelection(1);
        Looper2.runUntil(() -> "南京".equals(city.getSelectedItem()));
        city.setSelection(1);
        nickname.setText("Annie");
        data.findViewById(R.id.grzl_bt1).performClick();
        Looper2.runUntil(() -> "个人资料已保存".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Annie", profile("1001").getString("nickname"));
        assertEquals("江苏", profile("1001").getString("province"));
        assertEquals("苏州", profile("1001").getString("city"));
        assertEquals("Annie", MyApp.getInstance().getNickname());
    }

    @Test
    public void theQrCodeShowsTheProfilesPageAndSharingNeedsWeChat() throws Exception {
        Activity qr = Screens.launch(new Intent(app, MyqrcodeActivity.class));
        WebView web = (WebView) qr.findViewById(R.id.mwv);
        Looper2.runUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("邀请码：BO1002"));

        qr.findViewById(R.id.tgewm_bt).performClick();
        Activity share = Screens.launch(shadowOf(qr).getNextStartedActivity());
        share.findViewById(R.id.llayout01).performClick();
        assertEquals("您还没有安装微信，无法分享", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isFinishing());
        share.findViewById(R.id.llayout02).performClick();
        assertTrue(share.isFinishing());
    }

    @Test
    public void theMottoIsSavedWithItsTime() throws Exception {
        Activity usage = Screens.launch(new Intent(app, UserusageActivity.class));
        assertTrue(Screens.visibleTexts(usage).contains("您还未保存过个性主题。"));
        usage.findViewById(R.id.bt1).performClick();
        assertEquals("请输入您的个性主题", ShadowToast.getTextOfLatestToast());

        ((EditText) usage.findViewById(R.id.editContent)).setText("买好物，交朋友");
        usage.findViewById(R.id.bt1).performClick();
        Looper2.runUntil(() -> "个性主题已保存".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("买好物，交朋友", profile("1002").getString("signature"));
        assertNotNull(shop.server.data.getJSONObject("content").getJSONArray("lastloginlog_1002")
                .getJSONObject(0).getString("lastsignaturetime"));
        assertTrue(Screens.visibleTexts(usage).contains("您的个性主题还有3天将会失效"));
    }

    /** The phone's pictures, as the media provider answers a picked one: its file. */
    public static class Pictures extends android.content.ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[] { "_data" });
            cursor.addRow(new Object[] { path });
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPickedPictureIsUploaded() throws Exception {
        org.robolectric.Robolectric.setupContentProvider(Pictures.class, "media.test");
        File picture = new File(app.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Pictures.path = picture.getPath();
        Activity picker = Screens.launch(new Intent(app, SelectPicActivity.class));
        picker.findViewById(R.id.btn_pick_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media.test/images/1")));
        Looper2.runUntil(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(picker.isFinishing());
        assertEquals(picture.getPath(), shadowOf(picker).getResultIntent().getStringExtra("photo_path"));
        JSONArray uploads = shop.server.data.getJSONArray("uploads");
        assertEquals("picked.jpg", uploads.getJSONObject(uploads.length() - 1).getString("filename"));
    }
}
