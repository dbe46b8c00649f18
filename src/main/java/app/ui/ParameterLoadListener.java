/*
 * Handles the reply to a parameter read. On success it puts one parsed value into a fresh AhuData,
 * merges it through the adapter's manager, refreshes the list screen and posts a DismissDialogTask
 * to the UI thread. On failure it closes the progress dialog, shows the message, and does the same
 * refresh and posted dismissal.
 */
package app.ui;

import app.https.CloudClient;
import renvinex.com.komfoventcloud.ParameterListActivity;

/**
 * Receives the cloud client's answer to a parameter read and refreshes the parameter list.
 */
public class ParameterLoadListener implements CloudClient.DataCallback {

    public final ValueListAdapter adapter;
    public final String[] parameterIds;

    public ParameterLoadListener(ValueListAdapter adapter, String[] parameterIds) {
        this.adapter = adapter;
        this.parameterIds = parameterIds;
    }

    @Override
    public void onDataReceived(String message) {
        AhuData deviceData = new AhuData() ;
        // Only roomHumidity is filled; every other field of the merged object keeps its AhuData
        // default.
        deviceData.roomHumidity = Integer.valueOf(CloudUtility.extractResponseData(message, 10, this.parameterIds));
        this.adapter.manager.mergeSettings(deviceData);

        ParameterListActivity.ParameterListHost host = adapter.host;
        ParameterListActivity.refreshView(host.activity);
        host.activity.runOnUiThread(new DismissDialogTask(host));
    }

    @Override
    public void onException(String message) {
        // On failure the dialog is dismissed directly here, and the posted DismissDialogTask runs
        // afterwards as well.
        this.adapter.progressDialog.dismiss();

        ParameterListActivity.ParameterListHost host = adapter.host;
        ParameterListActivity.showMessage(host.activity, message);
        ParameterListActivity.refreshView(host.activity);
        host.activity.runOnUiThread(new DismissDialogTask(host));
    }
}
