/*
 * Reacts to results of type 14: code 100 adds the reported device, and an index from 1 to 252
 * starts searchDevices again at index + 1. A chain therefore stops once index 253 reports back.
 * Cancel only logs, and only when debug logging is on.
 */
package app.ui;

import android.util.Log;

import renvinex.com.komfoventcloud.ConnectionListActivity;

public class ConnectionSyncCallback implements SettingsDialog.DialogListener {
    public final ConnectionListActivity activity;

    public ConnectionSyncCallback(ConnectionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(DialogParams result) {
        if (result.type == 14) {
            if (result.resultCode == 100) {
                ConnectionListActivity.addDevice(activity, result);
            }
            if ((result.index > 0) && (result.index < 253)) {
                ConnectionListActivity.searchDevices(activity, result.index + 1);
            }
        }
    }

    @Override
    public void onCancel() {
        if (activity.appState.debugLogging) {
            Log.d("ConnectionListActivity", "fireDialogClosed: Closed !");
        }
    }
}
