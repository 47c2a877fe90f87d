/*
 * Static ad settings that any class reads or overwrites directly, with no checks. The AdsApi
 * listeners read adxBannerId and adxNativeId only when they build their fallback request, so a
 * value changed earlier in the process is used by the next fallback.
 */
package telmelia.bikephotoframe.photoeditor2018.AdsApi;

/**
 * The ad settings: AdKeysResponseListener fills them from the splash reply. Without a reply the
 * strings stay "" (no ad network, ads off) and the app goes on without ads.
 */
public class Admob_Key {
    public static String adNetwork = "";
    public static String adStatus = "";
    public static String adInterval = "";
    public static String admobInterstitialId = "";
    public static String admobNativeId = "";
    public static String admobBannerId = "";
    public static String admobOpen = "";
    public static String admobReward = "";
    public static String adxInterstitialId = "";
    public static String adxNativeId = "";
    public static String adxBannerId = "";
    public static String adxOpen = "";
    public static String adxReward = "";
    public static String facebookInterstitialId = "";
    public static String facebookNativeId = "";
    public static String facebookBannerId = "";
    public static String openAdId = "";
    public static String houseAdType = "";
    public static String houseAdUrl = "";
    public static String adUnitId = "";
    public static String fontAdUnitId = "";
    /**
     * Starts true, unlike the string settings, which all start empty.
     */
    public static boolean canShowAd = true;
}
