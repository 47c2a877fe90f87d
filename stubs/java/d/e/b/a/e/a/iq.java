// Stands in for a Google Mobile Ads SDK internal: the MobileAds settings manager (e =
// initializing, f = initialized, b = waiting listeners, d_4 = its settings service). Initialization
// completes on the main looper.
package d.e.b.a.e.a;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;
import java.util.List;

public class iq {
    private static iq instance;

    public final Object c = new Object();
    public boolean e;
    public boolean f;
    public final List<OnInitializationCompleteListener> b = new ArrayList<>();
    public Object g = new Object();
    public gq h;
    public Service d_4;

    public static synchronized iq a() {
        if (instance == null) {
            instance = new iq();
        }
        return instance;
    }

    public InitializationStatus c() {
        return new InitializationStatus(f);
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

        public void i2(String appId, ObjectWrapper<?> wrapper) throws RemoteException {
        }
    }
}
