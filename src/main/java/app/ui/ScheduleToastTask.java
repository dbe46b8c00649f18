/*
 * Shows a message as a long toast with the scheduler editor's context; the editor callback posts
 * it through runOnUiThread so the toast is created on the UI thread.
 */
package app.ui;

import android.widget.Toast;

import renvinex.com.komfoventcloud.SchedulerEditorActivity;

public class ScheduleToastTask implements Runnable {
        public final SchedulerEditorActivity activity;
        public final String message;

        public ScheduleToastTask(SchedulerEditorActivity activity, String message) {
            this.activity = activity;
            this.message = message;
        }

        @Override
        public void run() {
            Toast.makeText(activity.context, message, Toast.LENGTH_LONG).show();
        }
    }
