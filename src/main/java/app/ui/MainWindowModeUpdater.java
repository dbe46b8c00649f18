package app.ui;

import renvinex.com.komfoventcloud.MainWindowActivity;
import renvinex.com.komfoventcloud.R;

/**
 * Runnable for updating next mode name and time.
 */
public class MainWindowModeUpdater implements Runnable {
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
        int timeForNextMode = activity.deviceStore.getSettings().nextMode;
        if (timeForNextMode == 0) {
            activity.nextModeName.setText(activity.getResources().getString(R.string.TXT_C6_MODES_STANDBY));
        } else if (timeForNextMode == 1) {
            activity.nextModeName.setText(activity.getResources().getString(R.string.TXT_C6_MODES_AWAY));
        } else if (timeForNextMode == 2) {
            activity.nextModeName.setText(activity.getResources().getString(R.string.TXT_C6_MODES_NORMAL));
        } else if (timeForNextMode == 3) {
            activity.nextModeName.setText(activity.getResources().getString(R.string.TXT_C6_MODES_INTENSIVE));
        } else if (timeForNextMode == 4) {
            activity.nextModeName.setText(activity.getResources().getString(R.string.TXT_C6_MODES_BOOST));
        } else if (timeForNextMode == 5) {
            activity.nextModeName.setText(activity.getResources().getString(R.string.TXT_C6_MODES_KITCHEN));
        } else if (timeForNextMode == 6) {
            activity.nextModeName.setText(activity.getResources().getString(R.string.TXT_C6_MODES_FIREPLACE));
        } else if (timeForNextMode == 7) {
            activity.nextModeName.setText(activity.getResources().getString(R.string.TXT_C6_MODES_HOLIDAY));
        } else if (timeForNextMode == 8) {
            activity.nextModeName.setText(activity.getResources().getString(R.string.TXT_C6_MODES_AWAY));
        }
        activity.nextModeTime.setText(CloudUtility.minutesToTime(activity.deviceStore.getSettings().nextModeStartTime));
    }
}
