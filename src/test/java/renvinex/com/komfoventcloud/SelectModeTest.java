package renvinex.com.komfoventcloud;

import static org.junit.Assert.assertEquals;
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
        assertEquals(host.app.getColor(R.color.BUTTON_BLUE), ((ColorDrawable) modes.normalButton.getBackground()).getColor());
        modes.boostButton.performClick();
        host.runUntilTop(MainWindowActivity.class, 10);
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
    public void aLongPressOpensTheModesParameters() throws Exception {
        AppHost host = new AppHost();
        SelectModeActivity modes = modes(host, host.startOnMainWindow());
        modes.awayButton.performLongClick();
        ParameterListActivity list = host.runUntilTop(ParameterListActivity.class, 10);
        assertEquals(231, list.getIntent().getIntExtra("MENU_TYPE_KEY", 0));
        host.runFor(100);
        modes.backgroundLayout.performClick();
        assertTrue(modes.isFinishing());
    }
}
