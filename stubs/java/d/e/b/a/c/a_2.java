// Stands in for the Google Mobile Ads SDK (no network, no ad is ever served): IObjectWrapper under its renamed name; a_3.M1 is its asInterface.
package d.e.b.a.c;

import android.os.IBinder;

public interface a_2 {
    abstract class a_3 {
        // No remote side exists here, so no binder ever wraps an object.
        public static a_2 M1(IBinder binder) {
            return null;
        }
    }
}
