// Stand-in for the Google Mobile Ads listener (play-services-ads is not served with this API).
// No ad ever loads here, so none of these is called.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
