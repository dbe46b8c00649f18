package app.ui;

import renvinex.com.komfoventcloud.ConnectionListActivity;

public class ConnectionResultCallback implements SettingsDialog.DialogListener {
    public final ConnectionListActivity activity;
    public final SettingsDialog listener;

    public ConnectionResultCallback(ConnectionListActivity activity, SettingsDialog listener) {
        this.activity=activity;
        this.listener=listener;
    }

    @Override
    public void onResult(DialogParams r) {
        if(r.resultCode==100)
        {
            ConnectionListActivity.addDevice(activity,r);
        }
        else
        {
            listener.dismissDialog();
        }
    }

    @Override
    public void onCancel() {

    }
}
