/*
 * Abstract base that keeps the construction Context in a final field for subclasses such as
 * ScaledContextBase.
 */
package app.ads;

import android.content.Context;

public abstract class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
