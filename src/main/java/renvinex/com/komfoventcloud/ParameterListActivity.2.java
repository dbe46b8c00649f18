package renvinex.com.komfoventcloud;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.dialog.LoadingDialog;

import app.common.LocalizedText;

import app.listener.ItemActionListener;

import app.https.CloudClient;

import app.ui.CloudUtility;
import app.ui.DefaultValues;
import app.ui.DeviceListAdapter;
import app.ui.GlobalVariables;
import app.ui.MenuListAdapter;
import app.ui.ParameterListRefreshRunnable;
import app.ui.SettingsDialog;
import app.ui.SettingsManager;
import app.ui.SingleValueDialog;
import app.ui.ValueListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParameterListActivity extends AppCompatActivity
        implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, View.OnClickListener, ItemActionListener, LifecycleEventObserver {

    public final SettingsManager dataManager = SettingsManager.getInstance();
    public final GlobalVariables cloudSettings = GlobalVariables.getInstance();
    public final Context context = this;
    public Resources resources;
    public Integer menuId;
    public SingleValueDialog paramDialog = null;
    public SettingsDialog fireDialog = null;
    public ConstraintLayout rootLayout;
    public Button saveButton;
    public Button actionButton;
    public ImageButton backButton;
    public ListView listView;
    public LoadingDialog progressDialog;
    public TextView titleView;
    public ValueListAdapter adapter;
    public MenuListAdapter parameterFormatter;
    public ArrayList<DefaultValues> parameterItems;
    public LinearLayout buttonLayout;
    public DeviceListAdapter settingsManager;
    public String cloudKey;
    public int counter = 0;
    public String currentText = "";

    // Minimal interval (ms) between two accepted clicks, shared by all buttons.
    public long lastClickTime = 0;
    public boolean FLAG = false;

    /* ================= CLICK LISTENERS ================= */

    @Override
    public void onClick(View v) {

        long now = SystemClock.elapsedRealtime();
        if ((now - lastClickTime) < 1000) return;
        lastClickTime = now;
        final CloudClient.SuccessfullResponse requestSuccess;
        int id = v.getId();

        if (id == R.id.btn_blue) {
            progressDialog.show();
            if (!saveButton.getText().toString().matches(resources.getString(R.string.TXT_HISTORY))) return;

            requestSuccess = new CloudClient.SuccessfullResponse() {
                @Override
                public void onDataReceived(String data) {
                    if (cloudSettings.isLoaded)
                        LocalizedText.log("onDataReceived: ", data, "ParameterListActivity");
                    progressDialog.dismiss();
                    if (CloudUtility.isResponseOk(data)) {
                        String[] keys1 = new String[]{"fullalarmhistory"};
                        String responseData = CloudUtility.extractResponseData(data, 15, keys1);
                        if (!responseData.matches("OK")) return;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                buttonLayout.setVisibility(View.GONE);
                                menuId = 230;
                                if (!generateItemsList(menuId)) return;
                                if (0 != parameterItems.size()) {
                                    rootLayout.setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    rootLayout.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                }
                            }
                        });
                    } else {
                        Log.e("ParameterListActivity", "onDataReceived: " + data);
                        showMessage(ParameterListActivity.this, cloudSettings.getErrorMessage(context));
                        String error_code = cloudSettings.getErrorMessage(context).split(" ")[0];
                        if (error_code.matches("ERR:3")) {
                            CloudUtility.backToRegistration(getBaseContext());
                        }
                    }
                }

                @Override
                public void onError(String error) {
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
            CloudClient httpClient = new CloudClient(context);
            httpClient.readTimeout = 5000;
            httpClient.sessionId = cloudSettings.host;
            httpClient.postKeys = Arrays.asList(new String[]{"fullalarmhistory"});
            httpClient.postValues = null;
            httpClient.requestId = cloudSettings.generateRequestId();
            httpClient.actionType = 3;
            httpClient.post(requestSuccess);

        } else if (id == R.id.btn_gray) {
            if (!actionButton.getText().toString().matches(resources.getString(R.string.TXT_DELETE))) return;
            progressDialog.show();
            if (!saveButton.getText().toString().matches(resources.getString(R.string.TXT_HISTORY))) return;

            requestSuccess = new CloudClient.SuccessfullResponse() {
                @Override
                public void onDataReceived(String data) {
                    if (cloudSettings.isLoaded)
                        LocalizedText.log("onDataReceived: ", data, "ParameterListActivity");
                    String[] keys = new String[]{"fullactualalarms"};
                    sendRequest(3, keys);
                }

                @Override
                public void onError(String error) {
                    CloudUtility.backToRegistration(getBaseContext());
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
            CloudClient httpClient = new CloudClient(context);
            httpClient.readTimeout = 5000;
            httpClient.sessionId = cloudSettings.host;
            httpClient.postKeys = Arrays.asList(new String[]{"activealarmscount"});
            httpClient.postValues = Arrays.asList(new String[]{"39366"});
            httpClient.requestId = cloudSettings.generateRequestId();
            httpClient.actionType = 16;
            httpClient.post(requestSuccess);

        } else if (id == R.id.tv_title || id == R.id.btn_back) {
            if (menuId == 230) {
                parameterItems.clear();
                menuId = 219;
                if (generateItemsOf(ParameterListActivity.this, menuId)) {
                    runOnUiThread(new ParameterListRefreshRunnable(ParameterListActivity.this));
                    buttonLayout.setVisibility(View.VISIBLE);
                    if (0 == parameterItems.size()) {
                        rootLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                finish();
                cloudSettings.popActivity();
            }
        }
    }

    /* ================= LIFECYCLE ================= */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.list_view_layout);
        resources = getResources();

        if (!FLAG) {
            cloudSettings.pushActivity((Activity) context);
            FLAG = true;
        }

        Bundle extras = getIntent().getExtras();
        menuId = extras.getInt("MENU_TYPE_KEY", 591);
        String menuTitle = extras.getString("MENU_TITLE");
        if (menuTitle.contains("_EDIT")) menuTitle = menuTitle.replace("_EDIT", "");
        if (cloudKey == null) cloudKey = null;

        listView = findViewById(R.id.lv_main_list);
        backButton = findViewById(R.id.btn_back);
        buttonLayout = findViewById(R.id.btn_bottom_control);
        saveButton = findViewById(R.id.btn_blue);
        actionButton = findViewById(R.id.btn_gray);
        titleView = findViewById(R.id.tv_title);
        rootLayout = findViewById(R.id.cl_excelent_message);

        boolean isReady = listView != null && backButton != null
                && buttonLayout != null && saveButton != null
                && actionButton != null && titleView != null;

        if (!isReady) {
            if (cloudSettings.isLoaded)
                Log.d("ParameterListActivity", "[ ERROR ] initInterface: kazkuris is gui elementu buvo neinicializuotas ir yra null");
        } else {
            if (menuId == 219) {
                buttonLayout.setVisibility(View.VISIBLE);
            } else {
                buttonLayout.setVisibility(View.GONE);
            }
            backButton.setOnClickListener(this);
            saveButton.setOnClickListener(this);
            actionButton.setOnClickListener(this);
            titleView.setOnClickListener(this);
        }

        if (isReady) {
            progressDialog = CloudUtility.buildGauge(context);
            titleView.setText(menuTitle);
            if (menuId == 221 || generateItemsOf(ParameterListActivity.this, menuId)) {
                if (menuId == 219) {
                    if (0 == parameterItems.size()) {
                        rootLayout.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        rootLayout.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                    buttonLayout.setVisibility(View.VISIBLE);
                } else {
                    buttonLayout.setVisibility(View.GONE);
                }

                switch (menuId) {
                    case 213:
                    case 220:
                        parameterFormatter = new MenuListAdapter(ParameterListActivity.this, getBaseContext(), parameterItems);
                        listView.setAdapter(parameterFormatter);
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
                        adapter.host = new ValueListAdapter.ParameterListHost() {};
                        break;
                    case 221:
                        settingsManager = new DeviceListAdapter(this, getBaseContext(), cloudSettings.getDevices());
                        listView.setAdapter(settingsManager);
                        listView.setOnItemClickListener(this);
                        listView.setOnItemLongClickListener(this);
                        break;
                    default:
                        break;
                }   // end of switch
            }   // end of if
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        if (menuId != 221) return false;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        TextView recup_id = (TextView) view.findViewById(R.id.tv_recup_id);
        String recuperatorte_id = recup_id.getText().toString();

        String[] options = recuperatorte_id.matches(null)
                ? new String[]{getResources().getString(R.string.TXT_EDIT_NAME)}
                : new String[]{getResources().getString(R.string.TXT_EDIT_NAME), getResources().getString(R.string.TXT_DELETE)};

        ItemMenuListener clickListner = new ItemMenuListener(this, position);
        builder.setItems(options, clickListner);
        builder.create().show();

        return false;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            cloudSettings.demoMode = true;
        }
    }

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

    public static SettingsDialog fireDialogOf(ParameterListActivity activity) {
        return activity.fireDialog;
    }

    public static boolean generateItemsOf(ParameterListActivity activity, int menuType) {
        return activity.generateItemsList(menuType);
    }

    public static SettingsManager dataManagerOf(ParameterListActivity activity) {
        return activity.dataManager;
    }

    public static GlobalVariables cloudSettingsOf(ParameterListActivity activity) {
        return activity.cloudSettings;
    }

    /* ---------------- OPTIONS ---------------- */

    public final String[] getHeaterOptions() {
        return new String[]{
                resources.getString(R.string.TXT_C6_NONE),
                resources.getString(R.string.TXT_C6_EXTERNAL_COIL),
                resources.getString(R.string.TXT_EDIT_ELECTRIC_HEATER),
                resources.getString(R.string.TXT_C6_EXTERNAL_DX_UNIT)
        };
    }

    public final String[] getSensorOptions() {
        int s1 = dataManager.getSettings().sensorOneType;
        int s2 = dataManager.getSettings().sensorTwoType;

        List<String> list = new ArrayList<>();
        list.add(resources.getString(R.string.TXT_C6_NONE));

        if (s1 == 3) {
            list.add(resources.getString(R.string.TXT_SENSOR) + " 1");
        }
        if (s2 == 3) {
            list.add(resources.getString(R.string.TXT_SENSOR) + " 2");
        }

        return list.toArray(new String[0]);
    }

    public final String[] getAirQualityOptions() {
        return new String[]{
                resources.getString(R.string.TXT_C6_NONE),
                resources.getString(R.string.TXT_C6_CO2),
                resources.getString(R.string.TXT_C6_VOC),
                resources.getString(R.string.TXT_C6_RH)
        };
    }

    public final String[] getCoilOptions() {
        return new String[]{
                resources.getString(R.string.TXT_C6_NONE),
                resources.getString(R.string.TXT_C6_EXTERNAL_COIL),
                resources.getString(R.string.TXT_EDIT_ELECTRIC_HEATER),
                resources.getString(R.string.TXT_C6_EXTERNAL_DX_UNIT)
        };
    }

    public final String[] getC6WaterOptions() {
        if (cloudSettings.modelName.matches("C6m")) {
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

    public final String[] getC8Options() {
        if (    dataManager.getSettings().heaterType == 1 || dataManager.getSettings().heaterType == 3||
                dataManager.getSettings().externalHeaterType == 1 || dataManager.getSettings().externalHeaterType == 3 ) {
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
    public final String extractFromMessage(String keyword) {
        int brce = cloudSettings.message.indexOf("(", 0);
        if (brce != -1) {
            if (keyword.matches("sn")) {
                return cloudSettings.message.substring(brce + 1, cloudSettings.message.length() - 1);
            }
            return cloudSettings.message.substring(0, brce);
        }
        return "--";
    }
}
