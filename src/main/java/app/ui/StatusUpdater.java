/*
 * Refreshes the energy panel of the main window from the device settings. Heat recovery, power use
 * and heater use are shown as text, along with the energy saving and consumption bars and the heat
 * exchanger efficiency as a percent. When the energy meter state is 0, every text shows a
 * placeholder and both bars are zeroed. Each reading below 1000 is shown as a whole number of W. A
 * reading of 1000 or more is divided by 1000 and shown with one decimal in kW.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.widget.TextView;

import renvinex.com.komfoventcloud.MainWindowActivity;
import renvinex.com.komfoventcloud.R;

public class StatusUpdater implements Runnable
{
    public final MainWindowActivity activity;

    public StatusUpdater(MainWindowActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Suppresses lint checks for text built from literals and for locale-dependent formatting;
     * String.format uses the default locale, so the decimal separator may be a comma.
     */
    @SuppressLint({"SetTextI18n", "DefaultLocale"})

    @Override
    public void run()
    {
        // Starts as heatingValue so the placeholder branch can set the heating text; each later
        // branch reassigns it before use.
        TextView textView = activity.heatingValue;
        StringBuilder text;
        String suffix;

        if (activity.deviceStore.getSettings().energyMeterState == 0)
        {
            activity.heatRecoveryView.setText("--.- " + activity.getResources().getString(R.string.UNITS_W));
            activity.energySavingBar.setProgress(0);
            activity.recuperationValue.setText("--.- " + activity.getResources().getString(R.string.UNITS_PERCENT));
            activity.powerValue.setText("--.- " + activity.getResources().getString(R.string.UNITS_W));
            activity.energyConsumptionBar.setProgress(0);
            textView.setText("--.- " + activity.getResources().getString(R.string.UNITS_W));
            return;
        }
        if (activity.deviceStore.getSettings().energyRecovery < 1000) // heat recovery
        {
            textView = activity.heatRecoveryView;
            text = new StringBuilder().append(activity.deviceStore.getSettings().energyRecovery).append(" ");
            suffix = activity.getResources().getString(R.string.UNITS_W);
        }
        else
        {
            textView = activity.heatRecoveryView;
            // An energyRecovery of 1530 gives 1.53, printed as 1.5 kW, while 999 would stay 999 W.
            text = new StringBuilder().append(String.format("%.1f", ((float) activity.deviceStore.getSettings().energyRecovery / 1000))).append(" ");
            suffix = activity.getResources().getString(R.string.UNITS_kW);
        }
        textView.setText(text.append(suffix).toString());
        activity.energySavingBar.setProgress(activity.deviceStore.getSettings().energySaving);
        activity.recuperationValue.setText(activity.deviceStore.getSettings().heatExchangerEfficiency + " " + activity.getResources().getString(R.string.UNITS_PERCENT));
        if (activity.deviceStore.getSettings().ahuConsumption < 1000)
        {
            textView = activity.powerValue;
            text = new StringBuilder().append(activity.deviceStore.getSettings().ahuConsumption).append(" ");
            suffix = activity.getResources().getString(R.string.UNITS_W);
        }
        else
        {
            textView = activity.powerValue;
            text = new StringBuilder().append(String.format("%.1f", ((float) activity.deviceStore.getSettings().ahuConsumption / 1000))).append(" ");
            suffix = activity.getResources().getString(R.string.UNITS_kW);
        }
        textView.setText(text.append(suffix).toString());
        activity.energyConsumptionBar.setProgress(activity.deviceStore.getSettings().ahuConsumptionBar);
        // heating value
        if (activity.deviceStore.getSettings().heaterConsumption >= 1000)
        {
            // Heater use is tested with >= 1000 instead of < 1000 but splits at the same
            // threshold, so 1000 shows as 1.0 kW.
            textView = activity.heatingValue;
            text = new StringBuilder().append(String.format("%.1f", ((float) activity.deviceStore.getSettings().heaterConsumption / 1000))).append(" ");
            suffix = activity.getResources().getString(R.string.UNITS_kW);
        }
        else
        {
            textView = activity.heatingValue;
            text = new StringBuilder().append(activity.deviceStore.getSettings().heaterConsumption).append(" ");
            suffix = activity.getResources().getString(R.string.UNITS_W);
        }
        textView.setText(text.append(suffix).toString());
    }
}
