package renvinex.com.komfoventcloud;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;
import java.util.List;

import app.dialog.LoadingDialog;
import app.https.CloudClient;
import app.ui.DialogParams;
import app.ui.FlowChartToastTask;
import app.ui.GlobalVariables;
import app.ui.SchedulerFlowChartCallback;
import app.ui.SettingsDialog;
import app.ui.SettingsManager;

/**
 * The weekly scheduler's programs (home, work week, office, custom): shows the active one, changes it,
 * and opens the active one in the editor.
 */
public class SchedulerFlowChartActivity extends AppCompatActivity {
    public final Context context = this;
    public final GlobalVariables appState = GlobalVariables.getInstance();
    public final SettingsManager settingsStore = SettingsManager.getInstance();
    public LoadingDialog progressDialog;
    public Button[] programButtons;

    public static void showMessage(SchedulerFlowChartActivity activity, String message) {
        activity.runOnUiThread(new FlowChartToastTask(activity, message));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scheduler_flow_chart);
        appState.pushActivity(this);
        progressDialog = new LoadingDialog(context);
        ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.TXT_MENU_SCHEDULING));
        programButtons = new Button[]{findViewById(R.id.btn_program_home), findViewById(R.id.btn_program_work),
                findViewById(R.id.btn_program_office), findViewById(R.id.btn_program_custom)};
        for (int i = 0; i < programButtons.length; i++) {
            final int program = i;
            programButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (program != settingsStore.activeSchedule) chooseProgram(program);
                }
            });
        }
        findViewById(R.id.btn_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SchedulerEditorActivity.class);
                intent.putExtra("title", programButtons[settingsStore.activeSchedule].getText().toString());
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        for (int i = 0; i < programButtons.length; i++) {
            programButtons[i].setSelected(i == settingsStore.activeSchedule);
            programButtons[i].setBackgroundResource(i == settingsStore.activeSchedule ? R.color.BUTTON_BLUE : R.color.WHITE);
        }
    }

    // asks to confirm, then writes the new active program
    public final void chooseProgram(final int program) {
        DialogParams params = new DialogParams();
        params.type = 0;
        params.cancelable = true;
        params.subtitle = programButtons[program].getText().toString();
        final SettingsDialog dialog = new SettingsDialog(context, params);
        dialog.listener = new SettingsDialog.DialogListener() {
            @Override
            public void onResult(DialogParams result) {
                if (result.resultCode != 100) return;
                progressDialog.show();
                List<String> keys = Arrays.asList("scheduleroperationmode");
                CloudClient client = new CloudClient(context);
                CloudClient.postKeys = keys;
                CloudClient.postValues = Arrays.asList(String.valueOf(program));
                client.actionType = 16;
                client.requestId = appState.generateRequestId();
                client.readTimeout = 5000;
                client.sessionId = appState.sessionId;
                client.post(new SchedulerFlowChartCallback(SchedulerFlowChartActivity.this, keys, dialog));
            }

            @Override
            public void onCancel() {
                progressDialog.dismiss();
            }
        };
        dialog.createDialog();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        appState.popActivity();
    }
}
