/*
 * Holds one set of readings and settings as public mutable fields that other code assigns and
 * reads, plus getters that turn some of them into temperature text. A fresh instance marks every
 * value as not yet received: string fields start as "Unknown" and most int fields start at -25555.
 * The getters compare against that same number to tell a missing reading from a real one. No
 * method here changes a field, so values stay as they are until outside code assigns them.
 */
package app.ui;

public class AhuData {
    /**
     * Text fields start as "Unknown" rather than null, so a fresh instance holds that word in each
     * of them.
     */
    public String deviceName = "Unknown";
    public String firmwareVersion = "Unknown";
    public String serialNumber = "Unknown";
    public String location = "Unknown";
    /**
     * -25555 is the unset marker for int fields. Only an exact match counts as unset, so the
     * getters treat any other value as data, even a negative one.
     */
    public int currentMode = -25555;
    public int automode = -25555;
    public int ecoMode = -25555;
    public int autoModeControl = -25555;
    public int nextMode = -25555;
    public int nextModeStartTime = -25555;
    public int currentFanIntensity = -25555;
    public int flowControl = -25555;
    public int flowUnitsMask = -25555;
    public int supplyPressure = -25555;
    public int extractPressure = -25555;
    public int filterSimPurity = -25555;
    public int currentSupplyFlow = -25555;
    public int currentExtractFlow = -25555;
    public int supplyTemperature = -25555;
    public int extractTemperature = -25555;
    public int outdoorTemp = -25555;
    public int ahuState = -25555;
    public int energyRecovery = -25555;
    public int energySaving = -25555;
    public int heatExchangerEfficiency = -25555;
    public int ahuConsumption = -25555;
    public int ahuConsumptionBar = -25555;
    public int heaterConsumption = -25555;
    public int statusIconMask = -25555;
    public int humidityControl = -25555;
    public int airQualitySensorTypeB8 = -25555;
    public int airQualitySensorTypeB9 = -25555;
    /**
     * Starts at zero rather than the marker, because the literal 000000000L is octal zero. A fresh
     * instance therefore can't be told apart from a reading of exactly zero.
     */
    public long timeSinceEpoch = 000000000L;
    public int panel1Humidity = -25555;
    public int panel2Humidity = -25555;
    public int connectedPanels = -25555;
    public int maximumSupplyFlow = -25555;
    public int maximumExtractFlow = -25555;
    public int temperatureControl = -25555;
    public int maxSupplyPressure = -25555;
    public int maxExtractPressure = -25555;
    public int fullActualAlarms = -25555;
    public int heatExchangerType = -25555;
    public int value1 = -25555;
    public String mainModuleFw = "Unknown";
    public int latestFirmware = -25555;
    public String ctrlPanelFw1 = "Unknown";
    public String ctrlPanelFw2 = "Unknown";
    public int ahuConfig = -25555;
    public int filterWidth = -25555;
    public int ahuConsumptionPerDay = -25555;
    public int ahuConsumptionPerMonth = -25555;
    public int ahuConsumptionTotal = -25555;
    public int airDampers = -25555;
    public int airHeaterConsumptionPerDay = -25555;
    public int airHeaterConsumptionPerMonth = -25555;
    public int airHeaterConsumptionTotal = -25555;
    public int airQualityCheckPeriod = -25555;
    public int airQualityHeating = -25555;
    public int airQualityHumidityB8 = -25555;
    public int airQualityHumidityB9 = -25555;
    public int airQualityMaxIntensity = -25555;
    public int airQualityMinIntensity = -25555;
    public int airQualitySetpoint = -25555;
    public int allowDehumidifyWithCooling = -25555;
    public int awayExtractFlow = -25555;
    public int awayHeating = -25555;
    public int awayHumidity = -25555;
    public int awaySetpoint = -25555;
    public int awaySupplyFlow = -25555;
    public int boostExtractFlow = -25555;
    public int boostHeating = -25555;
    public int boostHumidity = -25555;
    public int boostSetpoint = -25555;
    public int boostSupplyFlow = -25555;
    public int constantHeatRecovery = -25555;
    public int controlSequenceCoilType = -25555;
    public int controlSequenceStage1 = -25555;
    public int controlSequenceStage2 = -25555;
    public int controlSequenceStage3 = -25555;
    public int coolingEnable = -25555;
    public int currentExtractFanIntensity = -25555;
    public int currentSupplyFanIntensity = -25555;
    public int defrostProtection = -25555;
    public int dxUnitLevel = -25555;
    public int electricHeater = -25555;
    public int extractFlowCorrection = -25555;
    public int filterHeight = -25555;
    public int filterLength = -25555;
    public int fireplaceExtractFlow = -25555;
    public int fireplaceHeating = -25555;
    public int fireplaceSetpoint = -25555;
    public int fireplaceSupplyFlow = -25555;
    public int freeHeatingCooling = -25555;
    public int heatExchanger = -25555;
    public int heatExchangerRecovery = -25555;
    public int heaterPower = -25555;
    public int heatingEnable = -25555;
    public int holidayFromEpochDate = -25555;
    public int holidayToEpochDate = -25555;
    public int holidayHeating = -25555;
    public int holidaySetpoint = -25555;
    public int holidaysMicroVentilation = -25555;
    public int humiditySetpoint = -25555;
    /**
     * Starts at 0 rather than -25555, so a check against the marker sees this field as already
     * holding a value on a fresh instance.
     */
    public int icingProtectionHidden = 0;
    public int impurityControl = -25555;
    public int indoorHumidity = -25555;
    public int intensiveExtractFlow = -25555;
    public int intensiveHeating = -25555;
    public int intensiveHumidity = -25555;
    public int intensiveSetpoint = -25555;
    public int intensiveSupplyFlow = -25555;
    public int kitchenExtractFlow = -25555;
    public int kitchenHeating = -25555;
    public int kitchenSetpoint = -25555;
    public int kitchenSupplyFlow = -25555;
    public int maxSupplyTemp = -25555;
    public int minSupplyTemp = -25555;
    public int normalExtractFlow = -25555;
    public int normalHeating = -25555;
    public int normalHumidity = -25555;
    public int normalSetpoint = -25555;
    public int normalSupplyFlow = -25555;
    public int outdoorHumidity = -25555;
    public int outdoorHumiditySensor = -25555;
    public int overrideExtractFlow = -25555;
    public int overrideHeating = -25555;
    public int overrideMode = -25555;
    public int overrideSetpoint = -25555;
    public int overrideSupplyFlow = -25555;
    public int powerConsumption = -25555;
    public int recoveredEnergyPerDay = -25555;
    public int recoveredEnergyPerMonth = -25555;
    public int recoveredEnergyTotal = -25555;
    /**
     * ParameterLoadListener sets only this field on a fresh instance before passing it to
     * mergeSettings, so every other field in that object is still at its default.
     */
    public int roomHumidity = -25555;
    public int roomModeSensor = -25555;
    public int spi = -25555;
    public int spiPerDay = -25555;
    public int supplyFlowCorrection = -25555;
    public int temperatureSetpoint = -25555;
    public int waterCooler = -25555;
    public int waterHeater = -25555;
    public int waterTemperature = -25555;
    public int panel1Temperature = -25555;
    public int panel2Temperature = -25555;
    public int energyMeterState = -25555;
    public int hasSensors = -25555;
    public int overrideTimer = -25555;
    public int kitchenTimer = -25555;
    public int fireplaceTimer = -25555;

