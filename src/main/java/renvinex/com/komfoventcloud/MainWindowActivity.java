package renvinex.com.komfoventcloud;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Arrays;

import app.https.CloudClient;
import app.ui.AhuData;
import app.ui.CloudUtility;
import app.ui.DismissDialogListener;
import app.ui.DisplayUpdater;
import app.ui.GlobalVariables;
import app.ui.MainWindowColorUpdater;
import app.ui.MainWindowModeUpdater;
import app.ui.MainWindowTimeUpdater;
import app.ui.ModeIconUpdater;
import app.ui.ModePagerAdapter;
import app.ui.ProgressAnimator;
import app.ui.RegisterNames;
import app.ui.ResumeWatchdog;
import app.ui.SettingsManager;
import app.ui.StatusUpdater;
import app.ui.ToastRunnable;
import app.ui.VisibilityUpdater;

/**
 * The unit's main screen: its values, read again every few seconds while the screen is in front.
 */
public class MainWindowActivity extends AppCompatActivity implements LifecycleEventObserver {
    public final GlobalVariables appState = GlobalVariables.getInstance();
    public final SettingsManager deviceStore = SettingsManager.getInstance();
    public final Context context = this;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Dialog pendingDialog;
    public boolean alarmBlinking, blinkPhase, polling;
    public int lastStatusMask = -1, shownFanIntensity;
    public ProgressBar circleProgress, energySavingBar, energyConsumptionBar;
    public ImageView modeIcon, alarmIcon, ventilatorIcon, snowIcon, recirculationIcon, temperatureDeniedIcon, heatDeniedIcon, snowDeniedIcon, flowIcon, tempIncreaseIcon, tempDecreaseIcon;
    public TextView timeView, modeName, nextModeName, nextModeTime, supplyFlowView, extractFlowView, supplyTempView, extractTempView, outsideTempView, filterImpurityView, humidityName, humidityValue, heatRecoveryView, recuperationValue, powerValue, heatingValue;
    public View nextModeLayout, airQualityField;
    public Button autoButton, ecoButton;

    // reads the main screen's registers, then shows them; again after 5 s while polling
    public final Runnable poll = new Runnable() {
        @Override
        public void run() {
            CloudClient client = new CloudClient(context);
            CloudClient.postKeys = Arrays.asList(RegisterNames.registerNamesExtended);
            CloudClient.postValues = null;
            client.actionType = 3;
            client.requestId = appState.generateRequestId();
            client.readTimeout = 5000;
            client.sessionId = appState.sessionId;
            client.post(new CloudClient.DataCallback() {
                @Override
                public void onDataReceived(String response) {
                    if (CloudUtility.isResponseOk(response)) {
                        deviceStore.mergeSettings(parse(response));
                        runOnUiThread(refreshViews);
                    } else {
                        showMessage(appState.getErrorMessage(context));
                        if (appState.getErrorMessage(context).split(" ")[0].matches("ERR:3")) {
                            CloudUtility.backToRegistration(getBaseContext());
                        }
                    }
                    schedulePoll();
                }

                @Override
                public void onException(String error) {
                    if (error.contains("Failed to connect")) {
                        showMessage(getResources().getString(R.string.TXT_CONNECTION_FAIL));
                        CloudUtility.backToRegistration(getBaseContext());
                    } else if (error.contains("timeout")) {
                        showMessage(getResources().getString(R.string.TXT_TIMEOUT_TRY_AGAIN));
                    }
                    schedulePoll();
                }
            });
        }
    };

    public final Runnable refreshViews = new Runnable() {
        @Override
        public void run() {
            new DisplayUpdater(MainWindowActivity.this).run();
            new StatusUpdater(MainWindowActivity.this).run();
            new ModeIconUpdater(MainWindowActivity.this).run();
            new MainWindowColorUpdater(MainWindowActivity.this).run();
            new MainWindowModeUpdater(MainWindowActivity.this).run();
            new MainWindowTimeUpdater(MainWindowActivity.this).run();
            handler.post(animate);
        }
    };

    // moves the circle one step a frame towards the fan intensity
    public final Runnable animate = new Runnable() {
        @Override
        public void run() {
            new ProgressAnimator(MainWindowActivity.this).run();
            if (shownFanIntensity != deviceStore.getSettings().currentFanIntensity) handler.postDelayed(this, 15);
        }
    };

