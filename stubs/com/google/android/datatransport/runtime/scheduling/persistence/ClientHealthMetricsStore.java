// Stand-in for datatransport's ClientHealthMetricsStore (Google transport-runtime).
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface ClientHealthMetricsStore {
    void resetClientMetrics();
}
