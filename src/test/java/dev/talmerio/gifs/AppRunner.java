package dev.talmerio.gifs;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import dev.talmerio.gifs.activities.MainActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Drives the app under Robolectric from its start, against the Tenor stand-in (stubs/tenor).
 */
public final class AppRunner {

    public static final String CATALOGUE = "src/test/resources/tenor/catalog.tsv";

    private AppRunner() {
    }

    /**
     * Starts the Tenor stand-in on a free port, once per JVM, and points tenor.backend at it.
     */
    public static synchronized String startTenor(String catalogue) throws Exception {
        String backend = System.getProperty("tenor.backend");
        if (backend != null) {
            return backend;
        }
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        Process server = new ProcessBuilder(java, "stubs/tenor/TenorServer.java", catalogue, "0")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        backend = line.substring(line.indexOf("http"));
        System.setProperty("tenor.backend", backend);
        return backend;
    }

    /** An address where nothing listens, as the network is when the device is offline. */
    public static String unreachable() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://localhost:" + socket.getLocalPort() + "/";
        }
    }

    public interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps with the app pointed at that backend, then back at the stand-in. */
    public static void withBackend(String backend, Steps steps) throws Exception {
        String tenor = startTenor(CATALOGUE);
        System.setProperty("tenor.backend", backend);
        try {
            steps.run();
        } finally {
            System.setProperty("tenor.backend", tenor);
        }
    }

    /** Collects what no thread catches from now on; on a device each of these ends the app. */
    public static List<Throwable> crashes() {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        return crashes;
    }

    /**
     * Launches the manifest's launcher activity (with a "key" extra when search is given) and
     * follows the intent it starts into MainActivity.
     */
    public static MainActivity startApp(String search) throws Exception {
        startTenor(CATALOGUE);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (search != null) {
            launch.putExtra("key", search);
        }
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
    }

    /**
     * The screen that MainActivity shows.
     */
    public static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /**
     * Runs the main looper a task at a time, moving its clock on while it has none due, until the
     * condition holds; background work posts onto it.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper looper = shadowOf(getMainLooper());
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            if (looper.isIdle()) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(50));
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
        }
    }

    public static void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() > end);
    }
}
