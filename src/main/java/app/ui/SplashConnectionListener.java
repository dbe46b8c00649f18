/*
 * Reacts to the outcome of the splash screen's login. On failure it picks an error code, stores it
 * in appState.loginError, passes it as the "Err" extra to ConnectionListActivity and finishes the
 * splash screen. On success it stores the session id and posts a read of every register name, with
 * the reply handled by SplashScreenCallback. Both paths set navigating, and a failure that arrives
 * after that is ignored.
 */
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
        // Returns early once navigating is set, so the splash screen never starts a second screen.
        if (activity.navigating) {
            return;
        }

        Log.d("SplashScreenActivity", "onConnectionFail: " + message);
        Intent intent = new Intent(activity.context, ConnectionListActivity.class);
        // Takes the text before the first blank line with the prefix removed: "server response =
        // X\r\n\r\nbody" gives "X".
        String serverResponse = message.split("\r\n\r\n")[0].replace("server response = ", "");
        String fullError = message.replace("server response = ", "");

        if (!message.contains("\r\n\r\n"))
            serverResponse = fullError;

        // matches tests the whole string, so this branch runs only when the message is exactly
        // "Error".
        if (message.matches("Error")) {
            intent.putExtra("Err", "ERR1524: TO");
            activity.appState.loginError = "Err:101";
        } else if (CloudUtility.isResponseOk(serverResponse)) {
            activity.appState.loginError = "Err:101";
        } else if (serverResponse.matches("")) {
            intent.putExtra("Err", serverResponse);
            activity.appState.loginError = "Err:100";
        } else if (activity.appState.getErrorMessage(activity.context).split(" ")[0].matches("ERR:1")) {
            intent.putExtra("Err", "ERR:1");
            activity.appState.loginError = "Err:1";
        } else if (activity.appState.getErrorMessage(activity.context).split(" ")[0].matches("ERR:2")) {
            intent.putExtra("Err", "ERR:2");
            activity.appState.loginError = "Err:2";
        } else if (activity.appState.getErrorMessage(activity.context).split(" ")[0].matches("ERR:3")) {
            intent.putExtra("Err", "ERR:3");
            activity.appState.loginError = "Err:3";
        } else if (activity.appState.getErrorMessage(activity.context).split(" ")[0].matches("ERR:4")) {
            intent.putExtra("Err", "ERR:4");
            activity.appState.loginError = "Err:4";
        } else if (activity.appState.getErrorMessage(activity.context).split(" ")[0].matches("ERR:5")) {
            intent.putExtra("Err", "ERR:5");
            activity.appState.loginError = "Err:5";
        } else if (activity.appState.getErrorMessage(activity.context).split(" ")[0].matches("ERR:6")) {
            intent.putExtra("Err", "ERR:6");
            activity.appState.loginError = "Err:6";
        } else if (activity.appState.getErrorMessage(activity.context).split(" ")[0].matches("ERR:7")) {
            intent.putExtra("Err", "ERR:7");
            activity.appState.loginError = "Err:7";
        } else if (activity.appState.getErrorMessage(activity.context).split(" ")[0].matches("ERR:8")) {
            intent.putExtra("Err", "ERR:8");
            activity.appState.loginError = "Err:8";
        } else if (activity.appState.getErrorMessage(activity.context).split(" ")[0].matches("ERR:9")) {
            intent.putExtra("Err", "ERR:9");
            activity.appState.loginError = "Err:9";
        } else if (activity.appState.getErrorMessage(activity.context).split(" ")[0].matches("ERR:11")) {
            intent.putExtra("Err", "ERR:11");
            activity.appState.loginError = "Err:11";
        } else if (activity.appState.getErrorMessage(activity.context).split(" ")[0].matches("ERR:13")) {
            intent.putExtra("Err", "ERR:13");
            activity.appState.loginError = "Err:13";
        } else {
            intent.putExtra("Err", "ERR:0");
            activity.appState.loginError = "Err:0";
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
        this.activity.finish();
        // Set after navigating away, so any later failure stops at the guard above.
        this.activity.navigating = true;

    }

    @Override
    public void onConnectionSuccess(String sessionId) {
        Log.d("SplashScreenActivity", "onConnectionSuccess");
        activity.appState.sessionId = sessionId;

        List<String> keys = Arrays.asList(RegisterNames.registerNamesFull);
        CloudClient client = new CloudClient(activity.context);
        client.readTimeout = 5000;

        // postKeys and postValues are static, so they are shared by all CloudClient instances and
        // are set just before this post.
        CloudClient.postKeys = keys;
        CloudClient.postValues = null;
        client.actionType = 3;
        client.requestId = activity.appState.generateRequestId();
        client.sessionId = activity.appState.sessionId;
        client.post(new SplashScreenCallback(activity));

        // Set as soon as the read is posted, so a failure callback that arrives afterwards is
        // ignored.
        this.activity.navigating = true;
    }
}
