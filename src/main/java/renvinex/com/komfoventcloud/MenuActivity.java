/*
 * Shows the main menu for one connected unit and turns a tap on a row into either a cloud data
 * fetch followed by a screen change, or a direct on/off command. onCreate builds two index-aligned
 * lists, icons and titles, whose second and fifth slots depend on the stored autoModeControl and
 * ahuState values, and hands both to the inner MenuAdapter. The adapter tags each row with its
 * title text, and its click handlers find the chosen entry by matching that tag against the same
 * string resources. Each fetch fills CloudClient's static key and value lists and posts the
 * request with the shared session id and a fresh request id. It then parses the reply into an
 * AhuData that goes to settingsStore.mergeSettings, and finally opens the next activity and
 * finishes the menu. The activity is pushed on the shared activity stack in onCreate and popped in
 * onPause once finishing, and it observes the process lifecycle from onCreate until onDestroy.
 */
package renvinex.com.komfoventcloud;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.dialog.LoadingDialog;

import app.https.CloudClient;

import app.ui.AhuData;
import app.ui.CloudUtility;
import app.ui.GlobalVariables;
import app.ui.SettingsManager;
import app.ui.ShowToastTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements LifecycleEventObserver so the activity itself can be added as an observer of the
 * process-wide lifecycle in onCreate, not just of its own lifecycle.
 */
public class MenuActivity extends Activity implements LifecycleEventObserver {
    /**
     * Process-wide singleton reached here for the activity stack, the session id, new request ids,
     * the foreground flag and the current error text. Because the field is static, every
     * MenuActivity instance shares the same object.
     */
    public static final GlobalVariables appState = GlobalVariables.getInstance();
    /**
     * Singleton store that is read for autoModeControl and ahuState when the menu is built. It is
     * written through mergeSettings after each successful fetch or on/off command.
     */
    public final SettingsManager settingsStore = SettingsManager.getInstance();
    /**
     * Row titles in display order. The adapter and its ArrayAdapter base use this same list
     * object, so loadMenuItems refills it in place instead of assigning a new list; a new list
     * would never reach the adapter.
     */
    public List<String> menuTitles;
    /**
     * Row icons, built once in onCreate. Icon i must belong with title i because getView reads
     * both lists with the same position. loadMenuItems rebuilds only the titles, so this list
     * keeps whatever slot 1 icon was chosen at creation.
     */
    public List<Drawable> menuIcons;
    public ConstraintLayout rootLayout;
    /**
     * Loading dialog that each cloud request shows before posting and that the request's callbacks
     * dismiss.
     */
    public LoadingDialog progressDialog;
    public ListView menuList;
    public MenuAdapter menuAdapter;
    /**
     * The field initializer runs at construction, so this holds the activity itself. It is used as
     * the Context for the dialog, the adapter, each CloudClient and the launch intents.
     */
    public Context context = this;

