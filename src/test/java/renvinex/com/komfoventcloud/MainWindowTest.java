package renvinex.com.komfoventcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// the main window's values, its refresh and its buttons
@RunWith(RobolectricTestRunner.class)
public class MainWindowTest {
    @Test
    public void showsTheUnitsValuesAndRefreshesThem() throws Exception {
        AppHost host = new AppHost();
        host.cloud.values(AppHost.UNIT).put("automode", 1).put("nextmode", 4).put("nextmodestarttime", 1020)
                .put("statusiconmask", 1 << 2 | 1 << 4 | 1 << 11).put("ecomode", 1);
        MainWindowActivity main = host.startOnMainWindow();
        host.runFor(300);
        assertEquals("21.5°C", main.supplyTempView.getText().toString());
        assertEquals("22.8°C", main.extractTempView.getText().toString());
        assertEquals("5.4°C", main.outsideTempView.getText().toString());
        assertEquals("180 l/s", main.supplyFlowView.getText().toString());
        assertEquals("23 %", main.filterImpurityView.getText().toString());
        assertEquals("820 W", main.heatRecoveryView.getText().toString());
        assertEquals(87, main.energySavingBar.getProgress());
        assertEquals(host.app.getString(R.string.TXT_C6_MODES_NORMAL), main.modeName.getText().toString());
        assertEquals(View.VISIBLE, main.nextModeLayout.getVisibility());
        assertEquals(host.app.getString(R.string.TXT_C6_MODES_BOOST), main.nextModeName.getText().toString());
        assertEquals("17:00", main.nextModeTime.getText().toString());
        assertEquals(host.app.getColor(R.color.color_yeallow_green), main.ecoButton.getCurrentTextColor());
        // status bits 2 (ventilator), 4 (temperature denied) and 11 (alarm)
        assertEquals(View.VISIBLE, main.temperatureDeniedIcon.getVisibility());
        assertEquals(View.GONE, main.flowIcon.getVisibility());
        // the circle runs up to the fan intensity (45)
        host.runUntil(() -> main.circleProgress.getProgress() >= 44, 3);

        host.cloud.values(AppHost.UNIT).put("supplytemperature", 231).put("currentmode", 4).put("flowunitsmask", 0).put("statusiconmask", 1 << 13);
        host.skip(5000);
        host.runUntil(() -> main.supplyTempView.getText().toString().equals("23.1°C"), 10);
        assertEquals(host.app.getString(R.string.TXT_C6_MODES_BOOST), main.modeName.getText().toString());
        assertEquals("180 m³/h", main.supplyFlowView.getText().toString());
        // status bit 13 (snow) blinks
        host.runUntil(() -> main.snowIcon.getVisibility() == View.VISIBLE, 5);
        host.runUntil(() -> main.snowIcon.getVisibility() == View.GONE, 5);

        int observers = AppHost.observers();
        main.onBackPressed();
        host.runFor(100);
        assertEquals("the closed main window no longer observes the app", observers - 1, AppHost.observers());
    }

    @Test
    public void aRefreshRefusedWithError3GoesBackToTheConnectionList() throws Exception {
        AppHost host = new AppHost();
        host.startOnMainWindow();
        host.cloud.reset();
        host.skip(5000);
        host.runUntilTop(ConnectionListActivity.class, 10);
    }

    @Test
    public void buttonsOpenTheMenuAndModeSelectionAndTheRefreshStopsBehindThem() throws Exception {
        AppHost host = new AppHost();
        MainWindowActivity main = host.startOnMainWindow();
        // covered a moment while a read is under way: one refresh every 5 s goes on, not two
        host.cloud.requestDelay = 1000;
        host.skip(5000);
        host.runUntil(() -> AppHost.running(AppHost.REQUESTS), 5);
        host.stack.get(0).pause().resume();
        host.runUntilAnswered();
        host.cloud.requestDelay = 0;
        int read = host.cloud.requests.size();
        host.skip(5000);
        host.runFor(1000);
        host.runUntilAnswered();
        assertEquals(read + 1, host.cloud.requests.size());
        main.findViewById(R.id.ib_menu).performClick();
        MenuActivity menu = host.runUntilTop(MenuActivity.class, 10);
        int requests = host.cloud.requests.size();
        host.skip(6000);
        host.runFor(500);
        assertEquals("no refresh while the menu covers the main window", requests, host.cloud.requests.size());
        menu.finish();
        host.runUntil(() -> host.cloud.requests.size() > requests, 10);
        assertTrue(host.top() instanceof MainWindowActivity);

        main.modeIcon.performClick();
        host.runUntilTop(SelectModeActivity.class, 10);
    }
}
