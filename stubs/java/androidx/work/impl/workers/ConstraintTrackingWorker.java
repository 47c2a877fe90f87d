// Stands in for WorkManager's ConstraintTrackingWorker, with just the renamed members that
// b.z.q.q.a_2 names: i_2 = its lock, j = constraints unmet, b() = retry, k.m(future) = hand the
// result on to future.
package androidx.work.impl.workers;

public class ConstraintTrackingWorker {
    public final Object i_2 = new Object();
    public volatile boolean j;
    public boolean retry;
    public final Result k = new Result();

    public void b() {
        retry = true;
    }

    public static class Result {
        public d.e.c.a.a.a_2 future;

        public boolean m(d.e.c.a.a.a_2 future) {
            this.future = future;
            return true;
        }
    }
}
