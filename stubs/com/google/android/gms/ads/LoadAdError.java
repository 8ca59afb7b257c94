// Stand-in for Google Mobile Ads (play-services-ads 19.x), which no registry here serves: it serves no ad.
package com.google.android.gms.ads;

/** Why no ad came: here there is never one to come. */
public class LoadAdError {
}
