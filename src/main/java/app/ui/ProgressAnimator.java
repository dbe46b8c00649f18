/*
 * Moves the displayed fan intensity one step toward the current setting on each run; for example,
 * shown 40 and target 43 becomes 41, and equal values change nothing.
 */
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
		int fanIntensity = activity.deviceStore.getSettings().currentFanIntensity;

		if(activity.shownFanIntensity > fanIntensity)
		{
			activity.circleProgress.setProgress(--activity.shownFanIntensity);
		}
		else if(activity.shownFanIntensity < fanIntensity)
		{
			activity.circleProgress.setProgress(++activity.shownFanIntensity);
		}
	}
}
