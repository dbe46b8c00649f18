/*
 * Edits the time slots and weekday masks of the active schedule held in the shared
 * SettingsManager, with up to four programs shown as tabs. onCreate reads the schedule type and
 * program count, then builds the tabs, the day buttons and a slot list from buildItems, and the
 * nested adapter renders each slot row. Row buttons and the time picker lead into sendSettings and
 * day buttons into toggleDay; each posts key/value data through CloudClient under the session from
 * GlobalVariables and shows progressDialog first. Slot keys are the schedule prefix, the field,
 * the one-based tab, "_" and the one-based slot, e.g. "schedullerworkweekstart2_3". The activity
 * and the adapter share lastClickTime, selectedTab and schedulerType.
 */
package renvinex.com.komfoventcloud;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.dialog.LoadingDialog;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.https.CloudClient;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import app.ui.CloudUtility;
import app.ui.DialogParams;
import app.ui.GlobalVariables;
import app.ui.ScheduleDay;
import app.ui.ScheduleToastTask;
import app.ui.SchedulerDataCallback;
import app.ui.SchedulerEditorCallback;
import app.ui.SchedulerMenuCallback;
import app.ui.SettingsDialog;
import app.ui.SettingsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SchedulerEditorActivity extends AppCompatActivity implements View.OnClickListener, LifecycleEventObserver {

    /**
     * Renders rows of the form mode;start;end;slot and turns taps on a row's mode, delete and time
     * areas into cloud writes for that slot, reading selectedTab, schedulerType, itemViews and
     * lastClickTime from the enclosing activity.
     */
    public class SchedulerListAdapter extends ArrayAdapter<String> implements View.OnClickListener, TimePickerDialog.OnTimeSetListener {
        /**
         * Same list object the activity refills in place, so its changes appear after
         * notifyDataSetChanged.
         */
        public List<String> items;


        /**
         * Shared singleton whose schedule arrays seed the time pickers.
         */
        public SettingsManager settings = SettingsManager.getInstance();
        public Context context;

        // Constructor
        public SchedulerListAdapter(Context context, int textViewResourceId, List<String> objects) {
            // The list is not handed to the superclass; getCount and getView read items directly,
            // so ArrayAdapter's own storage stays empty.
            super(context, textViewResourceId);
            this.context = context;
            this.items = objects;
        }

        /**
         * Overridden because the superclass holds no items; without it the list would show no
         * rows.
         */
        public int getCount() {
            return ((items.size()));
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            ImageButton modeButton;
            ImageButton deleteButton;
            TextView startTimeView;
            TextView stopTimeView;
            RelativeLayout startTimeDialogButton;
            RelativeLayout stopTimeDialogButton;

            // Recycled rows are reused, and every shown field is set again below, so values from
            // another slot are overwritten.
            if (v == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                v = inflater.inflate(R.layout.sched_editor_list_item, null);
            }

            if (items != null) {
                modeButton = v.findViewById(R.id.ib_mode);
                deleteButton = v.findViewById(R.id.ib_delete);
                startTimeView = v.findViewById(R.id.tv_start_time);
                stopTimeView = v.findViewById(R.id.tv_stop_time);
                startTimeDialogButton = v.findViewById(R.id.rl_start_time);
                stopTimeDialogButton = v.findViewById(R.id.rl_stop_time);

                // Row format comes from buildItems: "2;480;1020;1" gives mode 2, start 480, stop
                // 1020 and slot 1.
                String[] currentData = items.get(position).split(";");
                int mode = Integer.valueOf(currentData[0]);
                int startTime = Integer.valueOf(currentData[1]);
                int stopTime = Integer.valueOf(currentData[2]);

                // Modes 1 to 4 each pick their own icon; any other value, including 0 and -1,
                // shows pic_stanby.
                if (modeButton!= null) {
                    if (mode == 4) {
                        modeButton.setImageDrawable(context.getResources().getDrawable(R.mipmap.pic_boost));
                    } else if (mode == 1) {
                        modeButton.setImageDrawable(context.getResources().getDrawable(R.mipmap.pic_away));
                    } else if(mode == 2) {
                        modeButton.setImageDrawable(context.getResources().getDrawable(R.mipmap.pic_home));
                    } else if(mode == 3) {
                        modeButton.setImageDrawable(context.getResources().getDrawable(R.mipmap.pic_party));
                    } else {
                        modeButton.setImageDrawable(context.getResources().getDrawable(R.mipmap.pic_stanby));
                    }
                }
                if (startTimeView != null) {

                    // Start and stop are minute counts that CloudUtility formats for display.
                    startTimeView.setText(CloudUtility.minutesToTime(startTime));
                }
                if (stopTimeView != null) {
                    stopTimeView.setText(CloudUtility.minutesToTime(stopTime));
                }

                deleteButton.setOnClickListener(this);
                modeButton.setOnClickListener(this);
                startTimeDialogButton.setOnClickListener(this);
                stopTimeDialogButton.setOnClickListener(this);

                // Tags carry the list position, not the slot number; onClick maps the position
                // back to the slot through the row string.
                deleteButton.setTag(position);
                modeButton.setTag(position);
                startTimeDialogButton.setTag(position);
                stopTimeDialogButton.setTag(position);
            }

            // itemViews is indexed by slot number so refreshAfterUpdate can find the row to
            // animate from a key's slot; the array has five entries.
            itemViews[Integer.valueOf(items.get(position).split(";")[3])] = v;
            return v;
        }

        @Override
        public void onClick(View view) {
            // Taps less than a second after the last accepted tap, on a row or on the activity's
            // own buttons, are dropped because both share lastClickTime.
            long now = SystemClock.elapsedRealtime();
            if (now - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            // Slot number from the fourth field of the row at the tagged position; it differs from
            // the position when buildItems left a slot out.
            final int position = Integer.valueOf(items.get((int) view.getTag()).split(";")[3]);
            DialogParams params = new DialogParams();

                if (view.getId() == R.id.ib_mode) {
                    // The chosen value comes back in params.value and is sent as the slot's mode,
                    // with the dialog passed on to the request callback.
                    params.type = 7;
                    params.cancelable = true;
                    final SettingsDialog dialog = new SettingsDialog(context, params);
                    dialog.listener = new SettingsDialog.DialogListener() {
                        @Override
                        public void onResult(DialogParams params) {
                            if (params.resultCode == 35) return; // cancel
                            SchedulerEditorActivity.sendSettings(SchedulerEditorActivity.this, params, position, "mode", dialog);
                        }

                        @Override
                        public void onCancel() {

                        }
                    };

                    dialog.createDialog();
                } else if (view.getId() == R.id.ib_delete) {
                    // Delete supplies no value of its own; sendSettings sends its default "0" to
                    // the slot's end key, and buildItems then leaves out a row whose end is not
                    // after its start.
                    params = new DialogParams();
                    params.value = 0;
                    SchedulerEditorActivity.sendSettings(SchedulerEditorActivity.this, params, position, "delete", null);
                } else if (view.getId() == R.id.rl_start_time) {
                    int value = 0;
                    String tag = "";

                    // Picks the stored start for the slot and builds the key that becomes the
                    // write target; e.g. home type, tab 0, slot 1 gives tag
                    // "schedullerhomestart1_2".
                    if (schedulerType == 3) {
                        value = settings.customSchedule.get(selectedTab).start[position];
                        tag = "schedullercustomstart"+(selectedTab+1)+"_"+(position+1);
                    } else if (schedulerType == 1) {
                        value = settings.workweekSchedule.get(selectedTab).start[position];
                        tag = "schedullerworkweekstart"+(selectedTab+1)+"_"+(position+1);
                    } else if (schedulerType == 2) {
                        value = settings.officeSchedule.get(selectedTab).start[position];
                        tag = "schedullerofficestart"+(selectedTab+1)+"_"+(position+1);
                    } else {
                        value = settings.homeSchedule.get(selectedTab).start[position];
                        tag = "schedullerhomestart"+(selectedTab+1)+"_"+(position+1);
                    }

                    // The formatted time is split on ":" to seed the 24-hour picker, e.g. 510
                    // minutes opens at 8 and 30.
                    String[] timeData = CloudUtility.minutesToTime(value).split(":");
                    int hour = Integer.valueOf(timeData[0]);
                    int minute = Integer.valueOf(timeData[1]);
                    TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(this, hour, minute, true);
                    // The fragment tag is the only link between this picker and the slot;
                    // onTimeSet reads it back as the cloud key.
                    timePickerDialog.show(getSupportFragmentManager(), tag);

                } else if (view.getId() == R.id.rl_stop_time) {
                    // Same lookup as the start branch, but on the end array and an "end" key.
                    int value = 0;
                    String tag = "";

                    if (schedulerType == 3) {
                        value = settings.customSchedule.get(selectedTab).end[position];
                        tag = "schedullercustomend"+(selectedTab+1)+"_"+(position+1);
                    } else if (schedulerType == 1) {
                        value = settings.workweekSchedule.get(selectedTab).end[position];
                        tag = "schedullerworkweekend"+(selectedTab+1)+"_"+(position+1);
                    } else if (schedulerType == 2) {
                        value = settings.officeSchedule.get(selectedTab).end[position];
                        tag = "schedullerofficeend"+(selectedTab+1)+"_"+(position+1);
                    } else {
                        value = settings.homeSchedule.get(selectedTab).end[position];
                        tag = "schedullerhomeend"+(selectedTab+1)+"_"+(position+1);
                    }

                    String[] timeData = CloudUtility.minutesToTime(value).split(":");
                    int hour = Integer.valueOf(timeData[0]);
                    int minute = Integer.valueOf(timeData[1]);
                    TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(this, hour, minute, true);
                    timePickerDialog.show(getSupportFragmentManager(), tag);

                }
        }

        @Override
        public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
            // The tag is the key built in onClick; hour and minute travel as strings and
            // sendSettings turns them into minutes, with -1 as position since the key is already
            // complete.
            String tag = view.getTag();
            DialogParams params = new DialogParams();
            params.options = new String[] {tag, String.valueOf(hourOfDay), String.valueOf(minute)};
            SchedulerEditorActivity.sendSettings(SchedulerEditorActivity.this, params, -1, "time", null);
        }
    }

    /**
     * Shared settings singleton holding schedules, program counts and day masks.
     */
    public SettingsManager schedulerData = SettingsManager.getInstance();
    public ListView listView;
    public ImageButton addButton;
    public ImageButton backButton;
    public TextView titleView;
    public List<String> items;
    public SchedulerListAdapter adapter;
    public Context context = this;
    public Button[] weekButtons;
    /**
     * Indexed Monday (0) to Sunday (6) as weekButtons; updateDayButtons sets them and onClick
     * toggles only days marked true.
     */
    public boolean[] daysEnabled = {false, false, false, false, false, false, false};
    public FrameLayout[] tabIndicators;
    public RelativeLayout[] tabLayouts;
    /**
     * Zero-based tab whose slots and mask are shown; keys use selectedTab+1.
     */
    public int selectedTab = 0;
    public int tabCount = 0;
    public LoadingDialog progressDialog;
    public int schedulerType;
    public String title = "";
    /**
     * Row views by slot number, filled by getView.
     */
    public View[] itemViews = new View[5];
    public GlobalVariables appState = GlobalVariables.getInstance();
    /**
     * Time of the last accepted tap, from elapsedRealtime, for the one-second debounce.
     */
    public long lastClickTime = 0;

    /**
     * Builds one key/value pair for a mode change, a deletion or a time edit and posts it; the
     * callback receives the dialog, type and key, and progressDialog is shown before the request.
     */
    public static void sendSettings(SchedulerEditorActivity self, final DialogParams params, final int position, final String type, final SettingsDialog dialog) {

        self.progressDialog.show();
        // One-element array so key[0] can be filled per branch and wrapped by Arrays.asList; value
        // keeps "0" unless a branch sets it.
        final String[] key = new String[1];
        key[0] = "";
        String value = "0";

        if (type.matches("mode")) {
            // With a schedulerType outside 0 to 3 no branch matches and the key stays empty.
            if (self.schedulerType == 0) {
                key[0] = "schedullerhomemode" + (self.selectedTab+1) + "_"+(position+1);
            } else if (self.schedulerType == 1) {
                key[0] = "schedullerworkweekmode" + (self.selectedTab+1) + "_"+(position+1);
            } else if (self.schedulerType == 2) {
                key[0] = "schedullerofficemode" + (self.selectedTab+1) + "_"+(position+1);
            } else if (self.schedulerType == 3) {
                key[0] = "schedullercustommode" + (self.selectedTab+1) + "_"+(position+1);
            }
            value = String.valueOf(params.value);
            Log.d("SchedulerEditorActivity", "sendSettingsToCloud: post string: " + key[0] + "=" + value);
        } else if (type.matches("delete")) {
            // Deletion writes the default "0" to the slot's end and leaves mode and start as they
            // are.
            if (self.schedulerType == 0) {
                key[0] = "schedullerhomeend" + (self.selectedTab+1) + "_"+(position+1);
            } else if (self.schedulerType == 1) {
                key[0] = "schedullerworkweekend" + (self.selectedTab+1) + "_"+(position+1);
            } else if (self.schedulerType == 2) {
                key[0] = "schedullerofficeend" + (self.selectedTab+1) + "_"+(position+1);
            } else if (self.schedulerType == 3) {
                key[0] = "schedullercustomend" + (self.selectedTab+1) + "_"+(position+1);
            }

        } else if (type.matches("time")) {
            // The key is the picker tag, so start and end edits share this path.
            key[0] = params.options[0];
            int minutes  = CloudUtility.timeToMinutes(params.options[1] + ":"+params.options[2]);
            // 00:00 as an end time stands for the end of the day
            if ((key[0].contains("end1") || key[0].contains("end2") || key[0].contains("end3") || key[0].contains("end4")) && params.options[1].matches("0") && params.options[2].matches("0")) {
                Log.d("SchedulerEditorActivity", "onTimeSet: yes");
                minutes = 24*60;
            }
            value = String.valueOf(minutes);
        }

        CloudClient schedulerRequest = new CloudClient(self.context);
        // Session and a fresh request id are set as in toggleDay and postSchedule; the read
        // timeout here is 5*1000, i.e. 5000.
        schedulerRequest.actionType = 16;
        schedulerRequest.sessionId = self.appState.sessionId;
        schedulerRequest.requestId = self.appState.generateRequestId();
        schedulerRequest.readTimeout = 5*1000;

        // Keys and values are parallel single-entry lists.
        List keys = Arrays.asList(key);
        List values = Arrays.asList(value);
        schedulerRequest.postKeys = keys;
        schedulerRequest.postValues = values;


        schedulerRequest.post(new SchedulerEditorCallback(self, dialog, type, key[0]));
    }

    /**
     * Called with the key that was just written; refreshes the list, re-reads the program count
     * for the type and updates the tabs, then either falls back to the first tab when programs
     * were removed or animates the changed control.
     */
    public static void refreshAfterUpdate(SchedulerEditorActivity self, String key) {
        // Only notifies; items is not rebuilt here, so rows show the list's current contents.
        self.adapter.notifyDataSetChanged();

        int oldTabCount = self.tabCount;
        // programCounts is indexed by schedule type.
        self.tabCount = self.schedulerData.programCounts[self.schedulerType];
        self.updateTabIndicators(self.tabCount);

        if (oldTabCount > self.tabCount) {
            // performClick runs the activity's onClick, so the switch to tab 0 and the rebuild of
            // items happen only if tabCount is at least 1 and a second has passed since the last
            // accepted tap.
            self.tabLayouts[0].performClick();
        } else {
            // An empty key skips the animation.
            if (!key.matches("")) {
                // E.g. "schedullerhomemode1_3" splits into "schedullerhomemode1" and "3", giving
                // slot 2; the key needs its "_" slot suffix here.
                String[] keyParts = key.split("_");
                int slot = Integer.valueOf(keyParts[1]) - 1;
                if (keyParts[0].contains("mode")) {
                    // Slots past the five cached row views are skipped.
                    if (self.itemViews.length <= slot) {
                        return;
                    }
                    // Tada animation with duration 200, repeated twice, on the control that
                    // changed.
                    YoYo.with(Techniques.Tada).duration(200).repeat(2).playOn(self.itemViews[slot].findViewById(R.id.ib_mode));
                } else if (keyParts[0].contains("start")) {
                    if (self.itemViews.length <= slot) {
                        return;
                    }
                    YoYo.with(Techniques.Tada).duration(200).repeat(2).playOn(self.itemViews[slot].findViewById(R.id.rl_start_time));
                } else if (keyParts[0].contains("end")) {
                    if (self.itemViews.length <= slot) {
                        return;
                    }
                    YoYo.with(Techniques.Tada).duration(200).repeat(2).playOn(self.itemViews[slot].findViewById(R.id.rl_stop_time));
                }
            }
        }
    }

    // Keys of the slot that follows the given zero-based index
    public static List buildKeys(SchedulerEditorActivity self, int slot) {
        // E.g. home type, tab 0, slot 0 gives "schedullerhomemode1_2", "schedullerhomestart1_2"
        // and "schedullerhomeend1_2"; any other type returns null.
        List keys = null;
        if (self.schedulerType == 0) {
            keys = Arrays.asList("schedullerhomemode" + (self.selectedTab+1) + "_" + (slot+2), "schedullerhomestart"+(self.selectedTab+1)+"_"+(slot+2), "schedullerhomeend"+(self.selectedTab+1)+"_"+(slot+2));
        } else if (self.schedulerType == 1) {
            keys = Arrays.asList("schedullerworkweekmode" + (self.selectedTab+1) + "_" + (slot+2), "schedullerworkweekstart"+(self.selectedTab+1)+"_"+(slot+2), "schedullerworkweekend"+(self.selectedTab+1)+"_"+(slot+2));
        } else if (self.schedulerType == 2) {
            keys = Arrays.asList("schedullerofficemode" + (self.selectedTab+1) + "_" + (slot+2), "schedullerofficestart"+(self.selectedTab+1)+"_"+(slot+2), "schedullerofficeend"+(self.selectedTab+1)+"_"+(slot+2));
        } else if (self.schedulerType == 3) {
            keys = Arrays.asList("schedullercustommode" + (self.selectedTab+1) + "_" + (slot+2), "schedullercustomstart"+(self.selectedTab+1)+"_"+(slot+2), "schedullercustomend"+(self.selectedTab+1)+"_"+(slot+2));
        }
        return keys;
    }

    /**
     * Posts a multi-key write answered by SchedulerDataCallback; values must be in the same order
     * as keys.
     */
    public static void postSchedule(SchedulerEditorActivity self, List keys, List values) {
        self.progressDialog.show();

        CloudClient schedulerRequest = new CloudClient(self.context);
        // 70 * 300 is 21000, longer than the 5000 used for single-key writes.
        schedulerRequest.readTimeout = 70 * 300;
        schedulerRequest.sessionId = self.appState.sessionId;
        schedulerRequest.requestId = self.appState.generateRequestId();
        schedulerRequest.actionType = 16;
        schedulerRequest.postKeys = keys;
        schedulerRequest.postValues = values;


        schedulerRequest.post(new SchedulerDataCallback(self));
    }

    public static void showMessage(SchedulerEditorActivity self, String message) {
        // Posts the toast task to the UI thread so callers on any thread can use it.
        self.runOnUiThread(new ScheduleToastTask(self, message));
    }

    // Lists the slots before the first empty one, skipping those whose end is not after the start; each row is
    // mode;start;end;slot, the slot's own number, which the row's buttons write to
    public final List<String> buildItems(int tab) {

        // Type 0 is home, 1 workweek, 2 office, 3 custom; tab picks the program within that
        // schedule.
        ScheduleDay day = null;
        if (schedulerType == 0) {
            day = schedulerData.homeSchedule.get(tab);
        } else if (schedulerType == 1) {
            day = schedulerData.workweekSchedule.get(tab);
        } else if (schedulerType == 2) {
            day = schedulerData.officeSchedule.get(tab);
        } else if (schedulerType == 3) {
            day = schedulerData.customSchedule.get(tab);
        }
        List<String> output = new ArrayList<>();
        int k = 0;

        do {
            int j;
            // Scans from k for the first empty slot, where mode, start and end are each 0 or -1,
            // or for the array end; j is that bound.
            for (j = k; ; j++) {
                if (j < day.mode.length) {
                    if (((day.mode[j] == 0 || day.mode[j] == -1) && (day.start[j] == 0 || day.start[j] == -1) && (day.end[j] == 0 || day.end[j] == -1))) {
                        break;
                    }
                } else {
                    break;
                }
            }

            // Only slot k is emitted per pass, then the scan restarts at k+1 with the same bound,
            // so the result covers every slot before the first empty one; e.g. modes {2,1,0},
            // starts {0,480,0}, ends {480,1020,0} give "2;0;480;0" and "1;480;1020;1".
            if (k < j) {
                int mode = day.mode[k];
                int stopTime = day.end[k];
                int startTime = day.start[k];

                // A slot whose end is at or before its start is left out but its index is still
                // used up, so later rows keep their own slot numbers.
                if (stopTime > startTime) {
                    output.add(mode + ";" + startTime + ";" + stopTime + ";" + k);
                }
                k++;
            } else {
                return output;
            }
        } while (true);
    }

    /**
     * Resets all four tabs to gray without indicators, then whitens tabs 0 to tabCount-1, or only
     * tab 0 when the first slot of the first program ends at 0; selectTab at the end leaves just
     * the selected tab's indicator visible.
     */
    public final void updateTabIndicators(int tabCount) {

        int firstEnd = 0;
        // Reads activeSchedule, which onCreate copies into schedulerType.
        if (schedulerData.activeSchedule == 0) {
            firstEnd = schedulerData.homeSchedule.get(0).end[0];
        } else if (schedulerData.activeSchedule == 1) {
            firstEnd = schedulerData.workweekSchedule.get(0).end[0];
        } else if (schedulerData.activeSchedule == 2) {
            firstEnd = schedulerData.officeSchedule.get(0).end[0];
        } else if (schedulerData.activeSchedule == 3) {
            firstEnd = schedulerData.customSchedule.get(0).end[0];
        }

        for (int i = 0; i < 4; i++) {
            tabLayouts[i].setBackgroundResource(R.color.GRAY_SELECTOR_PRESSED);
            tabIndicators[i].setVisibility(View.INVISIBLE);
        }
        if (firstEnd == 0) {
            tabLayouts[0].setBackgroundResource(R.drawable.white_button_selector);
            tabIndicators[0].setVisibility(View.VISIBLE);
        } else {
            for (int j = 0; j < tabCount; j++) {

                tabLayouts[j].setBackgroundResource(R.drawable.white_button_selector);
                tabIndicators[j].setVisibility(View.VISIBLE);
            }
        }

        selectTab(selectedTab);


    }

    /**
     * Flips one weekday bit of the current tab's mask on a cloned array, posts it, and stores the
     * clone in SettingsManager only after the cloud reports success, so a failed write leaves
     * local masks unchanged.
     */
    public final void toggleDay(int dayNum) {

        progressDialog.show();

        int[] dayMasks = schedulerData.dayMasks.get(schedulerType).clone();
        // dayNum is the weekButtons index: a mask of 5 (Monday and Wednesday) toggled at day 1
        // becomes 7.
        dayMasks[selectedTab] ^= (1<<dayNum);
        String postValue = String.valueOf(dayMasks[selectedTab]);

        String postKey = "";

        if (schedulerType == 0) {
            // Mask keys carry only the one-based tab, with no slot suffix.
            postKey = "schedullerhomemask"+(selectedTab+1);
        } else if (schedulerType == 1) {
            postKey = "schedullerworkweekmask"+(selectedTab+1);
        } else if (schedulerType == 2) {
            postKey = "schedullerofficemask"+(selectedTab+1);
        } else {
            postKey = "schedullercustommask"+(selectedTab+1);
        }

        CloudClient daysRequest = new CloudClient(context);
        daysRequest.actionType = 16;
        daysRequest.sessionId = appState.sessionId;
        daysRequest.requestId = appState.generateRequestId();
        daysRequest.readTimeout = 5*1000;

        List keys = Arrays.asList(postKey);
        List values = Arrays.asList(postValue);
        daysRequest.postKeys = keys;
        daysRequest.postValues = values;

        daysRequest.post(new CloudClient.DataCallback() {
            @Override
            public void onDataReceived(String data) {
                // Dismissed first on both the success and the error path.
                progressDialog.dismiss();
                Log.d("SchedulerEditorActivity", "onDataReceived: " + data);
                if (CloudUtility.isResponseOk(data)) {
                    // dayMasks is the clone captured above; putDayMasks stores it for this type.
                    SchedulerEditorActivity.this.schedulerData.putDayMasks(SchedulerEditorActivity.this.schedulerType, dayMasks);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SchedulerEditorActivity.refreshDayButtons(SchedulerEditorActivity.this);
                        }
                    });
                } else {
                    // An error message whose first word is "ERR:3" also sends the user back to
                    // registration.
                    showMessage(SchedulerEditorActivity.this, appState.getErrorMessage(context));
                    String[] error = appState.getErrorMessage(SchedulerEditorActivity.this.context).split(" ");
                    if (error[0].matches("ERR:3")) {
                        CloudUtility.backToRegistration(SchedulerEditorActivity.this.getBaseContext());
                    }
                }
            }

            @Override
            public void onException(String exception) {
                Log.d("SchedulerEditorActivity", "onException: " + exception);
                progressDialog.dismiss();
                // A connection failure also returns to registration, a timeout only asks to try
                // again, and any other exception shows its own text.
                if (exception.contains("Failed to connect")) {
                    showMessage(SchedulerEditorActivity.this, getResources().getString(R.string.TXT_CONNECTION_FAIL));
                    CloudUtility.backToRegistration(SchedulerEditorActivity.this.getBaseContext());

                } else if (exception.contains("timeout")) {
                    showMessage(SchedulerEditorActivity.this, getResources().getString(R.string.TXT_TIMEOUT_TRY_AGAIN));
                } else {
                    showMessage(SchedulerEditorActivity.this, exception);
                }
            }
        });
    }

        /**
         * Handles tab and weekday buttons, the add menu and back; every branch except a tab switch
         * returns early, so only a tab switch reaches the refresh at the end.
         */
        @Override
    public void onClick(View view) {
        // Same one-second debounce as the adapter, sharing lastClickTime.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < 1000) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();
        if (view.getId() == R.id.rl_tab_1) {
            // A tab is selectable only when tabCount covers it, e.g. tab 3 needs tabCount of at
            // least 3.
            if (tabCount < 1) {
                return;
            }

            selectedTab = 0;
            selectTab(0);
        } else if (view.getId() == R.id.rl_tab_2) {
            if (tabCount < 2) {
                return;
            }

            selectedTab = 1;
            selectTab(1);
        } else if (view.getId() == R.id.rl_tab_3) {
            if (tabCount < 3) {
                return;
            }

            selectedTab = 2;
            selectTab(2);
        } else if (view.getId() == R.id.rl_tab_4) {
            if (tabCount <= 3) {
                return;
            }
            selectedTab = 3;
            selectTab(3);
        } else if (view.getId() == R.id.rl_mo) {
            // Days claimed by another tab are marked disabled by updateDayButtons and ignore taps.
            if (daysEnabled[0]) {
                toggleDay(0);
            }
            return;
        } else if (view.getId() == R.id.rl_tu) {
            if (daysEnabled[1]) {
                toggleDay(1);
            }
            return;
        } else if (view.getId() == R.id.rl_we) {
            if (daysEnabled[2]) {
                toggleDay(2);
            }
            return;
        } else if (view.getId() == R.id.rl_th) {
            if (daysEnabled[3]) {
                toggleDay(3);
            }
            return;
        } else if (view.getId() == R.id.rl_fr) {
            if (daysEnabled[4]) {
                toggleDay(4);
            }
            return;
        } else if (view.getId() == R.id.rl_sa) {
            if (daysEnabled[5]) {
                toggleDay(5);
            }
            return;
        } else if (view.getId() == R.id.rl_su) {
            if (daysEnabled[6]) {
                toggleDay(6);
            }
            return;
        } else if (view.getId() == R.id.ib_add_new) {
            // Menu item taps are handled by SchedulerMenuCallback.
            PopupMenu menu = new PopupMenu(this, view);
            MenuInflater inflater = menu.getMenuInflater();
            inflater.inflate(R.menu.scheduler_add_menu, menu.getMenu());
            menu.show();
            menu.setOnMenuItemClickListener(new SchedulerMenuCallback(this));
            return;
        } else if (view.getId() == R.id.ib_back) {
            onBackPressed();
            return;
        } else {
            return;
        }

            // After a tab switch the day buttons and rows must follow the new tab's mask and
            // slots.
            updateDayButtons();

        // Refilled in place because the adapter holds this same object; assigning a new list would
        // leave the adapter showing the old rows.
        items.clear();
        items.addAll(buildItems(selectedTab));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observes the whole app process, not only this activity; removed again in onDestroy.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.scheduler_editor);

        // Used only as the title of schedule type 0.
        title = getIntent().getStringExtra("title");

        listView = findViewById(R.id.lv_sched_edit_components);
        addButton = findViewById(R.id.ib_add_new);
        titleView = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.ib_back);
        addButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // Pushed onto the app's activity stack; onBackPressed pops it.
        appState.pushActivity(this);

        tabLayouts = new RelativeLayout[4];

        tabLayouts[0] = findViewById(R.id.rl_tab_1);
        tabLayouts[1] = findViewById(R.id.rl_tab_2);
        tabLayouts[2] = findViewById(R.id.rl_tab_3);
        tabLayouts[3] = findViewById(R.id.rl_tab_4);

        for (int i = 0; i < tabLayouts.length; i++) {
            tabLayouts[i].setOnClickListener(this);
        }

        TextView tabTitle1 = findViewById(R.id.tv_tab_1_txt);
        TextView tabTitle2 = findViewById(R.id.tv_tab_2_txt);
        TextView tabTitle3 = findViewById(R.id.tv_tab_3_txt);
        TextView tabTitle4 = findViewById(R.id.tv_tab_4_txt);

        weekButtons = new Button[7];
        weekButtons[0] = findViewById(R.id.rl_mo);
        weekButtons[1] = findViewById(R.id.rl_tu);
        weekButtons[2] = findViewById(R.id.rl_we);
        weekButtons[3] = findViewById(R.id.rl_th);
        weekButtons[4] = findViewById(R.id.rl_fr);
        weekButtons[5] = findViewById(R.id.rl_sa);
        weekButtons[6] = findViewById(R.id.rl_su);

        for (int i = 0; i < weekButtons.length; i++) {
            weekButtons[i].setOnClickListener(this);
        }

        weekButtons[0].setText(getResources().getString(R.string.TXT_WEEK_NAME_MO));
        weekButtons[1].setText(getResources().getString(R.string.TXT_WEEK_NAME_TU));
        weekButtons[2].setText(getResources().getString(R.string.TXT_WEEK_NAME_WE));
        weekButtons[3].setText(getResources().getString(R.string.TXT_WEEK_NAME_TH));
        weekButtons[4].setText(getResources().getString(R.string.TXT_WEEK_NAME_FR));
        weekButtons[5].setText(getResources().getString(R.string.TXT_WEEK_NAME_SA));
        weekButtons[6].setText(getResources().getString(R.string.TXT_WEEK_NAME_SU));

        tabIndicators = new FrameLayout[4];
        tabIndicators[0] = findViewById(R.id.fl_tab_1_indication);
        tabIndicators[1] = findViewById(R.id.fl_tab_2_indication);
        tabIndicators[2] = findViewById(R.id.fl_tab_3_indication);
        tabIndicators[3] = findViewById(R.id.fl_tab_4_indication);

        // Type and tabCount must be set before updateTabIndicators, updateDayButtons and
        // buildItems, which all read them.
        schedulerType = schedulerData.activeSchedule;
        if (schedulerType == 0) {
            titleView.setText(title);
        } else if (schedulerType == 1) {
            titleView.setText(getResources().getString(R.string.TXT_SCHEDULER_NAME_WORK));
        } else if (schedulerType == 2) {
            titleView.setText(getResources().getString(R.string.TXT_SCHEDULER_NAME_OFFICE));
        } else {
            titleView.setText(getResources().getString(R.string.TXT_SCHEDULER_NAME_CUSTOM));
        }

        // Created before any request can show it.
        progressDialog = new LoadingDialog(context);

        tabCount = schedulerData.programCounts[schedulerType];

        updateTabIndicators(tabCount);

        updateDayButtons();
        // This list is the one onClick later refills in place.
        items = buildItems(selectedTab);
        adapter = new SchedulerListAdapter(context, R.layout.sched_editor_list_item, items);
        listView.setAdapter(adapter);
    }

    /**
     * Colors each weekday for the current tab: days in its mask are highlighted and enabled, days
     * claimed by another tab of the same schedule are grayed and disabled, and the rest are white
     * and enabled.
     */
    public final void updateDayButtons() {
        int[] dayMasks = schedulerData.dayMasks.get(schedulerType);

        for (int i = 0; i < weekButtons.length; i++) {
            // E.g. with mask 5 on the current tab, Monday (bit 0) and Wednesday (bit 2) are
            // highlighted.
            if (((1 << i) & dayMasks[selectedTab]) > 0) {
                weekButtons[i].setBackgroundColor(getResources().getColor(R.color.BUTTON_LIGHT_BLUE_PRESS));
                weekButtons[i].setTextColor(getResources().getColor(R.color.WHITE));
                daysEnabled[i] = true;
            } else {
                boolean busy = false;
                // When the schedule has no other tab mask, this loop does nothing and the button
                // keeps its earlier colors and flag.
                for (int j = 0; j < schedulerData.dayMasks.get(schedulerType).length; j++) {
                    if (j == selectedTab) {
                        continue;
                    }
                    int otherMask = schedulerData.dayMasks.get(schedulerType)[j];
                    // The test does not depend on k: either the day is claimed and the loop breaks
                    // at once, or the white state is set on each pass.
                    for (int k = 0; k < weekButtons.length; k++) {
                        if (((1 << i) & otherMask) > 0) {
                            weekButtons[i].setBackgroundColor(getResources().getColor(R.color.LIGHT_GRAY));
                            weekButtons[i].setTextColor(getResources().getColor(R.color.BUTTON_TRANSPARENT_LIGHT_LINE_GRAY));
                            daysEnabled[i] = false;
                            busy = true;
                            break;
                        }
                        weekButtons[i].setBackgroundColor(getResources().getColor(R.color.WHITE));
                        weekButtons[i].setTextColor(getResources().getColor(R.color.APP_TEXT_COLOR));
                        daysEnabled[i] = true;
                    }
                    if (busy) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Static wrapper so the request callback can refresh the buttons from a posted Runnable.
     */
    public static void refreshDayButtons(SchedulerEditorActivity self) {
        self.updateDayButtons();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Removes the entry pushed in onCreate.
        appState.popActivity();
        finish();
    }


    /**
     * Changes only the indicators; tab backgrounds are set by updateTabIndicators.
     */
    public final void selectTab(int tabNum) {
        for (int i = 0; i < tabIndicators.length; i++) {
            if (i == tabNum) {
                tabIndicators[tabNum].setVisibility(View.VISIBLE);
            } else {
                tabIndicators[i].setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // A newly added observer is sent the lifecycle events already past, so ON_CREATE arrives
        // right after onCreate registers this activity.
        if (event == Lifecycle.Event.ON_CREATE) {
            appState.inForeground = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the process-wide lifecycle no longer holds this activity.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    }
}
