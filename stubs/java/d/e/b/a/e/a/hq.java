// Stands in for a Google Mobile Ads SDK internal (renamed): the initialization-complete task: marks
// the manager done and answers every queued listener.
package d.e.b.a.e.a;

import d.e.b.a.a.z.c_2;

import java.util.ArrayList;
import java.util.List;

public class hq implements Runnable {
    private final iq manager;

    public hq(iq manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        List<c_2> listeners;
        synchronized (manager.c) {
            manager.e = false;
            manager.f = true;
            listeners = new ArrayList<>(manager.b);
            manager.b.clear();
        }
        for (c_2 listener : listeners) {
            listener.a(manager.c());
        }
    }
}
