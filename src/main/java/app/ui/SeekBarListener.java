/*
 * Routes circular seek bar changes by the dialog's label. The minimum-intensity dialog and flow
 * dialogs with menuId 237 go through bindSeekBar; all others set the progress bar directly to the
 * roundToInt value.
 */
package app.ui;

import com.akaita.android.circularseekbar.CircularSeekBar;

import renvinex.com.komfoventcloud.R;

public class SeekBarListener implements CircularSeekBar.OnCircularSeekBarChangeListener
{
	public final SingleValueDialog host;

	public SeekBarListener(SingleValueDialog host)
	{
		this.host = host;
	}

	@Override
	public void onProgressChanged(CircularSeekBar circularSeekBar, float progress, boolean fromUser)
	{
		// Labels are compared with matches, so each resource text must match the whole label.
		if(host.label.matches(host.resources.getString(R.string.TXT_C6_MIN_INTENSIVITY)))
			SingleValueDialog.bindSeekBar(host, circularSeekBar, SingleValueDialog.roundToInt(progress));
		else if(!host.label.matches(host.resources.getString(R.string.TXT_EDIT_SUPPLY_FLOW)) && !host.label.matches(host.resources.getString(R.string.TXT_EDIT_EXTRACT_FLOW)))
			host.progressBar.setProgress(SingleValueDialog.roundToInt(progress));
		else
		{
			// Flow dialogs bind the seek bar only for menu 237
			if(host.menuId != 237)
				host.progressBar.setProgress(SingleValueDialog.roundToInt(progress));
			else
				SingleValueDialog.bindSeekBar(host, circularSeekBar, SingleValueDialog.roundToInt(progress));
		}
	}
};
