// Stands in for the Google Mobile Ads SDK (no network, no ad is ever served): IObjectWrapper; Stub.asInterface wraps a binder.
package com.google.android.gms.dynamic;

import android.os.IBinder;

public interface IObjectWrapper {
    abstract class Stub {
        // No remote side exists here, so no binder ever wraps an object.
        public static IObjectWrapper asInterface(IBinder binder) {
            return null;
        }
    }
}
