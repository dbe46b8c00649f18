/*
 * Holds app-wide state in one shared instance created lazily by getInstance: session and error
 * codes, devices, config JSON, the open-activity stack and the detected model. Callers store
 * errorCode and subErrorCode, then call getErrorMessage to get a code-prefixed localized line,
 * which the callbacks split on the first space to test for ERR:3. Only getInstance is
 * synchronized, so all other fields are plain shared mutable state.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import renvinex.com.komfoventcloud.R;

/*
 *  Connection state.
 *
 */
public class GlobalVariables {
    public static GlobalVariables instance;

    public String fullSerial = "";
    public boolean connected = false;
    public boolean inForeground = false;
    public String loginError = "";
    public String configFilePath = "";
    public String sessionId;
    public int daytimeSync;
    public List<ConnectionData> devices = null;
    /**
     * Default configuration JSON; getConfig returns the identical built-in text when this field is
     * empty.
     */
    public String configJson = "{\"daytime_synch\":1,\"selected\":-1,\"company_data\":{\"company_name\":\"Ltd. \\\"Acme Air\\\"\",\"address\":\"Example St. 1, 00000 Sample City\",\"phone\":\"+000 0 000 0000\",\"email\":\"apps@vendor.example\",\"login_url\":\"https:\\/\\/cloud.vendor.example\\/login.html\",\"request_url\":\"https:\\/\\/cloud.vendor.example\\/request.html\",\"cloud_ip\":\"203.0.113.10\",\"cloud_port\":443},\"user_data\":[]}";
    public int lastRequestId = 0;

    /**
     * Starts at a value no branch of getErrorMessage matches, so before any error is stored the
     * message is the fixed fallback text prefixed ERR:-255.
     */
    public int errorCode = -25555;
    public long timestamp = 0;
    public int selected = -1;
    /**
     * Read only when errorCode is 0: a value of 0 selects the ERR_01 text, and any other value,
     * including this default, selects ERR_0.
     */
    public int subErrorCode = 65535;

    /**
     * Stack of open activities.
     */
    public List<Activity> activityStack = null;

    public String modelName = "unknown";
    public boolean debugLogging = false;
    public String firmwareVersion = "unknown";

    /**
     * Prefixes the resource text with ERR:<code> and a space; codes 10, 12, anything below 0 and
     * anything above 13 fall through to the fixed fallback. Example: errorCode 3 gives "ERR:3 "
     * followed by the ERR_3 string.
     */
    public String getErrorMessage(Context ctx) {
        if (errorCode == 0) {
            if (subErrorCode == 0) return "ERR:0 " + ctx.getResources().getString(R.string.ERR_01);
            else return "ERR:0 " + ctx.getResources().getString(R.string.ERR_0);
        } else if (errorCode == 1) {
            return "ERR:1 " + ctx.getResources().getString(R.string.ERR_1);
        } else if (errorCode == 2) {
            return "ERR:2 " + ctx.getResources().getString(R.string.ERR_2);
        } else if (errorCode == 3) {
            return "ERR:3 " + ctx.getResources().getString(R.string.ERR_3);
        } else if (errorCode == 4) {
            return "ERR:4 " + ctx.getResources().getString(R.string.ERR_4);
        } else if (errorCode == 5) {
            return "ERR:5 " + ctx.getResources().getString(R.string.ERR_5);
        } else if (errorCode == 6) {
            return "ERR:6 " + ctx.getResources().getString(R.string.ERR_6);
        } else if (errorCode == 7) {
            return "ERR:7 " + ctx.getResources().getString(R.string.ERR_7);
        } else if (errorCode == 8) {
            return "ERR:8 " + ctx.getResources().getString(R.string.ERR_8);
        } else if (errorCode == 9) {
            return "ERR:9 " + ctx.getResources().getString(R.string.ERR_9);
        } else if (errorCode == 11) {
            return "ERR:11 " + ctx.getResources().getString(R.string.ERR_9);
        } else if (errorCode == 13) {
            return "ERR:13 " + ctx.getResources().getString(R.string.TXT_CTRL_OFFLINE);
        } else {
            return "ERR:-255 Nenumatyta klaida";
        }
    }

