// Stand-in for the Google Mobile Ads load error (play-services-ads is not served with this API).
package com.google.android.gms.ads;

public class LoadAdError {
}
