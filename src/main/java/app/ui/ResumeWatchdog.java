/*
 * Waits up to 600,000 ms after startTime, checking once a second whether the app is back in the
 * foreground. If it is not, it ends the task and kills its own process.
 */
package app.ui;

import android.util.Log;

import renvinex.com.komfoventcloud.MainWindowActivity;

public class ResumeWatchdog implements Runnable
{
	public final MainWindowActivity activity;
	public final long startTime;

	public ResumeWatchdog(MainWindowActivity activity, long startTime)
	{
		this.activity = activity;
		this.startTime = startTime;
	}

	@Override
	public void run()
	{
		// The loop blocks its thread; an interrupted sleep is only printed, and polling goes on.
		while (startTime + 600_000 > System.currentTimeMillis())
		{
			try
			{
				Thread.sleep(1_000);
			}
			catch (InterruptedException ex)
			{
				ex.printStackTrace();
			}
			if(activity.appState.inForeground)
			{
				if(activity.appState.debugLogging)
				{
					Log.d("MainWindowActivity", "run: --------------------------------------------");
					Log.d("MainWindowActivity", "run:  APP RESSUMED !!!!");
					Log.d("MainWindowActivity", "run: --------------------------------------------");
				}
				break;
			}
		}
		// inForeground is read again here, so both a timeout and a break end by checking the same
		// flag.
		if(!activity.appState.inForeground)
		{
			if (activity.appState.debugLogging)
			{
				Log.d("MainWindowActivity", "run: --------------------------------------------");
				Log.d("MainWindowActivity", "run:  DESTROYED APP");
				Log.d("MainWindowActivity", "run: --------------------------------------------");
			}
			activity.finishAndRemoveTask();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
}
