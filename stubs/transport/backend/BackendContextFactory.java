// Stand-in for com.google.android.datatransport.runtime.backends.CreationContextFactory (Google datatransport, not served by a reachable registry).
package transport.backend;

import android.content.Context;

import transport.time.TimeSource;

/**
 * Holds what a transport backend is created with: the application context and the wall and
 * monotonic clocks.
 */
public final class BackendContextFactory {
    public final Context applicationContext;
    public final TimeSource wallClock;
    public final TimeSource monotonicClock;

    public BackendContextFactory(Context applicationContext, TimeSource wallClock, TimeSource monotonicClock) {
        this.applicationContext = applicationContext;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
