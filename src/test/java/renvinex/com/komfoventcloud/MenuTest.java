package renvinex.com.komfoventcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ui.SettingsManager;

// the menu over the main window: its items and their error paths
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    static MenuActivity menu(AppHost host) throws Exception {
        MainWindowActivity main = host.startOnMainWindow();
        main.findViewById(R.id.ib_menu).performClick();
        MenuActivity menu = host.runUntilTop(MenuActivity.class, 10);
        host.skip(1100);
        return menu;
    }

    static View item(MenuActivity menu, int title) {
        shadowOf(menu.menuList).populateItems();
        for (int i = 0; i < menu.menuList.getChildCount(); i++) {
            if (menu.getString(title).equals(menu.menuList.getChildAt(i).getTag())) return menu.menuList.getChildAt(i);
        }
        throw new AssertionError("no menu item " + menu.getString(title));
    }

    static ParameterListActivity list(AppHost host, int menuId) throws Exception {
        ParameterListActivity list = host.runUntilTop(ParameterListActivity.class, 10);
        assertEquals(menuId, list.getIntent().getIntExtra("MENU_TYPE_KEY", 0));
        return list;
    }

    @Test
    public void overviewAndSettingsReadTheirKeysAndOpenTheirLists() throws Exception {
        AppHost host = new AppHost();
        host.cloud.values(AppHost.UNIT).put("panel1temperature", 207);
        MenuActivity menu = menu(host);
        item(menu, R.string.TXT_MENU_OVERVIEW).performClick();
        ParameterListActivity overview = list(host, 213);
        assertEquals(host.app.getString(R.string.TXT_MENU_OVERVIEW), overview.getIntent().getStringExtra("MENU_TITLE"));
        assertEquals(207, SettingsManager.getInstance().getSettings().panel1Temperature);
        overview.finish();

        host.runUntilMainWindowRead(5).findViewById(R.id.ib_menu).performClick();
        menu = host.runUntilTop(MenuActivity.class, 10);
        host.skip(1100);
        item(menu, R.string.TXT_MENU_SETTINGS).performClick();
        list(host, 214).finish();
        host.runUntilMainWindowRead(5).findViewById(R.id.ib_menu).performClick();
        menu = host.runUntilTop(MenuActivity.class, 10);
        host.skip(1100);
        item(menu, R.string.TXT_MENU_SETTINGS).performLongClick();
        list(host, 220);
        assertTrue(host.cloud.requests.stream().anyMatch(r -> r.contains("controlsequencecoiltype=0")));
    }

    @Test
    public void schedulingWithTheSchedulerAndAirQualityOtherwise() throws Exception {
        AppHost host = new AppHost();
        host.cloud.values(AppHost.UNIT).put("scheduleroperationmode", 2);
        item(menu(host), R.string.TXT_MENU_SCHEDULING).performClick();
        host.runUntilTop(SchedulerFlowChartActivity.class, 10);
        assertEquals(2, SettingsManager.getInstance().activeSchedule);
        assertEquals(4, SettingsManager.getInstance().officeSchedule.size());

        host = new AppHost();
        host.cloud.values(AppHost.UNIT).put("automodecontrol", 1);
        item(menu(host), R.string.TXT_MENU_AIR_QUALITY).performClick();
        list(host, 215);
    }

    @Test
    public void turnOffAndOnWriteTheStateAndTheItemFollows() throws Exception {
        AppHost host = new AppHost();
        MenuActivity menu = menu(host);
        item(menu, R.string.TXT_MENU_TURN_OFF).performClick();
        host.runUntil(() -> host.cloud.values(AppHost.UNIT).optInt("ahustate") == 0, 10);
        host.runUntilAnswered();
        host.skip(1100);
        item(menu, R.string.TXT_MENU_TURN_ON).performClick();
        host.runUntil(() -> host.cloud.values(AppHost.UNIT).optInt("ahustate") == 1, 10);
        host.runFor(200);
        assertEquals(host.app.getColor(R.color.color_yeallow_green), ((TextView) item(menu, R.string.TXT_MENU_TURN_OFF).findViewById(R.id.menu_item_name)).getCurrentTextColor());
        int observers = AppHost.observers();
        menu.finish();
        host.runUntilTop(MainWindowActivity.class, 10);
        assertEquals("the closed menu no longer observes the app", observers - 1, AppHost.observers());
    }

    @Test
    public void devicesClosesTheStackAndOpensTheListWithItsBackButton() throws Exception {
        AppHost host = new AppHost();
        // a mode selection, then a refused session and a new login, leave two closed screens below the main window
        SelectModeTest.modes(host, host.startOnMainWindow()).onBackPressed();
        host.runUntilMainWindowRead(10);
        host.cloud.reset();
        host.skip(5000);
        ConnectionListTest.tapRow(host.runUntilTop(ConnectionListActivity.class, 10), 0);
        host.runUntilMainWindowRead(10).findViewById(R.id.ib_menu).performClick();
        MenuActivity menu = host.runUntilTop(MenuActivity.class, 10);
        host.skip(1100);
        item(menu, R.string.TXT_DEVICES).performClick();
        ConnectionListActivity list = host.runUntilTop(ConnectionListActivity.class, 10);
        host.runFor(100);
        assertEquals(View.VISIBLE, list.backButton.getVisibility());
        assertEquals(1, host.stack.size());
    }

    @Test
    public void aTimeoutShowsItsToastAndError3GoesBackToTheList() throws Exception {
        AppHost host = new AppHost();
        MenuActivity menu = menu(host);
        host.cloud.requestDelay = 6000;
        item(menu, R.string.TXT_MENU_OVERVIEW).performClick();
        host.runUntil(host::timeoutShown, 15);
        host.cloud.requestDelay = 0;
        host.runUntilAnswered();
        host.cloud.setOffline(AppHost.UNIT, true);
        host.skip(1100);
        item(menu, R.string.TXT_MENU_SCHEDULING).performClick();
        host.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("ERR:13"), 10);
        assertFalse(menu.progressDialog.isShowing());
        host.cloud.reset();
        host.skip(1100);
        item(menu, R.string.TXT_MENU_OVERVIEW).performClick();
        host.runUntilTop(ConnectionListActivity.class, 10);
    }
}
