package com.lorvono.ttwg.ui.mine.orderlist;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvono.ttwg.App;
import com.lorvono.ttwg.MainActivity;
import com.lorvono.ttwg.bean.common.Account;
import com.qlq.ly.R;
import com.qlq.ly.testing.Screens;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;

/** What the order tests share: a signed-in Ann (1001), the way in from the Mine tab, finding views. */
final class OrderTesting {
    private OrderTesting() {}

    static void signIn(ShopServer server) throws Exception {
        server.data.getJSONObject("sessions").put("t1", 1001);
        Account account = new Account();
        account.setAccountId(1001);
        account.setCookie("session=t1");
        App.getInstance().setAccount(account);
    }

    /** Opens the order list as the Mine tab's order button of that list does. */
    static OrderListActivity openOrders(int button) throws Exception {
        MainActivity main = (MainActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.radio_button_mine).performClick();
        Screens.idle(Duration.ofSeconds(1));
        main.findViewById(button).performClick();
        Activity orders = Screens.follow(main, Duration.ofSeconds(2));
        assertTrue(orders instanceof OrderListActivity);
        return (OrderListActivity) orders;
    }

    static JSONObject row(ShopServer server, long orderId) throws Exception {
        return server.find("orders", "orderId", orderId);
    }

    /** The shown view with this id inside the shown row (list item or block) that holds the text. */
    static View inRow(Activity activity, String text, int id) {
        Screens.visibleTexts(activity);
        for (View view : shown(activity.getWindow().getDecorView(), id)) {
            for (ViewGroup row = (ViewGroup) view.getParent(); row != null && row.getParent() instanceof ViewGroup;
                 row = (ViewGroup) row.getParent()) {
                if (holds(row, text)) {
                    return view;
                }
                if (row.getParent() instanceof android.widget.AdapterView) {
                    break;
                }
            }
        }
        throw new AssertionError("no shown view " + activity.getResources().getResourceEntryName(id) + " by " + text);
    }

    /** Taps the list row (an order's product) that shows the text. */
    static void tapRow(Activity activity, String text) {
        View view = inRow(activity, text, R.id.text_view_item_name);
        while (!(view.getParent() instanceof android.widget.AdapterView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static List<View> shown(View root, int id) {
        List<View> found = new ArrayList<>();
        if (!root.isShown() || !root.getGlobalVisibleRect(new Rect())) {
            return found;
        }
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(shown(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Presses the confirm button of the dialog now shown. */
    static void confirmDialog() throws Exception {
        assertNotNull(ShadowDialog.getLatestDialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.text_view_confirm).performClick();
        Screens.idle(Duration.ofSeconds(1));
    }
}
