/*
 * Groups three constant tables of register names as interface fields, which Java makes public,
 * static and final, so code reads them through RegisterNames without an instance. The two flat
 * arrays overlap heavily: both carry the same run of twenty-nine status names from currentmode to
 * timetsinceepoch, and each adds its own extra names around it. The nested table holds one row per
 * operating mode, and its rows differ in length and layout, so callers have to index each mode's
 * row on its own terms rather than assume fixed columns.
 */
package app.ui;

/**
 * In modeRegisterNames the away, normal, intensive and boost rows share one five-name layout of
 * supply flow, extract flow, setpoint, humidity and heating. Kitchen and fireplace have four names
 * with no humidity, which puts heating at index 3. Override has overridemode where the others hold
 * humidity. Holiday has no flow names at all. The heating name is the last entry of every row.
 */
public interface RegisterNames {

    // Registers requested right after the splash screen session is established
    String[] registerNamesFull = {
            "currentmode",
            "automode",
            "ecomode",
            "automodecontrol",
            "nextmode",
            "nextmodestarttime",
            "currentfanintensivity",
            "flowcontrol",
            "flowunitsmask",
            "supplypressure",
            "extractpressure",
            "filtersimupurity",
            "currentsupplyflow",
            "currentextractflow",
            "supplytemperature",
            "extracttemperature",
            "outdoortemp",
            "ahustate",
            "energyrecovery",
            "energysaving",
            "heatexchangerefficienc",
            "ahuconsumption",
            "ahuconsumptionbar",
            "heaterconsumption",
            "statusiconmask",
            "humiditycontrol",
            "airqualitysensortypeb8",
            "airqualitysensortypeb9",
            "timetsinceepoch",

            "panel1humidity",
            "panel2humidity",
            "connectedpanels",
            "maximumsupplyflow",
            "maximumeextractflow",
            "temperaturecontrol",
            "maxsupplypressure",
            "maxextractpressure",
            "fullactualalarms",
            "heatexchangertype",

            "connectionip",
            "mainmodulefw",
            "latestfirmware",
            "ctrlpanelfw1",
            "ctrlpanelfw2",
            "ahuconfig",
            "filterwidth",
            "filterheight",
            "filterlength",
            "serialfull"

    };

    /**
     * Compared with registerNamesFull, this list opens with fullactualalarms. It leaves out the
     * limit, firmware, filter size, network address and serial names. It adds the air-quality
     * humidity and panel air-quality readings after the shared status block.
     */
    String[] registerNamesExtended = {

            "fullactualalarms",

            "currentmode",
            "automode",
            "ecomode",
            "automodecontrol",
            "nextmode",
            "nextmodestarttime",
            "currentfanintensivity",
            "flowcontrol",
            "flowunitsmask",
            "supplypressure",
            "extractpressure",
            "filtersimupurity",
            "currentsupplyflow",
            "currentextractflow",
            "supplytemperature",
            "extracttemperature",
            "outdoortemp",
            "ahustate",
            "energyrecovery",
            "energysaving",
            "heatexchangerefficienc",
            "ahuconsumption",
            "ahuconsumptionbar",
            "heaterconsumption",
            "statusiconmask",
            "humiditycontrol",
            "airqualitysensortypeb8",
            "airqualitysensortypeb9",
            "timetsinceepoch",

            "airqualityhumidityb8",
            "airqualityhumidityb9",
            "panel1humidity",
            "panel2humidity",

            "panel1Airquality",
            "panel2Airquality",

            "timetsinceepoch"

    };

    // Registers of the mode parameter lists 231-238 (away, normal, intensive, boost, kitchen, fireplace, override, holiday)
    String[][] modeRegisterNames = {
            {"awaysupplyflow", "awayextractflow", "awaysetpoint", "awayhumidity", "awayheating"},
            {"normalsupplyflow", "normalextractflow", "normalsetpoint", "normalhumidity", "normalheating"},
            {"intensivesupplyflow", "intensiveextractflow", "intensivesetpoint", "intensivehumidity", "intensiveheating"},
            {"boostsupplyflow", "boostextractflow", "boostsetpoint", "boosthumidity", "boostheating"},
            {"kitchensupplyflow", "kitchenextractflow", "kitchensetpoint", "kitchenheating"},
            {"fireplacesupplyflow", "fireplaceextractflow", "fireplacesetpoint", "fireplaceheating"},
            {"overridesupplyflow", "overrideextractflow", "overridesetpoint", "overridemode", "overrideheating"},
            {"holidaysmicroventilation", "holidaysetpoint", "holidayfromepochdate", "holidaytillepochdate", "holidayheating"}
    };

}
