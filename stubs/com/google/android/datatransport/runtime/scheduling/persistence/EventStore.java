// Stand-in for datatransport's EventStore (Google transport-runtime).
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public interface EventStore {
    /**
     * The SDK's store returns the persisted event or null; this stub returns nothing.
     */
    void persist(TransportContext transportContext, EventInternal event);
}
