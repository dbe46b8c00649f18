package renvinex.com.komfoventcloud;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ui.GlobalVariables;
import app.ui.SettingsManager;
import standin.CloudStandIn;

/**
 * The phone around the app for the tests and the start command: the device's state (storage, granted
 * permissions, the saved-units file from an earlier run), the activity stack the system keeps (it launches
 * what the app starts, stops what is covered, hands results back), and time, which runs as on a phone.
 */
public class AppHost {
    public static final String UNIT = "4E57000100000001A1B2C3D4E5F60718";
    public static final String UNIT_ID = "ABAFd-OAQAAA-NTDsqE-YB=bl";
    public static final String CONFIG = "{\"daytime_synch\":1,\"selected\":0,\"user_data\":[{\"name\":\"Home\",\"id\":\"" + UNIT_ID
            + "\",\"password\":\"1234\",\"internal_ip\":\"\",\"internal_port\":\"502\"}]}";
    static final long STEP = 10;
    // a request of the app and its watchdog
    static final String REQUESTS = "app\\.https\\.(CloudClient\\$1|PostRequestTask)\\.run";

    static {
        // the phone's own HTTP stack (Android's OkHttp) instead of the JVM's, as URL.openConnection gives on a phone
        try {
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new com.android.okhttp.HttpsHandler() : null);
        } catch (Error alreadySet) {
        }
    }

    public final CloudStandIn cloud = CloudStandIn.start();
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    final List<Object[]> forResult = new ArrayList<>();
    // what the phone's camera reads when the app asks for a QR scan
    public String scanned;
    long clock;

    public AppHost() throws InterruptedException {
        // a request of the test before, and its 5 s watchdog, would answer into this one's shared state; on a phone
        // a new start is a new process
        for (int i = 0; i < 700 && running(REQUESTS); i++) Thread.sleep(STEP);
        cloud.reset();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // the app's singletons outlive a test in this JVM, as they would not outlive a process
        GlobalVariables appState = GlobalVariables.getInstance();
        appState.devices = null;
        appState.selected = -1;
        appState.loginError = "";
        appState.sessionId = null;
        appState.activityStack = null;
        appState.configFilePath = "";
        appState.fullSerial = "";
        appState.modelName = "unknown";
        appState.configJson = new GlobalVariables().getConfig();
        SettingsManager.instance = null;
        clock = System.nanoTime();
    }

    // the saved-units file a previous run of the app left on the phone
    public AppHost savedConfig(String json) throws IOException {
        File file = new File(app.getFilesDir(), "Airvale/airvale_cloud.txt");
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            out.write(json);
        }
        return this;
    }

    // the app started from its launcher with the saved unit, logged in, on its main window
    public MainWindowActivity startOnMainWindow() throws Exception {
        savedConfig(CONFIG);
        launch(SplashScreenActivity.class);
        return runUntilMainWindowRead(20);
    }

    // the main window once its read is answered (the next one is scheduled) and no request is under way, as a user
    // sees its values before tapping on
    public MainWindowActivity runUntilMainWindowRead(int seconds) throws Exception {
        MainWindowActivity main = runUntilTop(MainWindowActivity.class, seconds);
        step();
        runUntil(() -> main.handler.hasCallbacks(main.poll), 10);
        runUntilAnswered();
        return main;
    }

    // runs the phone until no request of the app is under way, so a late answer cannot change what the next step reads
    public void runUntilAnswered() throws Exception {
        runUntil(() -> !running(REQUESTS), 10);
    }

    public <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app, type));
    }

    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) below.pause();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(controller);
        // a translucent screen (menu, mode selection, permission request) leaves the one below started
        if (below != null && !controller.get().getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent}).getBoolean(0, false)) below.stop();
        return controller.get();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    // one slice of time: the main looper's tasks, then what the app started or finished
    @SuppressWarnings("unchecked")
    public void step() throws Exception {
        Thread.sleep(STEP);
        settle();
        // the phone's clock keeps pace with the real one, which the cloud and the request watchdogs run on
        long now = System.nanoTime();
        ShadowLooper.idleMainLooper(Math.max(STEP, (now - clock) / 1_000_000), java.util.concurrent.TimeUnit.MILLISECONDS);
        clock = now;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing()) {
                ActivityController<? extends Activity> gone = stack.remove(i);
                if (i == stack.size()) {
                    gone.pause();
                }
                gone.stop().destroy();
                for (Object[] request : forResult) {
                    if (request[1] == activity) {
                        shadowOf((Activity) request[0]).receiveResult((Intent) request[2], shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                    }
                }
                if (i == stack.size() && i > 0) stack.get(i - 1).start().resume();
            }
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            Activity parent = null;
            for (ActivityController<? extends Activity> c : stack) {
                if (shadowOf(c.get()).peekNextStartedActivityForResult() != null && shadowOf(c.get()).peekNextStartedActivityForResult().intent == next) {
                    parent = c.get();
                }
            }
            if (next.getComponent().getClassName().equals("com.journeyapps.barcodescanner.CaptureActivity")) {
                shadowOf(parent).receiveResult(next, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", scanned));
                return;
            }
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                for (int i = stack.size() - 1; i >= 0; i--) {
                    if (stack.get(i).get().getClass() == type) {
                        while (stack.size() > i) stack.remove(stack.size() - 1).pause().stop().destroy();
                        break;
                    }
                }
            }
            Activity started = launch(type, next);
            if (parent != null) forResult.add(new Object[]{parent, started, next});
        }
    }

    // the cloud's answers are handled on the request's own thread, which rebuilds the lists the screen
    // draws; on a phone that takes microseconds, so the screen is drawn or read between answers, not inside one
    static void settle() throws InterruptedException {
        for (int i = 0; i < 100 && running(".*\\.(onDataReceived|onException|onConnectionSuccess|onConnectionFail)"); i++) Thread.sleep(STEP);
    }

    // whether another thread is in a method whose class-qualified name matches
    static boolean running(String method) {
        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile(method);
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() == Thread.currentThread()) continue;
            for (StackTraceElement frame : thread.getValue()) {
                if (pattern.matcher(frame.getClassName() + "." + frame.getMethodName()).matches()) return true;
            }
        }
        return false;
    }

    // runs the phone until the condition holds, for at most the given seconds
    public void runUntil(BooleanSupplier condition, int seconds) throws Exception {
        long end = System.nanoTime() + Duration.ofSeconds(seconds).toNanos();
        while (!settled(condition)) {
            if (System.nanoTime() > end) throw new AssertionError("still on " + describe(top()));
            step();
        }
    }

    static boolean settled(BooleanSupplier condition) throws InterruptedException {
        settle();
        return condition.getAsBoolean();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T runUntilTop(Class<T> type, int seconds) throws Exception {
        runUntil(() -> type.isInstance(top()), seconds);
        return (T) top();
    }

    // a screen's answer to a read timeout: its toast, or the error as it is when the phone's HTTP stack words the
    // timeout "Read timed out" (the socket's own timer fired before okio's, which says "timeout")
    public boolean timeoutShown() {
        String toast = String.valueOf(ShadowToast.getTextOfLatestToast());
        return toast.equals(app.getString(R.string.TXT_TIMEOUT_TRY_AGAIN)) || toast.contains("Read timed out");
    }

    // the observers of the app's process lifecycle: each screen adds itself as it is created
    public static int observers() {
        return ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).getObserverCount();
    }

    public void runFor(long millis) throws Exception {
        for (long t = 0; t < millis; t += STEP) step();
    }

    // jumps the phone's clock, e.g. over a screen's fixed delay
    public void skip(long millis) {
        try {
            settle();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    // the activity's name and the texts on its screen, as a user sees them
    public static String describe(Activity activity) {
        if (activity == null) return "(no screen)";
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName() + ":");
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(" [").append(((TextView) view).getText()).append("]");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
