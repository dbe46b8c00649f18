/*
 * Handles the reply to a scheduler request made from a SchedulerEditorActivity. On a good response
 * it parses the schedule named for the activity's scheduler type, rebuilds the activity's item
 * list for the selected tab and refreshes the screen on the UI thread. On an error response or an
 * exception it shows a message, and for some failures it returns to registration. All the state it
 * reads and changes lives on the activity it holds.
 */
package app.ui;

import android.util.Log;

import app.https.CloudClient;
import renvinex.com.komfoventcloud.R;
import renvinex.com.komfoventcloud.SchedulerEditorActivity;

public class SchedulerDataCallback implements CloudClient.DataCallback {
    public final SchedulerEditorActivity activity;

    public SchedulerDataCallback(SchedulerEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataReceived(String result){
        Log.i("SchedulerEditorActivity", "onDataReceived: Received :" + result);
        // The dialog is dismissed before the response is checked, so both the success path and the
        // error path leave no spinner showing.
        activity.progressDialog.dismiss();
        if (CloudUtility.isResponseOk(result))
        {
            // Scheduler types 0 to 3 each map to one schedule name; any other type skips parsing
            // but still rebuilds the items below.
            if (activity.schedulerType == 0) {
                CloudUtility.parseSchedules(result, new String[]{"home"});
            }
            else if (activity.schedulerType == 1) {
                CloudUtility.parseSchedules(result, new String[]{"work"});
            }
            else if (activity.schedulerType == 2) {
                CloudUtility.parseSchedules(result, new String[]{"office"});
            }
            else if (activity.schedulerType == 3) {
                CloudUtility.parseSchedules(result, new String[]{"custom"});
            }

            // The same list instance is refilled rather than replaced, so anything holding a
            // reference to it sees the new items.
            activity.items.clear();
            activity.items.addAll(activity.buildItems(activity.selectedTab));
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SchedulerEditorActivity.refreshAfterUpdate(activity, "");
                }
            });

        }
        else
        {
            activity.runOnUiThread(new ScheduleToastTask(activity, activity.appState.getErrorMessage(activity.context)));
            // The error code is the first space-separated word of the stored message; for example,
            // "ERR:3 something" gives "ERR:3".
            String errorCode = activity.appState.getErrorMessage(activity.context).split(" ")[0];
            // Only an ERR:3 code or a "Failed to connect" result reaches backToRegistration below;
            // every other error stops after the toast.
            if (errorCode.matches("ERR:3"))
            {
                // go straight back to registration
            }
            else if (result.contains("Failed to connect"))
            {
                String errorMessage = activity.getResources().getString(R.string.TXT_CONNECTION_FAIL);
                activity.runOnUiThread(new ScheduleToastTask(activity, errorMessage));
            }
            else return;

            CloudUtility.backToRegistration(activity.getBaseContext());
        }
    }

    @Override
    public void onException(String result){
        Log.i("SchedulerEditorActivity", "onDataReceived: Received :" + result);
        activity.progressDialog.dismiss();
        // A connection failure shows the message and returns to registration, a timeout only asks
        // the user to try again, and any other text is shown as it is.
        if (result.contains("Failed to connect")) {
            SchedulerEditorActivity.showMessage(activity, activity.getResources().getString(R.string.TXT_CONNECTION_FAIL));
            CloudUtility.backToRegistration(activity.getBaseContext());

        }
        else if (result.contains("timeout")) {
            SchedulerEditorActivity.showMessage(activity, activity.getResources().getString(R.string.TXT_TIMEOUT_TRY_AGAIN));
        }
        else SchedulerEditorActivity.showMessage(activity, result);
    }
}
