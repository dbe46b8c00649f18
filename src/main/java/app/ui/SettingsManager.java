package app.ui;

import java.util.ArrayList;
import java.util.List;

public class SettingsManager {

    public AhuData settings = null;
    public ArrayList<int[]> records;

    public List<TextTriple> secondaryItems;
    public List<TextTriple> primaryItems;

    public static SettingsManager instance;
    public int state = -25555;
    public final int[] slots = new int[4];
    public List<ScheduleDay> schedules;
    public List<ScheduleDay> timers;
    public List<ScheduleDay> alerts;
    public List<ScheduleDay> events;

    public synchronized static SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    public List<TextTriple> getSecondaryItems() {
        return secondaryItems;
    }

    public List<TextTriple> getPrimaryItems() {
        return primaryItems;
    }

    public AhuData getSettings() {
        if (settings == null)
            settings = new AhuData();
        return settings;
    }

    // -25555 (0 for the timestamp, "Unknown" for texts) marks a value that was not received; the stored value is kept then
    public void mergeSettings(final AhuData newSettings) {
        if (settings == null)
            settings = newSettings;
        else {
            settings.valueh0 = newSettings.valueh0 == -25555 ? settings.valueh0 : newSettings.valueh0;
            settings.heaterConsumption = newSettings.heaterConsumption == -25555 ? settings.heaterConsumption : newSettings.heaterConsumption;
            settings.ahuConsumption = newSettings.ahuConsumption == -25555 ? settings.ahuConsumption : newSettings.ahuConsumption;
            settings.ahuConsumptionBar = newSettings.ahuConsumptionBar == -25555 ? settings.ahuConsumptionBar : newSettings.ahuConsumptionBar;
            settings.valueY0 = newSettings.valueY0 == -25555 ? settings.valueY0 : newSettings.valueY0;
            settings.valueZ0 = newSettings.valueZ0 == -25555 ? settings.valueZ0 : newSettings.valueZ0;
            settings.valuea1 = newSettings.valuea1 == -25555 ? settings.valuea1 : newSettings.valuea1;
            settings.valueb1 = newSettings.valueb1 == -25555 ? settings.valueb1 : newSettings.valueb1;
            settings.valueR0 = newSettings.valueR0 == -25555 ? settings.valueR0 : newSettings.valueR0;
            settings.valueS0 = newSettings.valueS0 == -25555 ? settings.valueS0 : newSettings.valueS0;
            settings.valueT0 = newSettings.valueT0 == -25555 ? settings.valueT0 : newSettings.valueT0;
            settings.valueU0 = newSettings.valueU0 == -25555 ? settings.valueU0 : newSettings.valueU0;
            settings.valueW0 = newSettings.valueW0 == -25555 ? settings.valueW0 : newSettings.valueW0;
            settings.valueX0 = newSettings.valueX0 == -25555 ? settings.valueX0 : newSettings.valueX0;
            settings.valueg0 = newSettings.valueg0 == -25555 ? settings.valueg0 : newSettings.valueg0;
            settings.valueh0 = newSettings.valueh0 == -25555 ? settings.valueh0 : newSettings.valueh0;
            settings.valuei0 = newSettings.valuei0 == -25555 ? settings.valuei0 : newSettings.valuei0;
            settings.valuej0 = newSettings.valuej0 == -25555 ? settings.valuej0 : newSettings.valuej0;
            settings.valuek0 = newSettings.valuek0 == -25555 ? settings.valuek0 : newSettings.valuek0;
            settings.valuel0 = newSettings.valuel0 == -25555 ? settings.valuel0 : newSettings.valuel0;
            settings.valuem0 = newSettings.valuem0 == -25555 ? settings.valuem0 : newSettings.valuem0;
            settings.valuen0 = newSettings.valuen0 == -25555 ? settings.valuen0 : newSettings.valuen0;
            settings.valueo0 = newSettings.valueo0 == -25555 ? settings.valueo0 : newSettings.valueo0;
            settings.valuep0 = newSettings.valuep0 == -25555 ? settings.valuep0 : newSettings.valuep0;
            settings.valueq0 = newSettings.valueq0 == -25555 ? settings.valueq0 : newSettings.valueq0;
            settings.valuer0 = newSettings.valuer0 == -25555 ? settings.valuer0 : newSettings.valuer0;
            settings.values0 = newSettings.values0 == -25555 ? settings.values0 : newSettings.values0;
            settings.valuet0 = newSettings.valuet0 == -25555 ? settings.valuet0 : newSettings.valuet0;
            settings.valueu0 = newSettings.valueu0 == -25555 ? settings.valueu0 : newSettings.valueu0;
            settings.valuev0 = newSettings.valuev0 == -25555 ? settings.valuev0 : newSettings.valuev0;
            settings.valuew0 = newSettings.valuew0 == -25555 ? settings.valuew0 : newSettings.valuew0;
            settings.valuex0 = newSettings.valuex0 == -25555 ? settings.valuex0 : newSettings.valuex0;
            settings.valuey0 = newSettings.valuey0 == -25555 ? settings.valuey0 : newSettings.valuey0;
            settings.valuez0 = newSettings.valuez0 == -25555 ? settings.valuez0 : newSettings.valuez0;
            settings.valueA0 = newSettings.valueA0 == -25555 ? settings.valueA0 : newSettings.valueA0;
            settings.valueb0 = newSettings.valueb0 == -25555 ? settings.valueb0 : newSettings.valueb0;
            settings.valueB0 = newSettings.valueB0 == -25555 ? settings.valueB0 : newSettings.valueB0;
            settings.valueC0 = newSettings.valueC0 == -25555 ? settings.valueC0 : newSettings.valueC0;
            settings.valueD0 = newSettings.valueD0 == -25555 ? settings.valueD0 : newSettings.valueD0;
            settings.valueE0 = newSettings.valueE0 == -25555 ? settings.valueE0 : newSettings.valueE0;
            settings.valueF0 = newSettings.valueF0 == -25555 ? settings.valueF0 : newSettings.valueF0;
            settings.valueG0 = newSettings.valueG0 == -25555 ? settings.valueG0 : newSettings.valueG0;
            settings.panel1Airquality = newSettings.panel1Airquality == -25555 ? settings.panel1Airquality : newSettings.panel1Airquality;
            settings.valueH0 = newSettings.valueH0 == -25555 ? settings.valueH0 : newSettings.valueH0;
            settings.valueI0 = newSettings.valueI0 == -25555 ? settings.valueI0 : newSettings.valueI0;
            settings.valueJ0 = newSettings.valueJ0 == -25555 ? settings.valueJ0 : newSettings.valueJ0;
            settings.valueK0 = newSettings.valueK0 == -25555 ? settings.valueK0 : newSettings.valueK0;
            settings.valueL0 = newSettings.valueL0 == -25555 ? settings.valueL0 : newSettings.valueL0;
            settings.valueM0 = newSettings.valueM0 == -25555 ? settings.valueM0 : newSettings.valueM0;
            settings.valueN0 = newSettings.valueN0 == -25555 ? settings.valueN0 : newSettings.valueN0;
            settings.valueO0 = newSettings.valueO0 == -25555 ? settings.valueO0 : newSettings.valueO0;
            settings.valueP0 = newSettings.valueP0 == -25555 ? settings.valueP0 : newSettings.valueP0;
            settings.valueQ0 = newSettings.valueQ0 == -25555 ? settings.valueQ0 : newSettings.valueQ0;
            settings.airQualitySensorTypeB8 = newSettings.airQualitySensorTypeB8 == -25555 ? settings.airQualitySensorTypeB8 : newSettings.airQualitySensorTypeB8;
            settings.valuek0 = newSettings.valuek0 == -25555 ? settings.valuek0 : newSettings.valuek0;
            settings.valuec1 = newSettings.valuec1 == -25555 ? settings.valuec1 : newSettings.valuec1;
            settings.valued1 = newSettings.valued1 == -25555 ? settings.valued1 : newSettings.valued1;
            settings.valuee1 = newSettings.valuee1 == -25555 ? settings.valuee1 : newSettings.valuee1;
            settings.valuef1 = newSettings.valuef1 == -25555 ? settings.valuef1 : newSettings.valuef1;
            settings.valueg1 = newSettings.valueg1 == -25555 ? settings.valueg1 : newSettings.valueg1;
            settings.valueh1 = newSettings.valueh1 == -25555 ? settings.valueh1 : newSettings.valueh1;
            settings.valuei1 = newSettings.valuei1 == -25555 ? settings.valuei1 : newSettings.valuei1;
            settings.valuej1 = newSettings.valuej1 == -25555 ? settings.valuej1 : newSettings.valuej1;
            settings.valuek1 = newSettings.valuek1 == -25555 ? settings.valuek1 : newSettings.valuek1;
            settings.valuel1 = newSettings.valuel1 == -25555 ? settings.valuel1 : newSettings.valuel1;
            settings.valuem1 = newSettings.valuem1 == -25555 ? settings.valuem1 : newSettings.valuem1;
            settings.valuen1 = newSettings.valuen1 == -25555 ? settings.valuen1 : newSettings.valuen1;
            settings.valueo1 = newSettings.valueo1 == -25555 ? settings.valueo1 : newSettings.valueo1;
            settings.valuep1 = newSettings.valuep1 == -25555 ? settings.valuep1 : newSettings.valuep1;
            settings.valueq1 = newSettings.valueq1 == -25555 ? settings.valueq1 : newSettings.valueq1;
            settings.valuer1 = newSettings.valuer1 == -25555 ? settings.valuer1 : newSettings.valuer1;
            settings.values1 = newSettings.values1 == -25555 ? settings.values1 : newSettings.values1;
            settings.valuet1 = newSettings.valuet1 == -25555 ? settings.valuet1 : newSettings.valuet1;
            settings.valueu1 = newSettings.valueu1 == -25555 ? settings.valueu1 : newSettings.valueu1;
            settings.valuev1 = newSettings.valuev1 == -25555 ? settings.valuev1 : newSettings.valuev1;
            settings.valuew1 = newSettings.valuew1 == -25555 ? settings.valuew1 : newSettings.valuew1;
            settings.valuex1 = newSettings.valuex1 == -25555 ? settings.valuex1 : newSettings.valuex1;
            settings.valuey1 = newSettings.valuey1 == -25555 ? settings.valuey1 : newSettings.valuey1;
            settings.valuez1 = newSettings.valuez1 == -25555 ? settings.valuez1 : newSettings.valuez1;
            settings.valueA1 = newSettings.valueA1 == -25555 ? settings.valueA1 : newSettings.valueA1;
            settings.valueB1 = newSettings.valueB1 == -25555 ? settings.valueB1 : newSettings.valueB1;
            settings.valueC1 = newSettings.valueC1 == -25555 ? settings.valueC1 : newSettings.valueC1;
            settings.valueD1 = newSettings.valueD1 == -25555 ? settings.valueD1 : newSettings.valueD1;
            settings.valueE1 = newSettings.valueE1 == -25555 ? settings.valueE1 : newSettings.valueE1;
            settings.valueF1 = newSettings.valueF1 == -25555 ? settings.valueF1 : newSettings.valueF1;
            settings.valueG1 = newSettings.valueG1 == -25555 ? settings.valueG1 : newSettings.valueG1;
            settings.valueH1 = newSettings.valueH1 == -25555 ? settings.valueH1 : newSettings.valueH1;
            settings.valueI1 = newSettings.valueI1 == -25555 ? settings.valueI1 : newSettings.valueI1;
            settings.valueJ1 = newSettings.valueJ1 == -25555 ? settings.valueJ1 : newSettings.valueJ1;
            settings.valueK1 = newSettings.valueK1 == -25555 ? settings.valueK1 : newSettings.valueK1;
            settings.valueL1 = newSettings.valueL1 == -25555 ? settings.valueL1 : newSettings.valueL1;
            settings.valueM1 = newSettings.valueM1 == -25555 ? settings.valueM1 : newSettings.valueM1;
            settings.valueN1 = newSettings.valueN1 == -25555 ? settings.valueN1 : newSettings.valueN1;
            settings.valueO1 = newSettings.valueO1 == -25555 ? settings.valueO1 : newSettings.valueO1;
            settings.valueP1 = newSettings.valueP1 == -25555 ? settings.valueP1 : newSettings.valueP1;
            settings.valueQ1 = newSettings.valueQ1 == -25555 ? settings.valueQ1 : newSettings.valueQ1;
            settings.valueR1 = newSettings.valueR1 == -25555 ? settings.valueR1 : newSettings.valueR1;
            settings.valueS1 = newSettings.valueS1 == -25555 ? settings.valueS1 : newSettings.valueS1;
            settings.valueT1 = newSettings.valueT1 == -25555 ? settings.valueT1 : newSettings.valueT1;
            settings.valueU1 = newSettings.valueU1 == -25555 ? settings.valueU1 : newSettings.valueU1;
            settings.valueV1 = newSettings.valueV1 == -25555 ? settings.valueV1 : newSettings.valueV1;
            settings.valueW1 = newSettings.valueW1 == -25555 ? settings.valueW1 : newSettings.valueW1;
            settings.valueX1 = newSettings.valueX1 == -25555 ? settings.valueX1 : newSettings.valueX1;
            settings.panel2Airquality = newSettings.panel2Airquality == -25555 ? settings.panel2Airquality : newSettings.panel2Airquality;
            settings.panel1Airquality = newSettings.panel1Airquality == -25555 ? settings.panel1Airquality : newSettings.panel1Airquality;
            settings.valueH0 = newSettings.valueH0 == -25555 ? settings.valueH0 : newSettings.valueH0;
            settings.valueI0 = newSettings.valueI0 == -25555 ? settings.valueI0 : newSettings.valueI0;
            settings.filterWidth = newSettings.filterWidth == -25555 ? settings.filterWidth : newSettings.filterWidth;
            settings.ahuConfig = newSettings.ahuConfig == -25555 ? settings.ahuConfig : newSettings.ahuConfig;
            settings.valueu0 = newSettings.valueu0 == -25555 ? settings.valueu0 : newSettings.valueu0;
            settings.valuev0 = newSettings.valuev0 == -25555 ? settings.valuev0 : newSettings.valuev0;
            settings.valuee0 = newSettings.valuee0 == -25555 ? settings.valuee0 : newSettings.valuee0;
            settings.valuef0 = newSettings.valuef0 == -25555 ? settings.valuef0 : newSettings.valuef0;
            settings.ctrlPanelFw2 = newSettings.ctrlPanelFw2 == -25555 ? settings.ctrlPanelFw2 : newSettings.ctrlPanelFw2;
            settings.ctrlPanelFw1 = newSettings.ctrlPanelFw1 == -25555 ? settings.ctrlPanelFw1 : newSettings.ctrlPanelFw1;
            settings.latestFirmware = newSettings.latestFirmware == -25555 ? settings.latestFirmware : newSettings.latestFirmware;
            settings.mainModuleFw = newSettings.mainModuleFw == -25555 ? settings.mainModuleFw : newSettings.mainModuleFw;
            settings.valueR = newSettings.valueR == -25555 ? settings.valueR : newSettings.valueR;
            settings.valueY1 = newSettings.valueY1 == -25555 ? settings.valueY1 : newSettings.valueY1;
            settings.heatExchangerType = newSettings.heatExchangerType == -25555 ? settings.heatExchangerType : newSettings.heatExchangerType;
            settings.valuey0 = newSettings.valuey0 == -25555 ? settings.valuey0 : newSettings.valuey0;
            settings.valuez0 = newSettings.valuez0 == -25555 ? settings.valuez0 : newSettings.valuez0;
            settings.valuea0 = newSettings.valuea0 == -25555 ? settings.valuea0 : newSettings.valuea0;
            settings.valued0 = newSettings.valued0 == -25555 ? settings.valued0 : newSettings.valued0;
            settings.valuec0 = newSettings.valuec0 == -25555 ? settings.valuec0 : newSettings.valuec0;
            settings.valueZ1 = newSettings.valueZ1 == -25555 ? settings.valueZ1 : newSettings.valueZ1;
            settings.fullActualAlarms = newSettings.fullActualAlarms == -25555 ? settings.fullActualAlarms : newSettings.fullActualAlarms;
            settings.maxExtractPressure = newSettings.maxExtractPressure == -25555 ? settings.maxExtractPressure : newSettings.maxExtractPressure;
            settings.maxSupplyPressure = newSettings.maxSupplyPressure == -25555 ? settings.maxSupplyPressure : newSettings.maxSupplyPressure;
            settings.temperatureControl = newSettings.temperatureControl == -25555 ? settings.temperatureControl : newSettings.temperatureControl;
            settings.maximumExtractFlow = newSettings.maximumExtractFlow == -25555 ? settings.maximumExtractFlow : newSettings.maximumExtractFlow;
            settings.maximumSupplyFlow = newSettings.maximumSupplyFlow == -25555 ? settings.maximumSupplyFlow : newSettings.maximumSupplyFlow;
            settings.connectedPanels = newSettings.connectedPanels == -25555 ? settings.connectedPanels : newSettings.connectedPanels;
            settings.panel2Humidity = newSettings.panel2Humidity == -25555 ? settings.panel2Humidity : newSettings.panel2Humidity;
            settings.panel1Humidity = newSettings.panel1Humidity == -25555 ? settings.panel1Humidity : newSettings.panel1Humidity;
            settings.valuea2 = newSettings.valuea2 == -25555 ? settings.valuea2 : newSettings.valuea2;
            settings.valueL0 = newSettings.valueL0 == -25555 ? settings.valueL0 : newSettings.valueL0;
            settings.valueM0 = newSettings.valueM0 == -25555 ? settings.valueM0 : newSettings.valueM0;
            settings.valueN0 = newSettings.valueN0 == -25555 ? settings.valueN0 : newSettings.valueN0;
            settings.currentExtractFlow = newSettings.currentExtractFlow == -25555 ? settings.currentExtractFlow : newSettings.currentExtractFlow;
            settings.valueb2 = newSettings.valueb2 == -25555 ? settings.valueb2 : newSettings.valueb2;
            settings.valuec2 = newSettings.valuec2 == -25555 ? settings.valuec2 : newSettings.valuec2;
            settings.valued2 = newSettings.valued2 == -25555 ? settings.valued2 : newSettings.valued2;
            settings.valuee2 = newSettings.valuee2 == -25555 ? settings.valuee2 : newSettings.valuee2;
            settings.timeSinceEpoch = newSettings.timeSinceEpoch == 0 ? settings.timeSinceEpoch : newSettings.timeSinceEpoch;
            settings.airQualitySensorTypeB9 = newSettings.airQualitySensorTypeB9 == -25555 ? settings.airQualitySensorTypeB9 : newSettings.airQualitySensorTypeB9;
            settings.airQualitySensorTypeB8 = newSettings.airQualitySensorTypeB8 == -25555 ? settings.airQualitySensorTypeB8 : newSettings.airQualitySensorTypeB8;
            settings.humidityControl = newSettings.humidityControl == -25555 ? settings.humidityControl : newSettings.humidityControl;
            settings.statusIconMask = newSettings.statusIconMask == -25555 ? settings.statusIconMask : newSettings.statusIconMask;
            settings.heaterConsumption = newSettings.heaterConsumption == -25555 ? settings.heaterConsumption : newSettings.heaterConsumption;
            settings.ahuConsumption = newSettings.ahuConsumption == -25555 ? settings.ahuConsumption : newSettings.ahuConsumption;
            settings.ahuConsumptionBar = newSettings.ahuConsumptionBar == -25555 ? settings.ahuConsumptionBar : newSettings.ahuConsumptionBar;
            settings.heatExchangerEfficiency = newSettings.heatExchangerEfficiency == -25555 ? settings.heatExchangerEfficiency : newSettings.heatExchangerEfficiency;
            settings.energySaving = newSettings.energySaving == -25555 ? settings.energySaving : newSettings.energySaving;
            settings.energyRecovery = newSettings.energyRecovery == -25555 ? settings.energyRecovery : newSettings.energyRecovery;
            settings.extractTemperature = newSettings.extractTemperature == -25555 ? settings.extractTemperature : newSettings.extractTemperature;
            settings.outdoorTemp = newSettings.outdoorTemp == -25555 ? settings.outdoorTemp : newSettings.outdoorTemp;
            settings.ahuState = newSettings.ahuState == -25555 ? settings.ahuState : newSettings.ahuState;
            settings.supplyTemperature = newSettings.supplyTemperature == -25555 ? settings.supplyTemperature : newSettings.supplyTemperature;
            settings.currentMode = newSettings.currentMode == -25555 ? settings.currentMode : newSettings.currentMode;
            settings.automode = newSettings.automode == -25555 ? settings.automode : newSettings.automode;
            settings.ecoMode = newSettings.ecoMode == -25555 ? settings.ecoMode : newSettings.ecoMode;
            settings.autoModeControl = newSettings.autoModeControl == -25555 ? settings.autoModeControl : newSettings.autoModeControl;
            settings.nextMode = newSettings.nextMode == -25555 ? settings.nextMode : newSettings.nextMode;
            settings.nextModeStartTime = newSettings.nextModeStartTime == -25555 ? settings.nextModeStartTime : newSettings.nextModeStartTime;
            settings.currentFanIntensity = newSettings.currentFanIntensity == -25555 ? settings.currentFanIntensity : newSettings.currentFanIntensity;
            settings.flowControl = newSettings.flowControl == -25555 ? settings.flowControl : newSettings.flowControl;
            settings.flowUnitsMask = newSettings.flowUnitsMask == -25555 ? settings.flowUnitsMask : newSettings.flowUnitsMask;
            settings.supplyPressure = newSettings.supplyPressure == -25555 ? settings.supplyPressure : newSettings.supplyPressure;
            settings.extractPressure = newSettings.extractPressure == -25555 ? settings.extractPressure : newSettings.extractPressure;
            settings.filterSimPurity = newSettings.filterSimPurity == -25555 ? settings.filterSimPurity : newSettings.filterSimPurity;
            settings.currentSupplyFlow = newSettings.currentSupplyFlow == -25555 ? settings.currentSupplyFlow : newSettings.currentSupplyFlow;
            settings.valueV0 = newSettings.valueV0 == -25555 ? settings.valueV0 : newSettings.valueV0;
            settings.deviceName = newSettings.deviceName.matches("Unknown") ? settings.deviceName : newSettings.deviceName;
            settings.serialNumber = newSettings.serialNumber.matches("Unknown") ? settings.serialNumber : newSettings.serialNumber;
            settings.location = newSettings.location.matches("Unknown") ? settings.location : newSettings.location;
            settings.firmwareVersion = newSettings.firmwareVersion.matches("Unknown") ? settings.firmwareVersion : newSettings.firmwareVersion;
            settings.valuef2 = newSettings.valuef2 == -25555 ? settings.valuef2 : newSettings.valuef2;
            settings.valueh2 = newSettings.valueh2 == -25555 ? settings.valueh2 : newSettings.valueh2;
            settings.valueg2 = newSettings.valueg2 == -25555 ? settings.valueg2 : newSettings.valueg2;
        }
    }

    public void setState(int newState) {
        this.state = newState;
    }

    // index -1 appends (starting over once 4 records are held); otherwise replaces the record at that index
    public void putRecord(int schedule, int[] properties) {
        if (records == null)
            records = new ArrayList<>();
        if (schedule == -1) {
            if (records.size() == 4) {
                records.clear();
            }
            records.add(properties);
        } else if (records.size() > schedule) {
            records.remove(schedule);
            records.add(schedule, properties);
        }
    }
}
