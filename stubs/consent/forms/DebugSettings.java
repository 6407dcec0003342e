// Stand-in for Google's UMP consent SDK (com.google.android.ump): ConsentDebugSettings; forced is set by a test that wants debug mode.
package consent.forms;

public final class DebugSettings {
    public static boolean forced;

    public static boolean isForced() {
        return forced;
    }
}
