// Stand-in for Google's UMP consent SDK (com.google.android.ump): the SDK part of the request.
package consent.forms;

public final class SdkInfo {
    public String version;
}
