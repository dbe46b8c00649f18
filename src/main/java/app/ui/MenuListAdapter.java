/*
 * Adapter that feeds a list of menu entries to an Android list view, showing each entry's title in
 * a row whose red dot is hidden. getView reuses a recycled row when one is given and otherwise
 * inflates a new one, then binds the entry at that position. Count, item and id lookups all read
 * the same items list.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import renvinex.com.komfoventcloud.R;

public class MenuListAdapter extends BaseAdapter {
    /**
     * Kept as passed in, so later changes by the caller show in the next getCount and getView
     * calls.
     */
    public ArrayList<DefaultValues> items;
    public Context context;
    public GlobalVariables appState = GlobalVariables.getInstance();

    public MenuListAdapter(Activity activity, Context ctx, ArrayList<DefaultValues> items) {
        this.context = ctx;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Passing the parent with attachToRoot false gives the row list layout params without
            // adding it; the list view adds it itself.
            convertView = inflater.inflate(R.layout.single_value_list_item, parent, false);
        }

        DefaultValues item = items.get(position);

        TextView name = convertView.findViewById(R.id.tv_item_text);
        ImageView reddot = convertView.findViewById(R.id.iv_reddot_s_menu);

        // Reset on every bind, so a recycled row never keeps an earlier item's title as its tag.
        convertView.setTag(item.title);

        name.setText(item.title);

        reddot.setVisibility(View.GONE);

        // For "About" item the versions are compared, but the red dot stays hidden
        if (item.title.matches(context.getResources().getString(R.string.TXT_MENU_ABOUT))) {
            String actualFirminwareVersion = appState.firmwareVersion;
            String actualAppVersion = appState.getAppVersion(context);
            if (!actualFirminwareVersion.matches("unknown")) {
                actualFirminwareVersion.matches(actualAppVersion);
            }
        }

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an entry's id changes when entries shift.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        // An empty list yields zero rows, so getView is never asked for a position.
        return items.size();
    }
}
