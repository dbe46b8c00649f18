/*
 * Supplies page count to a ViewPager and debounces clicks on one mode-change image. The model name
 * in the shared GlobalVariables instance sets the page count. The connection flag in that same
 * instance picks whether a click opens ParameterListActivity or SelectModeActivity.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import renvinex.com.komfoventcloud.ParameterListActivity;
import renvinex.com.komfoventcloud.R;
import renvinex.com.komfoventcloud.SelectModeActivity;

public class ModePagerAdapter extends PagerAdapter implements View.OnClickListener, RegisterNames {
    public LayoutInflater inflater;
    public final GlobalVariables appState = GlobalVariables.getInstance();
    /**
     * Elapsed-realtime milliseconds of the last accepted click; it is updated only when a click
     * gets through.
     */
    public long lastClickTime = 0;
    public final Context context;

    public ModePagerAdapter(Context context, Activity activity) {
        this.context = context;

        int[] sizes = CloudUtility.getScreenSize(activity);
        if(sizes.length > 2) {
            int sO = sizes[0];
            int hO = sizes[1];
            int wO = sizes[2];
        }
    }

    @Override
    public int getCount() {
        // matches() needs the whole name to equal "C8", so "C8" gives two pages while "C8X" gives
        // three.
        if (appState.modelName.matches("C8")) return 2;
        else return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onClick(View v) {
        // If the last accepted click was at 1000 ms, a click at 1500 ms is dropped and the window
        // still runs from 1000 ms.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        if(v.getId() == R.id.iv_c6_change_mode) {
                Intent intent;
                if (appState.connected) {
                    // When connected, the parameter list opens with menu type 219 and the alarm
                    // string as its title.
                    intent = new Intent(context, ParameterListActivity.class);
                    intent.putExtra("MENU_TYPE_KEY", 219);
                    intent.putExtra("MENU_TITLE", context.getResources().getString(R.string.TXT_ALARM));
                }
                else {
                    intent = new Intent(context, SelectModeActivity.class);
                }
                context.startActivity(intent);
        }

    }
}
