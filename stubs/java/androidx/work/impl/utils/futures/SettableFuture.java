// Stands in for WorkManager's SettableFuture, with just setFuture.
package androidx.work.impl.utils.futures;

import com.google.common.util.concurrent.ListenableFuture;

public class SettableFuture {
    public ListenableFuture future;

    public boolean setFuture(ListenableFuture future) {
        this.future = future;
        // Always true here, even on a repeat call; the library returns false once the future is
        // already set.
        return true;
    }
}
