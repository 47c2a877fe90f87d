/*
 * Runs the online background lists against a local stub server bound to the port in
 * R.string.app_images_url, so the app's own URL reaches it. The main test checks three things:
 * each list shows its category's files in order with thumbnails matching the served images, an
 * unknown category shows the nonet panel, and going offline then retrying fills the list.
 * waitUntil polls with real sleeps plus main-looper idling, because the loads need real time as
 * well as main-looper turns to finish. The last test checks that destroyed lists leave no
 * scheduled main-looper work.
 */
package telmelia.bikephotoframe.photoeditor2018;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.editor.model.Movie;
import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnlineListTest {
    private AppServer server;

    @Before
    public void startServer() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // Only the port is taken from the URL; if that port is already in use, starting the server
        // fails setup.
        int port = Uri.parse(context.getString(R.string.app_images_url)).getPort();
        server = AppServer.start(port);
    }

    @After
    public void stopServer() {
        // The null check covers a failed start, after which this method still runs.
        if (server != null) {
            server.stop();
        }
    }

    static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 20 seconds, idling the main looper each round so posted
        // results get delivered; on timeout the assert fails with the given description.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue(what, System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }

    static void assertListed(AppCompatActivity activity, List<Object> items, String category, String... files)
            throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits until the adapter holds exactly files.length items; the activity's items list is
        // then read directly and in order.
        waitUntil("list of " + category, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == files.length);
        for (int i = 0; i < files.length; i++) {
            Movie item = (Movie) items.get(i);
            // For example, category "2" at position 1 must end with /images/2/purple.png.
            assertTrue(item.thumb, item.thumb.endsWith("/images/" + category + "/" + files[i]));
            int position = i;
            waitUntil("thumbnail " + files[i], () -> {
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
                // A row counts as loaded only once it is bound and its image has a drawable.
                return row != null && ((ImageView) row.itemView.findViewById(R.id.image)).getDrawable() != null;
            });
            ImageView thumb = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.image);
            Bitmap shown = ((BitmapDrawable) thumb.getDrawable()).getBitmap();
            // The expected image is read from the stub server's own files, relative to the working
            // directory, and compared with the shown bitmap at the centre pixel.
            Bitmap served = BitmapFactory.decodeFile("stubs/server/images/" + category + "/" + files[i]);
            assertEquals(served.getPixel(served.getWidth() / 2, served.getHeight() / 2),
                    shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        }
    }

    @Test
    public void onlineListsShowTheServersImagesOrTheRetryPanel() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, BgsublistActivity.class).putExtra("categoryId", 2).putExtra("categoryname", "Online");
        BgsublistActivity list = Robolectric.buildActivity(BgsublistActivity.class, intent).setup().get();
        assertEquals("Online", ((android.widget.TextView) list.findViewById(R.id.txtTitle)).getText().toString());
        assertListed(list, list.items, "2", "blue.png", "purple.png", "yellow.png");

        Intent intent1 = new Intent(context, BgsublistActivity1.class).putExtra("categoryId", 1).putExtra("categoryname", "Online");
        BgsublistActivity1 list1 = Robolectric.buildActivity(BgsublistActivity1.class, intent1).setup().get();
        assertListed(list1, list1.items, "1", "green.png", "red.png");

        // Category -1 yields the nonet panel, and imgBack then finishes the activity.
        list1 = Robolectric.buildActivity(BgsublistActivity1.class, intent1.putExtra("categoryId", -1)).setup().get();
        assertEquals(View.VISIBLE, list1.findViewById(R.id.nonet).getVisibility());
        list1.findViewById(R.id.imgBack).performClick();
        assertTrue(list1.isFinishing());

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the list must show nonet and set no adapter. The original network
        // is restored before retry, which must hide nonet and load the same three files.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<BgsublistActivity> offline = Robolectric.buildActivity(BgsublistActivity.class, intent).setup();
        assertEquals(View.VISIBLE, offline.get().findViewById(R.id.nonet).getVisibility());
        assertNull(((RecyclerView) offline.get().findViewById(R.id.recycler_view)).getAdapter());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        offline.get().findViewById(R.id.retrybtn).performClick();
        shadowOf(getMainLooper()).idle();
        BgsublistActivity retried = offline.get();
        assertEquals(View.INVISIBLE, retried.findViewById(R.id.nonet).getVisibility());
        assertListed(retried, retried.items, "2", "blue.png", "purple.png", "yellow.png");
    }

    @Test
    public void leftListsStopTheirRecreateLoop() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Both lists are created offline and destroyed at once. After 5 idle seconds nothing may
        // remain scheduled, so any delayed recreate or retry they posted must be cancelled on
        // destroy.
        Robolectric.buildActivity(BgsublistActivity.class).setup().destroy();
        Robolectric.buildActivity(BgsublistActivity1.class).setup().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
    }
}
