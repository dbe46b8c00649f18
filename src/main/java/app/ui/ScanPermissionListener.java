/*
 * Reacts to the permission request needed for QR scanning. When it is granted, it sets the
 * activity's enabled flag. It then builds a ZXing scan intent by hand from an IntentIntegrator's
 * settings: QR format only, camera 0, no beep, no barcode image and unlocked orientation. The
 * intent is started for a result with the integrator's request code. Denial clears the flag, and a
 * rationale request simply continues the permission request.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import renvinex.com.komfoventcloud.ConnectionListActivity;

public class ScanPermissionListener implements PermissionListener {
    public final ConnectionListActivity activity;

    public ScanPermissionListener(ConnectionListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        activity.enabled=true;

        // The integrator only collects the extras and the capture activity class; the launching
        // intent is assembled below from them.
        IntentIntegrator integrator = new IntentIntegrator(activity);
        Collection<String> desiredFormats = Collections.singletonList(IntentIntegrator.QR_CODE);
        integrator.addExtra("SCAN_CAMERA_ID", 0);
        integrator.addExtra("BEEP_ENABLED", false);
        integrator.addExtra("BARCODE_IMAGE_ENABLED", false);
        integrator.addExtra("SCAN_ORIENTATION_LOCKED", false);

        integrator.setCaptureActivity(CaptureActivity.class);
        Intent intent = new Intent(activity, integrator.getCaptureActivity());
        intent.setAction("com.google.zxing.client.android.SCAN");
        // desiredFormats is a one-element list here, so SCAN_FORMATS becomes just "QR_CODE";
        // several formats would be comma-joined, e.g. "QR_CODE,EAN_13".
        if (desiredFormats != null) {
            StringBuilder formats = new StringBuilder();
            for (String format : desiredFormats) {
                if (formats.length() > 0) {
                    formats.append(',');
                }
                formats.append(format);
            }
            intent.putExtra("SCAN_FORMATS", formats.toString());
        }
        // CLEAR_TOP reuses a scanner already in the task by closing activities above it, and
        // CLEAR_WHEN_TASK_RESET drops the scanner when the task is reset.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        // Each extra goes through the putExtra overload that matches its runtime type: boxed
        // numbers and booleans as Serializable, Bundles as Bundles, and anything else as its
        // toString text. The camera id and the three flags added above all take the Serializable
        // path.
        for (Map.Entry<String, ?> entry : integrator.getMoreExtras().entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            Serializable serializable;
            if (value instanceof Integer) {
                serializable = (Integer) value;
            } else if (value instanceof Long) {
                serializable = (Long) value;
            } else if (value instanceof Boolean) {
                serializable = (Boolean) value;
            } else if (value instanceof Double) {
                serializable = (Double) value;
            } else if (value instanceof Float) {
                serializable = (Float) value;
            } else if (value instanceof Bundle) {
                intent.putExtra(key, (Bundle) value);
                continue;
            } else {
                intent.putExtra(key, value.toString());
                continue;
            }
            intent.putExtra(key, serializable);
        }
        // REQUEST_CODE lets the activity's result handler recognise the returning scan.
        activity.startActivityForResult(intent, IntentIntegrator.REQUEST_CODE);
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        activity.enabled=false;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
