/*
 * Shows the user's saved cloud connections in a swipeable list and logs in to the one the user
 * picks. onCreate wires the list, a two-item swipe menu (rename, delete), an add button whose
 * dialog offers typing an id, scanning a QR code or a Wi-Fi search, and a back button. Tapping a
 * row or the back button turns the stored id into hex and calls connect. On success connect posts
 * a register read handled by ConnectionListCallback; on failure it maps the server reply to
 * appState.loginError and a toast. State is shared through the GlobalVariables singleton (devices,
 * selected, loginError, sessionId, inForeground) and the static CloudClient.postKeys and
 * postValues, which each request assigns just before sending. The activity also observes the
 * process lifecycle to track whether the app is in the foreground.
 */
package renvinex.com.komfoventcloud;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.Target;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.karumi.dexter.Dexter;

import app.dialog.LoadingDialog;
import app.https.CloudClient;

import app.ui.AppExitWatchdog;
import app.ui.CloudUtility;
import app.ui.ConnectionDeleteCallback;
import app.ui.ConnectionListCallback;
import app.ui.ConnectionResultCallback;
import app.ui.ConnectionSyncCallback;
import app.ui.ConnectionUpdateCallback;
import app.ui.ConnectionData;
import app.ui.DialogParams;
import app.ui.GlobalVariables;
import app.ui.RecuperatorAdapter;
import app.ui.RegisterNames;
import app.ui.ScanPermissionListener;
import app.ui.SettingsDialog;
import app.ui.SettingsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements LifecycleEventObserver so onStateChanged receives process-wide lifecycle events, not
 * only this activity's own.
 */
public class ConnectionListActivity extends Activity implements LifecycleEventObserver {
    /**
     * Process-wide state shared with the callback classes and other screens; the list position in
     * selected and the error code in loginError are read again after asynchronous replies arrive.
     */
    public final GlobalVariables appState = GlobalVariables.getInstance();

    public RecuperatorAdapter listAdapter;
    public SwipeMenuListView listView;
    /**
     * The list given to the adapter; confirmDelete and editDeviceName index it with the swipe-menu
     * position, so positions must match the adapter's rows.
     */
    public List<ConnectionData> devices;
    /**
     * Kept as a field so the static helpers below can reach a Context through activity.context.
     */
    public final Context context = this;
    public final SettingsManager store = SettingsManager.getInstance();
    /**
     * True while a row's swipe menu is open and false once it closes, as set by the menu state
     * listener.
     */
    public boolean enabled;
    /**
     * Together with the "backIsVisible" intent extra, decides whether the back button is shown
     * when the screen is built.
     */
    public boolean backIsVisible = false;
    public SwipeMenuCreator menuCreator;
    public ImageButton backButton;
    public ImageButton addButton;
    public FloatingActionButton fab;
    /**
     * Built in onCreate and shown by connect, so connect must not run before onCreate has
     * finished.
     */
    public LoadingDialog progressDialog;

