/*
 * Lets the user switch the ventilation unit's operating mode from a pop-up menu and opens a
 * parameter screen for a mode on long press. onClick either sends a fixed mode value at once or
 * first opens a SingleValueDialog for a timer or a holiday length. Every change goes through
 * sendModeRequest, which posts the key/value pairs with CloudClient. On success it stores the
 * resulting mode in SettingsManager, returns RESULT_OK and finishes; on failure it shows toasts
 * and may send the user back to registration. progressDialog and the click listeners are set up
 * together in onCreate, so no click handler runs before the dialog exists.
 */
package renvinex.com.komfoventcloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.dialog.LoadingDialog;

import app.https.CloudClient;

import app.ui.AhuData;
import app.ui.CloudUtility;
import app.ui.DateUtils;
import app.ui.DialogParams;
import app.ui.GlobalVariables;
import app.ui.ModeButtonHighlighter;
import app.ui.SettingsManager;
import app.ui.SingleValueDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SelectModeActivity extends Activity implements View.OnClickListener, View.OnLongClickListener, LifecycleEventObserver {
    public final SettingsManager settingsStore = SettingsManager.getInstance();
    public final GlobalVariables appState = GlobalVariables.getInstance();
    public final Context context = this;
    /**
     * Time, from SystemClock.elapsedRealtime, of the last accepted click; onClick uses it to drop
     * clicks less than 1000 ms apart.
     */
    public long lastClickTime = 0;
    public ConstraintLayout
            awayButton,
            normalButton,
            intensiveButton,
            boostButton,
            kitchenButton,
            overrideButton,
            holidayButton,
            fireplaceButton,
            backgroundLayout;

    public LoadingDialog progressDialog;
    /**
     * Holds the most recently opened timer or holiday dialog; it stays null until one of those
     * buttons is pressed, which is why the success path checks it before dismissing.
     */
    public SingleValueDialog modeDialog;
    /**
     * Settings for the dialog being built; each timer or holiday button replaces it with a new
     * instance.
     */
    public DialogParams pendingMode;

    /**
     * Shows a long toast when run; wrapping it in a Runnable lets the network callbacks display
     * messages through runOnUiThread from whatever thread they run on.
     */
    public static class ToastRunnable implements Runnable {
        public final SelectModeActivity activity;
        public final String message;

        public ToastRunnable(SelectModeActivity activity, String message) {
            this.activity = activity;
            this.message = message;
        }

        @Override
        public void run() {
            Toast.makeText(activity.context, message, Toast.LENGTH_LONG).show();
        }
    }

    public static void showToastOnUi(SelectModeActivity act, String msg) {
        act.runOnUiThread(new SelectModeActivity.ToastRunnable(act, msg));
    }

    /**
     * vals holds alternating key and value: {"currentmode","2"} gives keys [currentmode] and
     * values [2], and the holiday form {k0,v0,k1,v1} gives two pairs. Any other type string
     * returns before any request is built. The type is captured by the callback, which uses it to
     * work out which mode to store.
     */
    public final void sendModeRequest(String type, String[] vals) {
        CloudClient client = new CloudClient(context);
        List keys;
        List values;

        // matches needs the whole string to match and these patterns contain no regex symbols, so
        // "spec_mode" never matches "spec_mode_holiday" and the three branches cannot overlap.
        if (type.matches("standard_modes")) {
            keys = Arrays.asList(vals[0]);
            values = Arrays.asList(vals[1]);
        } else if (type.matches("spec_mode_holiday")) {
            keys = Arrays.asList(vals[0], vals[2]);
            values = Arrays.asList(vals[1], vals[3]);
        } else if (type.matches("spec_mode")) {
            keys = Arrays.asList(vals[0]);
            values = Arrays.asList(vals[1]);
        } else {
            return;
        }

        // The pairs are handed over through static CloudClient fields, which every instance
        // shares, so they are assigned immediately before this client posts.
        CloudClient.postKeys = keys;
        CloudClient.postValues = values;
        client.readTimeout = 5000;
        client.actionType = 16;
        client.requestId = appState.generateRequestId();
        client.sessionId = appState.sessionId;

        client.post(new CloudClient.DataCallback() {
            @Override
            public void onDataReceived(String resp) {
                if (appState.debugLogging) {
                    Log.d("SelectModeActivity", "onDataReceived: " + resp);
                }
                if (CloudUtility.isResponseOk(resp)) {
                    if (modeDialog != null) {
                        modeDialog.dismissDialog();
                    }
                    progressDialog.dismiss();
                    AhuData curr = new AhuData();
                    String[] toFind = new String[]{"currentmode"};
                    // The mode reported by the server is the default result; the branches below
                    // may replace it.
                    String selMode = CloudUtility.extractResponseData(resp, 10, toFind);
                    // For a timed mode, the override, kitchen and fireplace timer values are read
                    // in that order and the first that is not -25555 picks the stored mode:
                    // override gives 7, kitchen 5, fireplace 6. If all three are -25555, selMode
                    // becomes -25555 and nothing is stored.
                    if (type.matches("spec_mode")) {
                        toFind = new String[]{"overridetimertime"};
                        String timerTime = CloudUtility.extractResponseData(resp, 10, toFind);
                        if (timerTime.matches("-25555")) {
                            toFind = new String[]{"kitchentimertime"};
                            timerTime = CloudUtility.extractResponseData(resp, 10, toFind);
                            if (timerTime.matches("-25555")) {
                                toFind = new String[]{"fireplacetimertime"};
                                timerTime = CloudUtility.extractResponseData(resp, 10, toFind);
                                if (timerTime.matches("-25555")) {
                                    selMode = timerTime;
                                } else {
                                    selMode = "6";
                                }
                            } else {
                                selMode = "5";
                            }
                        } else {
                            selMode = "7";
                        }
                    } else {
                        // Mode 8 is stored only when the current time lies in [start, end). With a
                        // 0-day choice, start equals end, so the check fails and the server's
                        // currentmode is kept.
                        if (type.matches("spec_mode_holiday")) {
                            double start = Double.valueOf(vals[1]);
                            double end = Double.valueOf(vals[3]);
                            double now = System.currentTimeMillis() / 1000L;
                            if ((start <= now) && (end > now)) {
                                selMode = "8";
                            }

                        }
                    }
                    // A -25555 result leaves the stored settings unchanged, but the activity still
                    // reports RESULT_OK and closes.
                    if (!selMode.matches("-25555"))
                    {
                        curr.currentMode = Integer.valueOf(selMode);
                        settingsStore.mergeSettings(curr);
                    }
                    Intent intent = new Intent();
                    SelectModeActivity.this.setResult(Activity.RESULT_OK, intent);
                    SelectModeActivity.this.finish();
                } else {
                    // Failure path: if the error message's first word is ERR:3, go straight back
                    // to registration. Otherwise return quietly, unless the response contains
                    // "Failed to connect", in which case show the connection toast and then also
                    // go back to registration.
                    progressDialog.dismiss();
                    Log.e("SelectModeActivity", "onDataReceived: " + resp);
                    showToastOnUi(SelectModeActivity.this, appState.getErrorMessage(SelectModeActivity.this.context));

                    if (!appState.getErrorMessage(SelectModeActivity.this.context).split(" ")[0].matches("ERR:3"))
                    {
                        if (!resp.contains("Failed to connect")) return;

                        showToastOnUi(SelectModeActivity.this, SelectModeActivity.this.getResources().getString(R.string.TXT_CONNECTION_FAIL));
                    }

                    CloudUtility.backToRegistration(getBaseContext());
                }
            }

            @Override
            public void onException(String error) {
                // Connection failures send the user back to registration. Timeouts only show a
                // retry toast and keep this screen. Any other error just closes the progress
                // dialog without a message.
                progressDialog.dismiss();
                if (error.contains("Failed to connect")) {
                    showToastOnUi(SelectModeActivity.this, SelectModeActivity.this.getResources().getString(R.string.TXT_CONNECTION_FAIL));
                    CloudUtility.backToRegistration(getBaseContext());
                } else if (error.contains("timeout")) {
                    showToastOnUi(SelectModeActivity.this, SelectModeActivity.this.getResources().getString(R.string.TXT_TIMEOUT_TRY_AGAIN));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Preventing multiple clicks, using threshold of 1 second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // The four standard modes send their number directly and do nothing if that mode is
        // already the stored current mode, so no request and no spinner follow.
        if (v.getId() == R.id.btn_away) {
            if (settingsStore.getSettings().currentMode == 1) return;
            progressDialog.show();
            sendModeRequest("standard_modes", new String[]{"currentmode", "1"});
        } else if (v.getId() == R.id.btn_normal) {
            if (settingsStore.getSettings().currentMode == 2) return;
            progressDialog.show();
            sendModeRequest("standard_modes", new String[]{"currentmode", "2"});
        } else if (v.getId() == R.id.btn_intensive) {
            if (settingsStore.getSettings().currentMode == 3) return;
            progressDialog.show();
            sendModeRequest("standard_modes", new String[]{"currentmode", "3"});
        } else if (v.getId() == R.id.btn_boost) {
            if (settingsStore.getSettings().currentMode == 4) return;
            progressDialog.show();
            sendModeRequest("standard_modes", new String[]{"currentmode", "4"});
        } else if (v.getId() == R.id.btn_holiday) {
            pendingMode = new DialogParams();
            pendingMode.cancelable = true;
            pendingMode.title = getResources().getString(R.string.MODE_HOLIDAY);
            pendingMode.type = 3;
            pendingMode.maxValue = 90;
            pendingMode.minValue = 0;
            // days left until the end of the current holiday period
            int diffDays = 0;
            Calendar today = Calendar.getInstance();
            // The stored start and end epoch seconds are turned into dates by formatting them and
            // parsing them back with the yyyy/MM/dd pattern.
            Date start = CloudUtility.parseDate(DateUtils.formatDateTimeLocal(settingsStore.getSettings().holidayFromEpochDate * 1000L), "yyyy/MM/dd");
            long diff = today.getTime().getTime() - start.getTime();
            // Days are counted only if the stored start is not later than now, so a holiday that
            // has not begun yet shows 0. Example: a start yesterday and an end three days from
            // today's midnight steps the calendar three times, giving 3.
            if (diff >= 0) {
                Date stop = CloudUtility.parseDate(DateUtils.formatDateTimeLocal(settingsStore.getSettings().holidayToEpochDate * 1000L), "yyyy/MM/dd");
                Calendar now = CloudUtility.startOfDay(today.getTime());
                Calendar end = CloudUtility.startOfDay(stop);
                while (now.before(end)) {
                    now.add(Calendar.DATE, 1);
                    diffDays++;
                }
            }
            pendingMode.value = diffDays;

            pendingMode.valueText = getResources().getString(R.string.UNITS_D);
            modeDialog = new SingleValueDialog(this, this.context, pendingMode);
            modeDialog.showDialog(new SingleValueDialog.DialogListener() {
                @Override
                public void onValueChanged(DialogParams params) {
                    progressDialog.show();
                    if (appState.debugLogging) {
                        Log.d("SelectModeActivity", "onClickOK: " + "irasineju ");
                    }
                    int currTime;
                    int endTime;
                    // The holiday starts at midnight today and ends params.value days later, both
                    // as unix seconds. Choosing 3 therefore ends it at the start of the third day
                    // from today.
                    Calendar now = CloudUtility.startOfDay(new Date());
                    currTime = CloudUtility.toUnixTime(now.getTime());
                    now.add(Calendar.DATE, params.value);
                    endTime = CloudUtility.toUnixTime(now.getTime());
                    sendModeRequest("spec_mode_holiday", new String[]{"holidayfromepochdate", String.valueOf(currTime), "holidaytillepochdate", String.valueOf(endTime)});
                }

                @Override
                public void onCancel(DialogParams params) {
                    modeDialog.dismissDialog();
                }

                @Override
                public void onClose() {

                }
            });
        } else if (v.getId() == R.id.btn_ovr) {
            pendingMode = new DialogParams();
            pendingMode.cancelable = true;
            pendingMode.title = getResources().getString(R.string.MODE_OVERRIDE);
            pendingMode.type = 3;
            pendingMode.maxValue = 300;
            pendingMode.minValue = 0;

            pendingMode.value = settingsStore.getSettings().overrideTimer;
            pendingMode.valueText = getResources().getString(R.string.UNITS_MIN);

            modeDialog = new SingleValueDialog(this, this.context, pendingMode);
            modeDialog.showDialog(new SingleValueDialog.DialogListener() {
                @Override
                public void onValueChanged(DialogParams params) {
                    progressDialog.show();
                    int choice = params.value;
                    if (appState.debugLogging) {
                        Log.d("SelectModeActivity", "onClickOK: " + "irasineju ");
                    }

                    sendModeRequest("spec_mode", new String[]{"overridetimertime", String.valueOf(choice)});
                }

                @Override
                public void onCancel(DialogParams params) {
                    modeDialog.dismissDialog();
                }

                @Override
                public void onClose() {

                }
            });
        } else if (v.getId() == R.id.btn_kitchen) {
            // Kitchen is refused with a toast, and no dialog opens, only when all four conditions
            // hold: ecoMode is 0, the outdoor temperature is below -40, the model is C8, and
            // autoModeControl is not 2.
            if ((settingsStore.getSettings().ecoMode == 0) && ((settingsStore.getSettings().outdoorTemp < -40) && appState.modelName.matches("C8") && (settingsStore.getSettings().autoModeControl != 2))) {
                showToast(getResources().getString(R.string.MSG_C8_DENIED_ACTION));
                return;
            }
            pendingMode = new DialogParams();
            pendingMode.cancelable = true;
            pendingMode.title = getResources().getString(R.string.MODE_KITCHEN);
            pendingMode.type = 3;
            pendingMode.maxValue = 300;
            pendingMode.minValue = 0;

            pendingMode.value = settingsStore.getSettings().kitchenTimer;
            pendingMode.valueText = getResources().getString(R.string.UNITS_MIN);

            modeDialog = new SingleValueDialog(this, this.context, pendingMode);
            modeDialog.showDialog(new SingleValueDialog.DialogListener() {
                @Override
                public void onValueChanged(DialogParams params) {
                    progressDialog.show();
                    int choice = params.value;
                    if (appState.debugLogging) {
                        Log.d("SelectModeActivity", "onClickOK: " + "irasineju ");
                    }
                    sendModeRequest("spec_mode", new String[]{"kitchentimertime", String.valueOf(choice)});
                }

                @Override
                public void onCancel(DialogParams params) {
                    modeDialog.dismissDialog();
                }

                @Override
                public void onClose() {

                }
            });
        } else if (v.getId() == R.id.btn_fireplace) {
            // Same four-part refusal as the kitchen button, applied to fireplace.
            if ((settingsStore.getSettings().ecoMode == 0) && ((settingsStore.getSettings().outdoorTemp < -40) && appState.modelName.matches("C8") && (settingsStore.getSettings().autoModeControl != 2))) {
                showToast(getResources().getString(R.string.MSG_C8_DENIED_ACTION));
                return;
            }
            pendingMode = new DialogParams();
            pendingMode.cancelable = true;
            pendingMode.title = getResources().getString(R.string.MODE_FIREPLACE);
            pendingMode.type = 3;
            pendingMode.maxValue = 300;
            pendingMode.minValue = 0;

            pendingMode.value = settingsStore.getSettings().fireplaceTimer;
            pendingMode.valueText = getResources().getString(R.string.UNITS_MIN);

            modeDialog = new SingleValueDialog(this, this.context, pendingMode);
            modeDialog.showDialog(new SingleValueDialog.DialogListener() {
                @Override
                public void onValueChanged(DialogParams params) {
                    progressDialog.show();
                    int choice = params.value;
                    if (appState.debugLogging) {
                        Log.d("SelectModeActivity", "onClickOK: " + "irasineju ");
                    }
                    sendModeRequest("spec_mode", new String[]{"fireplacetimertime", String.valueOf(choice)});
                }

                @Override
                public void onCancel(DialogParams params) {
                    modeDialog.dismissDialog();
                }

                @Override
                public void onClose() {

                }
            });
        } else if (v.getId() == R.id.cl_select_mode_background) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Registered here and removed in onDestroy so that the process-wide lifecycle holds no
        // reference to a destroyed activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//kad nebutu teisiraciu juostos
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//be title
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//vertical
        }
        appState.pushActivity(this);

        setContentView(R.layout.select_mode_new);

        // The menu is set to 70% of the screen width; for example, a width of 1080 gives 1080 * 70
        // / 100 = 756 px.
        int[] screenSize = CloudUtility.getScreenSize(SelectModeActivity.this);
        RelativeLayout layout = findViewById(R.id.rl_select_mode_menu);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.width = screenSize[0] * 70 / 100;
        layout.setLayoutParams(layoutParams);

        awayButton = findViewById(R.id.btn_away);
        normalButton = findViewById(R.id.btn_normal);
        intensiveButton = findViewById(R.id.btn_intensive);
        boostButton = findViewById(R.id.btn_boost);
        kitchenButton = findViewById(R.id.btn_kitchen);
        overrideButton = findViewById(R.id.btn_ovr);
        holidayButton = findViewById(R.id.btn_holiday);
        fireplaceButton = findViewById(R.id.btn_fireplace);
        backgroundLayout = findViewById(R.id.cl_select_mode_background);

        boolean viewsFound;
        // Click, long-click and the progress dialog are wired up only when every view is found.
        // Handlers that call progressDialog.show therefore can never fire while it is null.
        viewsFound = awayButton != null &&
                normalButton != null &&
                intensiveButton != null &&
                boostButton != null &&
                kitchenButton != null &&
                overrideButton != null &&
                holidayButton != null &&
                fireplaceButton != null &&
                backgroundLayout != null;

        if (viewsFound) {
            awayButton.setOnClickListener(this);
            normalButton.setOnClickListener(this);
            intensiveButton.setOnClickListener(this);
            boostButton.setOnClickListener(this);
            kitchenButton.setOnClickListener(this);
            overrideButton.setOnClickListener(this);
            holidayButton.setOnClickListener(this);
            fireplaceButton.setOnClickListener(this);
            backgroundLayout.setOnClickListener(this);

            awayButton.setOnLongClickListener(this);
            normalButton.setOnLongClickListener(this);
            intensiveButton.setOnLongClickListener(this);
            boostButton.setOnLongClickListener(this);
            kitchenButton.setOnLongClickListener(this);
            overrideButton.setOnLongClickListener(this);
            holidayButton.setOnLongClickListener(this);
            fireplaceButton.setOnLongClickListener(this);
        }

        if (viewsFound) {
            // Highlights the button of the stored current mode.
            runOnUiThread(new ModeButtonHighlighter(SelectModeActivity.this, settingsStore.getSettings().currentMode));
            progressDialog = new LoadingDialog(context);
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            appState.inForeground = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    }

    public final void showToast(String txt) {
        runOnUiThread(new SelectModeActivity.ToastRunnable(SelectModeActivity.this, txt));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onLongClick(View v) {
        Intent intent = null;
        if (v.getId() == R.id.btn_away) {
            intent = new Intent(context, ParameterListActivity.class);
            intent.putExtra("MENU_TYPE_KEY", 231);
            intent.putExtra("MENU_TITLE", getResources().getString(R.string.MODE_AWAY));
        } else if (v.getId() == R.id.btn_normal) {
            intent = new Intent(context, ParameterListActivity.class);
            intent.putExtra("MENU_TYPE_KEY", 232);
            intent.putExtra("MENU_TITLE", getResources().getString(R.string.MODE_NORMAL));
        } else if (v.getId() == R.id.btn_intensive) {
            intent = new Intent(context, ParameterListActivity.class);
            intent.putExtra("MENU_TYPE_KEY", 233);
            intent.putExtra("MENU_TITLE", getResources().getString(R.string.MODE_INTENSIVE));
        } else if (v.getId() == R.id.btn_boost) {
            intent = new Intent(context, ParameterListActivity.class);
            intent.putExtra("MENU_TYPE_KEY", 234);
            intent.putExtra("MENU_TITLE", getResources().getString(R.string.TXT_C6_MODES_BOOST));
        } else if (v.getId() == R.id.btn_kitchen) {
            intent = new Intent(context, ParameterListActivity.class);
            intent.putExtra("MENU_TYPE_KEY", 235);
            intent.putExtra("MENU_TITLE", getResources().getString(R.string.MODE_KITCHEN));
        } else if (v.getId() == R.id.btn_ovr) {
            intent = new Intent(context, ParameterListActivity.class);
            // The menu keys are not in button order: kitchen is 235, fireplace 236, override 237.
            intent.putExtra("MENU_TYPE_KEY", 237);
            intent.putExtra("MENU_TITLE", getResources().getString(R.string.MODE_OVERRIDE));
        } else if (v.getId() == R.id.btn_fireplace) {
            intent = new Intent(context, ParameterListActivity.class);
            intent.putExtra("MENU_TYPE_KEY", 236);
            intent.putExtra("MENU_TITLE", getResources().getString(R.string.MODE_FIREPLACE));
        } else if (v.getId() == R.id.btn_holiday) {
            intent = new Intent(context, ParameterListActivity.class);
            intent.putExtra("MENU_TYPE_KEY", 238);
            intent.putExtra("MENU_TITLE", getResources().getString(R.string.MODE_HOLIDAY));

        }
        if (intent == null) return true;

        startActivity(intent);
        return true;
    }
}
