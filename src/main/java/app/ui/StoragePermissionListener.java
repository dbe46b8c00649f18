/*
 * Runs after the storage permission request on the splash screen. If every permission is granted,
 * it picks a config file path and creates its folder and a default JSON config when they are
 * missing. It then reads any saved config, writes it back, loads users from it, restores the
 * selected device and calls sendControlNotify. The path is under the app's files directory, or
 * under the Storage library's internal files directory when external media is not mounted. If any
 * permission is refused, it hides the spinner and explains the denial in the status text.
 */
package app.ui;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import com.snatik.storage.Storage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import renvinex.com.komfoventcloud.SplashScreenActivity;

public class StoragePermissionListener implements MultiplePermissionsListener {

    public final SplashScreenActivity activity;

    public StoragePermissionListener(SplashScreenActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // Default configuration, used when no saved config is read: day-time sync on, no device
        // selected (-1), company data and an empty user list.
        String configJson = "{\"daytime_synch\":1,\"selected\":-1,\"company_data\":{\"company_name\":\"Ltd. \\\"airvale\\\"\",\"address\":\"Main str. 1, 00000 Springfield\",\"phone\":\"+000 0 000 0000\",\"email\":\"apps@airvale.example\",\"login_url\":\"https:\\/\\/cloud.airvale.example\\/login.html\",\"request_url\":\"https:\\/\\/cloud.airvale.example\\/request.html\",\"cloud_ip\":\"203.0.113.10\",\"cloud_port\":443},\"user_data\":[]}";
        if(report.areAllPermissionsGranted()==true) {
            Context context = activity.context;
            boolean mounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
            // The Storage helper is created once and kept on the activity for later calls.
            if (activity.storage == null) {
                activity.storage = new Storage(context);
            }
            boolean created = false;
            String configPath;
            try {
                // Both candidate paths end in the same folder and file name. A
                // NullPointerException while building them leaves configPath null, so nothing is
                // created or loaded and the "Path returned null" branch logs.
                configPath  = activity.getFilesDir() + File.separator + "Airvale" +File.separator+"airvale_cloud.txt";
                String internalConfigPath = activity.storage.getInternalFilesDirectory() + File.separator + "Airvale" + File.separator + "airvale_cloud.txt";
                // without mounted external storage the private folder is used
                if (!mounted) {
                    configPath = internalConfigPath;
                }
            } catch (NullPointerException e) {
                configPath = null;
            }
            if(configPath != null){
                activity.appState.configFilePath = configPath;
                // An existing file sets created directly; otherwise the parent folder is made and
                // the default JSON is written with Storage.createFile, whose return value becomes
                // created.
                if (!new File(configPath).exists()) {
                    File dir = new File(configPath).getParentFile();
                    if (dir.exists()) {
                        Log.w("Storage", "Directory '" + configPath + "' already exists");
                    } else {
                        dir.mkdirs();
                    }
                    // If the folder still does not exist after mkdirs, created stays false and
                    // nothing is loaded.
                    if (dir.exists()) {
                        activity.appState.configFilePath = configPath;
                        String jData = "{\"daytime_synch\":1,\"selected\":-1,\"company_data\":{\"company_name\":\"Ltd. \\\"airvale\\\"\",\"address\":\"Main str. 1, 00000 Springfield\",\"phone\":\"+000 0 000 0000\",\"email\":\"apps@airvale.example\",\"login_url\":\"https:\\/\\/cloud.airvale.example\\/login.html\",\"request_url\":\"https:\\/\\/cloud.airvale.example\\/request.html\",\"cloud_ip\":\"203.0.113.10\",\"cloud_port\":443},\"user_data\":[]}";
                        if(new File(configPath).exists() == false){
                            created = activity.storage.createFile(configPath, jData);
                        }
                        else created = true;
                    }
                }
                else created = true;
            }
            if (created != false) {
                if(activity.appState.configFilePath != ""){
                    try {
                        // A saved config replaces the default; either way the chosen JSON is saved
                        // back, so a first run persists the defaults.
                        String savedConfig = CloudUtility.readConfig(activity.context);
                        if(savedConfig!=null){ configJson = savedConfig;}
                        CloudUtility.saveConfig(activity.context, configJson);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    finally{
                        activity.appState.configJson = configJson;
                        CloudUtility.loadUsers(configJson);
                        activity.selectedIndex = activity.appState.selected;
                        // connectionData is replaced only when the index is below the device count
                        // and not -1; selected 1 with 3 devices picks the second, while -1 keeps
                        // the current connectionData.
                        if(activity.selectedIndex < activity.appState.getDevices().size()){
                            if(activity.selectedIndex != -1){//selected
                                if(activity.appState.getDevices().size()>0) {
                                    activity.connectionData = activity.appState.getDevices().get(activity.selectedIndex);
                                }else{
                                    activity.connectionData = new ConnectionData();
                                }
                            }
                        }
                        // Startup continues only on this path; the failure branches below only log
                        // or update the screen.
                        SplashScreenActivity.sendControlNotify(activity);
                    }
                }

            }else{
                Log.d("SplashScreenActivity", "ERR: Path returned null!");
            }
        }else{
            Log.d("SplashScreenActivity", "ERR: Storage permission not granded!");
            try{
                // Pauses the calling thread for 300 ms before the spinner is hidden and the denial
                // text is shown.
                Thread.sleep(300);
            }catch(InterruptedException e){
                e.printStackTrace();
            }

            activity.spinner.setVisibility(View.GONE);
            activity.statusText.setText("You have denied access to your device storage.\n It is necessary for saving and reading your connection data.");
        }

        // Permanent denial is only logged; the status text above already covers any refusal.
        if (report.isAnyPermissionPermanentlyDenied()) {
            Log.d("SplashScreenActivity", "Err: Storage permission is denied. Application can not read/write you data for next time");
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
