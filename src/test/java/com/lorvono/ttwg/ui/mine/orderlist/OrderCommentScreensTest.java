package com.lorvono.ttwg.ui.mine.orderlist;

import static com.lorvono.ttwg.ui.mine.orderlist.OrderTesting.inRow;
import static com.lorvono.ttwg.ui.mine.orderlist.OrderTesting.openOrders;
import static com.lorvono.ttwg.ui.mine.orderlist.OrderTesting.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import com.qlq.ly.R;
import com.qlq.ly.testing.Screens;
import com.qlq.ly.testing.ShopServerRule;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Commenting the products of a received order: stars, words and pictures, kept for the product page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class OrderCommentScreensTest {
    @Rule public ShopServerRule shop = new ShopServerRule();

    @Before
    public void signIn() throws Exception {
        OrderTesting.signIn(shop.server);
    }

    @Test
    public void productsOfAReceivedOrderGetStarsWordsAndPictures() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int seeded = shop.server.table("comments").length();
        OrderListActivity orders = openOrders(R.id.relative_layout_order_wait_for_comment);
        inRow(orders, "Apple juice", R.id.button_comment).performClick();
        OrderCommentActivity comment = (OrderCommentActivity) Screens.follow(orders, Duration.ofSeconds(2));
        assertTrue(Screens.visibleTexts(comment).contains("Iron pot"));
        // A picture in the device's gallery: its row, and its file where the gallery keeps it.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "pot.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = comment.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor gallery = comment.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            gallery.moveToFirst();
            File picture = new File(gallery.getString(0));
            picture.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(picture)) {
                out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
            }
        }

        // Sent without stars: the stand-in refuses it and the screen says so.
        comment.findViewById(R.id.button_submit_comment).performClick();
        Screens.idle(Duration.ofSeconds(2));
        assertEquals(comment.getString(R.string.comment_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(seeded, shop.server.table("comments").length());

        ViewGroup forms = (ViewGroup) ((ViewGroup) comment.findViewById(R.id.product_items_comment_view)).getChildAt(0);
        String[] words = {"Solid and heavy", "Fresh taste"};
        for (int i = 0; i < 2; i++) {
            ((RatingBar) forms.getChildAt(i).findViewById(R.id.ratingbar_goods_quality)).setRating(5 - i);
            ((EditText) forms.getChildAt(i).findViewById(R.id.edit_text_goods_evaluation)).setText(words[i]);
        }
        forms.getChildAt(0).findViewById(R.id.image_view_comment_insert_picture).performClick();
        PopupWindow picker = shadowOf(app).getLatestPopupWindow();
        GridView pictures = (GridView) picker.getContentView().findViewById(R.id.grid_view_images);
        pictures.performItemClick(null, 0, 0);
        picker.getContentView().findViewById(R.id.button_confirm).performClick();
        ((RatingBar) comment.findViewById(R.id.ratingbar_seller_attitude)).setRating(5);
        ((RatingBar) comment.findViewById(R.id.ratingbar_delivery_speed)).setRating(4);
        comment.findViewById(R.id.button_submit_comment).performClick();
        Screens.idle(Duration.ofSeconds(2));

        assertTrue(comment.isFinishing());
        assertEquals(seeded + 2, shop.server.table("comments").length());
        JSONObject pot = shop.server.children("comments", "orderId", 9005).stream()
                .filter(c -> c.optLong("itemId") == 3007).findFirst().get();
        assertEquals(5, pot.getInt("score"));
        assertEquals("Solid and heavy", pot.getString("content"));
        assertEquals(1001, pot.getLong("userId"));
        assertTrue(pot.getJSONArray("pictures").getString(0).endsWith(".png"));
        for (JSONObject c : shop.server.children("comments", "orderId", 9005)) {
            assertEquals(c.getLong("itemId") == 3007 ? 5 : 4, c.getInt("score"));
        }
        assertEquals(2, row(shop.server, 9005).getInt("isComment"));
    }
}
