package b.z.q.q;

import androidx.work.impl.workers.ConstraintTrackingWorker;

/**
 * Under the worker's lock: calls b() when the flag j is set, otherwise hands the future to k.
 */

public class a_2 implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final d.e.c.a.a.a_2 future;

    public a_2(ConstraintTrackingWorker worker, d.e.c.a.a.a_2 future){
        this.worker = worker;
        this.future = future;
    }

    @Override
    public void run() {
        // Holding worker.i_2 makes the test of j and the choice between b() and k.m(future) one
        // step with respect to other holders of that lock.
        synchronized (worker.i_2) {
            if (this.worker.j) {
                this.worker.b();
            } else {
                this.worker.k.m(future);
            }
        }
    }
}
