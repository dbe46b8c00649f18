/*
 * Holds one shared store of unit state for the UI: a settings object, two alarm lists, four
 * schedule lists, day masks and an active schedule number. getInstance creates the single instance
 * on first use. mergeSettings folds incoming AhuData into the stored settings and keeps each
 * stored value whenever the incoming one carries the not-received marker, so partial updates can
 * arrive without wiping fields they did not carry. getSettings and mergeSettings share the
 * settings field, and whichever runs first decides whether the first update is adopted as-is or
 * merged into a fresh default object. putDayMasks keeps the day masks in a list that, through that
 * method, never holds more than four groups.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field is public and nothing here copies or guards it, so any code holding the instance can
 * read or replace it directly; the getters below return the same references.
 */
public class SettingsManager {

    /**
     * Starts null. The first call of getSettings installs an empty AhuData here, while a first
     * mergeSettings adopts the incoming object itself; after either, every merge writes into this
     * one object.
     */
    public AhuData settings = null;
    /**
     * Each element is one group's int array, held by reference; putDayMasks creates the list on
     * its first call, so it is null until then.
     */
    public ArrayList<int[]> dayMasks;

    /**
     * No method here assigns these two lists, so they stay null until set directly; the getters
     * hand back the same list references, not copies.
     */
    public List<TextTriple> activeAlarms;
    public List<TextTriple> alarmHistory;

    /**
     * getInstance creates this lazily, but being public and non-final it can also be replaced
     * directly, and getInstance then returns the replacement.
     */
    public static SettingsManager instance;
    /**
     * Starts at the same -25555 marker that mergeSettings treats as not received, so a reader can
     * tell no schedule has been set yet.
     */
    public int activeSchedule = -25555;
    /**
     * Four counters, all 0 at construction; the array reference is final but its entries are not,
     * and no method in this class writes them.
     */
    public final int[] programCounts = new int[4];
    /**
     * No method here assigns these four schedule lists, so they stay null until set directly.
     */
    public List<ScheduleDay> workweekSchedule;
    public List<ScheduleDay> homeSchedule;
    public List<ScheduleDay> officeSchedule;
    public List<ScheduleDay> customSchedule;

    /**
     * Synchronized on the class, so two threads calling at once cannot both see null and build two
     * instances; the first call creates it and every later call returns that object.
     */
    public synchronized static SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    /**
     * Returns the stored list itself, so callers see changes made in place and can make them; the
     * result is null if the list was never set.
     */
    public List<TextTriple> getActiveAlarms() {
        return activeAlarms;
    }

    public List<TextTriple> getAlarmHistory() {
        return alarmHistory;
    }

    /**
     * Never returns null here. Creating an empty AhuData on first use also means that a later
     * mergeSettings merges field by field into this object instead of adopting the incoming one.
     */
    public AhuData getSettings() {
        if (settings == null)
            settings = new AhuData();
        return settings;
    }

