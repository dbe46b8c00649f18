/*
 * Allows saving a control-sequence stage selection only when it is a permitted choice that differs
 * from the current one. Picker values are 1-based, so the stage is newVal - 1. Non-C8 models block
 * a stage already present in stageValues. C8 models check stage 1 against stage 2 and the reverse,
 * and any case not enabled explicitly reaches the final disableSave.
 */
package app.ui;

import com.shawnlin.numberpicker.NumberPicker;

import renvinex.com.komfoventcloud.R;

public class StagePickerListener implements NumberPicker.OnValueChangeListener
{
	public final SingleValueDialog host;

	public StagePickerListener(SingleValueDialog host)
	{
		this.host = host;
	}

	@Override
	public void onValueChange(com.shawnlin.numberpicker.NumberPicker picker, int oldVal, int newVal)
	{
		String titleName = host.params.title;

		if (!host.appState.modelName.matches("C8"))
		{
			// Stage 0 never conflicts; for example, stageValues of 1 and 2 with newVal 3 give
			// stage 2, which is taken, so save is disabled.
			if (newVal - 1 != 0)
			{
				for (int i = 0; i < host.stageValues.length; i++)
				{
					if (host.stageValues[i] == newVal - 1)
					{
						host.disableSave();
						return;
					}
				}
			}
			host.enableSave();
			return;
		}

		if (titleName.matches(host.resources.getString(R.string.TXT_C6_SEQUENCY_STAGE) + " 1"))
		{
			// With defrostProtection 2, stage 1 may only become 0 or 2, and it must differ from
			// its current value.
			if (host.settings.getSettings().defrostProtection == 2)
			{
				if (((newVal - 1) == 0 || (newVal - 1) == 2) && host.settings.getSettings().controlSequenceStage1 != (newVal - 1))
				{
					host.enableSave();
					return;
				}
			}
			else if (host.settings.getSettings().controlSequenceStage2 == 1)
			{
				// The permitted stage 1 values depend on stage 2: newVal 1 or 3 when stage 2 is 1
				// or 3, and newVal 1, 2 or 4 when stage 2 is 2.
				if (newVal == 1 || newVal == 3)
				{
					if (host.settings.getSettings().controlSequenceStage1 != (newVal - 1))
					{
						host.enableSave();
						return;
					}
					host.disableSave();
					return;
				}
			}
			else if (host.settings.getSettings().controlSequenceStage2 == 2)
			{
				if (newVal == 1 || newVal == 2 || newVal == 4)
				{
					// For example, with stage 1 currently 1, newVal 2 gives the same stage, so
					// save is disabled.
					if (host.settings.getSettings().controlSequenceStage1 != (newVal - 1))
					{
						host.enableSave();
						return;
					}
					host.disableSave();
					return;
				}
			}
			else if (host.settings.getSettings().controlSequenceStage2 == 3)
			{
				if (newVal == 1 || newVal == 3)
				{
					if (host.settings.getSettings().controlSequenceStage1 != (newVal - 1))
					{
						host.enableSave();
						return;
					}
				}
			}
			else
			{
				if (host.settings.getSettings().controlSequenceStage1 != (newVal - 1))
				{
					host.enableSave();
					return;
				}
			}
		}
		else if (titleName.matches(host.resources.getString(R.string.TXT_C6_SEQUENCY_STAGE) + " 2"))
		{
			// Stage 2 uses the same permitted values, chosen by stage 1's value, and must differ
			// from its own current value.
			if (host.settings.getSettings().controlSequenceStage1 == 1)
			{
				if (newVal == 1 || newVal == 3)
				{
					if (host.settings.getSettings().controlSequenceStage2 != (newVal - 1))
					{
						host.enableSave();
						return;
					}
				}
			}
			else if (host.settings.getSettings().controlSequenceStage1 == 2)
			{
				if (newVal == 1 || newVal == 2 || newVal == 4)
				{
					if (host.settings.getSettings().controlSequenceStage2 != (newVal - 1))
					{
						host.enableSave();
						return;
					}
				}
			}
			else if (host.settings.getSettings().controlSequenceStage1 == 3)
			{
				if (newVal == 1 || newVal == 3)
				{
					if (host.settings.getSettings().controlSequenceStage2 != (newVal - 1))
					{
						host.enableSave();
						return;
					}
				}
			}
			else if (host.settings.getSettings().controlSequenceStage2 != (newVal - 1))
			{
				host.enableSave();
				return;
			}
		}
		else
		{
			// A title for neither stage leaves save unchanged.
			return;
		}
		host.disableSave();
	}
}
