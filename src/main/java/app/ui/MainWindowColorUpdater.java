/*
 * Recolors the main window's auto and eco buttons when run, reading ahuState, automode and ecoMode
 * from the device store's settings on each pass.
 */
package app.ui;

import renvinex.com.komfoventcloud.MainWindowActivity;
import renvinex.com.komfoventcloud.R;

/**
 * Runnable for updating colors.
 */
public class MainWindowColorUpdater implements Runnable {
    public final MainWindowActivity activity;

    /**
     * Create Runnable for updating colors.
     *
     * @param activity Main window.
     */
    public MainWindowColorUpdater(MainWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // An ahuState of 0 gives both buttons dark text whatever automode or ecoMode hold, and
        // leaves their backgrounds as they were.
        if (activity.deviceStore.getSettings().ahuState == 0) {
            activity.autoButton.setTextColor(activity.getResources().getColor(R.color.VERY_DARK_BLUE));
            activity.ecoButton.setTextColor(activity.getResources().getColor(R.color.VERY_DARK_BLUE));
        } else {
            if (activity.deviceStore.getSettings().automode == 1) {
                activity.autoButton.setTextColor(activity.getResources().getColor(R.color.color_light_blue));
            } else {
                // Any automode other than 1 counts as off, so dark text and the auto selector
                // background are set.
                activity.autoButton.setTextColor(activity.getResources().getColor(R.color.VERY_DARK_BLUE));
                activity.autoButton.setBackground(activity.getResources().getDrawable(R.drawable.auto_selector));
            }
            // ecoMode follows the same rule: 1 sets only yellow-green text, and anything else
            // restores dark text and the eco selector.
            if (activity.deviceStore.getSettings().ecoMode == 1) {
                activity.ecoButton.setTextColor(activity.getResources().getColor(R.color.color_yeallow_green));
            } else {
                activity.ecoButton.setTextColor(activity.getResources().getColor(R.color.VERY_DARK_BLUE));
                activity.ecoButton.setBackground(activity.getResources().getDrawable(R.drawable.eco_selector));
            }
        }
    }
}
