package app.ui;

import renvinex.com.komfoventcloud.SplashScreenActivity;

// "Continue" on the service notice: the start goes on to the login
public class ContinueTask implements Runnable {
    public final SplashScreenActivity activity;

    public ContinueTask(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashScreenActivity.postInitialStatus(activity);
    }
}
