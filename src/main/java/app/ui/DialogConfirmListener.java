/*
 * Click handler that reports the dialog's params through its listener's onCancel, so showDialog
 * must have set the listener before any click.
 */
package app.ui;

import android.view.View;

public class DialogConfirmListener implements View.OnClickListener
{
	public final SingleValueDialog dialog;

	public DialogConfirmListener(SingleValueDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		dialog.listener.onCancel(dialog.params);
	}
}
