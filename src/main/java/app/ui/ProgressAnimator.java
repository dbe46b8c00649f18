package app.ui;

import renvinex.com.komfoventcloud.MainWindowActivity;

public class ProgressAnimator implements Runnable
{
	public final MainWindowActivity activity;

	public ProgressAnimator(MainWindowActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		int createJobVal = activity.deviceStore.getSettings().currentFanIntensity;

		if(activity.expectedModeValue > createJobVal)
		{
			activity.circleProgress.setProgress(--activity.expectedModeValue);
		}
		else if(activity.expectedModeValue < createJobVal)
		{
			activity.circleProgress.setProgress(++activity.expectedModeValue);
		}
	}
}
