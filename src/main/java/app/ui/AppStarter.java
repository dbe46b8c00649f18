/*
 * Application subclass that calls GlobalVariables.getInstance() when Android constructs it, before
 * other app components.
 */
package app.ui;

import android.app.Application;

public class AppStarter extends Application {

    public static AppStarter instance;


    public AppStarter() {
        GlobalVariables.getInstance();
    }

}
