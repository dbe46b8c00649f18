/*
 * Receives the cloud login outcome for UserAgreementActivity. On failure it records an error code,
 * shows a toast and closes the activity. On success it stores the session id, clears the error and
 * returns RESULT_OK with an "agree" extra of 101 before finishing.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.https.CloudClient;
import renvinex.com.komfoventcloud.R;
import renvinex.com.komfoventcloud.UserAgreementActivity;

public class UserAgreementCallback implements CloudClient.LoginCallback {

    public final UserAgreementActivity activity;

    @Override
    public void onConnectionFail(String message) {
        activity.progressDialog.dismiss();
        activity.appState.loginError = "Err:11";
        // The toast is posted through runOnUiThread, so it reaches the UI thread whichever thread
        // calls this method.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity.context, activity.getResources()
                        .getString(R.string.TXT_CONNECTION_FAIL), Toast.LENGTH_SHORT).show();
            }
        });
        // No result is set on this path, so by Android rules the caller receives RESULT_CANCELED.
        activity.finish();
    }

    @Override
    public void onConnectionSuccess(String sessionId) {
        Log.d("UserAgreementActivity", "onConnectionSuccess -> SESSION ID: " + sessionId);
        activity.progressDialog.dismiss();
        activity.appState.loginError = "";
        activity.appState.sessionId = sessionId;

        Intent result = new Intent();
        result.putExtra("agree", 101);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }

    public UserAgreementCallback(UserAgreementActivity activity) { this.activity = activity; }
}
