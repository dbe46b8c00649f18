/*
 * Wraps showing the host activity's progress dialog in a Runnable, so another component can run it
 * later.
 */
package app.ui;

import renvinex.com.komfoventcloud.ParameterListActivity;

public class DialogShowRunnable implements Runnable {
    private final ParameterListActivity.ParameterListHost owner;

    public DialogShowRunnable(ParameterListActivity.ParameterListHost owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The activity and dialog are read when run, not at construction, so both must be set by
        // then.
        owner.activity.progressDialog.show();
    }
}
