// Stands in for a Google Mobile Ads SDK internal (renamed): the task that answers an initialization
// listener with the manager's status.
package d.e.b.a.e.a;

import d.e.b.a.a.z.c_2;

public class fq implements Runnable {
    private final iq manager;
    private final c_2 listener;

    public fq(iq manager, c_2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(manager.c());
    }
}
