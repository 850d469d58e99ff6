// Stand-in for the Cordova host's CordovaPlugin: the base of the app's plugins. The host calls
// execute with the action name, its arguments and a CallbackContext for the answer.
package org.apache.cordova.api;

import org.json.JSONArray;
import org.json.JSONException;

public class CordovaPlugin {

    /**
     * Returns whether the action was handled; this base handles none.
     */
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        return false;
    }
}
