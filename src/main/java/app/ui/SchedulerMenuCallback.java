/*
 * Handles the scheduler editor's popup menu. One entry appends a time slot to the selected tab's
 * program, and the other starts a new program tab. Both end by posting key and value lists through
 * SchedulerEditorActivity.postSchedule. The end times of the current schedule decide where the new
 * slot goes and when the limit is reached. The method returns true on every path, so the click
 * always counts as handled.
 */
package app.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;

import renvinex.com.komfoventcloud.R;
import renvinex.com.komfoventcloud.SchedulerEditorActivity;

public class SchedulerMenuCallback implements PopupMenu.OnMenuItemClickListener {
    public final SchedulerEditorActivity activity;

    public SchedulerMenuCallback(SchedulerEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        List<String> keys = null, values = null;
        int lastUsedSlot = -1;

        if (item.getItemId() == R.id.new_cell) {
            // Below, an end time of 0 is treated as an unused slot and 1440 as the end of the day.
            int[] endTimes;
            if (activity.schedulerType == 0) endTimes = activity.schedulerData.homeSchedule.get(activity.selectedTab).end;
            else if (activity.schedulerType == 1) endTimes = activity.schedulerData.workweekSchedule.get(activity.selectedTab).end;
            else if (activity.schedulerType == 2) endTimes = activity.schedulerData.officeSchedule.get(activity.selectedTab).end;
            else if (activity.schedulerType == 3) endTimes = activity.schedulerData.customSchedule.get(activity.selectedTab).end;
            else endTimes = new int[5];

            // When the first end time is 0, lastUsedSlot stays -1 and the new slot runs from 1 to
            // 2.
            int newTime = 1;
            if (endTimes[0] != 0) {
                lastUsedSlot = endTimes.length;
                newTime = 0;
                // find the last used slot
                for (int i = endTimes.length - 1; i > -1; i--) {
                    lastUsedSlot--;
                    int time = endTimes[i];
                    if (time != 0) {
                        if (time != 1440) {
                            newTime = time;
                        }
                        else {
                            Toast.makeText(activity.context, "Max records reached !", Toast.LENGTH_LONG).show();
                            newTime = time;
                        }
                        break;
                    }
                }
            }

            // A last used index of 4 stops the action. A last end of 1440, already reported by the
            // toast in the loop, also adds nothing.
            if (lastUsedSlot == 4) {
                Toast.makeText(activity.context, "Max records reached !", Toast.LENGTH_LONG).show();
                return true;
            }
            else if (newTime == 1440) return true;

            keys = SchedulerEditorActivity.buildKeys(activity, lastUsedSlot);

            // The new slot holds "1", starts at the previous end and ends one minute later; for
            // example, newTime 600 gives 1, 600 and 601.
            values = Arrays.asList(String.valueOf(1), String.valueOf(newTime), String.valueOf(newTime + 1));
        }

        else if (item.getItemId() == R.id.new_cell_group) {
            // The stored program count becomes the new tab's index, but the limit check below uses
            // the activity's own tabCount field.
            int tabCount = activity.schedulerData.programCounts[activity.schedulerType];

            if (activity.tabCount == 4) return true;

            activity.selectedTab = tabCount;

            // A new program starts with a single slot from 1 to 2, with keys built for slot -1.
            values = Arrays.asList("1", "1", "2");
            keys = SchedulerEditorActivity.buildKeys(activity, -1);

        }

        // values stays null for any other menu item, so nothing is posted.
        if (values != null) SchedulerEditorActivity.postSchedule(activity, keys, values);

        return true;
    }
}
