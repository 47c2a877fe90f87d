// Stands in for the Google Mobile Ads SDK (no network, no ad is ever served): ObjectWrapper.
package com.google.android.gms.dynamic;

public class ObjectWrapper<T> implements IObjectWrapper {
    public final T a;

    public ObjectWrapper(T wrapped) {
        this.a = wrapped;
    }
}
