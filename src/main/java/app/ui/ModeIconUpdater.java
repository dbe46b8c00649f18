/*
 * Refreshes the current-mode area of MainWindowActivity from the settings held in its deviceStore.
 * It reads currentMode, picks the matching text and icon, and decides whether nextModeLayout is
 * shown. For modes 0 to 8 that layout is visible only when autoModeControl is 0 and automode is 1,
 * while modes 9 and 10 hide it or leave it alone. As a Runnable that changes views, it has to run
 * on the activity's UI thread, and since a run only writes views it can be repeated after each
 * settings change.
 */
package app.ui;

import android.view.View;

import renvinex.com.komfoventcloud.MainWindowActivity;
import renvinex.com.komfoventcloud.R;

public class ModeIconUpdater implements Runnable {
    /**
     * Activity whose deviceStore, modeIcon, modeName and nextModeLayout are read or changed; the
     * instance is fixed at construction.
     */
    public final MainWindowActivity window;

    /**
     * Only stores the window; settings are read when run executes, so each run uses whatever the
     * store holds at that moment.
     */
    public ModeIconUpdater(MainWindowActivity window) {
        this.window = window;
    }

    @Override
    public void run() {
        // With no settings there is nothing to show, so every view keeps what it displayed before.
        // getSettings is called again for each later field, so each read goes back to the store.
        if (window.deviceStore.getSettings() == null) {
            return;
        }

        // Values 0 to 10 are handled; any other number falls through every branch and changes no
        // view.
        int mode = window.deviceStore.getSettings().currentMode;

        // Modes 0 to 8 share one pattern: make the icon visible, show nextModeLayout only when
        // autoModeControl is 0 and automode is 1, then set the mode name and icon. Example:
        // currentMode 4 with autoModeControl 0 and automode 1 shows the layout with the boost
        // text. With automode 0 or autoModeControl 1 the layout becomes INVISIBLE, which hides it
        // but keeps its space in the layout.
        if (mode == 0) {
            window.modeIcon.setVisibility(View.VISIBLE);
            if (window.deviceStore.getSettings().autoModeControl == 0 && window.deviceStore.getSettings().automode == 1) {
                window.nextModeLayout.setVisibility(View.VISIBLE);
            } else {
                window.nextModeLayout.setVisibility(View.INVISIBLE);
            }
            window.modeName.setText(window.getResources().getString(R.string.TXT_C6_MODES_STANDBY));
            window.modeIcon.setImageDrawable(window.getResources().getDrawable(R.mipmap.pic_stanby));
        } else if (mode == 1) {
            window.modeIcon.setVisibility(View.VISIBLE);
            if (window.deviceStore.getSettings().autoModeControl == 0 && window.deviceStore.getSettings().automode == 1) {
                window.nextModeLayout.setVisibility(View.VISIBLE);
            } else {
                window.nextModeLayout.setVisibility(View.INVISIBLE);
            }
            window.modeName.setText(window.getResources().getString(R.string.TXT_C6_MODES_AWAY));
            window.modeIcon.setImageDrawable(window.getResources().getDrawable(R.mipmap.pic_away));
        } else if (mode == 2) {
            window.modeIcon.setVisibility(View.VISIBLE);
            if (window.deviceStore.getSettings().autoModeControl == 0 && window.deviceStore.getSettings().automode == 1) {
                window.nextModeLayout.setVisibility(View.VISIBLE);
            } else {
                window.nextModeLayout.setVisibility(View.INVISIBLE);
            }
            window.modeName.setText(window.getResources().getString(R.string.TXT_C6_MODES_NORMAL));
            window.modeIcon.setImageDrawable(window.getResources().getDrawable(R.mipmap.pic_home));
        } else if (mode == 3) {
            window.modeIcon.setVisibility(View.VISIBLE);
            if (window.deviceStore.getSettings().autoModeControl == 0 && window.deviceStore.getSettings().automode == 1) {
                window.nextModeLayout.setVisibility(View.VISIBLE);
            } else {
                window.nextModeLayout.setVisibility(View.INVISIBLE);
            }
            window.modeName.setText(window.getResources().getString(R.string.TXT_C6_MODES_INTENSIVE));
            window.modeIcon.setImageDrawable(window.getResources().getDrawable(R.mipmap.pic_party));
        } else if (mode == 4) {
            window.modeIcon.setVisibility(View.VISIBLE);
            if (window.deviceStore.getSettings().autoModeControl == 0 && window.deviceStore.getSettings().automode == 1) {
                window.nextModeLayout.setVisibility(View.VISIBLE);
            } else {
                window.nextModeLayout.setVisibility(View.INVISIBLE);
            }
            window.modeName.setText(window.getResources().getString(R.string.TXT_C6_MODES_BOOST));
            window.modeIcon.setImageDrawable(window.getResources().getDrawable(R.mipmap.pic_boost));
        } else if (mode == 5) {
            window.modeIcon.setVisibility(View.VISIBLE);
            if (window.deviceStore.getSettings().autoModeControl == 0 && window.deviceStore.getSettings().automode == 1) {
                window.nextModeLayout.setVisibility(View.VISIBLE);
            } else {
                window.nextModeLayout.setVisibility(View.INVISIBLE);
            }
            window.modeName.setText(window.getResources().getString(R.string.TXT_C6_MODES_KITCHEN));
            window.modeIcon.setImageDrawable(window.getResources().getDrawable(R.mipmap.pic_kitchen));
        } else if (mode == 6) {
            window.modeIcon.setVisibility(View.VISIBLE);
            if (window.deviceStore.getSettings().autoModeControl == 0 && window.deviceStore.getSettings().automode == 1) {
                window.nextModeLayout.setVisibility(View.VISIBLE);
            } else {
                window.nextModeLayout.setVisibility(View.INVISIBLE);
            }
            window.modeName.setText(window.getResources().getString(R.string.TXT_C6_MODES_FIREPLACE));
            window.modeIcon.setImageDrawable(window.getResources().getDrawable(R.mipmap.pic_fireplace));
        } else if (mode == 7) {
            window.modeIcon.setVisibility(View.VISIBLE);
            if (window.deviceStore.getSettings().autoModeControl == 0 && window.deviceStore.getSettings().automode == 1) {
                window.nextModeLayout.setVisibility(View.VISIBLE);
            } else {
                window.nextModeLayout.setVisibility(View.INVISIBLE);
            }
            window.modeName.setText(window.getResources().getString(R.string.TXT_C6_MODES_OVERRIDE));
            window.modeIcon.setImageDrawable(window.getResources().getDrawable(R.mipmap.pic_ovr));
        } else if (mode == 8) {
            window.modeIcon.setVisibility(View.VISIBLE);
            if (window.deviceStore.getSettings().autoModeControl == 0 && window.deviceStore.getSettings().automode == 1) {
                window.nextModeLayout.setVisibility(View.VISIBLE);
            } else {
                window.nextModeLayout.setVisibility(View.INVISIBLE);
            }
            window.modeName.setText(window.getResources().getString(R.string.TXT_C6_MODES_HOLIDAY));
            window.modeIcon.setImageDrawable(window.getResources().getDrawable(R.mipmap.pic_holiday));
        } else if (mode == 9) {
            window.modeIcon.setVisibility(View.VISIBLE);
            // When autoModeControl is anything but 1, the run stops after making the icon visible,
            // so modeName, the icon image and nextModeLayout keep what an earlier run set. For
            // example, a change from mode 2 to 9 with autoModeControl 0 still shows the normal
            // text and pic_home icon.
            if (window.deviceStore.getSettings().autoModeControl != 1) {
                return;
            }
            window.modeName.setText(window.getResources().getString(R.string.TXT_MODE_AIR_QUALITY));
            window.modeIcon.setImageDrawable(window.getResources().getDrawable(R.mipmap.pic_auto));
            // Here the layout is hidden whatever automode holds.
            window.nextModeLayout.setVisibility(View.INVISIBLE);
        } else if (mode == 10) {
            // Mode 10 ignores both autoModeControl and automode and always hides nextModeLayout.
            window.modeIcon.setVisibility(View.VISIBLE);
            window.modeName.setText(window.getResources().getString(R.string.TXT_C6_MODES_OFF));
            window.modeIcon.setImageDrawable(window.getResources().getDrawable(R.mipmap.pic_off));
            window.nextModeLayout.setVisibility(View.INVISIBLE);
        }
    }
}
