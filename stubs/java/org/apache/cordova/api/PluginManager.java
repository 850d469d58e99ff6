// Stand-in for the Cordova host's PluginManager: the plugins the app declares in res/xml/config.xml
// (<plugin name="Service" value="class"/>) and the page's calls to them. The page's cordova.exec
// (assets/www/cordova.js) reaches exec, open to the page as _cordovaNative: it makes the named plugin
// when first called and calls its execute with the action, the arguments and a CallbackContext for the
// answer. A call that the plugin takes on without answering waits until the activity that hosts the
// page answers it (takeWaiting).
package org.apache.cordova.api;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

public class PluginManager {
    private final WebView webView;
    private final Map<String, String> classes = new HashMap<String, String>();
    private final Map<String, CordovaPlugin> plugins = new HashMap<String, CordovaPlugin>();
    private final Map<String, CallbackContext> waiting = new HashMap<String, CallbackContext>();

    public PluginManager(Context context, WebView webView) {
        this.webView = webView;
        XmlResourceParser xml = context.getResources().getXml(
                context.getResources().getIdentifier("config", "xml", context.getPackageName()));
        try {
            for (int event = xml.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlResourceParser.START_TAG && "plugin".equals(xml.getName())) {
                    classes.put(xml.getAttributeValue(null, "name"), xml.getAttributeValue(null, "value"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("res/xml/config.xml", e);
        } finally {
            xml.close();
        }
    }

    @JavascriptInterface
    public void exec(String service, String action, String callbackId, String arguments) {
        CallbackContext callbackContext = new CallbackContext(callbackId, webView);
        CordovaPlugin plugin = plugin(service);
        if (plugin == null) {
            callbackContext.error("Class not found");
            return;
        }
        synchronized (waiting) {
            waiting.put(action, callbackContext);
        }
        try {
            if (!plugin.execute(action, new JSONArray(arguments), callbackContext)) {
                callbackContext.error("Invalid action");
            }
        } catch (JSONException e) {
            callbackContext.error("JSON error");
        }
        if (callbackContext.isFinished()) {
            synchronized (waiting) {
                if (waiting.get(action) == callbackContext) {
                    waiting.remove(action);
                }
            }
        }
    }

    /**
     * The call of this action that a plugin took on without answering, taken off the waiting list;
     * null when there is none.
     */
    public CallbackContext takeWaiting(String action) {
        synchronized (waiting) {
            return waiting.remove(action);
        }
    }

    private synchronized CordovaPlugin plugin(String service) {
        CordovaPlugin plugin = plugins.get(service);
        if (plugin == null && classes.containsKey(service)) {
            try {
                plugin = (CordovaPlugin) Class.forName(classes.get(service)).newInstance();
            } catch (Exception e) {
                return null;
            }
            plugins.put(service, plugin);
        }
        return plugin;
    }
}
