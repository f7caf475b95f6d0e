// Stand-in for the Google Mobile Ads load error (play-services-ads is not served with this API).
package com.google.android.gms.ads;

public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getDomain() {
        return "com.google.android.gms.ads";
    }

    public String getMessage() {
        return message;
    }

    public Object getResponseInfo() {
        return null;
    }

    public LoadAdError getCause() {
        return null;
    }
}
