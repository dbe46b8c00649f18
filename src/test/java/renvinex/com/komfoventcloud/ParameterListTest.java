package renvinex.com.komfoventcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.akaita.android.circularseekbar.CircularSeekBar;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.CloudUtility;

// the parameter lists: read-only lists, alarms, value editors, holiday period, password, time sync, agreement
@RunWith(RobolectricTestRunner.class)
public class ParameterListTest {
    static ListView rows(ParameterListActivity list) {
        ListView view = list.findViewById(R.id.lv_main_list);
        shadowOf(view).populateItems();
        return view;
    }

    // the row whose title is the given text: its value text, or tapped
    static View row(ParameterListActivity list, String title) {
        ListView view = rows(list);
        for (int i = 0; i < view.getChildCount(); i++) {
            TextView text = view.getChildAt(i).findViewById(R.id.tv_item_text);
            if (text != null && text.getText().toString().equals(title)) return view.getChildAt(i);
        }
        throw new AssertionError("no row " + title + " on " + AppHost.describe(list));
    }

    static String value(ParameterListActivity list, int title) {
        return ((TextView) row(list, list.getString(title)).findViewById(R.id.tv_item_value)).getText().toString();
    }

    static void tap(AppHost host, ParameterListActivity list, String title) throws Exception {
        host.runUntilAnswered();    // the last write is answered
        host.skip(1100);
        ListView view = rows(list);
        View row = row(list, title);
        view.performItemClick(row, view.indexOfChild(row), 0);
    }

    static ParameterListActivity open(AppHost host, ParameterListActivity from, int title, int menuId) throws Exception {
        tap(host, from, from.getString(title));
        host.runUntil(() -> host.top() != from && host.top() instanceof ParameterListActivity, 10);
        ParameterListActivity list = (ParameterListActivity) host.top();
        assertEquals(menuId, (int) list.menuId);
        return list;
    }

    static void back(AppHost host, ParameterListActivity list, ParameterListActivity to) throws Exception {
        host.skip(1100);
        list.findViewById(R.id.btn_back).performClick();
        host.runUntil(() -> host.top() == to, 10);
    }

    static ParameterListActivity fromMenu(AppHost host, int item, boolean longPress, int menuId) throws Exception {
        MenuActivity menu = MenuTest.menu(host);
        if (longPress) MenuTest.item(menu, item).performLongClick();
        else MenuTest.item(menu, item).performClick();
        return MenuTest.list(host, menuId);
    }

    static ParameterListActivity modeList(AppHost host, int mode, int menuId) throws Exception {
        SelectModeActivity modes = SelectModeTest.modes(host, host.startOnMainWindow());
        modes.findViewById(mode).performLongClick();
        ParameterListActivity list = MenuTest.list(host, menuId);
        host.runUntil(() -> !list.progressDialog.isShowing(), 10);    // the mode's registers are read as it opens
        return list;
    }

    static Dialog dialog(AppHost host) throws Exception {
        return ConnectionListTest.dialog(host);
    }

