/*
 * Offers five static names that all end the same way: closeCurrentScreen finishes
 * AppOpenManager.currentActivity when it is non-null and otherwise does nothing. So every alias,
 * showAd and showBackAd included, only closes a screen and displays nothing.
 */
package telmelia.bikephotoframe.photoeditor2018;

import android.app.Activity;

import telmelia.bikephotoframe.photoeditor2018.AdsApi.AppOpenManager;

/**
 * Back-key helpers of the screens whose onBackPressed does not call super: each closes the screen
 * in front, the activity AppOpenManager last saw start or resume.
 */
public class AdHelper {

    public static void onBack() {
        closeCurrentScreen();
    }

    public static void showOnBack() {
        closeCurrentScreen();
    }

    public static void showAd() {
        closeCurrentScreen();
    }

    public static void showBackAd() {
        closeCurrentScreen();
    }

    public static void onBackPressed() {
        closeCurrentScreen();
    }

    public static void closeCurrentScreen() {
        Activity activity = AppOpenManager.currentActivity;
        if (activity != null) {
            activity.finish();
        }
    }
}
