// Stand-in for Google's UMP consent SDK (com.google.android.ump): ConsentManager.forActivity as the privacy-options path names it.
package consent.forms;

import android.app.Activity;

public final class ConsentComponents {
    public static ConsentManager of(Activity activity) {
        return ConsentManager.forActivity(activity);
    }
}
