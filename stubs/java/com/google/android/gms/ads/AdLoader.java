// Stands in for the Google Mobile Ads SDK (no network, no ad is ever served): AdLoader (a = request factory, b = context, c = the loader).
package com.google.android.gms.ads;

import android.content.Context;

import d.e.b.a.e.a.oq;
import d.e.b.a.e.a.rm;

public class AdLoader {
    public final rm a;
    public final Context b;
    public final oq c;

    public AdLoader(Context context, oq loader, rm requestFactory) {
        this.b = context;
        this.c = loader;
        this.a = requestFactory;
    }
}
