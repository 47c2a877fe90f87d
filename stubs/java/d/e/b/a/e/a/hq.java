// Stands in for a Google Mobile Ads SDK internal: the initialization-complete task: marks
// the manager done and answers every queued listener.
package d.e.b.a.e.a;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class hq implements Runnable {
    private final iq manager;

    public hq(iq manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        List<OnInitializationCompleteListener> listeners;
        synchronized (manager.c) {
            manager.e = false;
            manager.f = true;
            listeners = new ArrayList<>(manager.b);
            manager.b.clear();
        }
        for (OnInitializationCompleteListener listener : listeners) {
            listener.onInitializationComplete(manager.c());
        }
    }
}
