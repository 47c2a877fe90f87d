package b.v;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import app.helpers.ConnectivityChecker;

/**
 * The app's small shared helpers: network check and permission results.
 */
public class a_2 {

    public static boolean f(Context context) {
        return ConnectivityChecker.isConnected(context);
    }

    // True when every requested permission was granted; a cancelled request has no results.
    public static boolean D(Activity activity, View view, int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
