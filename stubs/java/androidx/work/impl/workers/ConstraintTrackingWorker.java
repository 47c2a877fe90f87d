// Stands in for WorkManager's ConstraintTrackingWorker, with just the members that
// InnerFutureListener names: its lock, the constraints-unmet flag, the retry and the future it hands
// the result on to.
package androidx.work.impl.workers;

import androidx.work.impl.utils.futures.SettableFuture;

public class ConstraintTrackingWorker {
    public final Object mLock = new Object();
    public volatile boolean mAreConstraintsUnmet;
    public boolean retry;
    public final SettableFuture mFuture = new SettableFuture();

    public void setFutureRetry() {
        // Only sets a flag; WorkManager's worker instead completes mFuture with a retry result.
        retry = true;
    }
}
