package renvinex.com.komfoventcloud;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import b.b.k.h;
import b.m.g_2;

import c.a.a.c_2;

import app.https.CloudClient;

import net.base.util.text.LocalizedText;

import app.ui.AhuData;
import app.ui.CloudUtility;
import app.ui.DefaultValues;
import app.ui.GlobalVariables;
import app.ui.MenuListAdapter;
import app.ui.MessageDisplayRunnable;
import app.ui.ParameterListRefreshRunnable;
import app.core.ui.SettingsData;
import app.ui.SettingsDialog;
import app.ui.SettingsManager;
import app.ui.SingleValueDialog;
import app.ui.ValueListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ParameterListActivity extends h implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnClickListener, d.l.a.j.b_2.d_2, g_2 {

    public final SettingsManager m_EcsData = SettingsManager.getInstance();
    public final GlobalVariables m_gData = GlobalVariables.getInstance();

    public final Context m_context = this;
    public SingleValueDialog m_ValueDialog = null;
    public SettingsDialog m_iFireDialog = null;

    public String m_strValue = "";
    public ArrayList<DefaultValues> m_data_list;

    public ValueListAdapter m_adapter;
    public MenuListAdapter m_menuFmt;
    public ListView m_mainListView;
    public TextView m_titleText;
    public Button m_actionBtn, m_saveBtn;
    public ImageButton m_prevBtn;
    public LinearLayout m_btnLayout;
    public ConstraintLayout m_layout;

    public int m_returnKey = 0;
    public Integer m_MenuKey;

    public SettingsData m_settingsData;

    public String m_cloudKey;
    public long m_lastClickTime = 0;

    public c_2 m_progressDialog;
    public Resources r;
    public boolean m_visible = false;

    // Atnaujinama vaizdas su ECS informacija
    public static void refreshView(ParameterListActivity activity) {
        activity.runOnUiThread(new ParameterListRefreshRunnable(activity));
    }

    public static void showMessage(ParameterListActivity activity, String str) {
        activity.runOnUiThread(new MessageDisplayRunnable(activity, str));
    }

    public void sendRequest(final int requestType, String[] items, Object... objects) {
        List<String> postKeys = new ArrayList<>();
        List<String> postValues = new ArrayList<>();

        // Detect custom input dialog
        if(objects.length>0) {
            try {
                m_ValueDialog = (SingleValueDialog)objects[0];
            } catch(ClassCastException e) {
                Log.i("ParameterListActivity", "SendRequestToCloud: SingleValueDialog - nenurodytas");
            }
            try {
                m_iFireDialog = (SettingsDialog)objects[0];
            } catch (ClassCastException e) {
                Log.i("ParameterListActivity", "SendRequestToCloud: FireDialog - nenurodytas");
            }
        }

        CloudClient client = new CloudClient(m_context);
        client.readTimeout = 8000;
        client.actionType = requestType;
        client.requestId = m_gData.generateRequestId();
        client.sessionId = m_gData.sessionId;

        if( (requestType == 16) || (requestType == 100) ) {
            for(int i=0; i < items.length/2; i++) {
                postKeys.add(items[2*i]);
                postValues.add(items[2*i+1]);
            }
        } else {
            for(String item: items) {
                postKeys.add(item);
                postValues.add("0");
            }
        }
        CloudClient.postKeys = postKeys;
        CloudClient.postValues = postValues;
        client.post(new CloudClient.DataCallback() {
            @Override
            public void onFailure(String error) {
                if (m_ValueDialog != null) m_ValueDialog.dismiss();
                if (m_iFireDialog != null) m_iFireDialog.dismissDialog();
                m_progressDialog.dismiss();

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
                progressDialogOf(ParameterListActivity.this).dismiss();

                //---------- Pries pradedant ----------------------------------------
                if(cloudSettingsOf(ParameterListActivity.this).isLoaded())
                    LocalizedText.log("onDataReceived: ", data, "ParameterListActivity");
                if(!CloudUtility.isResponseOk(data)) {    // Jei serveris grazino klaidos pranesima, neskaityti duomenu
                    showMessage(ParameterListActivity.this, cloudSettingsOf(ParameterListActivity.this).getErrorMessage(contextOf(ParameterListActivity.this)));
                    if(cloudSettingsOf(ParameterListActivity.this).getErrorMessage(contextOf(ParameterListActivity.this)).split(" ")[0].matches("ERR:3"))
                        CloudUtility.backToRegistration(getBaseContext());
                    return;
                }

                //---- Nustatyti naujus parametrus --------------------------------------
                if( (requestType == 16) || (requestType == 100) ) {
                    AhuData localData = new AhuData();
                    try {
                        if (menuIdOf(ParameterListActivity.this) == 215) {    // ECS Veiksenos/Darbo parametrai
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
                            int temp = 0;
                            if (postKeys.get(0).matches("overridesupplyflow")) {
                                temp = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                                if ((settingsManagerOf(ParameterListActivity.this).getSettings().overrideSupplyFlow == 0) || (temp == 0)) {
                                    localData.overrideSupplyFlow = temp;
                                    localData.overrideExtractFlow = CloudUtility.percentOf(CloudUtility.toPercent(localData.overrideSupplyFlow, settingsManagerOf(ParameterListActivity.this).getSettings().overrideSupplyScale), settingsManagerOf(ParameterListActivity.this).getSettings().overrideExtractScale);
                                } else {
                                    localData.overrideSupplyFlow = temp;
                                }
                            }
                            else if (postKeys.get(0).matches("overrideextractflow")) {
                                temp = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                                if ((settingsManagerOf(ParameterListActivity.this).getSettings().overrideExtractFlow == 0) || (temp == 0)) {
                                    localData.overrideExtractFlow = temp;
                                    localData.overrideSupplyFlow = CloudUtility.percentOf(CloudUtility.toPercent(localData.overrideExtractFlow, settingsManagerOf(ParameterListActivity.this).getSettings().overrideExtractScale), settingsManagerOf(ParameterListActivity.this).getSettings().overrideSupplyScale);
                                } else {
                                    localData.overrideExtractFlow = temp;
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
                                localData.holidaysMicroventilation = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                            else if (postKeys.get(0).matches("holidaysetpoint"))
                                localData.holidaysSetpoint = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                            else if (postKeys.get(0).matches("holidayfromepochdate")) {
                                String response = CloudUtility.extractResponseData(data, 11, new String[]{postKeys.get(0), postKeys.get(1)});
                                try {
                                    String[] dataItems = response.split(",");
                                    localData.holidayFromEpochDate = Integer.valueOf(dataItems[0]);
                                    localData.holidayToEpochDate = Integer.valueOf(dataItems[1]);
                                } catch (NumberFormatException ignored) {
                                }

                                settingsManagerOf(ParameterListActivity.this).mergeSettings(localData);                     // Atnaujinti parametrus pagrindinis vaizdas
                                applyMenu(ParameterListActivity.this, menuIdOf(ParameterListActivity.this));
                                refreshView(ParameterListActivity.this);
                            } else if (postKeys.get(0).matches("holidayheating"))
                                localData.holidayHeating = Integer.valueOf(CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)}));
                        }
                        else if (menuIdOf(ParameterListActivity.this) == 239) {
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

                            if(postKeys.get(0).matches("password"))
                                response = CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(1)});
                            else
                                response = CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)});

                            if (postKeys.get(0).matches("timetsinceepoch"))
                                localData.timeSinceEpoch = Integer.valueOf(response);
                            else if (postKeys.get(0).matches("flowunits"))
                                localData.flowUnits = Integer.valueOf(response);
                            else if (postKeys.get(0).matches("password")) {     // Atnaujinti vartotojo duomenis
                                if(response.matches("-25555"))
                                    showMessage(ParameterListActivity.this, resourcesOf(ParameterListActivity.this).getString(R.string.TXT_SERVER_RESPONSE_ERROR));
                                else if( CloudUtility.updateUser(contextOf(ParameterListActivity.this), new String[]{"password"}, new String[]{response}) != null)
                                    showMessage(ParameterListActivity.this, resourcesOf(ParameterListActivity.this).getString(R.string.TXT_PASSWORD_CHANGED));
                            }
                        }
                        else if (menuIdOf(ParameterListActivity.this) == 225) {    // ECS Sildymo kontrole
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
                            String response = CloudUtility.extractResponseData(data, 10, new String[]{postKeys.get(0)});

                            if(postKeys.get(0).matches("humiditycontrol"))              // humiditycontrol
                                localData.humidityControl  = Integer.valueOf(response);
                            else if (postKeys.get(0).matches("impuritycontrol"))        // impuritycontrol
                                localData.impurityControl = Integer.valueOf(response);
                            else if (postKeys.get(0).matches("airqualitysensortypeb8")) {       // airqualitysensortypeb8
                                localData.airQualitySensorTypeB8 = Integer.valueOf(response);
                                if((localData.airQualitySensorTypeB8 != 3) && (settingsManagerOf(ParameterListActivity.this).getSettings().outdoorHumiditySensor == 1))
                                    localData.outdoorHumiditySensor = 0;
                            }
                            else if (postKeys.get(0).matches("airqualitysensortypeb9")) {       // airqualitysensortypeb9
                                localData.airQualitySensorTypeB9 = Integer.valueOf(response);
                                if((localData.airQualitySensorTypeB9 != 3) && (settingsManagerOf(ParameterListActivity.this).getSettings().outdoorHumiditySensor == 2))
                                    localData.outdoorHumiditySensor = 0;
                            }
                            else if (postKeys.get(0).matches("airqualityminintensity")) {       // airqualityminintensity
                                localData.airQualityMinIntensity = Integer.valueOf(response);
                                if((localData.airQualityMinIntensity == 20) && (settingsManagerOf(ParameterListActivity.this).getSettings().airQualityMaxIntensity == 20))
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

                            if(postKeys.get(0).matches("controlsequencestage1")) {      // controlsequencestage1
                                if(items[1].matches("0")) {
                                    if( settingsManagerOf(ParameterListActivity.this).getSettings().controlSequenceStage2 != 0) {
                                        localData.controlSequenceStage3 = 0;
                                        localData.controlSequenceStage2 = settingsManagerOf(ParameterListActivity.this).getSettings().controlSequenceStage3;
                                    } else {
                                        localData.controlSequenceStage2 = 0;
                                    }
                                }
                                localData.controlSequenceStage1  = Integer.valueOf(response);
                            }
                            else if (postKeys.get(0).matches("controlsequencestage2")) {     // controlsequencestage2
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
                            settingsManagerOf(ParameterListActivity.this).mergeSettings(localData);
                        }
                        settingsManagerOf(ParameterListActivity.this).mergeSettings(localData);                     // Atnaujinti parametrus pagrindinis vaizdas
                    } catch (NumberFormatException e) {
                        showMessage(ParameterListActivity.this, getResources().getString(R.string.TXT_SERVER_RESPONSE_ERROR));
                    } catch (Resources.NotFoundException e2) {
                        e2.printStackTrace();
                    }

                    if (paramDialogOf(ParameterListActivity.this) != null) paramDialogOf(ParameterListActivity.this).dismiss();
                    if (fireDialogOf(ParameterListActivity.this) != null) fireDialogOf(ParameterListActivity.this).dismissDialog();
                }

                if ((requestType != 16) && (requestType != 100)) {
                    if (requestType != 7 && menuIdOf(ParameterListActivity.this) == 219) {
                        CloudUtility.extractResponseData(data, 14, new String[]{"fullactualalarms"});
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                m_data_list.clear();
                                generateItemsList(m_MenuKey);
                                refreshView(ParameterListActivity.this);
                            }
                        });
                    }
                }
            }
        });
    }

}
