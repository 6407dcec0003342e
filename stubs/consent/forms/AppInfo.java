// Stand-in for Google's UMP consent SDK (com.google.android.ump): the app part of the request.
package consent.forms;

public final class AppInfo {
    public String packageName;
    public String label;
    public String versionCode;
}
