package renvinex.com.komfoventcloud;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import app.support.OutlineHelper;
import app.ui.CloudUtility;
import app.ui.ConnectionItem;
import app.ui.DateUtils;
import app.ui.DefaultValues;
import app.ui.GlobalVariables;
import app.ui.SettingsManager;
import app.ui.TextTriple;

import b.b.k.h;
import b.m.g_2;

import java.util.ArrayList;
import java.util.List;

public class ParameterListActivity extends h implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, View.OnClickListener, d.l.a.j.b_2.d_2, g_2 {
    public final Context context = this;
    public Resources resources;

    public final SettingsManager dataManager = SettingsManager.getInstance();
    public final GlobalVariables cloudSettings = GlobalVariables.getInstance();

    public Integer menuId;
    public ArrayList<DefaultValues> parameterItems;
    public Button actionButton;
    public LinearLayout buttonLayout;

    @SuppressLint("DefaultLocale")
    public final boolean generateItemsList(int id) {
        String loggerTag = "ParameterListActivity";

        if (id != 219) {
            buttonLayout.setVisibility(View.GONE);
        }
        if (parameterItems != null) {
            parameterItems.clear();
        } else {
            parameterItems = new ArrayList<>();
        }
        int maxSupplyFlow = dataManager.getSettings().maxSupplyFlow;
        int maxExtractFlow = dataManager.getSettings().maxExtractFlow;
        int sensor1Type = dataManager.getSettings().sensor1Type;
        int sensor2Type = dataManager.getSettings().sensor2Type;
        int panelConfig = dataManager.getSettings().panelConfig;

        switch (id) {
            case 213: {
                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_DETAIL_INFO);
                parameterItems.add(item);
                if (cloudSettings.getModelName().matches("C6") || cloudSettings.getModelName().matches("C6m")) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C6_OVERVIEW_EFFIC_AND_CONSUMPTION);
                    item = OutlineHelper.addLocalizedText(parameterItems, item);
                    item.title = resources.getString(R.string.TXT_C6_OVERVIEW_ENERGY_COUNTER);
                    parameterItems.add(item);
                }
                if (cloudSettings.getModelName().matches("C8")) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C8_OPERATING_COUNTERS);
                    parameterItems.add(item);
                }
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_C4_OVERVIEW_ALARMS);
                item = OutlineHelper.addLocalizedText(parameterItems, item);
                item.title = resources.getString(R.string.TXT_MENU_ABOUT);
                parameterItems.add(item);
                break;
            }
            case 230: {
                parameterItems.clear();
                List<TextTriple> list = dataManager.getPrimaryItems();
                for (int i = 0; i < list.size(); i++) {
                    DefaultValues item = new DefaultValues();
                    item.title = list.get(i).getThird();
                    int alarmId = Integer.parseInt(list.get(i).getSecond());
                    item.textValue = list.get(i).getFirst() + " " + CloudUtility.getAlarmDescription(alarmId, context);
                    parameterItems.add(item);
                }
                Log.d(loggerTag, " -> generateItemsList: " + parameterItems.get(0).title);
                break;
            }
            case 216: {
                DefaultValues item = null;

                if (this.dataManager.getSettings().supplyTemp == 0 || this.dataManager.getSettings().extractTemp == 0) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C4_DETAIDEINFO_SUPPL_TEMP);
                    item.unit = resources.getString(R.string.UNITS_C);
                    item.textValue = "--.- ";
                    item = OutlineHelper.addLocalizedText(parameterItems, item);

                    item.title = resources.getString(R.string.TXT_C6_DETAILED_EXTRACT_TEMPERATURE);
                    item.unit = resources.getString(R.string.UNITS_C);
                    item.textValue = "--.- ";
                    item = OutlineHelper.addLocalizedText(parameterItems, item);

                    item.title = resources.getString(R.string.TXT_C6_DETAILED_OUTDOOR_TEMPERATURE);
                    item.unit = resources.getString(R.string.UNITS_C);
                    item.textValue = "--.- ";
                } else {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C4_DETAIDEINFO_SUPPL_TEMP);
                    item.unit = resources.getString(R.string.UNITS_C);
                    item.textValue = this.dataManager.getSettings().getSupplyTempText();
                    item = OutlineHelper.addLocalizedText(parameterItems, item);

                    item.title = resources.getString(R.string.TXT_C6_DETAILED_EXTRACT_TEMPERATURE);
                    item.unit = resources.getString(R.string.UNITS_C);
                    item.textValue = this.dataManager.getSettings().getExtractTempText();
                    item = OutlineHelper.addLocalizedText(parameterItems, item);

                    item.title = resources.getString(R.string.TXT_C6_DETAILED_OUTDOOR_TEMPERATURE);
                    item.unit = resources.getString(R.string.UNITS_C);
                    item.textValue = this.dataManager.getSettings().getOutdoorTempText();
                }

                parameterItems.add(item);
                if (this.dataManager.getSettings().stage1Type == 1 || this.dataManager.getSettings().stage2Type == 1 || this.dataManager.getSettings().stage3Type == 1) {
                    if (this.dataManager.getSettings().coilType == 1 || this.dataManager.getSettings().coilType == 0) {
                        item = new DefaultValues();
                        item.title = resources.getString(R.string.TXT_C4_DETAIDEINFO_WATER_TEMP);
                        item.unit = resources.getString(R.string.UNITS_C);
                        item.textValue = this.dataManager.getSettings().getWaterTempText();
                        parameterItems.add(item);
                    }

                }
                if (this.dataManager.getSettings().panelConfig == 3 || this.dataManager.getSettings().panelConfig == 1) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C6_DETAILED_PANEL_1_TEMP);
                    item.unit = resources.getString(R.string.UNITS_C);
                    item.textValue = this.dataManager.getSettings().getPanel1TempText();
                    parameterItems.add(item);
                }

                if (this.dataManager.getSettings().panelConfig == 3 || this.dataManager.getSettings().panelConfig == 1) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C6_DETAILED_PANEL_1_HUMIDITY);
                    item.unit = resources.getString(R.string.UNITS_RH);
                    item.intValue = this.dataManager.getSettings().panel1Humidity;
                    parameterItems.add(item);
                }
                if (this.dataManager.getSettings().panelConfig == 3 || this.dataManager.getSettings().panelConfig == 2) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C6_DETAILED_PANEL_2_TEMP);
                    item.unit = resources.getString(R.string.UNITS_C);
                    item.textValue = this.dataManager.getSettings().getPanel2TempText();
                    parameterItems.add(item);
                }

                if (this.dataManager.getSettings().panelConfig == 3 || this.dataManager.getSettings().panelConfig == 2) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C6_DETAILED_PANEL_2_HUMIDITY);
                    item.unit = resources.getString(R.string.UNITS_RH);
                    item.intValue = this.dataManager.getSettings().panel2Humidity;
                    parameterItems.add(item);
                }
                if (this.dataManager.getSettings().flowControlMode == 1) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C6_DETAILED_SUPPL_PRESS);
                    item.unit = resources.getString(R.string.UNITS_PA);
                    item.intValue = dataManager.getSettings().supplyPressure;
                    item = OutlineHelper.addLocalizedText(parameterItems, item);
                    item.title = resources.getString(R.string.TXT_C6_DETAILED_EXTR_PRESS);
                    item.unit = resources.getString(R.string.UNITS_PA);
                    item.intValue = dataManager.getSettings().extractPressure;
                    parameterItems.add(item);
                }

                // Short.MIN_VALUE marks a sensor without a reading
                if (this.dataManager.getSettings().sensor1Type == 1 || this.dataManager.getSettings().sensor1Type == 2) {
                    if (this.dataManager.getSettings().sensor1Value == Short.MIN_VALUE) {
                        item = new DefaultValues();
                        item.title = resources.getString(R.string.TXT_C6_DETAILED_AIR_QUAL_SEN_1);
                        item.unit = resources.getString(R.string.UNITS_PPM);
                        item.textValue = "--.- ";
                    } else {
                        item = new DefaultValues();
                        item.title = resources.getString(R.string.TXT_C6_DETAILED_AIR_QUAL_SEN_1);
                        item.unit = resources.getString(R.string.UNITS_PPM);
                        item.intValue = this.dataManager.getSettings().sensor1Value;
                    }

                    parameterItems.add(item);
                } else if (this.dataManager.getSettings().sensor1Type == 3) {
                    if (this.dataManager.getSettings().sensor1Value == Short.MIN_VALUE) {
                        item = new DefaultValues();
                        item.title = resources.getString(R.string.TXT_C6_DETAILED_AIR_HUM_SEN_1);
                        item.unit = resources.getString(R.string.UNITS_RH);
                        item.textValue = "--.- ";
                    } else {
                        item = new DefaultValues();
                        item.title = resources.getString(R.string.TXT_C6_DETAILED_AIR_HUM_SEN_1);
                        item.unit = resources.getString(R.string.UNITS_RH);
                        item.intValue = this.dataManager.getSettings().sensor1Value;
                    }

                    parameterItems.add(item);
                }

                if (this.dataManager.getSettings().sensor2Type == 1 || this.dataManager.getSettings().sensor2Type == 2) {
                    if (this.dataManager.getSettings().sensor2Value == Short.MIN_VALUE || this.dataManager.getSettings().supplyTemp == 0) {
                        item = new DefaultValues();
                        item.title = resources.getString(R.string.TXT_C6_DETAILED_AIR_QUAL_SEN_2);
                        item.unit = resources.getString(R.string.UNITS_PPM);
                        item.textValue = "--.- ";
                    } else {
                        item = new DefaultValues();
                        item.title = resources.getString(R.string.TXT_C6_DETAILED_AIR_QUAL_SEN_2);
                        item.unit = resources.getString(R.string.UNITS_PPM);
                        item.intValue = this.dataManager.getSettings().sensor2Value;
                    }

                    parameterItems.add(item);
                } else if (this.dataManager.getSettings().sensor2Type == 3) {
                    if (this.dataManager.getSettings().sensor2Value == Short.MIN_VALUE || this.dataManager.getSettings().supplyTemp == 0) {
                        item = new DefaultValues();
                        item.title = resources.getString(R.string.TXT_C6_DETAILED_AIR_HUM_SEN_2);
                        item.unit = resources.getString(R.string.UNITS_RH);
                        item.textValue = "--.- ";
                    } else {
                        item = new DefaultValues();
                        item.title = resources.getString(R.string.TXT_C6_DETAILED_AIR_HUM_SEN_2);
                        item.unit = resources.getString(R.string.UNITS_RH);
                        item.intValue = this.dataManager.getSettings().sensor2Value;
                    }

                    parameterItems.add(item);
                }

                if (this.dataManager.getSettings().flowControlMode != 1 && this.dataManager.getSettings().flowControlMode != 0 && this.dataManager.getSettings().flowControlMode != 3) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_EDIT_SUPPLY_FLOW);
                    item.unit = resources.getString(R.string.UNITS_M3H);
                    item.intValue = this.dataManager.getSettings().supplyFlow;
                    item = OutlineHelper.addLocalizedText(parameterItems, item);
                    item.title = resources.getString(R.string.TXT_EDIT_EXTRACT_FLOW);
                    item.unit = resources.getString(R.string.UNITS_M3H);
                    item.intValue = this.dataManager.getSettings().extractFlow;
                    parameterItems.add(item);
                }

                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_C4_DETAIDEINFO_SUPPL_FAN);
                item.unit = resources.getString(R.string.UNITS_PERCENT);
                item.intValue = CloudUtility.roundTo((double) this.dataManager.getSettings().supplyFanLevel / 10, 0);
                item = OutlineHelper.addLocalizedText(parameterItems, item);

                item.title = resources.getString(R.string.TXT_C4_DETAIDEINFO_EXHOUST_FAN);
                item.unit = resources.getString(R.string.UNITS_PERCENT);
                item.intValue = CloudUtility.roundTo((double) this.dataManager.getSettings().exhaustFanLevel / 10, 0);
                item = OutlineHelper.addLocalizedText(parameterItems, item);

                item.title = resources.getString(R.string.TXT_C6_DETAILED_HEAT_EXCHANGER);
                item.unit = resources.getString(R.string.UNITS_PERCENT);
                item.intValue = this.dataManager.getSettings().heatExchangerLevel / 10;
                parameterItems.add(item);
                if (this.dataManager.getSettings().stage1Type == 2 || this.dataManager.getSettings().stage2Type == 2 || this.dataManager.getSettings().stage3Type == 2) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C6_DETAILED_ELECTRIC_HEATER);
                    item.unit = resources.getString(R.string.UNITS_PERCENT);
                    item.intValue = this.dataManager.getSettings().electricHeaterLevel / 10;
                    parameterItems.add(item);
                }

                if ((this.dataManager.getSettings().stage1Type == 1 || this.dataManager.getSettings().stage2Type == 1 || this.dataManager.getSettings().stage3Type == 1) && this.dataManager.getSettings().coilType == 0) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C4_DETAIDEINFO_WATER_HEATER);
                    item.unit = resources.getString(R.string.UNITS_PERCENT);
                    item.intValue = this.dataManager.getSettings().waterHeaterLevel / 10;
                    parameterItems.add(item);
                }

                if ((this.dataManager.getSettings().stage1Type == 1 || this.dataManager.getSettings().stage2Type == 1 || this.dataManager.getSettings().stage3Type == 1) && this.dataManager.getSettings().coilType == 1) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C4_DETAIDEINFO_WATTER_COOLER);
                    item.unit = resources.getString(R.string.UNITS_PERCENT);
                    item.intValue = this.dataManager.getSettings().waterCoolerLevel / 10;
                    parameterItems.add(item);
                }
                if (this.dataManager.getSettings().stage1Type == 3 || this.dataManager.getSettings().stage2Type == 3 || this.dataManager.getSettings().stage3Type == 3) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C6_DETAILED_DX_LVL);
                    item.unit = resources.getString(R.string.UNITS_PERCENT);
                    int dxCoilSignedVal = CloudUtility.toSignedShort(dataManager.getSettings().dxLevel);
                    if (dxCoilSignedVal < 0) {
                        item.textValue = (dxCoilSignedVal * (-1)) / 10 + "( " + resources.getString(R.string.TXT_COOLING) + " )";
                    } else {
                        item.intValue = dataManager.getSettings().dxLevel / 10;
                    }
                    parameterItems.add(item);
                }
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_C6_DETAILED_AIR_DAMPERS);
                item.unit = resources.getString(R.string.UNITS_PERCENT);
                item.intValue = this.dataManager.getSettings().airDampersLevel;
                item = OutlineHelper.addLocalizedText(parameterItems, item);
                item.title = resources.getString(R.string.TXT_C6_DETAILED_FLTR_IMP);
                item.unit = resources.getString(R.string.UNITS_PERCENT);
                item.intValue = this.dataManager.getSettings().filterImpurity;
                parameterItems.add(item);

                if (this.dataManager.getSettings().indoorHumidity != 65535) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C6_DETAILED_INDOOR_HUMIDITY);
                    item.unit = resources.getString(R.string.UNITS_gM3);
                    item.floatValue = (float) this.dataManager.getSettings().indoorHumidity / 100;
                    parameterItems.add(item);
                }

                if (this.dataManager.getSettings().outdoorHumidity > 0 && this.dataManager.getSettings().outdoorHumidity < 1100) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C6_DETAILED_OUTDOOR_HUMIDITY);
                    item.unit = resources.getString(R.string.UNITS_gM3);
                    item.floatValue = (float) this.dataManager.getSettings().outdoorHumidity / 100;
                    parameterItems.add(item);
                }

                break;
            }
            case 231: {
                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_EDIT_SUPPLY_FLOW);
                final String units1 = getSupplyFlowUnits();
                item.unit = units1;
                item.intValue = (units1 == resources.getString(R.string.UNITS_PERCENT)) ?
                        (int) (CloudUtility.toPercent(dataManager.getSettings().awaySupplyFlow, maxSupplyFlow) + 0.5)
                        : dataManager.getSettings().awaySupplyFlow;

                item = OutlineHelper.addLocalizedText(parameterItems, item);
                item.title = resources.getString(R.string.TXT_EDIT_EXTRACT_FLOW);
                final String units2 = getSupplyFlowUnits();
                item.unit = units2;
                item.intValue = (units2 == resources.getString(R.string.UNITS_PERCENT))
                        ? (int) (CloudUtility.toPercent(dataManager.getSettings().awayExtractFlow, maxExtractFlow) + 0.5)
                        : (int) dataManager.getSettings().awayExtractFlow;
                item = OutlineHelper.addLocalizedText(parameterItems, item);

                item.title = resources.getString(R.string.TXT_EDIT_AIR_TEMP);
                item.unit = resources.getString(R.string.UNITS_C);
                item.floatValue = (float) CloudUtility.toSignedShort(dataManager.getSettings().awayTemp) / 10;
                parameterItems.add(item);

                if (dataManager.getSettings().dehumidifyingAllowed == 1) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_EDIT_AIR_HUMIDITY);
                    item.unit = resources.getString(R.string.UNITS_RH);
                    item.intValue = dataManager.getSettings().awayHumidity;
                    parameterItems.add(item);
                }
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_EDIT_ELECTRIC_HEATER);
                item.unit = resources.getString(R.string.UNITS_NONE);
                item.textValue = dataManager.getSettings().awayElectricHeater == 0 ? resources.getString(R.string.TXT_OFF_FUNCTION)
                        : resources.getString(R.string.TXT_ON_FUNCTION);
                parameterItems.add(item);
                break;
            }
            case 232: {
                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_EDIT_SUPPLY_FLOW);
                final String units1 = getSupplyFlowUnits();
                item.unit = units1;
                item.intValue = (units1 == resources.getString(R.string.UNITS_PERCENT)) ?
                        (int) (CloudUtility.toPercent(dataManager.getSettings().normalSupplyFlow, maxSupplyFlow) + 0.5)
                        : dataManager.getSettings().normalSupplyFlow;

                item = OutlineHelper.addLocalizedText(parameterItems, item);
                item.title = resources.getString(R.string.TXT_EDIT_EXTRACT_FLOW);
                final String units2 = getSupplyFlowUnits();
                item.unit = units2;
                item.intValue = (units2 == resources.getString(R.string.UNITS_PERCENT))
                        ? (int) (CloudUtility.toPercent(dataManager.getSettings().normalExtractFlow, maxExtractFlow) + 0.5)
                        : (int) dataManager.getSettings().normalExtractFlow;
                item = OutlineHelper.addLocalizedText(parameterItems, item);

                item.title = resources.getString(R.string.TXT_EDIT_AIR_TEMP);
                item.unit = resources.getString(R.string.UNITS_C);
                item.floatValue = (float) CloudUtility.toSignedShort(dataManager.getSettings().normalTemp) / 10;
                parameterItems.add(item);

                if (dataManager.getSettings().dehumidifyingAllowed == 1) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_EDIT_AIR_HUMIDITY);
                    item.unit = resources.getString(R.string.UNITS_RH);
                    item.intValue = dataManager.getSettings().normalHumidity;
                    parameterItems.add(item);
                }
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_EDIT_ELECTRIC_HEATER);
                item.unit = resources.getString(R.string.UNITS_NONE);
                item.textValue = dataManager.getSettings().normalElectricHeater == 0 ? resources.getString(R.string.TXT_OFF_FUNCTION)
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

                item = OutlineHelper.addLocalizedText(parameterItems, item);
                item.title = resources.getString(R.string.TXT_EDIT_EXTRACT_FLOW);
                final String units2 = getSupplyFlowUnits();
                item.unit = units2;
                item.intValue = (units2 == resources.getString(R.string.UNITS_PERCENT))
                        ? (int) (CloudUtility.toPercent(dataManager.getSettings().intensiveExtractFlow, maxExtractFlow) + 0.5)
                        : (int) dataManager.getSettings().intensiveExtractFlow;
                item = OutlineHelper.addLocalizedText(parameterItems, item);

                item.title = resources.getString(R.string.TXT_EDIT_AIR_TEMP);
                item.unit = resources.getString(R.string.UNITS_C);
                item.floatValue = (float) CloudUtility.toSignedShort(dataManager.getSettings().intensiveTemp) / 10;
                parameterItems.add(item);

                if (dataManager.getSettings().dehumidifyingAllowed == 1) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_EDIT_AIR_HUMIDITY);
                    item.unit = resources.getString(R.string.UNITS_RH);
                    item.intValue = dataManager.getSettings().intensiveHumidity;
                    parameterItems.add(item);
                }
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_EDIT_ELECTRIC_HEATER);
                item.unit = resources.getString(R.string.UNITS_NONE);
                item.textValue = dataManager.getSettings().intensiveElectricHeater == 0 ? resources.getString(R.string.TXT_OFF_FUNCTION)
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

                item = OutlineHelper.addLocalizedText(parameterItems, item);
                item.title = resources.getString(R.string.TXT_EDIT_EXTRACT_FLOW);
                final String units2 = getSupplyFlowUnits();
                item.unit = units2;
                item.intValue = (units2 == resources.getString(R.string.UNITS_PERCENT))
                        ? (int) (CloudUtility.toPercent(dataManager.getSettings().boostExtractFlow, maxExtractFlow) + 0.5)
                        : (int) dataManager.getSettings().boostExtractFlow;
                item = OutlineHelper.addLocalizedText(parameterItems, item);

                item.title = resources.getString(R.string.TXT_EDIT_AIR_TEMP);
                item.unit = resources.getString(R.string.UNITS_C);
                item.floatValue = (float) CloudUtility.toSignedShort(dataManager.getSettings().boostTemp) / 10;
                parameterItems.add(item);

                if (dataManager.getSettings().dehumidifyingAllowed == 1) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_EDIT_AIR_HUMIDITY);
                    item.unit = resources.getString(R.string.UNITS_RH);
                    item.intValue = dataManager.getSettings().boostHumidity;
                    parameterItems.add(item);
                }
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_EDIT_ELECTRIC_HEATER);
                item.unit = resources.getString(R.string.UNITS_NONE);
                item.textValue = dataManager.getSettings().boostElectricHeater == 0 ? resources.getString(R.string.TXT_OFF_FUNCTION)
                        : resources.getString(R.string.TXT_ON_FUNCTION);
                parameterItems.add(item);
                break;
            }
            case 235: {
                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_EDIT_SUPPLY_FLOW);
                final String units1 = getExtractFlowUnits();
                item.unit = units1;
                item.intValue = (units1 == resources.getString(R.string.UNITS_PERCENT)) ?
                        (int) (CloudUtility.toPercent(dataManager.getSettings().kitchenSupplyFlow, maxSupplyFlow) + 0.5)
                        : dataManager.getSettings().kitchenSupplyFlow;

                item = OutlineHelper.addLocalizedText(parameterItems, item);
                item.title = resources.getString(R.string.TXT_EDIT_EXTRACT_FLOW);
                final String units2 = getExtractFlowUnits();
                item.unit = units2;
                item.intValue = (units2 == resources.getString(R.string.UNITS_PERCENT))
                        ? (int) (CloudUtility.toPercent(dataManager.getSettings().kitchenExtractFlow, maxExtractFlow) + 0.5)
                        : (int) dataManager.getSettings().kitchenExtractFlow;
                item = OutlineHelper.addLocalizedText(parameterItems, item);

                item.title = resources.getString(R.string.TXT_EDIT_AIR_TEMP);
                item.unit = resources.getString(R.string.UNITS_C);
                item.floatValue = (float) CloudUtility.toSignedShort(dataManager.getSettings().kitchenTemp) / 10;

                item = OutlineHelper.addLocalizedText(parameterItems, item);
                item.title = resources.getString(R.string.TXT_EDIT_ELECTRIC_HEATER);
                item.unit = resources.getString(R.string.UNITS_NONE);
                item.textValue = dataManager.getSettings().kitchenElectricHeater == 0 ? resources.getString(R.string.TXT_OFF_FUNCTION)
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

                item = OutlineHelper.addLocalizedText(parameterItems, item);
                item.title = resources.getString(R.string.TXT_EDIT_EXTRACT_FLOW);
                final String units2 = getExtractFlowUnits();
                item.unit = units2;
                item.intValue = (units2 == resources.getString(R.string.UNITS_PERCENT))
                        ? (int) (CloudUtility.toPercent(dataManager.getSettings().fireplaceExtractFlow, maxExtractFlow) + 0.5)
                        : (int) dataManager.getSettings().fireplaceExtractFlow;
                item = OutlineHelper.addLocalizedText(parameterItems, item);

                item.title = resources.getString(R.string.TXT_EDIT_AIR_TEMP);
                item.unit = resources.getString(R.string.UNITS_C);
                item.floatValue = (float) CloudUtility.toSignedShort(dataManager.getSettings().fireplaceTemp) / 10;
                item = OutlineHelper.addLocalizedText(parameterItems, item);
                item.title = resources.getString(R.string.TXT_EDIT_ELECTRIC_HEATER);
                item.unit = resources.getString(R.string.UNITS_NONE);
                item.textValue = dataManager.getSettings().fireplaceElectricHeater == 0 ? resources.getString(R.string.TXT_OFF_FUNCTION)
                        : resources.getString(R.string.TXT_ON_FUNCTION);
                parameterItems.add(item);
                break;
            }
            case 237: {
                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_EDIT_SUPPLY_FLOW);
                final String units1 = getExtractFlowUnits();
                item.unit = units1;
                item.intValue = (units1 == resources.getString(R.string.UNITS_PERCENT)) ?
                        (int) (CloudUtility.toPercent(dataManager.getSettings().overrideSupplyFlow, maxSupplyFlow) + 0.5f)
                        : dataManager.getSettings().overrideSupplyFlow;

                item = OutlineHelper.addLocalizedText(parameterItems, item);
                item.title = resources.getString(R.string.TXT_EDIT_EXTRACT_FLOW);
                final String units2 = getExtractFlowUnits();
                item.unit = units2;
                item.intValue = (units2 == resources.getString(R.string.UNITS_PERCENT))
                        ? (int) (CloudUtility.toPercent(dataManager.getSettings().overrideExtractFlow, maxExtractFlow) + 0.5f)
                        : (int) dataManager.getSettings().overrideExtractFlow;
                item = OutlineHelper.addLocalizedText(parameterItems, item);

                item.title = resources.getString(R.string.TXT_EDIT_AIR_TEMP);
                item.unit = resources.getString(R.string.UNITS_C);
                item.floatValue = (float) CloudUtility.toSignedShort(dataManager.getSettings().overrideTemp) / 10;
                item = OutlineHelper.addLocalizedText(parameterItems, item);
                item.title = resources.getString(R.string.TXT_C6_EDIT_OVERRIDE_ACT_BY_CONTACT);
                item.unit = resources.getString(R.string.UNITS_NONE);
                int code = dataManager.getSettings().overrideActivation;
                if (cloudSettings.isLoaded())
                    Log.d(loggerTag, "[ test ] generateItemsList: dsm.getRegisterData().override_mode guli reiksme: " + code);
                switch (code) {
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
                item = OutlineHelper.addLocalizedText(parameterItems, item);
                item.title = resources.getString(R.string.TXT_EDIT_ELECTRIC_HEATER);
                item.unit = resources.getString(R.string.UNITS_NONE);
                item.textValue = dataManager.getSettings().overrideElectricHeater == 0 ? resources.getString(R.string.TXT_OFF_FUNCTION)
                        : resources.getString(R.string.TXT_ON_FUNCTION);
                parameterItems.add(item);
                break;
            }
            case 238: {
                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_C6_EDIT_HOLIDAY_MICRO_VENT);
                item.unit = resources.getString(R.string.UNITS_NONE);

                if (dataManager.getSettings().holidayMicroVentilation == 1) {
                    item.textValue = resources.getString(R.string.TXT_C6_1_PERDAY);
                } else if (dataManager.getSettings().holidayMicroVentilation == 2) {
                    item.textValue = resources.getString(R.string.TXT_C6_2_PERDAY);
                } else if (dataManager.getSettings().holidayMicroVentilation == 3) {
                    item.textValue = resources.getString(R.string.TXT_C6_3_PERDAY);
                } else {
                    item.textValue = resources.getString(R.string.TXT_C6_4_PERDAY);
                }
                item = OutlineHelper.addLocalizedText(parameterItems, item);

                item.title = resources.getString(R.string.TXT_EDIT_AIR_TEMP);
                item.unit = resources.getString(R.string.UNITS_C);
                item.floatValue = (float) CloudUtility.toSignedShort(dataManager.getSettings().holidayTemp) / 10;
                item = OutlineHelper.addLocalizedText(parameterItems, item);

                item.title = resources.getString(R.string.TXT_C6_EDIT_HOLIDAY_PERIOD);
                item.unit = resources.getString(R.string.UNITS_NONE);
                item.textValue = DateUtils.formatDate(dataManager.getSettings().holidayStart * 1000L) + " - ";
                item.textValue += DateUtils.formatDate(dataManager.getSettings().holidayEnd * 1000L);

                item = OutlineHelper.addLocalizedText(parameterItems, item);

                item.title = resources.getString(R.string.TXT_EDIT_ELECTRIC_HEATER);
                item.unit = resources.getString(R.string.UNITS_NONE);
                item.textValue = dataManager.getSettings().holidayElectricHeater == 0 ? resources.getString(R.string.TXT_OFF_FUNCTION)
                        : resources.getString(R.string.TXT_ON_FUNCTION);
                parameterItems.add(item);
                break;
            }
            case 239: {
                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_C6_ECO_HEATER_BLOCK);
                item.unit = resources.getString(R.string.UNITS_NONE);
                item.textValue = dataManager.getSettings().ecoHeaterBlock == 0 ? resources.getString(R.string.TXT_OFF_FUNCTION)
                        : resources.getString(R.string.TXT_ON_FUNCTION);
                item = OutlineHelper.addLocalizedText(parameterItems, item);
                item.title = resources.getString(R.string.TXT_C6_ECO_COOLER_BLOCK);
                item.unit = resources.getString(R.string.UNITS_NONE);
                item.textValue = dataManager.getSettings().ecoCoolerBlock == 0 ? resources.getString(R.string.TXT_OFF_FUNCTION)
                        : resources.getString(R.string.TXT_ON_FUNCTION);
                item = OutlineHelper.addLocalizedText(parameterItems, item);
                item.title = resources.getString(R.string.TXT_C6_ECO_FREE_COOLING);
                item.unit = resources.getString(R.string.UNITS_NONE);
                item.textValue = dataManager.getSettings().ecoFreeCooling == 0 ? resources.getString(R.string.TXT_OFF_FUNCTION)
                        : resources.getString(R.string.TXT_ON_FUNCTION);
                item = OutlineHelper.addLocalizedText(parameterItems, item);
                item.title = resources.getString(R.string.TXT_CONSTANT_HEAT_RECOVERY);
                item.unit = "";
                item.textValue = dataManager.getSettings().constantHeatRecovery == 0 ? resources.getString(R.string.TXT_OFF_FUNCTION)
                        : resources.getString(R.string.TXT_ON_FUNCTION);
                item = OutlineHelper.addLocalizedText(parameterItems, item);
                item.title = resources.getString(R.string.TXT_C6_ECO_MIN_SUPPL_AIR_TEMP);
                item.unit = resources.getString(R.string.UNITS_C);
                item.floatValue = (float) CloudUtility.toSignedShort(dataManager.getSettings().ecoMinSupplyTemp) / 10;
                item = OutlineHelper.addLocalizedText(parameterItems, item);

                item.title = resources.getString(R.string.TXT_C6_ECO_MAX_SUPPL_AIR_TEMP);
                item.unit = resources.getString(R.string.UNITS_C);
                item.floatValue = (float) CloudUtility.toSignedShort(dataManager.getSettings().ecoMaxSupplyTemp) / 10;
                parameterItems.add(item);
                break;
            }
            case 225: {
                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_MENU_TEMPERATURE_CONTROL);
                item.unit = resources.getString(R.string.UNITS_NONE);
                if (dataManager.getSettings().temperatureControlMode == 0) {
                    item.textValue = resources.getString(R.string.TXT_SUPPLY);
                } else if (dataManager.getSettings().temperatureControlMode == 1) {
                    item.textValue = resources.getString(R.string.TXT_EXTRACT);
                } else if (dataManager.getSettings().temperatureControlMode == 2) {
                    item.textValue = resources.getString(R.string.TXT_C6_ROOM);
                } else {
                    item.textValue = resources.getString(R.string.TXT_C6_BALANC);
                }
                parameterItems.add(item);
                if (dataManager.getSettings().temperatureControlMode != 2)
                    return true;
                if (dataManager.getSettings().panelConfig == 1) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_SENSOR_TYPE);
                    item.unit = resources.getString(R.string.UNITS_NONE);
                    item.textValue = resources.getString(R.string.TXT_PANEL) + " (1)";
                } else if (dataManager.getSettings().panelConfig == 2) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_SENSOR_TYPE);
                    item.unit = resources.getString(R.string.UNITS_NONE);
                    item.textValue = resources.getString(R.string.TXT_PANEL) + " (2)";
                } else if (dataManager.getSettings().panelConfig == 3) {
                    if (dataManager.getSettings().roomSensorPanel == 0) {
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
            case 219: {
                try {
                    for (int i = 0; i < dataManager.getSecondaryItems().size(); i++) {
                        TextTriple list = (TextTriple) dataManager.getSecondaryItems().get(i);
                        DefaultValues item = new DefaultValues();
                        item.title = list.getThird();
                        item.unit = resources.getString(R.string.UNITS_NONE);
                        int code = Integer.parseInt(list.getSecond());
                        item.textValue = CloudUtility.getAlarmDescription(code, context);
                        parameterItems.add(item);
                    }
                } catch (NullPointerException e) {
                    if (cloudSettings.isLoaded())
                        Log.d(loggerTag, "generateItemsList: Empty alarm list ! " + e);
                }
                break;
            }
            case 217: {
                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_C6_HEAT_EXCHANGER_EFFICIENCY);
                item.unit = resources.getString(R.string.UNITS_PERCENT);
                item.intValue = dataManager.getSettings().heatExchangerEfficiency;
                item = OutlineHelper.addLocalizedText(parameterItems, item);

                item.title = resources.getString(R.string.TXT_C6_ENERGY_SAVING);
                item.unit = resources.getString(R.string.UNITS_PERCENT);
                item.intValue = dataManager.getSettings().energySaving;
                item = OutlineHelper.addLocalizedText(parameterItems, item);

                item.title = resources.getString(R.string.TXT_C6_HEAT_RECOVERY);
                item.unit = resources.getString(R.string.UNITS_W);
                item.intValue = dataManager.getSettings().heatRecovery;
                item = OutlineHelper.addLocalizedText(parameterItems, item);

                item.title = resources.getString(R.string.TXT_C6_HEATING_POWER);
                item.unit = resources.getString(R.string.UNITS_W);
                item.intValue = dataManager.getSettings().heatingPower;
                item = OutlineHelper.addLocalizedText(parameterItems, item);

                item.title = resources.getString(R.string.TXT_C6_POWER_CONSUMPTION);
                item.unit = resources.getString(R.string.UNITS_W);
                item.intValue = dataManager.getSettings().powerConsumption;
                item = OutlineHelper.addLocalizedText(parameterItems, item);

                item.title = resources.getString(R.string.TXT_C6_SPEC_POWER);
                item.unit = resources.getString(R.string.UNITS_NONE);
                item.floatValue = (float) dataManager.getSettings().specificPower / 1000;
                parameterItems.add(item);
                break;
            }
            case 218: {
                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_C6_CONSUMED_ENERGY);
                item.unit = resources.getString(R.string.UNITS_kWh);
                item.textValue = (float) dataManager.getSettings().consumedEnergyDay / 1000 + " / " + (float) dataManager.getSettings().consumedEnergyMonth / 1000 + " / " + (float) dataManager.getSettings().consumedEnergyTotal / 1000;
                item = OutlineHelper.addLocalizedText(parameterItems, item);

                item.title = resources.getString(R.string.TXT_C6_HEATING_ENERGY);
                item.unit = resources.getString(R.string.UNITS_kWh);
                item.textValue = (float) dataManager.getSettings().heatingEnergyDay / 1000 + " / " + (float) dataManager.getSettings().heatingEnergyMonth / 1000 + " / " + (float) dataManager.getSettings().heatingEnergyTotal / 1000;
                item = OutlineHelper.addLocalizedText(parameterItems, item);

                item.title = resources.getString(R.string.TXT_C6_RECOVERED_ENERGY);
                item.unit = resources.getString(R.string.UNITS_kWh);
                item.textValue = (float) dataManager.getSettings().recoveredEnergyDay / 1000 + " / " + (float) dataManager.getSettings().recoveredEnergyMonth / 1000 + " / " + (float) dataManager.getSettings().recoveredEnergyTotal / 1000;
                item = OutlineHelper.addLocalizedText(parameterItems, item);

                item.title = resources.getString(R.string.TXT_C6_SPEC_PWR_PER_DAY);
                item.unit = resources.getString(R.string.UNITS_NONE);
                item.floatValue = (float) dataManager.getSettings().specificPowerPerDay / 1000;
                parameterItems.add(item);
                break;
            }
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
                item = OutlineHelper.addLocalizedText(parameterItems, item);
                item.title = resources.getString(R.string.TXT_SENSOR) + " 1";
                item.unit = resources.getString(R.string.UNITS_NONE);
                if (dataManager.getSettings().sensor1Type == 0) {
                    item.textValue = resources.getString(R.string.TXT_C6_NONE);
                } else if (dataManager.getSettings().sensor1Type == 1) {
                    item.textValue = resources.getString(R.string.TXT_C6_CO2);
                } else if (dataManager.getSettings().sensor1Type == 2) {
                    item.textValue = resources.getString(R.string.TXT_C6_VOC);
                } else {
                    item.textValue = resources.getString(R.string.TXT_C6_RH);
                }
                parameterItems.add(item);
                if (cloudSettings.getModelName().matches("C6") || cloudSettings.getModelName().matches("C6m")) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_SENSOR) + " 2";
                    item.unit = resources.getString(R.string.UNITS_NONE);
                    if (dataManager.getSettings().sensor2Type == 0) {
                        item.textValue = resources.getString(R.string.TXT_C6_NONE);
                    } else if (dataManager.getSettings().sensor2Type == 1) {
                        item.textValue = resources.getString(R.string.TXT_C6_CO2);
                    } else if (dataManager.getSettings().sensor2Type == 2) {
                        item.textValue = resources.getString(R.string.TXT_C6_VOC);
                    } else {
                        item.textValue = resources.getString(R.string.TXT_C6_RH);
                    }
                    parameterItems.add(item);
                }

                if (cloudSettings.getModelName().matches("C8")) {
                    if (dataManager.getSettings().sensor1Type == 3) {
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

                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_C6_MIN_INTENSIVITY);
                item.unit = resources.getString(R.string.UNITS_PERCENT);
                item.intValue = dataManager.getSettings().minIntensity;
                item = OutlineHelper.addLocalizedText(parameterItems, item);
                item.title = resources.getString(R.string.TXT_C6_MAX_INTENSIVITY);
                item.unit = resources.getString(R.string.UNITS_PERCENT);
                item.intValue = dataManager.getSettings().maxIntensity;
                item = OutlineHelper.addLocalizedText(parameterItems, item);

                item.title = resources.getString(R.string.TXT_C6_CHECK_PERIOD);
                item.unit = resources.getString(R.string.UNITS_h);
                item.intValue = dataManager.getSettings().checkPeriod;
                parameterItems.add(item);
                break;
            }
            case 226: {
                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_C6_FLOW_CTRL_MODE);
                item.unit = resources.getString(R.string.UNITS_NONE);
                if (dataManager.getSettings().flowControlMode == 0) {
                    item.textValue = resources.getString(R.string.TXT_C6_CAV);
                } else if (dataManager.getSettings().flowControlMode == 1) {
                    item.textValue = resources.getString(R.string.TXT_C6_VAV);
                } else if (dataManager.getSettings().flowControlMode == 2) {
                    item.textValue = resources.getString(R.string.TXT_C6_DCV);
                } else {
                    item.textValue = resources.getString(R.string.TXT_C6_OFF);
                }
                parameterItems.add(item);

                if (dataManager.getSettings().flowControlMode == 1) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_MAX_SUPPL_PRESS);
                    item.unit = resources.getString(R.string.UNITS_PA);
                    item.intValue = dataManager.getSettings().maxSupplyPressure;
                    item = OutlineHelper.addLocalizedText(parameterItems, item);
                    item.title = resources.getString(R.string.TXT_MAX_EXTR_PRESS);
                    item.unit = resources.getString(R.string.UNITS_PA);
                    item.intValue = dataManager.getSettings().maxExtractPressure;
                } else if (dataManager.getSettings().flowControlMode == 0) {

                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_SUPPL_CORRECTION);
                    item.unit = "";
                    item.intValue = dataManager.getSettings().supplyCorrection;
                    item = OutlineHelper.addLocalizedText(parameterItems, item);
                    item.title = resources.getString(R.string.TXT_EXTR_CORRECTION);
                    item.unit = "";
                    item.intValue = dataManager.getSettings().extractCorrection;
                } else {
                    return true;
                }
                parameterItems.add(item);
                break;
            }
            case 227: { // Control sequence parameters
                final int first = dataManager.getSettings().stage1Type;
                final int second = dataManager.getSettings().stage2Type;
                final int third = dataManager.getSettings().stage3Type;
                final int coilType = dataManager.getSettings().coilType;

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
                item = OutlineHelper.addLocalizedText(parameterItems, item);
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
                if (cloudSettings.getModelName().matches("C8") && dataManager.getSettings().icingProtectionType != 2
                        || cloudSettings.getModelName().matches("C6") || cloudSettings.getModelName().matches("C6m")) {
                    parameterItems.add(item);
                }

                if (cloudSettings.getModelName().matches("C6") || cloudSettings.getModelName().matches("C6m")) {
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

                if (first == 3 || second == 3 || third == 3
                        || (first == 1 && coilType == 1)
                        || (second == 1 && coilType == 1)
                        || (third == 1 && coilType == 1)) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_ALLOW_DEHUMIDIFYING_WITH_COOL_AIR);
                    item.unit = resources.getString(R.string.UNITS_NONE);
                    item.textValue = dataManager.getSettings().dehumidifyingAllowed == 0 ? resources.getString(R.string.TXT_OFF_FUNCTION)
                            : resources.getString(R.string.TXT_ON_FUNCTION);
                    parameterItems.add(item);
                }

                if (dataManager.getSettings().icingProtectionHidden == 0) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_ICING_PROTECTION);
                    item.unit = resources.getString(R.string.UNITS_NONE);
                    final int type = dataManager.getSettings().icingProtectionType;
                    if (type == 0) {
                        if (cloudSettings.getModelName().matches("C8")) {
                            item.textValue = resources.getString(R.string.TXT_C8_STANDARD);
                        } else {
                            item.textValue = resources.getString(R.string.TXT_OFF_FUNCTION);
                        }
                    } else if (type == 1) {
                        if (cloudSettings.getModelName().matches("C8")) {
                            item.textValue = resources.getString(R.string.TXT_C8_SPECIAL);
                        } else {
                            item.textValue = resources.getString(R.string.TXT_ON_FUNCTION);
                        }
                    } else {
                        if (cloudSettings.getModelName().matches("C8")) {
                            item.textValue = resources.getString(R.string.TXT_C8_EXTERNAL_HEATER);
                        } else {
                            item.textValue = resources.getString(R.string.TXT_C6_EXTERNAL_COIL);
                        }
                    }

                    parameterItems.add(item);
                }

                if (dataManager.getSettings().icingProtectionType != 0) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_C6_DETAILED_INDOOR_HUMIDITY);
                    final int indoorHumidity = dataManager.getSettings().indoorHumidity;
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
                long unixSeconds = dataManager.getSettings().unitTime;
                if (dataManager.getSettings().flowControlMode != 1 && dataManager.getSettings().flowControlMode != 3) {
                    DefaultValues item;
                    final int unitCode = dataManager.getSettings().flowUnits;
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
                item.textValue = DateUtils.formatDateTimeLocal(unixSeconds * 1000L);

                item = OutlineHelper.addLocalizedText(parameterItems, item);
                item.title = resources.getString(R.string.TXT_SETTINGS_CHANGE_PSW);
                item.unit = resources.getString(R.string.UNITS_NONE);
                item.textValue = getResources().getString(R.string.TXT_CHANGE_PSW_DESCRIPTION);
                item = OutlineHelper.addLocalizedText(parameterItems, item);

                item.title = resources.getString(R.string.TXT_USER_AGREEMENT);
                item.unit = resources.getString(R.string.UNITS_NONE);
                item.textValue = getResources().getString(R.string.TXT_ADRRMENT_STATE_DESCRIPTION);
                parameterItems.add(item);
                break;
            }
            case 215: {
                DefaultValues item = null;
                if (dataManager.getSettings().impurityControl == 1) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_AIR_IMPURITY);
                    item.unit = resources.getString(R.string.UNITS_PPM);
                    item.intValue = dataManager.getSettings().airImpuritySetpoint;
                    parameterItems.add(item);
                }
                if (dataManager.getSettings().humidityControl == 1) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_EDIT_AIR_HUMIDITY);
                    item.unit = resources.getString(R.string.UNITS_RH);
                    item.intValue = dataManager.getSettings().airHumiditySetpoint;
                    parameterItems.add(item);
                }
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_EDIT_AIR_TEMP);
                item.unit = resources.getString(R.string.UNITS_C);
                item.floatValue = (float) dataManager.getSettings().airTempSetpoint / 10;
                item = OutlineHelper.addLocalizedText(parameterItems, item);
                item.title = resources.getString(R.string.TXT_EDIT_ELECTRIC_HEATER);
                item.unit = resources.getString(R.string.UNITS_NONE);
                item.textValue = dataManager.getSettings().electricHeater == 0 ? resources.getString(R.string.TXT_OFF_FUNCTION)
                        : resources.getString(R.string.TXT_ON_FUNCTION);
                parameterItems.add(item);
                break;
            }
            case 222: {
                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_C8_COUNTER_SUPPLY_FAN);
                item.unit = resources.getString(R.string.UNITS_h);
                item.textValue = dataManager.getSettings().consumedEnergyDay + " / " + dataManager.getSettings().consumedEnergyMonth + " / " + dataManager.getSettings().consumedEnergyTotal;

                item = OutlineHelper.addLocalizedText(parameterItems, item);
                item.title = resources.getString(R.string.TXT_C8_COUNTER_EXHOUST_FAN);
                item.unit = resources.getString(R.string.UNITS_h);
                item.textValue = dataManager.getSettings().heatingEnergyDay + " / " + dataManager.getSettings().heatingEnergyMonth + " / " + dataManager.getSettings().heatingEnergyTotal;

                item = OutlineHelper.addLocalizedText(parameterItems, item);
                item.title = resources.getString(R.string.TXT_C8_COUNTER_ELECTRIC_HEATER);
                item.unit = resources.getString(R.string.UNITS_h);
                item.textValue = dataManager.getSettings().recoveredEnergyDay + " / " + dataManager.getSettings().recoveredEnergyMonth + " / " + dataManager.getSettings().recoveredEnergyTotal;
                parameterItems.add(item);
                break;
            }
            case 220: {
                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_MENU_TEMPERATURE_CONTROL);
                parameterItems.add(item);

                if (cloudSettings.getModelName().matches("C6") || cloudSettings.getModelName().matches("C6m")) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_MENU_FLOW_CONTROL);
                    parameterItems.add(item);
                }
                item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_MENU_AIR_QUALITY_CONTROL);
                item = OutlineHelper.addLocalizedText(parameterItems, item);
                item.title = resources.getString(R.string.TXT_MENU_CONTROL_SEQUENCE);
                item = OutlineHelper.addLocalizedText(parameterItems, item);
                item.title = resources.getString(R.string.TXT_MENU_CLEAN_FILTERS_CALIBRATION);
                parameterItems.add(item);
                break;
            }
            case 229: {
                DefaultValues item = new DefaultValues();
                item.title = resources.getString(R.string.TXT_IP_ADDRESS);
                item.unit = "";
                item.textValue = ((ConnectionItem) cloudSettings.getDevices().get(cloudSettings.getSelected())).getAddress();
                item = OutlineHelper.addLocalizedText(parameterItems, item);
                if (cloudSettings.getModelName().matches("C8")) {
                    item.title = "C8 ID";
                } else {
                    item.title = resources.getString(R.string.TXT_ID);
                }
                item.unit = "";
                item.textValue = ((ConnectionItem) cloudSettings.getDevices().get(cloudSettings.getSelected())).getId();
                item = OutlineHelper.addLocalizedText(parameterItems, item);
                item.title = resources.getString(R.string.TXT_MAIN_MODULE_FW);
                item.unit = "";

                String shortVersion[];
                shortVersion = dataManager.getSettings().firmwareVersion.split("\\.");
                if (shortVersion.length < 5) {
                    item.textValue = cloudSettings.getModelName() + " " + dataManager.getSettings().firmwareVersion;
                } else {
                    item.textValue = cloudSettings.getModelName() + " " + shortVersion[1] + "." + shortVersion[2] + "." + shortVersion[3] + "." + shortVersion[4];
                }

                item = OutlineHelper.addLocalizedText(parameterItems, item);
                item.title = resources.getString(R.string.TXT_PANEL) + " 1";
                item.unit = "";
                item.textValue = dataManager.getSettings().panel1Firmware;
                item = OutlineHelper.addLocalizedText(parameterItems, item);
                item.title = resources.getString(R.string.TXT_PANEL) + " 2";
                item.unit = "";
                item.textValue = dataManager.getSettings().panel2Firmware;
                item = OutlineHelper.addLocalizedText(parameterItems, item);
                item.title = "Renvinex control";
                item.unit = "";
                item.textValue = cloudSettings.getAppVersion(context);
                parameterItems.add(item);

                if (dataManager.getSettings().filterWidth != -25555) {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_FILTER_TYPE);
                    item.unit = "";
                    item.textValue = String.format("%dx%dx%d mm", dataManager.getSettings().filterWidth, dataManager.getSettings().filterHeight, dataManager.getSettings().filterDepth);
                    parameterItems.add(item);
                }
                if (cloudSettings.getMessage() != "") {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_CONFIGURATION);
                    item.unit = "";
                    item.textValue = getInfoValue("cfg");
                    parameterItems.add(item);
                }
                if (cloudSettings.getMessage() != "") {
                    item = new DefaultValues();
                    item.title = resources.getString(R.string.TXT_SERIAL_NUMBER);
                    item.unit = "";
                    item.textValue = getInfoValue("sn");
                    parameterItems.add(item);
                }
                break;
            }
            default:
                return false;
        }
        return true;
    }

    public final String getSupplyFlowUnits() {
        if (dataManager.getSettings().flowControlMode == 3) {
            return resources.getString(R.string.UNITS_PERCENT);
        } else if (dataManager.getSettings().flowControlMode == 1) {
            if (menuId == 237 || menuId == 235 || menuId == 236) {
                return resources.getString(R.string.UNITS_PERCENT);
            } else {
                return resources.getString(R.string.UNITS_PA);
            }

        } else {
            if (dataManager.getSettings().flowUnits == 1) {
                return resources.getString(R.string.UNITS_LS);
            } else {
                return resources.getString(R.string.UNITS_M3H);
            }
        }
    }

    public final String getExtractFlowUnits() {
        if (dataManager.getSettings().flowControlMode == 3 || dataManager.getSettings().flowControlMode == 1) {
            return resources.getString(R.string.UNITS_PERCENT);
        } else {
            if (dataManager.getSettings().flowUnits == 0) {
                return resources.getString(R.string.UNITS_M3H);
            } else if (dataManager.getSettings().flowUnits == 1) {
                return resources.getString(R.string.UNITS_LS);
            } else {
                return resources.getString(R.string.UNITS_PA);
            }
        }
    }

}
