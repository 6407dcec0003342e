// Stand-in for datatransport's DefaultScheduler (Google transport-runtime), with the members that
// the app's copy of its schedule body (connector/EventDispatchRunnable) reads.
package com.google.android.datatransport.runtime.scheduling;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.logging.Logger;

public final class DefaultScheduler {
    public static final Logger LOGGER = Logger.getLogger("TransportRuntime");
    public WorkScheduler workScheduler;
    public BackendRegistry backendRegistry;
    public EventStore eventStore;
    public SynchronizationGuard guard;
}
