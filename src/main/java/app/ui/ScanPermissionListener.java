package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.Serializable;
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

        d.f.b.v.a.a_2 integrator = new d.f.b.v.a.a_2((Activity)activity);
        integrator.c = d.f.b.v.a.a_2.e;
        integrator.b.put("SCAN_CAMERA_ID", 0);
        integrator.b.put("BEEP_ENABLED", false);
        integrator.b.put("BARCODE_IMAGE_ENABLED", false);
        integrator.b.put("SCAN_ORIENTATION_LOCKED", false);

        if (integrator.d == null) {
            integrator.d = CaptureActivity.class;
        }
        Intent intent = new Intent(integrator.a, integrator.d);
        intent.setAction("com.google.zxing.client.android.SCAN");
        if (integrator.c != null) {
            StringBuilder formats = new StringBuilder();
            for (String format : integrator.c) {
                if (formats.length() > 0) {
                    formats.append(',');
                }
                formats.append(format);
            }
            intent.putExtra("SCAN_FORMATS", formats.toString());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(524288);
        for (Map.Entry<String, Object> entry : integrator.b.entrySet()) {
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
        integrator.a.startActivityForResult(intent, 49374);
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
