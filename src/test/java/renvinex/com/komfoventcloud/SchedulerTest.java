package renvinex.com.komfoventcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

// the weekly scheduler: program choice and the week editor (the unit runs the work week program)
@RunWith(RobolectricTestRunner.class)
public class SchedulerTest {
    static SchedulerFlowChartActivity programs(AppHost host) throws Exception {
        MenuTest.item(MenuTest.menu(host), R.string.TXT_MENU_SCHEDULING).performClick();
        return host.runUntilTop(SchedulerFlowChartActivity.class, 10);
    }

    static SchedulerEditorActivity editor(AppHost host) throws Exception {
        programs(host).findViewById(R.id.btn_edit).performClick();
        SchedulerEditorActivity editor = host.runUntilTop(SchedulerEditorActivity.class, 10);
        host.skip(1100);
        return editor;
    }

    static JSONObject program(AppHost host, int tab) {
        return host.cloud.values(AppHost.UNIT).optJSONArray("schedullerworkweek").optJSONObject(tab);
    }

    static View row(SchedulerEditorActivity editor, int position) {
        ListView list = editor.listView;
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    // a tap once the last write is answered, after the screen's one-second guard
    static void tap(AppHost host, View view) throws Exception {
        host.runUntilAnswered();
        host.skip(1100);
        view.performClick();
    }

    @Test
    public void programChoiceShowsTheActiveProgramAndWritesAnother() throws Exception {
        AppHost host = new AppHost();
        SchedulerFlowChartActivity programs = programs(host);
        assertTrue(programs.programButtons[1].isSelected());
        host.cloud.setOffline(AppHost.UNIT, true);
        programs.programButtons[2].performClick();
        ConnectionListTest.tap(host, ConnectionListTest.dialog(host), R.id.ib_button_save);
        host.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("ERR:13"), 10);
        assertFalse(programs.progressDialog.isShowing());
        host.cloud.setOffline(AppHost.UNIT, false);
        host.runUntilAnswered();
        programs.programButtons[2].performClick();
        ConnectionListTest.tap(host, ConnectionListTest.dialog(host), R.id.ib_button_save);
        host.runUntil(programs::isFinishing, 10);
        assertEquals(2, host.cloud.values(AppHost.UNIT).getInt("scheduleroperationmode"));
        host.runUntilMainWindowRead(10);
        assertTrue(programs(host).programButtons[2].isSelected());
    }

    @Test
    public void editorShowsTheProgramAndTogglesItsDays() throws Exception {
        AppHost host = new AppHost();
        SchedulerEditorActivity editor = editor(host);
        assertEquals(host.app.getString(R.string.TXT_SCHEDULER_NAME_WORK), editor.titleView.getText().toString());
        assertEquals(4, editor.listView.getAdapter().getCount());
        assertEquals("6:00", ((TextView) row(editor, 1).findViewById(R.id.tv_start_time)).getText().toString());

        tap(host, editor.weekButtons[0]);
        host.runUntil(() -> program(host, 0).optInt("mask") == 30, 10);
        host.runFor(100);
        assertEquals(host.app.getColor(R.color.WHITE), editor.weekButtons[1].getCurrentTextColor());
        assertEquals("Monday is in no group now", host.app.getColor(R.color.APP_TEXT_COLOR), editor.weekButtons[0].getCurrentTextColor());
        assertFalse("Saturday belongs to the second group", editor.daysEnabled[5]);

        tap(host, editor.findViewById(R.id.rl_tab_2));
        assertEquals(1, editor.listView.getAdapter().getCount());

        int observers = AppHost.observers();
        tap(host, editor.backButton);
        host.runUntilTop(SchedulerFlowChartActivity.class, 10);
        assertEquals("the closed editor no longer observes the app", observers - 1, AppHost.observers());
    }

    @Test
    public void aSlotDeletedInTheMiddleLeavesTheOthersOnTheirRows() throws Exception {
        AppHost host = new AppHost();
        SchedulerEditorActivity editor = editor(host);
        tap(host, row(editor, 1).findViewById(R.id.ib_delete));
        host.runUntil(() -> editor.listView.getAdapter().getCount() == 3, 10);
        assertEquals("8:00", ((TextView) row(editor, 1).findViewById(R.id.tv_start_time)).getText().toString());
        tap(host, row(editor, 1).findViewById(R.id.rl_start_time));
        pickTime(host, editor, "schedullerworkweekstart1_3", 9, 0);
        host.runUntil(() -> program(host, 0).optJSONArray("start").optInt(2) == 540, 10);
    }

