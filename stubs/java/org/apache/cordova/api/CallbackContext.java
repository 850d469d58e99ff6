// Stand-in for the Cordova host's CallbackContext: the answer to one call of the page. success or
// error hands the result to the page's callbacks (cordova.callbackFromNative in assets/www/cordova.js),
// once; a call answered already stays as it was answered.
package org.apache.cordova.api;

import android.webkit.WebView;

import org.json.JSONObject;

public class CallbackContext {
    private final String callbackId;
    private final WebView webView;
    private boolean finished;

    public CallbackContext(String callbackId, WebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    public void success(String message) {
        send(true, message);
    }

    public void error(String message) {
        send(false, message);
    }

    public synchronized boolean isFinished() {
        return finished;
    }

    private void send(boolean success, String message) {
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
        }
        final String script = "cordova.callbackFromNative(" + JSONObject.quote(callbackId) + "," + success + ","
                + JSONObject.quote(message) + ")";
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }
}
