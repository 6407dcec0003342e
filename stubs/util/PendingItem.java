// Stand-in for an internal holder of the Google Mobile Ads SDK (play-services-ads): an item waiting
// for the verifier.
package util;

public final class PendingItem {
    public Object item;
}
