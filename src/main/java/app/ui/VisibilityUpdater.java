package app.ui;

import android.view.View;

import renvinex.com.komfoventcloud.MainWindowActivity;

/**
 * Meant to run repeatedly, because blinking icons alternate between visible and gone on successive
 * runs.
 */
public class VisibilityUpdater implements Runnable
{
	public final MainWindowActivity activity;

	public VisibilityUpdater(MainWindowActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		try
		{
			// Status bitmap of the unit; drives the status icons of the main page.
			int statusMask = activity.deviceStore.getSettings().statusIconMask;

			int specialMode = 0; // 1 when the ventilator icon was already handled by the blinking block
			// Blinking is driven by raw bits 0 and 1 (ventilator) and raw bits 11 and 12 (alarm).
			// The mask is shifted right by 2 before the 0x200 and 0x400 tests.
			if ((statusMask >> 2 & 0x200) > 0 || (statusMask >> 2 & 0x400) > 0 || (statusMask & 1) > 0 || (statusMask & 2) > 0) {
				activity.alarmBlinking = true;
				if (activity.blinkPhase) {// Show the alarm and ventilator icons on this pass
					if (((statusMask >> 2 & 0x200) > 0) || (statusMask >> 2 & 0x400) > 0)
						activity.alarmIcon.setVisibility(View.VISIBLE);
					if (((statusMask) & 1) > 0 || (statusMask & 2) > 0) {
						activity.ventilatorIcon.setVisibility(View.VISIBLE);
						specialMode = 1;
					}
					activity.blinkPhase = false;
				} else {// Hide them on the other pass
					if (((statusMask >> 2 & 0x200) > 0) || (statusMask >> 2 & 0x400) > 0) {
						activity.alarmIcon.setVisibility(View.GONE);
					}
					if (((statusMask) & 1) > 0 || (statusMask & 2) > 0) {
						activity.ventilatorIcon.setVisibility(View.GONE);
						specialMode = 1;
					}
					activity.blinkPhase = true;
				}
			} else {
				activity.alarmBlinking = false;
			}
			// Raw bit 13 makes the snow icon blink in the opposite phase to the alarm. It flips
			// the phase itself only when no alarm is blinking.
			if ((statusMask & 0x2000) > 0) { //Snow icon status check
				if (!activity.blinkPhase) {// Show snow icon on this pass
					activity.snowIcon.setVisibility(View.VISIBLE);
					if (!activity.alarmBlinking) {
						activity.blinkPhase = true;
					}
				} else {// Hide snow icon on the other pass
					activity.snowIcon.setVisibility(View.GONE);
					if (!activity.alarmBlinking) {
						activity.blinkPhase = false;
					}
				}
			}

			// The remaining icons are rebuilt only when the mask changes. After the shift, bit 0
			// is raw bit 2.
			if (statusMask != activity.lastStatusMask) {
				activity.lastStatusMask = statusMask;
				activity.recirculationIcon.setVisibility(View.GONE);
				activity.temperatureDeniedIcon.setVisibility(View.GONE);
				activity.snowIcon.setVisibility(View.GONE);
				activity.heatDeniedIcon.setVisibility(View.GONE);
				activity.snowDeniedIcon.setVisibility(View.GONE);
				activity.flowIcon.setVisibility(View.GONE);
				activity.tempIncreaseIcon.setVisibility(View.GONE);
				activity.tempDecreaseIcon.setVisibility(View.GONE);
				statusMask = (statusMask >> 2);

				//Bit 2 - ventilator icon
				if ((statusMask & 1) > 0 && specialMode == 0) {
					activity.ventilatorIcon.setVisibility(View.VISIBLE);
				}
				if ((statusMask & 1) == 0 && specialMode == 0) {
					activity.ventilatorIcon.setVisibility(View.GONE);
				}
				//Bit 3 - recirculation icon
				if ((statusMask & 2) > 0) {
					activity.recirculationIcon.setVisibility(View.VISIBLE);
				} else {
					activity.recirculationIcon.setVisibility(View.GONE);
				}

				//Bit 4 - temperature denied icon
				if ((statusMask & 4) > 0) {
					activity.temperatureDeniedIcon.setVisibility(View.VISIBLE);
				} else {
					activity.temperatureDeniedIcon.setVisibility(View.GONE);
				}

				//Bit 5 - snow icon
				if ((statusMask & 8) > 0) {
					activity.snowIcon.setVisibility(View.VISIBLE);
				} else {
					activity.snowIcon.setVisibility(View.GONE);
				}

				//Bit 6 - heat denied icon
				if ((statusMask & 16) > 0) {
					activity.heatDeniedIcon.setVisibility(View.VISIBLE);
				} else {
					activity.heatDeniedIcon.setVisibility(View.GONE);
				}

				//Bit 7 - snow denied icon
				if ((statusMask & 32) > 0) {
					activity.snowDeniedIcon.setVisibility(View.VISIBLE);
				} else {
					activity.snowDeniedIcon.setVisibility(View.GONE);
				}

				//Bit 8 - flow icon
				if ((statusMask & 64) > 0) {
					activity.flowIcon.setVisibility(View.VISIBLE);
				} else {
					activity.flowIcon.setVisibility(View.GONE);
				}

				//Bit 9 - temperature increase icon
				if ((statusMask & 128) > 0) {
					activity.tempIncreaseIcon.setVisibility(View.VISIBLE);
				} else {
					activity.tempIncreaseIcon.setVisibility(View.GONE);
				}

				//Bit 10 - temperature decrease icon
				if ((statusMask & 256) > 0) {
					activity.tempDecreaseIcon.setVisibility(View.VISIBLE);
				} else {
					activity.tempDecreaseIcon.setVisibility(View.GONE);
				}

				//Bits 11 and 12 - alarm icon
				if ((statusMask & 512) <= 0 && (statusMask & 1024) <= 0) {
					activity.alarmIcon.setVisibility(View.GONE);
				}
			}
		}
		catch(NullPointerException ex)
		{
			// Ignored; the data or the views may not be available yet
		}
	}
}
