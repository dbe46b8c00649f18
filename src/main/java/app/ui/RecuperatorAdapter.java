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
	public final ImageButton statusButton;
    public final GlobalVariables appState = GlobalVariables.getInstance();

	public RecuperatorAdapter(Context context, List<ConnectionData> items, ImageButton button)
	{
		this.context = context;
		this.statusButton = button;
		this.items = items;
	}

	@Override
	public int getCount()
	{
		return (items != null && items.size() > 0) ? items.size() : 0;
	}

	@Override
	public Object getItem(int arg0)
	{
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0)
	{
		return 0;
	}

	@Override
	public View getView(int pos, View cView, ViewGroup parent)
	{
		if (cView == null)
		{
			cView = LayoutInflater.from(context).inflate(R.layout.multi_item_layout, parent, false);
		}

		TextView name = cView.findViewById(R.id.tv_recup_name);
		TextView ip_address = cView.findViewById(R.id.tv_recup_ip);
		TextView id = cView.findViewById(R.id.tv_recup_id);
		ImageView indicator = cView.findViewById(R.id.iv_recup_status);

		name.setText(items.get(pos).name);
		ip_address.setText(items.get(pos).internalIp);
		id.setText(items.get(pos).id);

		if (pos == appState.selected)
		{
			if (appState.loginError.matches(""))
			{
				indicator.setImageResource(R.mipmap.ic_cloud_ok);
				statusButton.setVisibility(View.VISIBLE);
			}
			else
			{
				indicator.setImageResource(R.mipmap.ic_cloud_error);
				statusButton.setVisibility(View.GONE);
			}
			cView.setSelected(true);
		}
		else
		{
			indicator.setImageResource(R.mipmap.ic_cloud_empty);
			cView.setSelected(false);
		}
		return cView;
	}
}
