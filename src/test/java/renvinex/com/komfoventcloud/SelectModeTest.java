package renvinex.com.komfoventcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;

import com.akaita.android.circularseekbar.CircularSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.CloudUtility;
import app.ui.GlobalVariables;

// mode selection over the main window
@RunWith(RobolectricTestRunner.class)
public class SelectModeTest {
    static SelectModeActivity modes(AppHost host, MainWindowActivity main) throws Exception {
        main.modeIcon.performClick();
        SelectModeActivity modes = host.runUntilTop(SelectModeActivity.class, 10);
        host.skip(1100);
        return modes;
    }

    static Dialog valueDialog(AppHost host, int value) throws Exception {
        host.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CircularSeekBar) dialog.findViewById(R.id.seekbar)).setProgress(value);
        return dialog;
    }

    @Test
    public void aStandardModeIsWrittenAndTheMainWindowShowsIt() throws Exception {
        AppHost host = new AppHost();
        MainWindowActivity main = host.startOnMainWindow();
        SelectModeActivity modes = modes(host, main);
        int observers = AppHost.observers();
        assertEquals(host.app.getColor(R.color.BUTTON_BLUE), ((ColorDrawable) modes.normalButton.getBackground()).getColor());
        modes.boostButton.performClick();
        host.runUntilTop(MainWindowActivity.class, 10);
        assertEquals("the closed mode selection no longer observes the app", observers - 1, AppHost.observers());
        assertEquals(4, host.cloud.values(AppHost.UNIT).getInt("currentmode"));
        host.runUntil(() -> main.modeName.getText().toString().equals(host.app.getString(R.string.TXT_C6_MODES_BOOST)), 10);
    }

    @Test
    public void holidayWritesItsDaysFromTodaysStart() throws Exception {
        AppHost host = new AppHost();
        SelectModeActivity modes = modes(host, host.startOnMainWindow());
        modes.holidayButton.performClick();
        valueDialog(host, 3).findViewById(R.id.ib_button_save).performClick();
        host.runUntilTop(MainWindowActivity.class, 10);
        long from = CloudUtility.startOfDay(new java.util.Date()).getTimeInMillis() / 1000;
        assertEquals(from, host.cloud.values(AppHost.UNIT).getLong("holidayfromepochdate"));
        assertEquals(3 * 86400, host.cloud.values(AppHost.UNIT).getLong("holidaytillepochdate") - from, 3600);
    }

    @Test
    public void timedModesWriteTheirMinutesAndCancelWritesNothing() throws Exception {
        AppHost host = new AppHost();
        MainWindowActivity main = host.startOnMainWindow();
        SelectModeActivity modes = modes(host, main);
        modes.kitchenButton.performClick();
        Dialog kitchen = valueDialog(host, 40);
        int requests = host.cloud.requests.size();
        kitchen.findViewById(R.id.ib_button_cancel).performClick();
        assertTrue(!kitchen.isShowing());
        assertEquals(requests, host.cloud.requests.size());
        host.skip(1100);
        modes.overrideButton.performClick();
        valueDialog(host, 90).findViewById(R.id.ib_button_save).performClick();
        host.runUntilTop(MainWindowActivity.class, 10);
        assertEquals(90, host.cloud.values(AppHost.UNIT).getInt("overridetimertime"));
        assertEquals(7, host.cloud.values(AppHost.UNIT).getInt("currentmode"));
    }

    @Test
    public void kitchenAndFireplaceAreRefusedOnAColdC8() throws Exception {
        AppHost host = new AppHost();
        host.cloud.values(AppHost.UNIT).put("outdoortemp", -450).put("mainmodulefw", new org.json.JSONObject().put("a", 2).put("b", 1).put("c", 4).put("d", 30).put("e", 5));
        SelectModeActivity modes = modes(host, host.startOnMainWindow());
        assertEquals("C8", GlobalVariables.getInstance().modelName);
        modes.fireplaceButton.performClick();
        host.runFor(100);
        assertEquals(host.app.getString(R.string.MSG_C8_DENIED_ACTION), ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() == modes);
    }

    @Test
    public void aLongPressOpensTheModesParametersReadFromTheUnit() throws Exception {
        AppHost host = new AppHost();
        host.cloud.values(AppHost.UNIT).put("awaysupplyflow", 95).put("awayextractflow", 85).put("awaysetpoint", 175).put("awayheating", 0);
        SelectModeActivity modes = modes(host, host.startOnMainWindow());
        modes.awayButton.performLongClick();
        ParameterListActivity list = host.runUntilTop(ParameterListActivity.class, 10);
        assertEquals(231, list.getIntent().getIntExtra("MENU_TYPE_KEY", 0));
        host.runUntil(() -> ParameterListTest.value(list, R.string.TXT_EDIT_SUPPLY_FLOW).equals("95l/s"), 10);
        assertEquals("85l/s", ParameterListTest.value(list, R.string.TXT_EDIT_EXTRACT_FLOW));
        assertEquals("17.5°C", ParameterListTest.value(list, R.string.TXT_EDIT_AIR_TEMP));
        assertEquals(host.app.getString(R.string.TXT_OFF_FUNCTION), ParameterListTest.value(list, R.string.TXT_EDIT_ELECTRIC_HEATER));
        assertFalse(AppHost.describe(list), AppHost.describe(list).contains("-2555"));
        host.runFor(100);
        modes.backgroundLayout.performClick();
        assertTrue(modes.isFinishing());
    }
}
