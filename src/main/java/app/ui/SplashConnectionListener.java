package app.ui;

import android.content.Intent;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

import app.https.CloudClient;
import renvinex.com.komfoventcloud.ConnectionListActivity;
import renvinex.com.komfoventcloud.SplashScreenActivity;

/**
 * Handles the logic executed after a session connection completes.
 */
public class SplashConnectionListener implements CloudClient.LoginCallback {

    public final SplashScreenActivity activity;

    public SplashConnectionListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectionFail(String message) {
        if (activity.navigating) {
            return;
        }

        Log.d("SplashScreenActivity", "onConnectionFail: " + message);
        Intent intent = new Intent(activity.context, ConnectionListActivity.class);
        String errorCode = message.split("\r\n\r\n")[0].replace("server response = ", "");
        String fullError = message.replace("server response = ", "");

        if (!message.contains("\r\n\r\n"))
            errorCode = fullError;

        if (message.matches("Error")) {
            intent.putExtra("Err", "ERR1524: TO");
            activity.deviceManager.userName = "Err:101";
        } else if (CloudUtility.isResponseOk(errorCode)) {
            activity.deviceManager.userName = "Err:101";
        } else if (errorCode.matches("")) {
            intent.putExtra("Err", errorCode);
            activity.deviceManager.userName = "Err:100";
        } else if (activity.deviceManager.getErrorMessage(activity.context).split(" ")[0].matches("ERR:1")) {
            intent.putExtra("Err", "ERR:1");
            activity.deviceManager.userName = "Err:1";
        } else if (activity.deviceManager.getErrorMessage(activity.context).split(" ")[0].matches("ERR:2")) {
            intent.putExtra("Err", "ERR:2");
            activity.deviceManager.userName = "Err:2";
        } else if (activity.deviceManager.getErrorMessage(activity.context).split(" ")[0].matches("ERR:3")) {
            intent.putExtra("Err", "ERR:3");
            activity.deviceManager.userName = "Err:3";
        } else if (activity.deviceManager.getErrorMessage(activity.context).split(" ")[0].matches("ERR:4")) {
            intent.putExtra("Err", "ERR:4");
            activity.deviceManager.userName = "Err:4";
        } else if (activity.deviceManager.getErrorMessage(activity.context).split(" ")[0].matches("ERR:5")) {
            intent.putExtra("Err", "ERR:5");
            activity.deviceManager.userName = "Err:5";
        } else if (activity.deviceManager.getErrorMessage(activity.context).split(" ")[0].matches("ERR:6")) {
            intent.putExtra("Err", "ERR:6");
            activity.deviceManager.userName = "Err:6";
        } else if (activity.deviceManager.getErrorMessage(activity.context).split(" ")[0].matches("ERR:7")) {
            intent.putExtra("Err", "ERR:7");
            activity.deviceManager.userName = "Err:7";
        } else if (activity.deviceManager.getErrorMessage(activity.context).split(" ")[0].matches("ERR:8")) {
            intent.putExtra("Err", "ERR:8");
            activity.deviceManager.userName = "Err:8";
        } else if (activity.deviceManager.getErrorMessage(activity.context).split(" ")[0].matches("ERR:9")) {
            intent.putExtra("Err", "ERR:9");
            activity.deviceManager.userName = "Err:9";
        } else if (activity.deviceManager.getErrorMessage(activity.context).split(" ")[0].matches("ERR:11")) {
            intent.putExtra("Err", "ERR:11");
            activity.deviceManager.userName = "Err:11";
        } else if (activity.deviceManager.getErrorMessage(activity.context).split(" ")[0].matches("ERR:13")) {
            intent.putExtra("Err", "ERR:13");
            activity.deviceManager.userName = "Err:13";
        } else {
            intent.putExtra("Err", "ERR:0");
            activity.deviceManager.userName = "Err:0";
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
        this.activity.finish();
        this.activity.navigating = true;

    }

    @Override
    public void onConnectionSuccess(String sessionId) {
        Log.d("SplashScreenActivity", "onConnectionSuccess");
        activity.deviceManager.host = sessionId;

        List<String> keys = Arrays.asList(RegisterNames.registerNamesFull);
        CloudClient client = new CloudClient(activity.context);
        client.readTimeout = 5000;

        CloudClient.postKeys = keys;
        CloudClient.postValues = null;
        client.actionType = 3;
        client.requestId = activity.deviceManager.generateRequestId();
        client.sessionId = activity.deviceManager.host;
        client.post(new SplashScreenCallback(activity));

        this.activity.navigating = true;
    }
}
