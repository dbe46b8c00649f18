/*
 * Handles the result of the dialog for deleting a saved connection. On result code 100 it removes
 * the entry from the shared device list. It then keeps the selected index pointing at the same
 * connection, or clears it, and writes the remaining list back into the stored JSON config. The
 * dialog is dismissed whatever the result code, while a cancel only refreshes the list view.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import java.util.List;

import renvinex.com.komfoventcloud.ConnectionListActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionDeleteCallback implements SettingsDialog.DialogListener {
    public final ConnectionListActivity activity;
    public final int position;
    public final SettingsDialog dialog;

    public ConnectionDeleteCallback(ConnectionListActivity activity, int position, SettingsDialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onResult(DialogParams result) {
        if (result.resultCode == 100) {
            // Removal is skipped when position is past the end of the list, but the selection and
            // config steps below still run.
            if (activity.appState.devices.size() > position) {
                activity.appState.devices.remove(position);
            }

            // Deleting the selected connection clears the selection to -1, hides the back button
            // and saves the user list with no selection.
            if (position == activity.appState.selected) {
                activity.backButton.setVisibility(View.GONE);
                activity.appState.selected = -1;
                CloudUtility.saveUsers(activity.context, activity.appState.getDevices(), -1);
            } else if (position < activity.appState.selected) {
                activity.appState.selected--;
            }

            // rewrite the stored config with the remaining connections
            Context context = activity.context;
            List<ConnectionData> list = activity.appState.getDevices();
            // The config is rebuilt from the current stored JSON, so keys other than user_data and
            // selected are kept, while user_data is replaced wholesale by the remaining
            // connections.
            String json = CloudUtility.appState.getConfig();
            try {
                JSONObject config = new JSONObject(json);
                JSONArray array = new JSONArray();
                for (int i = 0; i < list.size(); i++) {
                    JSONObject item = new JSONObject();
                    item.put("name", list.get(i).name);
                    item.put("id", list.get(i).id);
                    item.put("password", list.get(i).password);
                    item.put("internal_ip", list.get(i).internalIp);
                    item.put("internal_port", list.get(i).internalPort);
                    array.put(i, item);
                }
                config.remove("user_data");
                config.put("user_data", array);
                config.put("selected", activity.appState.selected);
                String updated = config.toString();
                CloudUtility.appState.configJson = updated;
                CloudUtility.saveConfig(context, updated);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs for every result code, not only 100.
        dialog.dismissDialog();
    }

    @Override
    public void onCancel() {
        activity.listAdapter.notifyDataSetChanged();
    }
}
