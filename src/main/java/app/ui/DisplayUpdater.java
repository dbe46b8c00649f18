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
		String celsious = activity.getResources().getString(R.string.UNITS_C);
		String flowRate;

		String percent = activity.getResources().getString(R.string.UNITS_PERCENT);

		// Flow units
		if (activity.deviceStore.getAhuData().flowUnitMode == 1 && (activity.deviceStore.getAhuData().controlMode == 5 || activity.deviceStore.getAhuData().controlMode == 6 || activity.deviceStore.getAhuData().controlMode == 7 || activity.deviceStore.getAhuData().controlMode == 8))
		{
			flowRate = activity.getResources().getString(R.string.UNITS_PERCENT);
		}
		else if (activity.deviceStore.getAhuData().flowUnitMode == 1 && (activity.deviceStore.getAhuData().controlMode != 5 || activity.deviceStore.getAhuData().controlMode != 6 || activity.deviceStore.getAhuData().controlMode != 7 || activity.deviceStore.getAhuData().controlMode != 8))
		{
			flowRate = activity.getResources().getString(R.string.UNITS_PA);
		}
		else if (activity.deviceStore.getAhuData().flowUnitMode == 3)
		{
			flowRate = activity.getResources().getString(R.string.UNITS_PERCENT);
		}
		else
		{
			flowRate = activity.deviceStore.getAhuData().flowUnitType == 1 ? activity.getResources().getString(R.string.UNITS_LS) : activity.getResources().getString(R.string.UNITS_M3H);
		}

		if (activity.supplyFlowView != null)
			activity.supplyFlowView.setText("-- " + flowRate);

		if (activity.extractFlowView != null)
			activity.extractFlowView.setText("-- " + flowRate);

		if (activity.supplyTempView != null)
			activity.supplyTempView.setText("--.- " + celsious);

		if (activity.extractTempView != null)
			activity.extractTempView.setText("--.- " + celsious);

		if (activity.outsideTempView != null)
			activity.outsideTempView.setText("--.- " + celsious);

		if (activity.filterImpurityView != null)
			activity.filterImpurityView.setText(activity.deviceStore.getAhuData().filterImpurityPercent + " " + percent);

		if (activity.deviceStore.getAhuData().hasSensors != 0)
		{
			if (activity.deviceStore.getAhuData().targetValue != 0)
			{
				if (activity.deviceStore.getAhuData().tempValue < 1000 && activity.deviceStore.getAhuData().tempValue > -400)
				{
					if (activity.supplyFlowView != null)
						activity.supplyTempView.setText(activity.deviceStore.getAhuData().getExhaustTempText() + celsious);
				}
				else
				{
					if (activity.supplyFlowView != null)
						activity.supplyTempView.setText("--.- " + celsious);
				}

				if (activity.extractTempView != null)
					activity.extractTempView.setText(activity.deviceStore.getAhuData().getSupplyTempText() + celsious);
				if (activity.outsideTempView != null)
					activity.outsideTempView.setText(activity.deviceStore.getAhuData().getExtractTempText() + celsious);

				//Display extract/supply flow on main page
				if (activity.deviceStore.getAhuData().flowUnitMode == 1)
				{
					if (activity.supplyFlowView != null)
						activity.supplyFlowView.setText(activity.deviceStore.getAhuData().supplyPressure + " " + flowRate);

					if (activity.extractFlowView != null)
						activity.extractFlowView.setText(activity.deviceStore.getAhuData().extractPressureRaw + " " + flowRate);

					if (activity.filterImpurityView != null)
						activity.filterImpurityView.setText(activity.deviceStore.getAhuData().filterImpurityPercent + " " + percent);
				}
				else if (activity.deviceStore.getAhuData().flowUnitMode == 3)
				{
					int procentValue = (int) (((double) activity.deviceStore.getAhuData().supplyFlowRaw / activity.deviceStore.getAhuData().maxSupplyFlowRef) * 100);
					if (activity.supplyFlowView != null)
						activity.supplyFlowView.setText(procentValue + " " + flowRate);
					procentValue = (int) (((double) activity.deviceStore.getAhuData().extractFlowRaw / activity.deviceStore.getAhuData().maxExtractFlowRef) * 100);
					if (activity.extractFlowView != null)
						activity.extractFlowView.setText(procentValue + " " + flowRate);

					if (activity.filterImpurityView != null)
						activity.filterImpurityView.setText(activity.deviceStore.getAhuData().filterImpurityPercent + " " + percent);
				}
				else
				{
					if (activity.supplyFlowView != null)
						activity.supplyFlowView.setText(activity.deviceStore.getAhuData().supplyFlowRaw + " " + flowRate);

					if (activity.extractFlowView != null)
						activity.extractFlowView.setText(activity.deviceStore.getAhuData().extractFlowRaw + " " + flowRate);

					if (activity.filterImpurityView != null)
						activity.filterImpurityView.setText(activity.deviceStore.getAhuData().filterImpurityPercent + " " + percent);
				}
			}
			if (activity.deviceStore.getAhuData().currentMode != 0 || activity.deviceStore.getAhuData().ahuConsumption == 3 || activity.deviceStore.getAhuData().ahuConsumptionBar == 3 || activity.deviceStore.getAhuData().ahuConsumption != -25555 || activity.deviceStore.getAhuData().ahuConsumptionBar != -25555)
			{
				// Collect the humidity values to show
				ArrayList<Integer> humidityValuesList = new ArrayList<>();
				if (activity.deviceStore.getAhuData().ahuConsumption == 3)
					humidityValuesList.add(activity.deviceStore.getAhuData().filterWidth);

				if (activity.deviceStore.getAhuData().ahuConsumptionBar == 3)
					humidityValuesList.add(activity.deviceStore.getAhuData().ahuConfig);

				if (activity.deviceStore.getAhuData().currentMode == 1)
					humidityValuesList.add(activity.deviceStore.getAhuData().humidityRaw1);

				if (activity.deviceStore.getAhuData().currentMode == 2)
					humidityValuesList.add(activity.deviceStore.getAhuData().humidityRaw2);

				// Mode 3 uses both values
				if (activity.deviceStore.getAhuData().currentMode == 3)
				{
					humidityValuesList.add(activity.deviceStore.getAhuData().humidityRaw1);
					humidityValuesList.add(activity.deviceStore.getAhuData().humidityRaw2);
				}

				if (activity.airQualityField != null)
					activity.airQualityField.setVisibility(View.VISIBLE);

				if (activity.humidityName != null)
					activity.humidityName.setText(activity.getResources().getString(R.string.TXT_C6_RELATYVE_HUMIDITY));

				if (humidityValuesList.size() != 0)
				{
					int maxValue = UiUtils.maxValue(humidityValuesList);
					if (activity.humidityValue != null && maxValue != -32768)
						activity.humidityValue.setText(maxValue + " " + percent);
					else
						activity.humidityValue.setText("-- " + percent);
					return;
				}
			}
			activity.airQualityField.setVisibility(View.GONE);
		}
	}
}
