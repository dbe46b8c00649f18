package app.ui;

import renvinex.com.komfoventcloud.ParameterListActivity;

public class DismissDialogTask implements Runnable {
    public final ParameterListActivity.ProgressListener listener;

    public DismissDialogTask(ParameterListActivity.ProgressListener listener){
        this.listener=listener;
    }

    @Override
    public void run() {
        listener.activity.progressDialog.dismiss();
    }
}
