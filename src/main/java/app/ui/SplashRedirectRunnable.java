/*
 * Picks the splash screen's next step and schedules it three seconds later. With at least one
 * saved device and a selected index other than -1, it shows a connecting message with the
 * connection name and queues the login task. Otherwise it queues the no-data task.
 */
package app.ui;

import android.os.Handler;

import renvinex.com.komfoventcloud.R;
import renvinex.com.komfoventcloud.SplashScreenActivity;

public class SplashRedirectRunnable implements Runnable {
    private final SplashScreenActivity activity;

    public SplashRedirectRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // new Handler() binds to the calling thread's Looper, so run must be called on a thread
        // that has one, such as the main thread.
        Handler handler = new Handler();
        Runnable next;
        if (activity.appState.getDevices().size() > 0 && activity.selectedIndex != -1) {
            activity.statusText.setText(activity.getResources().getString(R.string.TXT_CONNECTING_TO) + " " + activity.connectionData.name);
            next = activity.loginTask;
        } else {
            next = activity.noDataTask;
        }
        handler.postDelayed(next, 3000);
    }
}
