// Stands in for a Google Mobile Ads SDK internal: the task that answers an initialization
// listener with the manager's status.
package d.e.b.a.e.a;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class fq implements Runnable {
    private final iq manager;
    private final OnInitializationCompleteListener listener;

    public fq(iq manager, OnInitializationCompleteListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(manager.c());
    }
}
