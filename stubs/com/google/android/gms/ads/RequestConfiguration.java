// Stand-in for Google Mobile Ads (play-services-ads 19.x), which no registry here serves: it serves no ad.
package com.google.android.gms.ads;

public final class RequestConfiguration {

    public static final class Builder {

        /**
         * Gives an empty configuration; the real builder has setters.
         */
        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
