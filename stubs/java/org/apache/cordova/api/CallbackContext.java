// Stand-in for the Cordova host's CallbackContext: records the answer a plugin gives (success or
// error and its message) so that the host can read it.
package org.apache.cordova.api;

public class CallbackContext {
    private boolean finished;
    private boolean success;
    private String message;

    public void success(String message) {
        finish(true, message);
    }

    public void error(String message) {
        finish(false, message);
    }

    public synchronized boolean isFinished() {
        return finished;
    }

    public synchronized boolean isSuccess() {
        return success;
    }

    public synchronized String getMessage() {
        return message;
    }

    private synchronized void finish(boolean success, String message) {
        this.finished = true;
        this.success = success;
        this.message = message;
    }
}
