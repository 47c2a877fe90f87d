package telmelia.bikephotoframe.photoeditor2018;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.RemoteException;
import android.util.Log;

import b.q.a_2;

import telmelia.bikephotoframe.photoeditor2018.AdsApi.AppOpenManager;

import d.e.b.a.a.z.b_2;
import d.e.b.a.a.z.c_2;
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

import java.io.File;
import java.util.Objects;
import java.util.Set;

/**
 * Installs secondary dex files in attachBaseContext, as its log messages describe, then starts ads
 * initialization and the app-open handler in onCreate.
 */
public class ApplicationManager extends Application {

    @Override
    public void attachBaseContext(Context base) {
        // This must come first because getApplicationInfo() delegates to the base context that
        // this call attaches.
        super.attachBaseContext(base);
        Set<File> files = a_2.a;
        Log.i("MultiDex", "Installing application");
        String result;
        // When a_2.b is set, nothing is installed and only the reason is logged.
        if (a_2.b) {
            result = "VM has multidex support, MultiDex support library is disabled.";
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    // This early return skips the final result log.
                    return;
                }
                // This passes the APK path and the app's data directory, with "secondary-dexes" as
                // the folder name.
                a_2.c(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir), "secondary-dexes",
                        "", true);
                result = "install done";
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // Any install failure is rethrown unchecked, so startup stops instead of
                // continuing without the dex files.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
        }
        Log.i("MultiDex", result);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        c_2 listener = new c_2() {
            @Override
            public void a(b_2 initializationStatus) {
                Log.e("TAG", "onInitializationComplete: " );
            }
        };
        iq manager = iq.a();
        // Under manager.c, a listener is queued if e is already set. It is answered at once with
        // c() if f is set. Otherwise this call sets e and runs the startup itself.
        synchronized (manager.c) {
            if (manager.e) {
                iq.a().b.add(listener);
            } else if (manager.f) {
                listener.a(manager.c());
            } else {
                manager.e = true;
                iq.a().b.add(listener);
                try {
                    // v10.a is created on first use only.
                    if (v10.a == null) {
                        v10.a = new v10();
                    }
                    v10.a.a(this, null);
                    manager.d(this);
                    manager.d_4.D2(new hq(manager));
                    manager.d_4.l2(new a20());
                    manager.d_4.b();
                    manager.d_4.i2(null, new d.e.b.a.c.b_2<>(null));
                    Objects.requireNonNull(manager.g);
                    Objects.requireNonNull(manager.g);
                    wr.a(this);
                    or<Boolean> flag = wr.c3;
                    // If the wr.c3 flag read through tn.a.d is false and b() does not end in "0",
                    // the fallback gq is installed and the listener is completed by posting fq to
                    // cc0.a.
                    if (!tn.a.d.a(flag).booleanValue() && !manager.b().endsWith("0")) {
                        d.e.b.a.a.y.a_2.i3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        manager.h = new gq(manager);
                        cc0.a.post(new fq(manager, listener));
                    }
                } catch (RemoteException e) {
                    d.e.b.a.a.y.a_2.E3("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        new AppOpenManager(this);
    }
}
