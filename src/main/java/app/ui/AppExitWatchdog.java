/*
 * Watches for the app staying in the background and shuts it down once a fixed time has passed.
 * run() blocks its caller for up to ten minutes, so it cannot run on the UI thread. Each second it
 * checks activity.appState.inForeground. If the deadline passes first, it finishes the task and
 * kills the process.
 */
package app.ui;

import android.util.Log;

import renvinex.com.komfoventcloud.ConnectionListActivity;

public class AppExitWatchdog implements Runnable {
    private final ConnectionListActivity activity;
    private final long startTime;

    public AppExitWatchdog(ConnectionListActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    // Closes the app ten minutes after startTime unless the app comes back to the front meanwhile.
    @Override
    public void run() {
        // 10 * 60 * 1000 = 600000 ms, computed in int and widened when added to the long
        // startTime. The deadline is tested before each sleep, so the loop ends at most about one
        // second late.
        while (startTime + 10 * 60 * 1000 > System.currentTimeMillis()) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (activity.appState.inForeground) break;
        }
        // Tested again because the loop also ends on timeout, and the app must still be in the
        // background for the shutdown to run.
        if (!activity.appState.inForeground) {
            if (activity.appState.debugLogging) {
                Log.d("ConnectionListActivity", "run: --------------------------------------------");
                Log.d("ConnectionListActivity", "run:  DESTROYED APP");
                Log.d("ConnectionListActivity", "run: --------------------------------------------");
            }
            activity.finishAndRemoveTask();
            // finishAndRemoveTask alone would leave the process alive, so it is then killed
            // outright.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
