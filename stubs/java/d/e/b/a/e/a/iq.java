// Stands in for a Google Mobile Ads SDK internal (renamed): the MobileAds settings manager (e =
// initializing, f = initialized, b = waiting listeners, d_4 = its settings service). Initialization
// completes on the main looper.
package d.e.b.a.e.a;

import android.content.Context;
import android.os.RemoteException;

import d.e.b.a.a.z.b_2;
import d.e.b.a.a.z.c_2;

import java.util.ArrayList;
import java.util.List;

public class iq {
    private static iq instance;

    public final Object c = new Object();
    public boolean e;
    public boolean f;
    public final List<c_2> b = new ArrayList<>();
    public Object g = new Object();
    public gq h;
    public Service d_4;

    public static synchronized iq a() {
        if (instance == null) {
            instance = new iq();
        }
        return instance;
    }

    public b_2 c() {
        return new b_2(f);
    }

    public void d(Context context) {
        if (d_4 == null) {
            d_4 = new Service();
        }
    }

    public String b() {
        return "21.0.0";
    }

    public static class Service {
        private Runnable onComplete;

        public void D2(Runnable onComplete) throws RemoteException {
            this.onComplete = onComplete;
        }

        public void l2(a20 adapterCreator) throws RemoteException {
        }

        public void b() throws RemoteException {
            if (onComplete != null) {
                cc0.a.post(onComplete);
            }
        }

        public void i2(String appId, d.e.b.a.c.b_2<?> wrapper) throws RemoteException {
        }
    }
}
