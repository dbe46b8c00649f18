package app.ui;

import app.https.CloudClient;
import renvinex.com.komfoventcloud.ParameterListActivity;

/**
 * Receives the cloud client's answer to a parameter read and refreshes the parameter list.
 */
public class ParameterLoadListener implements CloudClient.DataCallback {

    public final ValueListAdapter parentTask;
    public final String[] parameterIds;

    public ParameterLoadListener(ValueListAdapter parentTask, String[] parameterIds) {
        this.parentTask = parentTask;
        this.parameterIds = parameterIds;
    }

    @Override
    public void onDataReceived(String message) {
        AhuData deviceData = new AhuData() ;
        deviceData.roomHumidity = Integer.valueOf(CloudUtility.extractResponseData(message, 10, this.parameterIds));
        this.parentTask.manager.mergeSettings(deviceData);

        ParameterListActivity.ParameterListHost activity = (ParameterListActivity.ParameterListHost) parentTask.host;
        ParameterListActivity.refreshView(activity.activity);
        activity.activity.runOnUiThread(new DismissDialogTask(activity));
    }

    @Override
    public void onException(String message) {
        this.parentTask.gauge.dismiss();

        ParameterListActivity.ParameterListHost activity = (ParameterListActivity.ParameterListHost) parentTask.host;
        ParameterListActivity.showMessage(activity.activity, message);
        ParameterListActivity.refreshView(activity.activity);
        activity.activity.runOnUiThread(new DismissDialogTask(activity));
    }
}
