/*
 * Runnable that shows its stored message as a long toast with the activity's context each time it
 * runs, letting a caller queue the toast instead of showing it at once.
 */
package app.ui;

import android.widget.Toast;

import renvinex.com.komfoventcloud.MenuActivity;

public class ShowToastTask implements Runnable {
    public final MenuActivity activity;
    public final String message;

    public ShowToastTask(MenuActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity.context, message, Toast.LENGTH_LONG).show();
    }
}