    public static synchronized GlobalVariables getInstance() {
        if (instance == null) {
            instance = new GlobalVariables();
        }
        return instance;
    }

    public String getConfig() {
        String out = configJson;
        if (configJson.matches("")) {
            out = "{\"daytime_synch\":1,\"selected\":-1,\"company_data\":{\"company_name\":\"Ltd. \\\"Acme Air\\\"\",\"address\":\"Example St. 1, 00000 Sample City\",\"phone\":\"+000 0 000 0000\",\"email\":\"apps@vendor.example\",\"login_url\":\"https:\\/\\/cloud.vendor.example\\/login.html\",\"request_url\":\"https:\\/\\/cloud.vendor.example\\/request.html\",\"cloud_ip\":\"203.0.113.10\",\"cloud_port\":443},\"user_data\":[]}";
        }
        return out;
    }

    public String getModelName() {
        return modelName;
    }

    public String getAppVersion(Context ctx) {
        String versionName = "unknown";
        try {
            PackageInfo packageInfo;
            packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    /**
     * Draws from 0 to 65535 inclusive and redraws while the draw equals lastRequestId, so two
     * consecutive ids always differ; with lastRequestId 42, a draw of 42 is discarded and the next
     * draw is used. Ids further back can repeat.
     */
    public int generateRequestId() {
        Random random = new Random();
        int min = 0, max = 65536;
        int n;
        do {
            n = random.nextInt(max) + min;
        }
        while (lastRequestId == n);
        lastRequestId = n;
        return n;
    }

    public int getSelected() {
        return selected;
    }

    public String getFullSerial() {
        return fullSerial;
    }

    /**
     * Creates the list on first access, so callers always get a non-null list that later calls
     * share.
     */
    public List<ConnectionData> getDevices() {
        if (devices == null) devices = new ArrayList<>();
        return devices;
    }

    public boolean isDebugLogging() {
        return debugLogging;
    }

    /**
     * Removes activity from stack.
     */
    public void popActivity() {
        if (activityStack != null) {
            // The size check makes popping an empty stack a no-op instead of an index error; the
            // newest activity is the last element.
            if (activityStack.size() > 0) activityStack.remove(activityStack.size() - 1);
            Log.d("GlobalVariables", "removeActivityFromDepthList: DEPTH IS NOW :----------->>" + activityStack.size());
        }
    }

    /**
     * Inserts activity.
     *
     * @param activity Activity to be inserted.
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new ArrayList<>();
        }
        activityStack.add(activity);
        Log.d("GlobalVariables", "setActivityDepth: DEPTH IS NOW :----------->>" + activityStack.size());
    }

    /**
     * Detects model by revision.
     *
     * @param revision Device revision.
     */
    public void detectModel(String revision) {
        // Splits on literal dots because the regex escapes the dot; an empty revision yields one
        // empty part and matches no branch.
        String[] revisionArray = revision.split("\\.");
        if (revisionArray == null || revisionArray.length <= 0) return;
        if (
                (revisionArray[0].matches("1") && revisionArray.length == 5)
        ) {
            modelName = "C6m";
        } else if (
                (revisionArray[0].matches("1") && revisionArray.length == 4) ||
                        (revisionArray[0].matches("0") && revisionArray.length == 5)
        ) {
            modelName = "C6";
        } else if (revisionArray[0].matches("2") && revisionArray.length == 5) {
            modelName = "C8";
        } else if (revisionArray[0].matches("3") && revisionArray.length == 5) {
            modelName = "C9";
        } else if (revisionArray.length == 4) {
            // Any other four-part revision falls back to C6; revisions with any other part count
            // leave modelName unchanged.
            modelName = "C6";
        }
    }

    /**
     * Sets timestamp.
     *
     * @param timestamp Timestamp value.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
