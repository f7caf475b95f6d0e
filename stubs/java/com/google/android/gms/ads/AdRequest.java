// Stand-in for the Google Mobile Ads request (play-services-ads is not served with this API).
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
