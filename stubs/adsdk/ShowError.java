// Stand-in for the Google Mobile Ads SDK's AdError (com.google.android.gms.ads.AdError).
package adsdk;

/**
 * Why a loaded ad could not be shown; the stand-in shows no ad, so none is ever made.
 */
public final class ShowError {
}
