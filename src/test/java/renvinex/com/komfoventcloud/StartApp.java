package renvinex.com.komfoventcloud;

import android.content.Intent;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the app from its launcher activity on the Robolectric phone, with the
 * stand-ins running, lets it run as on a phone and prints the screen it lands on. -Dconfig=file puts a
 * saved-units file from an earlier run on the phone first. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        String config = System.getProperty("config", "");
        if (!config.isEmpty()) host.savedConfig(new String(Files.readAllBytes(Paths.get(config)), "UTF-8"));
        Intent launcher = host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName());
        host.launch(SplashScreenActivity.class, launcher);
        int seconds = Integer.getInteger("seconds", 12);
        host.runFor(seconds * 1000L);
        System.out.println("SCREEN " + AppHost.describe(host.top()));
    }
}
