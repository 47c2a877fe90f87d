/*
 * Extends ContextHolder with the edge slop for the given context's display. The value is read once
 * from ViewConfiguration as a distance in pixels.
 */
package app.ads;

import android.content.Context;
import android.view.ViewConfiguration;

public abstract class ScaledContextBase extends ContextHolder {
    public final float scaledEdgeSlop;

    public ScaledContextBase(Context context) {
        super(context);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        this.scaledEdgeSlop = viewConfiguration.getScaledEdgeSlop();
    }
}
