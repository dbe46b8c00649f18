/*
 * Handles the cloud reply to a schedule change made in the scheduler editor. On success it parses
 * schedules for the editor's scheduler type, rebuilds the item list, and then on the UI thread
 * closes the dialog and refreshes the editor. On failure it toasts the stored error, and ERR:3 or
 * a connection failure returns the user to registration.
 */
package app.ui;

import android.util.Log;

import app.https.CloudClient;
import renvinex.com.komfoventcloud.R;
import renvinex.com.komfoventcloud.SchedulerEditorActivity;

/**
 * Callback for scheduler.
 */
public class SchedulerEditorCallback implements CloudClient.DataCallback {
    public final SchedulerEditorActivity activity;
    public final SettingsDialog dialog;
    public final String action;
    public final String key;

    public SchedulerEditorCallback(SchedulerEditorActivity activity, SettingsDialog dialog, String action, String key) {
        this.activity = activity;
        this.dialog = dialog;
        this.action = action;
        this.key = key;
    }

    @Override
    public void onDataReceived(String data) {
        Log.d("SchedulerEditorActivity", "onDataReceived: " + data);
        activity.progressDialog.dismiss();
        if (CloudUtility.isResponseOk(data)) {

            // Types 0 to 3 select the home, work, office or custom key; any other type skips
            // parsing, but the item list is still rebuilt.
            if (activity.schedulerType == 0) {
                CloudUtility.parseSchedules(data, new String[] { "home" });
            } else if (activity.schedulerType == 1) {
                CloudUtility.parseSchedules(data, new String[] { "work" });
            } else if (activity.schedulerType == 2) {
                CloudUtility.parseSchedules(data, new String[] { "office" });
            } else if (activity.schedulerType == 3) {
                CloudUtility.parseSchedules(data, new String[] { "custom" });
            }

            // Clearing and refilling keeps the same list object in activity.items rather than
            // assigning a new one.
            activity.items.clear();
            activity.items.addAll(activity.buildItems(activity.selectedTab));

            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (dialog != null) {
                        dialog.dismissDialog();
                    }
                    // Inform about changes state.
                    if (action.matches("delete")) {
                        SchedulerEditorActivity.refreshAfterUpdate(activity, "");
                    } else {
                        SchedulerEditorActivity.refreshAfterUpdate(activity, key);
                    }
                }
            });
        } else {
            activity.runOnUiThread(new ScheduleToastTask(activity, activity.appState.getErrorMessage(activity.context)));
            // On ERR:3, go back to registration.
            if (activity.appState.getErrorMessage(activity.context).split(" ")[0].matches("ERR:3")) {
                CloudUtility.backToRegistration(activity.getBaseContext());
            }
        }
    }

    @Override
    public void onException(String errorMsg) {
        activity.progressDialog.dismiss();

        // Matches by substring on the exception text; only connection failures return to
        // registration, while a timeout just asks the user to retry.
        if (errorMsg.contains("Failed to connect")) {
            SchedulerEditorActivity.showMessage(activity, activity.getResources().getString(R.string.TXT_CONNECTION_FAIL));
            CloudUtility.backToRegistration(activity.getBaseContext());
        } else if (errorMsg.contains("timeout")) {
            SchedulerEditorActivity.showMessage(activity, activity.getResources().getString(R.string.TXT_TIMEOUT_TRY_AGAIN));
        } else {
            SchedulerEditorActivity.showMessage(activity, errorMsg);
        }
    }
}
