// Stands in for the Facebook Audience Network SDK (no network, no ad is ever served): an ad, and
// LoadConfig, the load configuration its buildLoadAdConfig() builds. fail() tells the listener
// "no fill", posted to the main looper.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public interface Ad {
    class LoadConfig<L extends AdListener> {
        private L listener;

        public LoadConfig<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig<L> build() {
            return this;
        }

        void fail(Ad ad) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onError(ad, new AdError(1001, "No fill"));
                }
            });
        }
    }
}
