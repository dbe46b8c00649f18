/*
 * Routes the settings dialog's result: a result code of 100 hands the entered parameters to the
 * connection list activity to add a device, and any other code closes the dialog.
 */
package app.ui;

import renvinex.com.komfoventcloud.ConnectionListActivity;

public class ConnectionResultCallback implements SettingsDialog.DialogListener {
    public final ConnectionListActivity activity;
    public final SettingsDialog dialog;

    public ConnectionResultCallback(ConnectionListActivity activity, SettingsDialog dialog) {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onResult(DialogParams result) {
        if(result.resultCode==100)
        {
            ConnectionListActivity.addDevice(activity,result);
        }
        else
        {
            dialog.dismissDialog();
        }
    }

    /**
     * Cancelling takes no action here.
     */
    @Override
    public void onCancel() {

    }
}
