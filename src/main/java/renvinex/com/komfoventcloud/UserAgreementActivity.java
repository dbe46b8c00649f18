/*
 * Shows the privacy agreement page in a WebView, in one of several languages chosen from the
 * device's display language, and lets the user accept or reject it. Accepting sends a login
 * request with the agreement flag set to "1", using the credentials passed in the launch extras.
 * Rejecting opens a confirmation dialog; on confirm it posts the flag "0" for the currently
 * selected device and, once the server answers OK and the dialog is cancelled, sends the user back
 * to registration. Shared app state lives in the GlobalVariables singleton. Request fields travel
 * through CloudClient's static key and value lists, so they must be set just before each call.
 */
package renvinex.com.komfoventcloud;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.dialog.LoadingDialog;

import app.https.CloudClient;

import app.ui.CloudUtility;
import app.ui.DialogParams;
import app.ui.WebClient;
import app.ui.UserAgreementCallback;
import app.ui.SettingsDialog;
import app.ui.GlobalVariables;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Observes the whole process lifecycle rather than just this activity, so it can mark the app as
 * in the foreground.
 */
public class UserAgreementActivity extends Activity implements LifecycleEventObserver {

    public final Context context = this;
    public final GlobalVariables appState = GlobalVariables.getInstance();
    /**
     * Set only when the launch extras turn agree mode on; it is later decoded to bytes and sent as
     * hex.
     */
    public String userId;
    public String password;
    public WebView webView;
    public Button disagreeButton;
    /**
     * Holds whether the last withdrawal request got an OK response; the dialog's cancel handler
     * reads it to decide whether to leave for registration.
     */
    public boolean agreementWithdrawn = false;
    /**
     * True only when the launch extra AGREE_BTN is true; getBoolean yields false if that key is
     * absent.
     */
    public boolean agreeMode = false;
    public Button agreeButton;
    public ImageButton backButton;
    public boolean backVisible = true;
    public TextView titleView;
    public LoadingDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeObserver in onDestroy, so the process lifecycle does not keep holding
        // this activity after it is destroyed.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // Window flags and features are set before setContentView, as Android requires for
        // requestWindowFeature.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Pushed onto the app's activity stack here and popped in onBackPressed, keeping the two
        // in step.
        appState.pushActivity(this);
        setContentView(R.layout.agreement_layout);
        // The launching intent must carry extras; getExtras returns null otherwise and the next
        // line would throw.
        Bundle extras = getIntent().getExtras();
        String menuTitle = extras.getString("MENU_TITLE");
        backVisible = extras.getBoolean("BACK_VISIBLE");
        agreeMode = extras.getBoolean("AGREE_BTN");
        if (agreeMode) {
            userId = extras.getString("USER_ID");
            password = extras.getString("PSW");
            agreeMode = true;
        }
        disagreeButton = findViewById(R.id.btn_disagree);
        agreeButton = findViewById(R.id.btn_agree);
        backButton = findViewById(R.id.btn_back);
        titleView = findViewById(R.id.tv_title);
        webView = findViewById(R.id.webview);
        progressDialog = new LoadingDialog(context);

