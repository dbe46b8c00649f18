/*
 * Applies an edited connection. On result code 100 it copies name, id, internal IP and password
 * into the entry at position, saves the user list with that position as the selection, and re-runs
 * the login check with the new id and password.
 */
package app.ui;

import renvinex.com.komfoventcloud.ConnectionListActivity;

public class ConnectionUpdateCallback implements SettingsDialog.DialogListener {
    public final ConnectionListActivity activity;
    public final int position;
    public final SettingsDialog dialog;

    public ConnectionUpdateCallback(ConnectionListActivity activity, int position, SettingsDialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onResult(DialogParams result) {
        if (result.resultCode == 100) {
            activity.devices.get(position).name = result.connection.name;
            activity.devices.get(position).id = result.connection.id;
            activity.devices.get(position).internalIp = result.connection.internalIp;
            activity.devices.get(position).password = result.connection.password;

            // The internal port is not copied above, so the entry keeps its existing internalPort.
            CloudUtility.saveUsers(activity.context, activity.devices, position);
            activity.verifyLogin(
                    activity.devices.get(position).id,
                    activity.devices.get(position).password);
        }
        // The dialog is dismissed for every result code, and cancel does nothing.
        dialog.dismissDialog();
    }

    @Override
    public void onCancel() {
    }
}