    /**
     * Posts a ShowToastTask to the UI thread, so CloudClient callbacks and any other code off the
     * main thread can show a message through the given activity.
     */
    public static void showMessage(MenuActivity activity, String msg) {
        activity.runOnUiThread(new ShowToastTask(activity, msg));
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adding an observer makes the lifecycle registry replay events up to the process's
        // current state, so onStateChanged receives ON_CREATE during this call. onDestroy removes
        // the observer again so the process lifecycle does not keep a reference to a destroyed
        // activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features must be requested before setContentView adds content; requesting one
        // afterwards makes Android throw a runtime exception, so this order must be kept.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Portrait is locked only on releases below Android O. On O and later this call is
        // skipped, and no orientation is requested from this code.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.menu_layout);
        // Registers this menu on the shared activity stack. onPause pops it again when the
        // activity is finishing, and the devices entry walks this same stack to finish every open
        // screen.
        appState.pushActivity(this);

        progressDialog = new LoadingDialog(context);
        rootLayout = findViewById(R.id.cl_menu_atcivity_layout);
        menuIcons = new ArrayList<>();
        // Icons are added in the same order as the titles in loadMenuItems: overview, then
        // scheduler or air quality, then devices, settings and the switch icon. If that order
        // changes in one place, the rows pair wrong labels with wrong pictures.
        menuIcons.add(getResources().getDrawable(R.mipmap.overview_l_gray));///0

        // This test and the one in loadMenuItems both use autoModeControl == 0. A value of 0 pairs
        // the scheduler icon with the scheduling title, and any other value pairs the air quality
        // icon with the air quality title. The icon is fixed here at creation.
        if (settingsStore.getSettings().autoModeControl == 0) {///1
            menuIcons.add(getResources().getDrawable(R.mipmap.scheduler_l_gray));
        } else {
            menuIcons.add(getResources().getDrawable(R.mipmap.air_quality_l_gray));
        }

        menuIcons.add(getResources().getDrawable(R.mipmap.pic_menu_devices));//2
        menuIcons.add(getResources().getDrawable(R.mipmap.settings_l_gray));//3
        // One switch icon serves both the turn-on and turn-off titles; only the title text and its
        // colour change with ahuState.
        menuIcons.add(getResources().getDrawable(R.mipmap.switch_l_gray));//4

        // The list must exist before loadMenuItems runs, because that method clears it and appends
        // to it.
        menuTitles = new ArrayList<>();
        loadMenuItems();

        // The adapter receives the two list objects themselves, not copies. ArrayAdapter keeps the
        // list it is given, so later in-place edits to menuTitles appear once notifyDataSetChanged
        // is called.
        menuAdapter = new MenuAdapter(this, context, menuTitles, menuIcons);
        menuList = findViewById(R.id.menu_list);
        menuList.setAdapter(menuAdapter);

        // Taps that land on the root layout outside the rows close the menu. Rows do not pass taps
        // through, because getView gives each row its own click listener, which makes the row
        // clickable.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only the process-level ON_CREATE event is acted on; it sets the shared foreground flag
        // in appState, and every other event is ignored here.
        if (event == Lifecycle.Event.ON_CREATE) {
            appState.inForeground = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addObserver in onCreate. Without this call the process lifecycle would keep
        // calling onStateChanged on a destroyed activity.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    }

    /**
     * Static entry point used by the on/off callbacks. It only rebuilds the title list, so callers
     * must also call notifyDataSetChanged on the UI thread before the list view redraws.
     */
    public static void refreshMenu(MenuActivity activity) {
        activity.loadMenuItems();
    }

    /**
     * Rebuilds the five titles in the same order as the icons. Example: autoModeControl 0 with
     * ahuState 1 gives overview, scheduling, devices, settings, turn off. Example: autoModeControl
     * 2 with ahuState 0 gives overview, air quality, devices, settings, turn on.
     */
    public final void loadMenuItems() {

        if (menuTitles != null) {
            // Clearing keeps the exact list object that the adapter holds. onCreate creates the
            // list before its first call to this method.
            menuTitles.clear();
        }
        menuTitles.add(getResources().getString(R.string.TXT_MENU_OVERVIEW));///0

        if (settingsStore.getSettings().autoModeControl == 0) {///1
            menuTitles.add(getResources().getString(R.string.TXT_MENU_SCHEDULING));
        } else {
            menuTitles.add(getResources().getString(R.string.TXT_MENU_AIR_QUALITY));
        }

        menuTitles.add(getResources().getString(R.string.TXT_DEVICES));//2
        menuTitles.add(getResources().getString(R.string.TXT_MENU_SETTINGS));//3

        // Only ahuState 1 yields the turn-off entry; 0 or any other value yields turn on. The
        // on/off handlers store 1 or 0 and then call this method, so the row flips after each
        // successful command.
        if (settingsStore.getSettings().ahuState == 1) {
            menuTitles.add(getResources().getString(R.string.TXT_MENU_TURN_OFF));//4
        } else {
            menuTitles.add(getResources().getString(R.string.TXT_MENU_TURN_ON));//4
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() makes onPause see isFinishing() as true, so this menu is popped from the shared
        // activity stack.
        finish();
    }


    /**
     * Inner, non-static adapter. Calls such as getResources, startActivity and finish, and fields
     * such as progressDialog and settingsStore, all resolve to the enclosing MenuActivity. The
     * adapter implements both click interfaces itself, so one instance handles every row.
     */
    public class MenuAdapter extends ArrayAdapter<String> implements View.OnClickListener, View.OnLongClickListener {

        public final List<String> titles;
        public final List<Drawable> icons;
        /**
         * Shared by onClick and onLongClick and measured in SystemClock.elapsedRealtime
         * milliseconds. A press that comes within 1000 of the last accepted press is dropped.
         * Starting at 0 lets the first press through.
         */
        public long lastClickTime = 0;

        /**
         * Context used for inflation, intents and CloudClient; the constructor takes it from its
         * context argument.
         */
        public Context context;


        @Override

        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call, and convertView is not reused. With a null root
            // the attach flag has no effect, so the row's XML layout params are not resolved
            // against a parent here.
            View item = LayoutInflater.from(context).inflate(R.layout.menu_item_layout, null, true);

            TextView titleView = item.findViewById(R.id.menu_item_name);
            ImageView iconView = item.findViewById(R.id.menu_item_picture);
            final ImageView newBadge = item.findViewById(R.id.iv_reddot);

            titleView.setText(titles.get(position));
            // icons.get(position) needs the icon list to be at least as long as the title list
            // that drives the row count. onCreate fills both lists with five entries.
            iconView.setBackground(icons.get(position));
            // The title text serves as the tag. onClick and onLongClick dispatch on it, so editing
            // a string resource changes both the label and the match together.
            item.setTag(titles.get(position));
            item.setOnClickListener(this);
            item.setOnLongClickListener(this);

            // The badge starts hidden on every row, and no branch below makes it visible.
            newBadge.setVisibility(View.GONE);

            if (titles.get(position).matches(getResources().getString(R.string.TXT_MENU_OVERVIEW))) {//overview
                newBadge.setVisibility(View.GONE);
                String fwversion = appState.firmwareVersion;
                String mainmVersion = appState.getAppVersion(context);
                if (!fwversion.matches("unknown")) {
                    fwversion.matches(mainmVersion);
                }
            }//compare fw version vith main module version
            // The two on/off titles get their own colours, and other rows keep the layout's
            // default colour. Because each row is freshly inflated, a colour set for one position
            // cannot carry over to another.
            if (titles.get(position).matches(getResources().getString(R.string.TXT_MENU_TURN_OFF))) {//turn off
                titleView.setTextColor(getResources().getColor(R.color.color_yeallow_green));
            } else if (titles.get(position).matches(getResources().getString(R.string.TXT_MENU_TURN_ON))) {
                titleView.setTextColor(getResources().getColor(R.color.LIGHT_GRAY));
            }

            return item;
        }

        @Override
        public void onClick(View view) {

            // Example: an accepted press at 5000 ms sets lastClickTime to 5000. A press at 5600
            // gives 600, which is below 1000, and is ignored. A press at 6100 gives 1100, so it is
            // accepted and lastClickTime becomes 6100.
            if ((SystemClock.elapsedRealtime() - lastClickTime) < 1_000) {
                return;
            } else {
                lastClickTime = SystemClock.elapsedRealtime();
            }
            // getView sets each row's tag to its title String, and this cast depends on that.
            final String tag = (String) view.getTag();


            // String.matches tests the whole tag against the resource text, treated as a regular
            // expression. Exactly one branch runs for a known title, and a tag that matches no
            // title does nothing.
            if (tag.matches(getResources().getString(R.string.TXT_MENU_OVERVIEW))) {//overview

                // The dialog is shown before the request is posted; both onDataReceived and
                // onException dismiss it.
                progressDialog.show();

                // Keys requested for the overview screen. Only the keys parsed in onDataReceived
                // reach deviceData.
                List<String> keys = Arrays.asList(new String[]{
                        "watertemperature",
                        "panel1temperature",
                        "panel1humidity",
                        "panel1Airquality",
                        "panel2temperature",
                        "panel2humidity",
                        "panel2Airquality",
                        "airqualityhumidityb8",
                        "airqualityhumidityb9",
                        "currentsupplyfanintensivity",
                        "currentextractfanintensivity",
                        "heatexchanger",
                        "electricheater",
                        "waterheater",
                        "watercooler",
                        "dxunitlevel",
                        "airdampers",
                        "powerconsumption",
                        "heaterpower",
                        "heatexchangerrecovery",
                        "heatexchangerefficienc",
                        "energysaving",
                        "spi",
                        "controlsequencestage1",
                        "controlsequencestage2",
                        "controlsequencestage3",
                        "roomhumidity",
                        "ahuconsumptionperday",
                        "ahuconsumptionpermonth",
                        "ahuconsumptiontotal",
                        "airheaterconsumptionperday",
                        "airheaterconsumptionpermonth",
                        "airheaterconsumptiontotal",
                        "recoveredenergyperday",
                        "recoveredenergypermonth",
                        "recoveredenergytotal",
                        "spiperday",
                        "fullactualalarms",
                        "indoorhumidity",
                        "outdoorhumidity",
                });

                // postKeys and postValues are static fields shared by all CloudClient instances,
                // so they are set right before post for this request. Every read in this adapter
                // uses action type 3 with null values, while the on/off writes use 16 with a
                // values list.
                CloudClient task = new CloudClient(context);
                CloudClient.postKeys = keys;
                CloudClient.postValues = null;
                task.actionType = 3;
                // Each request gets a fresh id from appState and carries the shared appState
                // session id.
                task.requestId = appState.generateRequestId();
                // Only the overview and the on/off commands set readTimeout in the click handler;
                // scheduling, air quality and the short-press settings read leave it unset here.
                task.readTimeout = 5000;
                task.sessionId = appState.sessionId;
                task.post(new CloudClient.DataCallback() {

                    @Override
                    public void onDataReceived(String response) {
                        // Dismissed first, so the dialog closes whether or not the reply is
                        // accepted.
                        progressDialog.dismiss();
                        if (CloudUtility.isResponseOk(response)) {
                            Log.d("MenuActivity", "onDataReceived: " + response);
                            AhuData deviceData = new AhuData();
                            String value;
                            // Each value is looked up on its own with mode 10 and a one-key array,
                            // then parsed. A NumberFormatException is swallowed, which leaves that
                            // field as new AhuData() set it. Example: "21" sets panel1Temperature
                            // to 21, while an empty or non-numeric string leaves the field
                            // unchanged.
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"panel1temperature"});
                            try {
                                deviceData.panel1Temperature = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"panel1humidity"});
                            try {
                                deviceData.panel1Humidity = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"panel1Airquality"});
                            try {
                                deviceData.panel1Airquality = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"panel2temperature"});
                            try {
                                deviceData.panel2Temperature = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"panel2humidity"});
                            try {
                                deviceData.panel2Humidity = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"panel2Airquality"});
                            try {
                                deviceData.panel2Airquality = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }

                            // Fields are parsed in a different order from the request list. Each
                            // lookup is by key name, so the order here does not affect the result.
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"watertemperature"});
                            try {
                                deviceData.waterTemperature = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"airqualityhumidityb8"});
                            try {
                                deviceData.airQualityHumidityB8 = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"airqualityhumidityb9"});
                            try {
                                deviceData.airQualityHumidityB9 = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"currentsupplyfanintensivity"});
                            try {
                                deviceData.currentSupplyFanIntensity = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"currentextractfanintensivity"});
                            try {
                                deviceData.currentExtractFanIntensity = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"heatexchanger"});
                            try {
                                deviceData.heatExchanger = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"electricheater"});
                            try {
                                deviceData.electricHeater = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"waterheater"});
                            try {
                                deviceData.waterHeater = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"watercooler"});
                            try {
                                deviceData.waterCooler = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"dxunitlevel"});
                            try {
                                deviceData.dxUnitLevel = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"airdampers"});
                            try {
                                deviceData.airDampers = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"powerconsumption"});
                            try {
                                deviceData.powerConsumption = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"heaterpower"});
                            try {
                                deviceData.heaterPower = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"heatexchangerrecovery"});
                            try {
                                deviceData.heatExchangerRecovery = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"heatexchangerefficienc"});
                            try {
                                deviceData.heatExchangerEfficiency = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"energysaving"});
                            try {
                                deviceData.energySaving = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"spi"});
                            try {
                                deviceData.spi = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            // The consumption and recovered-energy counters go through the same
                            // per-key lookup and Integer.valueOf. A value outside the int range
                            // also throws NumberFormatException, so it leaves the field at its
                            // default too.
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"ahuconsumptionperday"});
                            try {
                                deviceData.ahuConsumptionPerDay = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"ahuconsumptionpermonth"});
                            try {
                                deviceData.ahuConsumptionPerMonth = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"ahuconsumptiontotal"});
                            try {
                                deviceData.ahuConsumptionTotal = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"airheaterconsumptionperday"});
                            try {
                                deviceData.airHeaterConsumptionPerDay = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"airheaterconsumptionpermonth"});
                            try {
                                deviceData.airHeaterConsumptionPerMonth = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"airheaterconsumptiontotal"});
                            try {
                                deviceData.airHeaterConsumptionTotal = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"recoveredenergyperday"});
                            try {
                                deviceData.recoveredEnergyPerDay = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"recoveredenergypermonth"});
                            try {
                                deviceData.recoveredEnergyPerMonth = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"recoveredenergytotal"});
                            try {
                                deviceData.recoveredEnergyTotal = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"spiperday"});
                            try {
                                deviceData.spiPerDay = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"indoorhumidity"});
                            try {
                                deviceData.indoorHumidity = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            // The control sequence stages are parsed here and again by the
                            // settings long-press handler; each handler fills its own new AhuData
                            // before merging.
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"controlsequencestage1"});
                            try {
                                deviceData.controlSequenceStage1 = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"controlsequencestage2"});
                            try {
                                deviceData.controlSequenceStage2 = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"controlsequencestage3"});
                            try {
                                deviceData.controlSequenceStage3 = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                            }
                            value = CloudUtility.extractResponseData(response, 14, new String[]{"fullactualalarms"});

                            // The merge happens before startActivity, so the store already holds
                            // these values when ParameterListActivity is launched.
                            settingsStore.mergeSettings(deviceData);


                            // This overview branch sends MENU_TYPE_KEY 213 together with the
                            // tapped title text. The menu then finishes, and its onPause pops it
                            // from the shared stack.
                            Intent intent = new Intent(MenuAdapter.this.context,
                                    ParameterListActivity.class);
                            intent.putExtra("MENU_TYPE_KEY", 213);
                            intent.putExtra("MENU_TITLE", tag);
                            startActivity(intent);
                            finish();

                        } else
                        {
                            // The message shown comes from appState, not from the response string.
                            // The user is sent back to registration only when the first
                            // space-separated word is exactly ERR:3. Example: "ERR:3 x" splits to
                            // "ERR:3" and matches, while "ERR:31 x" gives "ERR:31", which fails
                            // the whole-string match.
                            showMessage(MenuActivity.this, appState.getErrorMessage(MenuAdapter.this.context));
                            if ((appState.getErrorMessage(MenuAdapter.this.context).split(" ")[0]).matches("ERR:3")) {
                                CloudUtility.backToRegistration(getBaseContext());
                            }
                        }

                    }

                    @Override
                    public void onException(String e) {
                        progressDialog.dismiss();
                        // The substring checks are case-sensitive. A "Failed to connect" failure
                        // both shows the connection message and returns to registration, "timeout"
                        // only shows the retry message, and any other text is shown as given.
                        if (e.contains("Failed to connect")) {
                            showMessage(MenuActivity.this, getResources().getString(R.string.TXT_CONNECTION_FAIL));
                            CloudUtility.backToRegistration(getBaseContext());

                        } else if (e.contains("timeout")) {
                            showMessage(MenuActivity.this, getResources().getString(R.string.TXT_TIMEOUT_TRY_AGAIN));

                        } else showMessage(MenuActivity.this, e);
                    }
                });

            } else if (tag.matches(getResources().getString(R.string.TXT_MENU_SCHEDULING))) {//Scheduling mode

                // The scheduling entry appears only when autoModeControl is 0, because that is
                // when loadMenuItems adds this title.
                progressDialog.show();
                // Besides the mode and the four supply flows, the request also asks for the four
                // scheduller entries. Those are not read one by one; the whole response goes to
                // CloudUtility.parseSchedules.
                List<String> keys = Arrays.asList(new String[]{
                        "scheduleroperationmode",
                        "awaysupplyflow",
                        "normalsupplyflow",
                        "intensivesupplyflow",
                        "boostsupplyflow",
                        "schedullerhome",
                        "schedullerworkweek",
                        "schedulleroffice",
                        "schedullercustom"});

                // Same request setup as the overview, with no readTimeout set.
                CloudClient client = new CloudClient(context);
                CloudClient.postKeys = keys;
                CloudClient.postValues = null;
                client.actionType = 3;
                client.sessionId = appState.sessionId;
                client.requestId = appState.generateRequestId();
                client.post(new CloudClient.DataCallback() {
                    @Override
                    public void onDataReceived(String response) {
                        // In this callback the dialog is dismissed inside each branch rather than
                        // before the check; both branches dismiss it.
                        if (CloudUtility.isResponseOk(response)) {
                            Log.d("MenuActivity", "onDataReceived: " + response);
                            progressDialog.dismiss();

                            AhuData deviceData = new AhuData();
                            int mode = 0;
                            // Integer.parseInt turns the extracted text into the schedule mode;
                            // the initial 0 is overwritten before it is used.
                            mode = Integer.parseInt(CloudUtility.extractResponseData(response, 10, new String[]{"scheduleroperationmode"}));

                            // These four flows use parseInt directly with no surrounding catch.
                            deviceData.awaySupplyFlow = Integer.parseInt(CloudUtility.extractResponseData(response, 10, new String[]{"awaysupplyflow"}));
                            deviceData.normalSupplyFlow = Integer.parseInt(CloudUtility.extractResponseData(response, 10, new String[]{"normalsupplyflow"}));
                            deviceData.intensiveSupplyFlow = Integer.parseInt(CloudUtility.extractResponseData(response, 10, new String[]{"intensivesupplyflow"}));
                            deviceData.boostSupplyFlow = Integer.parseInt(CloudUtility.extractResponseData(response, 10, new String[]{"boostsupplyflow"}));

                            // The flows are merged before the mode check, so they reach the store
                            // even when the flow chart is not opened.
                            settingsStore.mergeSettings(deviceData);

                            // Only a mode other than -25555 is stored as the active schedule and
                            // leads on to the flow chart. With -25555 the flows are still merged,
                            // but the menu stays open and no further message is shown.
                            if (mode != -25555) {
                                settingsStore.activeSchedule = mode;

                                // The second argument is passed as null; the schedule entries are
                                // taken from the raw response here.
                                CloudUtility.parseSchedules(response, null);

                                // The flow chart gets no extras; it opens after activeSchedule and
                                // the parsed schedules are in place.
                                Intent intent = new Intent(MenuAdapter.this.context, SchedulerFlowChartActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } else {//response not ok
                            progressDialog.dismiss();
                            showMessage(MenuActivity.this, appState.getErrorMessage(MenuAdapter.this.context));
                            if ((appState.getErrorMessage(MenuAdapter.this.context).split(" ")[0]).matches("ERR:3")) {
                                CloudUtility.backToRegistration(getBaseContext());
                            }
                        }
                    }

                    @Override
                    public void onException(String e) {
                        progressDialog.dismiss();
                        if (e.contains("Failed to connect")) {
                            showMessage(MenuActivity.this, getResources().getString(R.string.TXT_CONNECTION_FAIL));
                            CloudUtility.backToRegistration(getBaseContext());

                        } else if (e.contains("timeout")) {

                            showMessage(MenuActivity.this, getResources().getString(R.string.TXT_TIMEOUT_TRY_AGAIN));

                        } else showMessage(MenuActivity.this, e);
                    }
                });

            } else if (tag.matches(getResources().getString(R.string.TXT_MENU_AIR_QUALITY))) {//air quality mode

                // The air quality entry appears whenever autoModeControl is not 0, in place of
                // scheduling.
                progressDialog.show();

                // The order of these keys sets the order of the comma-separated parts read below,
                // so param indexes 0 to 5 follow this list.
                List<String> keys = Arrays.asList(new String[]{
                        "impuritycontrol",
                        "airqualitysetpoint",
                        "humiditysetpoint",
                        "temperaturesetpoint",
                        "airqualityheating",
                        "humiditycontrol",

                });

                CloudClient task = new CloudClient(context);
                CloudClient.postKeys = keys;
                CloudClient.postValues = null;
                task.actionType = 3;
                task.requestId = appState.generateRequestId();
                task.sessionId = appState.sessionId;
                task.post(new CloudClient.DataCallback() {

                    @Override
                    public void onDataReceived(String response) {
                        // Dismissed before the check, so it closes on both outcomes.
                        progressDialog.dismiss();
                        String value;
                        if (CloudUtility.isResponseOk(response)) {

                            // values come back comma-separated in the order of the requested keys
                            value = CloudUtility.extractResponseData(response, 11, keys.toArray(new String[0]));
                            // Example: "1,800,60,21,0,1" gives param[0] "1" for impuritycontrol
                            // and so on up to param[5] "1" for humiditycontrol. Only
                            // NumberFormatException is caught below, so the code expects at least
                            // six parts.
                            String[] param = value.split(",");

                            AhuData deviceData = new AhuData();
                            try {
                                deviceData.impurityControl = Integer.valueOf(param[0]);
                            } catch (NumberFormatException e) {
                            }
                            try {
                                deviceData.airQualitySetpoint = Integer.valueOf(param[1]);
                            } catch (NumberFormatException e) {
                            }
                            try {
                                deviceData.humiditySetpoint = Integer.valueOf(param[2]);
                            } catch (NumberFormatException e) {
                            }
                            try {
                                deviceData.temperatureSetpoint = Integer.valueOf(param[3]);
                            } catch (NumberFormatException e) {
                            }
                            try {
                                deviceData.airQualityHeating = Integer.valueOf(param[4]);
                            } catch (NumberFormatException e) {
                            }
                            try {
                                deviceData.humidityControl = Integer.valueOf(param[5]);
                            } catch (NumberFormatException e) {
                            }


                            // All six setpoint fields go to the store before the parameter screen
                            // opens.
                            settingsStore.mergeSettings(deviceData);


                            // This air quality branch sends MENU_TYPE_KEY 215 with the tapped
                            // title, then finishes the menu.
                            Intent intent = new Intent(MenuAdapter.this.context,
                                    ParameterListActivity.class);
                            intent.putExtra("MENU_TYPE_KEY", 215);
                            intent.putExtra("MENU_TITLE", tag);
                            startActivity(intent);
                            finish();

                        } else {
                            // This error path shows appState's message first. It then also checks
                            // the raw response for "Failed to connect", which adds the connection
                            // message and returns to registration; otherwise the ERR:3 check
                            // applies.
                            Log.e("MenuActivity", "onDataReceived: " + response);
                            showMessage(MenuActivity.this, appState.getErrorMessage(MenuAdapter.this.context));
                            if (response.contains("Failed to connect")) {
                                showMessage(MenuActivity.this, getResources().getString(R.string.TXT_CONNECTION_FAIL));
                                CloudUtility.backToRegistration(getBaseContext());
                            } else if ((appState.getErrorMessage(MenuAdapter.this.context).split(" ")[0]).matches("ERR:3")) {
                                CloudUtility.backToRegistration(getBaseContext());
                            }
                        }
                    }

                    @Override
                    public void onException(String e) {
                        progressDialog.dismiss();
                        if (e.contains("Failed to connect")) {
                            showMessage(MenuActivity.this, getResources().getString(R.string.TXT_CONNECTION_FAIL));
                            CloudUtility.backToRegistration(getBaseContext());

                        } else if (e.contains("timeout")) {
                            showMessage(MenuActivity.this, getResources().getString(R.string.TXT_TIMEOUT_TRY_AGAIN));

                        } else showMessage(MenuActivity.this, e);
                    }
                });

            } else if (tag.matches(getResources().getString(R.string.TXT_MENU_SETTINGS))) {//settings

                // The short press on settings fetches a small set of keys; a long press on the
                // same row fetches a larger set with a longer timeout.
                progressDialog.show();

                List<String> keys = Arrays.asList(new String[]{
                        "flowcontrol",
                        "flowunitsmask",
                        "timetsinceepoch",
                        "airqualitysensortypeb8",
                        "airqualitysensortypeb9",
                });


                CloudClient task = new CloudClient(context);
                CloudClient.postKeys = keys;
                CloudClient.postValues = null;
                task.actionType = 3;
                task.requestId = appState.generateRequestId();
                task.sessionId = appState.sessionId;
                task.post(new CloudClient.DataCallback() {

                    @Override
                    public void onDataReceived(String response) {
                        Log.d("MenuActivity", "onDataReceived: " + response);
                        progressDialog.dismiss();
                        String value;
                        if (CloudUtility.isResponseOk(response)) {

                            AhuData deviceData = new AhuData();

                            // The settings values are parsed with Integer.parseInt; a non-numeric
                            // value is dropped and the field keeps its AhuData default.
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"flowcontrol"});
                            try {
                                deviceData.flowControl = Integer.parseInt(value);
                            } catch (NumberFormatException e) {

                            }

                            value = CloudUtility.extractResponseData(response, 10, new String[]{"flowunitsmask"});
                            try {
                                deviceData.flowUnitsMask = Integer.parseInt(value);
                            } catch (NumberFormatException e) {

                            }

                            value = CloudUtility.extractResponseData(response, 10, new String[]{"timetsinceepoch"});
                            try {
                                deviceData.timeSinceEpoch = Integer.parseInt(value);
                            } catch (NumberFormatException e) {
                            }

                            value = CloudUtility.extractResponseData(response, 10, new String[]{"airqualitysensortypeb8"});
                            try {
                                deviceData.airQualitySensorTypeB8 = Integer.parseInt(value);
                            } catch (NumberFormatException e) {
                            }

                            value = CloudUtility.extractResponseData(response, 10, new String[]{"airqualitysensortypeb9"});
                            try {
                                deviceData.airQualitySensorTypeB9 = Integer.parseInt(value);
                            } catch (NumberFormatException e) {
                            }

                            // The five parsed fields are merged before the parameter screen is
                            // launched.
                            settingsStore.mergeSettings(deviceData);

                            Intent intent = new Intent(MenuAdapter.this.context,
                                    ParameterListActivity.class);
                            // This settings branch sends MENU_TYPE_KEY 214; the long press on the
                            // same row sends 220 instead.
                            intent.putExtra("MENU_TYPE_KEY", 214);
                            intent.putExtra("MENU_TITLE", tag);
                            startActivity(intent);
                            finish();

                        } else {
                            Log.e("MenuActivity", "onDataReceived: " + response);
                            showMessage(MenuActivity.this, appState.getErrorMessage(MenuAdapter.this.context));
                            if ((appState.getErrorMessage(MenuAdapter.this.context).split(" ")[0]).matches("ERR:3")) {
                                CloudUtility.backToRegistration(getBaseContext());
                            }
                        }
                    }

                    @Override
                    public void onException(String e) {
                        progressDialog.dismiss();
                        if (e.contains("Failed to connect")) {
                            showMessage(MenuActivity.this, getResources().getString(R.string.TXT_CONNECTION_FAIL));
                            CloudUtility.backToRegistration(getBaseContext());

                        } else if (e.contains("timeout")) {
                            showMessage(MenuActivity.this, getResources().getString(R.string.TXT_TIMEOUT_TRY_AGAIN));

                        } else showMessage(MenuActivity.this, e);
                    }
                });

            } else if (tag.matches(getResources().getString(R.string.TXT_DEVICES))) {//devices

                // A live reference to the shared stack, not a copy, so popActivity calls below
                // change the list this loop walks.
                List<Activity> activityStack = appState.activityStack;

                // Walks from the last index down to 0, finishing one activity and popping one
                // entry each step. This menu was pushed in onCreate, so it is finished here along
                // with the others.
                for (int i = activityStack.size() - 1; i >= 0; i--) {

                    activityStack.get(i).finish();
                    appState.popActivity();

                }

                // backIsVisible is passed as true to ConnectionListActivity.
                Intent intent = new Intent(context, ConnectionListActivity.class);
                intent.putExtra("backIsVisible", true);
                // With FLAG_ACTIVITY_CLEAR_TOP, if a ConnectionListActivity is already in the
                // task, the activities above it are cleared and that instance is brought forward.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // The devices entry sends no cloud request and shows no dialog; it only changes
                // screens.
                finish();

            } else if (tag.matches(getResources().getString(R.string.TXT_MENU_TURN_ON))) {//TURN ON unit

                // Turn on writes one key with action type 16 and a read timeout of 4000.
                progressDialog.show();

                List<String> keys = Arrays.asList(new String[]{
                        "ahustate",
                });
                // Each value sits at the same index as its key, so "1" is the value sent for
                // ahustate.
                List<String> values = Arrays.asList(new String[]{
                        "1",
                });
                CloudClient task = new CloudClient(context);
                CloudClient.postKeys = keys;
                CloudClient.postValues = values;
                task.actionType = 16;
                task.requestId = appState.generateRequestId();
                task.readTimeout = 4000;
                task.sessionId = appState.sessionId;
                task.post(new CloudClient.DataCallback() {

                    @Override
                    public void onDataReceived(String response) {
                        progressDialog.dismiss();
                        Log.d("MenuActivity", "onDataReceived: " + response);
                        if (CloudUtility.isResponseOk(response)) {

                            String value;
                            // The reply is checked for ahustate; only a value of exactly "1"
                            // counts as success.
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"ahustate"});

                            if (value.matches("1")) {//unit turned on

                                // The object returned by getSettings is changed and then passed
                                // back through mergeSettings.
                                AhuData deviceData = settingsStore.getSettings();
                                deviceData.ahuState = 1;
                                settingsStore.mergeSettings(deviceData);

                                // The title list and the adapter are touched only on the UI
                                // thread. The menu stays open, and the row now offers turn off.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshMenu(MenuActivity.this);
                                        menuAdapter.notifyDataSetChanged();
                                    }
                                });

                            } else {
                                // An accepted reply whose ahustate is not "1" shows the generic
                                // Fail text, and the stored state is left unchanged.
                                showMessage(MenuActivity.this, getResources().getString(R.string.Fail));
                            }


                        } else {
                            Log.e("MenuActivity", "onDataReceived: " + response);
                            showMessage(MenuActivity.this, appState.getErrorMessage(MenuAdapter.this.context));
                            if ((appState.getErrorMessage(MenuAdapter.this.context).split(" ")[0]).matches("ERR:3")) {
                                CloudUtility.backToRegistration(getBaseContext());
                            }
                        }
                    }

                    @Override
                    public void onException(String e) {
                        progressDialog.dismiss();
                        Log.d("MenuActivity", "onException: " + e);
                        if (e.contains("Failed to connect")) {
                            showMessage(MenuActivity.this, getResources().getString(R.string.TXT_CONNECTION_FAIL));
                            CloudUtility.backToRegistration(getBaseContext());

                        } else if (e.contains("timeout")) {
                            showMessage(MenuActivity.this, getResources().getString(R.string.TXT_TIMEOUT_TRY_AGAIN));

                        } else showMessage(MenuActivity.this, e);
                    }
                });

            } else if (tag.matches(getResources().getString(R.string.TXT_MENU_TURN_OFF))) {//TURN OFF unit

                // Turn off mirrors turn on: it writes ahustate with action 16 and a read timeout
                // of 4000.
                progressDialog.show();

                List<String> keys = Arrays.asList(new String[]{
                        "ahustate",
                });
                List<String> values = Arrays.asList(new String[]{
                        "0",
                });
                CloudClient task = new CloudClient(context);
                CloudClient.postKeys = keys;
                CloudClient.postValues = values;
                task.actionType = 16;
                task.requestId = appState.generateRequestId();
                task.readTimeout = 4000;
                task.sessionId = appState.sessionId;
                task.post(new CloudClient.DataCallback() {

                    @Override
                    public void onDataReceived(String response) {
                        progressDialog.dismiss();
                        Log.d("MenuActivity", "onDataReceived: " + response);
                        if (CloudUtility.isResponseOk(response)) {

                            // Unlike turn on, any accepted reply stores ahuState 0 without reading
                            // ahustate back.
                            AhuData deviceData = settingsStore.getSettings();
                            deviceData.ahuState = 0;
                            settingsStore.mergeSettings(deviceData);

                            // Rebuilding the titles on the UI thread flips the row back to turn
                            // on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    refreshMenu(MenuActivity.this);
                                    menuAdapter.notifyDataSetChanged();
                                }
                            });

                        } else {
                            Log.e("MenuActivity", "onDataReceived: " + response);
                            showMessage(MenuActivity.this, appState.getErrorMessage(MenuAdapter.this.context));
                            if ((appState.getErrorMessage(MenuAdapter.this.context).split(" ")[0]).matches("ERR:3")) {
                                CloudUtility.backToRegistration(getBaseContext());
                            }
                        }
                    }

                    @Override
                    public void onException(String e) {
                        progressDialog.dismiss();
                        if (e.contains("Failed to connect")) {
                            showMessage(MenuActivity.this, getResources().getString(R.string.TXT_CONNECTION_FAIL));
                            CloudUtility.backToRegistration(getBaseContext());

                        } else if (e.contains("timeout")) {
                            showMessage(MenuActivity.this, getResources().getString(R.string.TXT_TIMEOUT_TRY_AGAIN));

                        } else showMessage(MenuActivity.this, e);
                    }
                });
            }
        }

        @Override
        public boolean onLongClick(View view) {

            // A debounced long press returns false, so it is not consumed and the view may still
            // deliver a click on release. That click meets the same 1000 ms check and is dropped
            // when it comes too soon.
            if ((SystemClock.elapsedRealtime() - lastClickTime) < 1_000) {
                return false;
            } else {
                lastClickTime = SystemClock.elapsedRealtime();
            }

            final String tag = (String) view.getTag();

            // Only the settings row reacts to a long press. Every other row still returns true
            // below, which consumes the press so no click follows it.
            if (tag.matches(getResources().getString(R.string.TXT_MENU_SETTINGS))) {
                progressDialog.show();
                // Extended settings keys fetched only by the long press.
                List<String> keys = Arrays.asList(new String[]{

                        "temperaturecontrol",
                        "airqualitysensortypeb8",
                        "airqualitysensortypeb9",
                        "airqualityminintensity",
                        "airqualitymaxintensity",
                        "airqualitycheckperiod",
                        "controlsequencestage1",
                        "controlsequencestage2",
                        "controlsequencestage3",
                        "controlsequencecoiltype",
                        "outdoorhumidity",
                        "outdoorhumiditysensor",
                        "humiditycontrol",
                        "impuritycontrol",
                        "allowdehumidifywithcooling",
                        "defrostprotection",
                        "outdoorhumiditysensor",
                        "roomhumidity",
                        "supplyflowcorrection",
                        "extractflowcorrection",

                });

                CloudClient task = new CloudClient(context);
                CloudClient.postKeys = keys;
                CloudClient.postValues = null;
                // This read gets a timeout of 21_000, longer than the 5000 used for the overview.
                task.readTimeout = 21_000;
                task.actionType = 3;
                task.requestId = appState.generateRequestId();
                task.sessionId = appState.sessionId;

                task.post(new CloudClient.DataCallback() {
                    @Override
                    public void onDataReceived(String response) {
                        // Dismissed before the check, so it closes on both outcomes.
                        progressDialog.dismiss();
                        if (CloudUtility.isResponseOk(response)) {
                            Log.d("MenuActivity", "onDataReceived: " + response);


                            AhuData deviceData = new AhuData();
                            String value;

                            // Each field here falls back to 0 on a NumberFormatException and
                            // prints the stack trace. Example: "3" gives airQualitySensorTypeB8 3,
                            // while "" gives 0.
                            value = CloudUtility.extractResponseData(response, 10, new String[]{"airqualitysensortypeb8"});
                            try {
                                deviceData.airQualitySensorTypeB8 = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                deviceData.airQualitySensorTypeB8 = 0;
                            }

                            value = CloudUtility.extractResponseData(response, 10, new String[]{"airqualitysensortypeb9"});
                            try {
                                deviceData.airQualitySensorTypeB9 = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                deviceData.airQualitySensorTypeB9 = 0;
                            }

                            value = CloudUtility.extractResponseData(response, 10, new String[]{"airqualityminintensity"});
                            try {
                                deviceData.airQualityMinIntensity = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                deviceData.airQualityMinIntensity = 0;
                            }

                            value = CloudUtility.extractResponseData(response, 10, new String[]{"airqualitymaxintensity"});
                            try {
                                deviceData.airQualityMaxIntensity = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                deviceData.airQualityMaxIntensity = 0;
                            }

                            value = CloudUtility.extractResponseData(response, 10, new String[]{"airqualitycheckperiod"});
                            try {
                                deviceData.airQualityCheckPeriod = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                deviceData.airQualityCheckPeriod = 0;
                            }

                            value = CloudUtility.extractResponseData(response, 10, new String[]{"controlsequencestage1"});
                            try {
                                deviceData.controlSequenceStage1 = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                deviceData.controlSequenceStage1 = 0;
                            }


                            value = CloudUtility.extractResponseData(response, 10, new String[]{"controlsequencestage2"});
                            try {
                                deviceData.controlSequenceStage2 = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                deviceData.controlSequenceStage2 = 0;
                            }

                            value = CloudUtility.extractResponseData(response, 10, new String[]{"controlsequencestage3"});
                            try {
                                deviceData.controlSequenceStage3 = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                deviceData.controlSequenceStage3 = 0;
                            }

                            value = CloudUtility.extractResponseData(response, 10, new String[]{"controlsequencecoiltype"});
                            try {
                                deviceData.controlSequenceCoilType = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                deviceData.controlSequenceCoilType = 0;
                            }

                            value = CloudUtility.extractResponseData(response, 10, new String[]{"outdoorhumidity"});
                            try {
                                deviceData.outdoorHumidity = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                deviceData.outdoorHumidity = 0;
                            }




                            value = CloudUtility.extractResponseData(response, 10, new String[]{"humiditycontrol"});
                            try {
                                deviceData.humidityControl = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                deviceData.humidityControl = 0;
                            }

                            value = CloudUtility.extractResponseData(response, 10, new String[]{"impuritycontrol"});
                            try {
                                deviceData.impurityControl = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                deviceData.impurityControl = 0;
                            }

                            value = CloudUtility.extractResponseData(response, 10, new String[]{"allowdehumidifywithcooling"});
                            try {
                                deviceData.allowDehumidifyWithCooling = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                deviceData.allowDehumidifyWithCooling = 0;
                            }

                            value = CloudUtility.extractResponseData(response, 10, new String[]{"defrostprotection"});
                            try {
                                deviceData.defrostProtection = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                deviceData.defrostProtection = 0;
                            }

                            value = CloudUtility.extractResponseData(response, 10, new String[]{"defrostprotection"});
                            try {
                                deviceData.outdoorHumiditySensor = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                deviceData.outdoorHumiditySensor = 0;
                            }

                            value = CloudUtility.extractResponseData(response, 10, new String[]{"outdoorhumiditysensor"});
                            try {
                                deviceData.outdoorHumiditySensor = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                deviceData.outdoorHumiditySensor = 0;
                            }

                            value = CloudUtility.extractResponseData(response, 10, new String[]{"supplyflowcorrection"});
                            try {
                                deviceData.supplyFlowCorrection = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                deviceData.supplyFlowCorrection = 0;
                            }

                            value = CloudUtility.extractResponseData(response, 10, new String[]{"extractflowcorrection"});
                            try {
                                deviceData.extractFlowCorrection = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                deviceData.extractFlowCorrection = 0;
                            }

                            value = CloudUtility.extractResponseData(response, 10, new String[]{"roomhumidity"});
                            try {
                                deviceData.roomHumidity = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                deviceData.roomHumidity = 0;
                            }

                            // All parsed fields go to the store before the parameter screen is
                            // started.
                            settingsStore.mergeSettings(deviceData);

                            // In this path the menu is finished before startActivity runs, the
                            // reverse of the short-press branches.
                            MenuActivity.this.finish();

                            Intent intent = new Intent(MenuAdapter.this.context,
                                    ParameterListActivity.class);
                            // The long press sends MENU_TYPE_KEY 220 with the settings title; the
                            // short press sends 214.
                            intent.putExtra("MENU_TYPE_KEY", 220);
                            intent.putExtra("MENU_TITLE", tag);
                            startActivity(intent);

                        } else {
                            Log.e("MenuActivity", "onDataReceived: " + response);
                            showMessage(MenuActivity.this, appState.getErrorMessage(MenuAdapter.this.context));
                            if ((appState.getErrorMessage(MenuAdapter.this.context).split(" ")[0]).matches("ERR:3")) {
                                CloudUtility.backToRegistration(getBaseContext());
                            }
                        }
                    }

                    @Override
                    public void onException(String e) {
                        progressDialog.dismiss();
                        if (e.contains("Failed to connect")) {
                            showMessage(MenuActivity.this, getResources().getString(R.string.TXT_CONNECTION_FAIL));
                            CloudUtility.backToRegistration(getBaseContext());
                        } else if (e.contains("timeout")) {
                            showMessage(MenuActivity.this, getResources().getString(R.string.TXT_TIMEOUT_TRY_AGAIN));

                        } else {
                            showMessage(MenuActivity.this, e);
                        }

                    }
                });
            }
            // Returning true consumes every long press that passes the debounce, whether or not it
            // matched the settings row.
            return true;
        }

        /**
         * Hands the titles to ArrayAdapter, which uses that list for its item count, and keeps the
         * same title and icon list objects, so changes made in place by loadMenuItems show after
         * notifyDataSetChanged. The activity argument is not stored.
         */
        public MenuAdapter(Activity activity, Context context, List<String> titles, List<Drawable> icons) {
            super(context, R.layout.menu_item_layout, titles);
            this.titles = titles;
            this.context = context;
            this.icons = icons;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pops this menu from the shared stack only when it is actually finishing. A pause for
        // another reason, such as a dialog or another screen on top, leaves the entry in place.
        if (isFinishing()) appState.popActivity();
    }

}
