package renvinex.com.komfoventcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// the start from the launcher activity, with and without a saved unit
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void savedUnitLogsInAndShowsItsValues() throws Exception {
        AppHost host = new AppHost().savedConfig(AppHost.CONFIG);
        host.cloud.values(AppHost.UNIT).put("supplytemperature", 197).put("currentmode", 3);
        host.launch(SplashScreenActivity.class);
        MainWindowActivity main = host.runUntilTop(MainWindowActivity.class, 20);
        host.runUntil(() -> main.supplyTempView.getText().toString().startsWith("19.7"), 5);
        assertEquals(host.app.getString(R.string.TXT_C6_MODES_INTENSIVE), main.modeName.getText().toString());
    }

    @Test
    public void noSavedUnitLandsOnTheConnectionList() throws Exception {
        AppHost host = new AppHost();
        host.launch(SplashScreenActivity.class);
        host.runUntilTop(ConnectionListActivity.class, 20);
        // the app made its saved-units file for the next start
        assertTrue(new java.io.File(host.app.getFilesDir(), "Airvale/airvale_cloud.txt").isFile());
    }
}
