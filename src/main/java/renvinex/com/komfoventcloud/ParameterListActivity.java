/*
 * Shows one settings, readout or navigation list for the connected unit, chosen by the integer
 * MENU_TYPE_KEY extra, and writes edits back through CloudClient. onCreate reads the menu id,
 * fills parameterItems with generateItemsList from the values cached in SettingsManager, and binds
 * an adapter picked by that id; mode screens 231 to 238 also read their registers first. A tap
 * either starts another instance of this activity with a new menu id, or opens a value dialog
 * whose result goes to sendRequest as a key/value write. sendRequest's callback parses the value
 * read back, merges it into SettingsManager and closes the dialog, whose close handler rebuilds
 * and redraws the list. Alarm history, alarm deletion and the device list (221) are handled on
 * this same screen with their own requests and dialogs.
 */
package renvinex.com.komfoventcloud;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.dialog.LoadingDialog;

import app.https.CloudClient;

import app.ui.AhuData;
import app.ui.CloudUtility;
import app.ui.ConnectionData;
import app.ui.DateUtils;
import app.ui.DefaultValues;
import app.ui.DialogParams;
import app.ui.GlobalVariables;
import app.ui.MenuListAdapter;
import app.ui.MessageDisplayRunnable;
import app.ui.ParameterListRefreshRunnable;
import app.ui.RecuperatorAdapter;
import app.ui.RegisterNames;
import app.ui.SettingsDialog;
import app.ui.SettingsManager;
import app.ui.SingleValueDialog;
import app.ui.TextTriple;
import app.ui.ValueListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The activity is its own listener for row taps, row long presses, button clicks, date picks and
 * process lifecycle events, so every event on this screen lands in one of the methods below and
 * shares the fields declared here.
 */
