package org.apache.cordova.qlj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.lorvono.ly.HostedScreens;
import com.qlq.ly.R;
import com.qlq.ly.testing.Looper2;
import com.qlq.ly.testing.Screens;

import org.apache.cordova.api.PluginManager;
import org.apache.cordova.qlj.action.Contact;
import org.apache.cordova.qlj.action.Index;
import org.apache.cordova.qlj.action.IndexZMZ;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;

/**
 * The web screens: Index shows its page through IndexHtml, IndexZMZ opens as MyCenterActivity, GgtVips
 * and GgtBangzhu open it, and the page's calls reach the plugins of res/xml/config.xml and get their
 * answers. The test plays the page: it calls window.contact and window._cordovaNative as the page does.
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    private static final String PAGE = "file:///android_asset/www/index.html";

    private Object sandboxFlags;

    @After
    public void reset() throws Exception {
        LocationClient.setTestLocation(null);
        if (sandboxFlags != null) {
            ReflectionHelpers.setStaticField(Class.forName("com.android.sdksandbox.flags.Flags"), "FEATURE_FLAGS", sandboxFlags);
        }
    }

    @Test
    public void indexShowsThePageAndThePageSetsItsTitleAndClosesIt() throws Exception {
        // The host's part: Robolectric's ActivityThread can't answer whether an embedded activity (Index's
        // LocalActivityManager) belongs to an SDK sandbox, so the SDK sandbox's activity flag is off here.
        Class<?> flags = Class.forName("com.android.sdksandbox.flags.FeatureFlags");
        sandboxFlags = ReflectionHelpers.getStaticField(Class.forName("com.android.sdksandbox.flags.Flags"), "FEATURE_FLAGS");
        ReflectionHelpers.setStaticField(Class.forName("com.android.sdksandbox.flags.Flags"), "FEATURE_FLAGS",
                Proxy.newProxyInstance(flags.getClassLoader(), new Class<?>[] { flags }, (proxy, method, args) -> false));
        Activity index = Screens.start(new Intent(RuntimeEnvironment.getApplication(), Index.class)
                .putExtra("activity", "orders").putExtra("activity_data", "7"));
        WebView web = webView(index.getWindow().getDecorView());
        assertEquals(PAGE + "?activity=orders&activity_data=7", shadowOf(web).getLastLoadedUrl());
        index.getAssets().open("www/index.html").close();

        Contact contact = (Contact) shadowOf(web).getJavascriptInterface("contact");
        contact.call("My orders");
        Screens.idle(Duration.ofMillis(200));
        assertTrue(Screens.visibleTexts(index).contains("My orders"));

        shadowOf(web).setCanGoBack(true);
        index.findViewById(R.id.comm_back).performClick();
        Screens.idle(Duration.ofMillis(200));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(Screens.visibleTexts(index).contains("Close"));

        contact.index();
        Screens.idle(Duration.ofMillis(200));
        assertTrue(index.isFinishing());
        assertTrue(((Activity) web.getContext()).isFinishing()); // the IndexHtml it shows
    }

    @Test
    @Config(shadows = HostedScreens.SandboxShadow.class)
    public void indexLeftByTheBackButtonTakesNoMoreTitles() throws Exception {
        ActivityController<Index> controller = Robolectric.buildActivity(Index.class).setup();
        Index index = controller.get();
        index.onBackPressed();
        controller.pause().stop().destroy();
        LocalBroadcastManager.getInstance(index).sendBroadcastSync(new Intent("xx.xxx.xxxx_index").putExtra("title", "My orders"));
        assertNotEquals("My orders", ((TextView) index.findViewById(R.id.comm_info)).getText().toString());
    }

    @Test
    public void indexZmzShowsThePageTheCallersName() throws Exception {
        for (String page : new String[] { "MyCenterActivity_hbshy", "MyCenterActivity_zmz", "GgtVips" }) {
            Activity screen = open(page);
            assertEquals(PAGE + "?activity=" + page, shadowOf(webView(screen.getWindow().getDecorView())).getLastLoadedUrl());
        }
    }

    @Test
    public void phoneGapPluginSharesToWeChatAndMovesInTheHistory() throws Exception {
        Activity screen = open("GgtVips");
        WebView web = webView(screen.getWindow().getDecorView());
        String share = "{\"title\":\"Join\",\"desprition\":\"VIP group\",\"logo\":\"\",\"url\":\"http://ly.shop.example/ttwz/share.php\"";

        call(web, "PhoneGapPlugin", "PluginFunction", "PhoneGapPlugin1", "[" + quote(share + ",\"type\":\"sharefriends\"}") + "]");
        Looper2.runUntil(() -> answer("PhoneGapPlugin1", false, "WeChat is not installed").equals(shadowOf(web).getLastEvaluatedJavascript()));
        call(web, "PhoneGapPlugin", "PluginFunction", "PhoneGapPlugin2", "[" + quote(share + ",\"type\":\"sharefriendcircle\"}") + "]");
        Looper2.runUntil(() -> answer("PhoneGapPlugin2", false, "WeChat is not installed").equals(shadowOf(web).getLastEvaluatedJavascript()));

        shadowOf(web).setCanGoBack(true);
        call(web, "PhoneGapPlugin", "PluginFunction", "PhoneGapPlugin3", "[" + quote("{\"type\":\"historyback\"}") + "]");
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        web.loadUrl("file:///android_asset/www/index.html?activity=other");
        call(web, "PhoneGapPlugin", "PluginFunction", "PhoneGapPlugin4", "[" + quote("{\"type\":\"gotohomepage\"}") + "]");
        assertEquals(PAGE + "?activity=GgtVips", shadowOf(web).getLastLoadedUrl());
        assertEquals(answer("PhoneGapPlugin4", true, ""), shadowOf(web).getLastEvaluatedJavascript());

        call(web, "PhoneGapPlugin", "Other", "PhoneGapPlugin5", "[]");
        assertEquals(answer("PhoneGapPlugin5", false, "no......."), shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void sharePluginOpensTheShareSheet() throws Exception {
        Activity screen = open("MyCenterActivity_zmz");
        WebView web = webView(screen.getWindow().getDecorView());

        call(web, "SharePlugin", "PluginShareFunction", "SharePlugin1", "[\"Web page\",\"http://ly.shop.example/\"]");

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Web page http://ly.shop.example/", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(answer("SharePlugin1", true, ""), shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void picPluginAnswersThePickedPicture() throws Exception {
        Activity screen = open("MyCenterActivity_hbshy");
        WebView web = webView(screen.getWindow().getDecorView());

        call(web, "PicPlugin", "PluginPicFunction", "PicPlugin1", "[]");

        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Screens.idle(Duration.ofMillis(200));
        assertEquals(answer("PicPlugin1", true, "content://media/external/images/media/7"),
                shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void locationPluginAnswersTheFixOrNone() throws Exception {
        Activity screen = open("GgtVips");
        WebView web = webView(screen.getWindow().getDecorView());

        call(web, "LocationCDVPlugin", "PluginLocationFunction", "LocationCDVPlugin1", "[]");
        assertEquals(answer("LocationCDVPlugin1", false, "no location"), shadowOf(web).getLastEvaluatedJavascript());

        LocationClient.setTestLocation(new BDLocation("Zhejiang", "Hangzhou", "Xihu", "Zhejiang Hangzhou Xihu", 30.25, 120.15));
        call(web, "LocationCDVPlugin", "PluginLocationFunction", "LocationCDVPlugin2", "[]");
        assertEquals(answer("LocationCDVPlugin2", true, "{\"x\":120.15,\"y\":30.25}"), shadowOf(web).getLastEvaluatedJavascript());
    }

    /** IndexZMZ, started as MyCenterActivity, GgtVips and GgtBangzhu start it. */
    private static Activity open(String page) throws Exception {
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), IndexZMZ.class).putExtra("activity", page));
    }

    /** The page's cordova.exec, then the looper run on. */
    private static void call(WebView web, String service, String action, String id, String args) throws Exception {
        ((PluginManager) shadowOf(web).getJavascriptInterface("_cordovaNative")).exec(service, action, id, args);
        Screens.idle(Duration.ofMillis(500));
    }

    private static String answer(String id, boolean ok, String message) {
        return "cordova.callbackFromNative(" + quote(id) + "," + ok + "," + quote(message) + ")";
    }

    private static String quote(String text) {
        return org.json.JSONObject.quote(text);
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView web = webView(((ViewGroup) view).getChildAt(i));
                if (web != null) {
                    return web;
                }
            }
        }
        return null;
    }
}
