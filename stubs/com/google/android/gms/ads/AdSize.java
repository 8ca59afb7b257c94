// Stand-in for Google Mobile Ads (play-services-ads 19.x), which no registry here serves: it serves no ad.
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * Carries no size, unlike the library's SMART_BANNER.
     */
    public static final AdSize SMART_BANNER = new AdSize();
}