    @Test
    public void readOnlyListsShowTheStoredValuesWithUnits() throws Exception {
        AppHost host = new AppHost();
        host.cloud.values(AppHost.UNIT).put("airqualityhumidityb8", Short.MIN_VALUE).remove("outdoortemp");
        ParameterListActivity overview = fromMenu(host, R.string.TXT_MENU_OVERVIEW, false, 213);
        ParameterListActivity detailed = open(host, overview, R.string.TXT_DETAIL_INFO, 216);
        assertEquals("21.5°C", value(detailed, R.string.TXT_C4_DETAIDEINFO_SUPPL_TEMP));
        assertEquals("never received", "--,-°C", value(detailed, R.string.TXT_C6_DETAILED_OUTDOOR_TEMPERATURE));
        assertTrue("no reading", value(detailed, R.string.TXT_C6_DETAILED_AIR_QUAL_SEN_1).startsWith("--.-"));
        int observers = AppHost.observers();
        back(host, detailed, overview);
        host.runFor(100);
        assertEquals("the closed list no longer observes the app", observers - 1, AppHost.observers());
        ParameterListActivity efficiency = open(host, overview, R.string.TXT_C6_OVERVIEW_EFFIC_AND_CONSUMPTION, 217);
        assertEquals("84%", value(efficiency, R.string.TXT_C6_HEAT_EXCHANGER_EFFICIENCY));
        back(host, efficiency, overview);
        ParameterListActivity counters = open(host, overview, R.string.TXT_C6_OVERVIEW_ENERGY_COUNTER, 218);
        assertTrue(AppHost.describe(counters), AppHost.describe(counters).contains(host.app.getString(R.string.UNITS_kWh)));
        back(host, counters, overview);
        ParameterListActivity about = open(host, overview, R.string.TXT_MENU_ABOUT, 229);
        assertEquals(AppHost.UNIT_ID, value(about, R.string.TXT_ID));
        assertTrue(AppHost.describe(about), AppHost.describe(about).contains("192.168.1.100"));
        TextView panel2 = row(about, host.app.getString(R.string.TXT_PANEL) + " 2").findViewById(R.id.tv_item_value);
        assertEquals(host.app.getString(R.string.TXT_UNREACHABLE), panel2.getText().toString());
    }

    @Test
    public void alarmsListHistoryAndDelete() throws Exception {
        AppHost host = new AppHost();
        ParameterListActivity overview = fromMenu(host, R.string.TXT_MENU_OVERVIEW, false, 213);
        ParameterListActivity alarms = open(host, overview, R.string.TXT_C4_OVERVIEW_ALARMS, 219);
        assertEquals(1L, rows(alarms).getAdapter().getCount());
        host.skip(1100);
        alarms.findViewById(R.id.btn_blue).performClick();
        host.runUntil(() -> alarms.menuId == 230, 10);
        assertEquals((long) host.cloud.values(AppHost.UNIT).getJSONArray("fullalarmhistory").length(), rows(alarms).getAdapter().getCount());
        host.skip(1100);
        alarms.findViewById(R.id.btn_back).performClick();
        assertEquals(219, (int) alarms.menuId);
        // a delete that times out stays on the list
        host.cloud.requestDelay = 6000;
        host.skip(1100);
        alarms.findViewById(R.id.btn_gray).performClick();
        host.runUntil(host::timeoutShown, 15);
        host.runFor(200);
        assertTrue(host.top() == alarms);
        assertFalse(alarms.progressDialog.isShowing());
        host.cloud.requestDelay = 0;
        host.runUntilAnswered();
        host.skip(1100);
        alarms.findViewById(R.id.btn_gray).performClick();
        host.runUntil(() -> rows(alarms).getAdapter().getCount() == 0, 10);
        assertEquals(0, host.cloud.values(AppHost.UNIT).getJSONArray("fullactualalarms").length());
        back(host, alarms, overview);
        ParameterListActivity none = open(host, overview, R.string.TXT_C4_OVERVIEW_ALARMS, 219);
        assertEquals(View.VISIBLE, none.findViewById(R.id.cl_excelent_message).getVisibility());
    }

    @Test
    public void valueEditorsWriteOnSaveAndNothingOnCancel() throws Exception {
        AppHost host = new AppHost();
        ParameterListActivity away = modeList(host, R.id.btn_away, 231);
        tap(host, away, host.app.getString(R.string.TXT_EDIT_AIR_TEMP));
        Dialog temperature = dialog(host);
        ((CircularSeekBar) temperature.findViewById(R.id.seekbar)).setProgress(18.5f);
        int requests = host.cloud.requests.size();
        temperature.findViewById(R.id.ib_button_cancel).performClick();
        assertFalse(temperature.isShowing());
        assertEquals(requests, host.cloud.requests.size());

        tap(host, away, host.app.getString(R.string.TXT_EDIT_AIR_TEMP));
        temperature = dialog(host);
        ((CircularSeekBar) temperature.findViewById(R.id.seekbar)).setProgress(18.5f);
        temperature.findViewById(R.id.ib_button_save).performClick();
        host.runUntil(() -> value(away, R.string.TXT_EDIT_AIR_TEMP).startsWith("18.5"), 10);
        assertEquals(185, host.cloud.values(AppHost.UNIT).getInt("awaysetpoint"));

        tap(host, away, host.app.getString(R.string.TXT_EDIT_ELECTRIC_HEATER));
        Dialog heating = dialog(host);
        ConnectionListTest.tap(host, heating, R.id.ib_button_save);
        host.runUntil(() -> host.cloud.values(AppHost.UNIT).optInt("awayheating") == 1, 10);
        host.runFor(200);
        assertEquals(host.app.getString(R.string.TXT_ON_FUNCTION), value(away, R.string.TXT_EDIT_ELECTRIC_HEATER));
    }

