// Stands in for a Google Mobile Ads SDK internal: the served native ad (a = its assets, c =
// its icon). Never created: no ad is served.
package d.e.b.a.e.a;

import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class f50 extends NativeAd {
    public Assets a;
    public e50 c;

    public interface Assets {
        String b() throws RemoteException;

        String e() throws RemoteException;

        String h() throws RemoteException;

        double i() throws RemoteException;

        String j() throws RemoteException;

        String k() throws RemoteException;
    }
}
