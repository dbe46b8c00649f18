/*
 * Refreshes the main window's next-mode label and start time from the device store's current
 * settings; it sets TextView text, so it must run on the UI thread, which is why it is a Runnable.
 */
package app.ui;

import renvinex.com.komfoventcloud.MainWindowActivity;
import renvinex.com.komfoventcloud.R;

/**
 * Runnable for updating next mode name and time.
 */
public class MainWindowModeUpdater implements Runnable {
    /**
     * Used on each run to reach deviceStore and the two label views.
     */
    public final MainWindowActivity activity;

    /**
     * Creates runnable for updating next mode name and time.
     *
     * @param activity Main window.
     */
    public MainWindowModeUpdater(MainWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Mode numbers 0 to 8 map to mode name strings, with 1 and 8 both showing the away label;
        // any other value leaves the previous label text in place.
        int nextMode = activity.deviceStore.getSettings().nextMode;
        if (nextMode == 0) {
            activity.nextModeName.setText(activity.getResources().getString(R.string.TXT_C6_MODES_STANDBY));
        } else if (nextMode == 1) {
            activity.nextModeName.setText(activity.getResources().getString(R.string.TXT_C6_MODES_AWAY));
        } else if (nextMode == 2) {
            activity.nextModeName.setText(activity.getResources().getString(R.string.TXT_C6_MODES_NORMAL));
        } else if (nextMode == 3) {
            activity.nextModeName.setText(activity.getResources().getString(R.string.TXT_C6_MODES_INTENSIVE));
        } else if (nextMode == 4) {
            activity.nextModeName.setText(activity.getResources().getString(R.string.TXT_C6_MODES_BOOST));
        } else if (nextMode == 5) {
            activity.nextModeName.setText(activity.getResources().getString(R.string.TXT_C6_MODES_KITCHEN));
        } else if (nextMode == 6) {
            activity.nextModeName.setText(activity.getResources().getString(R.string.TXT_C6_MODES_FIREPLACE));
        } else if (nextMode == 7) {
            activity.nextModeName.setText(activity.getResources().getString(R.string.TXT_C6_MODES_HOLIDAY));
        } else if (nextMode == 8) {
            activity.nextModeName.setText(activity.getResources().getString(R.string.TXT_C6_MODES_AWAY));
        }
        // The start time is updated whatever the mode value: settings are read again and the value
        // is formatted with CloudUtility.minutesToTime.
        activity.nextModeTime.setText(CloudUtility.minutesToTime(activity.deviceStore.getSettings().nextModeStartTime));
    }
}
