/*
 * Shows a message as a long toast with the flow-chart activity's context; as a Runnable it can be
 * posted through runOnUiThread, as the flow-chart callback does.
 */
package app.ui;

import android.widget.Toast;

import renvinex.com.komfoventcloud.SchedulerFlowChartActivity;

public class FlowChartToastTask implements Runnable {
        public final SchedulerFlowChartActivity activity;
        public final String message;

        public FlowChartToastTask(SchedulerFlowChartActivity activity, String message) {
            this.activity = activity;
            this.message = message;
        }

        @Override
        public void run() {
            Toast.makeText(activity.context, message, Toast.LENGTH_LONG).show();
        }
    }
