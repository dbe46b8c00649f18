/*
 * Builds and shows a value-editing dialog from a DialogParams. Types 3 and 4 use a circular seek
 * bar for whole and one-decimal values, and type 5 uses a number picker over a list of option
 * texts. showDialog picks the layout and calls initViews to look up and preset the widgets. It
 * then sizes the window and attaches click and change listeners that are given this dialog. The
 * listener passed to showDialog is kept for cancel and close reports, so showDialog must run
 * before dismissDialog or any button click.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.akaita.android.circularseekbar.CircularSeekBar;
import com.shawnlin.numberpicker.NumberPicker;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

import renvinex.com.komfoventcloud.R;

public class SingleValueDialog {
	public final Resources resources;
	public final String label;
	public final Dialog dialog;
	public final int menuId;
	public final DialogParams params;
	public final SettingsManager settings = SettingsManager.getInstance();
	public final GlobalVariables appState = GlobalVariables.getInstance();

	public Activity activity;

	public NumberPicker numberPicker;
	public CircularSeekBar seekBar;
	public ImageButton saveButton;
	public ImageButton cancelButton;
	public ProgressBar progressBar;
	public TextView titleView;
	public TextView unitView;
	/**
	 * Set only by showDialog, and read by dismissDialog and DialogConfirmListener.
	 */
	public DialogListener listener;
	/**
	 * True once initViews found every required view for the current type; stays false for an
	 * unknown type or a missing view.
	 */
	public boolean valid = false;
	/**
	 * Filled only for sequence stage titles, from the three controlSequenceStage settings.
	 */
	public int[] stageValues;

	public SingleValueDialog(Activity activity, Context context, DialogParams params) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// params.cancelable decides whether back presses and outside touches can close the dialog.
		dialog.setCancelable(params.cancelable);

		menuId = params.menuId;
		this.params = params;
		resources = context.getResources();
		label = params.title;
		this.activity = activity;
	}

	public void showDialog(DialogListener listener) {
		this.listener = listener;

		// An unknown type only logs and returns without showing anything.
		switch (params.type) {
			case 3:
			case 4: {
				dialog.setContentView(R.layout.set_two_value_layout);
				// When a view is missing, nothing is shown and no listeners are attached.
				valid = initViews(params.type);
				if (!valid) {
					Log.d("SingleValueDialog", "[ ERROR ] makeDialog: Bad dialog initialization !! ");
				} else {
					resizeLayout();
					seekBar.setOnCircularSeekBarChangeListener(new SeekBarListener(this));
					dialog.show();
					saveButton.setOnClickListener(new PickerConfirmListener(this));
					cancelButton.setOnClickListener(new ApplyClickListener(this));
				}
				return;
			}
			case 5: {
				dialog.setContentView(R.layout.set_one_value_layout);
				valid = initViews(params.type);
				// Both sensor types are read before the validity check and later handed to
				// SensorPickerListener.
				int sensor2 = settings.getSettings().airQualitySensorTypeB9;
				int sensor1 = settings.getSettings().airQualitySensorTypeB8;
				if (!valid) {
					Log.d("SingleValueDialog", "[ ERROR ] makeDialog: Bad dialog initialization !! ");
				} else {
					resizeLayout();
					// The picker is 1-based: value k displays options[k - 1], so 4 options give
					// the range 1 to 4.
					numberPicker.setMinValue(1);
					numberPicker.setMaxValue(params.options.length);
					numberPicker.setDisplayedValues(params.options);
					// Kept for other titles; overwritten below for sensor, outdoor humidity and
					// stage titles.
					numberPicker.setValue(params.value);

					// Titles are compared with String.matches, a whole-string regular-expression
					// match. For sensor titles, params.value 0 to 3 selects the option whose text
					// is the none, CO2, VOC or RH string, and the found index is shifted by 1 for
					// the picker. If the CO2 text sits at list index 2, value 1 sets the picker to
					// 3. Any other value selects the first option.
					if (label.matches(resources.getString(R.string.TXT_SENSOR) + " 1") ||
							label.matches(resources.getString(R.string.TXT_SENSOR) + " 2")) {
						if (params.value == 0) {
							ArrayList<String> opt = new ArrayList<>(Arrays.asList(params.options));
							int i = opt.indexOf(resources.getString(R.string.TXT_C6_NONE));
							numberPicker.setValue(i + 1);
						} else if (params.value == 1) {
							ArrayList<String> opt = new ArrayList<>(Arrays.asList(params.options));
							int i = opt.indexOf(resources.getString(R.string.TXT_C6_CO2));
							numberPicker.setValue(i + 1);
						} else if (params.value == 2) {
							ArrayList<String> opt = new ArrayList<>(Arrays.asList(params.options));
							int i = opt.indexOf(resources.getString(R.string.TXT_C6_VOC));
							numberPicker.setValue(i + 1);
						} else if (params.value == 3) {
							ArrayList<String> opt = new ArrayList<>(Arrays.asList(params.options));
							int i = opt.indexOf(resources.getString(R.string.TXT_C6_RH));
							numberPicker.setValue(i + 1);
						} else {
							numberPicker.setValue(1);
						}
					} else if (label.matches(resources.getString(R.string.TXT_OUTDOOR_HUMIDITY))) {
						// For outdoor humidity, 0 picks the none text and 1 or 2 pick the option
						// texted sensor 1 or sensor 2, again found by text and shifted by 1.
						if (params.value == 0) {
							ArrayList<String> opt = new ArrayList<>(Arrays.asList(params.options));
							int value = opt.indexOf(resources.getString(R.string.TXT_C6_NONE));
							numberPicker.setValue(value + 1);
						} else if (params.value == 1) {
							ArrayList<String> opt = new ArrayList<>(Arrays.asList(params.options));
							int value = opt.indexOf(resources.getString(R.string.TXT_SENSOR) + " 1");
							numberPicker.setValue(value + 1);
						} else if (params.value == 2) {
							ArrayList<String> opt = new ArrayList<>(Arrays.asList(params.options));
							int value = opt.indexOf(resources.getString(R.string.TXT_SENSOR) + " 2");
							numberPicker.setValue(value + 1);
						} else {
							numberPicker.setValue(1);
						}
					} else if (label.matches(resources.getString(R.string.TXT_C6_SEQUENCY_STAGE) + " 1") ||
							label.matches(resources.getString(R.string.TXT_C6_SEQUENCY_STAGE) + " 2") ||
							label.matches(resources.getString(R.string.TXT_C6_SEQUENCY_STAGE) + " 3")) {
						// Stage titles treat params.value as a 0-based option index, so value 2
						// shows picker position 3, and saving starts disabled.
						numberPicker.setValue(params.value + 1);
						stageValues = new int[]{
								settings.getSettings().controlSequenceStage1,
								settings.getSettings().controlSequenceStage2,
								settings.getSettings().controlSequenceStage3
						};
						disableSave();
					}
					dialog.show();

					String title = params.title;
					if (title.matches(resources.getString(R.string.TXT_SENSOR) + " 1") ||
							title.matches(resources.getString(R.string.TXT_SENSOR) + " 2")) {
						// Change listeners are attached only for sensor and stage titles; other
						// type-5 pickers just hold their value until a button is pressed.
						numberPicker.setOnValueChangedListener(new SensorPickerListener(this,
								sensor1,
								sensor2));
					} else if (title.matches(resources.getString(R.string.TXT_C6_SEQUENCY_STAGE) + " 1") ||
							title.matches(resources.getString(R.string.TXT_C6_SEQUENCY_STAGE) + " 2") ||
							title.matches(resources.getString(R.string.TXT_C6_SEQUENCY_STAGE) + " 3")) {
						numberPicker.setOnValueChangedListener(new StagePickerListener(this));
					}
					saveButton.setOnClickListener(new ConfirmValueClickListener(this));
					// The cancel button reports through DialogConfirmListener, which passes params
					// to the listener's onCancel.
					cancelButton.setOnClickListener(new DialogConfirmListener(this));
				}
				return;
			}
			default: {
				Log.d("SingleValueDialog", "makeDialog: No such of DIALOG TYPE: " + params.type);
				return;
			}
		}
	}

	public final void disableSave() {
		saveButton.setEnabled(false);
	}

	public final void enableSave() {
		saveButton.setEnabled(true);
	}

	/**
	 * A null title falls back to the none string.
	 */
	public final void updateTitle() {
		if (params.title != null) {
			titleView.setText(params.title);
		} else {
			titleView.setText(resources.getString(R.string.TXT_C6_NONE));
		}
	}

	/**
	 * Looks up the views of the layout for the given type and presets them from params. Returns
	 * false when a needed view is missing or the type is not 3, 4 or 5, and showDialog then skips
	 * showing the dialog.
	 */
	public final boolean initViews(int type) {
		if (type == 3) {
			saveButton = dialog.findViewById(R.id.ib_button_save);
			cancelButton = dialog.findViewById(R.id.ib_button_cancel);
			seekBar = dialog.findViewById(R.id.seekbar);
			titleView = dialog.findViewById(R.id.tv_dialog_title);
			unitView = dialog.findViewById(R.id.tv_unit);
			progressBar = dialog.findViewById(R.id.pb_status);

			if (saveButton != null && cancelButton != null && seekBar != null && titleView != null && unitView != null) {
				// Pattern ## prints the progress as a whole number.
				DecimalFormat decimalFormat = new DecimalFormat("##");
				seekBar.setProgressTextFormat(decimalFormat);
				seekBar.setMax(params.maxValue);
				seekBar.setMin(params.minValue);
				seekBar.setProgress(params.value);
				progressBar.setMax(params.maxValue);
				// ProgressBar.setMin exists only from API 26, so on older devices the bar keeps
				// its minimum of 0.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					progressBar.setMin(params.minValue);
				}
				progressBar.setProgress(params.value);
				unitView.setText(params.valueText);
			} else {
				return false;
			}
		} else if (type == 4) {
			saveButton = dialog.findViewById(R.id.ib_button_save);
			cancelButton = dialog.findViewById(R.id.ib_button_cancel);
			seekBar = dialog.findViewById(R.id.seekbar);
			titleView = dialog.findViewById(R.id.tv_dialog_title);
			unitView = dialog.findViewById(R.id.tv_unit);
			progressBar = dialog.findViewById(R.id.pb_status);

			if (saveButton != null && cancelButton != null && seekBar != null && titleView != null && unitView != null) {
				// Type 4 shows one decimal and presets from decimalValue, while the plain bar gets
				// the value truncated, so 21.7 shows as 21.
				DecimalFormat decimalFormat = new DecimalFormat("#.#");
				seekBar.setProgressTextFormat(decimalFormat);
				seekBar.setMax(params.maxValue);
				seekBar.setMin(params.minValue);
				seekBar.setProgress(params.decimalValue);
				progressBar.setMax(params.maxValue);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					progressBar.setMin(params.minValue);
				}
				progressBar.setProgress((int) params.decimalValue);
				unitView.setText(params.valueText);
				updateTitle();
				String msg = params.title;
				// For the air temperature title, saving is blocked while temperatureControl is 3
				// and allowed otherwise.
				if (msg.matches(resources.getString(R.string.TXT_EDIT_AIR_TEMP))) {
					if (settings.getSettings().temperatureControl == 3) {
						disableSave();
					} else {
						enableSave();
					}
				}
				return true;
			} else {
				return false;
			}
		} else if (type == 5) {
			saveButton = dialog.findViewById(R.id.ib_button_save);
			cancelButton = dialog.findViewById(R.id.ib_button_cancel);
			numberPicker = dialog.findViewById(R.id.number_picker);
			unitView = dialog.findViewById(R.id.tv_units);
			titleView = dialog.findViewById(R.id.tv_dialog_title);

			if (saveButton != null && cancelButton != null &&
					numberPicker != null && titleView != null) {
				if (unitView == null) {
					return false;
				}
				// Type 5 hides the unit text but still requires that view to exist.
				unitView.setVisibility(View.GONE);
			} else {
				return false;
			}
		} else {
			return false;
		}
		// Types 3 and 5 reach here to set the title; type 4 set it already and returned.
		updateTitle();
		return true;
	}

	/**
	 * Sets the background layout's width to 70% of the first value from getScreenSize, for example
	 * 1080 gives 756. Nothing changes when no activity was given.
	 */
	public final void resizeLayout() {
		if (activity != null) {
			final int[] resolution = CloudUtility.getScreenSize(activity);
			LinearLayout linearLayout = dialog.findViewById(R.id.ll_single_value_dialog_background);
			ViewGroup.LayoutParams lp = linearLayout.getLayoutParams();
			int width = resolution[0] * 70 / 100;
			lp.width = width;
			linearLayout.setLayoutParams(lp);
		}
	}

	/**
	 * Rounds to the nearest int, with exact halves going down. For 2.7 the ceil is 3 and the
	 * remainder 0.2, so 3 is returned. For 2.3 the ceil is 2 and the remainder 0.8, so 2 is
	 * returned. For 2.5 the ceil is 3 with remainder 0, so the truncated 2 is returned.
	 */
	public static int roundToInt(float value) {
		int ceil = (int) (value + 0.5f);
		float rem = value + 0.5f - ceil;
		if (rem % 2 == 0) {
			return (int) value;
		} else {
			return ceil;
		}
	}

	/**
	 * Shows a seek bar value against a start threshold. The threshold is 20 by default, or 20% of
	 * the maximum supply or extract flow when flowControl is 0 or 1 and the label is the matching
	 * flow editor title; a maximum of 1000 gives 200.
	 */
	public static void bindSeekBar(SingleValueDialog host, CircularSeekBar seekBar, int value) {
		float progress = value;
		int start = 20;
		if (host.settings.getSettings().flowControl != 3
				&& (host.settings.getSettings().flowControl == 0
				|| host.settings.getSettings().flowControl == 1)) {
			if (host.label.matches(host.resources.getString(R.string.TXT_EDIT_SUPPLY_FLOW))) {
				int flow = host.settings.getSettings().maximumSupplyFlow;
				start = (int) ((float) flow * 0.2);
			} else if (host.label.matches(host.resources.getString(R.string.TXT_EDIT_EXTRACT_FLOW))) {
				int flow = host.settings.getSettings().maximumExtractFlow;
				start = (int) ((float) flow * 0.2);
			}
		}

		float startProgress = start;
		// Below the threshold the text reads 0, the bar is emptied and the speed multiplier
		// becomes the threshold itself. At the threshold the text shows it. Above it the
		// multiplier is 5 and the text shows the truncated value.
		if (progress < startProgress) {
			seekBar.setProgressText("0");
			seekBar.setSpeedMultiplier(startProgress);
			host.progressBar.setProgress(0);
		} else if (progress == startProgress) {
			seekBar.setProgressText("" + start);
			host.progressBar.setProgress((int) progress);
		} else {
			seekBar.setSpeedMultiplier(5f);
			seekBar.setProgressText("" + ((int) progress));
			host.progressBar.setProgress(value);
		}
	}

	/**
	 * Dismisses the window first, then calls onClose on the listener set by showDialog.
	 */
	public void dismissDialog() {
		dialog.dismiss();
		listener.onClose();
	}

	/**
	 * Listener contract for this dialog: the cancel button calls onCancel with params, and
	 * dismissDialog calls onClose. No code in this class calls onValueChanged.
	 */
	public interface DialogListener {

		void onCancel(DialogParams dialogParams);

		void onValueChanged(DialogParams dialogParams);

		void onClose();
	}
}
