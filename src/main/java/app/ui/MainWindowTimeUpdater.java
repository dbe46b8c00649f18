package app.ui;

import renvinex.com.komfoventcloud.MainWindowActivity;

/**
 * Runnable for time updater.
 */
public class MainWindowTimeUpdater implements Runnable {
    public final MainWindowActivity activity;

    /**
     * Creates runnable for time updater.
     * @param activity Main window.
     */
    public MainWindowTimeUpdater(MainWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.timeView.setText(DateUtils.formatDateTimeLocal(
                activity.deviceStore.getSettings().timeSinceEpoch * 1000L).split(" ")[1]);
    }
}
