/*
 * On click, reports a cancel to the host dialog's listener, passing the dialog's current params.
 */
package app.ui;

import android.view.View;

public class ApplyClickListener implements View.OnClickListener
{
	public final SingleValueDialog host;

	public ApplyClickListener(SingleValueDialog host)
	{
		this.host = host;
	}

	@Override
	public void onClick(View v)
	{
		host.listener.onCancel(host.params);
	}
}
