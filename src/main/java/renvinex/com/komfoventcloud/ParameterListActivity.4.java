package renvinex.com.komfoventcloud;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import b.m.g_2;

import c.a.a.c_2;

import d.l.a.j.b_2;

import app.ui.CloudUtility;
import app.ui.SingleValueDialog;
import app.ui.DialogParams;
import app.ui.SettingsManager;
import app.ui.ValueListAdapter;
import app.ui.ConnectionItem;
import app.ui.SettingsDialog;
import app.ui.GlobalVariables;
import app.ui.DefaultValues;

import java.util.ArrayList;
import java.util.Calendar;

public class ParameterListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnClickListener, b_2.d_2, g_2 {

    public final SettingsManager dataManager = SettingsManager.getInstance();
    public ValueListAdapter adapter;
    public ListView listView;
    public ArrayList<DefaultValues> parameterItems;
    public final GlobalVariables cloudSettings = GlobalVariables.getInstance();
    public final Context context = this;
    public String cloudKey;
    public Integer menuId;
    public Button actionButton;
    public ConstraintLayout rootLayout;
    public TextView titleView;
    public Resources resources;
    public LinearLayout buttonLayout;

    public SingleValueDialog paramDialog = null;
    public int pickerMode = 0;
    public String pendingText = "";
    public c_2 progressDialog;
    public ImageButton backButton;
    public long lastClickTime = 0L;
    public boolean busy = false;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Resources resources = this.getResources();
        String obj = view.getTag().toString();
        Intent intent = new Intent(this, ParameterListActivity.class);
        intent.putExtra("MENU_TITLE", obj);
        if (SystemClock.elapsedRealtime() - this.lastClickTime < 1000L) {
            // ignore repeated clicks within a second
            return;
        } else {
            this.lastClickTime = SystemClock.elapsedRealtime();

            if (obj.matches(resources.getString(R.string.TXT_DETAIL_INFO))) {
                intent.putExtra("MENU_TYPE_KEY", 216);
            } else if (obj.matches(resources.getString(R.string.TXT_C6_OVERVIEW_EFFIC_AND_CONSUMPTION))) {
                intent.putExtra("MENU_TYPE_KEY", 217);
            } else if (obj.matches(resources.getString(R.string.TXT_C6_OVERVIEW_ENERGY_COUNTER))) {
                intent.putExtra("MENU_TYPE_KEY", 218);
            } else if (obj.matches("Check for update_EDIT")) {
                String firmwareVersion = this.cloudSettings.getFirmwareVersion();
                String versionName = this.cloudSettings.getAppVersion(this.context);
                if (firmwareVersion.matches("unknown") || firmwareVersion.matches(versionName)) {
                    return;
                }
                String packageName = this.getPackageName();
                try {
                    this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                    return;
                } catch (ActivityNotFoundException unused) {
                    this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    return;
                }
            } else if (obj.matches(resources.getString(R.string.TXT_C8_OPERATING_COUNTERS))) {
                intent.putExtra("MENU_TYPE_KEY", 222);
            } else if (obj.matches(resources.getString(R.string.TXT_C4_OVERVIEW_ALARMS))) {
                intent.putExtra("MENU_TYPE_KEY", 219);
            } else if (obj.matches(resources.getString(R.string.TXT_MENU_AIR_QUALITY))) {
                this.generateItemsList(215);
                intent.putExtra("MENU_TYPE_KEY", 215);
            } else if (obj.matches(resources.getString(R.string.TXT_MENU_SETTINGS))) {
                this.generateItemsList(214);
                intent.putExtra("MENU_TYPE_KEY", 214);
            } else if (obj.matches(resources.getString(R.string.TXT_MENU_ADVANCED_SETTINGS))) {
                this.generateItemsList(220);
                intent.putExtra("MENU_TYPE_KEY", 220);
            } else if (obj.matches(resources.getString(R.string.TXT_MENU_TEMPERATURE_CONTROL))) {
                intent.putExtra("MENU_TYPE_KEY", 225);
            } else if (obj.matches(resources.getString(R.string.TXT_MENU_FLOW_CONTROL))) {
                intent.putExtra("MENU_TYPE_KEY", 226);
            } else if (obj.matches(resources.getString(R.string.TXT_MENU_AIR_QUALITY_CONTROL))) {
                intent.putExtra("MENU_TYPE_KEY", 228);
            } else if (obj.matches(resources.getString(R.string.TXT_MENU_CONTROL_SEQUENCE))) {
                intent.putExtra("MENU_TYPE_KEY", 227);
            } else if (obj.matches(resources.getString(R.string.TXT_MENU_ABOUT))) {
                intent.putExtra("MENU_TYPE_KEY", 229);
            } else {
                if (obj.matches(resources.getString(R.string.TXT_EDIT_SUPPLY_FLOW) + "_EDIT")) {
                    String str = resources.getString(R.string.TXT_EDIT_SUPPLY_FLOW);
                    DialogParams dialogParams = new DialogParams();
                    dialogParams.title = str;
                    dialogParams.type = 3;
                    dialogParams.cancelable = true;
                    dialogParams.valueText = this.getSupplyFlowUnits();
                    dialogParams.dialogStyle = this.menuId;

                    int maxSupplyFlow = this.dataManager.getSettings().maxSupplyFlow;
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

                    this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                    this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                        @Override
                        public void onConfirm(DialogParams selected) {
                            paramDialog.dismissDialog();
                        }

                        @Override
                        public void onValueChanged(DialogParams selected) {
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
                                progressDialog.dismiss();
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
                    if (obj.matches(resources.getString(R.string.TXT_EDIT_EXTRACT_FLOW) + "_EDIT")) {
                        String str = resources.getString(R.string.TXT_EDIT_EXTRACT_FLOW);
                        DialogParams dialogParams = new DialogParams();
                        dialogParams.title = str;
                        dialogParams.type = 3;
                        dialogParams.cancelable = true;
                        dialogParams.valueText = this.getSupplyFlowUnits();
                        dialogParams.dialogStyle = this.menuId;

                        int maxSupplyFlow = this.dataManager.getSettings().maxExtractFlow;
                        int maxExhPress = this.dataManager.getSettings().maxExtractPressure;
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
                        }

                        if (dialogParams.valueText.matches(resources.getString(R.string.UNITS_PERCENT))) {
                            dialogParams.maxValue = 100;
                            dialogParams.minValue = this.menuId == 237 ? 0 : 20;
                            dialogParams.value = (int) CloudUtility.toPercent(value, maxSupplyFlow);
                        } else if (dialogParams.valueText.matches(resources.getString(R.string.UNITS_PA))) {
                            dialogParams.minValue = this.menuId == 237 ? 0 : (int) (((float) maxExhPress) * 0.05);
                            dialogParams.maxValue = maxExhPress;
                            dialogParams.value = value;
                        } else {
                            dialogParams.minValue = this.menuId == 237 ? 0 : (int) (0.2 * ((float) maxSupplyFlow));
                            dialogParams.maxValue = maxSupplyFlow;
                            dialogParams.value = value;
                        }

                        this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                        this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                            @Override
                            public void onConfirm(DialogParams selected) {
                                paramDialog.dismissDialog();
                            }

                            @Override
                            public void onValueChanged(DialogParams selected) {
                                progressDialog.show();
                                int value = selected.value;

                                if (dialogParams.valueText.matches(resources.getString(R.string.UNITS_PERCENT))) {
                                    value = CloudUtility.percentOf(selected.value, maxSupplyFlow);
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
                        if (obj.matches(resources.getString(R.string.TXT_AIR_IMPURITY) + "_EDIT")) {
                            String str = resources.getString(R.string.TXT_AIR_IMPURITY);
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
                            dialogParams.type = 3;
                            dialogParams.cancelable = true;
                            dialogParams.maxValue = 1800;
                            dialogParams.minValue = 200;
                            dialogParams.valueText = resources.getString(R.string.UNITS_PPM);

                            dialogParams.value = this.dataManager.getSettings().airQualitySetpoint;

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onConfirm(DialogParams dialogParams) {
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

                        } else if (obj.matches(resources.getString(R.string.TXT_MAX_SUPPL_PRESS) + "_EDIT")) {
                            String str = resources.getString(R.string.TXT_MAX_SUPPL_PRESS);
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
                            dialogParams.type = 3;
                            dialogParams.cancelable = true;
                            dialogParams.maxValue = 1000;
                            dialogParams.minValue = 0;
                            dialogParams.valueText = resources.getString(R.string.UNITS_PA);

                            dialogParams.value = this.dataManager.getSettings().maxSupplyPressure;

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onConfirm(DialogParams dialogParams) {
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

                        } else if (obj.matches(resources.getString(R.string.TXT_MAX_EXTR_PRESS) + "_EDIT")) {
                            String str = resources.getString(R.string.TXT_MAX_EXTR_PRESS);
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
                            dialogParams.type = 3;
                            dialogParams.cancelable = true;
                            dialogParams.maxValue = 1000;
                            dialogParams.minValue = 0;
                            dialogParams.valueText = resources.getString(R.string.UNITS_PA);

                            dialogParams.value = this.dataManager.getSettings().maxExtractPressure;

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onConfirm(DialogParams dialogParams) {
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

                        } else if (obj.matches(resources.getString(R.string.TXT_EDIT_AIR_HUMIDITY) + "_EDIT")) {
                            String str = resources.getString(R.string.TXT_EDIT_AIR_HUMIDITY);
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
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
                                public void onConfirm(DialogParams dialogParams) {
                                    paramDialog.dismissDialog();
                                }

                                @Override
                                public void onValueChanged(DialogParams dialogParams) {
                                    progressDialog.show();
                                    int value = 0;
                                    String key = "";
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

                        } else if (obj.matches(resources.getString(R.string.TXT_EDIT_AIR_TEMP) + "_EDIT")) {
                            String str = resources.getString(R.string.TXT_EDIT_AIR_TEMP);
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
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
                                public void onConfirm(DialogParams dialogParams) {
                                    paramDialog.dismissDialog();
                                }

                                @Override
                                public void onValueChanged(DialogParams dialogParams) {
                                    progressDialog.show();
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

                        } else if (obj.matches(resources.getString(R.string.TXT_EDIT_ELECTRIC_HEATER) + "_EDIT")) {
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
                            final int finalValue = value;
                            final String finalValueName = valueName;
                            final SettingsDialog finalDialog = dialog;

                            dialog.showDialog(new SettingsDialog.DialogListener() {
                                @Override
                                public void onResult(DialogParams dialogParams) {
                                    progressDialog.show();
                                    if (dialogParams.resultCode == 100) {
                                        if (finalValue == 1) {
                                            sendRequest(16, new String[]{finalValueName, String.valueOf(0)}, finalDialog);
                                        } else {
                                            sendRequest(16, new String[]{finalValueName, String.valueOf(1)}, finalDialog);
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
                        } else if (obj.matches(resources.getString(R.string.TXT_C6_EDIT_OVERRIDE_ACT_BY_CONTACT) + "_EDIT")) {
                            String str = resources.getString(R.string.TXT_C6_EDIT_OVERRIDE_ACT_BY_CONTACT);
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
                            dialogParams.type = 5;
                            dialogParams.cancelable = true;
                            dialogParams.value = this.dataManager.getSettings().overrideMode + 1;
                            dialogParams.options = new String[]{resources.getString(R.string.TXT_ALL_TIME), resources.getString(R.string.TXT_IF_ON), resources.getString(R.string.TXT_IF_OFF)};

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onConfirm(DialogParams dialogParams) {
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

                        } else if (obj.matches(resources.getString(R.string.TXT_C6_ECO_HEATER_BLOCK) + "_EDIT")) {
                            String str = resources.getString(R.string.TXT_C6_ECO_HEATER_BLOCK);
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
                            dialogParams.type = 0;
                            dialogParams.cancelable = true;
                            dialogParams.subtitle = this.dataManager.getSettings().heatingEnable == 1 ? resources.getString(R.string.TXT_MENU_TURN_OFF) : resources.getString(R.string.TXT_MENU_TURN_ON);

                            SettingsDialog dialog = new SettingsDialog(this.context, dialogParams);
                            final SettingsDialog finalDialog = dialog;

                            dialog.showDialog(new SettingsDialog.DialogListener() {
                                @Override
                                public void onResult(DialogParams dialogParams) {
                                    if (dialogParams.resultCode == 100) {
                                        progressDialog.show();
                                        String value = dataManager.getSettings().heatingEnable == 1 ? "0" : "1";
                                        sendRequest(16, new String[]{"heatingenable", value}, finalDialog);
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    progressDialog.dismiss();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (obj.matches(resources.getString(R.string.TXT_C6_ECO_COOLER_BLOCK) + "_EDIT")) {
                            String str = resources.getString(R.string.TXT_C6_ECO_COOLER_BLOCK);
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
                            dialogParams.type = 0;
                            dialogParams.cancelable = true;
                            dialogParams.subtitle = this.dataManager.getSettings().coolingEnable == 1 ? resources.getString(R.string.TXT_MENU_TURN_OFF) : resources.getString(R.string.TXT_MENU_TURN_ON);

                            SettingsDialog dialog = new SettingsDialog(this.context, dialogParams);
                            final SettingsDialog finalDialog = dialog;

                            dialog.showDialog(new SettingsDialog.DialogListener() {
                                @Override
                                public void onResult(DialogParams dialogParams) {
                                    if (dialogParams.resultCode == 100) {
                                        progressDialog.show();
                                        String value = dataManager.getSettings().coolingEnable == 1 ? "0" : "1";
                                        sendRequest(16, new String[]{"coolingenable", value}, finalDialog);
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    progressDialog.dismiss();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (obj.matches(resources.getString(R.string.TXT_C6_ECO_FREE_COOLING) + "_EDIT")) {
                            String str = resources.getString(R.string.TXT_C6_ECO_FREE_COOLING);
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
                            dialogParams.type = 0;
                            dialogParams.cancelable = true;
                            dialogParams.subtitle = this.dataManager.getSettings().freeHeatingCooling == 1 ? resources.getString(R.string.TXT_MENU_TURN_OFF) : resources.getString(R.string.TXT_MENU_TURN_ON);

                            SettingsDialog dialog = new SettingsDialog(this.context, dialogParams);
                            final SettingsDialog finalDialog = dialog;

                            dialog.showDialog(new SettingsDialog.DialogListener() {
                                @Override
                                public void onResult(DialogParams dialogParams) {
                                    if (dialogParams.resultCode == 100) {
                                        progressDialog.show();
                                        String value = dataManager.getSettings().freeHeatingCooling == 1 ? "0" : "1";
                                        sendRequest(16, new String[]{"freeheatingcooling", value}, finalDialog);
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    progressDialog.dismiss();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (obj.matches(resources.getString(R.string.TXT_C6_ECO_MIN_SUPPL_AIR_TEMP) + "_EDIT")) {
                            String str = resources.getString(R.string.TXT_C6_ECO_MIN_SUPPL_AIR_TEMP);
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
                            dialogParams.type = 4;
                            dialogParams.cancelable = true;
                            dialogParams.maxValue = dataManager.getSettings().maxSupplyTemp / 10;
                            dialogParams.minValue = 5;
                            dialogParams.valueText = resources.getString(R.string.UNITS_C);

                            int value = this.dataManager.getSettings().minSupplyTemp;

                            dialogParams.decimalValue = ((float) value) / 10.0F;

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onConfirm(DialogParams dialogParams) {
                                    paramDialog.dismissDialog();
                                }

                                @Override
                                public void onValueChanged(DialogParams dialogParams) {
                                    progressDialog.show();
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

                        } else if (obj.matches(resources.getString(R.string.TXT_C6_ECO_MAX_SUPPL_AIR_TEMP) + "_EDIT")) {
                            String str = resources.getString(R.string.TXT_C6_ECO_MAX_SUPPL_AIR_TEMP);
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
                            dialogParams.type = 4;
                            dialogParams.cancelable = true;
                            dialogParams.maxValue = 40;
                            dialogParams.minValue = dataManager.getSettings().minSupplyTemp / 10;
                            dialogParams.valueText = resources.getString(R.string.UNITS_C);

                            int value = this.dataManager.getSettings().maxSupplyTemp;

                            dialogParams.decimalValue = ((float) value) / 10.0F;

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onConfirm(DialogParams dialogParams) {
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

                        } else if (obj.matches(resources.getString(R.string.TXT_SETTINGS_TIMEDATE) + "_EDIT")) {

                        } else if (obj.matches(resources.getString(R.string.TXT_EDIT_AIR_TEMP) + "_EDIT") ||
                                obj.matches(resources.getString(R.string.TXT_EDIT_ELECTRIC_HEATER) + "_EDIT")) {

                        } else if (obj.matches(resources.getString(R.string.TXT_MENU_CLEAN_FILTERS_CALIBRATION))) {
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.type = 0;
                            dialogParams.cancelable = true;
                            dialogParams.subtitle = resources.getString(R.string.MSG_CLEAN_FILTER_CALIBRATION);

                            SettingsDialog dialog = new SettingsDialog(this.context, dialogParams);
                            final SettingsDialog finalDialog = dialog;

                            dialog.showDialog(new SettingsDialog.DialogListener() {
                                @Override
                                public void onResult(DialogParams dialogParams) {
                                    if (dialogParams.resultCode == 100) {
                                        sendRequest(16, new String[]{"cleanfiltercalibration", String.valueOf(1)}, finalDialog);
                                    } else finalDialog.dismissDialog();
                                }

                                @Override
                                public void onCancel() {

                                }
                            });

                        } else if (obj.matches(resources.getString(R.string.TXT_C6_EDIT_HOLIDAY_PERIOD) + "_EDIT")) {

                            Calendar calendar = Calendar.getInstance();
                            b_2 dialog = b_2.e(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                            dialog.i(calendar);
                            dialog.h(2);
                            dialog.k(resources.getString(R.string.TXT_FROM));
                            dialog.show(this.getFragmentManager(), "Datepickerdialog");
                            dialog.j(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    pickerMode = 0;
                                }
                            });

                        } else if (obj.matches(resources.getString(R.string.TXT_C6_EDIT_HOLIDAY_MICRO_VENT) + "_EDIT")) {
                            String str = resources.getString(R.string.TXT_C6_EDIT_HOLIDAY_MICRO_VENT);
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
                            dialogParams.type = 5;
                            dialogParams.cancelable = true;
                            dialogParams.value = this.dataManager.getSettings().holidaysMicroVentilation;
                            dialogParams.options = new String[]{resources.getString(R.string.TXT_C6_1_PERDAY), resources.getString(R.string.TXT_C6_2_PERDAY), resources.getString(R.string.TXT_C6_3_PERDAY), resources.getString(R.string.TXT_C6_4_PERDAY)};

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onConfirm(DialogParams dialogParams) {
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

                        } else if (obj.matches(resources.getString(R.string.TXT_MENU_TEMPERATURE_CONTROL) + "_EDIT")) {
                            String str = resources.getString(R.string.TXT_MENU_TEMPERATURE_CONTROL);
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
                            dialogParams.type = 5;
                            dialogParams.cancelable = true;
                            dialogParams.value = this.dataManager.getSettings().temperatureControl + 1;
                            dialogParams.options = new String[]{resources.getString(R.string.TXT_SUPPLY), resources.getString(R.string.TXT_EXTRACT), resources.getString(R.string.TXT_C6_ROOM), resources.getString(R.string.TXT_C6_BALANC)};

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onConfirm(DialogParams dialogParams) {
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
                                    parameterItems.clear();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (obj.matches(resources.getString(R.string.TXT_C6_FLOW_CTRL_MODE) + "_EDIT")) {
                            String str = resources.getString(R.string.TXT_C6_FLOW_CTRL_MODE);
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
                            dialogParams.type = 5;
                            dialogParams.cancelable = true;
                            if (this.cloudSettings.isLoaded()) Log.d("ParameterListActivity", "onItemClick: SELECTED PICKER VALUE " + this.dataManager.getSettings().flowControl);
                            dialogParams.value = this.dataManager.getSettings().flowControl + 1;
                            dialogParams.options = new String[]{resources.getString(R.string.TXT_C6_CAV), resources.getString(R.string.TXT_C6_VAV), resources.getString(R.string.TXT_C6_DCV), resources.getString(R.string.TXT_C6_OFF)};

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onConfirm(DialogParams dialogParams) {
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

                        } else if (obj.matches(resources.getString(R.string.TXT_IMPURITY_CONTROL) + "_EDIT")) {
                            String str = resources.getString(R.string.TXT_IMPURITY_CONTROL);
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
                            dialogParams.type = 0;
                            dialogParams.cancelable = true;
                            dialogParams.subtitle = this.dataManager.getSettings().impurityControl == 1 ? resources.getString(R.string.TXT_MENU_TURN_OFF) : resources.getString(R.string.TXT_MENU_TURN_ON);

                            SettingsDialog dialog = new SettingsDialog(this.context, dialogParams);
                            final SettingsDialog finalDialog = dialog;

                            dialog.showDialog(new SettingsDialog.DialogListener() {
                                @Override
                                public void onResult(DialogParams dialogParams) {
                                    if (dialogParams.resultCode == 100) {
                                        progressDialog.show();
                                        String value = dataManager.getSettings().impurityControl == 1 ? String.valueOf(0) : String.valueOf(1);
                                        sendRequest(16, new String[]{"impuritycontrol", value}, finalDialog);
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

                        } else if (obj.matches(resources.getString(R.string.TXT_HUMIDITY_CONTROL) + "_EDIT")) {
                            String str = resources.getString(R.string.TXT_HUMIDITY_CONTROL);
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
                            dialogParams.type = 0;
                            dialogParams.cancelable = true;
                            dialogParams.subtitle = this.dataManager.getSettings().humidityControl == 1 ? resources.getString(R.string.TXT_MENU_TURN_OFF) : resources.getString(R.string.TXT_MENU_TURN_ON);

                            SettingsDialog dialog = new SettingsDialog(this.context, dialogParams);
                            final SettingsDialog finalDialog = dialog;

                            dialog.showDialog(new SettingsDialog.DialogListener() {
                                @Override
                                public void onResult(DialogParams dialogParams) {
                                    if (dialogParams.resultCode == 100) {
                                        progressDialog.show();
                                        String value = dataManager.getSettings().humidityControl == 1 ? String.valueOf(0) : String.valueOf(1);
                                        sendRequest(16, new String[]{"humiditycontrol", value}, finalDialog);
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

                        } else if (obj.matches(resources.getString(R.string.TXT_SENSOR) + " 1_EDIT")) {
                            String str = resources.getString(R.string.TXT_SENSOR) + " 1";
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
                            dialogParams.type = 5;
                            dialogParams.cancelable = true;
                            dialogParams.value = this.dataManager.getSettings().airQualitySensorTypeB8;
                            dialogParams.options = this.getSecondaryItems();

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onConfirm(DialogParams selected) {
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

                        } else if (obj.matches(resources.getString(R.string.TXT_SUPPL_CORRECTION) + "_EDIT")) {
                            String str = resources.getString(R.string.TXT_EDIT_SUPPLY_FLOW);
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
                            dialogParams.type = 3;
                            dialogParams.cancelable = true;
                            dialogParams.valueText = "";
                            dialogParams.dialogStyle = this.menuId;

                            dialogParams.minValue = -100;
                            dialogParams.maxValue = 100;
                            dialogParams.value = this.dataManager.getSettings().supplyFlowCorrection;

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onConfirm(DialogParams dialogParams) {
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

                        } else if (obj.matches(resources.getString(R.string.TXT_EXTR_CORRECTION) + "_EDIT")) {
                            String str = resources.getString(R.string.TXT_EDIT_EXTRACT_FLOW);
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
                            dialogParams.type = 3;
                            dialogParams.cancelable = true;
                            dialogParams.valueText = "";
                            dialogParams.dialogStyle = this.menuId;

                            dialogParams.minValue = -100;
                            dialogParams.maxValue = 100;
                            dialogParams.value = this.dataManager.getSettings().extractFlowCorrection;

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onConfirm(DialogParams dialogParams) {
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

                        } else if (obj.matches(resources.getString(R.string.TXT_SENSOR) + " 2_EDIT")) {
                            String str = resources.getString(R.string.TXT_SENSOR) + " 2";
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
                            dialogParams.type = 5;
                            dialogParams.cancelable = true;
                            dialogParams.value = this.dataManager.getSettings().airQualitySensorTypeB9;
                            dialogParams.options = this.getSecondaryItems();

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onConfirm(DialogParams selected) {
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

                        } else if (obj.matches(resources.getString(R.string.TXT_OUTDOOR_HUMIDITY) + "_EDIT")) {
                            if (this.menuId == 216) return;
                            String str = resources.getString(R.string.TXT_OUTDOOR_HUMIDITY);
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
                            dialogParams.type = 5;
                            dialogParams.cancelable = true;
                            dialogParams.value = this.dataManager.getSettings().outdoorHumiditySensor;
                            dialogParams.options = this.getPrimaryItems();

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onConfirm(DialogParams selected) {
                                    paramDialog.dismissDialog();
                                }

                                @Override
                                public void onValueChanged(DialogParams selected) {
                                    progressDialog.show();
                                    String code = "";
                                    if (cloudSettings.modelName.matches("C8")) {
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

                        } else if (obj.matches(resources.getString(R.string.TXT_C6_MIN_INTENSIVITY) + "_EDIT")) {
                            String str = resources.getString(R.string.TXT_C6_MIN_INTENSIVITY);
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
                            dialogParams.type = 3;
                            dialogParams.cancelable = true;

                            if (this.dataManager.getSettings().airQualityMaxIntensity == 20) dialogParams.maxValue = 20;
                            else
                                dialogParams.maxValue = this.dataManager.getSettings().airQualityMaxIntensity - 10;
                            dialogParams.minValue = 0;
                            dialogParams.valueText = resources.getString(R.string.UNITS_PERCENT);

                            int humidity = this.dataManager.getSettings().airQualityMinIntensity;
                            dialogParams.value = humidity;

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onConfirm(DialogParams dialogParams) {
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

                        } else if (obj.matches(resources.getString(R.string.TXT_C6_MAX_INTENSIVITY) + "_EDIT")) {
                            String str = resources.getString(R.string.TXT_C6_MAX_INTENSIVITY);
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
                            dialogParams.type = 3;
                            dialogParams.cancelable = true;
                            dialogParams.maxValue = 100;

                            if (this.dataManager.getSettings().airQualityMinIntensity > 0)
                                dialogParams.minValue = this.dataManager.getSettings().airQualityMinIntensity + 10;
                            else dialogParams.minValue = 20;
                            dialogParams.valueText = resources.getString(R.string.UNITS_PERCENT);

                            int humidity = this.dataManager.getSettings().airQualityMaxIntensity;
                            dialogParams.value = humidity;

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onConfirm(DialogParams dialogParams) {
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

                        } else if (obj.matches(resources.getString(R.string.TXT_C6_CHECK_PERIOD) + "_EDIT")) {
                            String str = resources.getString(R.string.TXT_C6_CHECK_PERIOD);
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
                            dialogParams.type = 3;
                            dialogParams.cancelable = true;
                            dialogParams.maxValue = 24;
                            dialogParams.minValue = 1;
                            dialogParams.valueText = resources.getString(R.string.UNITS_D);

                            int humidity = this.dataManager.getSettings().airQualityCheckPeriod;
                            dialogParams.value = humidity;

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onConfirm(DialogParams dialogParams) {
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

                        } else if (obj.matches(resources.getString(R.string.TXT_C6_SEQUENCY_STAGE) + " 1_EDIT")) {
                            String str = resources.getString(R.string.TXT_C6_SEQUENCY_STAGE) + " 1";
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
                            dialogParams.type = 5;
                            dialogParams.cancelable = true;
                            dialogParams.value = this.dataManager.getSettings().controlSequenceStage1;
                            dialogParams.options = this.getSequenceItems();

                            if (this.cloudSettings.getModelName().matches("C8")) {
                                dialogParams.options = this.getC8SequenceItems();
                            }

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onConfirm(DialogParams dialogParams) {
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

                                    if (cloudSettings.modelName.matches("C8")) pos = String.valueOf(dialogParams.value);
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

                        } else if (obj.matches(resources.getString(R.string.TXT_C6_SEQUENCY_STAGE) + " 2_EDIT")) {
                            String str = resources.getString(R.string.TXT_C6_SEQUENCY_STAGE) + " 2";
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
                            dialogParams.type = 5;
                            dialogParams.cancelable = true;
                            dialogParams.value = this.dataManager.getSettings().controlSequenceStage2;
                            dialogParams.options = this.getSequenceItems();

                            if (this.cloudSettings.getModelName().matches("C8")) dialogParams.options = this.getC8SequenceItems();

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onConfirm(DialogParams dialogParams) {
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

                                    if (cloudSettings.modelName.matches("C8")) pos = String.valueOf(dialogParams.value);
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

                        } else if (obj.matches(resources.getString(R.string.TXT_C6_SEQUENCY_STAGE) + " 3_EDIT")) {
                            String str = resources.getString(R.string.TXT_C6_SEQUENCY_STAGE) + " 3";
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
                            dialogParams.type = 5;
                            dialogParams.cancelable = true;
                            dialogParams.value = this.dataManager.getSettings().controlSequenceStage3;
                            dialogParams.options = this.getSequenceItems();

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onConfirm(DialogParams dialogParams) {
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

                        } else if (obj.matches(resources.getString(R.string.TXT_C6_SEQUENCY_EXTERNAL_COILTYPE) + "_EDIT")) {
                            String str = resources.getString(R.string.TXT_C6_SEQUENCY_EXTERNAL_COILTYPE);
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
                            dialogParams.type = 5;
                            dialogParams.cancelable = true;
                            dialogParams.value = this.dataManager.getSettings().controlSequenceCoilType + 1;
                            dialogParams.options = this.getCoilTypeItems();

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onConfirm(DialogParams dialogParams) {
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

                        } else if (obj.matches(resources.getString(R.string.TXT_ALLOW_DEHUMIDIFYING_WITH_COOL_AIR) + "_EDIT")) {
                            String str = resources.getString(R.string.TXT_ALLOW_DEHUMIDIFYING_WITH_COOL_AIR);
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
                            dialogParams.type = 0;
                            dialogParams.cancelable = true;
                            dialogParams.subtitle = this.dataManager.getSettings().allowDehumidifyWithCooling == 1 ? resources.getString(R.string.TXT_MENU_TURN_OFF) : resources.getString(R.string.TXT_MENU_TURN_ON);

                            SettingsDialog dialog = new SettingsDialog(this.context, dialogParams);
                            final SettingsDialog finalDialog = dialog;

                            dialog.showDialog(new SettingsDialog.DialogListener() {
                                @Override
                                public void onResult(DialogParams dialogParams) {
                                    if (dialogParams.resultCode == 100) {
                                        progressDialog.show();
                                        String value = dataManager.getSettings().allowDehumidifyWithCooling == 1 ? String.valueOf(0) : String.valueOf(1);
                                        sendRequest(16, new String[]{"allowdehumidifywithcooling", value}, finalDialog);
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

                        } else if (obj.matches(resources.getString(R.string.TXT_FLW_UNITS) + "_EDIT")) {
                            String str = resources.getString(R.string.TXT_FLW_UNITS);
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
                            dialogParams.type = 5;
                            dialogParams.cancelable = true;
                            dialogParams.options = new String[]{getResources().getString(R.string.UNITS_M3H), getResources().getString(R.string.UNITS_LS)};
                            dialogParams.value = this.dataManager.getSettings().flowUnits + 1;

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onConfirm(DialogParams dialogParams) {
                                    paramDialog.dismissDialog();
                                }

                                @Override
                                public void onValueChanged(DialogParams dialogParams) {
                                    progressDialog.show();
                                    sendRequest(16, new String[]{"flowunits", String.valueOf(dialogParams.value - 1)}, paramDialog);
                                }

                                @Override
                                public void onClose() {
                                    progressDialog.dismiss();
                                    generateItemsList(menuId);
                                    ParameterListActivity.refreshView(ParameterListActivity.this);
                                }
                            });

                        } else if (obj.matches("Check for update_EDIT")) {
                            sendRequest(7, new String[]{"latestfirmware"});
                            Toast.makeText(this.context, "paspausta", Toast.LENGTH_LONG).show();

                        } else if (obj.matches(resources.getString(R.string.TXT_SENSOR_TYPE) + "_EDIT")) {
                            if (this.dataManager.getSettings().sensorTypeMode != 3) return;
                            String str = resources.getString(R.string.TXT_MENU_TEMPERATURE_CONTROL);
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
                            dialogParams.type = 5;
                            dialogParams.cancelable = true;
                            dialogParams.value = this.dataManager.getSettings().roomModeSensor + 1;
                            dialogParams.options = new String[]{resources.getString(R.string.TXT_PANEL) + "( 1)", resources.getString(R.string.TXT_PANEL) + "( 2)"};

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onConfirm(DialogParams dialogParams) {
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

                        } else if (obj.matches(resources.getString(R.string.TXT_ICING_PROTECTION) + "_EDIT")) {
                            String str = resources.getString(R.string.TXT_ICING_PROTECTION);
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
                            dialogParams.type = 5;
                            dialogParams.cancelable = true;
                            if (this.cloudSettings.getModelName().matches("C8")) {
                                dialogParams.options = this.getIcingProtectionItems();
                            } else {
                                dialogParams.options = new String[]{resources.getString(R.string.TXT_OFF_FUNCTION), resources.getString(R.string.TXT_ON_FUNCTION), resources.getString(R.string.TXT_C6_EXTERNAL_COIL)};
                            }
                            dialogParams.value = this.dataManager.getSettings().defrostProtection + 1;

                            this.paramDialog = new SingleValueDialog(this, this.context, dialogParams);

                            this.paramDialog.showDialog(new SingleValueDialog.DialogListener() {
                                @Override
                                public void onConfirm(DialogParams dialogParams) {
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

                        } else if (obj.matches(resources.getString(R.string.TXT_SETTINGS_CHANGE_PSW) + "_EDIT")) {
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.cancelable = true;
                            dialogParams.type = 9;

                            SettingsDialog dialog = new SettingsDialog(this.context, dialogParams);
                            final SettingsDialog finalDialog = dialog;

                            dialog.showDialog(new SettingsDialog.DialogListener() {
                                @Override
                                public void onResult(DialogParams dialogParams) {
                                    if (dialogParams.resultCode == 100) {
                                        progressDialog.show();
                                        int position = cloudSettings.selected;
                                        sendRequest(100, new String[]{"password", ((ConnectionItem) cloudSettings.getDevices().get(position)).password,
                                                "newpassword", dialogParams.subtitle}, finalDialog);
                                    } else {
                                        finalDialog.dismissDialog();
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            });

                        } else if (obj.matches(resources.getString(R.string.TXT_USER_AGREEMENT) + "_EDIT")) {
                            Intent intent2 = new Intent(context, UserAgreementActivity.class);
                            intent2.putExtra("MENU_TITLE", resources.getString(R.string.TXT_USER_AGREEMENT));
                            intent2.putExtra("BACK_VISIBLE", true);
                            startActivity(intent2);

                        } else if (obj.matches(resources.getString(R.string.TXT_CONSTANT_HEAT_RECOVERY) + "_EDIT")) {
                            DialogParams dialogParams = new DialogParams();
                            int value = this.dataManager.getSettings().constantHeatRecovery;

                            dialogParams.type = 0;
                            dialogParams.cancelable = true;
                            dialogParams.subtitle = value == 1 ? resources.getString(R.string.TXT_MENU_TURN_OFF) : resources.getString(R.string.TXT_MENU_TURN_ON);

                            SettingsDialog dialog = new SettingsDialog(this.context, dialogParams);
                            final SettingsDialog finalDialog = dialog;

                            dialog.showDialog(new SettingsDialog.DialogListener() {
                                @Override
                                public void onResult(DialogParams dialogParams) {
                                    progressDialog.show();
                                    if (dialogParams.resultCode == 100) {
                                        if (value == 1) {
                                            sendRequest(16, new String[]{"constantheatrecovery", String.valueOf(0)}, finalDialog);
                                        } else {
                                            sendRequest(16, new String[]{"constantheatrecovery", String.valueOf(1)}, finalDialog);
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

                        } else if (obj.matches(resources.getString(R.string.TXT_C6_DETAILED_INDOOR_HUMIDITY) + "_EDIT")) {
                            if (this.menuId != 227) return;
                            if (this.dataManager.getSettings().roomHumidity == 255) return;

                            String str = resources.getString(R.string.TXT_C6_DETAILED_INDOOR_HUMIDITY);
                            DialogParams dialogParams = new DialogParams();
                            dialogParams.title = str;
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
                                public void onConfirm(DialogParams dialogParams) {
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
        this.startActivity(intent);
    }
}
