/*
 * Places ads into a caller-supplied ViewGroup, choosing the path from static values in Admob_Key:
 * adNetwork selects the AdMob or Adx unit ids, adStatus must be "on", and houseAdType selects a
 * set of bundled images. loadAdaptiveBanner builds an AdView sized by getAdSize, while
 * loadNativeAd puts a template layout into the container and then sends a native request whose
 * success and failure go to listener objects built with this instance and the container. The
 * static showBanImage and showBannerImage methods skip the network: they fill the container with a
 * random drawable from the owner's arrays and attach a click listener. Every path reads the shared
 * context field, and the banner path casts it to Activity, so the constructor must receive an
 * Activity for banners to load.
 */
package telmelia.bikephotoframe.photoeditor2018.AdsApi;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import telmelia.bikephotoframe.photoeditor2018.R;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import d.e.b.a.a.y.a_2;
import d.e.b.a.e.a.a20;
import d.e.b.a.e.a.bq;
import d.e.b.a.e.a.cq;
import d.e.b.a.e.a.g50;
import d.e.b.a.e.a.io;
import d.e.b.a.e.a.km;
import d.e.b.a.e.a.ln;
import d.e.b.a.e.a.oq;
import d.e.b.a.e.a.pn;
import d.e.b.a.e.a.pq;
import d.e.b.a.e.a.rm;
import d.e.b.a.e.a.rn;

import java.util.Random;

public class Admob_Native {
    /**
     * Five drawables for showBanImage, indexed 0 to 4 at random; if this array or any of the other
     * three changes length, the nextInt bound in the show methods must change too, or entries are
     * skipped or the index runs out of range.
     */
    public int[] qurekaBans = {
            R.drawable.qureka_ban1,
            R.drawable.qureka_ban2,
            R.drawable.qureka_ban3,
            R.drawable.qureka_ban4,
            R.drawable.qureka_ban5
    };

    public int[] predchampBans = {
            R.drawable.predchamp_ban1,
            R.drawable.predchamp_ban2,
            R.drawable.predchamp_ban3,
            R.drawable.predchamp_ban4,
            R.drawable.predchamp_ban5
    };

    /**
     * Images for showBannerImage, under the same five-entry rule.
     */
    public int[] qurekaBanners = {
            R.drawable.qureka_banner1,
            R.drawable.qureka_banner2,
            R.drawable.qureka_banner3,
            R.drawable.qureka_banner4,
            R.drawable.qureka_banner5
    };

    public int[] predchampBanners = {
            R.drawable.predchamp_banner1,
            R.drawable.predchamp_banner2,
            R.drawable.predchamp_banner3,
            R.drawable.predchamp_banner4,
            R.drawable.predchamp_banner5
    };

    /**
     * Used to inflate layouts and build the AdView, and reached by the listeners and the static
     * show methods through this instance.
     */
    public Context context;

    public Admob_Native(Context context) {
        this.context = context;
    }

