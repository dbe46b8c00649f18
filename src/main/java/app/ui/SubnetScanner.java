/*
 * Sweeps the last octet of a three-part address prefix, one address at a time, trying a
 * ConnectTask on each and waiting for it to finish before moving on. All state is shared through
 * fields of SettingsDialog: canScan stops the sweep, attemptDone marks the current attempt
 * finished, and progress grows by progressStep per address. The loop runs on the calling thread
 * and posts its progress-label and bar updates to the activity's UI thread; when the loop ends it
 * sets canScan and shows 100%.
 */
package app.ui;

import android.util.Log;

import app.modbus.ConnectTask;

public class SubnetScanner implements Runnable {

    public final SettingsDialog dialog;
    public final String[] ipParts;

    public SubnetScanner(SettingsDialog dialog, String[] parts) {
        this.dialog = dialog;
        this.ipParts = parts;
    }

    @Override
    public void run() {
        // The float counter starts at the dialog's stored octet and is cast to int for the
        // address, so the last address tried is .253.
        for (float octet = dialog.ipLastOctet; octet < 254; octet++) {
            // A true canScan ends the sweep early; this method also sets it to true when it
            // finishes.
            if (dialog.canScan) {
                break;
            }

            // Cleared before each attempt; ConnectionCallback.onResult or the own-address branch
            // sets it again and frees the wait loop below.
            dialog.attemptDone = false;
            dialog.dialogParams.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.progressPercent.setText(String.format("%.2f ", dialog.progress) + "%");
                    dialog.progressBar.setProgress(Math.round(dialog.progress));
                }
            });

            dialog.currentIp = ipParts[0] + "." + ipParts[1] + "." + ipParts[2] + "." + ((int) octet);

            if (!dialog.currentIp.matches(dialog.phoneIp)) {
                dialog.socketConfig.host = dialog.currentIp;

                ConnectTask conn = new ConnectTask(new ConnectionCallback(this));
                conn.execute();

            } else dialog.attemptDone = true;

            // Wait until the connection attempt for this address has finished
            while (true) {
                if (dialog.attemptDone) {
                    break;

                } else {
                    try {
                        // Polls every 250 ms; an interrupt is only printed, and the wait goes on.
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            dialog.progress = dialog.progress + dialog.progressStep;
        }
        dialog.canScan = true;

        dialog.dialogParams.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.progressPercent.setText(String.format("%.2f ", 100.0F) + "%");
                dialog.progressBar.setProgress(100);
            }
        });

    }

    // Told by ConnectTask when an address gives no unit; the dialog then goes on to the next one
    public static class ConnectionCallback implements ConnectTask.ResultListener {
        public final SubnetScanner scanner;

        public ConnectionCallback(SubnetScanner scanner) {
            this.scanner = scanner;
        }

        @Override
        public void onResult(String error) {
            Log.d("FireDialog", "Exception: " + error);
            scanner.dialog.attemptDone = true;

        }
    }
}
