/*
 * Control runs between run, which owns the server's lifetime and the polling loop, and launch,
 * which builds each activity, renders it and returns it. The screens field is shared between calls
 * so the PNG names number the screens in the order they were reached.
 */
package telmelia.bikephotoframe.photoeditor2018;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.AppServer;

/**
 * Runs the app (README's start command; not part of the test run): starts the stand-in server,
 * launches the manifest's launcher activity in the manifest's Application, and lets the main looper
 * run until the start screen. Each screen reached is printed and saved as target/screens/N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    /**
     * Pre-incremented in launch, so the first screen is saved as 1-Name.png.
     */
    private int screens;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // The port comes from the ads settings URL string, so the app's settings request reaches
        // this server; the finally block stops it even when the loop times out.
        AppServer server = AppServer.start(Uri.parse(app.getString(R.string.ads_settings_url)).getPort());
        try {
            AdFlowsTest.startProviders(app);
            Activity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            // A 30-second wall-clock deadline: each round sleeps so real background threads can
            // progress, then advances the main looper's clock by the same 20 ms.
            long end = System.currentTimeMillis() + 30000;
            while (!(activity instanceof StartActivity)) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("the app stayed on " + activity.getClass().getSimpleName());
                }
                Thread.sleep(20);
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
                // Only a newly started intent moves the loop on; a screen that starts none keeps
                // being idled until the deadline.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null) {
                    activity = launch(next);
                }
            }
        } finally {
            server.stop();
        }
    }

    private Activity launch(Intent intent) throws Exception {
        // asSubclass throws ClassCastException if the intent's component is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling before drawing lets posted work settle, and after setup the decor view has its
        // laid-out size, which sizes the bitmap.
        shadowOf(getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screens", ++screens + "-" + type.getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + type.getName() + " (" + png + ")");
        return activity;
    }
}
