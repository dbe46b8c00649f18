/*
 * Refreshes whichever list the parameter list activity shows. Menu 221 notifies the device list
 * adapter directly. Any other menu rebuilds its items first, and its adapter is notified only if
 * generateItemsList returns true.
 */
package app.ui;

import android.widget.BaseAdapter;

import renvinex.com.komfoventcloud.ParameterListActivity;

public class ParameterListRefreshRunnable implements Runnable {
    private final ParameterListActivity activity;

    public ParameterListRefreshRunnable(ParameterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BaseAdapter adapter;
        if (activity.menuId == 221) {
            adapter = activity.deviceListAdapter;
        } else if (activity.generateItemsList(activity.menuId)) {
            adapter = activity.adapter;
        } else return;
        adapter.notifyDataSetChanged();
    }
}
