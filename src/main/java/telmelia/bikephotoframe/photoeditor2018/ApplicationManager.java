/*
 * Prepares the process when the app starts. attachBaseContext installs multidex support first.
 * onCreate registers a listener with the shared object returned by iq.a() and, under the lock on
 * its field c, takes one of three paths: it adds the listener to list b when flag e is set, calls
 * it at once with c() when flag f is set, or otherwise sets e and runs the setup calls itself. On
 * every path, onCreate ends by creating an AppOpenManager for this application.
 */
package telmelia.bikephotoframe.photoeditor2018;

import android.app.Application;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import androidx.multidex.MultiDex;

import telmelia.bikephotoframe.photoeditor2018.AdsApi.AppOpenManager;

import d.e.b.a.e.a.a20;
import d.e.b.a.e.a.cc0;
import d.e.b.a.e.a.fq;
import d.e.b.a.e.a.gq;
import d.e.b.a.e.a.hq;
import d.e.b.a.e.a.iq;
import d.e.b.a.e.a.or;
import d.e.b.a.e.a.tn;
import d.e.b.a.e.a.v10;
import d.e.b.a.e.a.wr;

import java.util.Objects;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.ObjectWrapper;

public class ApplicationManager extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Multidex has to be installed here, before onCreate, so the rest of start-up can load
        // classes held in secondary dex files.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        OnInitializationCompleteListener listener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // The status argument is ignored; this only writes an error-level log line tagged
                // "TAG".
                Log.e("TAG", "onInitializationComplete: " );
            }
        };
        iq manager = iq.a();
        // Holding the lock on manager.c makes the tests of e and f and the setting of e one step
        // for any other code that takes the same lock.
        synchronized (manager.c) {
            if (manager.e) {
                iq.a().b.add(listener);
            } else if (manager.f) {
                listener.onInitializationComplete(manager.c());
            } else {
                // With e set before the setup calls, any later pass through this block takes the
                // first branch and only queues its listener.
                manager.e = true;
                iq.a().b.add(listener);
                try {
                    if (v10.a == null) {
                        v10.a = new v10();
                    }
                    v10.a.a(this, null);
                    manager.d(this);
                    manager.d_4.D2(new hq(manager));
                    manager.d_4.l2(new a20());
                    manager.d_4.b();
                    manager.d_4.i2(null, new ObjectWrapper<>(null));
                    Objects.requireNonNull(manager.g);
                    Objects.requireNonNull(manager.g);
                    wr.a(this);
                    or<Boolean> flag = wr.c3;
                    // The info log and the posted callback happen only when the flag read for
                    // wr.c3 is false and the string from b() does not end in "0".
                    if (!tn.a.d.a(flag).booleanValue() && !manager.b().endsWith("0")) {
                        d.e.b.a.a.y.a_2.i3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        manager.h = new gq(manager);
                        cc0.a.post(new fq(manager, listener));
                    }
                } catch (RemoteException e) {
                    // A RemoteException from any setup step is logged at error level with tag
                    // "Ads", and e stays set.
                    d.e.b.a.a.y.a_2.E3("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        // The new object is not stored here.
        new AppOpenManager(this);
    }
}
