/*
 * Turns the cloud reply to a login started from the connection list into either a move to the main
 * window or an error mark on the list. An OK reply is decoded key by key into a new AhuData. A few
 * values go elsewhere: the internal address goes to the user record through updateUser, and the
 * serial and detected model go to activity.appState. The filled AhuData is merged into
 * activity.store, then MainWindowActivity starts and the connection list finishes. A rejected
 * reply goes through onException, which sets appState.loginError and refreshes the list adapter on
 * the UI thread.
 */
package app.ui;

import android.content.Intent;
import android.util.Log;

import app.https.CloudClient;
import renvinex.com.komfoventcloud.ConnectionListActivity;
import renvinex.com.komfoventcloud.MainWindowActivity;
import renvinex.com.komfoventcloud.R;

public class ConnectionListCallback implements CloudClient.DataCallback {
    private final ConnectionListActivity activity;

    public ConnectionListCallback(ConnectionListActivity activity) {
        this.activity = activity;
    }

    /**
     * Decodes one whole reply. A value that fails to parse only leaves its AhuData field at the
     * default, because each lookup sits in its own try block.
     */
    @Override
    public void onDataReceived(String result) {
        // Dismissed before any branch, so the dialog closes even for the bare "Error" reply, which
        // leads to no other action.
        activity.progressDialog.dismiss();

        if (activity.appState.debugLogging) Log.d("ConnectionListActivity", "onDataReceived: " + result);

        // matches() is a whole-string regex match, so only a reply that is exactly "Error" is
        // skipped. A reply like "Error: timeout" still reaches isResponseOk. Any reply
        // isResponseOk rejects is passed as it is to onException by the else branch below.
        if (!result.matches("Error")) {
            if (CloudUtility.isResponseOk(result)) {
                // Clearing the old error before decoding keeps an earlier failed login from
                // showing after this success.
                activity.appState.loginError = "";
                AhuData ahuData = new AhuData();

                // Every key follows the same pattern: fetch its text with extractResponseData
                // using the same 10 argument, parse it, and swallow NumberFormatException. Integer
                // parsing also throws that for null, so a missing or non-numeric value leaves the
                // field unset and decoding carries on.
                String data = CloudUtility.extractResponseData(result, 10, new String[]{"ecomode"});
                try {
                    ahuData.ecoMode = Integer.parseInt(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"automode"});
                try {
                    ahuData.automode = Integer.parseInt(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"ahustate"});
                try {
                    ahuData.ahuState = Integer.parseInt(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"automodecontrol"});
                try {
                    ahuData.autoModeControl = Integer.parseInt(data);
                } catch (NumberFormatException e) {
                }
                // Each key is passed verbatim to extractResponseData, so changing any spelling
                // here, "timetsinceepoch" included, changes which value is read.
                data = CloudUtility.extractResponseData(result, 10, new String[]{"timetsinceepoch"});
                try {
                    // Integer.valueOf rejects the same inputs as parseInt above, for example "" or
                    // "12a", so the catch behaves the same.
                    ahuData.timeSinceEpoch = Integer.valueOf(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"currentfanintensivity"});
                try {
                    ahuData.currentFanIntensity = Integer.valueOf(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"currentmode"});
                try {
                    ahuData.currentMode = Integer.valueOf(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"statusiconmask"});
                try {
                    ahuData.statusIconMask = Integer.valueOf(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"flowunitsmask"});
                try {
                    ahuData.flowUnitsMask = Integer.valueOf(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"flowcontrol"});
                try {
                    ahuData.flowControl = Integer.valueOf(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"filtersimupurity"});
                try {
                    ahuData.filterSimPurity = Integer.valueOf(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"supplypressure"});
                try {
                    ahuData.supplyPressure = Integer.valueOf(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"extractpressure"});
                try {
                    ahuData.extractPressure = Integer.valueOf(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"currentsupplyflow"});
                try {
                    ahuData.currentSupplyFlow = Integer.valueOf(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"currentextractflow"});
                try {
                    ahuData.currentExtractFlow = Integer.valueOf(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"supplytemperature"});
                try {
                    ahuData.supplyTemperature = Integer.valueOf(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"extracttemperature"});
                try {
                    ahuData.extractTemperature = Integer.valueOf(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"outdoortemp"});
                try {
                    ahuData.outdoorTemp = Integer.valueOf(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"panel1humidity"});
                try {
                    ahuData.panel1Humidity = Integer.valueOf(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"panel2humidity"});
                try {
                    ahuData.panel2Humidity = Integer.valueOf(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"energyrecovery"});
                try {
                    ahuData.energyRecovery = Integer.valueOf(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"energysaving"});
                try {
                    ahuData.energySaving = Integer.valueOf(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"heatexchangerefficienc"});
                try {
                    ahuData.heatExchangerEfficiency = Integer.valueOf(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"ahuconsumption"});
                try {
                    ahuData.ahuConsumption = Integer.valueOf(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"ahuconsumptionbar"});
                try {
                    ahuData.ahuConsumptionBar = Integer.valueOf(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"heaterconsumption"});
                try {
                    ahuData.heaterConsumption = Integer.valueOf(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"connectedpanels"});
                try {
                    ahuData.connectedPanels = Integer.valueOf(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"maximumsupplyflow"});
                try {
                    ahuData.maximumSupplyFlow = Integer.valueOf(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"maximumeextractflow"});
                try {
                    ahuData.maximumExtractFlow = Integer.valueOf(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"temperaturecontrol"});
                try {
                    ahuData.temperatureControl = Integer.valueOf(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"maxsupplypressure"});
                try {
                    ahuData.maxSupplyPressure = Integer.valueOf(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"maxextractpressure"});
                try {
                    ahuData.maxExtractPressure = Integer.valueOf(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"airqualitysensortypeb8"});
                try {
                    ahuData.airQualitySensorTypeB8 = Integer.valueOf(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"airqualitysensortypeb9"});
                try {
                    ahuData.airQualitySensorTypeB9 = Integer.valueOf(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"flowcontrol"});
                try {
                    ahuData.flowControl = Integer.valueOf(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"heatexchangertype"});
                try {
                    ahuData.heatExchangerType = Integer.valueOf(data);
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"connectionip"});
                try {
                    // Parsed with Long.valueOf, so an address number above Integer.MAX_VALUE
                    // (2147483647), such as 3000000000, still parses. A failed parse skips both
                    // hexIpToString and updateUser.
                    String internalIP = CloudUtility.hexIpToString(Long.valueOf(data));
                    // Written as the single field internal_ip, using one-element name and value
                    // arrays.
                    CloudUtility.updateUser(activity.context, new String[]{"internal_ip"}, new String[]{internalIP});
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"mainmodulefw"});
                try {
                    String mainModuleFw = "";
                    // Drops every "}" and splits on commas, then joins the text after the first
                    // colon of each piece with dots. For example, "{a:4,b:1,c:7}" gives the pieces
                    // "{a:4", "b:1", "c:7" and yields "4.1.7". The leading "{" stays in the first
                    // key, which is discarded.
                    String[] splitData = data.replace("}", "").split(",");
                    for (int i = 0; i < splitData.length; i++) {
                        // A piece without a colon makes split(":")[1] throw
                        // ArrayIndexOutOfBoundsException, caught below. In that case neither
                        // detectModel nor mainModuleFw is reached.
                        mainModuleFw += splitData[i].split(":")[1];
                        if (i + 1 < splitData.length) {
                            mainModuleFw += ".";
                        }
                    }
                    // The model is derived from the dotted string in appState, separately from the
                    // AhuData copy.
                    activity.appState.detectModel(mainModuleFw);
                    ahuData.mainModuleFw = mainModuleFw;
                } catch (NumberFormatException e) {
                } catch (ArrayIndexOutOfBoundsException e) {
                }

                data = CloudUtility.extractResponseData(result, 10, new String[]{"ctrlpanelfw1"});
                try {
                    // Only the exact text "unreachable" is replaced by the localized
                    // TXT_UNREACHABLE string; anything else is parsed as a version.
                    if (data.matches("unreachable")) {
                        ahuData.ctrlPanelFw1 = activity.getResources().getString(R.string.TXT_UNREACHABLE);
                    } else {
                        String panelFw = "";
                        String[] splitData = data.replace("}", "").split(",");
                        for (int i = 0; i < splitData.length; i++) {
                            // Unlike the main module loop, a dot follows every piece and the last
                            // one is cut below. For example, "{a:2,b:5}" builds "2.5." and ends as
                            // "2.5".
                            panelFw += splitData[i].split(":")[1] + ".";
                        }
                        // Reached only when every piece had a colon, so panelFw ends with a dot
                        // and is not empty here.
                        panelFw = panelFw.substring(0, panelFw.length() - 1);
                        ahuData.ctrlPanelFw1 = panelFw;
                    }
                } catch (NumberFormatException e) {
                } catch (ArrayIndexOutOfBoundsException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"ctrlpanelfw2"});
                try {
                    // Same decoding as panel 1, stored in ctrlPanelFw2.
                    if (data.matches("unreachable")) {
                        ahuData.ctrlPanelFw2 = activity.getResources().getString(R.string.TXT_UNREACHABLE);
                    } else {
                        String panelFw = "";
                        String[] splitData = data.replace("}", "").split(",");
                        for (int i = 0; i < splitData.length; i++) {
                            panelFw += splitData[i].split(":")[1] + ".";
                        }
                        panelFw = panelFw.substring(0, panelFw.length() - 1);
                        ahuData.ctrlPanelFw2 = panelFw;
                    }
                } catch (NumberFormatException e) {
                } catch (ArrayIndexOutOfBoundsException e) {
                }

