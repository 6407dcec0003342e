// Stand-in for datatransport's Uploader (Google transport-runtime); only the metrics store its
// critical section resets.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;

public class Uploader {
    public ClientHealthMetricsStore clientHealthMetricsStore;
}