    /**
     * Does nothing unless adNetwork is "admob" or "adx" and adStatus is "on", compared ignoring
     * case. These checks run outside the try, so a null key value throws to the caller.
     */
    public void loadAdaptiveBanner(final ViewGroup container) {
        if (Admob_Key.adNetwork.equalsIgnoreCase("admob")) {
            if (Admob_Key.adStatus.equalsIgnoreCase("on")) {
                try {
                    // The AdView is created detached; this method never adds it to container, and
                    // only hands both to the listener set below.
                    final AdView adView = new AdView(context);
                    // getAdSize casts context to Activity, so any other Context throws
                    // ClassCastException here, which the catch turns into a printed stack trace
                    // and no banner.
                    adView.setAdSize(getAdSize(context));
                    adView.setAdUnitId(Admob_Key.admobBannerId);
                    com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                    adView.setAdListener(new AdmobBannerListener(this, container, adView));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (Admob_Key.adNetwork.equalsIgnoreCase("adx")) {
            if (Admob_Key.adStatus.equalsIgnoreCase("on")) {
                try {
                    final AdView adView = new AdView(context);
                    adView.setAdSize(getAdSize(context));
                    adView.setAdUnitId(Admob_Key.adxBannerId);
                    com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                    adView.setAdListener(new AdxBannerListener(this, container, adView));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    // Anchored adaptive banner size for the current screen width
    public static AdSize getAdSize(final Context context) {
        final Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        final DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        final float widthPixels = (float) outMetrics.widthPixels;
        final float density = outMetrics.density;
        // Width in dp, truncated by the int cast: 1080 px at density 2.75 is 392.7, stored as 392.
        final int adWidth = (int) (widthPixels / density);
        final int maxHeight = getDeviceHeight(context);
        final AdSize size;
        // -1 is what getDeviceHeight returns when it cannot read the screen; the size is then
        // AdSize.INVALID.
        if (maxHeight == -1) {
            size = AdSize.INVALID;
        } else {
            int adHeight;
            // Height steps follow width bands: above 655 dp it scales the 728x90 shape, 633 to 655
            // is fixed at 81, 527 to 632 scales 468x60, 433 to 526 is fixed at 68, and the rest
            // scale 320x50. For 392 dp that is round(50 * 392 / 320) = round(61.25) = 61.
            if (adWidth > 655) {
                adHeight = Math.round(90.0f * (adWidth / 728.0f));
            } else if (adWidth > 632) {
                adHeight = 81;
            } else if (adWidth > 526) {
                adHeight = Math.round(60.0f * (adWidth / 468.0f));
            } else if (adWidth > 432) {
                adHeight = 68;
            } else {
                adHeight = Math.round(50.0f * (adWidth / 320.0f));
            }
            // Caps the height at 90 and at 15% of screen height, then raises it to at least 50, so
            // the floor wins when 15% is under 50. With 392 by 851 dp, 15% is 127.65, rounded to
            // 128, the cap is 90, and 61 stays. At 800 dp wide the band gives round(98.9) = 99,
            // cut to 90.
            adHeight = Math.max(Math.min(adHeight, Math.min(90, Math.round(0.15f * maxHeight))), 50);
            size = new AdSize(adWidth, adHeight);
        }
        size.n = true;
        return size;
    }

    // Screen height in dp, or -1 when it cannot be read
    private static int getDeviceHeight(Context context) {
        if (context == null) {
            return -1;
        }
        // Prefers the application context's resources when one exists, otherwise uses the given
        // context.
        Context appContext = context;
        if (context.getApplicationContext() != null) {
            appContext = context.getApplicationContext();
        }

        Resources resources = appContext.getResources();
        if (resources == null) {
            return -1;
        } else {
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            if (displayMetrics == null) {
                return -1;
            } else {
                // The configuration is only checked for null; none of its values are read.
                Configuration configuration = resources.getConfiguration();
                if (configuration == null) {
                    return -1;
                } else {
                    // Height in dp, rounded: 2340 px at density 2.75 is 850.9, giving 851.
                    float height = (float) displayMetrics.heightPixels;
                    return Math.round(height / displayMetrics.density);
                }
            }
        }
    }


    /**
     * Puts the template layout into container at once with both templates hidden, then requests a
     * native ad, so nothing from the network shows until a listener acts on templateLarge or
     * container. The guards match loadAdaptiveBanner and sit outside the try, so a null key value
     * throws to the caller.
     */
    public void loadNativeAd(final ViewGroup container) {
        if (Admob_Key.adNetwork.equalsIgnoreCase("admob")) {
            if (Admob_Key.adStatus.equalsIgnoreCase("on")) {
                try {
                    View view = LayoutInflater.from(this.context).inflate(R.layout.am_activity_native_ads_temp, container, false);
                    TemplateView templateLarge = view.findViewById(R.id.my_template_large);
                    TemplateView templateSmall = view.findViewById(R.id.my_template_small);
                    // Both templates start hidden; only templateLarge is passed to a listener, so
                    // nothing in this method ever shows templateSmall.
                    templateSmall.setVisibility(View.GONE);
                    templateLarge.setVisibility(View.GONE);
                    // Earlier content, including a previous ad, is removed first, so repeated
                    // calls leave a single template view rather than stacking them.
                    container.removeAllViews();
                    container.addView(view);
                    Context context = this.context;
                    String adUnitId = Admob_Key.admobNativeId;
                    a_2.e(context, "context cannot be null");
                    pn loaderFactory = rn.a.c;
                    a20 adapterCreator = new a20();
                    io loaderBuilder = (io) new ln(loaderFactory, context, adUnitId, adapterCreator).d(context, false);
                    // The success listener receives templateLarge and this instance, not the
                    // container.
                    AdmobNativeLoadListener nativeAdListener = new AdmobNativeLoadListener(this, templateLarge);
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        loaderBuilder.g3(new g50(nativeAdListener));
                    } catch (RemoteException e) {
                        a_2.E3("Failed to add google native ad listener", e);
                    }
                    // On failure the Adx native unit is tried next
                    AdmobNativeFailureListener adListener = new AdmobNativeFailureListener(this, container);
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        loaderBuilder.j1(new km(adListener));
                    } catch (RemoteException e) {
                        a_2.E3("Failed to set AdListener.", e);
                    }
                    // The success and failure listeners are attached before the loader is built,
                    // and the request is sent last, so both are in place before any result can
                    // arrive.
                    AdLoader adLoader;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        adLoader = new AdLoader(context, loaderBuilder.b(), rm.a);
                    } catch (RemoteException e) {
                        a_2.p3("Failed to build AdLoader.", e);
                        pq emptyLoader = new pq();
                        adLoader = new AdLoader(context, new oq(emptyLoader), rm.a);
                    }
                    bq requestBuilder = new bq();
                    requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                    cq request = new cq(requestBuilder);
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        adLoader.c.T(adLoader.a.a(adLoader.b, request));
                    } catch (RemoteException e) {
                        a_2.p3("Failed to load ad.", e);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (Admob_Key.adNetwork.equalsIgnoreCase("adx")) {
            if (Admob_Key.adStatus.equalsIgnoreCase("on")) {
                try {
                    View view = LayoutInflater.from(this.context).inflate(R.layout.am_activity_native_ads_temp, container, false);
                    TemplateView templateLarge = view.findViewById(R.id.my_template_large);
                    TemplateView templateSmall = view.findViewById(R.id.my_template_small);
                    templateSmall.setVisibility(View.GONE);
                    templateLarge.setVisibility(View.GONE);
                    container.removeAllViews();
                    container.addView(view);
                    Context context = this.context;
                    String adUnitId = Admob_Key.adxNativeId;
                    a_2.e(context, "context cannot be null");
                    pn loaderFactory = rn.a.c;
                    a20 adapterCreator = new a20();
                    io loaderBuilder = (io) new ln(loaderFactory, context, adUnitId, adapterCreator).d(context, false);
                    AdxNativeLoadListener nativeAdListener = new AdxNativeLoadListener(this, templateLarge);
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        loaderBuilder.g3(new g50(nativeAdListener));
                    } catch (RemoteException e) {
                        a_2.E3("Failed to add google native ad listener", e);
                    }
                    // On failure the AdMob native unit is tried next
                    AdxNativeFailureListener adListener = new AdxNativeFailureListener(this, container);
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        loaderBuilder.j1(new km(adListener));
                    } catch (RemoteException e) {
                        a_2.E3("Failed to set AdListener.", e);
                    }
                    AdLoader adLoader;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        adLoader = new AdLoader(context, loaderBuilder.b(), rm.a);
                    } catch (RemoteException e) {
                        a_2.p3("Failed to build AdLoader.", e);
                        pq emptyLoader = new pq();
                        adLoader = new AdLoader(context, new oq(emptyLoader), rm.a);
                    }
                    bq requestBuilder = new bq();
                    requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                    cq request = new cq(requestBuilder);
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        adLoader.c.T(adLoader.a.a(adLoader.b, request));
                    } catch (RemoteException e) {
                        a_2.p3("Failed to load ad.", e);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Static and chosen by houseAdType, not adNetwork or adStatus; owner supplies the context, the
     * image arrays and the target for the click listener. There is no try, so a null houseAdType
     * throws. The two checks are separate ifs, but a value can equal only one of them, so at most
     * one image is shown and any other value leaves container untouched.
     */
    public static void showBanImage(Admob_Native owner, final ViewGroup container) {
        if (Admob_Key.houseAdType.equalsIgnoreCase("qureka")) {
            Log.e("TAG", "Ad_Debug qureka: ");
            // Inflated with no parent, so the view is attached only by the addView below.
            final View view = LayoutInflater.from(owner.context).inflate(R.layout.item_qureka, null, false);
            Random rand = new Random();
            // nextInt(5) returns 0 to 4, one index per entry of the five-element arrays; a new
            // Random is created on every call.
            int no = rand.nextInt((4 - 0) + 1) + 0;
            ((ImageView) view.findViewById(R.id.img)).setImageResource(owner.qurekaBans[no]);
            ((ImageView) view.findViewById(R.id.img)).setOnClickListener(new QurekaBanClickListener(owner));
            // Replacing rather than appending keeps a single house image in the container.
            container.removeAllViews();
            container.addView(view);
        }
        if (Admob_Key.houseAdType.equalsIgnoreCase("predchamp")) {
            Log.e("TAG", "Ad_Debug predchamp: ");
            final View view = LayoutInflater.from(owner.context).inflate(R.layout.item_qureka, null, false);
            Random rand = new Random();
            int no = rand.nextInt((4 - 0) + 1) + 0;
            ((ImageView) view.findViewById(R.id.img)).setImageResource(owner.predchampBans[no]);
            ((ImageView) view.findViewById(R.id.img)).setOnClickListener(new PredchampBanClickListener(owner));
            container.removeAllViews();
            container.addView(view);
        }
    }

    /**
     * Same flow as showBanImage over the same item layout, but it draws from the Banners arrays
     * and attaches the Banner click listener classes.
     */
    public static void showBannerImage(Admob_Native owner, final ViewGroup container) {
        if (Admob_Key.houseAdType.equalsIgnoreCase("qureka")) {
            Log.e("TAG", "Ad_Debug qureka: ");
            final View view = LayoutInflater.from(owner.context).inflate(R.layout.item_qureka, null, false);
            Random rand = new Random();
            int no = rand.nextInt((4 - 0) + 1) + 0;
            ((ImageView) view.findViewById(R.id.img)).setImageResource(owner.qurekaBanners[no]);
            ((ImageView) view.findViewById(R.id.img)).setOnClickListener(new QurekaBannerClickListener(owner));
            container.removeAllViews();
            container.addView(view);
        }
        if (Admob_Key.houseAdType.equalsIgnoreCase("predchamp")) {
            Log.e("TAG", "Ad_Debug predchamp: ");
            final View view = LayoutInflater.from(owner.context).inflate(R.layout.item_qureka, null, false);
            Random rand = new Random();
            int no = rand.nextInt((4 - 0) + 1) + 0;
            ((ImageView) view.findViewById(R.id.img)).setImageResource(owner.predchampBanners[no]);
            ((ImageView) view.findViewById(R.id.img)).setOnClickListener(new PredchampBannerClickListener(owner));
            container.removeAllViews();
            container.addView(view);
        }
    }
}
