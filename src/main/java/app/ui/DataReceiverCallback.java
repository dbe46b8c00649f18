package app.ui;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import java.util.Locale;

import app.https.CloudClient;

import renvinex.com.komfoventcloud.R;
import renvinex.com.komfoventcloud.SplashScreenActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class DataReceiverCallback implements CloudClient.DataCallback {
    public final SplashScreenActivity activity;

    public DataReceiverCallback(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataReceived(String s) {
        Log.d("SplashScreenActivity","onDataReceived: " + s);
        if(s.matches("Error")){
            Toast.makeText(activity.context, "Failed to connect check interrnet", Toast.LENGTH_LONG).show();

        }else {
            String message = "";
            JSONObject message1 = null;

            String language = CloudUtility.decapitalize(Locale.getDefault().getLanguage());

            try {
                String body = s.substring(s.indexOf("<body>"), s.indexOf("</body>"));
                body = body.replace("<body>", "");
                JSONObject obj = new JSONObject(body);
                obj.getInt( "id" );
                long created = obj.getLong( "created" );
                activity.startTime = obj.getLong( "from" );
                activity.lastUpdateTime = obj.getLong( "till" );
                activity.attemptCount = obj.getInt( "show" );
                activity.retryCount = obj.getInt( "period" );
                activity.pollCount = obj.getInt( "connect" );


                if(activity.retryCount==1) {
                    if(activity.preferences.getLong("period", 0L)< created) {
                        activity.preferences.edit().putLong("period", created).apply();
                        activity.preferences.edit().putInt("repeatMessage",0).apply();
                    }
                }

                if(activity.retryCount == 0 && activity.preferences.getInt("repeatMessage", 0) == 2) {
                    activity.preferences.edit().putInt("repeatMessage", 0).apply();
                }
                else if(activity.retryCount == 1 && activity.preferences.getInt("repeatMessage", 0) == 0) {
                    activity.preferences.edit().putInt("repeatMessage", activity.retryCount).apply();
                }

                message1 = obj.getJSONObject("message");
                message = message1.getString(language);

            } catch (StringIndexOutOfBoundsException e) {
                activity.finish();
            } catch (JSONException e) {
                e.printStackTrace();
                if(e.toString().contains("No value for " + language)){
                    message = "Error: 420";
                    try {
                        message = message1.getString("en");
                    } catch (JSONException q) {
                    }
                }

            }
            if(activity.preferences.getInt("repeatMessage", 0) != 2 && activity.attemptCount == 1){
                final String finalMessage = message;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if(activity.retryCount == 1){
                            activity.preferences.edit().putInt("repeatMessage", 2).apply();  //2 - shown (no more shows)
                        }
                        else {
                            activity.preferences.edit().putInt("repeatMessage",0).apply();
                        }

                        HtmlTextView messageView = new HtmlTextView(activity.context);
                        messageView.setPaddingRelative(80, 80, 80, 0);

                        String printedMessage;

                        if(activity.startTime != 0L && activity.lastUpdateTime != 0L){
                            printedMessage = finalMessage
                                    + "\r\n" + DateUtils.formatEpochSeconds(activity.startTime)
                                    + " - " + DateUtils.formatEpochSeconds(activity.lastUpdateTime);
                        }
                        else {
                            printedMessage = finalMessage;
                        }

                        messageView.setHtml(printedMessage);
                        messageView.setTypeface(Typeface.createFromAsset(activity.getAssets(),"fonts/Roboto-Light.ttf"));

                        String exitText = activity.context.getResources().getString(R.string.TXT_EXIT);
                        if(activity.pollCount == 1){
                            exitText = activity.context.getResources().getString(R.string.TXT_CONTINUE);
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
                        builder.setView(messageView);
                        builder.setCancelable(false);

                        DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                if(activity.pollCount == 1){
                                    activity.runOnUiThread(new ContinueTask(activity));
                                }
                                else{
                                    activity.finish();
                                }

                            }
                        };
                        builder.setNegativeButton(exitText, exitListener);

                        if(activity.active) {
                            builder.create();
                            builder.create().show();
                        }

                    }
                });
                return;
            }
            SplashScreenActivity.postInitialStatus(activity);
        }
    }

    @Override
    public void onException(String s) {

        if(s.contains("FileNotFoundException")){
            SplashScreenActivity.postInitialStatus(activity);
        }
        else
        {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
                    String message = activity.getResources().getString(R.string.MSG_NO_INTERNET);

                    builder.setMessage(message);
                    builder.setCancelable(false);

                    String exitText = activity.getResources().getString(R.string.TXT_EXIT);

                    DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            activity.finish();
                        }
                    };
                    builder.setPositiveButton(exitText, exitListener);
                    builder.create();
                    builder.create().show();
                }
            });
        }
    }
}