                data = CloudUtility.extractResponseData(result, 10, new String[]{"latestfirmware"});
                try {
                    // The latest firmware text is kept as returned, without the dot-joining used
                    // for module versions.
                    ahuData.firmwareVersion = data;
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 10, new String[]{"serialfull"});
                try {
                    // The full serial goes to the shared appState, not to AhuData, so it is not
                    // part of the merge below.
                    activity.appState.fullSerial = data;
                } catch (NumberFormatException e) {
                }
                data = CloudUtility.extractResponseData(result, 14, new String[]{"fullactualalarms"});
                // All keys are decoded before the merge, and the merge comes before navigation.
                activity.store.mergeSettings(ahuData);

                // With CLEAR_TOP, if a MainWindowActivity is already in the task, the activities
                // above it are closed.
                Intent mainIntent = new Intent(activity.context, MainWindowActivity.class);
                mainIntent.putExtra("Err", "");
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(mainIntent);
                // finish() takes the connection list out of the back stack, so Back from the main
                // window does not return to it.
                activity.finish();
            }
            else onException(result);
        }
    }

    /**
     * Shared failure path for exceptions and rejected replies. The error text is not shown;
     * loginError is always set to the fixed "Err: 100".
     */
    @Override
    public void onException(String error) {
        activity.progressDialog.dismiss();
        activity.appState.loginError = "Err: 100";
        // notifyDataSetChanged must run on the main thread, so it is posted with runOnUiThread
        // whatever thread delivered the callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.listAdapter.notifyDataSetChanged();
            }
        });
    }
}
