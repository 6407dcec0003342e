package consent.forms;

import android.content.ContentResolver;
import android.content.Context;
import android.content.UriPermission;
import android.net.Uri;

/**
 * Gives back persisted SAF read grants that the app no longer keeps.
 */
public final class PersistedUris {
    public final ContentResolver resolver;

    public PersistedUris(Context context) {
        this.resolver = context.getContentResolver();
    }

    /**
     * Releases the persisted grant of a stored uri string; a grant already gone is only logged.
     */
    public final void release(String uri, int modeFlags) {
        try {
            resolver.releasePersistableUriPermission(Uri.parse(uri), modeFlags);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void revoke(UriPermission permission) {
        // Bit 1 is read and bit 2 is write, the values of Intent.FLAG_GRANT_READ_URI_PERMISSION
        // and FLAG_GRANT_WRITE_URI_PERMISSION.
        int flags = (permission.isReadPermission() ? 1 : 0) | (permission.isWritePermission() ? 2 : 0);
        release(permission.getUri().toString(), flags);
    }
}