    // -25555 (0 for the timestamp, "Unknown" for texts) marks a value that was not received; the stored value is kept then
    public void mergeSettings(final AhuData newSettings) {
        // On the first merge the incoming object is kept by reference as-is, along with any
        // -25555, 0 or Unknown markers it carries, so readers of settings must still expect those
        // markers; later merges then overwrite that same object.
        if (settings == null)
            settings = newSettings;
        else {
            // Each line keeps the stored value when the incoming one equals the marker and takes
            // the incoming value otherwise. Example: with a stored ahuConsumptionPerDay of 12, an
            // incoming -25555 leaves 12 and an incoming 15 gives 15. A real reading of exactly
            // -25555 can therefore never replace a stored value.
            settings.ahuConsumptionPerDay = newSettings.ahuConsumptionPerDay == -25555 ? settings.ahuConsumptionPerDay : newSettings.ahuConsumptionPerDay;
            settings.heaterConsumption = newSettings.heaterConsumption == -25555 ? settings.heaterConsumption : newSettings.heaterConsumption;
            settings.ahuConsumption = newSettings.ahuConsumption == -25555 ? settings.ahuConsumption : newSettings.ahuConsumption;
            settings.ahuConsumptionBar = newSettings.ahuConsumptionBar == -25555 ? settings.ahuConsumptionBar : newSettings.ahuConsumptionBar;
            // The daily, monthly and total counters merge independently, so after an update that
            // carries only the daily value, the monthly and total figures still come from the last
            // update that carried them.
            settings.ahuConsumptionPerMonth = newSettings.ahuConsumptionPerMonth == -25555 ? settings.ahuConsumptionPerMonth : newSettings.ahuConsumptionPerMonth;
            settings.ahuConsumptionTotal = newSettings.ahuConsumptionTotal == -25555 ? settings.ahuConsumptionTotal : newSettings.ahuConsumptionTotal;
            settings.airDampers = newSettings.airDampers == -25555 ? settings.airDampers : newSettings.airDampers;
            settings.airHeaterConsumptionPerDay = newSettings.airHeaterConsumptionPerDay == -25555 ? settings.airHeaterConsumptionPerDay : newSettings.airHeaterConsumptionPerDay;
            settings.airHeaterConsumptionPerMonth = newSettings.airHeaterConsumptionPerMonth == -25555 ? settings.airHeaterConsumptionPerMonth : newSettings.airHeaterConsumptionPerMonth;
            settings.airHeaterConsumptionTotal = newSettings.airHeaterConsumptionTotal == -25555 ? settings.airHeaterConsumptionTotal : newSettings.airHeaterConsumptionTotal;
            // Each air quality field is judged on its own, so an update that carries only
            // airQualitySetpoint changes that one field and leaves the check period, heating and
            // intensity limits as stored.
            settings.airQualityCheckPeriod = newSettings.airQualityCheckPeriod == -25555 ? settings.airQualityCheckPeriod : newSettings.airQualityCheckPeriod;
            settings.airQualityHeating = newSettings.airQualityHeating == -25555 ? settings.airQualityHeating : newSettings.airQualityHeating;
            settings.airQualityHumidityB8 = newSettings.airQualityHumidityB8 == -25555 ? settings.airQualityHumidityB8 : newSettings.airQualityHumidityB8;
            settings.airQualityHumidityB9 = newSettings.airQualityHumidityB9 == -25555 ? settings.airQualityHumidityB9 : newSettings.airQualityHumidityB9;
            settings.airQualityMaxIntensity = newSettings.airQualityMaxIntensity == -25555 ? settings.airQualityMaxIntensity : newSettings.airQualityMaxIntensity;
            settings.ahuConsumptionPerDay = newSettings.ahuConsumptionPerDay == -25555 ? settings.ahuConsumptionPerDay : newSettings.ahuConsumptionPerDay;
            settings.airQualityMinIntensity = newSettings.airQualityMinIntensity == -25555 ? settings.airQualityMinIntensity : newSettings.airQualityMinIntensity;
            settings.airQualitySetpoint = newSettings.airQualitySetpoint == -25555 ? settings.airQualitySetpoint : newSettings.airQualitySetpoint;
            settings.allowDehumidifyWithCooling = newSettings.allowDehumidifyWithCooling == -25555 ? settings.allowDehumidifyWithCooling : newSettings.allowDehumidifyWithCooling;
            // The away, boost, fireplace, intensive, kitchen, normal and override groups below
            // follow the same per-field rule. For example, an update that sends awaySetpoint 18
            // with every other away field at -25555 changes only awaySetpoint, to 18.
            settings.awayExtractFlow = newSettings.awayExtractFlow == -25555 ? settings.awayExtractFlow : newSettings.awayExtractFlow;
            settings.awayHeating = newSettings.awayHeating == -25555 ? settings.awayHeating : newSettings.awayHeating;
            settings.awayHumidity = newSettings.awayHumidity == -25555 ? settings.awayHumidity : newSettings.awayHumidity;
            settings.awaySetpoint = newSettings.awaySetpoint == -25555 ? settings.awaySetpoint : newSettings.awaySetpoint;
            settings.awaySupplyFlow = newSettings.awaySupplyFlow == -25555 ? settings.awaySupplyFlow : newSettings.awaySupplyFlow;
            settings.boostExtractFlow = newSettings.boostExtractFlow == -25555 ? settings.boostExtractFlow : newSettings.boostExtractFlow;
            settings.boostHeating = newSettings.boostHeating == -25555 ? settings.boostHeating : newSettings.boostHeating;
            settings.boostHumidity = newSettings.boostHumidity == -25555 ? settings.boostHumidity : newSettings.boostHumidity;
            settings.boostSetpoint = newSettings.boostSetpoint == -25555 ? settings.boostSetpoint : newSettings.boostSetpoint;
            settings.boostSupplyFlow = newSettings.boostSupplyFlow == -25555 ? settings.boostSupplyFlow : newSettings.boostSupplyFlow;
            settings.constantHeatRecovery = newSettings.constantHeatRecovery == -25555 ? settings.constantHeatRecovery : newSettings.constantHeatRecovery;
            settings.controlSequenceCoilType = newSettings.controlSequenceCoilType == -25555 ? settings.controlSequenceCoilType : newSettings.controlSequenceCoilType;
            settings.controlSequenceStage1 = newSettings.controlSequenceStage1 == -25555 ? settings.controlSequenceStage1 : newSettings.controlSequenceStage1;
            settings.controlSequenceStage2 = newSettings.controlSequenceStage2 == -25555 ? settings.controlSequenceStage2 : newSettings.controlSequenceStage2;
            settings.controlSequenceStage3 = newSettings.controlSequenceStage3 == -25555 ? settings.controlSequenceStage3 : newSettings.controlSequenceStage3;
            settings.coolingEnable = newSettings.coolingEnable == -25555 ? settings.coolingEnable : newSettings.coolingEnable;
            settings.currentExtractFanIntensity = newSettings.currentExtractFanIntensity == -25555 ? settings.currentExtractFanIntensity : newSettings.currentExtractFanIntensity;
            settings.currentSupplyFanIntensity = newSettings.currentSupplyFanIntensity == -25555 ? settings.currentSupplyFanIntensity : newSettings.currentSupplyFanIntensity;
            settings.defrostProtection = newSettings.defrostProtection == -25555 ? settings.defrostProtection : newSettings.defrostProtection;
            settings.dxUnitLevel = newSettings.dxUnitLevel == -25555 ? settings.dxUnitLevel : newSettings.dxUnitLevel;
            settings.electricHeater = newSettings.electricHeater == -25555 ? settings.electricHeater : newSettings.electricHeater;
            settings.extractFlowCorrection = newSettings.extractFlowCorrection == -25555 ? settings.extractFlowCorrection : newSettings.extractFlowCorrection;
            // The == test promotes -25555 to the field's type, so a floating-point field holding
            // -25555.0 also counts as not received.
            settings.filterHeight = newSettings.filterHeight == -25555 ? settings.filterHeight : newSettings.filterHeight;
            settings.panel1Airquality = newSettings.panel1Airquality == -25555 ? settings.panel1Airquality : newSettings.panel1Airquality;
            settings.filterLength = newSettings.filterLength == -25555 ? settings.filterLength : newSettings.filterLength;
            settings.fireplaceExtractFlow = newSettings.fireplaceExtractFlow == -25555 ? settings.fireplaceExtractFlow : newSettings.fireplaceExtractFlow;
            settings.fireplaceHeating = newSettings.fireplaceHeating == -25555 ? settings.fireplaceHeating : newSettings.fireplaceHeating;
            settings.fireplaceSetpoint = newSettings.fireplaceSetpoint == -25555 ? settings.fireplaceSetpoint : newSettings.fireplaceSetpoint;
            settings.fireplaceSupplyFlow = newSettings.fireplaceSupplyFlow == -25555 ? settings.fireplaceSupplyFlow : newSettings.fireplaceSupplyFlow;
            settings.freeHeatingCooling = newSettings.freeHeatingCooling == -25555 ? settings.freeHeatingCooling : newSettings.freeHeatingCooling;
            settings.heatExchanger = newSettings.heatExchanger == -25555 ? settings.heatExchanger : newSettings.heatExchanger;
            settings.heatExchangerRecovery = newSettings.heatExchangerRecovery == -25555 ? settings.heatExchangerRecovery : newSettings.heatExchangerRecovery;
            settings.heaterPower = newSettings.heaterPower == -25555 ? settings.heaterPower : newSettings.heaterPower;
            settings.heatingEnable = newSettings.heatingEnable == -25555 ? settings.heatingEnable : newSettings.heatingEnable;
            settings.airQualitySensorTypeB8 = newSettings.airQualitySensorTypeB8 == -25555 ? settings.airQualitySensorTypeB8 : newSettings.airQualitySensorTypeB8;
            settings.allowDehumidifyWithCooling = newSettings.allowDehumidifyWithCooling == -25555 ? settings.allowDehumidifyWithCooling : newSettings.allowDehumidifyWithCooling;
            // The holiday start and end dates merge independently, so an update carrying only one
            // of them pairs it with whatever the other held before.
            settings.holidayFromEpochDate = newSettings.holidayFromEpochDate == -25555 ? settings.holidayFromEpochDate : newSettings.holidayFromEpochDate;
            settings.holidayToEpochDate = newSettings.holidayToEpochDate == -25555 ? settings.holidayToEpochDate : newSettings.holidayToEpochDate;
            settings.holidayHeating = newSettings.holidayHeating == -25555 ? settings.holidayHeating : newSettings.holidayHeating;
            settings.holidaySetpoint = newSettings.holidaySetpoint == -25555 ? settings.holidaySetpoint : newSettings.holidaySetpoint;
            settings.holidaysMicroVentilation = newSettings.holidaysMicroVentilation == -25555 ? settings.holidaysMicroVentilation : newSettings.holidaysMicroVentilation;
            settings.humiditySetpoint = newSettings.humiditySetpoint == -25555 ? settings.humiditySetpoint : newSettings.humiditySetpoint;
            settings.icingProtectionHidden = newSettings.icingProtectionHidden == -25555 ? settings.icingProtectionHidden : newSettings.icingProtectionHidden;
            settings.impurityControl = newSettings.impurityControl == -25555 ? settings.impurityControl : newSettings.impurityControl;
            settings.indoorHumidity = newSettings.indoorHumidity == -25555 ? settings.indoorHumidity : newSettings.indoorHumidity;
            settings.intensiveExtractFlow = newSettings.intensiveExtractFlow == -25555 ? settings.intensiveExtractFlow : newSettings.intensiveExtractFlow;
            settings.intensiveHeating = newSettings.intensiveHeating == -25555 ? settings.intensiveHeating : newSettings.intensiveHeating;
            settings.intensiveHumidity = newSettings.intensiveHumidity == -25555 ? settings.intensiveHumidity : newSettings.intensiveHumidity;
            settings.intensiveSetpoint = newSettings.intensiveSetpoint == -25555 ? settings.intensiveSetpoint : newSettings.intensiveSetpoint;
            settings.intensiveSupplyFlow = newSettings.intensiveSupplyFlow == -25555 ? settings.intensiveSupplyFlow : newSettings.intensiveSupplyFlow;
            settings.kitchenExtractFlow = newSettings.kitchenExtractFlow == -25555 ? settings.kitchenExtractFlow : newSettings.kitchenExtractFlow;
            settings.kitchenHeating = newSettings.kitchenHeating == -25555 ? settings.kitchenHeating : newSettings.kitchenHeating;
            settings.kitchenSetpoint = newSettings.kitchenSetpoint == -25555 ? settings.kitchenSetpoint : newSettings.kitchenSetpoint;
            settings.kitchenSupplyFlow = newSettings.kitchenSupplyFlow == -25555 ? settings.kitchenSupplyFlow : newSettings.kitchenSupplyFlow;
            settings.maxSupplyTemp = newSettings.maxSupplyTemp == -25555 ? settings.maxSupplyTemp : newSettings.maxSupplyTemp;
            settings.minSupplyTemp = newSettings.minSupplyTemp == -25555 ? settings.minSupplyTemp : newSettings.minSupplyTemp;
            settings.normalExtractFlow = newSettings.normalExtractFlow == -25555 ? settings.normalExtractFlow : newSettings.normalExtractFlow;
            settings.normalHeating = newSettings.normalHeating == -25555 ? settings.normalHeating : newSettings.normalHeating;
            settings.normalHumidity = newSettings.normalHumidity == -25555 ? settings.normalHumidity : newSettings.normalHumidity;
            settings.normalSetpoint = newSettings.normalSetpoint == -25555 ? settings.normalSetpoint : newSettings.normalSetpoint;
            settings.normalSupplyFlow = newSettings.normalSupplyFlow == -25555 ? settings.normalSupplyFlow : newSettings.normalSupplyFlow;
            settings.outdoorHumidity = newSettings.outdoorHumidity == -25555 ? settings.outdoorHumidity : newSettings.outdoorHumidity;
            settings.outdoorHumiditySensor = newSettings.outdoorHumiditySensor == -25555 ? settings.outdoorHumiditySensor : newSettings.outdoorHumiditySensor;
            settings.overrideExtractFlow = newSettings.overrideExtractFlow == -25555 ? settings.overrideExtractFlow : newSettings.overrideExtractFlow;
            settings.overrideHeating = newSettings.overrideHeating == -25555 ? settings.overrideHeating : newSettings.overrideHeating;
            settings.overrideMode = newSettings.overrideMode == -25555 ? settings.overrideMode : newSettings.overrideMode;
            settings.overrideSetpoint = newSettings.overrideSetpoint == -25555 ? settings.overrideSetpoint : newSettings.overrideSetpoint;
            settings.overrideSupplyFlow = newSettings.overrideSupplyFlow == -25555 ? settings.overrideSupplyFlow : newSettings.overrideSupplyFlow;
            settings.powerConsumption = newSettings.powerConsumption == -25555 ? settings.powerConsumption : newSettings.powerConsumption;
            settings.recoveredEnergyPerDay = newSettings.recoveredEnergyPerDay == -25555 ? settings.recoveredEnergyPerDay : newSettings.recoveredEnergyPerDay;
            settings.recoveredEnergyPerMonth = newSettings.recoveredEnergyPerMonth == -25555 ? settings.recoveredEnergyPerMonth : newSettings.recoveredEnergyPerMonth;
            settings.recoveredEnergyTotal = newSettings.recoveredEnergyTotal == -25555 ? settings.recoveredEnergyTotal : newSettings.recoveredEnergyTotal;
            settings.roomHumidity = newSettings.roomHumidity == -25555 ? settings.roomHumidity : newSettings.roomHumidity;
            settings.roomModeSensor = newSettings.roomModeSensor == -25555 ? settings.roomModeSensor : newSettings.roomModeSensor;
            settings.spi = newSettings.spi == -25555 ? settings.spi : newSettings.spi;
            settings.spiPerDay = newSettings.spiPerDay == -25555 ? settings.spiPerDay : newSettings.spiPerDay;
            settings.supplyFlowCorrection = newSettings.supplyFlowCorrection == -25555 ? settings.supplyFlowCorrection : newSettings.supplyFlowCorrection;
            settings.temperatureSetpoint = newSettings.temperatureSetpoint == -25555 ? settings.temperatureSetpoint : newSettings.temperatureSetpoint;
            settings.waterCooler = newSettings.waterCooler == -25555 ? settings.waterCooler : newSettings.waterCooler;
            settings.waterHeater = newSettings.waterHeater == -25555 ? settings.waterHeater : newSettings.waterHeater;
            settings.waterTemperature = newSettings.waterTemperature == -25555 ? settings.waterTemperature : newSettings.waterTemperature;
            // Readings for panel 1 and panel 2 are merged per field, so an update with values from
            // only one panel never clears the other panel's stored values.
            settings.panel1Temperature = newSettings.panel1Temperature == -25555 ? settings.panel1Temperature : newSettings.panel1Temperature;
            settings.panel2Temperature = newSettings.panel2Temperature == -25555 ? settings.panel2Temperature : newSettings.panel2Temperature;
            settings.energyMeterState = newSettings.energyMeterState == -25555 ? settings.energyMeterState : newSettings.energyMeterState;
            settings.panel2Airquality = newSettings.panel2Airquality == -25555 ? settings.panel2Airquality : newSettings.panel2Airquality;
            settings.panel1Airquality = newSettings.panel1Airquality == -25555 ? settings.panel1Airquality : newSettings.panel1Airquality;
            settings.filterLength = newSettings.filterLength == -25555 ? settings.filterLength : newSettings.filterLength;
            settings.fireplaceExtractFlow = newSettings.fireplaceExtractFlow == -25555 ? settings.fireplaceExtractFlow : newSettings.fireplaceExtractFlow;
            settings.filterWidth = newSettings.filterWidth == -25555 ? settings.filterWidth : newSettings.filterWidth;
            settings.ahuConfig = newSettings.ahuConfig == -25555 ? settings.ahuConfig : newSettings.ahuConfig;
            settings.boostSupplyFlow = newSettings.boostSupplyFlow == -25555 ? settings.boostSupplyFlow : newSettings.boostSupplyFlow;
            settings.constantHeatRecovery = newSettings.constantHeatRecovery == -25555 ? settings.constantHeatRecovery : newSettings.constantHeatRecovery;
            settings.hasSensors = newSettings.hasSensors == -25555 ? settings.hasSensors : newSettings.hasSensors;
            settings.overrideTimer = newSettings.overrideTimer == -25555 ? settings.overrideTimer : newSettings.overrideTimer;
            // Text fields use a regular-expression match instead of ==. The pattern Unknown has no
            // special characters, so only the exact whole string Unknown keeps the stored text,
            // while unknown or Unknown with a trailing space replaces it. The incoming string must
            // not be null, because matches is called on it.
            settings.ctrlPanelFw2 = newSettings.ctrlPanelFw2.matches("Unknown") ? settings.ctrlPanelFw2 : newSettings.ctrlPanelFw2;
            settings.ctrlPanelFw1 = newSettings.ctrlPanelFw1.matches("Unknown") ? settings.ctrlPanelFw1 : newSettings.ctrlPanelFw1;
            // Although it sits among the firmware text fields, latestFirmware is tested against
            // the numeric marker, not against the Unknown text.
            settings.latestFirmware = newSettings.latestFirmware == -25555 ? settings.latestFirmware : newSettings.latestFirmware;
            settings.mainModuleFw = newSettings.mainModuleFw.matches("Unknown") ? settings.mainModuleFw : newSettings.mainModuleFw;
            settings.kitchenTimer = newSettings.kitchenTimer == -25555 ? settings.kitchenTimer : newSettings.kitchenTimer;
            settings.fireplaceTimer = newSettings.fireplaceTimer == -25555 ? settings.fireplaceTimer : newSettings.fireplaceTimer;
            settings.heatExchangerType = newSettings.heatExchangerType == -25555 ? settings.heatExchangerType : newSettings.heatExchangerType;
            settings.controlSequenceStage2 = newSettings.controlSequenceStage2 == -25555 ? settings.controlSequenceStage2 : newSettings.controlSequenceStage2;
            settings.controlSequenceStage3 = newSettings.controlSequenceStage3 == -25555 ? settings.controlSequenceStage3 : newSettings.controlSequenceStage3;
            settings.fullActualAlarms = newSettings.fullActualAlarms == -25555 ? settings.fullActualAlarms : newSettings.fullActualAlarms;
            // The pressure and flow limits follow the same marker rule; an incoming 0 is not the
            // marker, so it replaces the stored limit.
            settings.maxExtractPressure = newSettings.maxExtractPressure == -25555 ? settings.maxExtractPressure : newSettings.maxExtractPressure;
            settings.maxSupplyPressure = newSettings.maxSupplyPressure == -25555 ? settings.maxSupplyPressure : newSettings.maxSupplyPressure;
            settings.temperatureControl = newSettings.temperatureControl == -25555 ? settings.temperatureControl : newSettings.temperatureControl;
            settings.maximumExtractFlow = newSettings.maximumExtractFlow == -25555 ? settings.maximumExtractFlow : newSettings.maximumExtractFlow;
            settings.maximumSupplyFlow = newSettings.maximumSupplyFlow == -25555 ? settings.maximumSupplyFlow : newSettings.maximumSupplyFlow;
            settings.connectedPanels = newSettings.connectedPanels == -25555 ? settings.connectedPanels : newSettings.connectedPanels;
            settings.panel2Humidity = newSettings.panel2Humidity == -25555 ? settings.panel2Humidity : newSettings.panel2Humidity;
            settings.panel1Humidity = newSettings.panel1Humidity == -25555 ? settings.panel1Humidity : newSettings.panel1Humidity;
            settings.fireplaceSupplyFlow = newSettings.fireplaceSupplyFlow == -25555 ? settings.fireplaceSupplyFlow : newSettings.fireplaceSupplyFlow;
            settings.freeHeatingCooling = newSettings.freeHeatingCooling == -25555 ? settings.freeHeatingCooling : newSettings.freeHeatingCooling;
            settings.heatExchanger = newSettings.heatExchanger == -25555 ? settings.heatExchanger : newSettings.heatExchanger;
            settings.currentExtractFlow = newSettings.currentExtractFlow == -25555 ? settings.currentExtractFlow : newSettings.currentExtractFlow;
            // The timestamp uses 0 as its marker instead of -25555. An incoming 0 keeps the stored
            // time, so a stored time can never be set back to 0 here, and any negative value,
            // -25555 included, is taken as received.
            settings.timeSinceEpoch = newSettings.timeSinceEpoch == 0 ? settings.timeSinceEpoch : newSettings.timeSinceEpoch;
            settings.airQualitySensorTypeB9 = newSettings.airQualitySensorTypeB9 == -25555 ? settings.airQualitySensorTypeB9 : newSettings.airQualitySensorTypeB9;
            settings.airQualitySensorTypeB8 = newSettings.airQualitySensorTypeB8 == -25555 ? settings.airQualitySensorTypeB8 : newSettings.airQualitySensorTypeB8;
            settings.humidityControl = newSettings.humidityControl == -25555 ? settings.humidityControl : newSettings.humidityControl;
            // Mask fields such as statusIconMask and flowUnitsMask are replaced whole, not
            // combined bitwise, so an incoming 0 clears every bit that was set before.
            settings.statusIconMask = newSettings.statusIconMask == -25555 ? settings.statusIconMask : newSettings.statusIconMask;
            settings.heaterConsumption = newSettings.heaterConsumption == -25555 ? settings.heaterConsumption : newSettings.heaterConsumption;
            settings.ahuConsumption = newSettings.ahuConsumption == -25555 ? settings.ahuConsumption : newSettings.ahuConsumption;
            settings.ahuConsumptionBar = newSettings.ahuConsumptionBar == -25555 ? settings.ahuConsumptionBar : newSettings.ahuConsumptionBar;
            settings.heatExchangerEfficiency = newSettings.heatExchangerEfficiency == -25555 ? settings.heatExchangerEfficiency : newSettings.heatExchangerEfficiency;
            settings.energySaving = newSettings.energySaving == -25555 ? settings.energySaving : newSettings.energySaving;
            settings.energyRecovery = newSettings.energyRecovery == -25555 ? settings.energyRecovery : newSettings.energyRecovery;
            settings.extractTemperature = newSettings.extractTemperature == -25555 ? settings.extractTemperature : newSettings.extractTemperature;
            settings.outdoorTemp = newSettings.outdoorTemp == -25555 ? settings.outdoorTemp : newSettings.outdoorTemp;
            // Live readings and mode values are replaced whenever an update carries them. A
            // reading absent from one update keeps its last received value, so the stored readings
            // can come from different updates.
            settings.ahuState = newSettings.ahuState == -25555 ? settings.ahuState : newSettings.ahuState;
            settings.supplyTemperature = newSettings.supplyTemperature == -25555 ? settings.supplyTemperature : newSettings.supplyTemperature;
            settings.currentMode = newSettings.currentMode == -25555 ? settings.currentMode : newSettings.currentMode;
            settings.automode = newSettings.automode == -25555 ? settings.automode : newSettings.automode;
            settings.ecoMode = newSettings.ecoMode == -25555 ? settings.ecoMode : newSettings.ecoMode;
            settings.autoModeControl = newSettings.autoModeControl == -25555 ? settings.autoModeControl : newSettings.autoModeControl;
            // nextMode and nextModeStartTime merge separately, so an update carrying only one of
            // them can leave a mode and a start time that came from different updates.
            settings.nextMode = newSettings.nextMode == -25555 ? settings.nextMode : newSettings.nextMode;
            settings.nextModeStartTime = newSettings.nextModeStartTime == -25555 ? settings.nextModeStartTime : newSettings.nextModeStartTime;
            settings.currentFanIntensity = newSettings.currentFanIntensity == -25555 ? settings.currentFanIntensity : newSettings.currentFanIntensity;
            settings.flowControl = newSettings.flowControl == -25555 ? settings.flowControl : newSettings.flowControl;
            settings.flowUnitsMask = newSettings.flowUnitsMask == -25555 ? settings.flowUnitsMask : newSettings.flowUnitsMask;
            settings.supplyPressure = newSettings.supplyPressure == -25555 ? settings.supplyPressure : newSettings.supplyPressure;
            settings.extractPressure = newSettings.extractPressure == -25555 ? settings.extractPressure : newSettings.extractPressure;
            settings.filterSimPurity = newSettings.filterSimPurity == -25555 ? settings.filterSimPurity : newSettings.filterSimPurity;
            settings.currentSupplyFlow = newSettings.currentSupplyFlow == -25555 ? settings.currentSupplyFlow : newSettings.currentSupplyFlow;
            // The identity texts follow the Unknown rule above and come last, so if an earlier
            // line throws, for example on a null text, settings is left partly updated.
            settings.deviceName = newSettings.deviceName.matches("Unknown") ? settings.deviceName : newSettings.deviceName;
            settings.serialNumber = newSettings.serialNumber.matches("Unknown") ? settings.serialNumber : newSettings.serialNumber;
            settings.location = newSettings.location.matches("Unknown") ? settings.location : newSettings.location;
            settings.firmwareVersion = newSettings.firmwareVersion.matches("Unknown") ? settings.firmwareVersion : newSettings.firmwareVersion;
        }
    }

    /**
     * Accepts any int without a range check, including the -25555 marker that activeSchedule
     * starts with.
     */
    public void setActiveSchedule(int newState) {
        this.activeSchedule = newState;
    }

    // group -1 appends (starting over once 4 groups are held); otherwise replaces the masks of that group
    public void putDayMasks(int group, int[] masks) {
        if (dayMasks == null)
            dayMasks = new ArrayList<>();
        if (group == -1) {
            // Append path. Example: with groups 0 to 3 already held, a fifth append clears the
            // list, and the new masks become the only element, at index 0.
            if (dayMasks.size() == 4) {
                dayMasks.clear();
            }
            // The array is stored by reference, so later changes the caller makes to it show up in
            // dayMasks.
            dayMasks.add(masks);
        } else if (dayMasks.size() > group) {
            // Only an index that already exists is replaced, so a group at or beyond the current
            // size is silently dropped; a group below -1 passes the size test, and remove then
            // throws IndexOutOfBoundsException.
            dayMasks.remove(group);
            // Inserting at the same index that was just removed keeps every other group in its
            // position and leaves the list size unchanged.
            dayMasks.add(group, masks);
        }
    }
}
