// Stand-in for Google's UMP consent SDK (com.google.android.ump): its debug features.
package consent.forms;

public enum DebugFeature {
    PREVIEWING_DEBUG_MESSAGES
}
