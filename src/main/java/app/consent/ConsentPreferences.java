/*
 * Wraps the private SharedPreferences file that stores the consent flags; its name is the package
 * name plus a fixed suffix.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentPreferences {
    public final SharedPreferences prefs;

    public ConsentPreferences(Context context) {
        this.prefs = context.getSharedPreferences(context.getPackageName() + ".AdConsentPreferences", 0);
    }
}
