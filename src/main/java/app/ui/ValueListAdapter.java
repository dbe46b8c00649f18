/*
 * Builds the rows of a parameter list from DefaultValues entries. Each row shows the entry title
 * and a value string taken from floatValue, then intValue, then textValue, with a unit suffix. Two
 * rows also get a switch: time/date sync, driven by appState.daytimeSync, and indoor humidity,
 * shown only when menuId is 227. The adapter is the listener for both switches. onClick either
 * posts a new roomhumidity value through CloudClient or flips daytimeSync and sends it with
 * CloudUtility.updateUser. The shared GlobalVariables and SettingsManager instances supply that
 * state.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;

import app.https.CloudClient;
import app.dialog.LoadingDialog;
import renvinex.com.komfoventcloud.ParameterListActivity;
import renvinex.com.komfoventcloud.R;

public class ValueListAdapter extends BaseAdapter implements View.OnClickListener {

    public ParameterListActivity.ParameterListHost host;
    public Context context;
    public ArrayList<DefaultValues> items;
    public GlobalVariables appState = GlobalVariables.getInstance();
    public SettingsManager manager = SettingsManager.getInstance();
    public Resources resources;
    /**
     * Holds the value text of the row built most recently; each getView call overwrites it.
     */
    public String displayText;
    /**
     * Set from the first extra constructor argument; only the value 227 changes behaviour, by
     * showing the humidity switch.
     */
    public int menuId = -1;
    public final LoadingDialog progressDialog;

    public ValueListAdapter(Activity host, Context context,
            ArrayList<DefaultValues> entries, int... ids) {

        this.context = context;
        this.items = entries;
        this.resources = context.getResources();
        // The constructor reads ids[0], so callers must pass at least one id, or an
        // ArrayIndexOutOfBoundsException is thrown.
        this.menuId = ids[0];
        this.progressDialog = new LoadingDialog(context);

    }

    @Override
    public int getCount() { return items.size(); }

    @Override
    public Object getItem(int pos) { return items.get(pos); }

    /**
     * The id is just the position, so ids change when items are added or removed.
     */
    @Override
    public long getItemId(int pos) { return pos; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so every visibility, checked state and colour set
        // below must be set on each call to avoid leftovers from another row.
        View view = convertView == null
                ? LayoutInflater.from(context)
                        .inflate(R.layout.double_value_list_item, parent, false)
                : convertView;

        DefaultValues entry = items.get(position);
        TextView label = view.findViewById(R.id.tv_item_text);
        TextView value = view.findViewById(R.id.tv_item_value);
        Switch toggle = view.findViewById(R.id.sbtn_synch);
        ImageView badge = view.findViewById(R.id.iv_reddot_d_menu);
        String display = "";

        // A scale of -6666.6 means "not set": fall back to the raw value, then to the text
        if (entry.unit.matches(resources.getString(R.string.UNITS_PERCENT))) {
            if (entry.floatValue != -6666.6F) {
                display = entry.floatValue + "" + resources.getString(R.string.UNITS_PERCENT);
            } else if (entry.intValue != -66666.0
                    && entry.intValue != 32768.0) {
                display = entry.intValue + "" + resources.getString(R.string.UNITS_PERCENT);
            } else if (entry.textValue.matches("none")) {
                display = "-- " + resources.getString(R.string.UNITS_PERCENT);
            } else {
                display = entry.textValue + "" + resources.getString(R.string.UNITS_PERCENT);
            }
        } else if (entry.unit.matches(resources.getString(R.string.UNITS_C))) {
            if (entry.floatValue != -6666.6F) {
                display = entry.floatValue + "" + resources.getString(R.string.UNITS_C);
            } else if (entry.intValue != -66666.0
                    && entry.intValue != 32768.0) {
                display = entry.intValue + "" + resources.getString(R.string.UNITS_C);
            } else if (entry.textValue.matches("none")) {
                display = "-- " + resources.getString(R.string.UNITS_C);
            } else {
                display = entry.textValue + "" + resources.getString(R.string.UNITS_C);
            }
        } else if (entry.unit.matches(resources.getString(R.string.UNITS_M3H))) {
            if (entry.floatValue != -6666.6F) {
                display = entry.floatValue + "" + resources.getString(R.string.UNITS_M3H);
            } else if (entry.intValue != -66666.0
                    && entry.intValue != 32768.0) {
                display = entry.intValue + "" + resources.getString(R.string.UNITS_M3H);
            } else if (entry.textValue.matches("none")) {
                display = "-- " + resources.getString(R.string.UNITS_M3H);
            } else {
                display = entry.textValue + "" + resources.getString(R.string.UNITS_M3H);
            }
        } else if (entry.unit.matches(resources.getString(R.string.UNITS_PA))) {
            if (entry.floatValue != -6666.6F) {
                display = entry.floatValue + "" + resources.getString(R.string.UNITS_PA);
            } else if (entry.intValue != -66666.0
                    && entry.intValue != 32768.0) {
                display = entry.intValue + "" + resources.getString(R.string.UNITS_PA);
            } else if (entry.textValue.matches("none")) {
                display = "-- " + resources.getString(R.string.UNITS_PA);
            } else {
                display = entry.textValue + "" + resources.getString(R.string.UNITS_PA);
            }
        } else if (entry.unit.matches(resources.getString(R.string.UNITS_LS))) {
            if (entry.floatValue != -6666.6F) {
                display = entry.floatValue + "" + resources.getString(R.string.UNITS_LS);
            } else if (entry.intValue != -66666.0
                    && entry.intValue != 32768.0) {
                display = entry.intValue + "" + resources.getString(R.string.UNITS_LS);
            } else if (entry.textValue.matches("none")) {
                display = "-- " + resources.getString(R.string.UNITS_LS);
            } else {
                display = entry.textValue + "" + resources.getString(R.string.UNITS_LS);
            }
        } else if (entry.unit.matches(resources.getString(R.string.UNITS_M3S))) {
            if (entry.floatValue != -6666.6F) {
                display = entry.floatValue + "" + resources.getString(R.string.UNITS_M3S);
            } else if (entry.intValue != -66666.0
                    && entry.intValue != 32768.0) {
                display = entry.intValue + "" + resources.getString(R.string.UNITS_M3S);
            } else if (entry.textValue.matches("none")) {
                display = "-- " + resources.getString(R.string.UNITS_M3S);
            } else {
                display = entry.textValue + "" + resources.getString(R.string.UNITS_M3S);
            }
        } else if (entry.unit.matches(resources.getString(R.string.UNITS_kWh))) {
            if (entry.floatValue != -6666.6F) {
                display = entry.floatValue + "" + resources.getString(R.string.UNITS_kWh);
            } else if (entry.intValue != -66666.0
                    && entry.intValue != 32768.0) {
                display = entry.intValue + "" + resources.getString(R.string.UNITS_kWh);
            } else if (entry.textValue.matches("none")) {
                display = "-- " + resources.getString(R.string.UNITS_kWh);
            } else {
                display = entry.textValue + "" + resources.getString(R.string.UNITS_kWh);
            }
        } else if (entry.unit.matches(resources.getString(R.string.UNITS_kW))) {
            if (entry.floatValue != -6666.6F) {
                display = entry.floatValue + "" + resources.getString(R.string.UNITS_kW);
            } else if (entry.intValue != -66666.0
                    && entry.intValue != 32768.0) {
                display = entry.intValue + "" + resources.getString(R.string.UNITS_kW);
            } else if (entry.textValue.matches("none")) {
                display = "-- " + resources.getString(R.string.UNITS_kW);
            } else {
                display = entry.textValue + "" + resources.getString(R.string.UNITS_kW);
            }
        } else if (entry.unit.matches(resources.getString(R.string.UNITS_W))) {
            if (entry.floatValue != -6666.6F) {
                display = entry.floatValue + "" + resources.getString(R.string.UNITS_W);
            } else if (entry.intValue != -66666.0
                    && entry.intValue != 32768.0) {
                display = entry.intValue + "" + resources.getString(R.string.UNITS_W);
            } else if (entry.textValue.matches("none")) {
                display = "-- " + resources.getString(R.string.UNITS_W);
            } else {
                display = entry.textValue + "" + resources.getString(R.string.UNITS_W);
            }
        } else if (entry.unit.matches(resources.getString(R.string.UNITS_ONOFF))) {
            // Only an intValue of exactly 1.0 shows ON; every other value, the unset markers
            // included, shows OFF.
            display = resources.getString(entry.intValue == 1.0 ? R.string.TXT_ON_CPSLOCK : R.string.TXT_OFF_CPSLOCK);

        } else if (entry.unit.matches(resources.getString(R.string.UNITS_PPM))) {
            if (entry.floatValue != -6666.6F) {
                display = entry.floatValue + "" + resources.getString(R.string.UNITS_PPM);
            } else if (entry.intValue != -66666.0
                    && entry.intValue != 32768.0) {
                display = entry.intValue + "" + resources.getString(R.string.UNITS_PPM);
            } else if (entry.textValue.matches("none")) {
                display = "-- " + resources.getString(R.string.UNITS_PPM);
            } else {
                display = entry.textValue + "" + resources.getString(R.string.UNITS_PPM);
            }
        } else if (entry.unit.matches(resources.getString(R.string.UNITS_RH))) {
            if (entry.floatValue != -6666.6F) {
                display = entry.floatValue + "" + resources.getString(R.string.UNITS_RH);
            } else if (entry.intValue != -66666.0 && entry.intValue != 32768.0) {
                display = entry.intValue + "" + resources.getString(R.string.UNITS_RH);
            } else if (entry.textValue.matches("none")) {
                display = "-- " + resources.getString(R.string.UNITS_RH);
            } else {
                display = entry.textValue + "" + resources.getString(R.string.UNITS_RH);
            }
        } else if (entry.unit.matches(resources.getString(R.string.UNITS_gM3))) {
            if (entry.floatValue != -6666.6F) {
                display = entry.floatValue + "" + resources.getString(R.string.UNITS_gM3);
            } else if (entry.intValue != -66666.0 && entry.intValue != 32768.0) {
                display = entry.intValue + "" + resources.getString(R.string.UNITS_gM3);
            } else if (entry.textValue.matches("none")) {
                display = "-- " + resources.getString(R.string.UNITS_gM3);
            } else {
                display = entry.textValue + "" + resources.getString(R.string.UNITS_gM3);
            }
        } else if (entry.unit.matches(resources.getString(R.string.UNITS_h))) {

            // The hours branch tests the int markers in the opposite order but picks the same text
            // as the branches above.
            if (entry.floatValue != -6666.6F) {
                display = entry.floatValue + "" + resources.getString(R.string.UNITS_h);
            } else if (entry.intValue == -66666.0 || entry.intValue == 32768.0) {
                if (entry.textValue.matches("none")) {
                    display = "-- " + resources.getString(R.string.UNITS_h);
                } else {
                    display = entry.textValue + "" + resources.getString(R.string.UNITS_h);
                }
            } else {
                display = entry.intValue + "" + resources.getString(R.string.UNITS_h);
            }
        } else {
            // Any unit that no branch matches uses the same fallback order with the UNITS_NONE
            // suffix.
            if (entry.floatValue != -6666.6F) {
                display = entry.floatValue + "" + resources.getString(R.string.UNITS_NONE);
            } else if (entry.intValue == -66666.0 || entry.intValue == 32768.0) {
                if (entry.textValue.matches("none")) {
                    display = "-- " + resources.getString(R.string.UNITS_NONE);
                } else {
                    display = entry.textValue + "" + resources.getString(R.string.UNITS_NONE);
                }
            } else {
                display = entry.intValue + "" + resources.getString(R.string.UNITS_NONE);
            }
        }

        displayText = display;
        value.setText(display);
        label.setText(entry.title);
        view.setTag(entry.title + "_EDIT");
        // The red-dot badge is hidden for every row.
        badge.setVisibility(View.GONE);

        String currentVersion, latestVersion = null;

        if (entry.title.matches("Check for update")){
            currentVersion = appState.firmwareVersion;
            latestVersion = appState.getAppVersion(context);

            if(!currentVersion.matches("unknown")){
                currentVersion.matches(latestVersion);

            }
        }

        // The time/date row's switch is on when daytimeSync is 1; its tag is not set here, and
        // onClick relies on that to treat it as the sync switch.
        if(entry.title.matches(resources.getString(R.string.TXT_SETTINGS_TIMEDATE))){
            toggle.setVisibility(View.VISIBLE);
            toggle.setOnClickListener(this);
            toggle.setChecked(appState.daytimeSync == 1);
        } else if (entry.title.matches(resources.getString(R.string.TXT_C6_DETAILED_INDOOR_HUMIDITY))
                && menuId == 227) {
            toggle.setVisibility(View.VISIBLE);
            toggle.setOnClickListener(this);
            // onClick tells the humidity switch apart by this tag being equal to the humidity
            // title text.
            toggle.setTag(resources.getString(R.string.TXT_C6_DETAILED_INDOOR_HUMIDITY));
            // The humidity switch is on when roomHumidity is 255.
            toggle.setChecked(manager.getSettings().roomHumidity == 255);
        } else {
            toggle.setVisibility(View.INVISIBLE);
        }

        // Resets the value colour to the label's colours first, so a recycled row that was greyed
        // does not stay grey.
        value.setTextColor(label.getTextColors());
        if((entry.title.matches(context.getResources().getString(R.string.TXT_SETTINGS_CHANGE_PSW)))
                ||(entry.title.matches(context.getResources().getString(R.string.TXT_SETTINGS_TIMEDATE)))
                || (entry.title.matches(context.getResources().getString(R.string.TXT_SETTINGS_CONNECTED)))
                || (entry.title.matches(context.getResources().getString(R.string.TXT_USER_AGREEMENT)))){
            // These four rows show their value in grey.
            value.setTextColor(Color.GRAY);
        }

        return view;
    }

    @Override
    public void onClick(View view) {
        // Only clicks on the switch view id are handled; any other view is ignored.
        if (view.getId() == R.id.sbtn_synch) {
            // The string equals call returns false when the tag is null, so an untagged switch
            // falls to the time/date branch.
            if (context.getResources().getString(R.string.TXT_C6_DETAILED_INDOOR_HUMIDITY).equals(view.getTag())) {
                host.activity.runOnUiThread(new DialogShowRunnable(host));

                final String[] params = { "roomhumidity" };
                final String[] paramValues = {"255"};

                AhuData currentSettings = manager.getSettings();

                // Toggles against the current setting: if roomHumidity is 255, 50 is sent; any
                // other value, such as 40, sends 255.
                if (currentSettings.roomHumidity == 255) {
                    paramValues[0] = "50";

                }

                CloudClient cloudClient = new CloudClient(context);
                cloudClient.readTimeout = 8000;
                cloudClient.actionType = 16;
                // postKeys and postValues are static, so they are shared by all CloudClient
                // instances and have to be set just before this post.
                CloudClient.postKeys = Arrays.asList(params);
                CloudClient.postValues = Arrays.asList(paramValues);
                cloudClient.requestId = appState.generateRequestId();
                cloudClient.sessionId = appState.sessionId;
                // The reply goes to ParameterLoadListener together with the posted key names.
                cloudClient.post(new ParameterLoadListener(this, params));
            }  else {
                // Defaults to the ON text and switches to OFF only when sync is turned off below.
                String stateText = context.getResources().getString(R.string.TXT_ON_FUNCTION);

                // Flips the local flag first and then sends the new value to the server. Any value
                // other than 1 becomes 1.
                if (appState.daytimeSync == 1) {
                    appState.daytimeSync = 0;
                    CloudUtility.updateUser(context, new String[] { "daytime_synch" }, new String[] { "0" });
                    stateText = context.getResources().getString(R.string.TXT_OFF_FUNCTION);

                } else {
                    appState.daytimeSync = 1;
                    CloudUtility.updateUser(context, new String[] { "daytime_synch" }, new String[] { "1" });
                }

                // The toast joins the synchronization label and the new state, separated by a
                // space.
                Toast.makeText(context, context.getResources()
                        .getString(R.string.TXT_SYNCHRONIZATION) + " " + stateText, Toast.LENGTH_LONG).show();
            }
        }
    }

}
