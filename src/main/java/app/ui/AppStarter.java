package app.ui;

public class AppStarter {

    public static AppStarter instance;


    public AppStarter() {
        ConnectionState.getInstance();
    }

}
