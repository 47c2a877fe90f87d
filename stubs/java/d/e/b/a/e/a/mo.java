// Stands in for a Google Mobile Ads SDK internal: the app-open ad manager. T(request) never
// serves an ad: the callback gets "no fill", posted to the main looper.
package d.e.b.a.e.a;

import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;

public class mo {
    private ah callback;

    public void k2(an orientation) throws RemoteException {
    }

    public void v0(ah callback) throws RemoteException {
        this.callback = callback;
    }

    public void T(cq request) throws RemoteException {
        final ah target = callback;
        cc0.a.post(() -> {
            if (target != null) {
                target.a.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }
}
