// Stand-in for Google Mobile Ads (play-services-ads 19.x), which no registry here serves: it serves no ad.
package com.google.android.gms.ads;

/** Told what became of an ad; each method does nothing until overridden. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}
