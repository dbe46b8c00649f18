package app.ui;

import renvinex.com.komfoventcloud.ParameterListActivity;

public class DismissDialogTask implements Runnable {
    public final ParameterListActivity.ParameterListHost listener;

    public DismissDialogTask(ParameterListActivity.ParameterListHost listener){
        this.listener=listener;
    }

    @Override
    public void run() {
        listener.activity.progressDialog.dismiss();
    }
}