public class ParameterListActivity extends AppCompatActivity
        implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, View.OnClickListener, DatePickerDialog.OnDateSetListener, LifecycleEventObserver {

    /**
     * Process-wide singletons: dataManager holds the cached unit settings and alarm lists that
     * every row is built from, and appState holds the session, the saved device list, the selected
     * index and the activity stack.
     */
    public final SettingsManager dataManager = SettingsManager.getInstance();
    public final GlobalVariables appState = GlobalVariables.getInstance();
    /**
     * Kept as a field so the anonymous callbacks and the static accessors further down can reach
     * this activity as a Context without capturing anything else.
     */
    public final Context context = this;
    /**
     * Set in onCreate; the option builders and generateItemsList read every string through it, so
     * none of them may run before onCreate has assigned it.
     */
    public Resources resources;
    /**
     * Selects which list this instance shows. It changes after onCreate only when the history
     * button switches 219 to 230 and back swaps it again; comparisons with int literals unbox it.
     */
    public Integer menuId;
    /**
     * Last SingleValueDialog handed to sendRequest or opened by an edit branch; the reply and
     * failure callbacks dismiss it when it is not null.
     */
    public SingleValueDialog paramDialog = null;
    /**
     * Same role as paramDialog for confirmation-style SettingsDialog instances passed to
     * sendRequest as the extra object.
     */
    public SettingsDialog settingsDialog = null;
    /**
     * Panel shown instead of the list view when an alarm list (219 or 230) has no rows.
     */
    public ConstraintLayout noAlarmsLayout;
    /**
     * History button on the active-alarm screen; both bottom-button handlers require its text to
     * still read TXT_HISTORY before sending anything.
     */
    public Button historyButton;
    public Button deleteButton;
    public ImageButton backButton;
    public ListView listView;
    /**
     * Created in onCreate only when all required views were found; each request shows it first and
     * its reply or failure callback dismisses it.
     */
    public LoadingDialog progressDialog;
    public TextView titleView;
    /**
     * Value-list adapter for the settings and readout ids; menuAdapter serves 213 and 220 and
     * deviceListAdapter serves 221. Only the one matching menuId is created, the other two stay
     * null.
     */
    public ValueListAdapter adapter;
    public MenuListAdapter menuAdapter;
    /**
     * Rows of the current screen, passed by reference to whichever adapter is bound, so
     * generateItemsList clears and refills this same list after the first call instead of
     * replacing it.
     */
    public ArrayList<DefaultValues> parameterItems;
    public LinearLayout buttonLayout;
    public RecuperatorAdapter deviceListAdapter;
    public String cloudKey;
    /**
     * Holiday period picking state: 0 while the start day is awaited, 1 after it has been picked
     * and the end-day picker is open; cancelling either picker sets it back to 0.
     */
    public int holidayPickStage = 0;
    /**
     * Start day of the holiday period as epoch-seconds text, held between the first and the second
     * date pick, which sends both at once.
     */
    public String holidayStartDay = "";

    // Minimal interval (ms) between two accepted clicks, shared by all buttons.
    public long lastClickTime = 0;
    /**
     * Makes appState.pushActivity run once for this instance; popActivity is called when the back
     * button or title closes a screen other than the history list.
     */
    public boolean pushedOnStack = false;

    // Atnaujinama vaizdas su ECS informacija
    public static void refreshView(ParameterListActivity activity) {
        // Posted through runOnUiThread so network callbacks can call it whatever thread they run
        // on; ParameterListRefreshRunnable does the redraw for the given activity.
        activity.runOnUiThread(new ParameterListRefreshRunnable(activity));
    }

    /**
     * Same pattern for user-visible messages: the text is handed to MessageDisplayRunnable, which
     * runs on the UI thread of the given activity.
     */
    public static void showMessage(ParameterListActivity activity, String message) {
        activity.runOnUiThread(new MessageDisplayRunnable(activity, message));
    }

    // the registers of RegisterNames.modeRegisterNames, as the mode lists 231-238 read them
    public static AhuData parseModeSettings(String response) {
        // Reads each mode register by its lower-case key with MainWindowActivity.valueOf. Kitchen
        // and fireplace have no humidity key, the override mode adds overridemode, and
        // holidayToEpochDate comes from the key holidaytillepochdate, the same name onDateSet
        // writes.
        AhuData data = new AhuData();
        data.awaySupplyFlow = MainWindowActivity.valueOf(response, "awaysupplyflow");
        data.awayExtractFlow = MainWindowActivity.valueOf(response, "awayextractflow");
        data.awaySetpoint = MainWindowActivity.valueOf(response, "awaysetpoint");
        data.awayHumidity = MainWindowActivity.valueOf(response, "awayhumidity");
        data.awayHeating = MainWindowActivity.valueOf(response, "awayheating");
        data.normalSupplyFlow = MainWindowActivity.valueOf(response, "normalsupplyflow");
        data.normalExtractFlow = MainWindowActivity.valueOf(response, "normalextractflow");
        data.normalSetpoint = MainWindowActivity.valueOf(response, "normalsetpoint");
        data.normalHumidity = MainWindowActivity.valueOf(response, "normalhumidity");
        data.normalHeating = MainWindowActivity.valueOf(response, "normalheating");
        data.intensiveSupplyFlow = MainWindowActivity.valueOf(response, "intensivesupplyflow");
        data.intensiveExtractFlow = MainWindowActivity.valueOf(response, "intensiveextractflow");
        data.intensiveSetpoint = MainWindowActivity.valueOf(response, "intensivesetpoint");
        data.intensiveHumidity = MainWindowActivity.valueOf(response, "intensivehumidity");
        data.intensiveHeating = MainWindowActivity.valueOf(response, "intensiveheating");
        data.boostSupplyFlow = MainWindowActivity.valueOf(response, "boostsupplyflow");
        data.boostExtractFlow = MainWindowActivity.valueOf(response, "boostextractflow");
        data.boostSetpoint = MainWindowActivity.valueOf(response, "boostsetpoint");
        data.boostHumidity = MainWindowActivity.valueOf(response, "boosthumidity");
        data.boostHeating = MainWindowActivity.valueOf(response, "boostheating");
        data.kitchenSupplyFlow = MainWindowActivity.valueOf(response, "kitchensupplyflow");
        data.kitchenExtractFlow = MainWindowActivity.valueOf(response, "kitchenextractflow");
        data.kitchenSetpoint = MainWindowActivity.valueOf(response, "kitchensetpoint");
        data.kitchenHeating = MainWindowActivity.valueOf(response, "kitchenheating");
        data.fireplaceSupplyFlow = MainWindowActivity.valueOf(response, "fireplacesupplyflow");
        data.fireplaceExtractFlow = MainWindowActivity.valueOf(response, "fireplaceextractflow");
        data.fireplaceSetpoint = MainWindowActivity.valueOf(response, "fireplacesetpoint");
        data.fireplaceHeating = MainWindowActivity.valueOf(response, "fireplaceheating");
        data.overrideSupplyFlow = MainWindowActivity.valueOf(response, "overridesupplyflow");
        data.overrideExtractFlow = MainWindowActivity.valueOf(response, "overrideextractflow");
        data.overrideSetpoint = MainWindowActivity.valueOf(response, "overridesetpoint");
        data.overrideMode = MainWindowActivity.valueOf(response, "overridemode");
        data.overrideHeating = MainWindowActivity.valueOf(response, "overrideheating");
        data.holidaysMicroVentilation = MainWindowActivity.valueOf(response, "holidaysmicroventilation");
        data.holidaySetpoint = MainWindowActivity.valueOf(response, "holidaysetpoint");
        data.holidayFromEpochDate = MainWindowActivity.valueOf(response, "holidayfromepochdate");
        data.holidayToEpochDate = MainWindowActivity.valueOf(response, "holidaytillepochdate");
        data.holidayHeating = MainWindowActivity.valueOf(response, "holidayheating");
        // The result carries all eight modes at once, so one merge after a type 3 read updates
        // whichever of the screens 231 to 238 is open.
        return data;
    }

    /**
     * Sends one cloud request and applies its reply. For requestType 16 and 100 the items
     * alternate key and value; for any other type each item is a key sent with value "0". The
     * optional first extra object is the dialog that started a write and is remembered so the
     * callbacks can dismiss it. After a write the value parsed from the reply, not the one the
     * user chose, is what reaches SettingsManager.
     */
    public void sendRequest(final int requestType, String[] items, Object... objects) {
        // Declared outside the callback and captured by it: the reply handler tests
        // postKeys.get(0) to know which setting it is answering, and the 214 branch also reads
        // postKeys.get(1).
        List<String> postKeys = new ArrayList<>();
        List<String> postValues = new ArrayList<>();

        // Detect custom input dialog
        if(objects.length>0) {
            try {
                paramDialog = (SingleValueDialog)objects[0];
            } catch(ClassCastException e) {
                Log.i("ParameterListActivity", "SendRequestToCloud: SingleValueDialog - nenurodytas");
            }
            try {
                settingsDialog = (SettingsDialog)objects[0];
            } catch (ClassCastException e) {
                Log.i("ParameterListActivity", "SendRequestToCloud: FireDialog - nenurodytas");
            }
        }

        // A new client per request with an 8000 ms read timeout, the caller's action code, a fresh
        // request id from appState and the current session id.
        CloudClient client = new CloudClient(context);
        client.readTimeout = 8000;
        client.actionType = requestType;
        client.requestId = appState.generateRequestId();
        client.sessionId = appState.sessionId;

        // Example for type 16: {"holidayfromepochdate", "A", "holidaytillepochdate", "B"} becomes
        // keys [holidayfromepochdate, holidaytillepochdate] and values [A, B]. With an odd item
        // count the integer length / 2 drops the last item.
        if( (requestType == 16) || (requestType == 100) ) {
            for(int i=0; i < items.length/2; i++) {
                postKeys.add(items[2*i]);
                postValues.add(items[2*i+1]);
            }
        } else {
            // Read requests only name registers: sendRequest(3, {"fullactualalarms"}) sends one
            // key with the value "0"; an empty array sends no keys at all.
            for(String item: items) {
                postKeys.add(item);
                postValues.add("0");
            }
        }
        // Assigned through the class name, CloudClient.postKeys and postValues, right before post
        // is called, so they are set for this request just as it leaves.
        CloudClient.postKeys = postKeys;
        CloudClient.postValues = postValues;
        // The callback object decides everything after the send: onException for transport
        // failures, onDataReceived for any answer, including server error answers.
        client.post(new CloudClient.DataCallback() {
            @Override
            public void onException(String error) {
                // A transport failure first closes the pending dialogs and the spinner, then picks
                // a message by the error text: "Failed to connect" also returns to registration,
                // "timeout" asks the user to try again, anything else is shown as it came.
                if (paramDialog != null) paramDialog.dismissDialog();
                if (settingsDialog != null) settingsDialog.dismissDialog();
                progressDialog.dismiss();

                if(error.contains("Failed to connect")) {
                    showMessage(ParameterListActivity.this, getResources().getString(R.string.TXT_CONNECTION_FAIL));
                    CloudUtility.backToRegistration(getBaseContext());
                } else if(error.contains("timeout")) {
                    showMessage(ParameterListActivity.this, getResources().getString(R.string.TXT_TIMEOUT_TRY_AGAIN));
                }
                else
                    showMessage(ParameterListActivity.this, error);
            }

            @Override
            public void onDataReceived(String data) {
                // Dismissed before the status check, so an error answer also clears the spinner.
                progressDialogOf(ParameterListActivity.this).dismiss();

                //---------- Pries pradedant ----------------------------------------
                if(appStateOf(ParameterListActivity.this).isDebugLogging())
                    Log.d("ParameterListActivity", "onDataReceived: " + data);
                if(!CloudUtility.isResponseOk(data)) {    // Jei serveris grazino klaidos pranesima, neskaityti duomenu
                    // A server error answer shows appState's error message and merges nothing;
                    // when the first space-separated word of that message is ERR:3 the user is
                    // also sent back to registration.
                    showMessage(ParameterListActivity.this, appStateOf(ParameterListActivity.this).getErrorMessage(contextOf(ParameterListActivity.this)));
                    if(appStateOf(ParameterListActivity.this).getErrorMessage(contextOf(ParameterListActivity.this)).split(" ")[0].matches("ERR:3"))
                        CloudUtility.backToRegistration(getBaseContext());
                    return;
                }

                //---- Nustatyti naujus parametrus --------------------------------------
                if( (requestType == 16) || (requestType == 100) ) {
                    // One AhuData per reply; only the field or fields assigned in the branch below
                    // carry new values into mergeSettings.
                    AhuData localData = new AhuData();
                    try {
                        // The screen open when the reply arrives picks the group of keys that is
                        // tested; each key appears in only one group.
                        if (menuIdOf(ParameterListActivity.this) == 215) {    // ECS Veiksenos/Darbo parametrai
                            // String.matches is used as a plain comparison here; none of the key
                            // names contain regular expression metacharacters, so a match means
                            // the strings are equal.
                            if (postKeys.get(0).matches("humiditysetpoint"))
                                localData.humiditySetpoint = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                            else if (postKeys.get(0).matches("temperaturesetpoint"))
                                localData.temperatureSetpoint = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                            else if (postKeys.get(0).matches("airqualityheating"))
                                localData.airQualityHeating = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                            else if (postKeys.get(0).matches("airqualitysetpoint"))
                                localData.airQualitySetpoint = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                        }
                        else if (menuIdOf(ParameterListActivity.this) == 231) {    // ECS Nenaudojama patalpa parametrai
                            // Mode screens 231 to 236 all follow this shape: one key per editable
                            // row, each stored under its own AhuData field and parsed from the
                            // reply with the same extraction call.
                            if (postKeys.get(0).matches("awaysupplyflow"))
                                localData.awaySupplyFlow = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                            else if (postKeys.get(0).matches("awayextractflow"))
                                localData.awayExtractFlow = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                            else if (postKeys.get(0).matches("awaysetpoint"))
                                localData.awaySetpoint = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                            else if (postKeys.get(0).matches("awayheating"))
                                localData.awayHeating = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                            else if (postKeys.get(0).matches("awayhumidity"))
                                localData.awayHumidity = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                        }
                        else if (menuIdOf(ParameterListActivity.this) == 232) {    // ECS Normalus rezimas parametrai
                            if (postKeys.get(0).matches("normalsupplyflow"))
                                localData.normalSupplyFlow = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                            else if (postKeys.get(0).matches("normalextractflow"))
                                localData.normalExtractFlow = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                            else if (postKeys.get(0).matches("normalsetpoint"))
                                localData.normalSetpoint = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                            else if (postKeys.get(0).matches("normalheating"))
                                localData.normalHeating = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                            else if (postKeys.get(0).matches("normalhumidity"))
                                localData.normalHumidity = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                        }
                        else if (menuIdOf(ParameterListActivity.this) == 233) {    // ECS Intensyvus rezimas parametrai
                            if (postKeys.get(0).matches("intensivesupplyflow"))
                                localData.intensiveSupplyFlow = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                            else if (postKeys.get(0).matches("intensiveextractflow"))
                                localData.intensiveExtractFlow = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                            else if (postKeys.get(0).matches("intensivesetpoint"))
                                localData.intensiveSetpoint = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                            else if (postKeys.get(0).matches("intensiveheating"))
                                localData.intensiveHeating = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                            else if (postKeys.get(0).matches("intensivehumidity"))
                                localData.intensiveHumidity = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                        }
                        else if (menuIdOf(ParameterListActivity.this) == 234) {    // ECS Sustiprintas rezimas parametrai
                            if (postKeys.get(0).matches("boostsupplyflow"))
                                localData.boostSupplyFlow = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                            else if (postKeys.get(0).matches("boostextractflow"))
                                localData.boostExtractFlow = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                            else if (postKeys.get(0).matches("boostsetpoint"))
                                localData.boostSetpoint = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                            else if (postKeys.get(0).matches("boostheating"))
                                localData.boostHeating = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                            else if (postKeys.get(0).matches("boosthumidity"))
                                localData.boostHumidity = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                        }
                        else if (menuIdOf(ParameterListActivity.this) == 235) {    // ECS Kuchnes rezimas parametrai
                            if (postKeys.get(0).matches("kitchensupplyflow"))
                                localData.kitchenSupplyFlow = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                            else if (postKeys.get(0).matches("kitchenextractflow"))
                                localData.kitchenExtractFlow = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                            else if (postKeys.get(0).matches("kitchensetpoint"))
                                localData.kitchenSetpoint = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                            else if (postKeys.get(0).matches("kitchenheating"))
                                localData.kitchenHeating = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                        }
                        else if (menuIdOf(ParameterListActivity.this) == 236) {    // ECS Kamino rezimas parametrai
                            if (postKeys.get(0).matches("fireplacesupplyflow"))
                                localData.fireplaceSupplyFlow = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                            else if (postKeys.get(0).matches("fireplaceextractflow"))
                                localData.fireplaceExtractFlow = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                            else if (postKeys.get(0).matches("fireplacesetpoint"))
                                localData.fireplaceSetpoint = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                            else if (postKeys.get(0).matches("fireplaceheating"))
                                localData.fireplaceHeating = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                        }
                        else if (menuIdOf(ParameterListActivity.this) == 237) {
                            // The override screen (237) may move both flows from one write, so the
                            // parsed value is kept in newFlow before deciding which fields to set.
                            int newFlow = 0;
                            if (postKeys.get(0).matches("overridesupplyflow")) {
                                newFlow = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                                // When the cached override supply flow or the new one is 0, the
                                // extract flow is recomputed from the new supply flow: toPercent
                                // against maximumSupplyFlow, then percentOf against
                                // maximumExtractFlow. Otherwise only the supply field is set.
                                if ((dataManagerOf(ParameterListActivity.this).getSettings().overrideSupplyFlow == 0) || (newFlow == 0)) {
                                    localData.overrideSupplyFlow = newFlow;
                                    localData.overrideExtractFlow = CloudUtility.percentOf(CloudUtility.toPercent(localData.overrideSupplyFlow, dataManagerOf(ParameterListActivity.this).getSettings().maximumSupplyFlow), dataManagerOf(ParameterListActivity.this).getSettings().maximumExtractFlow);
                                } else {
                                    localData.overrideSupplyFlow = newFlow;
                                }
                            }
                            else if (postKeys.get(0).matches("overrideextractflow")) {
                                newFlow = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                                // Mirror of the supply case: a zero cached or new extract flow
                                // also sets the supply flow, converted through toPercent against
                                // maximumExtractFlow and percentOf against maximumSupplyFlow.
                                if ((dataManagerOf(ParameterListActivity.this).getSettings().overrideExtractFlow == 0) || (newFlow == 0)) {
                                    localData.overrideExtractFlow = newFlow;
                                    localData.overrideSupplyFlow = CloudUtility.percentOf(CloudUtility.toPercent(localData.overrideExtractFlow, dataManagerOf(ParameterListActivity.this).getSettings().maximumExtractFlow), dataManagerOf(ParameterListActivity.this).getSettings().maximumSupplyFlow);
                                } else {
                                    localData.overrideExtractFlow = newFlow;
                                }
                            }
                            else if (postKeys.get(0).matches("overridesetpoint"))
                                localData.overrideSetpoint = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                            else if (postKeys.get(0).matches("overrideheating"))
                                localData.overrideHeating = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                            else if (postKeys.get(0).matches("overridemode"))
                                localData.overrideMode = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                        }
                        else if (menuIdOf(ParameterListActivity.this) == 238) {
                            progressDialogOf(ParameterListActivity.this).dismiss();
                            if (postKeys.get(0).matches("holidaysmicroventilation"))
                                localData.holidaysMicroVentilation = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                            else if (postKeys.get(0).matches("holidaysetpoint"))
                                localData.holidaySetpoint = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                            else if (postKeys.get(0).matches("holidayfromepochdate")) {
                                // The holiday period is written as two keys in one request, so
                                // both are read back together with code 11 and arrive as one
                                // comma-separated text, start first, end second.
                                String response = CloudUtility.extractResponseData(data, 11, new String[]{postKeys.get(0), postKeys.get(1)});
                                // Only NumberFormatException is caught here, so a non-numeric pair
                                // is skipped without reaching the outer handler and its
                                // server-error message.
                                try {
                                    String[] dataItems = response.split(",");
                                    localData.holidayFromEpochDate = Integer.valueOf(dataItems[0]);
                                    localData.holidayToEpochDate = Integer.valueOf(dataItems[1]);
                                } catch (NumberFormatException ignored) {
                                }

                                dataManagerOf(ParameterListActivity.this).mergeSettings(localData);                     // Atnaujinti parametrus pagrindinis vaizdas
                                // The holiday rows are rebuilt and redrawn right here, while the
                                // reply is still being handled, before the general merge after the
                                // branch chain runs.
                                generateItemsOf(ParameterListActivity.this, menuIdOf(ParameterListActivity.this));
                                refreshView(ParameterListActivity.this);
                            } else if (postKeys.get(0).matches("holidayheating"))
                                localData.holidayHeating = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                        }
                        else if (menuIdOf(ParameterListActivity.this) == 239) {
                            // The eco screen (239) extracts the reply once under the sent key and
                            // then only picks the field that receives the parsed value.
                            String response = CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)});
                            if (postKeys.get(0).matches("heatingenable"))
                                localData.heatingEnable = Integer.valueOf(response);
                            else if (postKeys.get(0).matches("coolingenable"))
                                localData.coolingEnable = Integer.valueOf(response);
                            else if (postKeys.get(0).matches("freeheatingcooling"))
                                localData.freeHeatingCooling = Integer.valueOf(response);
                            else if (postKeys.get(0).matches("minsupplytemp"))
                                localData.minSupplyTemp = Integer.valueOf(response);
                            else if (postKeys.get(0).matches("maxsupplytemp"))
                                localData.maxSupplyTemp = Integer.valueOf(response);
                            else if (postKeys.get(0).matches("constantheatrecovery"))
                                localData.constantHeatRecovery = Integer.valueOf(response);
                        }
                        else if (menuIdOf(ParameterListActivity.this) == 214) {    // Vartotojo parametrai
                            String response;

                            // A password change sends password first and newpassword second, so
                            // its reply is read under the second key; every other user setting
                            // uses the first key.
                            if(postKeys.get(0).matches("password"))
                                response = CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(1)});
                            else
                                response = CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)});

                            if (postKeys.get(0).matches("timetsinceepoch"))
                                localData.timeSinceEpoch = Integer.valueOf(response);
                            else if (postKeys.get(0).matches("flowunitsmask"))
                                localData.flowUnitsMask = Integer.valueOf(response);
                            else if (postKeys.get(0).matches("password")) {     // Atnaujinti vartotojo duomenis
                                // A reply of -25555 shows the server-error message. Any other
                                // reply is stored as the user's password through updateUser, and
                                // the success message appears only when that call returns
                                // non-null.
                                if(response.matches("-25555"))
                                    showMessage(ParameterListActivity.this, resourcesOf(ParameterListActivity.this).getString(R.string.TXT_SERVER_RESPONSE_ERROR));
                                else if( CloudUtility.updateUser(contextOf(ParameterListActivity.this), new String[]{"password"}, new String[]{response}) != null)
                                    showMessage(ParameterListActivity.this, resourcesOf(ParameterListActivity.this).getString(R.string.TXT_PASSWORD_CHANGED));
                            }
                        }
                        else if (menuIdOf(ParameterListActivity.this) == 225) {    // ECS Sildymo kontrole
                            // Temperature control screen (225): the control mode and the room
                            // sensor choice are parsed from the single extracted reply.
                            String response = CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)});

                            if(postKeys.get(0).matches("temperaturecontrol"))           // temperaturecontrol
                                localData.temperatureControl  = Integer.valueOf(response);
                            else if (postKeys.get(0).matches("roommodesensor"))         // roommodesensor
                                localData.roomModeSensor = Integer.valueOf(response);
                        }
                        else if (menuIdOf(ParameterListActivity.this) == 226) {    // ECS Tiekimo ir pasalinimo oras
                            String response = CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)});

                            if(postKeys.get(0).matches("flowcontrol"))                  // flowcontrol
                                localData.flowControl  = Integer.valueOf(response);
                            else if (postKeys.get(0).matches("maxsupplypressure"))      // maxsupplypressure
                                localData.maxSupplyPressure = Integer.valueOf(response);
                            else if (postKeys.get(0).matches("maxextractpressure"))     // maxextractpressure
                                localData.maxExtractPressure = Integer.valueOf(response);
                            else if (postKeys.get(0).matches("supplyflowcorrection"))
                                localData.supplyFlowCorrection = Integer.valueOf(response);
                            else if (postKeys.get(0).matches("extractflowcorrection"))
                                localData.extractFlowCorrection = Integer.valueOf(response);
                        }
                        else if (menuIdOf(ParameterListActivity.this) == 228) {    // ECS Drebetis ir nesvaruma
                            // Air quality screen (228): besides storing the parsed value, three
                            // keys also adjust a related cached field in the same local copy.
                            String response = CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)});

                            if(postKeys.get(0).matches("humiditycontrol"))              // humiditycontrol
                                localData.humidityControl  = Integer.valueOf(response);
                            else if (postKeys.get(0).matches("impuritycontrol"))        // impuritycontrol
                                localData.impurityControl = Integer.valueOf(response);
                            else if (postKeys.get(0).matches("airqualitysensortypeb8")) {       // airqualitysensortypeb8
                                localData.airQualitySensorTypeB8 = Integer.valueOf(response);
                                // getSensorOptions offers Sensor 1 as outdoor humidity source only
                                // while B8 is type 3, so when B8 becomes another type while
                                // outdoorHumiditySensor is 1, the local copy sets it to 0.
                                // Example: B8 set to 1 with source 1 gives source 0. No write is
                                // sent for that field.
                                if((localData.airQualitySensorTypeB8 != 3) && (dataManagerOf(ParameterListActivity.this).getSettings().outdoorHumiditySensor == 1))
                                    localData.outdoorHumiditySensor = 0;
                            }
                            else if (postKeys.get(0).matches("airqualitysensortypeb9")) {       // airqualitysensortypeb9
                                localData.airQualitySensorTypeB9 = Integer.valueOf(response);
                                // Same rule for the second sensor: B9 leaving type 3 while
                                // outdoorHumiditySensor is 2 sets the cached source to 0.
                                if((localData.airQualitySensorTypeB9 != 3) && (dataManagerOf(ParameterListActivity.this).getSettings().outdoorHumiditySensor == 2))
                                    localData.outdoorHumiditySensor = 0;
                            }
                            else if (postKeys.get(0).matches("airqualityminintensity")) {       // airqualityminintensity
                                localData.airQualityMinIntensity = Integer.valueOf(response);
                                // When the new minimum is 20 and the cached maximum is also 20,
                                // the cached maximum becomes 30, keeping the pair 10 apart as the
                                // intensity dialogs require. Only the minimum was written to the
                                // unit.
                                if((localData.airQualityMinIntensity == 20) && (dataManagerOf(ParameterListActivity.this).getSettings().airQualityMaxIntensity == 20))
                                    localData.airQualityMaxIntensity = 30;
                            }
                            else if (postKeys.get(0).matches("airqualitymaxintensity"))         // airqualitymaxintensity
                                localData.airQualityMaxIntensity = Integer.valueOf(response);
                            else if (postKeys.get(0).matches("airqualitycheckperiod"))          // airqualitycheckperiod
                                localData.airQualityCheckPeriod = Integer.valueOf(response);
                            else if (postKeys.get(0).matches("outdoorhumiditysensor"))          // outdoorhumiditysensor
                                localData.outdoorHumiditySensor = Integer.valueOf(response);
                        }
                        else if (menuIdOf(ParameterListActivity.this) == 227) {
                            String response = CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)});

                            // Stage writes (227) may also rearrange the later stages in the local
                            // copy; items[1] is the value that was sent, compared as text.
                            if(postKeys.get(0).matches("controlsequencestage1")) {      // controlsequencestage1
                                // Clearing stage 1 moves stage 3 into stage 2 and clears stage 3
                                // when stage 2 is in use, or clears stage 2 otherwise. Example:
                                // cached stages 1, 2, 3 and stage 1 set to 0 give stage2 = 3 and
                                // stage3 = 0, with stage1 taken from the reply.
                                if(items[1].matches("0")) {
                                    if( dataManagerOf(ParameterListActivity.this).getSettings().controlSequenceStage2 != 0) {
                                        localData.controlSequenceStage3 = 0;
                                        localData.controlSequenceStage2 = dataManagerOf(ParameterListActivity.this).getSettings().controlSequenceStage3;
                                    } else {
                                        localData.controlSequenceStage2 = 0;
                                    }
                                }
                                localData.controlSequenceStage1  = Integer.valueOf(response);
                            }
                            else if (postKeys.get(0).matches("controlsequencestage2")) {     // controlsequencestage2
                                // Clearing stage 2 clears stage 3 in the local copy; stage 1 is
                                // left alone.
                                if(items[1].matches("0")) {
                                    localData.controlSequenceStage3 = 0;
                                }
                                localData.controlSequenceStage2  = Integer.valueOf(response);
                            }
                            else if (postKeys.get(0).matches("controlsequencestage3"))        // controlsequencestage3
                                localData.controlSequenceStage3 = Integer.valueOf(response);
                            else if (postKeys.get(0).matches("controlsequencecoiltype"))    // controlsequencecoiltype
                                localData.controlSequenceCoilType = Integer.valueOf(response);
                            else if (postKeys.get(0).matches("allowdehumidifywithcooling")) // allowdehumidifywithcooling
                                localData.allowDehumidifyWithCooling = Integer.valueOf(response);
                            else if (postKeys.get(0).matches("defrostprotection"))         // defrostprotection
                                localData.defrostProtection = Integer.valueOf(response);
                            else if (postKeys.get(0).matches("roomhumidity"))     // roomhumidity
                                localData.roomHumidity = Integer.valueOf(response);
                            dataManagerOf(ParameterListActivity.this).mergeSettings(localData);
                        }
                        dataManagerOf(ParameterListActivity.this).mergeSettings(localData);                     // Atnaujinti parametrus pagrindinis vaizdas
                    } catch (NumberFormatException e) {
                        // The message is shown, but execution carries on to the dismiss calls
                        // below, so the dialog still closes and the user is back at the list.
                        showMessage(ParameterListActivity.this, getResources().getString(R.string.TXT_SERVER_RESPONSE_ERROR));
                    } catch (Resources.NotFoundException e2) {
                        e2.printStackTrace();
                    }

                    // Reached after a successful merge and after a caught exception alike, closing
                    // whichever dialog started the write.
                    if (paramDialogOf(ParameterListActivity.this) != null) paramDialogOf(ParameterListActivity.this).dismissDialog();
                    if (settingsDialogOf(ParameterListActivity.this) != null) settingsDialogOf(ParameterListActivity.this).dismissDialog();
                }

                // Read replies: any requestType other than 16 and 100 lands here, including the
                // follow-up read after deleting alarms.
                if ((requestType != 16) && (requestType != 100)) {
                    // On the active-alarm screen every read except type 7 reloads the alarms: the
                    // reply goes to extractResponseData with code 14, its return value is not
                    // used, and the rows are rebuilt from dataManager on the UI thread.
                    if (requestType != 7 && menuIdOf(ParameterListActivity.this) == 219) {
                        CloudUtility.extractResponseData(data, 14, new String[]{"fullactualalarms"});
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                parameterItems.clear();
                                generateItemsList(menuId);
                                refreshView(ParameterListActivity.this);
                            }
                        });
                    }
                    if (requestType == 3 && menuId >= 231 && menuId <= 238) {    // a mode's registers, read as its list opened
                        // parseModeSettings reads all eight modes' keys from this one reply; after
                        // the merge refreshView redraws the screen.
                        dataManagerOf(ParameterListActivity.this).mergeSettings(parseModeSettings(data));
                        refreshView(ParameterListActivity.this);
                    }
                }
            }
        });
    }

    /* ================= CLICK LISTENERS ================= */

    @Override
    public void onClick(View v) {

        // One debounce for all buttons: a click within 1000 ms of the last accepted one is
        // dropped. elapsedRealtime is not affected by wall-clock changes. onItemClick reads and
        // writes the same lastClickTime, so list taps and button taps also block each other.
        long now = SystemClock.elapsedRealtime();
        if ((now - lastClickTime) < 1000) return;
        lastClickTime = now;
        final CloudClient.DataCallback requestSuccess;
        // Only three view ids are handled; any other view that routes its clicks here does nothing
        // after passing the debounce.
        int id = v.getId();

        // History button: reads the full alarm history and switches this activity to list 230
        // without starting a new one.
        if (id == R.id.btn_blue) {
            progressDialog.show();
            // The spinner is already showing when this text check runs; the request below is sent
            // only while the button reads TXT_HISTORY.
            if (!historyButton.getText().toString().matches(resources.getString(R.string.TXT_HISTORY))) return;

            requestSuccess = new CloudClient.DataCallback() {
                @Override
                public void onDataReceived(String data) {
                    if (appState.isDebugLogging())
                        Log.d("ParameterListActivity", "onDataReceived: " + data);
                    progressDialog.dismiss();
                    // The reply must pass the status check and then, parsed with code 15 under
                    // fullalarmhistory, must give exactly "OK" before the screen changes.
                    if (CloudUtility.isResponseOk(data)) {
                        String[] keys1 = new String[]{"fullalarmhistory"};
                        String responseData = CloudUtility.extractResponseData(data, 15, keys1);
                        if (!responseData.matches("OK")) return;
                        // View changes run on the UI thread: the bottom bar hides, menuId becomes
                        // 230, and either the list or the no-alarms panel becomes visible
                        // depending on whether the history produced rows.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                buttonLayout.setVisibility(View.GONE);
                                menuId = 230;
                                // If 230 were not a known id, the screen would keep the bottom bar
                                // hidden and show nothing new.
                                if (!generateItemsList(menuId)) return;
                                if (0 != parameterItems.size()) {
                                    noAlarmsLayout.setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    noAlarmsLayout.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                }
                            }
                        });
                    } else {
                        // Error answers follow sendRequest's rule: appState's message is shown,
                        // and ERR:3 as its first word sends the user back to registration.
                        Log.e("ParameterListActivity", "onDataReceived: " + data);
                        showMessage(ParameterListActivity.this, appState.getErrorMessage(context));
                        String errorCode = appState.getErrorMessage(context).split(" ")[0];
                        if (errorCode.matches("ERR:3")) {
                            CloudUtility.backToRegistration(getBaseContext());
                        }
                    }
                }

                @Override
                public void onException(String error) {
                    // Transport failures use the same three-way message choice as sendRequest,
                    // without any dialogs to close.
                    progressDialog.dismiss();
                    if (error.contains("Failed to connect")) {
                        showMessage(ParameterListActivity.this, getResources().getString(R.string.TXT_CONNECTION_FAIL));
                        CloudUtility.backToRegistration(getBaseContext());
                    } else if (error.contains("timeout")) {
                        showMessage(ParameterListActivity.this, getResources().getString(R.string.TXT_TIMEOUT_TRY_AGAIN));
                    } else {
                        showMessage(ParameterListActivity.this, error);
                    }
                }
            };
            // Request for the history: action 3, a 5000 ms timeout, the session, a fresh request
            // id and the single key fullalarmhistory with no values list.
            CloudClient httpClient = new CloudClient(context);
            httpClient.readTimeout = 5000;
            httpClient.sessionId = appState.sessionId;
            httpClient.postKeys = Arrays.asList(new String[]{"fullalarmhistory"});
            httpClient.postValues = null;
            httpClient.requestId = appState.generateRequestId();
            httpClient.actionType = 3;
            httpClient.post(requestSuccess);

        } else if (id == R.id.btn_gray) {
            // Delete button: acts only while its own text reads TXT_DELETE and the history button
            // still reads TXT_HISTORY.
            if (!deleteButton.getText().toString().matches(resources.getString(R.string.TXT_DELETE))) return;
            progressDialog.show();
            if (!historyButton.getText().toString().matches(resources.getString(R.string.TXT_HISTORY))) return;

            requestSuccess = new CloudClient.DataCallback() {
                @Override
                public void onDataReceived(String data) {
                    if (appState.isDebugLogging())
                        Log.d("ParameterListActivity", "onDataReceived: " + data);
                    // The write's answer is not inspected; the screen simply reloads the active
                    // alarms with sendRequest(3), whose reply rebuilds list 219 through the read
                    // branch.
                    String[] keys = new String[]{"fullactualalarms"};
                    sendRequest(3, keys);
                }

                @Override
                public void onException(String error) {
                    // A failed delete closes the spinner and picks the message the same way as the
                    // other failure handlers.
                    progressDialog.dismiss();
                    if (error.contains("Failed to connect")) {
                        showMessage(ParameterListActivity.this, getResources().getString(R.string.TXT_CONNECTION_FAIL));
                        CloudUtility.backToRegistration(getBaseContext());
                    } else if (error.contains("timeout")) {
                        showMessage(ParameterListActivity.this, getResources().getString(R.string.TXT_TIMEOUT_TRY_AGAIN));
                    } else {
                        showMessage(ParameterListActivity.this, error);
                    }
                }
            };
            // Write request, action 16: the key activealarmscount with the single value shown, a
            // 5000 ms timeout, the session and a fresh request id.
            CloudClient httpClient = new CloudClient(context);
            httpClient.readTimeout = 5000;
            httpClient.sessionId = appState.sessionId;
            httpClient.postKeys = Arrays.asList(new String[]{"activealarmscount"});
            httpClient.postValues = Arrays.asList(new String[]{"39366"});
            httpClient.requestId = appState.generateRequestId();
            httpClient.actionType = 16;
            httpClient.post(requestSuccess);

        } else if (id == R.id.tv_title || id == R.id.btn_back) {
            // Back button or title: from the history list (230) the screen returns in place to the
            // active alarms (219) and shows the bottom bar again; from any other list the activity
            // finishes and is popped from appState's stack.
            if (menuId == 230) {
                parameterItems.clear();
                menuId = 219;
                if (generateItemsOf(ParameterListActivity.this, menuId)) {
                    runOnUiThread(new ParameterListRefreshRunnable(ParameterListActivity.this));
                    buttonLayout.setVisibility(View.VISIBLE);
                    // Only the empty case is handled here: with no rows the no-alarms panel is
                    // shown.
                    if (0 == parameterItems.size()) {
                        noAlarmsLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                finish();
                appState.popActivity();
            }
        }
    }

    /* ================= LIFECYCLE ================= */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An observer added to the process lifecycle is brought up to its current state, so
        // onStateChanged receives ON_CREATE straight away and sets appState.inForeground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Full screen with no title bar; both are requested before setContentView, which window
        // features require.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.list_view_layout);
        resources = getResources();

        // Pushed once per instance; appState keeps the stack that popActivity unwinds when the
        // screen closes.
        if (!pushedOnStack) {
            appState.pushActivity(this);
            pushedOnStack = true;
        }

        Bundle extras = getIntent().getExtras();
        // A missing id falls back to 591, which generateItemsList does not handle, so such a
        // screen gets no rows and no adapter.
        menuId = extras.getInt("MENU_TYPE_KEY", 591);
        String menuTitle = extras.getString("MENU_TITLE");
        // An _EDIT suffix in the title is removed before it is shown.
        if (menuTitle.contains("_EDIT")) menuTitle = menuTitle.replace("_EDIT", "");
        if (cloudKey == null) cloudKey = null;

        listView = findViewById(R.id.lv_main_list);
        backButton = findViewById(R.id.btn_back);
        buttonLayout = findViewById(R.id.btn_bottom_control);
        historyButton = findViewById(R.id.btn_blue);
        deleteButton = findViewById(R.id.btn_gray);
        titleView = findViewById(R.id.tv_title);
        noAlarmsLayout = findViewById(R.id.cl_excelent_message);

        // All views except noAlarmsLayout must be found. Otherwise only a debug log is written,
        // and the screen gets no listeners, no spinner and no rows.
        boolean isReady = listView != null && backButton != null
                && buttonLayout != null && historyButton != null
                && deleteButton != null && titleView != null;

        if (!isReady) {
            if (appState.isDebugLogging())
                Log.d("ParameterListActivity", "[ ERROR ] initInterface: kazkuris is gui elementu buvo neinicializuotas ir yra null");
        } else {
            // Only the active-alarm screen keeps the bottom history and delete buttons.
            if (menuId == 219) {
                buttonLayout.setVisibility(View.VISIBLE);
            } else {
                buttonLayout.setVisibility(View.GONE);
            }
            // All three buttons and the title share onClick, which tells them apart by view id.
            backButton.setOnClickListener(this);
            historyButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            titleView.setOnClickListener(this);
        }

        if (isReady) {
            progressDialog = new LoadingDialog(context);
            titleView.setText(menuTitle);
            // The device list (221) skips generateItemsList through the short-circuit, since its
            // rows come from appState.getDevices(); for other ids a false return leaves the list
            // without an adapter.
            if (menuId == 221 || generateItemsOf(ParameterListActivity.this, menuId)) {
                if (menuId == 219) {
                    // An empty alarm list shows the no-alarms panel instead of the list view.
                    if (0 == parameterItems.size()) {
                        noAlarmsLayout.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        noAlarmsLayout.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                    buttonLayout.setVisibility(View.VISIBLE);
                } else {
                    buttonLayout.setVisibility(View.GONE);
                }

                // The adapter follows the id: navigation menus (213, 220) use MenuListAdapter,
                // value screens use ValueListAdapter with a ParameterListHost, and the device list
                // uses RecuperatorAdapter with long-press editing.
                switch (menuId) {
                    case 213:
                    case 220:
                        menuAdapter = new MenuListAdapter(ParameterListActivity.this, getBaseContext(), parameterItems);
                        listView.setAdapter(menuAdapter);
                        listView.setOnItemClickListener(this);
                        break;
                    case 214:
                    case 215:
                    case 216:
                    case 217:
                    case 218:
                    case 219:
                    case 222:
                    case 225:
                    case 226:
                    case 227:
                    case 228:
                    case 229:
                    case 230:
                    case 231:
                    case 232:
                    case 233:
                    case 234:
                    case 235:
                    case 236:
                    case 237:
                    case 238:
                    case 239:
                        adapter = new ValueListAdapter(this, getBaseContext(), parameterItems, menuId);
                        listView.setAdapter(adapter);
                        listView.setOnItemClickListener(this);
                        // Gives the value adapter a reference back to this activity through the
                        // small host wrapper defined at the end of the class.
                        adapter.host = new ParameterListHost(this);
                        break;
                    case 221:
                        // The device adapter is given the live device list and the back button
                        // view.
                        deviceListAdapter = new RecuperatorAdapter(getBaseContext(), appState.getDevices(), backButton);
                        listView.setAdapter(deviceListAdapter);
                        listView.setOnItemClickListener(this);
                        listView.setOnItemLongClickListener(this);
                        break;
                    default:
                        break;
                }   // end of switch
            }   // end of if
            if (menuId >= 231 && menuId <= 238) {    // the mode's registers are read before they are shown
                progressDialog.show();
                // modeRegisterNames is indexed by menuId - 231, so 231 reads entry 0 and 238 reads
                // entry 7; the type 3 reply is merged by sendRequest through parseModeSettings.
                sendRequest(3, RegisterNames.modeRegisterNames[menuId - 231]);
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // Only the device list (221) has a long-press menu; returning false elsewhere leaves the
        // press unhandled.
        if (menuId != 221) return false;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        TextView idView = view.findViewById(R.id.tv_recup_id);
        // The id text of the pressed row decides which actions are offered.
        String deviceId = idView.getText().toString();

        // A row whose id text is empty offers only rename; other rows offer rename and delete,
        // which ItemMenuListener receives as which 0 and 1.
        String[] options = deviceId.matches("")
                ? new String[]{getResources().getString(R.string.TXT_EDIT_NAME)}
                : new String[]{getResources().getString(R.string.TXT_EDIT_NAME), getResources().getString(R.string.TXT_DELETE)};

        // The listener keeps the row position so the chosen action applies to the same entry of
        // appState's device list.
        ItemMenuListener menuListener = new ItemMenuListener(this, position);
        builder.setItems(options, menuListener);
        builder.create().show();

        return true;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only ON_CREATE is handled, so nothing in this class sets inForeground back to false.
        if (event == Lifecycle.Event.ON_CREATE) {
            appState.inForeground = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addObserver in onCreate; the process lifecycle outlives this activity,
        // and removing the observer drops its reference to the destroyed instance.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    }

    /**
     * Static accessors used inside the anonymous callbacks in sendRequest; each returns the given
     * activity's field as it is at the moment of the call.
     */
    public static LoadingDialog progressDialogOf(ParameterListActivity activity) {
        return activity.progressDialog;
    }

    public static Context contextOf(ParameterListActivity activity) {
        return activity.context;
    }

    public static Resources resourcesOf(ParameterListActivity activity) {
        return activity.resources;
    }

    public static SingleValueDialog paramDialogOf(ParameterListActivity activity) {
        return activity.paramDialog;
    }

    public static Integer menuIdOf(ParameterListActivity activity) {
        return activity.menuId;
    }

    public static SettingsDialog settingsDialogOf(ParameterListActivity activity) {
        return activity.settingsDialog;
    }

    /**
     * Delegates to the instance method, so the returned flag means the id was known and
     * parameterItems was rebuilt.
     */
    public static boolean generateItemsOf(ParameterListActivity activity, int menuType) {
        return activity.generateItemsList(menuType);
    }

    public static SettingsManager dataManagerOf(ParameterListActivity activity) {
        return activity.dataManager;
    }

    public static GlobalVariables appStateOf(ParameterListActivity activity) {
        return activity.appState;
    }

    /* ---------------- OPTIONS ---------------- */

    public final String[] getHeaterOptions() {
        // Stage options in code order 0 to 3: none, external coil, electric heater, external DX
        // unit. The stage pickers map a chosen position p back to code p - 1.
        return new String[]{
                resources.getString(R.string.TXT_C6_NONE),
                resources.getString(R.string.TXT_C6_EXTERNAL_COIL),
                resources.getString(R.string.TXT_EDIT_ELECTRIC_HEATER),
                resources.getString(R.string.TXT_C6_EXTERNAL_DX_UNIT)
        };
    }

    /**
     * Outdoor humidity source options: None, plus Sensor 1 when B8 is type 3 and Sensor 2 when B9
     * is type 3. Example: B8 = 3 and B9 = 1 give [None, Sensor 1]. Positions therefore do not map
     * to fixed codes, and the click handler maps back by text.
     */
    public final String[] getSensorOptions() {
        int sensor1Type = dataManager.getSettings().airQualitySensorTypeB8;
        int sensor2Type = dataManager.getSettings().airQualitySensorTypeB9;

        List<String> list = new ArrayList<>();
        list.add(resources.getString(R.string.TXT_C6_NONE));

        if (sensor1Type == 3) {
            list.add(resources.getString(R.string.TXT_SENSOR) + " 1");
        }
        if (sensor2Type == 3) {
            list.add(resources.getString(R.string.TXT_SENSOR) + " 2");
        }

        return list.toArray(new String[0]);
    }

    /**
     * Sensor type options in code order 0 to 3 (none, CO2, VOC, RH); the click handlers turn the
     * chosen text back into a code.
     */
    public final String[] getAirQualityOptions() {
        return new String[]{
                resources.getString(R.string.TXT_C6_NONE),
                resources.getString(R.string.TXT_C6_CO2),
                resources.getString(R.string.TXT_C6_VOC),
                resources.getString(R.string.TXT_C6_RH)
        };
    }

    /**
     * The same four entries in the same order as getHeaterOptions; the stage pickers use this list
     * on C8.
     */
    public final String[] getCoilOptions() {
        return new String[]{
                resources.getString(R.string.TXT_C6_NONE),
                resources.getString(R.string.TXT_C6_EXTERNAL_COIL),
                resources.getString(R.string.TXT_EDIT_ELECTRIC_HEATER),
                resources.getString(R.string.TXT_C6_EXTERNAL_DX_UNIT)
        };
    }

    /**
     * C6m gets a third coil type, Auto (code 2); other models get hot and cold water only (codes 0
     * and 1), so the picker cannot choose 2 there.
     */
    public final String[] getC6WaterOptions() {
        if (appState.modelName.matches("C6m")) {
            return new String[]{
                    resources.getString(R.string.TXT_C6_HOT_WATTER),
                    resources.getString(R.string.TXT_C6_COLD_WATTER),
                    resources.getString(R.string.TXT_C6_AUTO)
            };
        }
        return new String[]{
                resources.getString(R.string.TXT_C6_HOT_WATTER),
                resources.getString(R.string.TXT_C6_COLD_WATTER)
        };
    }

    /**
     * Icing protection options for C8: when stage 1 or stage 2 is an external coil (1) or a DX
     * unit (3), the external heater choice is left out and only two options remain.
     */
    public final String[] getC8Options() {
        if (    dataManager.getSettings().controlSequenceStage1 == 1 || dataManager.getSettings().controlSequenceStage1 == 3||
                dataManager.getSettings().controlSequenceStage2 == 1 || dataManager.getSettings().controlSequenceStage2 == 3 ) {
            return new String[]{
                    resources.getString(R.string.TXT_C8_STANDARD),
                    resources.getString(R.string.TXT_C8_SPECIAL)
            };
        }
        return new String[]{
                resources.getString(R.string.TXT_C8_STANDARD),
                resources.getString(R.string.TXT_C8_SPECIAL),
                resources.getString(R.string.TXT_C8_EXTERNAL_HEATER)
        };
    }

    // "sn" returns the text inside the parentheses, anything else the text before them.
    public final String extractFromFullSerial(String keyword) {
        // Example: "AB(12)" gives "12" for "sn" and "AB" for any other keyword. The substring ends
        // one character before the end, so the final character is dropped whatever it is; a serial
        // with no "(" gives "--".
        int parenIndex = appState.fullSerial.indexOf("(", 0);
        if (parenIndex != -1) {
            if (keyword.matches("sn")) {
                return appState.fullSerial.substring(parenIndex + 1, appState.fullSerial.length() - 1);
            }
            return appState.fullSerial.substring(0, parenIndex);
        }
        return "--";
    }

    /**
     * Rebuilds parameterItems for the given id from the SettingsManager cache and returns true for
     * a known id, false otherwise. Rows carry a title, a unit and one of textValue, intValue or
     * floatValue. Some cases return true early after adding fewer rows. The lint suppression
     * covers the locale-free String.format of the filter size.
     */
    @SuppressLint("DefaultLocale")
    public final boolean generateItemsList(int id) {
        String loggerTag = "ParameterListActivity";

        // Every list except the active alarms hides the bottom buttons; this runs even for ids
        // that turn out to be unknown.
        if (id != 219) {
            buttonLayout.setVisibility(View.GONE);
        }
        // Cleared rather than replaced once it exists, because the bound adapter holds this same
        // list instance.
        if (parameterItems != null) {
            parameterItems.clear();
        } else {
            parameterItems = new ArrayList<>();
        }
        // Read once up front; the mode and air quality cases use these copies for the whole
        // rebuild.
        int maxSupplyFlow = dataManager.getSettings().maximumSupplyFlow;
        int maxExtractFlow = dataManager.getSettings().maximumExtractFlow;
        int sensor1Type = dataManager.getSettings().airQualitySensorTypeB8;
        int sensor2Type = dataManager.getSettings().airQualitySensorTypeB9;
        int panelConfig = dataManager.getSettings().connectedPanels;

        switch (id) {
            // Root info menu with titles only: C6 or C6m add efficiency and energy counters, C8
            // adds operating counters. onItemClick maps each title to the menu id of the screen it
            // opens.
            case 213: {
                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_DETAIL_INFO);
                parameterItems.add(item);
                if (appState.getModelName().matches("C6") || appState.getModelName().matches("C6m")) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C6_OVERVIEW_EFFIC_AND_CONSUMPTION);
                    parameterItems.add(item);
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C6_OVERVIEW_ENERGY_COUNTER);
                    parameterItems.add(item);
                }
                if (appState.getModelName().matches("C8")) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C8_OPERATING_COUNTERS);
                    parameterItems.add(item);
                }
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_C4_OVERVIEW_ALARMS);
                parameterItems.add(item);
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_MENU_ABOUT);
                parameterItems.add(item);
                break;
            }
            // Alarm history from dataManager: each triple's third part becomes the title, its
            // second part is parsed as the alarm id for the description, and its first part is put
            // in front of that description.
            case 230: {
                parameterItems.clear();
                List<TextTriple> history = dataManager.getAlarmHistory();
                for (int i = 0; i < history.size(); i++) {
                    DefaultValues item = new DefaultValues();
                    item.title = history.get(i).getThird();
                    int alarmId = Integer.parseInt(history.get(i).getSecond());
                    item.textValue = history.get(i).getFirst() + " " + CloudUtility.getAlarmDescription(alarmId, context);
                    parameterItems.add(item);
                }
                // The log line reads the first row, so it is skipped for an empty history.
                if (parameterItems.isEmpty()) break;
                Log.d(loggerTag, " -> generateItemsList: " + parameterItems.get(0).title);
                break;
            }
            // Live readings. When either the supply or the extract temperature is 0, the supply,
            // extract and outdoor rows all show the "--.- " placeholder instead of values.
            case 216: {
                DefaultValues item = null;

                if (this.dataManager.getSettings().supplyTemperature == 0 || this.dataManager.getSettings().extractTemperature == 0) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C4_DETAIDEINFO_SUPPL_TEMP);
                    item.unit = resources.getString(R.string.UNITS_C);
                    item.textValue = "--.- ";
                    parameterItems.add(item);
                    item = new DefaultValues();

                    item.title = resources.getString(R.string.TXT_C6_DETAILED_EXTRACT_TEMPERATURE);
                    item.unit = resources.getString(R.string.UNITS_C);
                    item.textValue = "--.- ";
                    parameterItems.add(item);
                    item = new DefaultValues();

                    item.title = resources.getString(R.string.TXT_C6_DETAILED_OUTDOOR_TEMPERATURE);
                    item.unit = resources.getString(R.string.UNITS_C);
                    item.textValue = "--.- ";
                } else {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C4_DETAIDEINFO_SUPPL_TEMP);
                    item.unit = resources.getString(R.string.UNITS_C);
                    item.textValue = this.dataManager.getSettings().getSupplyTempText();
                    parameterItems.add(item);
                    item = new DefaultValues();

                    item.title = resources.getString(R.string.TXT_C6_DETAILED_EXTRACT_TEMPERATURE);
                    item.unit = resources.getString(R.string.UNITS_C);
                    item.textValue = this.dataManager.getSettings().getExtractTempText();
                    parameterItems.add(item);
                    item = new DefaultValues();

                    item.title = resources.getString(R.string.TXT_C6_DETAILED_OUTDOOR_TEMPERATURE);
                    item.unit = resources.getString(R.string.UNITS_C);
                    item.textValue = this.dataManager.getSettings().getOutdoorTempText();
                }

                // Adds the outdoor temperature row built in whichever branch ran; the first two
                // were added inside it.
                parameterItems.add(item);
                // The water temperature row needs some stage set to external coil (1) and a coil
                // type of 0 or 1.
                if (this.dataManager.getSettings().controlSequenceStage1 == 1 || this.dataManager.getSettings().controlSequenceStage2 == 1 || this.dataManager.getSettings().controlSequenceStage3 == 1) {
                    if (this.dataManager.getSettings().controlSequenceCoilType == 1 || this.dataManager.getSettings().controlSequenceCoilType == 0) {
                        item = new DefaultValues();
                        item.title = resources.getString(R.string.TXT_C4_DETAIDEINFO_WATER_TEMP);
                        item.unit = resources.getString(R.string.UNITS_C);
                        item.textValue = this.dataManager.getSettings().getWaterTempText();
                        parameterItems.add(item);
                    }

                }
                // connectedPanels is 1 for panel 1, 2 for panel 2 and 3 for both; each connected
                // panel adds its temperature and its humidity row.
                if (this.dataManager.getSettings().connectedPanels == 3 || this.dataManager.getSettings().connectedPanels == 1) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C6_DETAILED_PANEL_1_TEMP);
                    item.unit = resources.getString(R.string.UNITS_C);
                    item.textValue = this.dataManager.getSettings().getPanel1TempText();
                    parameterItems.add(item);
                }

                if (this.dataManager.getSettings().connectedPanels == 3 || this.dataManager.getSettings().connectedPanels == 1) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C6_DETAILED_PANEL_1_HUMIDITY);
                    item.unit = resources.getString(R.string.UNITS_RH);
                    item.intValue = this.dataManager.getSettings().panel1Humidity;
                    parameterItems.add(item);
                }
                if (this.dataManager.getSettings().connectedPanels == 3 || this.dataManager.getSettings().connectedPanels == 2) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C6_DETAILED_PANEL_2_TEMP);
                    item.unit = resources.getString(R.string.UNITS_C);
                    item.textValue = this.dataManager.getSettings().getPanel2TempText();
                    parameterItems.add(item);
                }

                if (this.dataManager.getSettings().connectedPanels == 3 || this.dataManager.getSettings().connectedPanels == 2) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C6_DETAILED_PANEL_2_HUMIDITY);
                    item.unit = resources.getString(R.string.UNITS_RH);
                    item.intValue = this.dataManager.getSettings().panel2Humidity;
                    parameterItems.add(item);
                }
                // Supply and extract pressures are shown only for flow control 1.
                if (this.dataManager.getSettings().flowControl == 1) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C6_DETAILED_SUPPL_PRESS);
                    item.unit = resources.getString(R.string.UNITS_PA);
                    item.intValue = dataManager.getSettings().supplyPressure;
                    parameterItems.add(item);
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C6_DETAILED_EXTR_PRESS);
                    item.unit = resources.getString(R.string.UNITS_PA);
                    item.intValue = dataManager.getSettings().extractPressure;
                    parameterItems.add(item);
                }

                // Short.MIN_VALUE marks a sensor without a reading
                if (this.dataManager.getSettings().airQualitySensorTypeB8 == 1 || this.dataManager.getSettings().airQualitySensorTypeB8 == 2) {
                    if (this.dataManager.getSettings().airQualityHumidityB8 == Short.MIN_VALUE) {
                        item = new DefaultValues();
                        item.title = resources.getString(R.string.TXT_C6_DETAILED_AIR_QUAL_SEN_1);
                        item.unit = resources.getString(R.string.UNITS_PPM);
                        item.textValue = "--.- ";
                    } else {
                        item = new DefaultValues();
                        item.title = resources.getString(R.string.TXT_C6_DETAILED_AIR_QUAL_SEN_1);
                        item.unit = resources.getString(R.string.UNITS_PPM);
                        item.intValue = this.dataManager.getSettings().airQualityHumidityB8;
                    }

                    parameterItems.add(item);
                } else if (this.dataManager.getSettings().airQualitySensorTypeB8 == 3) {
                    if (this.dataManager.getSettings().airQualityHumidityB8 == Short.MIN_VALUE) {
                        item = new DefaultValues();
                        item.title = resources.getString(R.string.TXT_C6_DETAILED_AIR_HUM_SEN_1);
                        item.unit = resources.getString(R.string.UNITS_RH);
                        item.textValue = "--.- ";
                    } else {
                        item = new DefaultValues();
                        item.title = resources.getString(R.string.TXT_C6_DETAILED_AIR_HUM_SEN_1);
                        item.unit = resources.getString(R.string.UNITS_RH);
                        item.intValue = this.dataManager.getSettings().airQualityHumidityB8;
                    }

                    parameterItems.add(item);
                }

                if (this.dataManager.getSettings().airQualitySensorTypeB9 == 1 || this.dataManager.getSettings().airQualitySensorTypeB9 == 2) {
                    // Sensor 2 also shows the placeholder whenever the supply temperature reads 0.
                    if (this.dataManager.getSettings().airQualityHumidityB9 == Short.MIN_VALUE || this.dataManager.getSettings().supplyTemperature == 0) {
                        item = new DefaultValues();
                        item.title = resources.getString(R.string.TXT_C6_DETAILED_AIR_QUAL_SEN_2);
                        item.unit = resources.getString(R.string.UNITS_PPM);
                        item.textValue = "--.- ";
                    } else {
                        item = new DefaultValues();
                        item.title = resources.getString(R.string.TXT_C6_DETAILED_AIR_QUAL_SEN_2);
                        item.unit = resources.getString(R.string.UNITS_PPM);
                        item.intValue = this.dataManager.getSettings().airQualityHumidityB9;
                    }

                    parameterItems.add(item);
                } else if (this.dataManager.getSettings().airQualitySensorTypeB9 == 3) {
                    if (this.dataManager.getSettings().airQualityHumidityB9 == Short.MIN_VALUE || this.dataManager.getSettings().supplyTemperature == 0) {
                        item = new DefaultValues();
                        item.title = resources.getString(R.string.TXT_C6_DETAILED_AIR_HUM_SEN_2);
                        item.unit = resources.getString(R.string.UNITS_RH);
                        item.textValue = "--.- ";
                    } else {
                        item = new DefaultValues();
                        item.title = resources.getString(R.string.TXT_C6_DETAILED_AIR_HUM_SEN_2);
                        item.unit = resources.getString(R.string.UNITS_RH);
                        item.intValue = this.dataManager.getSettings().airQualityHumidityB9;
                    }

                    parameterItems.add(item);
                }

                // Current supply and extract flows are shown for flow control values other than 0,
                // 1 and 3.
                if (this.dataManager.getSettings().flowControl != 1 && this.dataManager.getSettings().flowControl != 0 && this.dataManager.getSettings().flowControl != 3) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_EDIT_SUPPLY_FLOW);
                    item.unit = resources.getString(R.string.UNITS_M3H);
                    item.intValue = this.dataManager.getSettings().currentSupplyFlow;
                    parameterItems.add(item);
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_EDIT_EXTRACT_FLOW);
                    item.unit = resources.getString(R.string.UNITS_M3H);
                    item.intValue = this.dataManager.getSettings().currentExtractFlow;
                    parameterItems.add(item);
                }

                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_C4_DETAIDEINFO_SUPPL_FAN);
                item.unit = resources.getString(R.string.UNITS_PERCENT);
                // Fan intensity is held in tenths: it is divided by 10 as a double and passed to
                // roundTo with 0 decimals.
                item.intValue = CloudUtility.roundTo((double) this.dataManager.getSettings().currentSupplyFanIntensity / 10, 0);
                parameterItems.add(item);
                item = new DefaultValues();

                item.title = resources.getString(R.string.TXT_C4_DETAIDEINFO_EXHOUST_FAN);
                item.unit = resources.getString(R.string.UNITS_PERCENT);
                item.intValue = CloudUtility.roundTo((double) this.dataManager.getSettings().currentExtractFanIntensity / 10, 0);
                parameterItems.add(item);
                item = new DefaultValues();

                item.title = resources.getString(R.string.TXT_C6_DETAILED_HEAT_EXCHANGER);
                item.unit = resources.getString(R.string.UNITS_PERCENT);
                // Integer division drops the last digit: 755 shows as 75.
                item.intValue = this.dataManager.getSettings().heatExchanger / 10;
                parameterItems.add(item);
                // The electric heater level appears when any stage is 2; the water heater needs a
                // stage set to 1 with coil type 0, the water cooler a stage set to 1 with coil
                // type 1.
                if (this.dataManager.getSettings().controlSequenceStage1 == 2 || this.dataManager.getSettings().controlSequenceStage2 == 2 || this.dataManager.getSettings().controlSequenceStage3 == 2) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C6_DETAILED_ELECTRIC_HEATER);
                    item.unit = resources.getString(R.string.UNITS_PERCENT);
                    item.intValue = this.dataManager.getSettings().electricHeater / 10;
                    parameterItems.add(item);
                }

                if ((this.dataManager.getSettings().controlSequenceStage1 == 1 || this.dataManager.getSettings().controlSequenceStage2 == 1 || this.dataManager.getSettings().controlSequenceStage3 == 1) && this.dataManager.getSettings().controlSequenceCoilType == 0) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C4_DETAIDEINFO_WATER_HEATER);
                    item.unit = resources.getString(R.string.UNITS_PERCENT);
                    item.intValue = this.dataManager.getSettings().waterHeater / 10;
                    parameterItems.add(item);
                }

                if ((this.dataManager.getSettings().controlSequenceStage1 == 1 || this.dataManager.getSettings().controlSequenceStage2 == 1 || this.dataManager.getSettings().controlSequenceStage3 == 1) && this.dataManager.getSettings().controlSequenceCoilType == 1) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C4_DETAIDEINFO_WATTER_COOLER);
                    item.unit = resources.getString(R.string.UNITS_PERCENT);
                    item.intValue = this.dataManager.getSettings().waterCooler / 10;
                    parameterItems.add(item);
                }
                if (this.dataManager.getSettings().controlSequenceStage1 == 3 || this.dataManager.getSettings().controlSequenceStage2 == 3 || this.dataManager.getSettings().controlSequenceStage3 == 3) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C6_DETAILED_DX_LVL);
                    item.unit = resources.getString(R.string.UNITS_PERCENT);
                    // The DX level is read through toSignedShort. A negative result shows as its
                    // magnitude in tenths plus the cooling label, e.g. -250 gives "25( ... )";
                    // otherwise the register divided by 10 is used.
                    int dxCoilSignedVal = CloudUtility.toSignedShort(dataManager.getSettings().dxUnitLevel);
                    if (dxCoilSignedVal < 0) {
                        item.textValue = (dxCoilSignedVal * (-1)) / 10 + "( " + resources.getString(R.string.TXT_COOLING) + " )";
                    } else {
                        item.intValue = dataManager.getSettings().dxUnitLevel / 10;
                    }
                    parameterItems.add(item);
                }
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_C6_DETAILED_AIR_DAMPERS);
                item.unit = resources.getString(R.string.UNITS_PERCENT);
                item.intValue = this.dataManager.getSettings().airDampers;
                parameterItems.add(item);
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_C6_DETAILED_FLTR_IMP);
                item.unit = resources.getString(R.string.UNITS_PERCENT);
                item.intValue = this.dataManager.getSettings().filterSimPurity;
                parameterItems.add(item);

                // 65535 hides the indoor humidity row; any other value is in hundredths, so 1234
                // shows as 12.34.
                if (this.dataManager.getSettings().indoorHumidity != 65535) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C6_DETAILED_INDOOR_HUMIDITY);
                    item.unit = resources.getString(R.string.UNITS_gM3);
                    item.floatValue = (float) this.dataManager.getSettings().indoorHumidity / 100;
                    parameterItems.add(item);
                }

                // Outdoor humidity shows only when strictly between 0 and 1100, again in
                // hundredths: 1099 shows as 10.99, 0 and 1100 add no row.
                if (this.dataManager.getSettings().outdoorHumidity > 0 && this.dataManager.getSettings().outdoorHumidity < 1100) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C6_DETAILED_OUTDOOR_HUMIDITY);
                    item.unit = resources.getString(R.string.UNITS_gM3);
                    item.floatValue = (float) this.dataManager.getSettings().outdoorHumidity / 100;
                    parameterItems.add(item);
                }

                break;
            }
            // Mode screens 231 to 238 share one layout: supply flow, extract flow, temperature
            // setpoint, optional humidity, then the electric heater switch.
            case 231: {
                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_EDIT_SUPPLY_FLOW);
                final String units1 = getSupplyFlowUnits();
                item.unit = units1;
                // In percent units the flow goes through toPercent against the maximum and gets
                // 0.5 added before the int cast, which rounds half up; in other units the register
                // value is shown as it is.
                item.intValue = (units1 == resources.getString(R.string.UNITS_PERCENT)) ?
                        (int) (CloudUtility.toPercent(dataManager.getSettings().awaySupplyFlow, maxSupplyFlow) + 0.5)
                        : dataManager.getSettings().awaySupplyFlow;

                parameterItems.add(item);
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_EDIT_EXTRACT_FLOW);
                final String units2 = getSupplyFlowUnits();
                item.unit = units2;
                item.intValue = (units2 == resources.getString(R.string.UNITS_PERCENT))
                        ? (int) (CloudUtility.toPercent(dataManager.getSettings().awayExtractFlow, maxExtractFlow) + 0.5)
                        : dataManager.getSettings().awayExtractFlow;
                parameterItems.add(item);
                item = new DefaultValues();

                item.title = resources.getString(R.string.TXT_EDIT_AIR_TEMP);
                item.unit = resources.getString(R.string.UNITS_C);
                // Setpoints are held in tenths: toSignedShort reinterprets the register and the
                // result is divided by 10, so a register of 215 shows 21.5.
                item.floatValue = (float) CloudUtility.toSignedShort(dataManager.getSettings().awaySetpoint) / 10;
                parameterItems.add(item);

                // The humidity row exists only while dehumidifying with cooling is allowed (1).
                if (dataManager.getSettings().allowDehumidifyWithCooling == 1) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_EDIT_AIR_HUMIDITY);
                    item.unit = resources.getString(R.string.UNITS_RH);
                    item.intValue = dataManager.getSettings().awayHumidity;
                    parameterItems.add(item);
                }
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_EDIT_ELECTRIC_HEATER);
                item.unit = resources.getString(R.string.UNITS_NONE);
                // Heating flag: 0 reads Off, any other value reads On.
                item.textValue = dataManager.getSettings().awayHeating == 0 ? resources.getString(R.string.TXT_OFF_FUNCTION)
                        : resources.getString(R.string.TXT_ON_FUNCTION);
                parameterItems.add(item);
                break;
            }
            case 232: {
                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_EDIT_SUPPLY_FLOW);
                final String units1 = getSupplyFlowUnits();
                item.unit = units1;
                // Same rounding as the away screen: toPercent plus 0.5, cast to int.
                item.intValue = (units1 == resources.getString(R.string.UNITS_PERCENT)) ?
                        (int) (CloudUtility.toPercent(dataManager.getSettings().normalSupplyFlow, maxSupplyFlow) + 0.5)
                        : dataManager.getSettings().normalSupplyFlow;

                parameterItems.add(item);
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_EDIT_EXTRACT_FLOW);
                final String units2 = getSupplyFlowUnits();
                item.unit = units2;
                item.intValue = (units2 == resources.getString(R.string.UNITS_PERCENT))
                        ? (int) (CloudUtility.toPercent(dataManager.getSettings().normalExtractFlow, maxExtractFlow) + 0.5)
                        : dataManager.getSettings().normalExtractFlow;
                parameterItems.add(item);
                item = new DefaultValues();

                item.title = resources.getString(R.string.TXT_EDIT_AIR_TEMP);
                item.unit = resources.getString(R.string.UNITS_C);
                item.floatValue = (float) CloudUtility.toSignedShort(dataManager.getSettings().normalSetpoint) / 10;
                parameterItems.add(item);

                if (dataManager.getSettings().allowDehumidifyWithCooling == 1) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_EDIT_AIR_HUMIDITY);
                    item.unit = resources.getString(R.string.UNITS_RH);
                    item.intValue = dataManager.getSettings().normalHumidity;
                    parameterItems.add(item);
                }
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_EDIT_ELECTRIC_HEATER);
                item.unit = resources.getString(R.string.UNITS_NONE);
                item.textValue = dataManager.getSettings().normalHeating == 0 ? resources.getString(R.string.TXT_OFF_FUNCTION)
                        : resources.getString(R.string.TXT_ON_FUNCTION);
                parameterItems.add(item);
                break;
            }
            case 233: {
                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_EDIT_SUPPLY_FLOW);
                final String units1 = getSupplyFlowUnits();
                item.unit = units1;
                item.intValue = (units1 == resources.getString(R.string.UNITS_PERCENT)) ?
                        (int) (CloudUtility.toPercent(dataManager.getSettings().intensiveSupplyFlow, maxSupplyFlow) + 0.5)
                        : dataManager.getSettings().intensiveSupplyFlow;

                parameterItems.add(item);
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_EDIT_EXTRACT_FLOW);
                final String units2 = getSupplyFlowUnits();
                item.unit = units2;
                item.intValue = (units2 == resources.getString(R.string.UNITS_PERCENT))
                        ? (int) (CloudUtility.toPercent(dataManager.getSettings().intensiveExtractFlow, maxExtractFlow) + 0.5)
                        : dataManager.getSettings().intensiveExtractFlow;
                parameterItems.add(item);
                item = new DefaultValues();

                item.title = resources.getString(R.string.TXT_EDIT_AIR_TEMP);
                item.unit = resources.getString(R.string.UNITS_C);
                item.floatValue = (float) CloudUtility.toSignedShort(dataManager.getSettings().intensiveSetpoint) / 10;
                parameterItems.add(item);

                if (dataManager.getSettings().allowDehumidifyWithCooling == 1) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_EDIT_AIR_HUMIDITY);
                    item.unit = resources.getString(R.string.UNITS_RH);
                    item.intValue = dataManager.getSettings().intensiveHumidity;
                    parameterItems.add(item);
                }
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_EDIT_ELECTRIC_HEATER);
                item.unit = resources.getString(R.string.UNITS_NONE);
                item.textValue = dataManager.getSettings().intensiveHeating == 0 ? resources.getString(R.string.TXT_OFF_FUNCTION)
                        : resources.getString(R.string.TXT_ON_FUNCTION);
                parameterItems.add(item);
                break;
            }
            case 234: {
                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_EDIT_SUPPLY_FLOW);
                final String units1 = getSupplyFlowUnits();
                item.unit = units1;
                item.intValue = (units1 == resources.getString(R.string.UNITS_PERCENT)) ?
                        (int) (CloudUtility.toPercent(dataManager.getSettings().boostSupplyFlow, maxSupplyFlow) + 0.5)
                        : dataManager.getSettings().boostSupplyFlow;

                parameterItems.add(item);
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_EDIT_EXTRACT_FLOW);
                final String units2 = getSupplyFlowUnits();
                item.unit = units2;
                item.intValue = (units2 == resources.getString(R.string.UNITS_PERCENT))
                        ? (int) (CloudUtility.toPercent(dataManager.getSettings().boostExtractFlow, maxExtractFlow) + 0.5)
                        : dataManager.getSettings().boostExtractFlow;
                parameterItems.add(item);
                item = new DefaultValues();

                item.title = resources.getString(R.string.TXT_EDIT_AIR_TEMP);
                item.unit = resources.getString(R.string.UNITS_C);
                item.floatValue = (float) CloudUtility.toSignedShort(dataManager.getSettings().boostSetpoint) / 10;
                parameterItems.add(item);

                if (dataManager.getSettings().allowDehumidifyWithCooling == 1) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_EDIT_AIR_HUMIDITY);
                    item.unit = resources.getString(R.string.UNITS_RH);
                    item.intValue = dataManager.getSettings().boostHumidity;
                    parameterItems.add(item);
                }
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_EDIT_ELECTRIC_HEATER);
                item.unit = resources.getString(R.string.UNITS_NONE);
                item.textValue = dataManager.getSettings().boostHeating == 0 ? resources.getString(R.string.TXT_OFF_FUNCTION)
                        : resources.getString(R.string.TXT_ON_FUNCTION);
                parameterItems.add(item);
                break;
            }
            // Kitchen (235), fireplace (236) and override (237) take both row units from
            // getExtractFlowUnits and have no humidity row.
            case 235: {
                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_EDIT_SUPPLY_FLOW);
                final String units1 = getExtractFlowUnits();
                item.unit = units1;
                item.intValue = (units1 == resources.getString(R.string.UNITS_PERCENT)) ?
                        (int) (CloudUtility.toPercent(dataManager.getSettings().kitchenSupplyFlow, maxSupplyFlow) + 0.5)
                        : dataManager.getSettings().kitchenSupplyFlow;

                parameterItems.add(item);
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_EDIT_EXTRACT_FLOW);
                final String units2 = getExtractFlowUnits();
                item.unit = units2;
                item.intValue = (units2 == resources.getString(R.string.UNITS_PERCENT))
                        ? (int) (CloudUtility.toPercent(dataManager.getSettings().kitchenExtractFlow, maxExtractFlow) + 0.5)
                        : dataManager.getSettings().kitchenExtractFlow;
                parameterItems.add(item);
                item = new DefaultValues();

                item.title = resources.getString(R.string.TXT_EDIT_AIR_TEMP);
                item.unit = resources.getString(R.string.UNITS_C);
                item.floatValue = (float) CloudUtility.toSignedShort(dataManager.getSettings().kitchenSetpoint) / 10;

                parameterItems.add(item);
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_EDIT_ELECTRIC_HEATER);
                item.unit = resources.getString(R.string.UNITS_NONE);
                item.textValue = dataManager.getSettings().kitchenHeating == 0 ? resources.getString(R.string.TXT_OFF_FUNCTION)
                        : resources.getString(R.string.TXT_ON_FUNCTION);
                parameterItems.add(item);
                break;
            }
            case 236: {
                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_EDIT_SUPPLY_FLOW);
                final String units1 = getExtractFlowUnits();
                item.unit = units1;
                item.intValue = (units1 == resources.getString(R.string.UNITS_PERCENT)) ?
                        (int) (CloudUtility.toPercent(dataManager.getSettings().fireplaceSupplyFlow, maxSupplyFlow) + 0.5)
                        : dataManager.getSettings().fireplaceSupplyFlow;

                parameterItems.add(item);
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_EDIT_EXTRACT_FLOW);
                final String units2 = getExtractFlowUnits();
                item.unit = units2;
                item.intValue = (units2 == resources.getString(R.string.UNITS_PERCENT))
                        ? (int) (CloudUtility.toPercent(dataManager.getSettings().fireplaceExtractFlow, maxExtractFlow) + 0.5)
                        : dataManager.getSettings().fireplaceExtractFlow;
                parameterItems.add(item);
                item = new DefaultValues();

                item.title = resources.getString(R.string.TXT_EDIT_AIR_TEMP);
                item.unit = resources.getString(R.string.UNITS_C);
                item.floatValue = (float) CloudUtility.toSignedShort(dataManager.getSettings().fireplaceSetpoint) / 10;
                parameterItems.add(item);
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_EDIT_ELECTRIC_HEATER);
                item.unit = resources.getString(R.string.UNITS_NONE);
                item.textValue = dataManager.getSettings().fireplaceHeating == 0 ? resources.getString(R.string.TXT_OFF_FUNCTION)
                        : resources.getString(R.string.TXT_ON_FUNCTION);
                parameterItems.add(item);
                break;
            }
            // The override screen (237) adds a row for how the override is activated, between the
            // setpoint and the heater switch.
            case 237: {
                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_EDIT_SUPPLY_FLOW);
                final String units1 = getExtractFlowUnits();
                item.unit = units1;
                item.intValue = (units1 == resources.getString(R.string.UNITS_PERCENT)) ?
                        (int) (CloudUtility.toPercent(dataManager.getSettings().overrideSupplyFlow, maxSupplyFlow) + 0.5f)
                        : dataManager.getSettings().overrideSupplyFlow;

                parameterItems.add(item);
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_EDIT_EXTRACT_FLOW);
                final String units2 = getExtractFlowUnits();
                item.unit = units2;
                item.intValue = (units2 == resources.getString(R.string.UNITS_PERCENT))
                        ? (int) (CloudUtility.toPercent(dataManager.getSettings().overrideExtractFlow, maxExtractFlow) + 0.5f)
                        : dataManager.getSettings().overrideExtractFlow;
                parameterItems.add(item);
                item = new DefaultValues();

                item.title = resources.getString(R.string.TXT_EDIT_AIR_TEMP);
                item.unit = resources.getString(R.string.UNITS_C);
                item.floatValue = (float) CloudUtility.toSignedShort(dataManager.getSettings().overrideSetpoint) / 10;
                parameterItems.add(item);
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_C6_EDIT_OVERRIDE_ACT_BY_CONTACT);
                item.unit = resources.getString(R.string.UNITS_NONE);
                // Override activation: 0 reads all the time, 1 if on, any other value if off; the
                // picker in onItemClick opens at position mode + 1.
                int overrideMode = dataManager.getSettings().overrideMode;
                if (appState.isDebugLogging())
                    Log.d(loggerTag, "[ test ] generateItemsList: dsm.getRegisterData().override_mode guli reiksme: " + overrideMode);
                switch (overrideMode) {
                    case 0: {
                        item.textValue = resources.getString(R.string.TXT_ALL_TIME);
                        break;
                    }
                    case 1: {
                        item.textValue = resources.getString(R.string.TXT_IF_ON);
                        break;
                    }
                    default: {
                        item.textValue = resources.getString(R.string.TXT_IF_OFF);
                        break;
                    }
                }
                parameterItems.add(item);
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_EDIT_ELECTRIC_HEATER);
                item.unit = resources.getString(R.string.UNITS_NONE);
                item.textValue = dataManager.getSettings().overrideHeating == 0 ? resources.getString(R.string.TXT_OFF_FUNCTION)
                        : resources.getString(R.string.TXT_ON_FUNCTION);
                parameterItems.add(item);
                break;
            }
            case 238: {
                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_C6_EDIT_HOLIDAY_MICRO_VENT);
                item.unit = resources.getString(R.string.UNITS_NONE);

                // Micro-ventilation 1 to 3 shows that many times per day; any other value,
                // including 0, shows the four-per-day text.
                if (dataManager.getSettings().holidaysMicroVentilation == 1) {
                    item.textValue = resources.getString(R.string.TXT_C6_1_PERDAY);
                } else if (dataManager.getSettings().holidaysMicroVentilation == 2) {
                    item.textValue = resources.getString(R.string.TXT_C6_2_PERDAY);
                } else if (dataManager.getSettings().holidaysMicroVentilation == 3) {
                    item.textValue = resources.getString(R.string.TXT_C6_3_PERDAY);
                } else {
                    item.textValue = resources.getString(R.string.TXT_C6_4_PERDAY);
                }
                parameterItems.add(item);
                item = new DefaultValues();

                item.title = resources.getString(R.string.TXT_EDIT_AIR_TEMP);
                item.unit = resources.getString(R.string.UNITS_C);
                item.floatValue = (float) CloudUtility.toSignedShort(dataManager.getSettings().holidaySetpoint) / 10;
                parameterItems.add(item);
                item = new DefaultValues();

                item.title = resources.getString(R.string.TXT_C6_EDIT_HOLIDAY_PERIOD);
                item.unit = resources.getString(R.string.UNITS_NONE);
                // Holiday dates are stored as epoch seconds; the 1000L literal makes the product a
                // long, since seconds above 2,147,483 would overflow an int count of milliseconds.
                item.textValue = DateUtils.formatDate(dataManager.getSettings().holidayFromEpochDate * 1000L) + " - ";
                item.textValue += DateUtils.formatDate(dataManager.getSettings().holidayToEpochDate * 1000L);

                parameterItems.add(item);
                item = new DefaultValues();

                item.title = resources.getString(R.string.TXT_EDIT_ELECTRIC_HEATER);
                item.unit = resources.getString(R.string.UNITS_NONE);
                item.textValue = dataManager.getSettings().holidayHeating == 0 ? resources.getString(R.string.TXT_OFF_FUNCTION)
                        : resources.getString(R.string.TXT_ON_FUNCTION);
                parameterItems.add(item);
                break;
            }
            // Eco settings (239): four switches where 0 reads Off, then the minimum and maximum
            // supply temperature in signed tenths.
            case 239: {
                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_C6_ECO_HEATER_BLOCK);
                item.unit = resources.getString(R.string.UNITS_NONE);
                item.textValue = dataManager.getSettings().heatingEnable == 0 ? resources.getString(R.string.TXT_OFF_FUNCTION)
                        : resources.getString(R.string.TXT_ON_FUNCTION);
                parameterItems.add(item);
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_C6_ECO_COOLER_BLOCK);
                item.unit = resources.getString(R.string.UNITS_NONE);
                item.textValue = dataManager.getSettings().coolingEnable == 0 ? resources.getString(R.string.TXT_OFF_FUNCTION)
                        : resources.getString(R.string.TXT_ON_FUNCTION);
                parameterItems.add(item);
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_C6_ECO_FREE_COOLING);
                item.unit = resources.getString(R.string.UNITS_NONE);
                item.textValue = dataManager.getSettings().freeHeatingCooling == 0 ? resources.getString(R.string.TXT_OFF_FUNCTION)
                        : resources.getString(R.string.TXT_ON_FUNCTION);
                parameterItems.add(item);
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_CONSTANT_HEAT_RECOVERY);
                // This row sets an empty unit string directly instead of UNITS_NONE.
                item.unit = "";
                item.textValue = dataManager.getSettings().constantHeatRecovery == 0 ? resources.getString(R.string.TXT_OFF_FUNCTION)
                        : resources.getString(R.string.TXT_ON_FUNCTION);
                parameterItems.add(item);
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_C6_ECO_MIN_SUPPL_AIR_TEMP);
                item.unit = resources.getString(R.string.UNITS_C);
                item.floatValue = (float) CloudUtility.toSignedShort(dataManager.getSettings().minSupplyTemp) / 10;
                parameterItems.add(item);
                item = new DefaultValues();

                item.title = resources.getString(R.string.TXT_C6_ECO_MAX_SUPPL_AIR_TEMP);
                item.unit = resources.getString(R.string.UNITS_C);
                item.floatValue = (float) CloudUtility.toSignedShort(dataManager.getSettings().maxSupplyTemp) / 10;
                parameterItems.add(item);
                break;
            }
            // Temperature control: 0 supply, 1 extract, 2 room, any other value balance. Only room
            // control (2) adds a sensor row, and only when 1, 2 or 3 panels are connected; both
            // early returns report true with the single row.
            case 225: {
                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_MENU_TEMPERATURE_CONTROL);
                item.unit = resources.getString(R.string.UNITS_NONE);
                if (dataManager.getSettings().temperatureControl == 0) {
                    item.textValue = resources.getString(R.string.TXT_SUPPLY);
                } else if (dataManager.getSettings().temperatureControl == 1) {
                    item.textValue = resources.getString(R.string.TXT_EXTRACT);
                } else if (dataManager.getSettings().temperatureControl == 2) {
                    item.textValue = resources.getString(R.string.TXT_C6_ROOM);
                } else {
                    item.textValue = resources.getString(R.string.TXT_C6_BALANC);
                }
                parameterItems.add(item);
                if (dataManager.getSettings().temperatureControl != 2)
                    return true;
                if (dataManager.getSettings().connectedPanels == 1) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_SENSOR_TYPE);
                    item.unit = resources.getString(R.string.UNITS_NONE);
                    item.textValue = resources.getString(R.string.TXT_PANEL) + " (1)";
                } else if (dataManager.getSettings().connectedPanels == 2) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_SENSOR_TYPE);
                    item.unit = resources.getString(R.string.UNITS_NONE);
                    item.textValue = resources.getString(R.string.TXT_PANEL) + " (2)";
                } else if (dataManager.getSettings().connectedPanels == 3) {
                    // With both panels the room sensor choice decides the label: roomModeSensor 0
                    // is panel 1, any other value panel 2.
                    if (dataManager.getSettings().roomModeSensor == 0) {
                        item = new DefaultValues();
                        item.title = resources.getString(R.string.TXT_SENSOR_TYPE);
                        item.unit = resources.getString(R.string.UNITS_NONE);
                        item.textValue = resources.getString(R.string.TXT_PANEL) + " (1)";
                    } else {
                        item = new DefaultValues();
                        item.title = resources.getString(R.string.TXT_SENSOR_TYPE);
                        item.unit = resources.getString(R.string.UNITS_NONE);
                        item.textValue = resources.getString(R.string.TXT_PANEL) + " (2)";
                    }

                } else {
                    return true;
                }
                parameterItems.add(item);
                break;
            }
            // Active alarms: the title comes from the third part, the description from the id in
            // the second part. A NullPointerException inside the loop is logged, the rows added so
            // far stay, and the screen still counts as built.
            case 219: {
                try {
                    for (int i = 0; i < dataManager.getActiveAlarms().size(); i++) {
                        TextTriple alarm = dataManager.getActiveAlarms().get(i);
                        DefaultValues item = new DefaultValues();
                        item.title = alarm.getThird();
                        item.unit = resources.getString(R.string.UNITS_NONE);
                        int alarmId = Integer.parseInt(alarm.getSecond());
                        item.textValue = CloudUtility.getAlarmDescription(alarmId, context);
                        parameterItems.add(item);
                    }
                } catch (NullPointerException e) {
                    if (appState.isDebugLogging())
                        Log.d(loggerTag, "generateItemsList: Empty alarm list ! " + e);
                }
                break;
            }
            // Efficiency readout; spi is held in thousandths, so 1250 shows as 1.25.
            case 217: {
                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_C6_HEAT_EXCHANGER_EFFICIENCY);
                item.unit = resources.getString(R.string.UNITS_PERCENT);
                item.intValue = dataManager.getSettings().heatExchangerEfficiency;
                parameterItems.add(item);
                item = new DefaultValues();

                item.title = resources.getString(R.string.TXT_C6_ENERGY_SAVING);
                item.unit = resources.getString(R.string.UNITS_PERCENT);
                item.intValue = dataManager.getSettings().energySaving;
                parameterItems.add(item);
                item = new DefaultValues();

                item.title = resources.getString(R.string.TXT_C6_HEAT_RECOVERY);
                item.unit = resources.getString(R.string.UNITS_W);
                item.intValue = dataManager.getSettings().heatExchangerRecovery;
                parameterItems.add(item);
                item = new DefaultValues();

                item.title = resources.getString(R.string.TXT_C6_HEATING_POWER);
                item.unit = resources.getString(R.string.UNITS_W);
                item.intValue = dataManager.getSettings().heaterPower;
                parameterItems.add(item);
                item = new DefaultValues();

                item.title = resources.getString(R.string.TXT_C6_POWER_CONSUMPTION);
                item.unit = resources.getString(R.string.UNITS_W);
                item.intValue = dataManager.getSettings().powerConsumption;
                parameterItems.add(item);
                item = new DefaultValues();

                item.title = resources.getString(R.string.TXT_C6_SPEC_POWER);
                item.unit = resources.getString(R.string.UNITS_NONE);
                item.floatValue = (float) dataManager.getSettings().spi / 1000;
                parameterItems.add(item);
                break;
            }
            // Each counter is divided by 1000 as a float and shown with the kWh unit, e.g. 12345
            // gives 12.345; the three values are joined as day / month / total.
            case 218: {
                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_C6_CONSUMED_ENERGY);
                item.unit = resources.getString(R.string.UNITS_kWh);
                item.textValue = (float) dataManager.getSettings().ahuConsumptionPerDay / 1000 + " / " + (float) dataManager.getSettings().ahuConsumptionPerMonth / 1000 + " / " + (float) dataManager.getSettings().ahuConsumptionTotal / 1000;
                parameterItems.add(item);
                item = new DefaultValues();

                item.title = resources.getString(R.string.TXT_C6_HEATING_ENERGY);
                item.unit = resources.getString(R.string.UNITS_kWh);
                item.textValue = (float) dataManager.getSettings().airHeaterConsumptionPerDay / 1000 + " / " + (float) dataManager.getSettings().airHeaterConsumptionPerMonth / 1000 + " / " + (float) dataManager.getSettings().airHeaterConsumptionTotal / 1000;
                parameterItems.add(item);
                item = new DefaultValues();

                item.title = resources.getString(R.string.TXT_C6_RECOVERED_ENERGY);
                item.unit = resources.getString(R.string.UNITS_kWh);
                item.textValue = (float) dataManager.getSettings().recoveredEnergyPerDay / 1000 + " / " + (float) dataManager.getSettings().recoveredEnergyPerMonth / 1000 + " / " + (float) dataManager.getSettings().recoveredEnergyTotal / 1000;
                parameterItems.add(item);
                item = new DefaultValues();

                item.title = resources.getString(R.string.TXT_C6_SPEC_PWR_PER_DAY);
                item.unit = resources.getString(R.string.UNITS_NONE);
                // Also thousandths: 980 shows as 0.98.
                item.floatValue = (float) dataManager.getSettings().spiPerDay / 1000;
                parameterItems.add(item);
                break;
            }
            // Air quality control (228): impurity control shows only when either sensor is type 1
            // or 2; humidity control is always listed.
            case 228: {
                if ((sensor1Type == 1) || (sensor1Type == 2)
                        || (sensor2Type == 1) || (sensor2Type == 2)) {
                    DefaultValues item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_IMPURITY_CONTROL);
                    item.unit = resources.getString(R.string.UNITS_NONE);
                    item.textValue = dataManager.getSettings().impurityControl == 0 ? resources.getString(R.string.TXT_OFF_FUNCTION) :
                            resources.getString(R.string.TXT_ON_FUNCTION);
                    parameterItems.add(item);
                }

                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_HUMIDITY_CONTROL);
                item.unit = resources.getString(R.string.UNITS_NONE);
                item.textValue = dataManager.getSettings().humidityControl == 0 ? resources.getString(R.string.TXT_OFF_FUNCTION)
                        : resources.getString(R.string.TXT_ON_FUNCTION);
                parameterItems.add(item);
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_SENSOR) + " 1";
                item.unit = resources.getString(R.string.UNITS_NONE);
                // Sensor type labels follow codes 0 none, 1 CO2, 2 VOC, any other RH; the second
                // sensor row is listed only for C6 and C6m.
                if (dataManager.getSettings().airQualitySensorTypeB8 == 0) {
                    item.textValue = resources.getString(R.string.TXT_C6_NONE);
                } else if (dataManager.getSettings().airQualitySensorTypeB8 == 1) {
                    item.textValue = resources.getString(R.string.TXT_C6_CO2);
                } else if (dataManager.getSettings().airQualitySensorTypeB8 == 2) {
                    item.textValue = resources.getString(R.string.TXT_C6_VOC);
                } else {
                    item.textValue = resources.getString(R.string.TXT_C6_RH);
                }
                parameterItems.add(item);
                if (appState.getModelName().matches("C6") || appState.getModelName().matches("C6m")) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_SENSOR) + " 2";
                    item.unit = resources.getString(R.string.UNITS_NONE);
                    if (dataManager.getSettings().airQualitySensorTypeB9 == 0) {
                        item.textValue = resources.getString(R.string.TXT_C6_NONE);
                    } else if (dataManager.getSettings().airQualitySensorTypeB9 == 1) {
                        item.textValue = resources.getString(R.string.TXT_C6_CO2);
                    } else if (dataManager.getSettings().airQualitySensorTypeB9 == 2) {
                        item.textValue = resources.getString(R.string.TXT_C6_VOC);
                    } else {
                        item.textValue = resources.getString(R.string.TXT_C6_RH);
                    }
                    parameterItems.add(item);
                }

                // Outdoor humidity source row. On C8 it needs sensor 1 to be type 3 and shows None
                // or Sensor1. On other models it needs panel configuration 1 or 2 and a type 3
                // sensor, and shows source 1, 2 or none.
                if (appState.getModelName().matches("C8")) {
                    if (dataManager.getSettings().airQualitySensorTypeB8 == 3) {
                        item = new DefaultValues();
                        item.title = resources.getString(R.string.TXT_OUTDOOR_HUMIDITY);
                        item.unit = resources.getString(R.string.UNITS_NONE);
                        if (dataManager.getSettings().outdoorHumiditySensor == 0) {
                            item.textValue = resources.getString(R.string.TXT_C6_NONE);
                        } else {
                            item.textValue = resources.getString(R.string.TXT_SENSOR) + "1";
                        }
                        parameterItems.add(item);
                    }
                } else {
                    if ((panelConfig == 2 || panelConfig == 1)
                            && (sensor1Type == 3 || sensor2Type == 3)) {
                        item = new DefaultValues();
                        item.title = resources.getString(R.string.TXT_OUTDOOR_HUMIDITY);
                        item.unit = resources.getString(R.string.UNITS_NONE);
                        if (dataManager.getSettings().outdoorHumiditySensor == 1) {
                            item.textValue = resources.getString(R.string.TXT_SENSOR) + "1";
                        } else if (dataManager.getSettings().outdoorHumiditySensor == 2) {
                            item.textValue = resources.getString(R.string.TXT_SENSOR) + "2";
                        } else {
                            item.textValue = resources.getString(R.string.TXT_C6_NONE);
                        }
                        parameterItems.add(item);
                    }
                }

                // Minimum and maximum intensity in percent and the check period in hours close the
                // list for every model.
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_C6_MIN_INTENSIVITY);
                item.unit = resources.getString(R.string.UNITS_PERCENT);
                item.intValue = dataManager.getSettings().airQualityMinIntensity;
                parameterItems.add(item);
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_C6_MAX_INTENSIVITY);
                item.unit = resources.getString(R.string.UNITS_PERCENT);
                item.intValue = dataManager.getSettings().airQualityMaxIntensity;
                parameterItems.add(item);
                item = new DefaultValues();

                item.title = resources.getString(R.string.TXT_C6_CHECK_PERIOD);
                item.unit = resources.getString(R.string.UNITS_h);
                item.intValue = dataManager.getSettings().airQualityCheckPeriod;
                parameterItems.add(item);
                break;
            }
            // Flow mode labels: 0 CAV, 1 VAV, 2 DCV, any other value Off. VAV adds the two maximum
            // pressures, CAV the two flow corrections; any other mode returns true with only the
            // mode row.
            case 226: {
                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_C6_FLOW_CTRL_MODE);
                item.unit = resources.getString(R.string.UNITS_NONE);
                if (dataManager.getSettings().flowControl == 0) {
                    item.textValue = resources.getString(R.string.TXT_C6_CAV);
                } else if (dataManager.getSettings().flowControl == 1) {
                    item.textValue = resources.getString(R.string.TXT_C6_VAV);
                } else if (dataManager.getSettings().flowControl == 2) {
                    item.textValue = resources.getString(R.string.TXT_C6_DCV);
                } else {
                    item.textValue = resources.getString(R.string.TXT_C6_OFF);
                }
                parameterItems.add(item);

                if (dataManager.getSettings().flowControl == 1) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_MAX_SUPPL_PRESS);
                    item.unit = resources.getString(R.string.UNITS_PA);
                    item.intValue = dataManager.getSettings().maxSupplyPressure;
                    parameterItems.add(item);
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_MAX_EXTR_PRESS);
                    item.unit = resources.getString(R.string.UNITS_PA);
                    item.intValue = dataManager.getSettings().maxExtractPressure;
                } else if (dataManager.getSettings().flowControl == 0) {

                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_SUPPL_CORRECTION);
                    item.unit = "";
                    item.intValue = dataManager.getSettings().supplyFlowCorrection;
                    parameterItems.add(item);
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_EXTR_CORRECTION);
                    item.unit = "";
                    item.intValue = dataManager.getSettings().extractFlowCorrection;
                } else {
                    return true;
                }
                // Adds the second row of whichever pair was built; the first row of the pair was
                // added inside the branch.
                parameterItems.add(item);
                break;
            }
            case 227: { // Control sequence parameters
                // Stage codes are copied once: 0 none, 1 external coil, 2 electric heater, any
                // other value external DX unit.
                final int first = dataManager.getSettings().controlSequenceStage1;
                final int second = dataManager.getSettings().controlSequenceStage2;
                final int third = dataManager.getSettings().controlSequenceStage3;
                final int coilType = dataManager.getSettings().controlSequenceCoilType;

                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_C6_SEQUENCY_STAGE) + " 1";
                item.unit = resources.getString(R.string.UNITS_NONE);
                if (first == 0) {
                    item.textValue = resources.getString(R.string.TXT_C6_NONE);
                } else if (first == 1) {
                    item.textValue = resources.getString(R.string.TXT_C6_EXTERNAL_COIL);
                } else if (first == 2) {
                    item.textValue = resources.getString(R.string.TXT_EDIT_ELECTRIC_HEATER);
                } else {
                    item.textValue = resources.getString(R.string.TXT_C6_EXTERNAL_DX_UNIT);
                }
                parameterItems.add(item);
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_C6_SEQUENCY_STAGE) + " 2";
                item.unit = resources.getString(R.string.UNITS_NONE);
                if (second == 0) {
                    item.textValue = resources.getString(R.string.TXT_C6_NONE);
                } else if (second == 1) {
                    item.textValue = resources.getString(R.string.TXT_C6_EXTERNAL_COIL);
                } else if (second == 2) {
                    item.textValue = resources.getString(R.string.TXT_EDIT_ELECTRIC_HEATER);
                } else {
                    item.textValue = resources.getString(R.string.TXT_C6_EXTERNAL_DX_UNIT);
                }
                // Stage 2 is listed on C6 and C6m always, and on C8 only while defrostProtection
                // is not 2; && binds tighter than ||, so the C8 test forms a single term.
                if (appState.getModelName().matches("C8") && dataManager.getSettings().defrostProtection != 2
                        || appState.getModelName().matches("C6") || appState.getModelName().matches("C6m")) {
                    parameterItems.add(item);
                }

                // Stage 3 exists only on C6 and C6m.
                if (appState.getModelName().matches("C6") || appState.getModelName().matches("C6m")) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C6_SEQUENCY_STAGE) + " 3";
                    item.unit = resources.getString(R.string.UNITS_NONE);
                    if (third == 0) {
                        item.textValue = resources.getString(R.string.TXT_C6_NONE);
                    } else if (third == 1) {
                        item.textValue = resources.getString(R.string.TXT_C6_EXTERNAL_COIL);
                    } else if (third == 2) {
                        item.textValue = resources.getString(R.string.TXT_EDIT_ELECTRIC_HEATER);
                    } else {
                        item.textValue = resources.getString(R.string.TXT_C6_EXTERNAL_DX_UNIT);
                    }
                    parameterItems.add(item);
                }

                // The coil type row needs some stage set to external coil: coil type 0 is hot
                // water, 1 cold water, 2 auto, and other values leave textValue unset.
                if (first == 1 || second == 1 || third == 1) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C6_SEQUENCY_EXTERNAL_COILTYPE);
                    item.unit = resources.getString(R.string.UNITS_NONE);
                    if (coilType == 0) {
                        item.textValue = resources.getString(R.string.TXT_C6_HOT_WATTER);
                    } else if (coilType == 1) {
                        item.textValue = resources.getString(R.string.TXT_C6_COLD_WATTER);
                    } else if (coilType == 2) {
                        item.textValue = resources.getString(R.string.TXT_C6_AUTO);
                    }

                    parameterItems.add(item);
                }

                // Dehumidifying with cooling is offered when some stage is a DX unit, or is an
                // external coil while the coil type is cold water (1).
                if (first == 3 || second == 3 || third == 3
                        || (first == 1 && coilType == 1)
                        || (second == 1 && coilType == 1)
                        || (third == 1 && coilType == 1)) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_ALLOW_DEHUMIDIFYING_WITH_COOL_AIR);
                    item.unit = resources.getString(R.string.UNITS_NONE);
                    item.textValue = dataManager.getSettings().allowDehumidifyWithCooling == 0 ? resources.getString(R.string.TXT_OFF_FUNCTION)
                            : resources.getString(R.string.TXT_ON_FUNCTION);
                    parameterItems.add(item);
                }

                // Icing protection is listed while icingProtectionHidden is 0. C8 labels codes 0,
                // 1 and others as standard, special and external heater; other models as off, on
                // and external coil.
                if (dataManager.getSettings().icingProtectionHidden == 0) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_ICING_PROTECTION);
                    item.unit = resources.getString(R.string.UNITS_NONE);
                    final int type = dataManager.getSettings().defrostProtection;
                    if (type == 0) {
                        if (appState.getModelName().matches("C8")) {
                            item.textValue = resources.getString(R.string.TXT_C8_STANDARD);
                        } else {
                            item.textValue = resources.getString(R.string.TXT_OFF_FUNCTION);
                        }
                    } else if (type == 1) {
                        if (appState.getModelName().matches("C8")) {
                            item.textValue = resources.getString(R.string.TXT_C8_SPECIAL);
                        } else {
                            item.textValue = resources.getString(R.string.TXT_ON_FUNCTION);
                        }
                    } else {
                        if (appState.getModelName().matches("C8")) {
                            item.textValue = resources.getString(R.string.TXT_C8_EXTERNAL_HEATER);
                        } else {
                            item.textValue = resources.getString(R.string.TXT_C6_EXTERNAL_COIL);
                        }
                    }

                    parameterItems.add(item);
                }

                // The room humidity row appears only while defrostProtection is not 0.
                if (dataManager.getSettings().defrostProtection != 0) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C6_DETAILED_INDOOR_HUMIDITY);
                    final int indoorHumidity = dataManager.getSettings().roomHumidity;
                    // 255 means the humidity setpoint is automatic
                    if (indoorHumidity == 255) {
                        item.unit = "";
                        item.textValue = resources.getString(R.string.TXT_C6_AUTO);
                    } else {

                        item.unit = resources.getString(R.string.UNITS_RH);
                        item.intValue = indoorHumidity;
                    }
                    parameterItems.add(item);
                }
                break;
            }
            case 214: {
                long unixSeconds = dataManager.getSettings().timeSinceEpoch;
                // Flow units are listed only when flow control is neither 1 nor 3; mask 0 shows
                // m3/h, any other value L/s.
                if (dataManager.getSettings().flowControl != 1 && dataManager.getSettings().flowControl != 3) {
                    DefaultValues item;
                    final int unitCode = dataManager.getSettings().flowUnitsMask;
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_FLW_UNITS);
                    item.unit = resources.getString(R.string.UNITS_NONE);
                    if (unitCode == 0) {
                        item.textValue = resources.getString(R.string.UNITS_M3H);
                    } else {
                        item.textValue = resources.getString(R.string.UNITS_LS);
                    }
                    parameterItems.add(item);
                }

                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_SETTINGS_TIMEDATE);
                item.unit = resources.getString(R.string.UNITS_NONE);
                // timeSinceEpoch holds seconds; the 1000L multiply gives milliseconds for the
                // formatter as a long.
                item.textValue = DateUtils.formatDateTimeLocal(unixSeconds * 1000L);

                parameterItems.add(item);
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_SETTINGS_CHANGE_PSW);
                item.unit = resources.getString(R.string.UNITS_NONE);
                item.textValue = getResources().getString(R.string.TXT_CHANGE_PSW_DESCRIPTION);
                parameterItems.add(item);
                item = new DefaultValues();

                item.title = resources.getString(R.string.TXT_USER_AGREEMENT);
                item.unit = resources.getString(R.string.UNITS_NONE);
                item.textValue = getResources().getString(R.string.TXT_ADRRMENT_STATE_DESCRIPTION);
                parameterItems.add(item);
                break;
            }
            // Air quality mode (215): the impurity setpoint shows when impurity control is 1, the
            // humidity setpoint when humidity control is 1, then the temperature in tenths (215
            // shows 21.5) and the heater switch.
            case 215: {
                DefaultValues item = null;
                if (dataManager.getSettings().impurityControl == 1) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_AIR_IMPURITY);
                    item.unit = resources.getString(R.string.UNITS_PPM);
                    item.intValue = dataManager.getSettings().airQualitySetpoint;
                    parameterItems.add(item);
                }
                if (dataManager.getSettings().humidityControl == 1) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_EDIT_AIR_HUMIDITY);
                    item.unit = resources.getString(R.string.UNITS_RH);
                    item.intValue = dataManager.getSettings().humiditySetpoint;
                    parameterItems.add(item);
                }
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_EDIT_AIR_TEMP);
                item.unit = resources.getString(R.string.UNITS_C);
                item.floatValue = (float) dataManager.getSettings().temperatureSetpoint / 10;
                parameterItems.add(item);
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_EDIT_ELECTRIC_HEATER);
                item.unit = resources.getString(R.string.UNITS_NONE);
                item.textValue = dataManager.getSettings().airQualityHeating == 0 ? resources.getString(R.string.TXT_OFF_FUNCTION)
                        : resources.getString(R.string.TXT_ON_FUNCTION);
                parameterItems.add(item);
                break;
            }
            // C8 operating counters reuse the three counter groups, shown as raw numbers in hours,
            // joined as day / month / total.
            case 222: {
                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_C8_COUNTER_SUPPLY_FAN);
                item.unit = resources.getString(R.string.UNITS_h);
                item.textValue = dataManager.getSettings().ahuConsumptionPerDay + " / " + dataManager.getSettings().ahuConsumptionPerMonth + " / " + dataManager.getSettings().ahuConsumptionTotal;

                parameterItems.add(item);
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_C8_COUNTER_EXHOUST_FAN);
                item.unit = resources.getString(R.string.UNITS_h);
                item.textValue = dataManager.getSettings().airHeaterConsumptionPerDay + " / " + dataManager.getSettings().airHeaterConsumptionPerMonth + " / " + dataManager.getSettings().airHeaterConsumptionTotal;

                parameterItems.add(item);
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_C8_COUNTER_ELECTRIC_HEATER);
                item.unit = resources.getString(R.string.UNITS_h);
                item.textValue = dataManager.getSettings().recoveredEnergyPerDay + " / " + dataManager.getSettings().recoveredEnergyPerMonth + " / " + dataManager.getSettings().recoveredEnergyTotal;
                parameterItems.add(item);
                break;
            }
            // Advanced settings menu; the flow control entry appears only for C6 and C6m.
            case 220: {
                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_MENU_TEMPERATURE_CONTROL);
                parameterItems.add(item);

                if (appState.getModelName().matches("C6") || appState.getModelName().matches("C6m")) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_MENU_FLOW_CONTROL);
                    parameterItems.add(item);
                }
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_MENU_AIR_QUALITY_CONTROL);
                parameterItems.add(item);
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_MENU_CONTROL_SEQUENCE);
                parameterItems.add(item);
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_MENU_CLEAN_FILTERS_CALIBRATION);
                parameterItems.add(item);
                break;
            }
            case 229: {
                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_IP_ADDRESS);
                item.unit = "";
                // Address and id come from the device at appState.getSelected(), so that index
                // must be valid whenever this screen is built.
                item.textValue = appState.getDevices().get(appState.getSelected()).internalIp;
                parameterItems.add(item);
                item = new DefaultValues();
                if (appState.getModelName().matches("C8")) {
                    item.title = "C8 ID";
                } else {
                    item.title = resources.getString(R.string.TXT_ID);
                }
                item.unit = "";
                item.textValue = appState.getDevices().get(appState.getSelected()).id;
                parameterItems.add(item);
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_MAIN_MODULE_FW);
                item.unit = "";

                String shortVersion[];
                shortVersion = dataManager.getSettings().firmwareVersion.split("\\.");
                if (shortVersion.length < 5) {
                    item.textValue = appState.getModelName() + " " + dataManager.getSettings().firmwareVersion;
                } else {
                    item.textValue = appState.getModelName() + " " + shortVersion[1] + "." + shortVersion[2] + "." + shortVersion[3] + "." + shortVersion[4];
                }

                parameterItems.add(item);
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_PANEL) + " 1";
                item.unit = "";
                item.textValue = dataManager.getSettings().ctrlPanelFw1;
                parameterItems.add(item);
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_PANEL) + " 2";
                item.unit = "";
                item.textValue = dataManager.getSettings().ctrlPanelFw2;
                parameterItems.add(item);
                item = new DefaultValues();
                item.title = "Renvinex control";
                item.unit = "";
                item.textValue = appState.getAppVersion(context);
                parameterItems.add(item);

                // A filter width of -25555 hides the filter row; otherwise width, height and
                // length are joined, e.g. "500x300x50 mm".
                if (dataManager.getSettings().filterWidth != -25555) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_FILTER_TYPE);
                    item.unit = "";
                    item.textValue = String.format("%dx%dx%d mm", dataManager.getSettings().filterWidth, dataManager.getSettings().filterHeight, dataManager.getSettings().filterLength);
                    parameterItems.add(item);
                }
                // Configuration and serial rows come from fullSerial through extractFromFullSerial
                // and appear only when it is not empty.
                if (!appState.getFullSerial().isEmpty()) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_CONFIGURATION);
                    item.unit = "";
                    item.textValue = extractFromFullSerial("cfg");
                    parameterItems.add(item);
                }
                if (!appState.getFullSerial().isEmpty()) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_SERIAL_NUMBER);
                    item.unit = "";
                    item.textValue = extractFromFullSerial("sn");
                    parameterItems.add(item);
                }
                break;
            }
            default:
                // Unknown ids report false, so onCreate binds no adapter and the dialog close
                // handlers skip their refresh work where they check it.
                return false;
        }
        return true;
    }

    /**
     * Flow control 3 gives percent; flow control 1 gives percent on the override, kitchen and
     * fireplace screens and Pa elsewhere; other modes follow flowUnitsMask, 1 for L/s and anything
     * else m3/h. The result sets both the row unit and the flow dialog's range.
     */
    public final String getSupplyFlowUnits() {
        if (dataManager.getSettings().flowControl == 3) {
            return resources.getString(R.string.UNITS_PERCENT);
        } else if (dataManager.getSettings().flowControl == 1) {
            if (menuId == 237 || menuId == 235 || menuId == 236) {
                return resources.getString(R.string.UNITS_PERCENT);
            } else {
                return resources.getString(R.string.UNITS_PA);
            }

        } else {
            if (dataManager.getSettings().flowUnitsMask == 1) {
                return resources.getString(R.string.UNITS_LS);
            } else {
                return resources.getString(R.string.UNITS_M3H);
            }
        }
    }

    /**
     * Percent for flow control 1 or 3; otherwise mask 0 gives m3/h, 1 gives L/s, and other values
     * give Pa.
     */
    public final String getExtractFlowUnits() {
        if (dataManager.getSettings().flowControl == 3 || dataManager.getSettings().flowControl == 1) {
            return resources.getString(R.string.UNITS_PERCENT);
        } else {
            if (dataManager.getSettings().flowUnitsMask == 0) {
                return resources.getString(R.string.UNITS_M3H);
            } else if (dataManager.getSettings().flowUnitsMask == 1) {
                return resources.getString(R.string.UNITS_LS);
            } else {
                return resources.getString(R.string.UNITS_PA);
            }
        }
    }

    /**
     * Each row's view tag carries its title, with _EDIT appended for editable rows. Plain titles
     * start a new instance of this activity with the matching MENU_TYPE_KEY; edit tags open a
     * dialog here and return before startActivity. A row without a tag is ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Resources resources = this.getResources();
        if (view.getTag() == null) return;
        String itemTag = view.getTag().toString();
        // The intent is built before the debounce check but is started only at the end, for
        // navigation rows.
        Intent intent = new Intent(this, ParameterListActivity.class);
        intent.putExtra("MENU_TITLE", itemTag);
        // Shares lastClickTime with onClick, so a tap within a second of any accepted click or tap
        // is dropped.
        if (SystemClock.elapsedRealtime() - this.lastClickTime < 1000L) {
            // ignore repeated clicks within a second
            return;
        } else {
            this.lastClickTime = SystemClock.elapsedRealtime();

            if (itemTag.matches(resources.getString(R.string.TXT_DETAIL_INFO))) {
                intent.putExtra("MENU_TYPE_KEY", 216);
            } else if (itemTag.matches(resources.getString(R.string.TXT_C6_OVERVIEW_EFFIC_AND_CONSUMPTION))) {
                intent.putExtra("MENU_TYPE_KEY", 217);
            } else if (itemTag.matches(resources.getString(R.string.TXT_C6_OVERVIEW_ENERGY_COUNTER))) {
                intent.putExtra("MENU_TYPE_KEY", 218);
            } else if (itemTag.matches("Check for update_EDIT")) {
                String firmwareVersion = this.appState.getFirmwareVersion();
                String versionName = this.appState.getAppVersion(this.context);
                if (firmwareVersion.matches("unknown") || firmwareVersion.matches(versionName)) {
                    return;
                }
                String packageName = this.getPackageName();
                try {
                    this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    return;
                } catch (ActivityNotFoundException unused) {
                    this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    return;
                }
            } else if (itemTag.matches(resources.getString(R.string.TXT_C8_OPERATING_COUNTERS))) {
                intent.putExtra("MENU_TYPE_KEY", 222);
            } else if (itemTag.matches(resources.getString(R.string.TXT_C4_OVERVIEW_ALARMS))) {
                intent.putExtra("MENU_TYPE_KEY", 219);
            } else if (itemTag.matches(resources.getString(R.string.TXT_MENU_AIR_QUALITY))) {
                // The target id is put into the intent; the rebuild of this screen's own list here
                // happens before the new screen starts.
                this.generateItemsList(215);
                intent.putExtra("MENU_TYPE_KEY", 215);
            } else if (itemTag.matches(resources.getString(R.string.TXT_MENU_SETTINGS))) {
                this.generateItemsList(214);
                intent.putExtra("MENU_TYPE_KEY", 214);
            } else if (itemTag.matches(resources.getString(R.string.TXT_MENU_ADVANCED_SETTINGS))) {
                this.generateItemsList(220);
                intent.putExtra("MENU_TYPE_KEY", 220);
            } else if (itemTag.matches(resources.getString(R.string.TXT_MENU_TEMPERATURE_CONTROL))) {
                intent.putExtra("MENU_TYPE_KEY", 225);
            } else if (itemTag.matches(resources.getString(R.string.TXT_MENU_FLOW_CONTROL))) {
                intent.putExtra("MENU_TYPE_KEY", 226);
            } else if (itemTag.matches(resources.getString(R.string.TXT_MENU_AIR_QUALITY_CONTROL))) {
                intent.putExtra("MENU_TYPE_KEY", 228);
            } else if (itemTag.matches(resources.getString(R.string.TXT_MENU_CONTROL_SEQUENCE))) {
                intent.putExtra("MENU_TYPE_KEY", 227);
            } else if (itemTag.matches(resources.getString(R.string.TXT_MENU_ABOUT))) {
                intent.putExtra("MENU_TYPE_KEY", 229);
            } else {
                // Supply flow edit on mode screens: the current value comes from the open mode's
                // field, and screens outside 231 to 237 return without a dialog.
                if (itemTag.matches(resources.getString(R.string.TXT_EDIT_SUPPLY_FLOW) + "_EDIT")) {
                    DialogParams dialogParams = new DialogParams();
                    dialogParams.title = resources.getString(R.string.TXT_EDIT_SUPPLY_FLOW);
                    dialogParams.type = 3;
                    dialogParams.cancelable = true;
                    dialogParams.valueText = this.getSupplyFlowUnits();
                    dialogParams.menuId = this.menuId;

                    int maxSupplyFlow = this.dataManager.getSettings().maximumSupplyFlow;
                    int maxSupplyPress = this.dataManager.getSettings().maxSupplyPressure;
                    int value = 0;
                    if (this.menuId == 231) {
                        value = this.dataManager.getSettings().awaySupplyFlow;
                    } else if (this.menuId == 232) {
                        value = this.dataManager.getSettings().normalSupplyFlow;
                    } else if (this.menuId == 233) {
                        value = this.dataManager.getSettings().intensiveSupplyFlow;
                    } else if (this.menuId == 234) {
                        value = this.dataManager.getSettings().boostSupplyFlow;
                    } else if (this.menuId == 236) {
                        value = this.dataManager.getSettings().fireplaceSupplyFlow;
                    } else if (this.menuId == 237) {
                        value = this.dataManager.getSettings().overrideSupplyFlow;
                    } else if (this.menuId == 235) {
                        value = this.dataManager.getSettings().kitchenSupplyFlow;
                    } else {
                        return;
                    }

                    // Range by unit. Percent: 20 to 100, the value rounded by adding 0.5. Pa: 5 %
                    // of maxSupplyPressure up to it, e.g. 300 gives 15 to 300. Flow: 20 % of
                    // maximumSupplyFlow up to it, e.g. 400 gives 80 to 400. The override screen
                    // (237) always starts at 0.
                    if (dialogParams.valueText.matches(resources.getString(R.string.UNITS_PERCENT))) {
                        dialogParams.maxValue = 100;
                        dialogParams.minValue = this.menuId == 237 ? 0 : 20;
                        dialogParams.value = (int) (CloudUtility.toPercent(value, maxSupplyFlow) + 0.5);
                    } else if (dialogParams.valueText.matches(resources.getString(R.string.UNITS_PA))) {
                        dialogParams.minValue = this.menuId == 237 ? 0 : (int) (((float) maxSupplyPress) * 0.05);
                        dialogParams.maxValue = maxSupplyPress;

                        dialogParams.value = value;
                    } else {
                        dialogParams.minValue = this.menuId == 237 ? 0 : (int) (((float) maxSupplyFlow) * 0.2);
                        dialogParams.maxValue = maxSupplyFlow;
                        dialogParams.value = value;
                    }

                    // Stored in paramDialog so the reply and failure callbacks in sendRequest can
                    // dismiss it.
                    this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                    this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                        @Override
                        public void onCancel(DialogParams selected) {
                            // Cancelling only closes the dialog: no request is sent and the cached
                            // value stays.
                            paramDialog.dismissDialog();
                        }

                        @Override
                        public void onValueChanged(DialogParams selected) {
                            // A percent choice is turned back into a flow with percentOf against
                            // maximumSupplyFlow before sending; Pa and flow values are sent as
                            // picked.
                            progressDialog.show();
                            int value = selected.value;

                            if (dialogParams.valueText.matches(resources.getString(R.string.UNITS_PERCENT))) {
                                value = CloudUtility.percentOf(selected.value, maxSupplyFlow);
                            }
                            String key = "";
                            if (menuId == 231) {
                                key = "awaysupplyflow";
                            } else if (menuId == 232) {
                                key = "normalsupplyflow";
                            } else if (menuId == 233) {
                                key = "intensivesupplyflow";
                            } else if (menuId == 234) {
                                key = "boostsupplyflow";
                            } else if (menuId == 237) {
                                key = "overridesupplyflow";
                            } else if (menuId == 235) {
                                key = "kitchensupplyflow";
                            } else if (menuId == 236) {
                                key = "fireplacesupplyflow";
                            } else {
                                // Unreachable for the screens that opened this dialog, but the
                                // spinner is still closed before returning.
                                progressDialog.dismiss();
                                return;
                            }

                            // One key/value pair as a type 16 write; the dialog is passed so the
                            // reply can close it.
                            sendRequest(16, new String[]{key, String.valueOf(value)}, paramDialog);
                        }

                        @Override
                        public void onClose() {
                            // Rebuilds the rows from the current cache and redraws the screen.
                            progressDialog.dismiss();
                            generateItemsList(menuId);
                            ParameterListActivity.refreshView(ParameterListActivity.this);
                        }
                    });
                } else {
                    // Extract flow edit mirrors the supply branch with maximumExtractFlow and
                    // maxExtractPressure; its unit also comes from getSupplyFlowUnits.
                    if (itemTag.matches(resources.getString(R.string.TXT_EDIT_EXTRACT_FLOW) + "_EDIT")) {
                        DialogParams dialogParams = new DialogParams();
                        dialogParams.title = resources.getString(R.string.TXT_EDIT_EXTRACT_FLOW);
                        dialogParams.type = 3;
                        dialogParams.cancelable = true;
                        dialogParams.valueText = this.getSupplyFlowUnits();
                        dialogParams.menuId = this.menuId;

                        int maxExtractFlow = this.dataManager.getSettings().maximumExtractFlow;
                        int maxExtractPress = this.dataManager.getSettings().maxExtractPressure;
                        int value = 0;
                        if (this.menuId == 231) {
                            value = this.dataManager.getSettings().awayExtractFlow;
                        } else if (this.menuId == 232) {
                            value = this.dataManager.getSettings().normalExtractFlow;
                        } else if (this.menuId == 233) {
                            value = this.dataManager.getSettings().intensiveExtractFlow;
                        } else if (this.menuId == 234) {
                            value = this.dataManager.getSettings().boostExtractFlow;
                        } else if (this.menuId == 235) {
                            value = this.dataManager.getSettings().kitchenExtractFlow;
                        } else if (this.menuId == 236) {
                            value = this.dataManager.getSettings().fireplaceExtractFlow;
                        } else if (this.menuId == 237) {
                            value = this.dataManager.getSettings().overrideExtractFlow;
                        } else {
                            return;
                        }

                        if (dialogParams.valueText.matches(resources.getString(R.string.UNITS_PERCENT))) {
                            dialogParams.maxValue = 100;
                            dialogParams.minValue = this.menuId == 237 ? 0 : 20;
                            dialogParams.value = (int) CloudUtility.toPercent(value, maxExtractFlow);
                        } else if (dialogParams.valueText.matches(resources.getString(R.string.UNITS_PA))) {
                            dialogParams.minValue = this.menuId == 237 ? 0 : (int) (((float) maxExtractPress) * 0.05);
                            dialogParams.maxValue = maxExtractPress;
                            dialogParams.value = value;
                        } else {
                            // Example: maximumExtractFlow 350 gives a minimum of (int)(0.2 * 350)
                            // = 70 and a maximum of 350.
                            dialogParams.minValue = this.menuId == 237 ? 0 : (int) (0.2 * ((float) maxExtractFlow));
                            dialogParams.maxValue = maxExtractFlow;
                            dialogParams.value = value;
                        }

                        this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                        this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                            @Override
                            public void onCancel(DialogParams selected) {
                                paramDialog.dismissDialog();
                            }

                            @Override
                            public void onValueChanged(DialogParams selected) {
                                progressDialog.show();
                                int value = selected.value;

                                if (dialogParams.valueText.matches(resources.getString(R.string.UNITS_PERCENT))) {
                                    // Percent choices become a flow through percentOf against
                                    // maximumExtractFlow before sending.
                                    value = CloudUtility.percentOf(selected.value, maxExtractFlow);
                                }
                                String key = "";
                                if (menuId == 231) {
                                    key = "awayextractflow";
                                } else if (menuId == 232) {
                                    key = "normalextractflow";
                                } else if (menuId == 233) {
                                    key = "intensiveextractflow";
                                } else if (menuId == 234) {
                                    key = "boostextractflow";
                                } else if (menuId == 235) {
                                    key = "kitchenextractflow";
                                } else if (menuId == 237) {
                                    key = "overrideextractflow";
                                } else if (menuId == 236) {
                                    key = "fireplaceextractflow";
                                } else {
                                    return;
                                }

                                sendRequest(16, new String[]{key, String.valueOf(value)}, paramDialog);
                            }

                            @Override
                            public void onClose() {
                                progressDialog.dismiss();
                                generateItemsList(menuId);
                                ParameterListActivity.refreshView(ParameterListActivity.this);
                            }
                        });

                    } else {
                        // Impurity setpoint in ppm, limited to 200 to 1800; the value is sent
                        // unchanged under airqualitysetpoint.
                        if (itemTag.matches(resources.getString(R.string.TXT_AIR_IMPURITY) + "_EDIT")) {
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_AIR_IMPURITY);
                            dialogParams.type = 3;
                            dialogParams.cancelable = true;
                            dialogParams.maxValue = 1800;
                            dialogParams.minValue = 200;
                            dialogParams.valueText = resources.getString(R.string.UNITS_PPM);

                            dialogParams.value = this.dataManager.getSettings().airQualitySetpoint;

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onCancel(DialogParams dialogParams) {
                                    paramDialog.dismissDialog();
                                }

                                @Override
                                public void onValueChanged(DialogParams dialogParams) {
                                    progressDialog.show();
                                    int value = dialogParams.value;

                                    sendRequest(16, new String[]{"airqualitysetpoint", String.valueOf(value)}, paramDialog);
                                }

                                @Override
                                public void onClose() {
                                    progressDialog.dismiss();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_MAX_SUPPL_PRESS) + "_EDIT")) {
                            // Maximum supply pressure from 0 to 1000 Pa, sent as picked under
                            // maxsupplypressure.
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_MAX_SUPPL_PRESS);
                            dialogParams.type = 3;
                            dialogParams.cancelable = true;
                            dialogParams.maxValue = 1000;
                            dialogParams.minValue = 0;
                            dialogParams.valueText = resources.getString(R.string.UNITS_PA);

                            dialogParams.value = this.dataManager.getSettings().maxSupplyPressure;

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onCancel(DialogParams dialogParams) {
                                    paramDialog.dismissDialog();
                                }

                                @Override
                                public void onValueChanged(DialogParams dialogParams) {
                                    progressDialog.show();
                                    int value = dialogParams.value;

                                    sendRequest(16, new String[]{"maxsupplypressure", String.valueOf(value)}, paramDialog);
                                }

                                @Override
                                public void onClose() {
                                    progressDialog.dismiss();
                                    parameterItems.clear();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_MAX_EXTR_PRESS) + "_EDIT")) {
                            // Maximum extract pressure with the same 0 to 1000 Pa range.
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_MAX_EXTR_PRESS);
                            dialogParams.type = 3;
                            dialogParams.cancelable = true;
                            dialogParams.maxValue = 1000;
                            dialogParams.minValue = 0;
                            dialogParams.valueText = resources.getString(R.string.UNITS_PA);

                            dialogParams.value = this.dataManager.getSettings().maxExtractPressure;

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onCancel(DialogParams dialogParams) {
                                    paramDialog.dismissDialog();
                                }

                                @Override
                                public void onValueChanged(DialogParams dialogParams) {
                                    progressDialog.show();
                                    int value = dialogParams.value;

                                    sendRequest(16, new String[]{"maxextractpressure", String.valueOf(value)}, paramDialog);

                                }

                                @Override
                                public void onClose() {
                                    progressDialog.dismiss();
                                    parameterItems.clear();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_EDIT_AIR_HUMIDITY) + "_EDIT")) {
                            // Humidity setpoint from 10 to 90 % for modes 231 to 234 and the air
                            // quality screen (215); other screens return without a dialog.
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_EDIT_AIR_HUMIDITY);
                            dialogParams.type = 3;
                            dialogParams.cancelable = true;
                            dialogParams.maxValue = 90;
                            dialogParams.minValue = 10;
                            dialogParams.valueText = resources.getString(R.string.UNITS_PERCENT);
                            int value = 0;

                            if (this.menuId == 231) {
                                value = this.dataManager.getSettings().awayHumidity;
                            } else if (this.menuId == 232) {
                                value = this.dataManager.getSettings().normalHumidity;
                            } else if (this.menuId == 233) {
                                value = this.dataManager.getSettings().intensiveHumidity;
                            } else if (this.menuId == 234) {
                                value = this.dataManager.getSettings().boostHumidity;
                            } else if (this.menuId == 215) {
                                value = this.dataManager.getSettings().humiditySetpoint;
                            } else {
                                return;
                            }

                            dialogParams.value = value;

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onCancel(DialogParams dialogParams) {
                                    paramDialog.dismissDialog();
                                }

                                @Override
                                public void onValueChanged(DialogParams dialogParams) {
                                    progressDialog.show();
                                    int value = 0;
                                    String key = "";
                                    // The key is picked from menuId again when the value is
                                    // confirmed; a screen outside the list returns with the
                                    // spinner still showing.
                                    if (menuId == 231) {
                                        value = dialogParams.value;
                                        key = "awayhumidity";
                                    } else if (menuId == 232) {
                                        value = dialogParams.value;
                                        key = "normalhumidity";
                                    } else if (menuId == 233) {
                                        value = dialogParams.value;
                                        key = "intensivehumidity";
                                    } else if (menuId == 234) {
                                        value = dialogParams.value;
                                        key = "boosthumidity";
                                    } else if (menuId == 215) {
                                        value = dialogParams.value;
                                        key = "humiditysetpoint";
                                    } else {
                                        return;
                                    }

                                    sendRequest(16, new String[]{key, String.valueOf(value)}, paramDialog);
                                }

                                @Override
                                public void onClose() {
                                    progressDialog.dismiss();
                                    // This close handler only notifies the adapter, on the UI
                                    // thread, when the rebuild succeeded.
                                    if (generateItemsList(menuId)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                adapter.notifyDataSetChanged();
                                            }
                                        });
                                    }
                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_EDIT_AIR_TEMP) + "_EDIT")) {
                            // Temperature setpoints use the decimal dialog (type 4) from 5 to 40.
                            // Registers hold tenths, so 215 opens as 21.5, and a picked 21.5 goes
                            // back as (int)(21.5 * 10) = 215.
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_EDIT_AIR_TEMP);
                            dialogParams.type = 4;
                            dialogParams.cancelable = true;
                            dialogParams.maxValue = 40;
                            dialogParams.minValue = 5;
                            dialogParams.valueText = resources.getString(R.string.UNITS_C);

                            int value = 0;
                            if (this.menuId == 215) {
                                value = this.dataManager.getSettings().temperatureSetpoint;
                            } else if (this.menuId == 231) {
                                value = this.dataManager.getSettings().awaySetpoint;
                            } else if (this.menuId == 232) {
                                value = this.dataManager.getSettings().normalSetpoint;
                            } else if (this.menuId == 233) {
                                value = this.dataManager.getSettings().intensiveSetpoint;
                            } else if (this.menuId == 234) {
                                value = this.dataManager.getSettings().boostSetpoint;
                            } else if (this.menuId == 235) {
                                value = this.dataManager.getSettings().kitchenSetpoint;
                            } else if (this.menuId == 236) {
                                value = this.dataManager.getSettings().fireplaceSetpoint;
                            } else if (this.menuId == 237) {
                                value = this.dataManager.getSettings().overrideSetpoint;
                            } else if (this.menuId == 238) {
                                value = this.dataManager.getSettings().holidaySetpoint;
                            } else {
                                return;
                            }

                            dialogParams.decimalValue = ((float) value) / 10.0F;

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onCancel(DialogParams dialogParams) {
                                    paramDialog.dismissDialog();
                                }

                                @Override
                                public void onValueChanged(DialogParams dialogParams) {
                                    progressDialog.show();
                                    // The float is scaled by 10 and cast, dropping any further
                                    // fraction.
                                    int value = (int) (dialogParams.decimalValue * 10.0F);
                                    String key = "";
                                    if (menuId == 215) {
                                        key = "temperaturesetpoint";
                                    } else if (menuId == 231) {
                                        key = "awaysetpoint";
                                    } else if (menuId == 232) {
                                        key = "normalsetpoint";
                                    } else if (menuId == 233) {
                                        key = "intensivesetpoint";
                                    } else if (menuId == 234) {
                                        key = "boostsetpoint";
                                    } else if (menuId == 235) {
                                        key = "kitchensetpoint";
                                    } else if (menuId == 236) {
                                        key = "fireplacesetpoint";
                                    } else if (menuId == 237) {
                                        key = "overridesetpoint";
                                    } else if (menuId == 238) {
                                        key = "holidaysetpoint";
                                    } else {
                                        return;
                                    }

                                    sendRequest(16, new String[]{key, String.valueOf(value)}, paramDialog);
                                }

                                @Override
                                public void onClose() {
                                    progressDialog.dismiss();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_EDIT_ELECTRIC_HEATER) + "_EDIT")) {
                            // Heater switch for modes 231 to 238 and the air quality screen: the
                            // subtitle offers turning off when the flag is 1 and turning on
                            // otherwise.
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.type = 0;
                            dialogParams.cancelable = true;
                            int value = 0;
                            String valueName = "";

                            if (this.menuId == 215) {
                                value = this.dataManager.getSettings().airQualityHeating;
                                valueName = "airqualityheating";
                            } else if (this.menuId == 231) {
                                value = this.dataManager.getSettings().awayHeating;
                                valueName = "awayheating";
                            } else if (this.menuId == 232) {
                                value = this.dataManager.getSettings().normalHeating;
                                valueName = "normalheating";
                            } else if (this.menuId == 233) {
                                value = this.dataManager.getSettings().intensiveHeating;
                                valueName = "intensiveheating";
                            } else if (this.menuId == 234) {
                                value = this.dataManager.getSettings().boostHeating;
                                valueName = "boostheating";
                            } else if (this.menuId == 236) {
                                value = this.dataManager.getSettings().fireplaceHeating;
                                valueName = "fireplaceheating";
                            } else if (this.menuId == 237) {
                                value = this.dataManager.getSettings().overrideHeating;
                                valueName = "overrideheating";
                            } else if (this.menuId == 235) {
                                value = this.dataManager.getSettings().kitchenHeating;
                                valueName = "kitchenheating";
                            } else if (this.menuId == 238) {
                                value = this.dataManager.getSettings().holidayHeating;
                                valueName = "holidayheating";
                            } else {
                                return;
                            }

                            dialogParams.subtitle = value == 1 ? resources.getString(R.string.TXT_MENU_TURN_OFF) : resources.getString(R.string.TXT_MENU_TURN_ON);

                            SettingsDialog dialog = new SettingsDialog(this.context, dialogParams);
                            // The flag and key are captured when the dialog opens; the write is
                            // based on them, not on a later cache value.
                            final int finalValue = value;
                            final String finalValueName = valueName;

                            dialog.showDialog(new SettingsDialog.DialogListener() {
                                @Override
                                public void onResult(DialogParams dialogParams) {
                                    progressDialog.show();
                                    // Only result code 100 writes, sending the opposite of the
                                    // captured flag: 1 sends 0, anything else sends 1. Other
                                    // results only close the spinner.
                                    if (dialogParams.resultCode == 100) {
                                        if (finalValue == 1) {
                                            sendRequest(16, new String[]{finalValueName, String.valueOf(0)}, dialog);
                                        } else {
                                            sendRequest(16, new String[]{finalValueName, String.valueOf(1)}, dialog);
                                        }
                                    } else {
                                        progressDialog.dismiss();
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    progressDialog.dismiss();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });
                        } else if (itemTag.matches(resources.getString(R.string.TXT_C6_EDIT_OVERRIDE_ACT_BY_CONTACT) + "_EDIT")) {
                            // The picker is 1-based, so mode 0 opens at position 1; back again,
                            // position 1 sends 0, 2 sends 1 and anything else 2.
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_C6_EDIT_OVERRIDE_ACT_BY_CONTACT);
                            dialogParams.type = 5;
                            dialogParams.cancelable = true;
                            dialogParams.value = this.dataManager.getSettings().overrideMode + 1;
                            dialogParams.options = new String[]{resources.getString(R.string.TXT_ALL_TIME), resources.getString(R.string.TXT_IF_ON), resources.getString(R.string.TXT_IF_OFF)};

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onCancel(DialogParams dialogParams) {
                                    paramDialog.dismissDialog();
                                }

                                @Override
                                public void onValueChanged(DialogParams dialogParams) {
                                    progressDialog.show();
                                    int value = dialogParams.value;

                                    if (value == 1) {
                                        value = 0;
                                    } else if (value == 2) {
                                        value = 1;
                                    } else {
                                        value = 2;
                                    }
                                    sendRequest(16, new String[]{"overridemode", String.valueOf(value)}, paramDialog);
                                }

                                @Override
                                public void onClose() {
                                    progressDialog.dismiss();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_C6_ECO_HEATER_BLOCK) + "_EDIT")) {
                            // The eco switches re-read the flag from the cache when confirmed and
                            // send its opposite, "0" for 1 and "1" otherwise; any other result
                            // does nothing.
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_C6_ECO_HEATER_BLOCK);
                            dialogParams.type = 0;
                            dialogParams.cancelable = true;
                            dialogParams.subtitle = this.dataManager.getSettings().heatingEnable == 1 ? resources.getString(R.string.TXT_MENU_TURN_OFF) : resources.getString(R.string.TXT_MENU_TURN_ON);

                            SettingsDialog dialog = new SettingsDialog(this.context, dialogParams);

                            dialog.showDialog(new SettingsDialog.DialogListener() {
                                @Override
                                public void onResult(DialogParams dialogParams) {
                                    if (dialogParams.resultCode == 100) {
                                        progressDialog.show();
                                        String value = dataManager.getSettings().heatingEnable == 1 ? "0" : "1";
                                        sendRequest(16, new String[]{"heatingenable", value}, dialog);
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    progressDialog.dismiss();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_C6_ECO_COOLER_BLOCK) + "_EDIT")) {
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_C6_ECO_COOLER_BLOCK);
                            dialogParams.type = 0;
                            dialogParams.cancelable = true;
                            dialogParams.subtitle = this.dataManager.getSettings().coolingEnable == 1 ? resources.getString(R.string.TXT_MENU_TURN_OFF) : resources.getString(R.string.TXT_MENU_TURN_ON);

                            SettingsDialog dialog = new SettingsDialog(this.context, dialogParams);

                            dialog.showDialog(new SettingsDialog.DialogListener() {
                                @Override
                                public void onResult(DialogParams dialogParams) {
                                    if (dialogParams.resultCode == 100) {
                                        progressDialog.show();
                                        String value = dataManager.getSettings().coolingEnable == 1 ? "0" : "1";
                                        sendRequest(16, new String[]{"coolingenable", value}, dialog);
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    progressDialog.dismiss();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_C6_ECO_FREE_COOLING) + "_EDIT")) {
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_C6_ECO_FREE_COOLING);
                            dialogParams.type = 0;
                            dialogParams.cancelable = true;
                            dialogParams.subtitle = this.dataManager.getSettings().freeHeatingCooling == 1 ? resources.getString(R.string.TXT_MENU_TURN_OFF) : resources.getString(R.string.TXT_MENU_TURN_ON);

                            SettingsDialog dialog = new SettingsDialog(this.context, dialogParams);

                            dialog.showDialog(new SettingsDialog.DialogListener() {
                                @Override
                                public void onResult(DialogParams dialogParams) {
                                    if (dialogParams.resultCode == 100) {
                                        progressDialog.show();
                                        String value = dataManager.getSettings().freeHeatingCooling == 1 ? "0" : "1";
                                        sendRequest(16, new String[]{"freeheatingcooling", value}, dialog);
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    progressDialog.dismiss();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_C6_ECO_MIN_SUPPL_AIR_TEMP) + "_EDIT")) {
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_C6_ECO_MIN_SUPPL_AIR_TEMP);
                            dialogParams.type = 4;
                            dialogParams.cancelable = true;
                            // The upper bound is maxSupplyTemp / 10 in whole degrees by integer
                            // division, so 255 allows up to 25.
                            dialogParams.maxValue = dataManager.getSettings().maxSupplyTemp / 10;
                            dialogParams.minValue = 5;
                            dialogParams.valueText = resources.getString(R.string.UNITS_C);

                            int value = this.dataManager.getSettings().minSupplyTemp;

                            dialogParams.decimalValue = ((float) value) / 10.0F;

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onCancel(DialogParams dialogParams) {
                                    paramDialog.dismissDialog();
                                }

                                @Override
                                public void onValueChanged(DialogParams dialogParams) {
                                    progressDialog.show();
                                    // Scaled back to tenths: 16.5 is sent as 165.
                                    int value = (int) (dialogParams.decimalValue * 10.0F);
                                    sendRequest(16, new String[]{"minsupplytemp", String.valueOf(value)}, paramDialog);

                                }

                                @Override
                                public void onClose() {
                                    progressDialog.dismiss();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_C6_ECO_MAX_SUPPL_AIR_TEMP) + "_EDIT")) {
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_C6_ECO_MAX_SUPPL_AIR_TEMP);
                            dialogParams.type = 4;
                            dialogParams.cancelable = true;
                            dialogParams.maxValue = 40;
                            // The lower bound is minSupplyTemp / 10 in whole degrees, the upper
                            // bound 40.
                            dialogParams.minValue = dataManager.getSettings().minSupplyTemp / 10;
                            dialogParams.valueText = resources.getString(R.string.UNITS_C);

                            int value = this.dataManager.getSettings().maxSupplyTemp;

                            dialogParams.decimalValue = ((float) value) / 10.0F;

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onCancel(DialogParams dialogParams) {
                                    paramDialog.dismissDialog();
                                }

                                @Override
                                public void onValueChanged(DialogParams dialogParams) {
                                    progressDialog.show();
                                    int value = (int) (dialogParams.decimalValue * 10.0F);
                                    sendRequest(16, new String[]{"maxsupplytemp", String.valueOf(value)}, paramDialog);

                                }

                                @Override
                                public void onClose() {
                                    progressDialog.dismiss();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_SETTINGS_TIMEDATE) + "_EDIT")) {

                        } else if (itemTag.matches(resources.getString(R.string.TXT_EDIT_AIR_TEMP) + "_EDIT") ||
                                itemTag.matches(resources.getString(R.string.TXT_EDIT_ELECTRIC_HEATER) + "_EDIT")) {

                        } else if (itemTag.matches(resources.getString(R.string.TXT_MENU_CLEAN_FILTERS_CALIBRATION))) {
                            // Confirmation only: result 100 writes cleanfiltercalibration = 1,
                            // anything else closes the dialog; cancelling does nothing.
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.type = 0;
                            dialogParams.cancelable = true;
                            dialogParams.subtitle = resources.getString(R.string.MSG_CLEAN_FILTER_CALIBRATION);

                            SettingsDialog dialog = new SettingsDialog(this.context, dialogParams);

                            dialog.showDialog(new SettingsDialog.DialogListener() {
                                @Override
                                public void onResult(DialogParams dialogParams) {
                                    if (dialogParams.resultCode == 100) {
                                        sendRequest(16, new String[]{"cleanfiltercalibration", String.valueOf(1)}, dialog);
                                    } else dialog.dismissDialog();
                                }

                                @Override
                                public void onCancel() {

                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_C6_EDIT_HOLIDAY_PERIOD) + "_EDIT")) {

                            // Starts the two-pick date flow: the first picker opens on today with
                            // today as the earliest date, and onDateSet takes over from there.
                            Calendar calendar = Calendar.getInstance();
                            DatePickerDialog dialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                            dialog.setMinDate(calendar);
                            dialog.setFirstDayOfWeek(Calendar.MONDAY);
                            dialog.setTitle(resources.getString(R.string.TXT_FROM));
                            dialog.show(this.getSupportFragmentManager(), "Datepickerdialog");
                            // Cancelling resets holidayPickStage so the next attempt starts with
                            // the start day again.
                            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    holidayPickStage = 0;
                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_C6_EDIT_HOLIDAY_MICRO_VENT) + "_EDIT")) {
                            // Micro-ventilation picker: the stored value 1 to 4 is used directly
                            // as the 1-based position; positions 1 to 3 are sent unchanged,
                            // anything else as 4.
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_C6_EDIT_HOLIDAY_MICRO_VENT);
                            dialogParams.type = 5;
                            dialogParams.cancelable = true;
                            dialogParams.value = this.dataManager.getSettings().holidaysMicroVentilation;
                            dialogParams.options = new String[]{resources.getString(R.string.TXT_C6_1_PERDAY), resources.getString(R.string.TXT_C6_2_PERDAY), resources.getString(R.string.TXT_C6_3_PERDAY), resources.getString(R.string.TXT_C6_4_PERDAY)};

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onCancel(DialogParams dialogParams) {
                                    paramDialog.dismissDialog();
                                }

                                @Override
                                public void onValueChanged(DialogParams dialogParams) {
                                    progressDialog.show();
                                    int value = dialogParams.value;

                                    String pos = "";
                                    if (value == 1) {
                                        pos = "1";
                                    } else if (value == 2) {
                                        pos = "2";
                                    } else if (value == 3) {
                                        pos = "3";
                                    } else pos = "4";

                                    sendRequest(16, new String[]{"holidaysmicroventilation", String.valueOf(pos)}, paramDialog);
                                }

                                @Override
                                public void onClose() {
                                    progressDialog.dismiss();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_MENU_TEMPERATURE_CONTROL) + "_EDIT")) {
                            // Temperature control picker: position = code + 1 on open, and
                            // positions 1 to 4 map back to codes 0 to 3 when sent.
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_MENU_TEMPERATURE_CONTROL);
                            dialogParams.type = 5;
                            dialogParams.cancelable = true;
                            dialogParams.value = this.dataManager.getSettings().temperatureControl + 1;
                            dialogParams.options = new String[]{resources.getString(R.string.TXT_SUPPLY), resources.getString(R.string.TXT_EXTRACT), resources.getString(R.string.TXT_C6_ROOM), resources.getString(R.string.TXT_C6_BALANC)};

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onCancel(DialogParams dialogParams) {
                                    paramDialog.dismissDialog();
                                }

                                @Override
                                public void onValueChanged(DialogParams dialogParams) {
                                    progressDialog.show();
                                    int value = dialogParams.value;

                                    String pos = "";
                                    if (value == 1) {
                                        pos = String.valueOf(0);
                                    } else if (value == 2) {
                                        pos = String.valueOf(1);
                                    } else if (value == 3) {
                                        pos = String.valueOf(2);
                                    } else pos = String.valueOf(3);

                                    sendRequest(16, new String[]{"temperaturecontrol", String.valueOf(pos)}, paramDialog);
                                }

                                @Override
                                public void onClose() {
                                    progressDialog.dismiss();
                                    // The rows depend on the control mode, so the list is cleared
                                    // and rebuilt on close.
                                    parameterItems.clear();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_C6_FLOW_CTRL_MODE) + "_EDIT")) {
                            // Flow control picker with the same +1 / -1 mapping over CAV, VAV, DCV
                            // and Off.
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_C6_FLOW_CTRL_MODE);
                            dialogParams.type = 5;
                            dialogParams.cancelable = true;
                            if (this.appState.isDebugLogging()) Log.d("ParameterListActivity", "onItemClick: SELECTED PICKER VALUE " + this.dataManager.getSettings().flowControl);
                            dialogParams.value = this.dataManager.getSettings().flowControl + 1;
                            dialogParams.options = new String[]{resources.getString(R.string.TXT_C6_CAV), resources.getString(R.string.TXT_C6_VAV), resources.getString(R.string.TXT_C6_DCV), resources.getString(R.string.TXT_C6_OFF)};

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onCancel(DialogParams dialogParams) {
                                    paramDialog.dismissDialog();
                                }

                                @Override
                                public void onValueChanged(DialogParams dialogParams) {
                                    progressDialog.show();
                                    int value = dialogParams.value;

                                    String pos = "";
                                    if (value == 1) {
                                        pos = String.valueOf(0);
                                    } else if (value == 2) {
                                        pos = String.valueOf(1);
                                    } else if (value == 3) {
                                        pos = String.valueOf(2);
                                    } else pos = String.valueOf(3);

                                    sendRequest(16, new String[]{"flowcontrol", String.valueOf(pos)}, paramDialog);
                                }

                                @Override
                                public void onClose() {
                                    progressDialog.dismiss();
                                    parameterItems.clear();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_IMPURITY_CONTROL) + "_EDIT")) {
                            // Impurity control switch: result 100 sends the opposite of the cached
                            // flag.
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_IMPURITY_CONTROL);
                            dialogParams.type = 0;
                            dialogParams.cancelable = true;
                            dialogParams.subtitle = this.dataManager.getSettings().impurityControl == 1 ? resources.getString(R.string.TXT_MENU_TURN_OFF) : resources.getString(R.string.TXT_MENU_TURN_ON);

                            SettingsDialog dialog = new SettingsDialog(this.context, dialogParams);

                            dialog.showDialog(new SettingsDialog.DialogListener() {
                                @Override
                                public void onResult(DialogParams dialogParams) {
                                    if (dialogParams.resultCode == 100) {
                                        progressDialog.show();
                                        String value = dataManager.getSettings().impurityControl == 1 ? String.valueOf(0) : String.valueOf(1);
                                        sendRequest(16, new String[]{"impuritycontrol", value}, dialog);
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    progressDialog.dismiss();
                                    parameterItems.clear();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_HUMIDITY_CONTROL) + "_EDIT")) {
                            // Humidity control switch, same rule as impurity control.
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_HUMIDITY_CONTROL);
                            dialogParams.type = 0;
                            dialogParams.cancelable = true;
                            dialogParams.subtitle = this.dataManager.getSettings().humidityControl == 1 ? resources.getString(R.string.TXT_MENU_TURN_OFF) : resources.getString(R.string.TXT_MENU_TURN_ON);

                            SettingsDialog dialog = new SettingsDialog(this.context, dialogParams);

                            dialog.showDialog(new SettingsDialog.DialogListener() {
                                @Override
                                public void onResult(DialogParams dialogParams) {
                                    if (dialogParams.resultCode == 100) {
                                        progressDialog.show();
                                        String value = dataManager.getSettings().humidityControl == 1 ? String.valueOf(0) : String.valueOf(1);
                                        sendRequest(16, new String[]{"humiditycontrol", value}, dialog);
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    progressDialog.dismiss();
                                    parameterItems.clear();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);

                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_SENSOR) + " 1_EDIT")) {
                            // Sensor 1 type: the picked option text, not its position, selects the
                            // code: RH 3, CO2 1, VOC 2, anything else 0. selected.value is
                            // 1-based, hence the - 1 index.
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_SENSOR) + " 1";
                            dialogParams.type = 5;
                            dialogParams.cancelable = true;
                            dialogParams.value = this.dataManager.getSettings().airQualitySensorTypeB8;
                            dialogParams.options = this.getAirQualityOptions();

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onCancel(DialogParams selected) {
                                    paramDialog.dismissDialog();
                                }

                                @Override
                                public void onValueChanged(DialogParams selected) {
                                    progressDialog.show();
                                    String value = dialogParams.options[selected.value - 1].matches(resources.getString(R.string.TXT_C6_RH)) ? String.valueOf(3) :
                                            dialogParams.options[selected.value - 1].matches(resources.getString(R.string.TXT_C6_CO2)) ? String.valueOf(1) :
                                                    dialogParams.options[selected.value - 1].matches(resources.getString(R.string.TXT_C6_VOC)) ? String.valueOf(2) :
                                                            String.valueOf(0);

                                    sendRequest(16, new String[]{"airqualitysensortypeb8", String.valueOf(value)}, paramDialog);
                                }

                                @Override
                                public void onClose() {
                                    progressDialog.dismiss();
                                    parameterItems.clear();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_SUPPL_CORRECTION) + "_EDIT")) {
                            // Flow corrections are signed from -100 to 100 with no unit and are
                            // sent as picked.
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_EDIT_SUPPLY_FLOW);
                            dialogParams.type = 3;
                            dialogParams.cancelable = true;
                            dialogParams.valueText = "";
                            dialogParams.menuId = this.menuId;

                            dialogParams.minValue = -100;
                            dialogParams.maxValue = 100;
                            dialogParams.value = this.dataManager.getSettings().supplyFlowCorrection;

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onCancel(DialogParams dialogParams) {
                                    paramDialog.dismissDialog();
                                }

                                @Override
                                public void onValueChanged(DialogParams dialogParams) {
                                    progressDialog.show();
                                    int value = dialogParams.value;

                                    sendRequest(16, new String[]{"supplyflowcorrection", String.valueOf(value)}, paramDialog);
                                }

                                @Override
                                public void onClose() {
                                    progressDialog.dismiss();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_EXTR_CORRECTION) + "_EDIT")) {
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_EDIT_EXTRACT_FLOW);
                            dialogParams.type = 3;
                            dialogParams.cancelable = true;
                            dialogParams.valueText = "";
                            dialogParams.menuId = this.menuId;

                            dialogParams.minValue = -100;
                            dialogParams.maxValue = 100;
                            dialogParams.value = this.dataManager.getSettings().extractFlowCorrection;

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onCancel(DialogParams dialogParams) {
                                    paramDialog.dismissDialog();
                                }

                                @Override
                                public void onValueChanged(DialogParams dialogParams) {
                                    progressDialog.show();
                                    int value = dialogParams.value;

                                    sendRequest(16, new String[]{"extractflowcorrection", String.valueOf(value)}, paramDialog);
                                }

                                @Override
                                public void onClose() {
                                    progressDialog.dismiss();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_SENSOR) + " 2_EDIT")) {
                            // Sensor 2 type uses the same text-to-code mapping as sensor 1.
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_SENSOR) + " 2";
                            dialogParams.type = 5;
                            dialogParams.cancelable = true;
                            dialogParams.value = this.dataManager.getSettings().airQualitySensorTypeB9;
                            dialogParams.options = this.getAirQualityOptions();

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onCancel(DialogParams selected) {
                                    paramDialog.dismissDialog();
                                }

                                @Override
                                public void onValueChanged(DialogParams selected) {
                                    progressDialog.show();
                                    String value = dialogParams.options[selected.value - 1].matches(resources.getString(R.string.TXT_C6_RH)) ? String.valueOf(3) :
                                            dialogParams.options[selected.value - 1].matches(resources.getString(R.string.TXT_C6_CO2)) ? String.valueOf(1) :
                                                    dialogParams.options[selected.value - 1].matches(resources.getString(R.string.TXT_C6_VOC)) ? String.valueOf(2) :
                                                            String.valueOf(0);

                                    sendRequest(16, new String[]{"airqualitysensortypeb9", String.valueOf(value)}, paramDialog);
                                }

                                @Override
                                public void onClose() {
                                    progressDialog.dismiss();
                                    parameterItems.clear();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_OUTDOOR_HUMIDITY) + "_EDIT")) {
                            // The outdoor humidity source is not editable from the readout screen
                            // (216).
                            if (this.menuId == 216) return;
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_OUTDOOR_HUMIDITY);
                            dialogParams.type = 5;
                            dialogParams.cancelable = true;
                            dialogParams.value = this.dataManager.getSettings().outdoorHumiditySensor;
                            // Options depend on which sensors are type 3, so positions are not
                            // fixed codes.
                            dialogParams.options = this.getSensorOptions();

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onCancel(DialogParams selected) {
                                    paramDialog.dismissDialog();
                                }

                                @Override
                                public void onValueChanged(DialogParams selected) {
                                    progressDialog.show();
                                    String code = "";
                                    // C8 sends the picked position as the code; other models map
                                    // by text: Sensor 1 to "1", Sensor 2 to "2", anything else to
                                    // "0".
                                    if (appState.modelName.matches("C8")) {
                                        code = String.valueOf(selected.value);
                                    } else {
                                        code = dialogParams.options[selected.value - 1].matches(resources.getString(R.string.TXT_SENSOR) + " 1") ? "1" :
                                                dialogParams.options[selected.value - 1].matches(resources.getString(R.string.TXT_SENSOR) + " 2") ? "2" :
                                                        "0";
                                    }

                                    sendRequest(16, new String[]{"outdoorhumiditysensor", code}, paramDialog);
                                }

                                @Override
                                public void onClose() {
                                    progressDialog.dismiss();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_C6_MIN_INTENSIVITY) + "_EDIT")) {
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_C6_MIN_INTENSIVITY);
                            dialogParams.type = 3;
                            dialogParams.cancelable = true;

                            // The minimum may go up to max - 10, e.g. max 70 allows 0 to 60; a max
                            // of 20 allows up to 20.
                            if (this.dataManager.getSettings().airQualityMaxIntensity == 20) dialogParams.maxValue = 20;
                            else
                                dialogParams.maxValue = this.dataManager.getSettings().airQualityMaxIntensity - 10;
                            dialogParams.minValue = 0;
                            dialogParams.valueText = resources.getString(R.string.UNITS_PERCENT);

                            dialogParams.value = this.dataManager.getSettings().airQualityMinIntensity;

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onCancel(DialogParams dialogParams) {
                                    paramDialog.dismissDialog();
                                }

                                @Override
                                public void onValueChanged(DialogParams dialogParams) {
                                    progressDialog.show();
                                    String value = String.valueOf(dialogParams.value);

                                    sendRequest(16, new String[]{"airqualityminintensity", String.valueOf(value)}, paramDialog);
                                }

                                @Override
                                public void onClose() {
                                    progressDialog.dismiss();
                                    parameterItems.clear();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_C6_MAX_INTENSIVITY) + "_EDIT")) {
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_C6_MAX_INTENSIVITY);
                            dialogParams.type = 3;
                            dialogParams.cancelable = true;
                            dialogParams.maxValue = 100;

                            // The maximum starts at min + 10 when min is above 0, e.g. min 30
                            // allows 40 to 100; otherwise it starts at 20.
                            if (this.dataManager.getSettings().airQualityMinIntensity > 0)
                                dialogParams.minValue = this.dataManager.getSettings().airQualityMinIntensity + 10;
                            else dialogParams.minValue = 20;
                            dialogParams.valueText = resources.getString(R.string.UNITS_PERCENT);

                            dialogParams.value = this.dataManager.getSettings().airQualityMaxIntensity;

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onCancel(DialogParams dialogParams) {
                                    paramDialog.dismissDialog();
                                }

                                @Override
                                public void onValueChanged(DialogParams dialogParams) {
                                    progressDialog.show();
                                    String value = String.valueOf(dialogParams.value);

                                    sendRequest(16, new String[]{"airqualitymaxintensity", String.valueOf(value)}, paramDialog);
                                }

                                @Override
                                public void onClose() {
                                    progressDialog.dismiss();
                                    parameterItems.clear();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_C6_CHECK_PERIOD) + "_EDIT")) {
                            // Check period from 1 to 24 hours, sent as picked.
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_C6_CHECK_PERIOD);
                            dialogParams.type = 3;
                            dialogParams.cancelable = true;
                            dialogParams.maxValue = 24;
                            dialogParams.minValue = 1;
                            dialogParams.valueText = resources.getString(R.string.UNITS_h);

                            dialogParams.value = this.dataManager.getSettings().airQualityCheckPeriod;

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onCancel(DialogParams dialogParams) {
                                    paramDialog.dismissDialog();
                                }

                                @Override
                                public void onValueChanged(DialogParams dialogParams) {
                                    progressDialog.show();
                                    String value = String.valueOf(dialogParams.value);

                                    sendRequest(16, new String[]{"airqualitycheckperiod", String.valueOf(value)}, paramDialog);
                                }

                                @Override
                                public void onClose() {
                                    progressDialog.dismiss();
                                    parameterItems.clear();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_C6_SEQUENCY_STAGE) + " 1_EDIT")) {
                            // Stage picker: position p sends code p - 1 for p up to 3, and 3
                            // otherwise; on C8 the coil list is shown and the raw position is sent
                            // instead.
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_C6_SEQUENCY_STAGE) + " 1";
                            dialogParams.type = 5;
                            dialogParams.cancelable = true;
                            dialogParams.value = this.dataManager.getSettings().controlSequenceStage1;
                            dialogParams.options = this.getHeaterOptions();

                            if (this.appState.getModelName().matches("C8")) {
                                dialogParams.options = this.getCoilOptions();
                            }

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onCancel(DialogParams dialogParams) {
                                    paramDialog.dismissDialog();
                                }

                                @Override
                                public void onValueChanged(DialogParams dialogParams) {
                                    progressDialog.show();
                                    int value = dialogParams.value;
                                    String pos = "";

                                    if (value == 1) {
                                        pos = String.valueOf(0);
                                    } else if (value == 2) {
                                        pos = String.valueOf(1);
                                    } else if (value == 3) {
                                        pos = String.valueOf(2);
                                    } else pos = String.valueOf(3);

                                    if (appState.modelName.matches("C8")) pos = String.valueOf(dialogParams.value);
                                    sendRequest(16, new String[]{"controlsequencestage1", String.valueOf(pos)}, paramDialog);
                                }

                                @Override
                                public void onClose() {
                                    progressDialog.dismiss();
                                    parameterItems.clear();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_C6_SEQUENCY_STAGE) + " 2_EDIT")) {
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_C6_SEQUENCY_STAGE) + " 2";
                            dialogParams.type = 5;
                            dialogParams.cancelable = true;
                            dialogParams.value = this.dataManager.getSettings().controlSequenceStage2;
                            dialogParams.options = this.getHeaterOptions();

                            if (this.appState.getModelName().matches("C8")) dialogParams.options = this.getCoilOptions();

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onCancel(DialogParams dialogParams) {
                                    paramDialog.dismissDialog();
                                }

                                @Override
                                public void onValueChanged(DialogParams dialogParams) {
                                    progressDialog.show();
                                    int value = dialogParams.value;
                                    String pos = "";

                                    if (value == 1) {
                                        pos = String.valueOf(0);
                                    } else if (value == 2) {
                                        pos = String.valueOf(1);
                                    } else if (value == 3) {
                                        pos = String.valueOf(2);
                                    } else pos = String.valueOf(3);

                                    if (appState.modelName.matches("C8")) pos = String.valueOf(dialogParams.value);
                                    // Stage 2 is written into stage 1 while stage 1 is empty (0),
                                    // so stages fill from the front; the reply handler acts on
                                    // whichever key was sent.
                                    if (dataManager.getSettings().controlSequenceStage1 == 0) {
                                        sendRequest(16, new String[]{"controlsequencestage1", pos}, paramDialog);
                                    } else
                                        sendRequest(16, new String[]{"controlsequencestage2", pos}, paramDialog);
                                }

                                @Override
                                public void onClose() {
                                    progressDialog.dismiss();
                                    parameterItems.clear();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_C6_SEQUENCY_STAGE) + " 3_EDIT")) {
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_C6_SEQUENCY_STAGE) + " 3";
                            dialogParams.type = 5;
                            dialogParams.cancelable = true;
                            dialogParams.value = this.dataManager.getSettings().controlSequenceStage3;
                            dialogParams.options = this.getHeaterOptions();

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onCancel(DialogParams dialogParams) {
                                    paramDialog.dismissDialog();
                                }

                                @Override
                                public void onValueChanged(DialogParams dialogParams) {
                                    progressDialog.show();
                                    int value = dialogParams.value;
                                    String pos = "";

                                    if (value == 1) {
                                        pos = String.valueOf(0);
                                    } else if (value == 2) {
                                        pos = String.valueOf(1);
                                    } else if (value == 3) {
                                        pos = String.valueOf(2);
                                    } else pos = String.valueOf(3);

                                    // Stage 3 goes to the first empty stage: stage 1 if 0, else
                                    // stage 2 if 0, else stage 3. Example: cached stages 2, 0, 0
                                    // and a stage 3 pick send controlsequencestage2.
                                    if (dataManager.getSettings().controlSequenceStage1 == 0) {
                                        sendRequest(16, new String[]{"controlsequencestage1", pos}, paramDialog);
                                    } else if (dataManager.getSettings().controlSequenceStage2 == 0) {
                                        sendRequest(16, new String[]{"controlsequencestage2", pos}, paramDialog);
                                    } else
                                        sendRequest(16, new String[]{"controlsequencestage3", pos}, paramDialog);
                                }

                                @Override
                                public void onClose() {
                                    progressDialog.dismiss();
                                    parameterItems.clear();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_C6_SEQUENCY_EXTERNAL_COILTYPE) + "_EDIT")) {
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_C6_SEQUENCY_EXTERNAL_COILTYPE);
                            dialogParams.type = 5;
                            dialogParams.cancelable = true;
                            // Position = coil type + 1 on open; positions map back as 1 to 0, 2 to
                            // 1 and anything else to 2.
                            dialogParams.value = this.dataManager.getSettings().controlSequenceCoilType + 1;
                            dialogParams.options = this.getC6WaterOptions();

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onCancel(DialogParams dialogParams) {
                                    paramDialog.dismissDialog();
                                }

                                @Override
                                public void onValueChanged(DialogParams dialogParams) {
                                    progressDialog.show();
                                    int value = dialogParams.value;
                                    String pos = "";

                                    // picker positions are 1-based
                                    if (value == 1) {
                                        pos = String.valueOf(0);
                                    } else if (value == 2) {
                                        pos = String.valueOf(1);
                                    } else pos = String.valueOf(2);

                                    sendRequest(16, new String[]{"controlsequencecoiltype", String.valueOf(pos)}, paramDialog);
                                }

                                @Override
                                public void onClose() {
                                    progressDialog.dismiss();
                                    parameterItems.clear();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_ALLOW_DEHUMIDIFYING_WITH_COOL_AIR) + "_EDIT")) {
                            // Dehumidifying with cooling switch: result 100 sends the opposite of
                            // the cached flag.
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_ALLOW_DEHUMIDIFYING_WITH_COOL_AIR);
                            dialogParams.type = 0;
                            dialogParams.cancelable = true;
                            dialogParams.subtitle = this.dataManager.getSettings().allowDehumidifyWithCooling == 1 ? resources.getString(R.string.TXT_MENU_TURN_OFF) : resources.getString(R.string.TXT_MENU_TURN_ON);

                            SettingsDialog dialog = new SettingsDialog(this.context, dialogParams);

                            dialog.showDialog(new SettingsDialog.DialogListener() {
                                @Override
                                public void onResult(DialogParams dialogParams) {
                                    if (dialogParams.resultCode == 100) {
                                        progressDialog.show();
                                        String value = dataManager.getSettings().allowDehumidifyWithCooling == 1 ? String.valueOf(0) : String.valueOf(1);
                                        sendRequest(16, new String[]{"allowdehumidifywithcooling", value}, dialog);
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    progressDialog.dismiss();
                                    parameterItems.clear();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_FLW_UNITS) + "_EDIT")) {
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_FLW_UNITS);
                            dialogParams.type = 5;
                            dialogParams.cancelable = true;
                            dialogParams.options = new String[]{getResources().getString(R.string.UNITS_M3H), getResources().getString(R.string.UNITS_LS)};
                            // Position = mask + 1; the value sent is position - 1, so m3/h sends 0
                            // and L/s sends 1.
                            dialogParams.value = this.dataManager.getSettings().flowUnitsMask + 1;

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onCancel(DialogParams dialogParams) {
                                    paramDialog.dismissDialog();
                                }

                                @Override
                                public void onValueChanged(DialogParams dialogParams) {
                                    progressDialog.show();
                                    sendRequest(16, new String[]{"flowunitsmask", String.valueOf(dialogParams.value - 1)}, paramDialog);
                                }

                                @Override
                                public void onClose() {
                                    progressDialog.dismiss();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (itemTag.matches("Check for update_EDIT")) {
                            sendRequest(7, new String[]{"latestfirmware"});
                            Toast.makeText(this.context, "paspausta", Toast.LENGTH_LONG).show();

                        } else if (itemTag.matches(resources.getString(R.string.TXT_SENSOR_TYPE) + "_EDIT")) {
                            // The room sensor can be chosen only with both panels (3); position 1
                            // sends 0, any other position 1.
                            if (this.dataManager.getSettings().connectedPanels != 3) return;
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_MENU_TEMPERATURE_CONTROL);
                            dialogParams.type = 5;
                            dialogParams.cancelable = true;
                            dialogParams.value = this.dataManager.getSettings().roomModeSensor + 1;
                            dialogParams.options = new String[]{resources.getString(R.string.TXT_PANEL) + "( 1)", resources.getString(R.string.TXT_PANEL) + "( 2)"};

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onCancel(DialogParams dialogParams) {
                                    paramDialog.dismissDialog();
                                }

                                @Override
                                public void onValueChanged(DialogParams dialogParams) {
                                    progressDialog.show();
                                    int value = dialogParams.value;
                                    String pos = "";
                                    if (value == 1) {
                                        pos = String.valueOf(0);
                                    } else pos = String.valueOf(1);

                                    sendRequest(16, new String[]{"roommodesensor", pos}, paramDialog);
                                }

                                @Override
                                public void onClose() {
                                    progressDialog.dismiss();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_ICING_PROTECTION) + "_EDIT")) {
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_ICING_PROTECTION);
                            dialogParams.type = 5;
                            dialogParams.cancelable = true;
                            // C8 options come from getC8Options and may have two entries; other
                            // models offer off, on and external coil. Position = code + 1, mapped
                            // back with a cap at 2.
                            if (this.appState.getModelName().matches("C8")) {
                                dialogParams.options = this.getC8Options();
                            } else {
                                dialogParams.options = new String[]{resources.getString(R.string.TXT_OFF_FUNCTION), resources.getString(R.string.TXT_ON_FUNCTION), resources.getString(R.string.TXT_C6_EXTERNAL_COIL)};
                            }
                            dialogParams.value = this.dataManager.getSettings().defrostProtection + 1;

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onCancel(DialogParams dialogParams) {
                                    paramDialog.dismissDialog();
                                }

                                @Override
                                public void onValueChanged(DialogParams dialogParams) {
                                    progressDialog.show();
                                    int value = dialogParams.value;
                                    String pos = "";

                                    if (value == 1) {
                                        pos = String.valueOf(0);
                                    } else if (value == 2) {
                                        pos = String.valueOf(1);
                                    } else pos = String.valueOf(2);

                                    sendRequest(16, new String[]{"defrostprotection", pos}, paramDialog);
                                }

                                @Override
                                public void onClose() {
                                    progressDialog.dismiss();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_SETTINGS_CHANGE_PSW) + "_EDIT")) {
                            // Password change dialog (type 9): result 100 sends a type 100 request
                            // with the selected device's stored password and the new one from
                            // subtitle as two key/value pairs; the 214 reply branch stores the new
                            // password.
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.cancelable = true;
                            dialogParams.type = 9;

                            SettingsDialog dialog = new SettingsDialog(this.context, dialogParams);

                            dialog.showDialog(new SettingsDialog.DialogListener() {
                                @Override
                                public void onResult(DialogParams dialogParams) {
                                    if (dialogParams.resultCode == 100) {
                                        progressDialog.show();
                                        // appState.selected indexes getDevices(), so a device must
                                        // be selected for this write.
                                        int position = appState.selected;
                                        sendRequest(100, new String[]{"password", appState.getDevices().get(position).password,
                                                "newpassword", dialogParams.subtitle}, dialog);
                                    } else {
                                        dialog.dismissDialog();
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_USER_AGREEMENT) + "_EDIT")) {
                            // Opens the agreement screen with its back button visible.
                            Intent agreementIntent = new Intent(context, UserAgreementActivity.class);
                            agreementIntent.putExtra("MENU_TITLE", resources.getString(R.string.TXT_USER_AGREEMENT));
                            agreementIntent.putExtra("BACK_VISIBLE", true);
                            startActivity(agreementIntent);

                        } else if (itemTag.matches(resources.getString(R.string.TXT_CONSTANT_HEAT_RECOVERY) + "_EDIT")) {
                            DialogParams dialogParams = new DialogParams();
                            // The flag is read when the dialog opens, and the write sends its
                            // opposite on result 100.
                            int value = this.dataManager.getSettings().constantHeatRecovery;

                            dialogParams.type = 0;
                            dialogParams.cancelable = true;
                            dialogParams.subtitle = value == 1 ? resources.getString(R.string.TXT_MENU_TURN_OFF) : resources.getString(R.string.TXT_MENU_TURN_ON);

                            SettingsDialog dialog = new SettingsDialog(this.context, dialogParams);

                            dialog.showDialog(new SettingsDialog.DialogListener() {
                                @Override
                                public void onResult(DialogParams dialogParams) {
                                    progressDialog.show();
                                    if (dialogParams.resultCode == 100) {
                                        if (value == 1) {
                                            sendRequest(16, new String[]{"constantheatrecovery", String.valueOf(0)}, dialog);
                                        } else {
                                            sendRequest(16, new String[]{"constantheatrecovery", String.valueOf(1)}, dialog);
                                        }
                                    } else {
                                        progressDialog.dismiss();
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    progressDialog.dismiss();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (itemTag.matches(resources.getString(R.string.TXT_C6_DETAILED_INDOOR_HUMIDITY) + "_EDIT")) {
                            // Room humidity is editable only on the control sequence screen (227)
                            // and not while it is 255 (auto); the range is 10 to 90 %.
                            if (this.menuId != 227) return;
                            if (this.dataManager.getSettings().roomHumidity == 255) return;

                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = resources.getString(R.string.TXT_C6_DETAILED_INDOOR_HUMIDITY);
                            dialogParams.type = 3;
                            dialogParams.cancelable = true;
                            dialogParams.maxValue = 90;
                            dialogParams.minValue = 10;
                            dialogParams.valueText = resources.getString(R.string.UNITS_PERCENT);

                            int value = this.dataManager.getSettings().roomHumidity;

                            dialogParams.value = value;

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onCancel(DialogParams dialogParams) {
                                    paramDialog.dismissDialog();
                                }

                                @Override
                                public void onValueChanged(DialogParams dialogParams) {
                                    progressDialog.show();
                                    int value = 0;

                                    value = dialogParams.value;
                                    sendRequest(16, new String[]{"roomhumidity", String.valueOf(value)}, paramDialog);
                                }

                                @Override
                                public void onClose() {
                                    progressDialog.dismiss();
                                    if (generateItemsList(menuId)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                adapter.notifyDataSetChanged();
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                }
                // edit items are handled in place and never open a new list
                return;
            }
        }
        // Reached only by navigation rows, which all put MENU_TYPE_KEY into the intent above.
        this.startActivity(intent);
    }

    // Holiday period (238): the first pick is the start day, the second the end day.
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Builds the picked day, moves it to the start of that day and turns it into epoch-seconds
        // text with CloudUtility.
        Calendar picked = Calendar.getInstance();
        picked.set(year, monthOfYear, dayOfMonth);
        String epochDay = String.valueOf(CloudUtility.toUnixTime(CloudUtility.startOfDay(picked.getTime()).getTime()));

        // First pick: keep the start and open the end-day picker on the same day, which is also
        // the earliest allowed end.
        if (holidayPickStage == 0) {
            holidayStartDay = epochDay;
            holidayPickStage = 1;
            DatePickerDialog dialog = DatePickerDialog.newInstance(this, year, monthOfYear, dayOfMonth);
            dialog.setMinDate(picked);
            dialog.setFirstDayOfWeek(Calendar.MONDAY);
            dialog.setTitle(resources.getString(R.string.TXT_C6_EDIT_HOLIDAY_PERIOD));
            dialog.show(this.getSupportFragmentManager(), "Datepickerdialog");
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    holidayPickStage = 0;
                }
            });
        } else {
            // Second pick: the stage is reset first, then both dates go out as one type 16 write
            // with no dialog; the 238 reply branch reads them back as a pair.
            holidayPickStage = 0;
            progressDialog.show();
            sendRequest(16, new String[]{"holidayfromepochdate", holidayStartDay, "holidaytillepochdate", epochDay});
        }
    }

    // Device list (221) long-press menu: 0 = edit name, 1 = delete.
    public static class ItemMenuListener implements DialogInterface.OnClickListener {
        public final ParameterListActivity activity;
        public final int position;

        public ItemMenuListener(ParameterListActivity activity, int position) {
            this.activity = activity;
            this.position = position;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            // Works on appState's live list, so a rename or removal changes it in place before it
            // is saved.
            final List<ConnectionData> devices = activity.appState.getDevices();
            // The list may have shrunk since the long press; a position past its end does nothing.
            if (position >= devices.size()) return;

            DialogParams dialogParams = new DialogParams();
            dialogParams.cancelable = true;
            // which 0 opens the rename dialog (type 10) on that connection; any other index opens
            // a delete confirmation showing name and id.
            if (which == 0) {
                dialogParams.type = 10;
                dialogParams.connection = devices.get(position);
                dialogParams.title = activity.resources.getString(R.string.TXT_EDIT_NAME);
            } else {
                dialogParams.type = 0;
                dialogParams.subtitle = " Delete? \n " + devices.get(position).name + "\n" + devices.get(position).id;
            }
            final boolean rename = which == 0;

            SettingsDialog dialog = new SettingsDialog(activity.context, dialogParams);
            dialog.showDialog(new SettingsDialog.DialogListener() {
                @Override
                public void onResult(DialogParams result) {
                    // Only result code 100 applies the change.
                    if (result.resultCode != 100) return;
                    if (rename) {
                        devices.get(position).name = result.connection.name;
                    } else {
                        // Removal shifts later entries down, so selected keeps pointing at the
                        // same device: deleting position 1 with selected 3 leaves 2, deleting the
                        // selected device gives -1, and deleting a later one leaves it unchanged.
                        devices.remove(position);
                        if (position == activity.appState.selected) activity.appState.selected = -1;
                        else if (position < activity.appState.selected) activity.appState.selected--;
                    }
                    // Saves the list and selection, then redraws the device list.
                    CloudUtility.saveUsers(activity.context, devices, activity.appState.selected);
                    activity.deviceListAdapter.notifyDataSetChanged();
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    // What the list adapter and its cloud callbacks hold on to.
    public static class ParameterListHost {
        /**
         * The only member: a final reference to the activity, set once by the constructor.
         */
        public final ParameterListActivity activity;

        public ParameterListHost(ParameterListActivity activity) {
            this.activity = activity;
        }
    }
}
