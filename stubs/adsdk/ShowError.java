// Stand-in for the Google Mobile Ads SDK's AdError (com.google.android.gms.ads.AdError).
package adsdk;

public final class ShowError {
    public final int code;
    public final String message;

    public ShowError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