    @Test
    public void numberPickerAndCleanFilterCalibrationInTheAdvancedSettings() throws Exception {
        AppHost host = new AppHost();
        ParameterListActivity advanced = fromMenu(host, R.string.TXT_MENU_SETTINGS, true, 220);
        tap(host, advanced, host.app.getString(R.string.TXT_MENU_CLEAN_FILTERS_CALIBRATION));
        ConnectionListTest.tap(host, dialog(host), R.id.ib_button_save);
        host.runUntil(() -> host.cloud.values(AppHost.UNIT).optInt("cleanfiltercalibration") == 1, 10);

        ParameterListActivity quality = open(host, advanced, R.string.TXT_MENU_AIR_QUALITY_CONTROL, 228);
        tap(host, quality, host.app.getString(R.string.TXT_SENSOR) + " 1");
        Dialog sensor = dialog(host);
        ((com.shawnlin.numberpicker.NumberPicker) sensor.findViewById(R.id.number_picker)).setValue(3);
        sensor.findViewById(R.id.ib_button_save).performClick();
        host.runUntil(() -> host.cloud.values(AppHost.UNIT).optInt("airqualitysensortypeb8") == 2, 10);
    }

    @Test
    public void holidayPeriodAsksTheFirstAndLastDay() throws Exception {
        AppHost host = new AppHost();
        ParameterListActivity holiday = modeList(host, R.id.btn_holiday, 238);
        tap(host, holiday, host.app.getString(R.string.TXT_C6_EDIT_HOLIDAY_PERIOD));
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DATE, 2);
        Calendar till = Calendar.getInstance();
        till.add(Calendar.DATE, 9);
        pick(host, holiday, from);
        pick(host, holiday, till);
        host.runUntil(() -> host.cloud.values(AppHost.UNIT).optLong("holidaytillepochdate") == CloudUtility.startOfDay(till.getTime()).getTimeInMillis() / 1000, 10);
        assertEquals(CloudUtility.startOfDay(from.getTime()).getTimeInMillis() / 1000, host.cloud.values(AppHost.UNIT).getLong("holidayfromepochdate"));
    }

    // the user picks a day in the library's date picker and confirms
    static void pick(AppHost host, ParameterListActivity list, Calendar day) throws Exception {
        host.runUntil(() -> list.getSupportFragmentManager().findFragmentByTag("Datepickerdialog") instanceof DatePickerDialog
                && ((DatePickerDialog) list.getSupportFragmentManager().findFragmentByTag("Datepickerdialog")).getDialog() != null, 10);
        DatePickerDialog picker = (DatePickerDialog) list.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        host.runFor(100);
    }

    @Test
    public void changePasswordChecksTheInputsThenWritesAndSavesIt() throws Exception {
        AppHost host = new AppHost();
        ParameterListActivity settings = fromMenu(host, R.string.TXT_MENU_SETTINGS, false, 214);
        tap(host, settings, host.app.getString(R.string.TXT_SETTINGS_CHANGE_PSW));
        Dialog password = dialog(host);
        fillPassword(password, "1111", "4321", "4321");
        ConnectionListTest.tap(host, password, R.id.ib_button_save);
        assertEquals(host.app.getString(R.string.TXT_ERR_WRNG_VAL_MSG), ShadowToast.getTextOfLatestToast());
        fillPassword(password, "1234", "4321", "4322");
        ConnectionListTest.tap(host, password, R.id.ib_button_save);
        assertEquals(host.app.getString(R.string.TXT_PASSWORD_NOT_MATCHES), ShadowToast.getTextOfLatestToast());
        assertEquals("1234", host.cloud.unit(AppHost.UNIT).getString("password"));

        host.cloud.unit(AppHost.UNIT).put("password", "9999");
        fillPassword(password, "1234", "4321", "4321");
        ConnectionListTest.tap(host, password, R.id.ib_button_save);
        host.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("ERR:1 "), 10);

        host.cloud.unit(AppHost.UNIT).put("password", "1234");
        tap(host, settings, host.app.getString(R.string.TXT_SETTINGS_CHANGE_PSW));
        password = dialog(host);
        fillPassword(password, "1234", "4321", "4321");
        ConnectionListTest.tap(host, password, R.id.ib_button_save);
        host.runUntil(() -> host.app.getString(R.string.TXT_PASSWORD_CHANGED).equals(ShadowToast.getTextOfLatestToast()), 10);
        assertEquals("4321", host.cloud.unit(AppHost.UNIT).getString("password"));
        assertEquals("4321", new JSONObject(ConnectionListTest.config(host)).getJSONArray("user_data").getJSONObject(0).getString("password"));
    }

    static void fillPassword(Dialog dialog, String current, String password, String confirm) {
        ((EditText) dialog.findViewById(R.id.et_curr_psw)).setText(current);
        ((EditText) dialog.findViewById(R.id.et_new_psw)).setText(password);
        ((EditText) dialog.findViewById(R.id.et_conf_new_psw)).setText(confirm);
    }

    @Test
    public void timeSyncSwitchIsSavedAndTheAgreementCanBeWithdrawn() throws Exception {
        AppHost host = new AppHost();
        ParameterListActivity settings = fromMenu(host, R.string.TXT_MENU_SETTINGS, false, 214);
        Switch sync = row(settings, host.app.getString(R.string.TXT_SETTINGS_TIMEDATE)).findViewById(R.id.sbtn_synch);
        assertTrue(sync.isChecked());
        sync.performClick();
        assertEquals(0, new JSONObject(ConnectionListTest.config(host)).getInt("daytime_synch"));

        tap(host, settings, host.app.getString(R.string.TXT_USER_AGREEMENT));
        UserAgreementActivity agreement = host.runUntilTop(UserAgreementActivity.class, 10);
        assertEquals(View.GONE, agreement.agreeButton.getVisibility());
        host.cloud.setOffline(AppHost.UNIT, true);
        agreement.disagreeButton.performClick();
        ConnectionListTest.tap(host, dialog(host), R.id.ib_button_save);
        host.runUntilAnswered();
        host.runFor(200);
        assertTrue("a refused withdrawal stays on the agreement", host.top() == agreement);
        host.cloud.setOffline(AppHost.UNIT, false);
        host.skip(1100);
        agreement.disagreeButton.performClick();
        ConnectionListTest.tap(host, dialog(host), R.id.ib_button_save);
        host.runUntilTop(ConnectionListActivity.class, 10);
        assertFalse(host.cloud.unit(AppHost.UNIT).getBoolean("agreement"));
        host.runUntil(() -> (host.app.getString(R.string.TXT_AGREEMENT_ERROR)).equals(ShadowToast.getTextOfLatestToast()), 10);
    }

    @Test
    public void aWriteRefusedWithError3GoesBackAndATimeoutClosesTheDialog() throws Exception {
        AppHost host = new AppHost();
        ParameterListActivity away = modeList(host, R.id.btn_away, 231);
        host.cloud.requestDelay = 9000;
        tap(host, away, host.app.getString(R.string.TXT_EDIT_AIR_TEMP));
        Dialog temperature = dialog(host);
        temperature.findViewById(R.id.ib_button_save).performClick();
        host.runUntil(host::timeoutShown, 15);
        assertFalse(temperature.isShowing());
        host.cloud.requestDelay = 0;

        host.cloud.reset();
        tap(host, away, host.app.getString(R.string.TXT_EDIT_AIR_TEMP));
        dialog(host).findViewById(R.id.ib_button_save).performClick();
        host.runUntilTop(ConnectionListActivity.class, 10);
    }
}
