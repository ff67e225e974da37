package com.evrelin.memorybooster.junkcleaner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The tests' one shared helper: starts screens, runs the main looper, installs apps and makes files. */
public final class TestSupport {
    private TestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Creates, starts and resumes the activity as Android would, with the given intent (or none). */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The host's part that Robolectric leaves out: Android starts ProcessLifecycleOwner through the
     * content provider that the manifest declares for it.
     */
    public static void startProcessLifecycle() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, app().getPackageName() + ".lifecycle-process");
    }

    /** Runs what the main looper has due now and within the next ms milliseconds. */
    public static void idle(long ms) {
        // Moves the paused looper's clock forward, so posts delayed by up to ms also run. With 0,
        // only what is already due runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets background work run, running the main looper 20 ms on at a time, until done holds (10 s at most). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of a 10 ms sleep is about 10 s of real time. The looper clock moves 20
        // ms per round, so up to 20 s of looper time passes.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(20);
        }
        // Checked once more so that reaching the limit fails the test instead of returning
        // quietly.
        assertTrue(done.getAsBoolean());
    }

    /** Fails if a thread of the given type is still running a second on. */
    public static void assertThreadsEnd(Class<? extends Thread> type) throws InterruptedException {
        // Looks only at threads alive at this moment. If no thread of the type exists, the check
        // passes.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (type.isInstance(thread)) {
                // Waits up to a second for each matching thread, so the total wait grows with
                // their number.
                thread.join(1000);
                assertFalse(thread.isAlive());
            }
        }
    }

    /** The next activity intent the app started, or null. */
    public static Intent nextStarted() {
        // Each call takes the intent off the queue, so successive calls return successive starts.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Installs a package with a MAIN/LAUNCHER activity; system apps carry FLAG_SYSTEM. */
    public static void installApp(String packageName, String label, boolean system) {
        ApplicationInfo applicationInfo = new ApplicationInfo();
        applicationInfo.packageName = packageName;
        applicationInfo.nonLocalizedLabel = label;
        // Assigned, not or-ed: a user app ends up with no flags at all.
        applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        applicationInfo.sourceDir = "/data/app/" + packageName + "/base.apk";
        applicationInfo.publicSourceDir = applicationInfo.sourceDir;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = applicationInfo;
        shadowOf(app().getPackageManager()).installPackage(packageInfo);
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The activity alone is not enough; the MAIN/LAUNCHER filter is what makes a launch intent
        // resolve to it.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** Writes a file of the given size, making its folders first. */
    public static File file(File dir, String name, int size) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Zero-filled. A size of 0 gives an empty file, and an existing file is overwritten.
            out.write(new byte[size]);
        }
        return file;
    }

    public static void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }
}
