/*
 * Closes the progress dialog of the parameter list activity reached through the given host,
 * packaged as a Runnable.
 */
package app.ui;

import renvinex.com.komfoventcloud.ParameterListActivity;

public class DismissDialogTask implements Runnable {
    public final ParameterListActivity.ParameterListHost host;

    public DismissDialogTask(ParameterListActivity.ParameterListHost host){
        this.host=host;
    }

    @Override
    public void run() {
        host.activity.progressDialog.dismiss();
    }
}
