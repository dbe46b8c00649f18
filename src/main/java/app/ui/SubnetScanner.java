package app.ui;

import android.util.Log;

import app.modbus.ConnectTask;

public class SubnetScanner implements Runnable {

    public final SettingsDialog scan;
    public final String[] ipParts;

    public SubnetScanner(SettingsDialog dialog, String[] parts) {
        this.scan = dialog;
        this.ipParts = parts;
    }

    @Override
    public void run() {
        for (float octet = scan.ipLastOctet; octet < 254; octet++) {
            if (scan.canScan) {
                break;
            }

            scan.isBusy = false;
            scan.dialogParams.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    scan.progressPercent.setText(String.format("%.2f ", scan.scaledProgress) + "%");
                    scan.progressBar.setProgress(Math.round(scan.scaledProgress));
                }
            });

            scan.defaultIp = ipParts[0] + "." + ipParts[1] + "." + ipParts[2] + "." + ((int) octet);

            if (!scan.defaultIp.matches(scan.ipAddress)) {
                scan.socketConfig.host = scan.defaultIp;

                ConnectTask conn = new ConnectTask(new ConnectionCallback(this));
                conn.execute();

            } else scan.isBusy = true;

            // Wait until the connection attempt for this address has finished
            while (true) {
                if (scan.isBusy) {
                    break;

                } else {
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException localInterruptedException) {
                        localInterruptedException.printStackTrace();
                    }
                }
            }

            scan.scaledProgress = scan.scaledProgress + scan.progressCounter;
        }
        scan.canScan = true;

        scan.dialogParams.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                scan.progressPercent.setText(String.format("%.2f ", 100.0F) + "%");
                scan.progressBar.setProgress(100);
            }
        });

    }

    // Told by ConnectTask when an address gives no unit; the scan then goes on to the next one
    public static class ConnectionCallback implements ConnectTask.ResultListener {
        public final SubnetScanner scanner;

        public ConnectionCallback(SubnetScanner scanner) {
            this.scanner = scanner;
        }

        @Override
        public void onResult(String error) {
            Log.d("FireDialog", "Exception: " + error);
            scanner.scan.isBusy = true;

        }
    }
}
