// Stand-in for the Google Mobile Ads SDK's LoadAdError (com.google.android.gms.ads.LoadAdError).
package adsdk;

public final class LoadError {
    /** AdRequest.ERROR_CODE_NO_FILL */
    public static final int NO_FILL = 3;
    public final int code;
    public final String message;
    public final String domain;

    public LoadError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /** The answer to every load: the stand-in serves no ad. */
    public static LoadError noFill() {
        return new LoadError(NO_FILL, "No fill.", "com.google.android.gms.ads");
    }

    @Override
    public String toString() {
        // Gives "code: message"; the SDK's LoadAdError gives JSON.
        return code + ": " + message;
    }
}