        boolean partsNotNull = disagreeButton != null && backButton != null && agreeButton != null;
        // Outside agree mode only the disagree path is offered, so the agree button is removed
        // from the layout.
        if (partsNotNull && !agreeMode) agreeButton.setVisibility(View.GONE);
        if (partsNotNull) {
            titleView.setText(menuTitle);
            if (!backVisible) backButton.setVisibility(View.INVISIBLE);
            else backButton.setVisibility(View.VISIBLE);
            webView.setWebViewClient(new WebClient());
            WebSettings settings = webView.getSettings();
            // The agreement page is shown with JavaScript disabled.
            settings.setJavaScriptEnabled(false);
            // Pick the agreement page language from the device's display language
            String deviceLanguage = Locale.getDefault().getDisplayLanguage();
            // getDisplayLanguage names the language in the default locale, so a Lithuanian device
            // yields "lietuvių". matches needs the whole string to match. Any other name, such as
            // "English" or "Deutsch", falls through to the EN page.
            if (deviceLanguage.matches("lietuvių")) {
                webView.loadUrl("https://cloud.vendor.example/privacyagreement.html?language=LT");
            } else if (deviceLanguage.matches("русский")) {
                webView.loadUrl("https://cloud.vendor.example/privacyagreement.html?language=RU");
            } else if (deviceLanguage.matches("polski")) {
                webView.loadUrl("https://cloud.vendor.example/privacyagreement.html?language=PL");
            } else if (deviceLanguage.matches("français")) {
                webView.loadUrl("https://cloud.vendor.example/privacyagreement.html?language=FR");
            } else if (deviceLanguage.matches("Nederlands")) {
                webView.loadUrl("https://cloud.vendor.example/privacyagreement.html?language=NL");
            } else {
                webView.loadUrl("https://cloud.vendor.example/privacyagreement.html?language=EN");
            }
            if (agreementWithdrawn) {
                CloudUtility.backToRegistration(context);
            }

            disagreeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In agree mode, disagreeing simply leaves the screen without telling the
                    // server.
                    if (agreeMode) onBackPressed();
                    else {
                        DialogParams dialogParams = new DialogParams();
                        dialogParams.subtitle = getResources().getString(R.string.TXT_DISAGREE_MSG);
                        dialogParams.cancelable = true;
                        dialogParams.type = 0;
                        final SettingsDialog dialog = new SettingsDialog(context, dialogParams);

                        dialog.listener = new SettingsDialog.DialogListener() {
                            @Override
                            public void onResult(DialogParams params) {
                                // Result code 100 starts the withdrawal request. Any other result
                                // clears the withdrawn flag and closes the dialog.
                                if (params.resultCode == 100) {
                                    List<String> keys = new ArrayList<>();
                                    keys.add("id");
                                    keys.add("pass");
                                    keys.add("privacyagreement");

                                    List<String> values = new ArrayList<>();
                                    // Credentials come from the device at appState.selected, which
                                    // must be a valid index into the device list.
                                    int selectedIndex = appState.selected;
                                    values.add(appState.getDevices().get(selectedIndex).id);
                                    values.add(appState.getDevices().get(selectedIndex).password);
                                    values.add("0");
                                    CloudClient client = new CloudClient(context);
                                    client.requestId = appState.generateRequestId();
                                    client.actionType = 1;
                                    client.readTimeout = 5000;
                                    client.sessionId = appState.sessionId;
                                    // postKeys and postValues are static and shared by every
                                    // CloudClient, so they are assigned right before post; a
                                    // request started in between would overwrite them.
                                    CloudClient.postKeys = keys;
                                    CloudClient.postValues = values;
                                    client.post(new CloudClient.DataCallback() {
                                        @Override
                                        public void onDataReceived(String json) {
                                            // The dialog is dismissed only when data arrives. On
                                            // an exception it stays open and the flag keeps its
                                            // earlier value.
                                            agreementWithdrawn = CloudUtility.isResponseOk(json);
                                            if (appState.debugLogging) {
                                                Log.d("UserAgreementActivity", "onDataReceived: success!");
                                                Log.d("UserAgreementActivity", "onDataReceived: " + json);
                                            }
                                            dialog.dismissDialog();
                                        }

                                        @Override
                                        public void onException(String error) {
                                            if (appState.debugLogging) {
                                                Log.d("UserAgreementActivity", "onDataReceived: fail!");
                                                Log.d("UserAgreementActivity", "onException: " + error);
                                            }
                                        }
                                    });
                                } else {
                                    agreementWithdrawn = false;
                                    dialog.dismissDialog();
                                }
                            }

                            @Override
                            public void onCancel() {
                                // Only a confirmed, server-acknowledged withdrawal leads to the
                                // error code being stored and the jump back to registration.
                                if (agreementWithdrawn) {
                                    appState.loginError = "Err:11";
                                    CloudUtility.backToRegistration(context);
                                }
                            }
                        };

                        dialog.createDialog();
                    }
                }
            });

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            agreeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The progress dialog appears at once, but the login request is sent only when
                    // both userId and password are non-empty.
                    progressDialog.show();
                    appState.subErrorCode = 1;
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(password)) {
                        // userId is decoded to raw bytes with the context, then hex-encoded for
                        // the "id" field. The password is sent as given.
                        String hexId = CloudUtility.bytesToHex(CloudUtility.decodeString(userId, context));
                        CloudClient client = new CloudClient(context);
                        // The timeout here is longer than the 5000 ms used for withdrawal, and the
                        // action type differs.
                        client.readTimeout = 21000;
                        client.requestId = appState.generateRequestId();
                        client.actionType = 0xFF;
                        List<String> postKeys = Arrays.asList("id", "psw", "privacyagreement");
                        List<String> postValues = Arrays.asList(hexId, password, "1");
                        CloudClient.postKeys = postKeys;
                        CloudClient.postValues = postValues;
                        // The login result is handled by UserAgreementCallback, which gets this
                        // activity so it can act on the screen.
                        client.login(new UserAgreementCallback(UserAgreementActivity.this));
                    }
                }
            });
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only the process ON_CREATE event is handled; every other lifecycle event leaves
        // inForeground unchanged.
        if (event == Lifecycle.Event.ON_CREATE) {
            appState.inForeground = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; popActivity removes it from the
        // shared stack to match the push made in onCreate.
        super.onBackPressed();
        appState.popActivity();
        finish();
    }
}
