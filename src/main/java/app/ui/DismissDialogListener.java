/*
 * Dismisses the clicked dialog and clears the activity's pendingDialog field, so the activity no
 * longer holds a reference to it.
 */
package app.ui;

import android.content.DialogInterface;

import renvinex.com.komfoventcloud.MainWindowActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener
{
	public final MainWindowActivity activity;

	public DismissDialogListener(MainWindowActivity activity){this.activity = activity;};

	@Override
	public void onClick(DialogInterface dialogInterface, int which)
	{
		dialogInterface.dismiss();
		activity.pendingDialog = null;
	}
};
