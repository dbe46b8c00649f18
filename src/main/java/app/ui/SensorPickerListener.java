package app.ui;

import com.shawnlin.numberpicker.NumberPicker;

import renvinex.com.komfoventcloud.R;

public class SensorPickerListener implements NumberPicker.OnValueChangeListener
{
	public final SingleValueDialog host;
	public final int sensorOneMode;
	public final int sensorTwoMode;

	public SensorPickerListener(SingleValueDialog host, int sensorOneMode, int sensorTwoMode)
	{
		this.host = host;
		this.sensorOneMode = sensorOneMode;
		this.sensorTwoMode = sensorTwoMode;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal)
	{
		if (host.params.title.matches(host.resources.getString(R.string.TXT_SENSOR) + " 1"))
		{
			if (sensorOneMode == 1)
			{
				if (newVal == 3)
					host.disableSave();
				else
					host.enableSave();
			}
			if (sensorOneMode == 2)
			{
				if (newVal == 2)
					host.disableSave();
				else
					host.enableSave();
			}
		}
		else if (host.params.title.matches(host.resources.getString(R.string.TXT_SENSOR) + " 2"))
		{
			if (sensorTwoMode == 1)
			{
				if (newVal == 3)
					host.disableSave();
				else
					host.enableSave();
			}
			if (sensorTwoMode == 2)
			{
				if (newVal == 2)
					host.disableSave();
				else
					host.enableSave();
			}
		}
	}
}
