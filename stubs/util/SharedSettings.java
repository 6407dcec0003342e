// Stand-in for the Google Mobile Ads SDK's shared settings (play-services-ads), kept in memory.
package util;

public final class SharedSettings {
    public final Object lock = new Object();
    public boolean checkEnabled;
    public String savedValue = "";

    public boolean isCheckEnabled() {
        synchronized (lock) {
            return checkEnabled;
        }
    }

    public void waitForLoad() {
        // Kept in memory: there is nothing to wait for.
    }

    public void setCheckEnabled(boolean enabled) {
        synchronized (lock) {
            checkEnabled = enabled;
        }
    }

    public void setSavedValue(String value) {
        synchronized (lock) {
            savedValue = value;
        }
    }
}
