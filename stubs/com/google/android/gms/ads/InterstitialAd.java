// Stand-in for Google Mobile Ads' interstitial. No ad is served here: loadAd reports
// onAdFailedToLoad later on the main looper. Only a test's call to setServed(true) makes it load;
// then show() reports onAdClosed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private static boolean served;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public static void setServed(boolean served) {
        InterstitialAd.served = served;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        main.post(() -> {
            loaded = served;
            if (loaded) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(3); // no fill
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        main.post(() -> listener.onAdClosed());
    }
}
