// Stand-in for Google's UMP consent SDK (com.google.android.ump): a display cutout rectangle of the request.
package consent.forms;

public final class Rectangle {
    public int left;
    public int right;
    public int top;
    public int bottom;
}
