// Stand-in for datatransport's TransportScheduleCallback (Google transport-api); no member is called.
package com.google.android.datatransport;

public interface TransportScheduleCallback {
}
