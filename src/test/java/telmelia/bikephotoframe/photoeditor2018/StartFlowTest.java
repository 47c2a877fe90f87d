/*
 * Robolectric tests of the app's opening path: the application start, the splash screen that loads
 * ad keys and then opens StartActivity, the start screen's permission check before MainActivity,
 * and the thank screen closing itself. The ad keys live in static fields of Admob_Key, so every
 * test begins and ends by resetting them through clearKeys. Only the test that needs the settings
 * server starts AppServer, and stopServer stops it afterwards. Delayed work runs by advancing the
 * main looper's clock, and the screen an activity opened is read with next and target from
 * MainActivityTest.
 */
package telmelia.bikephotoframe.photoeditor2018;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telmelia.bikephotoframe.photoeditor2018.MainActivityTest.next;
import static telmelia.bikephotoframe.photoeditor2018.MainActivityTest.target;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import app.ads.AdKeysResponseListener;
import stubserver.AppServer;
import telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Key;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * JUnit makes a fresh instance for every test, so this stays null in all but the test that
     * starts a server, which is why stopServer checks it.
     */
    private AppServer server;

    /** Puts the ad keys back to their start values (they are statics, shared with later tests). */
    static void clearKeys() throws IllegalAccessException {
        // getFields returns only the public fields, and each is set with a null target, which
        // works for static fields; boolean fields get true and every other field gets the empty
        // string.
        for (Field key : Admob_Key.class.getFields()) {
            key.set(null, key.getType() == boolean.class ? (Object) true : "");
        }
    }

    @Before
    public void reset() throws IllegalAccessException {
        // Cleared before each test too, so keys left set by another test class cannot satisfy this
        // class's waits or assertions.
        clearKeys();
    }

    @After
    public void stopServer() throws IllegalAccessException {
        if (server != null) {
            server.stop();
        }
        // @After runs even when the test failed, so the server is stopped and the keys the reply
        // filled in never reach later tests.
        clearKeys();
    }

    static boolean logged(String tag, String message) {
        // Matches on the start of each message, so a log line with extra text after the expected
        // words still counts; one matching entry for the tag is enough.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.startsWith(message));
    }

    @Test
    public void appStartInstallsMultidexAndCompletesAdsInitialisation() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationManager);
        assertTrue(logged("MultiDex", "VM has multidex support"));
        // The ads initialisation message only appears once the queued main-looper work has run, so
        // the looper is idled before the log is checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(logged("TAG", "onInitializationComplete"));
    }

    @Test
    public void splashWithServerUpFillsTheKeysThenOpensStart() throws Exception {
        // The server listens on the port of the app's own ads settings URL so the splash request
        // reaches it; Uri.getPort gives -1 when the URL names no port, so the resource must carry
        // one.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.ads_settings_url)).getPort();
        server = AppServer.start(port);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // adStatus turning "on" is the sign the reply has been applied; the keys were cleared
        // beforehand, so the values asserted next can only come from the stub server's reply.
        OnlineListTest.waitUntil("ad keys", () -> Admob_Key.adStatus.equals("on"));
        assertEquals("admob", Admob_Key.adNetwork);
        assertEquals("5", Admob_Key.adInterval);
        assertEquals("https://qureka.example/play", Admob_Key.houseAdUrl);
        // Nothing has started yet: the move to the next screen waits on delayed main-looper work,
        // which the one-second idleFor below runs.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // ads are on: both interstitial units answer "no fill", then the start screen opens
        assertEquals(StartActivity.class.getName(), target(next(splash)));
    }

    @Test
    public void splashWithServerDownOpensStart() throws Exception {
        // No server is started here, so the settings request fails and the app logs
        // onErrorResponse; waitUntil holds the test until that entry appears.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        OnlineListTest.waitUntil("request error", () -> logged("TAG", "onErrorResponse"));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(StartActivity.class.getName(), target(next(splash)));
    }

    @Test
    public void splashReplyMissingKeysOpensStart() throws Exception {
        // Built without setup, so onCreate never runs and no request is sent; the test hands the
        // reply to AdKeysResponseListener itself.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        // The reply nests JSON inside strings: an object whose json_data string holds an object
        // whose Data string holds an array, here one object with only Adflag set to "adx", so
        // every other key is missing.
        String data = new JSONArray().put(new JSONObject().put("Adflag", "adx")).toString();
        new AdKeysResponseListener(splash).onResponse(
                new JSONObject().put("json_data", new JSONObject().put("Data", data).toString()).toString());
        assertEquals("adx", Admob_Key.adNetwork);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(StartActivity.class.getName(), target(next(splash)));
    }

    @Test
    public void startTapWithoutPermissionsRequestsStorageAndCamera() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.imgStart).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        // Request code 1 is what the result call below passes back, so the two must agree.
        assertEquals(1, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                Arrays.asList(request.requestedPermissions));
        // Once this permission-request intent has been read, no other started activity is waiting,
        // so the app opened no screen while asking.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(start).getAction());
        assertNull(shadowOf(start).getNextStartedActivity());
        // a granted answer goes on to the home screen
        start.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(MainActivity.class.getName(), target(next(start)));
    }

    @Test
    public void startTapWithPermissionsOpensMain() {
        // Both permissions are granted before the activity exists, so the tap goes straight on
        // without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.imgStart).performClick();
        assertNull(shadowOf(start).getLastRequestedPermission());
        assertEquals(MainActivity.class.getName(), target(next(start)));
    }

    @Test
    public void thankClosesTheTaskAfterThreeSeconds() {
        ThankActivity thank = Robolectric.buildActivity(ThankActivity.class).setup().get();
        // At 2900 ms the screen is still open; the next 100 ms brings the clock to 3000 ms, when
        // it must be finishing, so the close fires at three seconds and not earlier.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(thank.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(thank.isFinishing());
    }
}
