package com.evrelin.memorybooster.junkcleaner;

import static com.evrelin.memorybooster.junkcleaner.TestSupport.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: Robolectric creates the manifest's Application, this starts the process lifecycle
 * (Android does it through a manifest provider that Robolectric leaves out), then launches the MAIN/LAUNCHER
 * activity as Android would, writes target/start.png of its window and prints the texts it shows.
 * Not a test (run it with the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        TestSupport.startProcessLifecycle();
        // Resolves the MAIN/LAUNCHER activity the manifest declares. Without one, the intent is
        // null and the next line throws.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = TestSupport.start(type, launcher);
        // One second of main-looper time lets posted work and delayed layout settle before the
        // window is drawn.
        TestSupport.idle(1000);
        View window = activity.getWindow().getDecorView();
        // The qualifiers fix the size: 360x640 dp at xhdpi (2 px per dp) gives a 720x1280 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and opening it fails if target/ does not
        // exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + type.getSimpleName() + "; screenshot: target/start.png");
        printTexts(window);
    }

    /**
     * Walks depth-first in child order. Buttons are TextViews too, so their labels print. Hidden
     * and empty views are skipped.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
