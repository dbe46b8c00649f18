/*
 * Shows the given message as a long toast, using the parameter list activity's context, whenever
 * the runnable is run, for example after being posted to the UI thread.
 */
package app.ui;

import android.widget.Toast;

import renvinex.com.komfoventcloud.ParameterListActivity;

public class MessageDisplayRunnable implements Runnable {
    private final ParameterListActivity activity;
    private final String message;

    public MessageDisplayRunnable(ParameterListActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity.context, message, Toast.LENGTH_LONG).show();
    }
}