    /**
     * getRoomTempText reads panel2Airquality and formats it with the same tenths rule as the
     * temperature getters. Nothing in this class reads panel1Airquality.
     */
    public int panel1Airquality = -25555;
    public int panel2Airquality = -25555;

    /**
     * The numbered fields carry no meaning in this class beyond their defaults. value19 and
     * value39 are the only ones read here, by getExhaustTempText and getHeaterTempText.
     */
    public int value2 = -25555;
    public int value3 = -25555;
    public int value4 = -25555;
    public int value5 = -25555;
    public int value6 = -25555;
    public int value7 = -25555;
    public int value8 = -25555;
    public int value9 = -25555;
    public int value10 = -25555;
    public int value11 = -25555;
    public int value12 = -25555;
    public int value13 = -25555;
    public int value14 = -25555;
    public int value15 = -25555;
    public int value16 = -25555;
    public int value17 = -25555;
    /**
     * Like icingProtectionHidden, this starts at 0 rather than at the -25555 marker.
     */
    public int value18 = 0;
    public int value19 = -25555;
    public int value20 = -25555;
    public int value21 = -25555;
    public int value22 = -25555;
    public int value23 = -25555;
    public int value24 = -25555;
    public int value25 = -25555;
    public int value26 = -25555;
    public int value27 = -25555;
    public int value28 = -25555;
    public int value29 = -25555;
    public int value30 = -25555;
    public int value31 = -25555;
    public int value32 = -25555;
    public int value33 = -25555;
    public int value34 = -25555;
    public int value35 = -25555;
    public int value36 = -25555;
    public int value37 = -25555;
    public int value38 = -25555;
    public int value39 = -25555;
    public int value40 = -25555;
    public int value41 = -25555;
    public int value42 = -25555;
    public int value43 = -25555;
    public int value44 = -25555;
    public int value45 = -25555;
    public int value46 = -25555;
    public int value47 = -25555;
    public int value48 = -25555;
    public int value49 = -25555;
    public int value50 = -25555;
    public int value51 = -25555;
    public int value52 = -25555;
    public int value53 = -25555;
    public int value54 = -25555;
    public int value55 = -25555;
    public int value56 = -25555;
    public int value57 = -25555;
    public int value58 = -25555;
    public int value59 = -25555;
    public int value60 = -25555;
    public int value61 = -25555;
    public int value62 = -25555;
    public int value63 = -25555;
    public int value64 = -25555;
    public int value65 = -25555;
    public int value66 = -25555;
    public int value67 = -25555;
    public int value68 = -25555;
    public int value69 = -25555;
    public int value70 = -25555;
    public int value71 = -25555;
    public int value72 = -25555;
    public int value73 = -25555;
    public int value74 = -25555;
    public int value75 = -25555;
    public int value76 = -25555;
    public int value77 = -25555;
    public int value78 = -25555;
    public int value79 = -25555;
    public int value80 = -25555;
    public int value81 = -25555;
    public int value82 = -25555;
    public int value83 = -25555;
    public int value84 = -25555;
    public int value85 = -25555;
    public int value86 = -25555;
    public int value87 = -25555;
    public int value88 = -25555;
    public int value89 = -25555;
    public int value90 = -25555;
    public int value91 = -25555;
    public int value92 = -2555;
    public int value93 = -2555;
    public int value94 = -25555;
    public int value95 = -25555;
    public int value96 = -25555;
    public int value97 = -25555;
    public int value98 = -25555;
    public int value99 = -25555;
    public int value100 = -25555;
    public int value101 = -25555;
    public int value102 = -25555;
    public int value103 = -25555;
    public int value104 = -25555;
    public int value105 = -25555;
    public int value106 = -25555;
    public int value107 = -25555;
    public int value108 = -25555;
    public int value109 = -25555;
    public int value110 = -25555;
    public int value111 = -25555;
    public int value112 = -25555;
    public int value113 = -25555;


