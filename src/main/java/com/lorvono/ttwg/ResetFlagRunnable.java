/*
 * When run, sets the held MainActivity's exitPending flag back to false.
 */
package com.lorvono.ttwg;

class ResetFlagRunnable implements Runnable {

    final MainActivity activity;

    ResetFlagRunnable(MainActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
