/*
 * Robolectric tests of the ad flows, steered entirely by the static fields of Admob_Key:
 * interstitials on either network, the splash interstitial, ads switched off or paced, banner and
 * native fallbacks to the house ad, a native template's star rating and the app-open request at
 * process start. Every test begins from keys cleared by StartFlowTest.clearKeys and then set to
 * ads on with a house ad type and URL, and most tests pick adNetwork themselves. With no ad
 * served, loads end in failure, so the assertions follow the fallback: the progress dialog goes,
 * the caller's intent starts, or the house ad appears once the main looper runs.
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
import static telmelia.bikephotoframe.photoeditor2018.StartFlowTest.logged;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Interstitial;
import telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Key;
import telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Native;
import telmelia.bikephotoframe.photoeditor2018.AdsApi.CustomProgressDialog;
import telmelia.bikephotoframe.photoeditor2018.AdsApi.Splash_Admob_Interstitial;
import telmelia.bikephotoframe.photoeditor2018.AdsApi.TemplateView;

import d.e.b.a.e.a.f50;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

@RunWith(RobolectricTestRunner.class)
public class AdFlowsTest {
    /**
     * Shared by reset and the banner test, which expects a tap on the house ad to open exactly
     * this Uri with ACTION_VIEW.
     */
    static final String HOUSE_URL = "https://qureka.example/play";

    /**
     * Keys are cleared before being set, so each test starts with ads on and the house ad
     * configured whatever the last test left; the storage and camera permissions are granted to
     * the whole application.
     */
    @Before
    public void reset() throws IllegalAccessException {
        StartFlowTest.clearKeys();
        Admob_Key.adStatus = "on";
        Admob_Key.houseAdType = "qureka";
        Admob_Key.houseAdUrl = HOUSE_URL;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Clears the static keys again so values a test sets, such as canShowAd or adInterval, can't
     * leak into other test classes.
     */
    @After
    public void clearKeys() throws IllegalAccessException {
        StartFlowTest.clearKeys();
    }

    /**
     * Builds StartActivity through create, start and resume; tests use the result both as the
     * screen under test and as the Activity handed to the ad classes.
     */
    static StartActivity host() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    /** Creates the manifest's content providers, as Android does at process start (Robolectric waits for a first use). */
    static void startProviders(Context context) throws Exception {
        // GET_PROVIDERS fills providers with every provider the manifest declares; acquiring a
        // client by authority makes the resolver create the provider, and the client is closed at
        // once because only that creation is wanted.
        for (ProviderInfo provider : context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            context.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
    }

    /** Index of the drawable the house ad shows among the given resources, or -1. */
    static int shown(Activity activity, ImageView image, int[] drawables) {
        // Drawables loaded from the same resource share one ConstantState, so a reference
        // comparison tells which resource the image holds without comparing pixels; if it came
        // from drawables[2], the loop returns 2.
        Drawable.ConstantState state = image.getDrawable().getConstantState();
        for (int i = 0; i < drawables.length; i++) {
            if (activity.getDrawable(drawables[i]).getConstantState() == state) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The loop runs the whole flow once per network: the progress dialog shows and nothing starts
     * until the load is answered, and only then does next(start) yield the started intent.
     */
    @Test
    public void interstitialOnEitherNetworkEndsInTheCallersIntent() {
        for (String network : new String[]{"admob", "adx"}) {
            Admob_Key.adNetwork = network;
            StartActivity start = host();
            start.findViewById(R.id.imgStart).performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof CustomProgressDialog && progress.isShowing());
            assertNull(shadowOf(start).getNextStartedActivity());
            // every unit answers "no fill": the dialog goes and the home screen opens, unpaced
            assertEquals(network, MainActivity.class.getName(), target(next(start)));
            assertFalse(progress.isShowing());
            assertTrue(Admob_Key.canShowAd);
        }
    }

    /**
     * With true the splash interstitial also finishes its host; the intent is still held back
     * until the load is answered, as the null check shows.
     */
    @Test
    public void splashInterstitialOnAdxFinishesItsScreenWhenAsked() {
        Admob_Key.adNetwork = "adx";
        StartActivity host = host();
        new Splash_Admob_Interstitial(host).showAd(new Intent(host, MainActivity.class), true);
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), target(next(host)));
        assertTrue(host.isFinishing());
    }

    /** The SDK serving each interstitial it is asked for, which then fails to show. */
    @Implements(InterstitialAd.class)
    public static class ShadowShowFailingInterstitial {
        /**
         * Takes the place of InterstitialAd.load and posts onAdLoaded to the main looper, so the
         * callback arrives only when the looper runs, never inside the load call.
         */
        @Implementation
        public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
            Handler main = new Handler(Looper.getMainLooper());
            main.post(() -> callback.onAdLoaded(new InterstitialAd() {
                @Override
                public void setFullScreenContentCallback(FullScreenContentCallback content) {
                    // The failure to show is posted as soon as the app sets its content callback,
                    // so the app's failed-to-show handling runs while show itself does nothing.
                    main.post(() -> content.onAdFailedToShowFullScreenContent(new AdError(0, "Ad failed to show.")));
                }

                @Override
                public void show(Activity activity) {
                }
            }));
        }
    }

    /**
     * instrumentedPackages makes Robolectric instrument the SDK's interstitial package so the
     * shadow above can replace load.
     */
    @Test
    @Config(shadows = ShadowShowFailingInterstitial.class, instrumentedPackages = "com.google.android.gms.ads.interstitial")
    public void adxInterstitialThatFailsToShowStillOpensTheIntent() {
        Admob_Key.adNetwork = "adx";
        Admob_Key.adInterval = "5";
        StartActivity start = host();
        start.findViewById(R.id.imgStart).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals(MainActivity.class.getName(), target(next(start)));
        assertFalse(progress.isShowing());

        // canShowAd false sends the splash straight on without loading, as
        // adsOffOrPacedGoStraightOn shows, so it is set true to run the load and the failed show a
        // second time.
        Admob_Key.canShowAd = true;
        StartActivity splash = host();
        new Splash_Admob_Interstitial(splash).showAd(new Intent(splash, MainActivity.class), false);
        assertEquals(MainActivity.class.getName(), target(next(splash)));
    }

    /**
     * Both cases start the intent synchronously and are read without idling: with adStatus off the
     * interstitial finishes its caller for true, and under pacing the splash keeps its caller for
     * false and never shows a dialog.
     */
    @Test
    public void adsOffOrPacedGoStraightOn() {
        Admob_Key.adNetwork = "admob";
        Admob_Key.adStatus = "off";
        StartActivity off = host();
        new Admob_Interstitial(off).showInterstitial(new Intent(off, MainActivity.class), true);
        assertEquals(MainActivity.class.getName(), target(shadowOf(off).getNextStartedActivity()));
        assertTrue(off.isFinishing());

        Admob_Key.adStatus = "on";
        Admob_Key.canShowAd = false;
        StartActivity paced = host();
        new Splash_Admob_Interstitial(paced).showAd(new Intent(paced, MainActivity.class), false);
        assertEquals(MainActivity.class.getName(), target(shadowOf(paced).getNextStartedActivity()));
        assertFalse(paced.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void bannerFallsBackToTheHouseAdWhoseTapOpensItsUrl() {
        for (String network : new String[]{"admob", "adx"}) {
            Admob_Key.adNetwork = network;
            StartActivity start = host();
            FrameLayout container = new FrameLayout(start);
            Admob_Native ads = new Admob_Native(start);
            ads.loadAdaptiveBanner(container);
            assertEquals(0, container.getChildCount());
            // Idling delivers the failed load that adds the house banner; before it the container
            // stays empty.
            shadowOf(getMainLooper()).idle();
            assertEquals(network, 1, container.getChildCount());
            ImageView house = container.findViewById(R.id.img);
            assertTrue(network, shown(start, house, ads.qurekaBanners) >= 0);
            house.performClick();
            Intent open = shadowOf(start).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals(Uri.parse(HOUSE_URL), open.getData());
        }
    }

    @Test
    public void nativeAdFallsBackToTheHouseAdOfItsType() {
        // houseAdType picks the set of house images the fallback draws from: with predchamp the
        // image must be in predchampBans and in none of qurekaBans.
        Admob_Key.houseAdType = "predchamp";
        for (String network : new String[]{"admob", "adx"}) {
            Admob_Key.adNetwork = network;
            StartActivity start = host();
            FrameLayout container = new FrameLayout(start);
            Admob_Native ads = new Admob_Native(start);
            ads.loadNativeAd(container);
            TemplateView template = container.findViewById(R.id.my_template_large);
            // The native template stays hidden until an ad arrives.
            assertEquals(View.GONE, template.getVisibility());
            shadowOf(getMainLooper()).idle();
            ImageView house = container.findViewById(R.id.img);
            assertTrue(network, shown(start, house, ads.predchampBans) >= 0);
            assertEquals(-1, shown(start, house, ads.qurekaBans));
        }
    }

    @Test
    public void nativeAdWithAStarRatingShowsItsStars() {
        StartActivity start = host();
        TemplateView template = LayoutInflater.from(start).inflate(R.layout.am_activity_native_ads_temp, null)
                .findViewById(R.id.my_template_large);
        // The subclass of f50 gets a proxy in its field a: method i answers 4.0 and every other
        // method answers the same text, so the template finds a rating, shows the RatingBar at 4
        // stars and hides the secondary view.
        f50 ad = new f50() {
        };
        ad.a = (f50.Assets) Proxy.newProxyInstance(f50.Assets.class.getClassLoader(), new Class<?>[]{f50.Assets.class},
                (proxy, method, args) -> method.getName().equals("i") ? 4.0 : "Bike frames");
        template.setNativeAd(ad);
        RatingBar stars = template.findViewById(R.id.rating_bar);
        assertEquals(View.VISIBLE, stars.getVisibility());
        assertEquals(4f, stars.getRating(), 0f);
        assertEquals(View.GONE, template.findViewById(R.id.secondary).getVisibility());
    }

    @Test
    public void appOpenAdIsRequestedWhenTheProcessStarts() throws Exception {
        // startProviders does what process start would, so provider creation has run before the
        // host is built; after idling, the two log lines checked through StartFlowTest.logged show
        // an app-open request that got no fill.
        startProviders(RuntimeEnvironment.getApplication());
        host();
        shadowOf(getMainLooper()).idle();
        assertTrue(logged("AppOpenManager", "Can not show ad."));
        assertTrue(logged("TAG", "onAdFailedToLoad: No fill."));
    }
}
