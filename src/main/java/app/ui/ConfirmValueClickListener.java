/*
 * Turns the number picker's selection into the value stored in the dialog's params and hands it to
 * the dialog's listener through onValueChanged. For model C8, some titles map the selected label
 * to a code instead of keeping the raw picker value.
 */
package app.ui;

import android.view.View;

import renvinex.com.komfoventcloud.R;

public class ConfirmValueClickListener implements View.OnClickListener
{
	public final SingleValueDialog host;

	public ConfirmValueClickListener(SingleValueDialog host)
	{
		this.host = host;
	}

	@Override
	public void onClick(View v)
	{
		host.params.value = host.numberPicker.getValue();

		// String.matches needs the whole model name to match the pattern, so only a name of
		// exactly C8 takes this path.
		if (host.appState.modelName.matches("C8"))
		{
			String[] displayedValues = host.numberPicker.getDisplayedValues();
			// Picker values are taken to start at 1, so value 1 reads displayed label 0.
			int position = host.numberPicker.getValue() - 1;

			// This test uses contains, so any title holding the sequence-stage text qualifies; a
			// label that matches none of the four keeps the raw picker value.
			if (host.params.title.contains(host.resources.getString(R.string.TXT_C6_SEQUENCY_STAGE)))
			{
				if (displayedValues[position].matches(host.resources.getString(R.string.TXT_EDIT_ELECTRIC_HEATER)))
				{
					host.params.value = 2;
				}
				else if (displayedValues[position].matches(host.resources.getString(R.string.TXT_C6_EXTERNAL_COIL)))
				{
					host.params.value = 1;
				}
				else if (displayedValues[position].matches(host.resources.getString(R.string.TXT_C6_EXTERNAL_DX_UNIT)))
				{
					host.params.value = 3;
				}
				else if (displayedValues[position].matches(host.resources.getString(R.string.TXT_C6_NONE)))
				{
					host.params.value = 0;
				}
			}
			else if (host.params.title.matches(host.resources.getString(R.string.TXT_OUTDOOR_HUMIDITY)))
			{
				if (displayedValues[position].matches(host.resources.getString(R.string.TXT_C6_NONE)))
				{
					host.params.value = 0;
				}
				else
				{
					host.params.value = 1;
				}
			}
			else
			{
				host.params.value = host.numberPicker.getValue();
			}
		}

		host.listener.onValueChanged(host.params);
	}
}
