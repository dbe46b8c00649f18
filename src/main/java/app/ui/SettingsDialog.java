/*
 * Builds and drives one of several dialog layouts chosen by DialogParams.type: a confirmation, a
 * mode selection, a time picker, a password change, a connection editor, a content-only layout, a
 * choice of how to add a device, and a scan progress view. showDialog stores the listener and then
 * builds and shows the dialog, so the listener exists before any click. onClick checks the input
 * for each type, packs the outcome into a new DialogParams and passes it to the listener, usually
 * dismissing the dialog afterwards. For the scan type it writes a 12-byte request and timeouts
 * into the shared ConnectSettings singleton and starts a SubnetScanner thread, passing it this
 * object.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.regex.PatternSyntaxException;

import app.modbus.ConnectSettings;
import app.modbus.HexUtils;
import renvinex.com.komfoventcloud.R;

public class SettingsDialog implements View.OnClickListener{
    public final Dialog dialog;
    public final DialogParams dialogParams;
    /**
     * Shared app state, read here for the selected device's stored password and for the debug
     * logging flag.
     */
    public final GlobalVariables appState = GlobalVariables.getInstance();
    public ImageButton cancelButton, saveButton;
    public TextView messageText;
    public final int screenHeight, screenWidth;
    /**
     * Time of the last accepted click, in elapsedRealtime milliseconds; onClick uses it to drop
     * repeat clicks.
     */
    public long lastClickTime = 0;
    public TextView titleView, ipAddressView;
    public EditText idInput, connectionNameInput, passwordInput;

    public EditText currentPasswordInput, newPasswordInput, confirmPasswordInput;
    public ConstraintLayout mainLayout;
    public ConstraintLayout boostButton, intensiveButton, awayButton, normalButton, standbyButton;
    public TimePicker timePicker;
    
    public Button searchIdButton, enterIdButton, scanQrButton;

    public DialogListener listener;
    public final Context context;
    
    public ProgressBar progressBar;
    public TextView progressPercent;
    /**
     * Percent of progress per scanned address; each scan start adds 100/254 to it, about 0.394.
     */
    public float progressStep = 0;
    /**
     * Singleton settings that the scan button overwrites before it starts the scanner thread.
     */
    public final ConnectSettings socketConfig = ConnectSettings.getInstance();
    public String phoneIp;
    /**
     * Last octet of an address. Type 14 parses it from the shown IP and returns it as the result
     * index, while type 13 takes it from dialogParams.index as the scan start.
     */
    public int ipLastOctet;
    public boolean attemptDone = false;
    public float progress;
    /**
     * Blocks a second scan start; it is set back to true when the Wi-Fi address is 0 or when the
     * scan dialog is cancelled.
     */
    public boolean canScan = true;
    public String currentIp = "192.168.0.60";

    /**
     * The context must be an Activity, because it is cast to read the display size that later
     * sizes the connection editor.
     */
    public SettingsDialog(Context context, DialogParams params)
    {
        dialog = new Dialog(context);
        
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setCancelable(params.cancelable);
        dialogParams = params;
        this.context = context;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

    }
    
    /**
     * Sets the layout for dialogParams.type, finds its views and registers this object as the
     * click listener. Types 10 and 14 share the connection layout. An unknown type returns the
     * dialog without showing it.
     */
    public Dialog createDialog() {
        if (dialogParams.type == 0)
        {
            dialog.setContentView(R.layout.confirmation_dialog);

            Activity activity = (Activity) context;
            if (activity != null) {
                int screenSize[] = CloudUtility.getScreenSize(activity);
                LinearLayout dialogLayout = dialog.findViewById(R.id.ll_dialog_layout);
                ViewGroup.LayoutParams params =dialogLayout.getLayoutParams();
                // Integer arithmetic keeps the width whole; for example, 1080 * 70 / 100 gives
                // 756.
                params.width  = (screenSize[0] * 70) / 100;
                dialogLayout.setLayoutParams(params);
            }

            saveButton = dialog.findViewById(R.id.ib_button_save);
            cancelButton = dialog.findViewById(R.id.ib_button_cancel);
            messageText = dialog.findViewById(R.id.tv_message);
            messageText.setText(dialogParams.subtitle);

            saveButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
        }
        else if (dialogParams.type == 7)
        {
            dialog.setContentView(R.layout.dialog_select_mode);

            saveButton = dialog.findViewById(R.id.ib_button_save);
            cancelButton = dialog.findViewById(R.id.ib_button_cancel);
            boostButton = dialog.findViewById(R.id.btn_boost);
            intensiveButton = dialog.findViewById(R.id.btn_intensive);
            awayButton = dialog.findViewById(R.id.btn_away);
            normalButton = dialog.findViewById(R.id.btn_normal);
            standbyButton = dialog.findViewById(R.id.btn_standby);

            saveButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            boostButton.setOnClickListener(this);
            intensiveButton.setOnClickListener(this);
            awayButton.setOnClickListener(this);
            normalButton.setOnClickListener(this);
            standbyButton.setOnClickListener(this);
        }
        else if (dialogParams.type == 8){
            dialog.setContentView(R.layout.time_picker_layout);

            saveButton = dialog.findViewById(R.id.ib_button_save);
            cancelButton = dialog.findViewById(R.id.ib_button_cancel);

            timePicker = dialog.findViewById(R.id.time_picker);

            saveButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);

            // In 24-hour mode, a save returns hour * 60 + minute.
            timePicker.setIs24HourView(true);
        }
        else if (dialogParams.type == 9)
        {
            dialog.setContentView(R.layout.change_user_password_v1);

            mainLayout = dialog.findViewById(R.id.cl_main_win);

            currentPasswordInput = dialog.findViewById(R.id.et_curr_psw);
            newPasswordInput = dialog.findViewById(R.id.et_new_psw);
            confirmPasswordInput = dialog.findViewById(R.id.et_conf_new_psw);

            saveButton = dialog.findViewById(R.id.ib_button_save);
            cancelButton = dialog.findViewById(R.id.ib_button_cancel);

            saveButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);

            Activity activity = (Activity) context;
            int screenSize[] = CloudUtility.getScreenSize(activity);
            mainLayout.setMinWidth((screenSize[0] * 70) / 100);

        }
        else if (dialogParams.type == 10
                || dialogParams.type == 14)
        {
            dialog.setContentView(R.layout.edit_connection_data);
            // Sizes the window to 80% of the display width and 60% of its height; for example,
            // 1080x1920 gives 864x1152.
            dialog.getWindow().setLayout(80 * screenWidth / 100, 60 * screenHeight / 100);
            saveButton = dialog.findViewById(R.id.ib_button_save);
            cancelButton = dialog.findViewById(R.id.ib_button_cancel);
            titleView = dialog.findViewById(R.id.tv_title);
            ipAddressView = dialog.findViewById(R.id.tv_ip_address);
            connectionNameInput = dialog.findViewById(R.id.et_new_connection_name);
            idInput = dialog.findViewById(R.id.et_new_id);
            passwordInput = dialog.findViewById(R.id.et_new_psw);

            if (dialogParams.connection != null) {
                titleView.setText(dialogParams.title);
                ipAddressView.setText(context.getResources().getString(R.string.TXT_UNKNOWN));
                if (dialogParams.connection.internalIp != null){
                    String ipText = dialogParams.connection.internalIp;
                    if (!ipText.contains("IP")) ipText = "IP: " + ipText;
                    ipAddressView.setText(ipText);
                }
                connectionNameInput.setText(dialogParams.connection.name);
                idInput.setText(dialogParams.connection.id);
                passwordInput.setText(dialogParams.connection.password);
            }
            else {
                ipAddressView.setText("IP: " + context.getResources().getString(R.string.TXT_UNKNOWN));
                titleView.setText(context.getResources().getString(R.string.TXT_NEW_DEVICE));
            }

            saveButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
        }
        else if (dialogParams.type == 11){
            dialog.setContentView(R.layout.user_agreement_layout);
        }
        else if (dialogParams.type == 12){
            dialog.setContentView(R.layout.new_qr_code_entering_method_layout);
            enterIdButton = dialog.findViewById(R.id.btn_enter_id);
            searchIdButton = dialog.findViewById(R.id.btn_search_id);
            scanQrButton = dialog.findViewById(R.id.btn_scan_qr);

            enterIdButton.setOnClickListener(this);
            searchIdButton.setOnClickListener(this);
            scanQrButton.setOnClickListener(this);
        }
        else if (dialogParams.type == 13) {
            dialog.setContentView(R.layout.progress_with_indication);
            progressBar = dialog.findViewById(R.id.pb_line);
            saveButton = dialog.findViewById(R.id.ib_button_save);
            cancelButton = dialog.findViewById(R.id.ib_button_cancel);
            progressPercent = dialog.findViewById(R.id.tv_progress_percent);
            titleView = dialog.findViewById(R.id.tv_status_message);
            // The bar takes the scale cast to int while the label keeps two decimals; for example,
            // 12.345 shows bar 12 and the text "12.35 %".
            progressBar.setProgress((int) dialogParams.scale);
            progressPercent.setText(String.format("%.2f ", dialogParams.scale) + "%");
            // The default title is written back into dialogParams, so a later save in onClick
            // replaces it.
            if (dialogParams.title == null) dialogParams.title = context.getResources().getString(R.string.TXT_START_SCANNING) + " ?";
            titleView.setText(dialogParams.title);
            saveButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
        }
        // unknown dialog types are returned without being shown
        else return dialog;

        // Reached only for the types handled above.
        dialog.show();

        return dialog;
    }

    /**
     * Routes by the clicked view's id. Save runs the checks for each type, cancel reports either
     * resultCode 35 or type 14 with the original index, and the mode and add-method buttons report
     * at once without closing. The listener must already be set by showDialog.
     */
    @Override
    public void onClick(View v) {
        // A click within 1000 ms of the last accepted one is dropped without updating the
        // timestamp; for example, a click at 5.2 s after one accepted at 4.5 s is ignored.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // A new result object is built each time, so the listener never receives dialogParams
        // itself.
        DialogParams results = new DialogParams();
        ConnectionData connection;

        if (v.getId() == R.id.ib_button_save) {
            // resultCode 100 marks a confirmed save; type 0 returns only this value.
            results.resultCode = 100;

            if (dialogParams.type == 9) {
                // The current password is checked against the selected device's stored password,
                // ignoring case.
                String currentPassword = appState.getDevices().get(appState.selected).password;

                if (!passwordsMatch(currentPassword, currentPasswordInput.getText().toString())) {
                    showToast(context.getResources().getString(R.string.TXT_ERR_WRNG_VAL_MSG));
                    return;
                }

                String newPassword = newPasswordInput.getText().toString();
                String confirmPassword = confirmPasswordInput.getText().toString();

                try {

                    if (!passwordsMatch(newPassword, confirmPassword)) {
                        showToast(context.getResources().getString(R.string.TXT_PASSWORD_NOT_MATCHES));
                        return;
                    }

                    // The new password is returned in subtitle, and this branch returns before the
                    // dismiss at the end, so the dialog stays open.
                    results.subtitle = newPassword;
                    listener.onResult(results);
                    return;
                }
                catch (PatternSyntaxException e) {
                    showToast("err: " + context.getResources().getString(R.string.TXT_ERR_WRNG_VAL_MSG));
                    return;
                }
            }
            else if (dialogParams.type == 10)
            {
                connection = new ConnectionData();

                connection.name = connectionNameInput.getText().toString();
                connection.id = idInput.getText().toString();
                connection.password = passwordInput.getText().toString();
                connection.internalIp = ipAddressView.getText().toString();
                // The port is always set to 502, and internalIp keeps the shown text, including
                // any "IP: " prefix.
                connection.internalPort = "502";

                // matches("") is true only for empty text. Each empty field gets a red hint, and
                // the dialog stays open.
                if (passwordInput.getText().toString().matches("")|| idInput.getText().toString().matches(""))
                {
                    if (idInput.getText().toString().matches("")) idInput.setHintTextColor(context.getResources().getColor(R.color.RED));
                    if (passwordInput.getText().toString().matches("")) passwordInput.setHintTextColor(context.getResources().getColor(R.color.RED));
                    return;
                }
                if (!isValidCode(idInput.getText().toString())){
                    idInput.setTextColor(context.getResources().getColor(R.color.RED));
                    return;
                }
                results.connection = connection;
            }
            else if (dialogParams.type == 14)
            {
                results.type = 14;

                try {
                    String strIp = ipAddressView.getText().toString();
                    String[] strArr = strIp.split("\\.");

                    ipLastOctet = Integer.parseInt(strArr[3]);
                }
                catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    // keep the previous value
                }
                results.index = ipLastOctet;

                connection = new ConnectionData();
                saveButton.setEnabled(true);

                connection.name = connectionNameInput.getText().toString();
                connection.id = idInput.getText().toString();
                connection.password = passwordInput.getText().toString();
                connection.internalIp = ipAddressView.getText().toString();
                connection.internalPort = "502";

                // The ID is checked first, for being empty and then for its format, and the
                // password second; each failure marks only that one field.
                if (idInput.getText().toString().matches(""))
                {
                    idInput.setHintTextColor(context.getResources().getColor(R.color.RED));
                    return;
                }
                else if(!isValidCode(idInput.getText().toString())){
                    idInput.setTextColor(context.getResources().getColor(R.color.RED));
                    return;
                }
                if (passwordInput.getText().toString().matches(""))
                {
                    passwordInput.setHintTextColor(context.getResources().getColor(R.color.RED));
                    return;
                }
                results.connection = connection;
            }
            else if (dialogParams.type == 13) {
                dialogParams.title = context.getResources().getString(R.string.TXT_SCANNING);
                // Once a scan has started, later presses return here.
                if (canScan) canScan = false;
                else return;
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                long wifiIpAddress = wifiManager.getConnectionInfo().getIpAddress();
                // WifiInfo.getIpAddress returns 0 when there is no address, so the scan is not
                // started and can be tried again.
                if (wifiIpAddress == 0) {
                    canScan = true;
                    Toast.makeText(context, "IP " + context.getResources().getString(R.string.Error), Toast.LENGTH_SHORT).show();
                    return;
                }
                phoneIp = CloudUtility.longToIpString(wifiIpAddress);
                String[] ipParts = phoneIp.split("\\.");
                progressStep += (float) 100 / 254;
                titleView.setText(dialogParams.title);
                ipLastOctet = dialogParams.index;
                // The start value is progressStep times the start octet; for example, after one
                // step, index 100 gives about 39.4.
                progress = progressStep * ipLastOctet;
                // These settings stay on the shared singleton after the scan, so later uses of
                // ConnectSettings see them too.
                socketConfig.dataFormat = 1;
                socketConfig.retries = 1;
                socketConfig.connectTimeout = 500;
                socketConfig.responseTimeout = 1000;
                socketConfig.debug = true;
                socketConfig.keepAlive = false;

                // The transaction id falls in 0 to 0xFFFC and is stored low byte first; for
                // example, 0x1234 becomes {0x34, 0x12}.
                int transactionId = (int) (Math.random() * 0xFFFD);
                byte[] transactionIdBytes = new byte[2];
                transactionIdBytes[0] = (byte)(transactionId & 0x00FF);
                transactionIdBytes[1] = (byte)((transactionId & 0xFF00)>>8);

                byte[] startRegister = {(byte) 27, (byte) 93};
                byte[] registerCount = {0, (byte) 8};
                byte[] header = {0, 0, 0, 6, (byte) 254, 3};
                // The 12-byte request holds the transaction id at 0–1, the header at 2–7, the
                // start register at 8–9 and the register count at 10–11.
                byte[] request = new byte[12];
                System.arraycopy(transactionIdBytes, 0, request, 0, 2);
                System.arraycopy(header, 0, request, 2, 6);
                System.arraycopy(startRegister, 0, request, 8, 2);
                System.arraycopy(registerCount, 0, request, 10, 2);
                if (ConnectSettings.instance.debug) Log.d("[com.renvinex.mktcpiplib.SocketConfigData]", "createMessage: " + HexUtils.toHexString(request));
                socketConfig.command = request;
                // The scan runs on its own thread, and this branch returns without calling the
                // listener or dismissing the dialog.
                Thread subnetSearchThread = new Thread(new SubnetScanner(this, ipParts));
                subnetSearchThread.start();
                return;
            }
            else if (dialogParams.type == 8) results.value = timePicker.getHour() * 60 + timePicker.getMinute();
            else if (dialogParams.type != 0) return;
        }
        else if (v.getId() == R.id.ib_button_cancel){
            if (dialogParams.type == 14){
                results.type = 14;
                results.index = dialogParams.index;
            }
            else results.resultCode = 35;
            if (dialogParams.type == 13) canScan = true;
        }
        else {
            // The mode buttons map to these values: standby 0, away 1, normal 2, intensive 3 and
            // boost 4.
            if(v.getId() == R.id.btn_away) {
                results.value = 1;
            }
            else if(v.getId() == R.id.btn_normal) {
                results.value = 2;
            }
            else if(v.getId() == R.id.btn_intensive) {
                results.value = 3;
            }
            else if(v.getId() == R.id.btn_boost) {
                results.value = 4;
            }
            else if(v.getId() == R.id.btn_standby) {
                results.value = 0;
            }
            else if(v.getId() == R.id.btn_scan_qr){
                if (appState.debugLogging) Log.d("FireDialog", "onClick: add qr");
                // The add-method buttons use their own view id as the resultCode.
                results.resultCode = R.id.btn_scan_qr;
            }
            else if(v.getId() == R.id.btn_enter_id){
                if (appState.debugLogging) Log.d("FireDialog", "onClick: enter id");
                results.resultCode = R.id.btn_enter_id;
            }
            else if(v.getId() == R.id.btn_search_id){
                if (appState.debugLogging) Log.d("FireDialog", "onClick: search");
                results.resultCode = R.id.btn_search_id;
            }
            else return;

            // selection buttons report without closing the dialog
            listener.onResult(results);
            return;
        }

        // Reached by saves of types 0, 8, 10 and 14 and by every cancel.
        listener.onResult(results);
        dialog.dismiss();
    }

    /**
     * Returns true only for four hyphen-separated groups of 5, 6, 6 and 5 characters, of any kind;
     * for example, "ABCDE-123456-ABCDEF-12345" passes and "ABCDE-123456" fails.
     */
    public final boolean isValidCode(String id){
        if (!id.contains("-")) return false;
        String[] entered = id.split("-");
        if (entered.length == 4){
            if (entered[0].toCharArray().length != 5) return false;
            else if (entered[1].toCharArray().length != 6) return false;
            else if (entered[2].toCharArray().length != 6) return false;
            else if (entered[3].toCharArray().length != 5) return false;
            else return true;
        }
        else return false;
    }

    /**
     * Compares the two strings after lowercasing, so "Abc" and "aBC" match. Different lengths fail
     * at once; otherwise any differing character makes the result false.
     */
    public final boolean passwordsMatch(String pass1, String pass2) {
        char[] password = pass1.toLowerCase().toCharArray();
        char[] confirmPass = pass2.toLowerCase().toCharArray();

        if (password.length != confirmPass.length) return false;

        int bad = 0;

        // After the length check both lengths are equal, so Math.min is simply that length.
        for (int i = 0; i < Math.min(password.length, confirmPass.length); i++) {
            if (password[i] != confirmPass[i])
                bad++;
        }

        return bad <= 0;
    }

    /**
     * The listener must be set, because onCancel is called on it after the dialog closes.
     */
    public void dismissDialog()
    {
        dialog.dismiss();
        listener.onCancel();
    }

    /**
     * The listener is stored before the dialog is built, because every click reports through it.
     */
    public void showDialog(DialogListener listener){
        this.listener = listener;
        createDialog();
    }

    /**
     * Results arrive through onResult; in this code onCancel is called only from dismissDialog.
     */
    public interface DialogListener {
        void onResult(DialogParams paramResult);
        void onCancel();
    }

    public final void showToast(String string){
        Toast.makeText(context, string, Toast.LENGTH_LONG).show();
    }
}
