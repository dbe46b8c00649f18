/*
 * Copies the picker's seek bar progress into the host's params when confirm is clicked, as an
 * integer for type 3 or else as decimalValue, then passes the params to the host's listener.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import renvinex.com.komfoventcloud.R;

public class PickerConfirmListener implements  View.OnClickListener
{
	public final SingleValueDialog host;

	public PickerConfirmListener(SingleValueDialog host)
	{
		this.host = host;
	}

	@Override
	public void onClick(View v)
	{
		// Type 3 stores a rounded integer value from the seek bar
		if(host.params.type == 3)
		{
			int value = SingleValueDialog.roundToInt(host.seekBar.getProgress());

			// The label is matched as a regular expression, and for that label any value under 20
			// is stored as 0.
			if(host.label.matches(host.resources.getString(R.string.TXT_C6_MIN_INTENSIVITY)) && value < 20)
				host.params.value = 0;
			else
				host.params.value = value;

			Log.d("SingleValueDialog", "onClick: Picker VALUE = " + host.params.value);
		}
		else
		{
			host.params.decimalValue = host.seekBar.getProgress();
		}

		host.listener.onValueChanged(host.params);
	}
};
