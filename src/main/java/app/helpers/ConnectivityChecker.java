/*
 * Reports whether the system has an active network that is connected; with no active network,
 * getActiveNetworkInfo gives null and the result is false.
 */
package app.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Static form of Admob_Interstitial.isNetworkConnected for callers that hold only a Context.
 */
public class ConnectivityChecker {
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
