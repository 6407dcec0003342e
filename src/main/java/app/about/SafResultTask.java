package app.about;

import android.net.Uri;

/**
 * Delivers a SAF open result to the opener's callback on the handler it was posted to.
 */
public final class SafResultTask implements Runnable {
    public final SafOpener opener;
    public final Uri uri;
    public final boolean ok;

    public SafResultTask(SafOpener opener, Uri uri, boolean ok) {
        this.opener = opener;
        this.uri = uri;
        this.ok = ok;
    }

    @Override
    public final void run() {
        // The uri and ok flag pass unchanged; the callback decides what a failed open means.
        opener.callback.invoke(uri, ok);
    }
}
