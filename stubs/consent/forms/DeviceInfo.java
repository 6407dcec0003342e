// Stand-in for Google's UMP consent SDK (com.google.android.ump): the device part of the request.
package consent.forms;

public final class DeviceInfo {
    public int platform;
    public int osVersion;
    public String model;
}