    /**
     * Builds the supply temperature text. Example: if the raw value is 215 and toSignedShort
     * leaves it unchanged, 215 / 10.0 gives 21.5. That prints as "21.5", or as "21,5" where the
     * default locale uses a comma, since String.format follows the default locale.
     */
    public String getSupplyTempText() {
        // The bound is tested on the raw value before any conversion. A value of 500 or more gives
        // the placeholder, so the largest value that can be shown comes from a raw 499. Negative
        // values other than the marker pass this test and are converted.
        if (this.supplyTemperature < 500 && this.supplyTemperature != -25555) {
            // Dividing as a float keeps the tenth. Integer division by 10 would turn 215 into 21.
            return String.format("%.1f", Float.valueOf((float) CloudUtility.toSignedShort(this.supplyTemperature) / 10.0F));
        }
        // The placeholder always uses a comma, whatever separator the locale gives real values.
        return "--,-";
    }

    /**
     * Same marker test, bound and tenths scaling as getSupplyTempText, applied to
     * extractTemperature.
     */
    public String getExtractTempText() {
        if (this.extractTemperature < 500 && this.extractTemperature != -25555) {
            return String.format("%.1f", Float.valueOf((float) CloudUtility.toSignedShort(this.extractTemperature) / 10.0F));
        }
        return "--,-";
    }

    /**
     * Same rule as getSupplyTempText, applied to outdoorTemp.
     */
    public String getOutdoorTempText() {
        if (this.outdoorTemp < 500 && this.outdoorTemp != -25555) {
            return String.format("%.1f", Float.valueOf((float) CloudUtility.toSignedShort(this.outdoorTemp) / 10.0F));
        }
        return "--,-";
    }

    /**
     * Same rule as getSupplyTempText, applied to value39.
     */
    public String getHeaterTempText() {
        if (this.value39 < 500 && this.value39 != -25555) {
            return String.format("%.1f", Float.valueOf((float) CloudUtility.toSignedShort(this.value39) / 10.0F));
        }
        return "--,-";
    }

    /**
     * Same rule as getSupplyTempText, applied to value19.
     */
    public String getExhaustTempText() {
        if (this.value19 < 500 && this.value19 != -25555) {
            return String.format("%.1f", Float.valueOf((float) CloudUtility.toSignedShort(this.value19) / 10.0F));
        }
        return "--,-";
    }

    /**
     * Same rule as getSupplyTempText, applied to panel2Airquality.
     */
    public String getRoomTempText() {
        if (this.panel2Airquality < 500 && this.panel2Airquality != -25555) {
            return String.format("%.1f", Float.valueOf((float) CloudUtility.toSignedShort(this.panel2Airquality) / 10.0F));
        }
        return "--,-";
    }

    /**
     * Same rule as getSupplyTempText, applied to waterTemperature.
     */
    public String getWaterTempText() {
        if (this.waterTemperature < 500 && this.waterTemperature != -25555) {
            return String.format("%.1f", Float.valueOf((float) CloudUtility.toSignedShort(this.waterTemperature) / 10.0F));
        }
        return "--,-";
    }

    /**
     * Same rule as getSupplyTempText, applied to panel1Temperature.
     */
    public String getPanel1TempText() {
        if (this.panel1Temperature < 500 && this.panel1Temperature != -25555) {
            return String.format("%.1f", Float.valueOf((float) CloudUtility.toSignedShort(this.panel1Temperature) / 10.0F));
        }
        return "--,-";
    }

    /**
     * Same rule as getSupplyTempText, applied to panel2Temperature; a raw value of -12 that the
     * conversion keeps gives "-1.2".
     */
    public String getPanel2TempText() {
        if (this.panel2Temperature < 500 && this.panel2Temperature != -25555) {
            return String.format("%.1f", Float.valueOf((float) CloudUtility.toSignedShort(this.panel2Temperature) / 10.0F));
        }
        return "--,-";
    }
}
