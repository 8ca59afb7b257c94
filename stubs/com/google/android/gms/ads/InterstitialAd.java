// Stand-in for Google Mobile Ads (play-services-ads 19.x), which no registry here serves: it serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad that never loads: each request fails on the main looper, after the caller has
 * returned, and a request made while one is pending is not made again.
 */
public final class InterstitialAd {

    private AdListener listener;
    private boolean pending;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (pending) {
            return;
        }
        pending = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                pending = false;
                if (listener != null) {
                    listener.onAdFailedToLoad(new LoadAdError());
                }
            }
        });
    }

    public boolean isLoaded() {
        // Always false; the library returns true once loaded.
        return false;
    }

    /**
     * Does nothing; the library shows the loaded ad.
     */
    public void show() {
    }
}