    @Override
    public void onCreate(Bundle savedinstanceState) {
        super.onCreate(savedinstanceState);
        // Registration on the process-wide lifecycle is undone in onDestroy; without that the
        // process owner would keep delivering events to a destroyed activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        //hide the panel
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features must be requested before setContentView below, otherwise Android throws
        // when content has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Hide the title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE); //Remove title bar
        // Below Android O the screen is locked to portrait; on O and later no orientation is
        // requested here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.conection_list);

        // Read only for the "backIsVisible" extra when choosing the back button's visibility.
        final Intent intent = getIntent();
        //report if login ctrl_error
        if (!(appState.loginError == "")) {
            // String.matches needs the whole string to match, so "Err:1" does not catch "Err:11".
            // Any other non-empty code, for example "ERR:13", is shown as the code followed by the
            // offline text.
            if (appState.loginError.matches("Err:11"))
                Toast.makeText(context, getResources().getString(R.string.TXT_AGREEMENT_ERROR), Toast.LENGTH_LONG).show();
            else if (appState.loginError.matches("Err:1"))
                Toast.makeText(context, getResources().getString(R.string.TXT_WRONG_CURRENT_PASSWORD), Toast.LENGTH_LONG).show();
            else if (appState.loginError.matches("Err:101"))
                Toast.makeText(context, getResources().getString(R.string.TXT_CONNECTION_FAIL), Toast.LENGTH_LONG).show();
            else
                Toast.makeText(context, appState.loginError + " " + getResources().getString(R.string.TXT_CTRL_OFFLINE), Toast.LENGTH_LONG).show();
        }

        progressDialog = new LoadingDialog(context);

        ViewTarget addButtonTarget = new ViewTarget(R.id.btn_add_qr, this);
        // This invisible, transparent button replaces the overlay's end button, so the overlay has
        // no close control of its own and is dismissed by the add button's handler instead.
        Button dummyButton = new Button(context);
        dummyButton.setBackgroundColor(getResources().getColor(R.color.transparent));
        dummyButton.setVisibility(View.GONE);
        // shown on the first start only (single shot 42)
        final ShowcaseView showcaseView = new ShowcaseView.Builder(this).replaceEndButton(dummyButton).singleShot(42L).build();
        showcaseView.setTarget(Target.NONE);

        // Points the quick-start overlay at the add button, the first step for a user with no
        // connections.
        showcaseView.setTarget(addButtonTarget);
        showcaseView.setContentTitle(getResources().getString(R.string.TXT_WELCOME_TEXT));
        showcaseView.setContentText(getResources().getString(R.string.MSG_QUICK_START));
        showcaseView.setStyle(R.style.CustomShowcaseTheme);
        // Touches pass through the overlay to the views below, which is why the fab and add
        // handlers check isShowing themselves.
        showcaseView.setBlocksTouches(false);

        fab = findViewById(R.id.fab);
        backButton = findViewById(R.id.btn_back);
        addButton = findViewById(R.id.btn_add_qr);
        listView = findViewById(R.id.lv_main_list);

        //Set choice mode to single
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        //set margin
        ViewGroup.LayoutParams layoutParams = fab.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) fab.getLayoutParams();
            // setMargins takes raw pixels, so these values are not scaled by screen density,
            // unlike the swipe item widths, which go through dpToPx.
            p.setMargins(0, 0, (36), (50)); // left, top, right, bottom
            fab.requestLayout();
        }

        // create a MenuCreator
        menuCreator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // The order items are added fixes their index in onMenuItemClick: edit is 0 and
                // delete is 1.
                SwipeMenuItem editItem = new SwipeMenuItem(context);
                editItem.setTitle(getResources().getString(R.string.TXT_EDIT_NAME));
                // 90 dp each, converted to pixels for the current display.
                editItem.setWidth(dpToPx(ConnectionListActivity.this, 90));
                editItem.setBackground(getResources().getDrawable(R.drawable.blue_button_selector));
                menu.addMenuItem(editItem);
                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                deleteItem.setTitle(getResources().getString(R.string.TXT_DELETE));
                deleteItem.setWidth(dpToPx(ConnectionListActivity.this, 90));
                deleteItem.setBackground(getResources().getDrawable(R.drawable.white_button_selector));
                menu.addMenuItem(deleteItem);
            }
        };

        // The back button is shown if either the field or the intent extra asks for it.
        if (this.backIsVisible || intent.getBooleanExtra("backIsVisible", false))
            backButton.setVisibility(View.VISIBLE);
        else
            backButton.setVisibility(View.GONE);
        addButton.setVisibility(View.VISIBLE);
        //initiate adapter and link the listview whit it
        devices = appState.getDevices();
        // The adapter shows the shared device list and also receives the back button.
        listAdapter = new RecuperatorAdapter(context, devices, backButton);
        listView.setAdapter(listAdapter);

        // set creator
        listView.setMenuCreator(menuCreator);

        //float button onClick
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the overlay is showing, fab taps do nothing, so the first tap the app
                // reacts to is the add button.
                if (showcaseView.isShowing()) {
                    return;
                }
                Intent intent = new Intent(context, FAQActivity.class);
                startActivity(intent);
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (showcaseView.isShowing()) {
                    // Tapping add is what dismisses the quick-start overlay.
                    showcaseView.hide();
                }

                DialogParams addDeviceDialogOptions = new DialogParams();
                // The dialog reports the id of the pressed button in resultCode, which is compared
                // with the layout ids below.
                addDeviceDialogOptions.type = 12;
                addDeviceDialogOptions.cancelable = true;
                SettingsDialog dialog = new SettingsDialog(context, addDeviceDialogOptions);
                dialog.listener = new SettingsDialog.DialogListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onResult(DialogParams result) {
                        final int pressedButton = result.resultCode;
                        //textbox
                        if (pressedButton == R.id.btn_enter_id) {
                            // Each option closes this chooser before opening its own dialog or
                            // request.
                            dialog.dismissDialog();
                            showEnterIdDialog(ConnectionListActivity.this);
                        }
                        //barcode
                        else if (pressedButton == R.id.btn_scan_qr) {
                            dialog.dismissDialog();
                            // The scan result comes back through onActivityResult once the camera
                            // is allowed.
                            requestCameraPermission(ConnectionListActivity.this);
                        }
                        //search
                        else if (pressedButton == R.id.btn_search_id) {
                            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                            // Search starts at index 0 only when Wi-Fi is on; otherwise the
                            // chooser stays open and a toast explains why.
                            if (wifiManager.isWifiEnabled()) {
                                dialog.dismissDialog();
                                searchDevices(ConnectionListActivity.this, 0);
                            } else {
                                // Posts the toast to the UI thread because the dialog listener's
                                // thread is not fixed here.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, getResources().getString(R.string.TXT_WIFI_NOT_ACCESS), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }
                };
                dialog.createDialog();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a saved selection the button reconnects to that device; an empty list or a
                // negative selected index shows the exit dialog instead.
                if (appState.getDevices().size() > 0 && appState.selected >= 0) {
                    int index = appState.selected;
                    ConnectionData device = appState.getDevices().get(index);
                    String id = device.id;
                    // Stored ids are decoded to bytes and sent as hex, the same conversion a row
                    // tap uses before login.
                    byte[] encoded = CloudUtility.decodeString(id, context);
                    id = CloudUtility.bytesToHex(encoded);
                    String password = device.password;
                    connect(id, password);
                } else {
                    //exit app dialog
                    DialogParams popupOptions = new DialogParams();
                    popupOptions.cancelable = true;
                    popupOptions.subtitle = getResources().getString(R.string.MSG_TURN_OFF_APP);
                    popupOptions.title = "Renvinex Control";
                    popupOptions.type = 0;
                    SettingsDialog dialog = new SettingsDialog(context, popupOptions);
                    dialog.listener = new SettingsDialog.DialogListener() {
                        @Override
                        public void onCancel() {
                            // Cancelling this dialog ends the whole process, while result code 100
                            // only closes the dialog and keeps the app running.
                            System.exit(0);
                        }

                        @Override
                        public void onResult(DialogParams result) {
                            final int pressedButton = result.resultCode;

                            if (pressedButton == 100) {
                                dialog.dismissDialog();
                            }
                        }
                    };
                    dialog.createDialog();
                }
            }
        });

        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            // listener item click event
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        editDeviceName(ConnectionListActivity.this, position);
                        // Returning false lets the swipe list close the menu after the action has
                        // been started.
                        return false;
                    case 1:
                        confirmDelete(ConnectionListActivity.this, position);
                        return false;
                    default:
                        // Any index beyond the two items built by menuCreator throws, so a new
                        // menu item needs a case here.
                        throw new IllegalStateException("Unexpected value: " + index);
                }
            }
        });

        //other setting
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection is stored in appState and saved through saveUsers before login
                // starts, so callbacks that read appState.selected find this row.
                listView.clearChoices();
                appState.selected = position;
                CloudUtility.saveUsers(context, appState.getDevices(), position);
                //id
                String idStr = appState.getDevices().get(position).id;
                byte[] encoded = CloudUtility.decodeString(idStr, context);
                String devId = CloudUtility.bytesToHex(encoded);
                //psw
                String password = appState.getDevices().get(position).password;
                // For example, tapping position 2 sets selected to 2, saves the list with index 2
                // and logs in with that row's hex id and password.
                connect(devId, password);
            }
        });

        //track whether a swipe menu is open
        listView.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
            @Override
            public void onMenuOpen(int position) {
                enabled = true;
            }

            @Override
            public void onMenuClose(int position) {
                enabled = false;
            }
        });
    }

    /**
     * Shows the progress dialog and logs in with action 255 and the keys "id" and "psw". The
     * session id from a successful login is then used for a second request that reads all
     * registers. Failures set appState.loginError, show a toast and refresh the list.
     */
    public final void connect(String hexId, String psw) {
        progressDialog.show();
        CloudClient api = new CloudClient(context);
        api.readTimeout = 5000;
        api.requestId = appState.generateRequestId();
        api.actionType = 255;
        List<String> keys = Arrays.asList("id", "psw");
        List<String> values = Arrays.asList(hexId, psw);
        // postKeys and postValues are static, so they are shared by every CloudClient; they are
        // assigned just before login so this request sends these values.
        CloudClient.postKeys = keys;
        CloudClient.postValues = values;
        api.login(new CloudClient.LoginCallback() {
            @Override
            public void onConnectionFail(String errorMessage) {
                // The progress dialog is dismissed here on failure; the success path does not
                // dismiss it in this method.
                progressDialog.dismiss();
                if (appState.debugLogging)
                    Log.d("ConnectionListActivity", "onConnectionFail: " + errorMessage);
                Runnable runnable = null;
                // Only the part before the first blank line is kept and its prefix removed, for
                // example "server response = ERR:3\r\n\r\nbody" becomes "ERR:3".
                String[] lines = errorMessage.split("\r\n\r\n");
                String errorText = lines[0].replace("server response = ", "");
                if (!errorMessage.contains("\r\n\r\n")) {
                    errorText = errorMessage.replace("server response = ", "");
                }

                // A message that is exactly "Error" records code "100" and shows only the toast;
                // this branch does not refresh the list.
                if (errorMessage.matches("Error")) {
                    appState.loginError = "100";
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, appState.loginError + " " + getResources().getString(R.string.TXT_CONNECTION_FAIL), Toast.LENGTH_SHORT).show();
                        }
                    };
                } else {
                    // Replies judged OK by isResponseOk skip the error chain and only refresh the
                    // list.
                    if (!CloudUtility.isResponseOk(errorText)) {

                        // An empty reply after the prefix is removed is treated the same as
                        // "Error", with code "100".
                        if (errorText.matches("")) {
                            appState.loginError = "100";
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, appState.loginError + " " + getResources().getString(R.string.TXT_CONNECTION_FAIL), Toast.LENGTH_SHORT).show();
                                }
                            };
                        } else if (appState.getErrorMessage(context).split(" ")[0].matches("ERR:1")) {
                            // Stored as "Err:1", the spelling onCreate checks to show the
                            // wrong-password text.
                            appState.loginError = "Err:1";
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, getResources().getString(R.string.TXT_WRONG_CURRENT_PASSWORD), Toast.LENGTH_SHORT).show();
                                }
                            };
                        } else if (appState.getErrorMessage(context).split(" ")[0].matches("ERR:2")) {
                            appState.loginError = "ERR:2";
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, appState.loginError, Toast.LENGTH_SHORT).show();
                                }
                            };
                        } else if (appState.getErrorMessage(context).split(" ")[0].matches("ERR:3")) {
                            appState.loginError = "ERR:3";
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, appState.loginError, Toast.LENGTH_SHORT).show();
                                }
                            };
                        } else if (appState.getErrorMessage(context).split(" ")[0].matches("ERR:4")) {
                            appState.loginError = "ERR:4";
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, appState.loginError, Toast.LENGTH_SHORT).show();
                                }
                            };
                        } else if (appState.getErrorMessage(context).split(" ")[0].matches("ERR:5")) {
                            appState.loginError = "ERR:5";
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, appState.loginError, Toast.LENGTH_SHORT).show();
                                }
                            };
                        } else if (appState.getErrorMessage(context).split(" ")[0].matches("ERR:6")) {
                            appState.loginError = "ERR:6";
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, appState.loginError, Toast.LENGTH_SHORT).show();
                                }
                            };
                        } else if (appState.getErrorMessage(context).split(" ")[0].matches("ERR:7")) {
                            appState.loginError = "ERR:7";
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, appState.loginError, Toast.LENGTH_SHORT).show();
                                }
                            };
                        } else if (appState.getErrorMessage(context).split(" ")[0].matches("ERR:8")) {
                            appState.loginError = "ERR:8";
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, appState.loginError, Toast.LENGTH_SHORT).show();
                                }
                            };
                        } else if (appState.getErrorMessage(context).split(" ")[0].matches("ERR:9")) {
                            appState.loginError = "ERR:9";
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, appState.loginError, Toast.LENGTH_SHORT).show();
                                }
                            };
                        } else if (appState.getErrorMessage(context).split(" ")[0].matches("ERR:11")) {
                            // Stored as "Err:11" with no toast runnable. Instead the user
                            // agreement screen opens for the selected device, and a RESULT_OK for
                            // request 101 makes onActivityResult call connect again.
                            appState.loginError = "Err:11";
                            // Relies on appState.selected pointing at the device being logged in;
                            // row taps and addDevice set it before login.
                            int index = appState.selected;
                            List<ConnectionData> list = appState.getDevices();
                            //user agreement
                            Intent intent = new Intent(context, UserAgreementActivity.class);
                            intent.putExtra("AGREE_BTN", true);
                            intent.putExtra("USER_ID", list.get(index).id);
                            intent.putExtra("PSW", list.get(index).password);
                            intent.putExtra("BACK_VISIBLE", false);
                            intent.putExtra("MENU_TITLE", getResources().getString(R.string.TXT_USER_AGREEMENT));
                            startActivityForResult(intent, 101);
                        } else if (appState.getErrorMessage(context).split(" ")[0].matches("ERR:13")) {
                            appState.loginError = "ERR:13";
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, appState.loginError + " " + getResources().getString(R.string.TXT_CTRL_OFFLINE), Toast.LENGTH_SHORT).show();
                                }
                            };
                        } else {
                            // Any code not listed above is recorded as "ERR:0" without a toast.
                            appState.loginError = "ERR:0";
                        }
                        if (runnable != null) {
                            // The toast is posted first, then the list refresh below, so both run
                            // for the non-OK case.
                            runOnUiThread(runnable);
                        }
                    }
                    // Runs for every failure except an exact "Error", so rows can redraw with the
                    // new loginError.
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            listAdapter.notifyDataSetChanged();
                        }
                    };
                }
                runOnUiThread(runnable);
            }

            @Override
            public void onConnectionSuccess(String sessionId) {
                if (appState.debugLogging)
                    Log.d("ConnectionListActivity", "onConnectionSuccess -> SESSION ID: " + sessionId);
                // Clearing loginError marks the login as good for onBackPressed and for onCreate's
                // error toast.
                appState.loginError = "";
                appState.sessionId = sessionId;

                // The second request sends every full register name with null values as action 3
                // under the new session; its reply goes to ConnectionListCallback.
                List<String> keys = Arrays.asList(RegisterNames.registerNamesFull);
                List<String> values = null;
                CloudClient api = new CloudClient(context);
                api.readTimeout = 5000;
                CloudClient.postKeys = keys;
                CloudClient.postValues = values;
                api.actionType = 3;
                api.requestId = appState.generateRequestId();
                api.sessionId = appState.sessionId;
                api.post(new ConnectionListCallback(ConnectionListActivity.this));
            }
        });
    }

    //verify login
    public final void verifyLogin(String userId, String psw) {
        // Unlike connect, this takes the stored id and does the hex conversion itself. It keeps no
        // session and only records whether the login worked.
        final byte[] encoded = CloudUtility.decodeString(userId, context);
        final String hexId = CloudUtility.bytesToHex(encoded);

        CloudClient api = new CloudClient(context);
        api.readTimeout = 5000;
        api.requestId = appState.generateRequestId();
        api.actionType = 255;
        List<String> keys = Arrays.asList("id", "psw");
        List<String> values = Arrays.asList(hexId, psw);
        CloudClient.postKeys = keys;
        CloudClient.postValues = values;
        api.login(new CloudClient.LoginCallback() {
            @Override
            public void onConnectionFail(String errorMessage) {
                // Both outcomes update loginError and refresh the adapter on the UI thread, so the
                // new row can be redrawn with its login state.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        appState.loginError = "Error";
                        listAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onConnectionSuccess(String sessionId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        appState.loginError = "";
                        listAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Asks before deleting the row at position, showing its name and stored id;
     * ConnectionDeleteCallback receives the position and the dialog to act on the answer.
     */
    public static void confirmDelete(final ConnectionListActivity activity, final int position) {
        DialogParams deleteOptions = new DialogParams();
        deleteOptions.type = 0;
        deleteOptions.subtitle = " Delete? \n " + activity.devices.get(position).name + "\n" + activity.devices.get(position).id;
        SettingsDialog dialog = new SettingsDialog(activity.context, deleteOptions);
        dialog.listener = new ConnectionDeleteCallback(activity, position, dialog);
        dialog.createDialog();
    }

    @Override
    public void onBackPressed() {
        // While a login error other than the empty string is recorded, back shows the exit dialog;
        // after a good login it acts like the back button.
        if (appState.loginError != "") {
            //exit app dialog
            DialogParams popupOptions = new DialogParams();
            popupOptions.cancelable = true;
            popupOptions.subtitle = getResources().getString(R.string.MSG_TURN_OFF_APP);
            popupOptions.title = "Renvinex Control";
            popupOptions.type = 0;
            SettingsDialog dialog = new SettingsDialog(context, popupOptions);
            dialog.listener = new SettingsDialog.DialogListener() {
                @Override
                public void onCancel() {
                    System.exit(0);
                }

                @Override
                public void onResult(DialogParams result) {
                    final int pressedButton = result.resultCode;

                    if (pressedButton == 100) {
                        dialog.dismissDialog();
                    }
                }
            };
            dialog.createDialog();
        } else
            backButton.performClick();
    }

    //handle user agreement and barcode scan results
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The scanner library returns null here for request codes other than its own, so the user
        // agreement result is checked first and a scan is handled only when a result was parsed.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            int index = appState.selected;
            ConnectionData device = appState.getDevices().get(index);
            String id = device.id;
            byte[] encoded = CloudUtility.decodeString(id, context);

            // If the stored id decodes to no bytes, no login is tried.
            if (encoded.length != 0) {
                id = CloudUtility.bytesToHex(encoded);
                String psw = device.password;
                connect(id, psw);
            }
        } else if (result != null) {
            final String barcode = result.getContents();
            // getContents is null when the scan was cancelled, in which case no dialog opens.
            if (barcode != null) {
                DialogParams newDeviceOptions = new DialogParams();
                ConnectionData newDevice = new ConnectionData();
                // The scanned text becomes the id, with a default name and the unknown-IP text;
                // the user can change these in the dialog before saving.
                newDevice.name = "Renvinex";
                newDevice.id = barcode;
                newDevice.internalIp = getResources().getString(R.string.TXT_UNKNOWN);
                newDeviceOptions.type = 10;
                newDeviceOptions.title = getResources().getString(R.string.TXT_NEW_DEVICE);
                newDeviceOptions.connection = newDevice;
                SettingsDialog dialog = new SettingsDialog(context, newDeviceOptions);
                dialog.listener = new SettingsDialog.DialogListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onResult(DialogParams result) {
                        final int pressedButton = result.resultCode;
                        // Result code 100 stores the device through addDevice without dismissing
                        // the dialog here; any other result only closes it.
                        if (pressedButton == 100) {
                            addDevice(ConnectionListActivity.this, result);
                        } else {
                            dialog.dismissDialog();
                        }
                    }
                };
                dialog.createDialog();
            }
        }
    }

    // track foreground state from process lifecycle events
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // On stop the app is marked as background and a watchdog thread starts with the stop time
        // in milliseconds.
        if (event == Lifecycle.Event.ON_STOP) {
            appState.inForeground = false;
            long currentTimeMillis = System.currentTimeMillis();
            new Thread(new AppExitWatchdog(this, currentTimeMillis)).start();
        } else if (event == Lifecycle.Event.ON_RESUME || event == Lifecycle.Event.ON_CREATE) {
            // ON_CREATE and ON_RESUME mark the app as foreground; ON_PAUSE clears the flag again.
            appState.inForeground = true;
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            appState.inForeground = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addObserver call in onCreate.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    // request camera permission for scanning
    public static void requestCameraPermission(final ConnectionListActivity activity) {
        // Dexter checks the camera permission and reports the outcome to ScanPermissionListener on
        // the calling thread.
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new ScanPermissionListener(activity))
                .onSameThread()
                .check();
    }

    /**
     * Opens the same type 10 dialog as a scan, but empty and cancelable; ConnectionResultCallback
     * handles what the user enters.
     */
    public static void showEnterIdDialog(final ConnectionListActivity activity) {
        DialogParams enterIdOptions = new DialogParams();
        enterIdOptions.type = 10;
        enterIdOptions.cancelable = true;
        SettingsDialog dialog = new SettingsDialog(activity.context, enterIdOptions);
        dialog.listener = new ConnectionResultCallback(activity, dialog);
        dialog.createDialog();
    }

    /**
     * Adds the device from a dialog result unless its id is already saved, makes it the selected
     * device, saves the list and checks its credentials through verifyLogin.
     */
    public static void addDevice(ConnectionListActivity activity, DialogParams result) {
        Bundle userBundle = new Bundle();
        ConnectionData newDevice = result.connection;

        userBundle.putString("name", newDevice.name);
        userBundle.putString("ip", newDevice.internalIp);
        userBundle.putString("id", newDevice.id);
        userBundle.putString("port", "502");
        userBundle.putString("password", newDevice.password);

        if (activity.appState.debugLogging)
            Log.d("ConnectionListActivity", " pressed ok ");

        //check for duplicate id
        List<ConnectionData> list = activity.appState.getDevices();
        // Ids are compared exactly with equals, so one differing character counts as a new device;
        // an empty list skips the scan.
        boolean duplicate = false;
        int listSizeTemp = list.size();
        if (listSizeTemp != 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).id.equals(newDevice.id)) {
                    duplicate = true;
                    break;
                }
            }
        }

        if (!duplicate) {
            List<ConnectionData> devicesTemp = activity.appState.getDevices();
            // The new device goes to the end of the list; with 2 saved devices it gets index 2,
            // which is saved and stored as selected.
            devicesTemp.add(newDevice);
            activity.appState.devices = new ArrayList<>();
            activity.appState.devices = devicesTemp;
            CloudUtility.saveUsers(activity.context, devicesTemp, devicesTemp.size() - 1);
            activity.appState.selected = devicesTemp.size() - 1;
            //verify the new device's credentials
            activity.verifyLogin(newDevice.id, newDevice.password);
        } else {
            // A duplicate id changes nothing and only shows this toast.
            Toast.makeText(activity.context, activity.getResources().getString(R.string.MSG_DUBLICATE_ID_IS_DENIED), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Passes the live ConnectionData at position to the dialog, titled for renaming;
     * ConnectionUpdateCallback receives the position and the dialog to apply the change.
     */
    public static void editDeviceName(final ConnectionListActivity activity, final int position) {
        DialogParams renameOptions = new DialogParams();
        renameOptions.type = 10;
        renameOptions.connection = activity.devices.get(position);
        renameOptions.title = activity.getResources().getString(R.string.TXT_EDIT_NAME);
        SettingsDialog dialog = new SettingsDialog(activity.context, renameOptions);
        dialog.listener = new ConnectionUpdateCallback(activity, position, dialog);
        dialog.createDialog();
    }

    public static void searchDevices(final ConnectionListActivity activity, int index) {
        // Indexes of 253 and above start again from 0.
        if (index >= 253)
            index = 0;
        // The dialog's scale grows with the index, for example index 127 gives about 50.0 and
        // index 252 about 99.2.
        float progress = index * 0.39370078F;
        DialogParams syncOptions = new DialogParams();
        syncOptions.type = 13;
        syncOptions.cancelable = false;
        syncOptions.index = index;
        syncOptions.scale = progress;
        // The activity travels in the options and into ConnectionSyncCallback so the search can
        // report back to this screen.
        syncOptions.activity = activity;

        SettingsDialog dialog = new SettingsDialog(activity.context, syncOptions);
        dialog.listener = new ConnectionSyncCallback(activity);
        dialog.createDialog();
    }

    /**
     * Scales dp by the display density and truncates to int, for example 90 dp at density 2.0
     * gives 180 px.
     */
    public static int dpToPx(ConnectionListActivity activity, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }

} //end of class
