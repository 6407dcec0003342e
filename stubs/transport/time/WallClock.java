// Stand-in for datatransport's TimeModule_EventClockFactory (Google datatransport, not served by a reachable registry).
package transport.time;

import inject.InstanceSupplier;

/**
 * Supplies the wall clock: milliseconds since the epoch.
 */
public final class WallClock implements InstanceSupplier {

    @Override
    public TimeSource get() {
        return System::currentTimeMillis;
    }

    public static final class Holder {
        public static final WallClock INSTANCE = new WallClock();
    }
}
