// Stands in for a Google Mobile Ads SDK internal: the app-open ad manager creator; d() gives
// a mo.
package d.e.b.a.e.a;

import android.content.Context;
import android.os.RemoteException;

public class in {
    public in(pn clientApi, Context context, sm adSize, String adUnitId, a20 adapterCreator) {
    }

    public Object d(Context context, boolean remote) throws RemoteException {
        return new mo();
    }
}
