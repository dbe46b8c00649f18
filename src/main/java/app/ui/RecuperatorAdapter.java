/*
 * Binds the saved connection list to list rows, showing each entry's name, internal IP and id plus
 * a status icon. Only the row at the shared selected index gets the OK or error icon and the
 * selected state. Binding that row also shows or hides the back button, so its visibility follows
 * the last render of the selected row.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import renvinex.com.komfoventcloud.R;

public class RecuperatorAdapter extends BaseAdapter
{
    public final List<ConnectionData> items;
	public final Context context;
	public final ImageButton backButton;
    public final GlobalVariables appState = GlobalVariables.getInstance();

	public RecuperatorAdapter(Context context, List<ConnectionData> items, ImageButton backButton)
	{
		this.context = context;
		this.backButton = backButton;
		this.items = items;
	}

	@Override
	public int getCount()
	{
		// A null list reads as empty, so no rows are drawn.
		return (items != null && items.size() > 0) ? items.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			// A row is inflated only when no recycled view is given; a recycled row is overwritten
			// in full below, including its icon and selected flag.
			convertView = LayoutInflater.from(context).inflate(R.layout.multi_item_layout, parent, false);
		}

		TextView name = convertView.findViewById(R.id.tv_recup_name);
		TextView ipAddress = convertView.findViewById(R.id.tv_recup_ip);
		TextView id = convertView.findViewById(R.id.tv_recup_id);
		ImageView indicator = convertView.findViewById(R.id.iv_recup_status);

		name.setText(items.get(position).name);
		ipAddress.setText(items.get(position).internalIp);
		id.setText(items.get(position).id);

		if (position == appState.selected)
		{
			// The OK icon and a visible back button follow only when loginError holds no text; any
			// error text gives the error icon and hides the button.
			if (appState.loginError.matches(""))
			{
				indicator.setImageResource(R.mipmap.ic_cloud_ok);
				backButton.setVisibility(View.VISIBLE);
			}
			else
			{
				indicator.setImageResource(R.mipmap.ic_cloud_error);
				backButton.setVisibility(View.GONE);
			}
			convertView.setSelected(true);
		}
		else
		{
			// Unselected rows leave the back button as it is.
			indicator.setImageResource(R.mipmap.ic_cloud_empty);
			convertView.setSelected(false);
		}
		return convertView;
	}
}