    @Test
    public void slotModeTimesDeleteAndAdd() throws Exception {
        AppHost host = new AppHost();
        SchedulerEditorActivity editor = editor(host);
        tap(host, row(editor, 1).findViewById(R.id.ib_mode));
        Dialog modes = ConnectionListTest.dialog(host);
        int requests = host.cloud.requests.size();
        ConnectionListTest.tap(host, modes, R.id.ib_button_cancel);
        assertEquals(requests, host.cloud.requests.size());
        tap(host, row(editor, 1).findViewById(R.id.ib_mode));
        ConnectionListTest.tap(host, ConnectionListTest.dialog(host), R.id.btn_boost);
        host.runUntil(() -> program(host, 0).optJSONArray("mode").optInt(1) == 4, 10);

        tap(host, row(editor, 3).findViewById(R.id.ib_delete));
        host.runUntil(() -> program(host, 0).optJSONArray("end").optInt(3) == 0, 10);
        host.runUntil(() -> editor.listView.getAdapter().getCount() == 3, 10);

        tap(host, editor.addButton);
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.new_cell, 0);
        host.runUntil(() -> program(host, 0).optJSONArray("end").optInt(3) == 1081, 10);
        host.runUntil(() -> editor.listView.getAdapter().getCount() == 4, 10);
        tap(host, row(editor, 1).findViewById(R.id.rl_start_time));
        pickTime(host, editor, "schedullerworkweekstart1_2", 6, 30);
        host.runUntil(() -> program(host, 0).optJSONArray("start").optInt(1) == 390, 10);
        tap(host, row(editor, 2).findViewById(R.id.rl_stop_time));
        pickTime(host, editor, "schedullerworkweekend1_3", 0, 0);
        host.runUntil(() -> program(host, 0).optJSONArray("end").optInt(2) == 1440, 10);

        tap(host, editor.addButton);
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.new_cell_group, 0);
        host.runUntil(() -> program(host, 2).optJSONArray("end").optInt(0) == 2, 10);
        host.runUntil(() -> editor.tabIndicators[2].getVisibility() == View.VISIBLE, 10);
    }

    // the user sets the time in the library's picker and confirms
    static void pickTime(AppHost host, SchedulerEditorActivity editor, String key, int hour, int minute) throws Exception {
        host.runUntil(() -> editor.getSupportFragmentManager().findFragmentByTag(key) instanceof TimePickerDialog
                && ((TimePickerDialog) editor.getSupportFragmentManager().findFragmentByTag(key)).getDialog() != null, 5);
        TimePickerDialog picker = (TimePickerDialog) editor.getSupportFragmentManager().findFragmentByTag(key);
        ((com.wdullaer.materialdatetimepicker.time.RadialPickerLayout) picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker)).setTime(new Timepoint(hour, minute));
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        host.runFor(100);
    }

    @Test
    public void aRefusedWriteKeepsTheScheduleAndError3GoesBack() throws Exception {
        AppHost host = new AppHost();
        SchedulerEditorActivity editor = editor(host);
        host.cloud.setOffline(AppHost.UNIT, true);
        tap(host, row(editor, 0).findViewById(R.id.ib_delete));
        host.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("ERR:13"), 10);
        assertEquals(4, editor.listView.getAdapter().getCount());
        assertEquals(360, program(host, 0).getJSONArray("end").getInt(0));
        // a refused day is not kept: the next toggle writes only its own day
        tap(host, editor.weekButtons[0]);
        host.runUntilAnswered();
        host.cloud.setOffline(AppHost.UNIT, false);
        tap(host, editor.weekButtons[1]);
        host.runUntil(() -> program(host, 0).optInt("mask") == 29, 10);

        host.cloud.reset();
        tap(host, row(editor, 0).findViewById(R.id.ib_delete));
        host.runUntilTop(ConnectionListActivity.class, 10);
    }
}
