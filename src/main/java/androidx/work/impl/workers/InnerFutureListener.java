/*
 * Bridges an inner work future to its ConstraintTrackingWorker. run() is meant to be called once
 * that future exists, and it reads and writes the worker's shared state: mLock, the
 * mAreConstraintsUnmet flag and mFuture.
 */
package androidx.work.impl.workers;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Under the worker's lock: calls setFutureRetry() when the constraints are unmet, otherwise hands
 * the future to mFuture.
 */

public class InnerFutureListener implements Runnable {
    /**
     * Both fields are fixed at construction, but run() reads the worker's flag at call time, not
     * at construction.
     */
    public final ConstraintTrackingWorker worker;
    public final ListenableFuture future;

    public InnerFutureListener(ConstraintTrackingWorker worker, ListenableFuture future){
        this.worker = worker;
        this.future = future;
    }

    @Override
    public void run() {
        // Holding worker.mLock makes the test of mAreConstraintsUnmet and the choice between
        // setFutureRetry() and mFuture.setFuture(future) one step with respect to other holders of
        // that lock.
        synchronized (worker.mLock) {
            if (this.worker.mAreConstraintsUnmet) {
                this.worker.setFutureRetry();
            } else {
                this.worker.mFuture.setFuture(future);
            }
        }
    }
}
