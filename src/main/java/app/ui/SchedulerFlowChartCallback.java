/*
 * Handles the cloud reply after the flow-chart screen writes a schedule setting. On success it
 * reads back the value for the first key, stores it as the active schedule, closes the dialog and
 * finishes the activity. On failure it dismisses progress, toasts the stored error and, on ERR:3,
 * returns to registration.
 */
package app.ui;

import android.util.Log;

import java.util.List;

import app.https.CloudClient;
import renvinex.com.komfoventcloud.R;
import renvinex.com.komfoventcloud.SchedulerFlowChartActivity;

/**
 * Callback for flowchart.
 */
public class SchedulerFlowChartCallback implements CloudClient.DataCallback {
    public final SchedulerFlowChartActivity activity;
    /**
     * Only the first element is read, so the list must hold at least one key.
     */
    public final List<String> keys;
    public final SettingsDialog dialog;

    /**
     * Creates new callback for flowchart.
     *
     * @param activity  Flow chart.
     * @param keys      The written key.
     * @param dialog    The dialog to close.
     */
    public SchedulerFlowChartCallback(SchedulerFlowChartActivity activity, List<String> keys, SettingsDialog dialog) {
        this.activity = activity;
        this.keys = keys;
        this.dialog = dialog;
    }


    @Override
    public void onDataReceived(String data) {
        if (CloudUtility.isResponseOk(data)) {
            // The extracted value must be a decimal integer, because Integer.valueOf throws
            // NumberFormatException otherwise; dialog must also be non-null on this path.
            String operationMode = CloudUtility.extractResponseData(data, 10, new String[] { keys.get(0) });
            activity.settingsStore.activeSchedule = Integer.valueOf(operationMode);
            dialog.dismissDialog();
            activity.finish();
        } else {
            activity.progressDialog.dismiss();
            Log.e("SchedulerFlowChartActivity", "onDataReceived: " + data);
            activity.runOnUiThread(new FlowChartToastTask(activity, activity.appState.getErrorMessage(activity.context)));
            // On ERR:3, go back to registration.
            if (activity.appState.getErrorMessage(activity.context).split(" ")[0].matches("ERR:3")) {
                CloudUtility.backToRegistration(activity.getBaseContext());
            }
        }
    }

    @Override
    public void onException(String errorMsg) {
        // Connection failures return to registration, timeouts ask the user to retry, and any
        // other text is shown as given.
        activity.progressDialog.dismiss();
        if (errorMsg.contains("Failed to connect")) {
            SchedulerFlowChartActivity.showMessage(activity, activity.getResources().getString(R.string.TXT_CONNECTION_FAIL));
            CloudUtility.backToRegistration(activity.getBaseContext());
        } else if (errorMsg.contains("timeout")) {
            SchedulerFlowChartActivity.showMessage(activity, activity.getResources().getString(R.string.TXT_TIMEOUT_TRY_AGAIN));
        } else {
            SchedulerFlowChartActivity.showMessage(activity, errorMsg);
        }
    }
}
