// Stands in for the Google Mobile Ads SDK (no network, no ad is ever served): its internal checks and log helpers.
package d.e.b.a.a.y;

import android.util.Log;

public class a_2 {
    private static final String TAG = "Ads";

    public static <T> T e(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void i3(String message) {
        Log.i(TAG, message);
    }

    public static void E3(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void L3(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void p3(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
