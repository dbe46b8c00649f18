/*
 * Enables or disables the dialog's save action as a sensor picker changes. Sensor 1 or 2 is chosen
 * by the title; for that sensor, type 1 blocks value 3 and type 2 blocks value 2, and any other
 * value re-enables save.
 */
package app.ui;

import com.shawnlin.numberpicker.NumberPicker;

import renvinex.com.komfoventcloud.R;

public class SensorPickerListener implements NumberPicker.OnValueChangeListener
{
	public final SingleValueDialog host;
	public final int sensor1Type;
	public final int sensor2Type;

	public SensorPickerListener(SingleValueDialog host, int sensor1Type, int sensor2Type)
	{
		this.host = host;
		this.sensor1Type = sensor1Type;
		this.sensor2Type = sensor2Type;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal)
	{
		// A title that matches neither sensor, or a type other than 1 or 2, leaves save unchanged.
		if (host.params.title.matches(host.resources.getString(R.string.TXT_SENSOR) + " 1"))
		{
			if (sensor1Type == 1)
			{
				if (newVal == 3)
					host.disableSave();
				else
					host.enableSave();
			}
			if (sensor1Type == 2)
			{
				if (newVal == 2)
					host.disableSave();
				else
					host.enableSave();
			}
		}
		else if (host.params.title.matches(host.resources.getString(R.string.TXT_SENSOR) + " 2"))
		{
			if (sensor2Type == 1)
			{
				if (newVal == 3)
					host.disableSave();
				else
					host.enableSave();
			}
			if (sensor2Type == 2)
			{
				if (newVal == 2)
					host.disableSave();
				else
					host.enableSave();
			}
		}
	}
}
