// Stand-in for datatransport's TimeModule_UptimeClockFactory (Google datatransport, not served by a reachable registry).
package transport.time;

import android.os.SystemClock;

import inject.InstanceSupplier;

/**
 * Supplies the monotonic clock: milliseconds since boot, counting deep sleep.
 */
public final class MonotonicClock implements InstanceSupplier {

    @Override
    public TimeSource get() {
        return SystemClock::elapsedRealtime;
    }

    public static final class Holder {
        public static final MonotonicClock INSTANCE = new MonotonicClock();
    }
}
