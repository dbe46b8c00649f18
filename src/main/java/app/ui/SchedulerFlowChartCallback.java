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
    public final List devices;
    public final ConnectionHelper refresher;

    /**
     * Creates new callback for flowchart.
     *
     * @param activity  Flow chart.
     * @param devices   Devices list.
     * @param refresher Refresher.
     */
    public SchedulerFlowChartCallback(SchedulerFlowChartActivity activity, List devices, ConnectionHelper refresher) {
        this.activity = activity;
        this.devices = devices;
        this.refresher = refresher;
    }


    @Override
    public void onDataReceived(String data) {
        if (SettingsUtil.isResponseOk(data)) {
            String update = SettingsUtil.extractResponseData(data, 10, new String[] { (String)devices.get(0) });
            activity.schedule.id = Integer.valueOf(update);
            refresher.refresh();
            activity.finish();
        } else {
            Log.e("SchedulerFlowChartActivity", "onDataReceived: " + data);
            activity.runOnUiThread(new FlowChartToastTask(activity, activity.cloud.getErrorMessage(activity.context)));
            // On ERR:3, go back to registration.
            if (activity.cloud.getErrorMessage(activity.context).split(" ")[0].matches("ERR:3")) {
                SettingsUtil.backToRegistration(activity.getBaseContext());
            }
        }
    }

    @Override
    public void onError(String errorMsg) {
        activity.progressDialog.dismiss();
        if (errorMsg.contains("Failed to connect")) {
            SchedulerFlowChartActivity.showMessage(activity, activity.getResources().getString(R.string.TXT_CONNECTION_FAIL));
            SettingsUtil.backToRegistration(activity.getBaseContext());
        } else if (errorMsg.contains("timeout")) {
            SchedulerFlowChartActivity.showMessage(activity, activity.getResources().getString(R.string.TXT_TIMEOUT_TRY_AGAIN));
        } else {
            SchedulerFlowChartActivity.showMessage(activity, errorMsg);
        }
    }
}