    // the status icons blink once a second
    public final Runnable blink = new Runnable() {
        @Override
        public void run() {
            new VisibilityUpdater(MainWindowActivity.this).run();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_window);
        appState.pushActivity(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        modeIcon = findViewById(R.id.iv_c6_change_mode);
        modeName = findViewById(R.id.tv_mode_name);
        nextModeLayout = findViewById(R.id.ll_next_mode);
        nextModeName = findViewById(R.id.tv_next_mode_name);
        nextModeTime = findViewById(R.id.tv_next_mode_time);
        timeView = findViewById(R.id.tv_time);
        autoButton = findViewById(R.id.btn_auto);
        ecoButton = findViewById(R.id.btn_eco);
        supplyFlowView = findViewById(R.id.tv_supply_flow);
        extractFlowView = findViewById(R.id.tv_extract_flow);
        supplyTempView = findViewById(R.id.tv_supply_temp);
        extractTempView = findViewById(R.id.tv_extract_temp);
        outsideTempView = findViewById(R.id.tv_outside_temp);
        filterImpurityView = findViewById(R.id.tv_filter_impurity);
        airQualityField = findViewById(R.id.ll_air_quality);
        humidityName = findViewById(R.id.tv_humidity_name);
        humidityValue = findViewById(R.id.tv_humidity_value);
        heatRecoveryView = findViewById(R.id.tv_heat_recovery);
        recuperationValue = findViewById(R.id.tv_recuperation);
        powerValue = findViewById(R.id.tv_power);
        heatingValue = findViewById(R.id.tv_heating);
        energySavingBar = findViewById(R.id.pb_energy_saving);
        energyConsumptionBar = findViewById(R.id.pb_energy_consumption);
        circleProgress = findViewById(R.id.pb_circle);
        alarmIcon = findViewById(R.id.iv_alarm);
        ventilatorIcon = findViewById(R.id.iv_ventilator);
        snowIcon = findViewById(R.id.iv_snow);
        recirculationIcon = findViewById(R.id.iv_recirculation);
        temperatureDeniedIcon = findViewById(R.id.iv_temperature_denied);
        heatDeniedIcon = findViewById(R.id.iv_heat_denied);
        snowDeniedIcon = findViewById(R.id.iv_snow_denied);
        flowIcon = findViewById(R.id.iv_flow);
        tempIncreaseIcon = findViewById(R.id.iv_temp_increase);
        tempDecreaseIcon = findViewById(R.id.iv_temp_decrease);

        modeIcon.setOnClickListener(new ModePagerAdapter(context, this));
        findViewById(R.id.ib_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MenuActivity.class));
            }
        });

        String error = getIntent().getStringExtra("Err");
        if (error != null && !error.isEmpty()) {
            pendingDialog = new AlertDialog.Builder(context).setMessage(error)
                    .setPositiveButton(android.R.string.ok, new DismissDialogListener(this)).show();
        }
        refreshViews.run();
    }

    @Override
    public void onResume() {
        super.onResume();
        polling = true;
        handler.post(poll);
        handler.post(blink);
    }

    @Override
    public void onPause() {
        super.onPause();
        polling = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void schedulePoll() {
        handler.removeCallbacks(poll);
        if (polling) handler.postDelayed(poll, 5000);
    }

    public void showMessage(String message) {
        runOnUiThread(new ToastRunnable(this, message));
    }

    // the registers of RegisterNames.registerNamesExtended, as the main screen's updaters read them
    public static AhuData parse(String response) {
        AhuData data = new AhuData();
        data.currentMode = valueOf(response, "currentmode");
        data.automode = valueOf(response, "automode");
        data.ecoMode = valueOf(response, "ecomode");
        data.autoModeControl = valueOf(response, "automodecontrol");
        data.nextMode = valueOf(response, "nextmode");
        data.nextModeStartTime = valueOf(response, "nextmodestarttime");
        data.currentFanIntensity = valueOf(response, "currentfanintensivity");
        data.flowControl = valueOf(response, "flowcontrol");
        data.flowUnitsMask = valueOf(response, "flowunitsmask");
        data.supplyPressure = valueOf(response, "supplypressure");
        data.extractPressure = valueOf(response, "extractpressure");
        data.filterSimPurity = valueOf(response, "filtersimupurity");
        data.currentSupplyFlow = valueOf(response, "currentsupplyflow");
        data.currentExtractFlow = valueOf(response, "currentextractflow");
        data.supplyTemperature = valueOf(response, "supplytemperature");
        data.extractTemperature = valueOf(response, "extracttemperature");
        data.outdoorTemp = valueOf(response, "outdoortemp");
        data.ahuState = valueOf(response, "ahustate");
        data.energyRecovery = valueOf(response, "energyrecovery");
        data.energySaving = valueOf(response, "energysaving");
        data.heatExchangerEfficiency = valueOf(response, "heatexchangerefficienc");
        data.ahuConsumption = valueOf(response, "ahuconsumption");
        data.ahuConsumptionBar = valueOf(response, "ahuconsumptionbar");
        data.heaterConsumption = valueOf(response, "heaterconsumption");
        data.statusIconMask = valueOf(response, "statusiconmask");
        data.humidityControl = valueOf(response, "humiditycontrol");
        data.airQualitySensorTypeB8 = valueOf(response, "airqualitysensortypeb8");
        data.airQualitySensorTypeB9 = valueOf(response, "airqualitysensortypeb9");
        data.timeSinceEpoch = Math.max(0, valueOf(response, "timetsinceepoch"));
        data.airQualityHumidityB8 = valueOf(response, "airqualityhumidityb8");
        data.airQualityHumidityB9 = valueOf(response, "airqualityhumidityb9");
        data.panel1Humidity = valueOf(response, "panel1humidity");
        data.panel2Humidity = valueOf(response, "panel2humidity");
        data.panel1Airquality = valueOf(response, "panel1Airquality");
        data.panel2Airquality = valueOf(response, "panel2Airquality");
        CloudUtility.extractResponseData(response, 14, new String[]{"fullactualalarms"});
        return data;
    }

    public static int valueOf(String response, String key) {
        try {
            return Integer.parseInt(CloudUtility.extractResponseData(response, 10, new String[]{key}));
        } catch (NumberFormatException e) {
            return -25555;
        }
    }

    // the app counts as in front from ON_START to ON_STOP; ResumeWatchdog closes it after 10 minutes away
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_STOP) {
            appState.inForeground = false;
            new Thread(new ResumeWatchdog(this, System.currentTimeMillis())).start();
        } else if (event == Lifecycle.Event.ON_START) {
            appState.inForeground = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pendingDialog != null) pendingDialog.dismiss();
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    }
}
