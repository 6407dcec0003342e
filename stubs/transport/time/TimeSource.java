// Stand-in for com.google.android.datatransport.runtime.time.Clock (Google datatransport, not served by a reachable registry).
package transport.time;

/**
 * A clock, in milliseconds.
 */
public interface TimeSource {
    long getTime();
}
