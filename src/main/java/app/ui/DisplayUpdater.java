/*
 * Refreshes the main screen's readings from the device store's settings. It first picks a flow
 * unit and writes placeholder text into each view that exists. It then overwrites those views with
 * live temperatures and flows when sensors are present and the fan is running. The humidity step
 * either shows the largest collected value and returns early, or hides the air-quality field. Each
 * view is null-checked, so a view that is absent is skipped.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.view.View;

import java.util.ArrayList;

import renvinex.com.komfoventcloud.MainWindowActivity;
import renvinex.com.komfoventcloud.R;

public class DisplayUpdater implements Runnable
{
	public final MainWindowActivity activity;

	public DisplayUpdater(MainWindowActivity activity)
	{
		this.activity = activity;
	}

	@SuppressLint({"SetTextI18n", "DefaultLocale"})
	@Override
	public void run()
	{
		String celsius = activity.getResources().getString(R.string.UNITS_C);
		String flowRate;

		String percent = activity.getResources().getString(R.string.UNITS_PERCENT);

		// Flow units
		if (activity.deviceStore.getSettings().flowControl == 1 && (activity.deviceStore.getSettings().autoModeControl == 5 || activity.deviceStore.getSettings().autoModeControl == 6 || activity.deviceStore.getSettings().autoModeControl == 7 || activity.deviceStore.getSettings().autoModeControl == 8))
		{
			// When flowControl is 1 and autoModeControl is 5 to 8, flows are shown in percent.
			flowRate = activity.getResources().getString(R.string.UNITS_PERCENT);
		}
		else if (activity.deviceStore.getSettings().flowControl == 1 && (activity.deviceStore.getSettings().autoModeControl != 5 || activity.deviceStore.getSettings().autoModeControl != 6 || activity.deviceStore.getSettings().autoModeControl != 7 || activity.deviceStore.getSettings().autoModeControl != 8))
		{
			// Any other flowControl 1 state ends here and shows UNITS_PA.
			flowRate = activity.getResources().getString(R.string.UNITS_PA);
		}
		else if (activity.deviceStore.getSettings().flowControl == 3)
		{
			flowRate = activity.getResources().getString(R.string.UNITS_PERCENT);
		}
		else
		{
			// Other flowControl values show UNITS_LS when flowUnitsMask is 1, otherwise UNITS_M3H.
			flowRate = activity.deviceStore.getSettings().flowUnitsMask == 1 ? activity.getResources().getString(R.string.UNITS_LS) : activity.getResources().getString(R.string.UNITS_M3H);
		}

		// Placeholders are written first, so any branch skipped below leaves dashes rather than an
		// old reading; the filter view always shows filterSimPurity.
		if (activity.supplyFlowView != null)
			activity.supplyFlowView.setText("-- " + flowRate);

		if (activity.extractFlowView != null)
			activity.extractFlowView.setText("-- " + flowRate);

		if (activity.supplyTempView != null)
			activity.supplyTempView.setText("--.- " + celsius);

		if (activity.extractTempView != null)
			activity.extractTempView.setText("--.- " + celsius);

		if (activity.outsideTempView != null)
			activity.outsideTempView.setText("--.- " + celsius);

		if (activity.filterImpurityView != null)
			activity.filterImpurityView.setText(activity.deviceStore.getSettings().filterSimPurity + " " + percent);

		// With hasSensors 0 only the placeholders remain, and the air-quality field keeps whatever
		// visibility it had.
		if (activity.deviceStore.getSettings().hasSensors != 0)
		{
			// A zero fan intensity keeps the temperature and flow placeholders, but humidity is
			// still evaluated below.
			if (activity.deviceStore.getSettings().currentFanIntensity != 0)
			{
				// The stored supply temperature is shown only when strictly between -400 and 1000;
				// for example, exactly 1000 keeps the dashes.
				if (activity.deviceStore.getSettings().supplyTemperature < 1000 && activity.deviceStore.getSettings().supplyTemperature > -400)
				{
					if (activity.supplyTempView != null)
						activity.supplyTempView.setText(activity.deviceStore.getSettings().getSupplyTempText() + celsius);
				}
				else
				{
					if (activity.supplyTempView != null)
						activity.supplyTempView.setText("--.- " + celsius);
				}

				if (activity.extractTempView != null)
					activity.extractTempView.setText(activity.deviceStore.getSettings().getExtractTempText() + celsius);
				if (activity.outsideTempView != null)
					activity.outsideTempView.setText(activity.deviceStore.getSettings().getOutdoorTempText() + celsius);

				//Display extract/supply flow on main page
				if (activity.deviceStore.getSettings().flowControl == 1)
				{
					// In flowControl 1, supply and extract pressures are shown with the unit
					// chosen above.
					if (activity.supplyFlowView != null)
						activity.supplyFlowView.setText(activity.deviceStore.getSettings().supplyPressure + " " + flowRate);

					if (activity.extractFlowView != null)
						activity.extractFlowView.setText(activity.deviceStore.getSettings().extractPressure + " " + flowRate);

					if (activity.filterImpurityView != null)
						activity.filterImpurityView.setText(activity.deviceStore.getSettings().filterSimPurity + " " + percent);
				}
				else if (activity.deviceStore.getSettings().flowControl == 3)
				{
					// Flow as a share of its maximum, truncated: current 150 and maximum 300 give
					// 0.5 * 100 = 50. A zero maximum gives Infinity or NaN in double arithmetic,
					// which the cast turns into Integer.MAX_VALUE or 0.
					int percentValue = (int) (((double) activity.deviceStore.getSettings().currentSupplyFlow / activity.deviceStore.getSettings().maximumSupplyFlow) * 100);
					if (activity.supplyFlowView != null)
						activity.supplyFlowView.setText(percentValue + " " + flowRate);
					percentValue = (int) (((double) activity.deviceStore.getSettings().currentExtractFlow / activity.deviceStore.getSettings().maximumExtractFlow) * 100);
					if (activity.extractFlowView != null)
						activity.extractFlowView.setText(percentValue + " " + flowRate);

					if (activity.filterImpurityView != null)
						activity.filterImpurityView.setText(activity.deviceStore.getSettings().filterSimPurity + " " + percent);
				}
				else
				{
					// Other flow control modes show the current flows as stored, with the UNITS_LS
					// or UNITS_M3H unit picked above.
					if (activity.supplyFlowView != null)
						activity.supplyFlowView.setText(activity.deviceStore.getSettings().currentSupplyFlow + " " + flowRate);

					if (activity.extractFlowView != null)
						activity.extractFlowView.setText(activity.deviceStore.getSettings().currentExtractFlow + " " + flowRate);

					if (activity.filterImpurityView != null)
						activity.filterImpurityView.setText(activity.deviceStore.getSettings().filterSimPurity + " " + percent);
				}
			}
			// The humidity block is entered when any one of these terms holds. It fills the list
			// from up to four sources, chosen by ahuConsumption, ahuConsumptionBar and
			// currentMode.
			if (activity.deviceStore.getSettings().currentMode != 0 || activity.deviceStore.getSettings().ahuConsumption == 3 || activity.deviceStore.getSettings().ahuConsumptionBar == 3 || activity.deviceStore.getSettings().ahuConsumption != -25555 || activity.deviceStore.getSettings().ahuConsumptionBar != -25555)
			{
				// Collect the humidity values to show
				ArrayList<Integer> humidityValuesList = new ArrayList<>();
				// A value of 3 in ahuConsumption adds filterWidth, and a value of 3 in
				// ahuConsumptionBar adds ahuConfig.
				if (activity.deviceStore.getSettings().ahuConsumption == 3)
					humidityValuesList.add(activity.deviceStore.getSettings().filterWidth);

				if (activity.deviceStore.getSettings().ahuConsumptionBar == 3)
					humidityValuesList.add(activity.deviceStore.getSettings().ahuConfig);

				// Modes 1 and 2 each add one panel humidity; mode 3 adds both values.
				if (activity.deviceStore.getSettings().currentMode == 1)
					humidityValuesList.add(activity.deviceStore.getSettings().panel1Humidity);

				if (activity.deviceStore.getSettings().currentMode == 2)
					humidityValuesList.add(activity.deviceStore.getSettings().panel2Humidity);

				// Mode 3 uses both values
				if (activity.deviceStore.getSettings().currentMode == 3)
				{
					humidityValuesList.add(activity.deviceStore.getSettings().panel1Humidity);
					humidityValuesList.add(activity.deviceStore.getSettings().panel2Humidity);
				}

				// The field is made visible before it is known whether any value exists; an empty
				// list falls through to the GONE step at the end.
				if (activity.airQualityField != null)
					activity.airQualityField.setVisibility(View.VISIBLE);

				if (activity.humidityName != null)
					activity.humidityName.setText(activity.getResources().getString(R.string.TXT_C6_RELATYVE_HUMIDITY));

				// For example, a list of 40 and 55 shows 55 with the percent unit, while a result
				// equal to Short.MIN_VALUE shows dashes.
				if (humidityValuesList.size() != 0)
				{
					int maxValue = CloudUtility.maxValue(humidityValuesList);
					if (activity.humidityValue != null && maxValue != Short.MIN_VALUE)
						activity.humidityValue.setText(maxValue + " " + percent);
					else if (activity.humidityValue != null)
						activity.humidityValue.setText("-- " + percent);
					// Returning here keeps the air-quality field visible; only an empty list or a
					// skipped block reaches the hide step.
					return;
				}
			}
			if (activity.airQualityField != null)
				activity.airQualityField.setVisibility(View.GONE);
		}
	}
}
