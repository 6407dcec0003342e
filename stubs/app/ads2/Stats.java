// Stand-in for an internal statistics holder of the Google Mobile Ads SDK (play-services-ads).
package app.ads2;

public final class Stats {
}
