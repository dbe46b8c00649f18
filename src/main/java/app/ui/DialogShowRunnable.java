package app.ui;

import renvinex.com.komfoventcloud.ParameterListActivity;

public class DialogShowRunnable implements Runnable {
    private final ParameterListActivity.DataLoader owner;

    public DialogShowRunnable(ParameterListActivity.DataLoader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.progressDialog.show();
    }
}
