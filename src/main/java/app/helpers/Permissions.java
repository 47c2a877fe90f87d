/*
 * Static check over the grant codes that a runtime permission callback receives; an empty array
 * counts as refused, and one entry that is not granted makes the whole result false.
 */
package app.helpers;

import android.content.pm.PackageManager;

/** Reading the results of a runtime permission request. */
public class Permissions {

    // True when every requested permission was granted; a cancelled request has no results.
    public static boolean allGranted(int[] grantResults) {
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
