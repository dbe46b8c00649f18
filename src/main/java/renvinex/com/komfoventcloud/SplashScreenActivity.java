/*
 * Shows the connecting screen at launch, checks external storage and asks for storage permissions
 * through Dexter, and StoragePermissionListener handles the outcome. loginTask sends the saved
 * connection's id and password with CloudClient, and SplashConnectionListener handles the reply.
 * When there is no saved connection, it opens the connection list instead. The active flag is
 * cleared on back press and when the process pauses or stops, and navigating is set once this
 * screen hands over to the connection list.
 */
package renvinex.com.komfoventcloud;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.karumi.dexter.Dexter;

import app.https.CloudClient;

import com.snatik.storage.Storage;

import app.ui.CloudUtility;
import app.ui.ConnectionData;
import app.ui.DataReceiverCallback;
import app.ui.GlobalVariables;
import app.ui.SettingsManager;
import app.ui.SplashConnectionListener;
import app.ui.SplashRedirectRunnable;
import app.ui.StoragePermissionListener;

import java.util.Arrays;
import java.util.List;

public class SplashScreenActivity extends AppCompatActivity implements LifecycleEventObserver {

    public final GlobalVariables appState = GlobalVariables.getInstance();
    public final SettingsManager settingsStore = SettingsManager.getInstance();
    public final Context context = this;
    public TextView statusText;
    public SharedPreferences preferences;
    public ProgressBar spinner;
    /**
     * Index of the chosen saved connection, -1 when none is chosen.
     */
    public int selectedIndex = -1;
    public ConnectionData connectionData = null;
    public int noticeShow = 0;
    public int noticePeriod = 0;
    public int noticeConnect = 0;
    public long noticeFrom = 0;
    public long noticeTill = 0;
    /**
     * True from onCreate until back is pressed or the process pauses or stops.
     */
    public boolean active = false;
    public boolean navigating = false;
    public boolean storageMounted = false;
    public Storage storage;

    public final Runnable loginTask = new Runnable() {
        @Override
        public void run() {
            if (connectionData != null) {
                // The stored id is decoded and then sent as hex, together with the stored
                // password. The 1000 ms read timeout is much shorter than the 5000 ms used for
                // mode changes.
                String hexId = CloudUtility.bytesToHex(CloudUtility.decodeString(connectionData.id, context));
                String pass = connectionData.password;
                CloudClient client = new CloudClient(context);
                client.readTimeout = 1000;
                client.requestId = appState.generateRequestId();
                client.actionType = 255;
                List keys = Arrays.asList("id", "psw");
                List values = Arrays.asList(hexId, pass);
                CloudClient.postKeys = keys;
                CloudClient.postValues = values;
                client.login(new SplashConnectionListener(SplashScreenActivity.this));
            } else openConnectionList(SplashScreenActivity.this, "NoData");
        }
    };
    public final Runnable noDataTask = new Runnable() {
        @Override
        public void run() {
            openConnectionList(SplashScreenActivity.this, "NoData");
        }
    };

    public static void postInitialStatus(final SplashScreenActivity act) {
        act.runOnUiThread(new SplashRedirectRunnable(act));
    }

    /**
     * Empty and "NoData" both clear appState.loginError; any other text is stored there.
     * navigating is set before the activity finishes and the connection list starts with
     * FLAG_ACTIVITY_CLEAR_TOP.
     */
    public static void openConnectionList(final SplashScreenActivity act, String loginError) {
        act.navigating = true;
        Intent intent = new Intent(act.context, ConnectionListActivity.class);
        if (!"".equals(loginError) && !"NoData".equals(loginError)) {
            act.appState.loginError = loginError;
        } else {
            act.appState.loginError = "";
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        act.finish();
        act.startActivity(intent);
    }

    public static void sendControlNotify(final SplashScreenActivity act) {

        //<update control>
        CloudClient client = new CloudClient(act.context);
        // A fixed endpoint, with no keys set in this method; DataReceiverCallback receives the
        // reply.
        client.url = "https://www.hvac-vendor.example/app/control_notify/";
        client.post(new DataReceiverCallback(act));
        //<update control>
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//kad nebutu teisiraciu juostos
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//be title*
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//vertical
        }

        setContentView(R.layout.connecting_window);
        // Debug logging, which SelectModeActivity also checks, is turned off on every launch.
        appState.debugLogging = false;

        statusText = findViewById(R.id.tv_con_status);
        spinner = findViewById(R.id.pb_infinity);
        preferences = getApplicationContext().getSharedPreferences("myPref", Context.MODE_PRIVATE);
        active = true;

        statusText.setText(getResources().getString(R.string.TXT_PLEASE_WAIT) + " ...");

        // storageMounted is true when the state is mounted or mounted read-only. The permission
        // request runs in that case, or when CloudUtility reports no mounted storage. It is
        // skipped only when CloudUtility reports storage as mounted but the state is neither of
        // those two.
        if (CloudUtility.isExternalStorageMounted()) {
            String externalState = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(externalState) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(externalState)) {
                storageMounted = true;
            }
        }
        if (storageMounted || !CloudUtility.isExternalStorageMounted()) {

            Dexter.withActivity(SplashScreenActivity.this)
                    .withPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new StoragePermissionListener(this))
                    .onSameThread()
                    .check();
        }
    }

    @Override
    public void onBackPressed() {
        active = false;
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_STOP) {
            Log.d("SplashScreenActivity", "onStateChanged: APLICATION GOES TO BACKGROUND");
            active = false;
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            active = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    }
}
