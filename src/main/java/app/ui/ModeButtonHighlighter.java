/*
 * Highlights one of eight mode-selection buttons on a SelectModeActivity by giving it a plain
 * BUTTON_BLUE background color, while every other button gets the blue_button_selector drawable.
 * The work is wrapped in a Runnable so a caller can hand it to whatever runs it. Android views may
 * only be changed on the thread that created them, so that must be the activity's UI thread. Each
 * run rewrites all eight backgrounds, so the result depends only on mode and not on what an
 * earlier run left behind.
 */
package app.ui;

import renvinex.com.komfoventcloud.R;
import renvinex.com.komfoventcloud.SelectModeActivity;

/**
 * Both inputs live in final fields set once at construction, so a given instance applies the same
 * highlight every time it is run.
 */
public class ModeButtonHighlighter implements Runnable {
    /**
     * Activity whose eight public button fields are read and restyled; all eight must be non-null
     * when run is called, or the setBackground call on the null one throws a NullPointerException.
     */
    public final SelectModeActivity activity;
    /**
     * Mode number to button: 1 away, 2 normal, 3 intensive, 4 boost, 5 kitchen, 6 fireplace, 7
     * override, 8 holiday; any other value, including 0, highlights nothing.
     */
    public final int mode;

    /**
     * Only stores the arguments; no view is touched until run executes.
     */
    public ModeButtonHighlighter(SelectModeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Each case sets the chosen button with setBackgroundColor and resets the other seven with
        // a fresh call to getDrawable. setBackgroundColor swaps the background for a flat color,
        // so that button drops the selector. Because all seven others are reset, not just the
        // previously chosen one, a switch from, say, boost to kitchen clears the old highlight
        // without knowing which button had it.
        switch (mode) {
            // Example: mode 1 makes awayButton solid BUTTON_BLUE and leaves normal, intensive,
            // boost, holiday, override, kitchen and fireplace on the selector.
            case 1:
                // A plain color does not react to view state, so this button keeps the same look
                // until a later run gives it the selector again.
                activity.awayButton.setBackgroundColor(activity.getResources().getColor(R.color.BUTTON_BLUE));
                activity.normalButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.intensiveButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.boostButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.holidayButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.overrideButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.kitchenButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.fireplaceButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                break;
            case 2:
                activity.awayButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.normalButton.setBackgroundColor(activity.getResources().getColor(R.color.BUTTON_BLUE));
                activity.intensiveButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.boostButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.holidayButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.overrideButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.kitchenButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.fireplaceButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                break;
            case 3:
                activity.awayButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.normalButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.intensiveButton.setBackgroundColor(activity.getResources().getColor(R.color.BUTTON_BLUE));
                activity.boostButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.holidayButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.overrideButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.kitchenButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.fireplaceButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                break;
            case 4:
                activity.awayButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.normalButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.intensiveButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.boostButton.setBackgroundColor(activity.getResources().getColor(R.color.BUTTON_BLUE));
                activity.holidayButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.overrideButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.kitchenButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.fireplaceButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                break;
            // Case numbers do not follow the order in which buttons are assigned inside each case:
            // 5 is kitchen and 6 fireplace, while holiday is assigned before override yet is case
            // 8.
            case 5:
                activity.awayButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.normalButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.intensiveButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.boostButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.holidayButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.overrideButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.kitchenButton.setBackgroundColor(activity.getResources().getColor(R.color.BUTTON_BLUE));
                activity.fireplaceButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                break;
            case 6:
                activity.awayButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.normalButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.intensiveButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.boostButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.holidayButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.overrideButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.kitchenButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.fireplaceButton.setBackgroundColor(activity.getResources().getColor(R.color.BUTTON_BLUE));
                break;
            // Override as 7 and holiday as 8 match the texts ModeIconUpdater shows for currentMode
            // 7 and 8, as do cases 1 to 6.
            case 7:
                activity.awayButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.normalButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.intensiveButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.boostButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.holidayButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.overrideButton.setBackgroundColor(activity.getResources().getColor(R.color.BUTTON_BLUE));
                activity.kitchenButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.fireplaceButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                break;
            case 8:
                activity.awayButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.normalButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.intensiveButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.boostButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.holidayButton.setBackgroundColor(activity.getResources().getColor(R.color.BUTTON_BLUE));
                activity.overrideButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.kitchenButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.fireplaceButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                break;
            // Any mode outside 1 to 8 puts all eight buttons back on the selector, so values such
            // as 0, 9 or -1 leave no button highlighted.
            default:
                activity.awayButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.normalButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.intensiveButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.boostButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.holidayButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.overrideButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.kitchenButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                activity.fireplaceButton.setBackground(activity.getDrawable(R.drawable.blue_button_selector));
                break;
        }
    }
}
