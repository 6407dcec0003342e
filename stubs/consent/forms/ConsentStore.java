// Stand-in for Google's UMP consent SDK (com.google.android.ump): its stored settings. The stand-in keeps in its own preferences whether consent is required
// (default yes), the consent status and the user's answer.
package consent.forms;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public final class ConsentStore {
    public final SharedPreferences prefs;

    public ConsentStore(Context context) {
        this.prefs = context.getSharedPreferences("UserMessagingPlatform", 0);
    }

    public Map<String, String> readAll() {
        Map<String, String> infos = new HashMap<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            infos.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return infos;
    }

    public boolean isConsentRequired() {
        return prefs.getBoolean("consent_required", true);
    }

    public int getConsentStatus() {
        return prefs.getInt("consent_status", 0);
    }

    public void setConsentStatus(int status) {
        prefs.edit().putInt("consent_status", status).apply();
    }

    public void setPersonalized(boolean personalized) {
        prefs.edit().putBoolean("personalized", personalized).apply();
    }
}
