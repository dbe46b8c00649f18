/*
 * Handles the cloud client's reply to the splash screen's notice request. A JSON notice is cut out
 * from between the body tags, its fields are copied onto the splash activity, and a
 * "repeatMessage" preference records whether a periodic notice was already shown. When the notice
 * should be shown, an HTML dialog is built on the UI thread, and its single button either
 * continues startup or closes the activity; otherwise startup proceeds through postInitialStatus.
 * Errors that do not mention FileNotFoundException show a no-internet dialog whose button finishes
 * the activity.
 */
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
    public void onDataReceived(String response) {
        Log.d("SplashScreenActivity","onDataReceived: " + response);
        // String.matches tests the whole string, so only a response that is exactly "Error" takes
        // this branch, and then nothing below runs.
        if(response.matches("Error")){
            Toast.makeText(activity.context, "Failed to connect check interrnet", Toast.LENGTH_LONG).show();

        }else {
            String message = "";
            JSONObject messages = null;

            // Used below as the key into the notice's per-language message object.
            String language = CloudUtility.decapitalize(Locale.getDefault().getLanguage());

            try {
                // indexOf("<body>") gives the tag's start, so the substring still begins with the
                // tag, and the next line strips it; "<html><body>{...}</body>" yields "{...}". If
                // either tag is missing, substring throws StringIndexOutOfBoundsException, which
                // is caught below.
                String body = response.substring(response.indexOf("<body>"), response.indexOf("</body>"));
                body = body.replace("<body>", "");
                JSONObject notice = new JSONObject(body);
                notice.getInt( "id" );
                long created = notice.getLong( "created" );
                activity.noticeFrom = notice.getLong( "from" );
                activity.noticeTill = notice.getLong( "till" );
                activity.noticeShow = notice.getInt( "show" );
                activity.noticePeriod = notice.getInt( "period" );
                activity.noticeConnect = notice.getInt( "connect" );


                // For a periodic notice, a created value newer than the stored one resets
                // repeatMessage to 0 so it shows again; stored 500 and created 600 store 600 and
                // reset.
                if(activity.noticePeriod==1) {
                    if(activity.preferences.getLong("period", 0L)< created) {
                        activity.preferences.edit().putLong("period", created).apply();
                        activity.preferences.edit().putInt("repeatMessage",0).apply();
                    }
                }

                // A non-periodic notice clears a leftover 2 so it is not suppressed; a periodic
                // notice still at 0 is set to 1, its noticePeriod value.
                if(activity.noticePeriod == 0 && activity.preferences.getInt("repeatMessage", 0) == 2) {
                    activity.preferences.edit().putInt("repeatMessage", 0).apply();
                }
                else if(activity.noticePeriod == 1 && activity.preferences.getInt("repeatMessage", 0) == 0) {
                    activity.preferences.edit().putInt("repeatMessage", activity.noticePeriod).apply();
                }

                messages = notice.getJSONObject("message");
                // A missing key for the device language throws JSONException, which the handler
                // below turns into an English fallback.
                message = messages.getString(language);

            } catch (StringIndexOutOfBoundsException e) {
                // After finish() execution still reaches the show check below with an empty
                // message.
                activity.finish();
            } catch (JSONException e) {
                e.printStackTrace();
                // Only the missing-language case is recovered: message becomes "Error: 420" unless
                // an "en" entry exists, which is then used instead; other JSON errors leave
                // message empty.
                if(e.toString().contains("No value for " + language)){
                    message = "Error: 420";
                    try {
                        message = messages.getString("en");
                    } catch (JSONException ignored) {
                    }
                }

            }
            // Shown only when the server sets show to 1 and the notice is not already marked 2;
            // the return skips postInitialStatus, so the dialog's button decides what happens
            // next.
            if(activity.preferences.getInt("repeatMessage", 0) != 2 && activity.noticeShow == 1){
                final String finalMessage = message;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Writing 2 stops later launches from showing the same periodic notice
                        // until a newer created value resets it; non-periodic notices go back to 0
                        // and show every time.
                        if(activity.noticePeriod == 1){
                            activity.preferences.edit().putInt("repeatMessage", 2).apply();  //2 - shown (no more shows)
                        }
                        else {
                            activity.preferences.edit().putInt("repeatMessage",0).apply();
                        }

                        HtmlTextView messageView = new HtmlTextView(activity.context);
                        messageView.setPaddingRelative(80, 80, 80, 0);

                        String printedMessage;

                        // The range is appended only when both bounds are non-zero, and they are
                        // formatted as epoch seconds.
                        if(activity.noticeFrom != 0L && activity.noticeTill != 0L){
                            printedMessage = finalMessage
                                    + "\r\n" + DateUtils.formatEpochSeconds(activity.noticeFrom)
                                    + " - " + DateUtils.formatEpochSeconds(activity.noticeTill);
                        }
                        else {
                            printedMessage = finalMessage;
                        }

                        messageView.setHtml(printedMessage);
                        messageView.setTypeface(Typeface.createFromAsset(activity.getAssets(),"fonts/Roboto-Light.ttf"));

                        String exitText = activity.context.getResources().getString(R.string.TXT_EXIT);
                        // With connect 1 the button reads "continue" and runs ContinueTask;
                        // otherwise it reads "exit" and finishes the activity.
                        if(activity.noticeConnect == 1){
                            exitText = activity.context.getResources().getString(R.string.TXT_CONTINUE);
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
                        builder.setView(messageView);
                        // Not cancelable, so the user must press the single button that decides
                        // whether startup goes on.
                        builder.setCancelable(false);

                        DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                if(activity.noticeConnect == 1){
                                    activity.runOnUiThread(new ContinueTask(activity));
                                }
                                else{
                                    activity.finish();
                                }

                            }
                        };
                        builder.setNegativeButton(exitText, exitListener);

                        // The dialog is shown only while the activity's active flag is true.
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
    public void onException(String error) {

        // An error mentioning FileNotFoundException lets startup proceed as if there were no
        // notice; any other error blocks with a dialog whose only button finishes the activity.
        if(error.contains("FileNotFoundException")){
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
