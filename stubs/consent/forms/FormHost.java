// Stand-in for Google's UMP consent SDK (com.google.android.ump): the consent form page host, with its context, stored infos and JavaScript bridge. The
// stand-in's form is a plain dialog, so the bridge only logs what it is sent.
package consent.forms;

import android.content.Context;
import android.util.Log;

public final class FormHost {
    public final Context context;
    public final ConsentStore infoStore;
    public final Page page = new Page();

    public FormHost(Context context, ConsentStore infoStore) {
        this.context = context;
        this.infoStore = infoStore;
    }

    /** The form page. */
    public static final class Page {
        public final Bridge bridge = new Bridge();
    }

    /** Messages to the form page. */
    public static final class Bridge {
        public void dispatch(String name, String json) {
            Log.d("UserMessagingPlatform", name + " " + json);
        }
    }
}
