/*
 * Shows the given message as a long Toast using the activity's context each time it runs; as a
 * Runnable, it can be posted for later execution.
 */
package app.ui;

import android.widget.Toast;

import renvinex.com.komfoventcloud.MainWindowActivity;

public class ToastRunnable implements Runnable
{
	public final MainWindowActivity activity;
	public final String message;

	public ToastRunnable(MainWindowActivity activity, String message)
	{
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run()
	{
		Toast.makeText(activity.context, message, Toast.LENGTH_LONG).show();
	}
}
