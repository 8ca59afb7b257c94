// Stand-in for Google Mobile Ads (play-services-ads 19.x), which no registry here serves: it serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner's place on the screen; it loads nothing and shows nothing. */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    /** With no ad to show, the banner takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Fetches nothing, whereas the library requests and shows a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
