package renvinex.com.komfoventcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.CloudStandIn;

// the start from the launcher activity: saved unit or none, refused logins, the service notice
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void savedUnitLogsInAndShowsItsValues() throws Exception {
        AppHost host = new AppHost().savedConfig(AppHost.CONFIG);
        host.cloud.values(AppHost.UNIT).put("supplytemperature", 197).put("currentmode", 3).remove("ctrlpanelfw1");
        host.launch(SplashScreenActivity.class);
        MainWindowActivity main = host.runUntilTop(MainWindowActivity.class, 20);
        host.runUntil(() -> main.supplyTempView.getText().toString().startsWith("19.7"), 10);
        assertEquals(host.app.getString(R.string.TXT_C6_MODES_INTENSIVE), main.modeName.getText().toString());
        assertTrue("the notice page was asked first", host.cloud.requests.get(0).isEmpty() || !host.cloud.requests.get(0).contains("action=255"));
    }

    @Test
    public void noSavedUnitLandsOnTheConnectionList() throws Exception {
        AppHost host = new AppHost();
        host.launch(SplashScreenActivity.class);
        host.runUntilTop(ConnectionListActivity.class, 20);
        // the app made its saved-units file for the next start
        assertTrue(new File(host.app.getFilesDir(), "Airvale/airvale_cloud.txt").isFile());

        AppHost unmounted = new AppHost().savedConfig(AppHost.CONFIG);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        unmounted.launch(SplashScreenActivity.class);
        unmounted.runUntilTop(MainWindowActivity.class, 20);
    }

    @Test
    public void aRefusedLoginLandsOnTheListWithItsError() throws Exception {
        AppHost host = new AppHost().savedConfig(AppHost.CONFIG.replace("1234", "9999"));
        host.launch(SplashScreenActivity.class);
        host.runUntilTop(ConnectionListActivity.class, 20);
        host.runUntil(() -> (host.app.getString(R.string.TXT_WRONG_CURRENT_PASSWORD)).equals(ShadowToast.getTextOfLatestToast()), 10);

        AppHost offline = new AppHost().savedConfig(AppHost.CONFIG);
        offline.cloud.setOffline(AppHost.UNIT, true);
        offline.launch(SplashScreenActivity.class);
        offline.runUntilTop(ConnectionListActivity.class, 20);
        offline.runUntil(() -> ("Err:13 " + offline.app.getString(R.string.TXT_CTRL_OFFLINE)).equals(ShadowToast.getTextOfLatestToast()), 10);
    }

    static JSONObject notice(int show, int connect, JSONObject message) throws Exception {
        return new JSONObject().put("id", 1).put("created", 1700000000).put("from", 1700000000).put("till", 1700086400)
                .put("show", show).put("period", 0).put("connect", connect).put("message", message);
    }

    static String texts(Dialog dialog) {
        StringBuilder out = new StringBuilder();
        AppHost.texts(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    @Test
    public void aNoticeToContinueIsShownInTheLanguageOrEnglishThenTheLoginGoesOn() throws Exception {
        Locale.setDefault(new Locale("lt"));
        try {
            AppHost host = new AppHost().savedConfig(AppHost.CONFIG);
            host.cloud.setNotice(notice(1, 1, new JSONObject().put("en", "Maintenance <b>tonight</b>").put("de", "Wartung")));
            host.launch(SplashScreenActivity.class);
            host.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(texts(dialog), texts(dialog).contains("Maintenance tonight"));
            assertTrue(texts(dialog), texts(dialog).contains(" - "));
            assertEquals(host.app.getString(R.string.TXT_CONTINUE), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            host.runUntilTop(MainWindowActivity.class, 20);
        } finally {
            Locale.setDefault(Locale.ENGLISH);
        }
    }

    @Test
    public void aNoticeWithoutConnectOnlyExitsAndShowZeroGoesStraightOn() throws Exception {
        AppHost host = new AppHost().savedConfig(AppHost.CONFIG);
        host.cloud.setNotice(notice(1, 0, new JSONObject().put("en", "Service closed")));
        SplashScreenActivity splash = host.launch(SplashScreenActivity.class);
        host.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(host.app.getString(R.string.TXT_EXIT), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.runUntil(splash::isFinishing, 2);

        host = new AppHost().savedConfig(AppHost.CONFIG);
        host.cloud.setNotice(notice(0, 1, new JSONObject().put("en", "Not shown")));
        host.launch(SplashScreenActivity.class);
        host.runUntilTop(MainWindowActivity.class, 20);

        host = new AppHost().savedConfig(AppHost.CONFIG);
        host.cloud.noticePage = "<html>Service</html>";
        host.launch(SplashScreenActivity.class);
        host.runUntilTop(MainWindowActivity.class, 20);
    }

    @Test
    public void noAnswerShowsTheNoInternetDialog() throws Exception {
        AppHost host = new AppHost().savedConfig(AppHost.CONFIG);
        host.cloud.stop();
        try {
            host.launch(SplashScreenActivity.class);
            host.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10);
            assertTrue(texts(ShadowDialog.getLatestDialog()).contains(host.app.getString(R.string.MSG_NO_INTERNET)));
        } finally {
            CloudStandIn.start();
        }
    }
}
