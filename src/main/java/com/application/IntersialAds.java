/*
 * Shows a full-screen interstitial ad as a gate before opening another activity. A progress dialog
 * goes up, the Mobile Ads SDK is initialized with a default request configuration, and an
 * interstitial is requested with the app's test device id. The listener on that ad closes the
 * dialog on every event it handles. It shows the ad once it loads, and it launches the target
 * activity when loading fails or the ad is closed.
 */
package com.application;

import android.app.Activity;
import android.content.Intent;

import com.telvadex.edukasi.R;
import com.telvadex.edukasi.pdModel.CustPrograssbar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class IntersialAds {

    /**
     * Shows a progress dialog, then loads an interstitial and opens cls once the ad fails to load
     * or is closed.
     */
    public static void showIntersialAds(Activity context, Class cls) {

        CustPrograssbar.prograssCreateads(context);

        // Nothing waits for initialization to finish; the ad request below is made straight away.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().build();
        MobileAds.setRequestConfiguration(configuration);


        // Final so that the anonymous listener can show this same instance once it loads.
        final InterstitialAd mInterstitial = new InterstitialAd(context);
        mInterstitial.setAdUnitId(context.getString(R.string.INTERSTITIAL_UNIT_ID));
        mInterstitial.loadAd(new AdRequest.Builder().addTestDevice(context.getString(R.string.id_test)).build());
        mInterstitial.show();
        if (!mInterstitial.isLoaded()) {

            mInterstitial.loadAd(new AdRequest.Builder().addTestDevice(context.getString(R.string.id_test)).
                    addTestDevice
                            (context.getString(R.string.id_test)).build());


        }

        // Each listener path closes the progress dialog first. Failure and close each start cls, so
        // the user moves on even when no ad is shown; a click is followed by the close.
        mInterstitial.setAdListener(new AdListener() {
            // Showing the ad here is what later produces onAdClosed, which carries the user on to
            // cls.
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                CustPrograssbar.closePrograssBarads();
                mInterstitial.show();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                CustPrograssbar.closePrograssBarads();
                open(context, cls);
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdClosed() {
                CustPrograssbar.closePrograssBarads();
                open(context, cls);
                super.onAdClosed();
            }

            @Override
            public void onAdClicked() {
                CustPrograssbar.closePrograssBarads();
                super.onAdClicked();
            }
        });
    }

    /**
     * Starts cls on top of context; the calling activity is not finished, so pressing back returns
     * to it.
     */
    private static void open(Activity context, Class cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);

    }
}
