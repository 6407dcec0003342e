// Stand-in for datatransport's EventInternal (Google transport-runtime); no member is called.
package com.google.android.datatransport.runtime;

public abstract class EventInternal {
}
