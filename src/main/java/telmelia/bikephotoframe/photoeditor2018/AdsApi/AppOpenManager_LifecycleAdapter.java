package telmelia.bikephotoframe.photoeditor2018.AdsApi;

import b.o.d_2;
import b.o.e_2;
import b.o.i;
import b.o.n;

/**
 * Passes only the ON_START event on to AppOpenManager.onStart.
 */
public class AppOpenManager_LifecycleAdapter implements d_2 {

    public final AppOpenManager owner;

    public AppOpenManager_LifecycleAdapter(AppOpenManager owner) {
        this.owner = owner;
    }

    @Override
    public void a(i owner, e_2.a_2 event, boolean onAny, n logger) {
        boolean hasLogger = logger != null;
        // Only onStart is bound, so the catch-all pass has nothing to do.
        if (onAny) {
            return;
        }
        if (event == e_2.a_2.ON_START) {
            if (hasLogger) {
                // Skip the call if onStart was already invoked for this event.
                Integer calls = logger.a.get("onStart");
                int callMask = calls != null ? calls : 0;
                boolean alreadyCalled = (callMask & 1) != 0;
                logger.a.put("onStart", callMask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            this.owner.onStart();
        }
    }
}
