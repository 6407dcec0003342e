package requests;

import android.content.Context;
import android.net.Uri;

/**
 * Takes persistable grants on picked documents, so jobs can still open them after a restart.
 */
public final class UriPermissions
{
    public final Context context;

    public UriPermissions(Context context)
    {
        this.context = context;
    }

    /**
     * flags: 1 (Intent.FLAG_GRANT_READ_URI_PERMISSION) or 2 (FLAG_GRANT_WRITE_URI_PERMISSION). A
     * Uri without a persistable grant is only reported.
     */
    public void take(int flags, Uri uri)
    {
        try {
            // Without a persistable grant for these flags this throws SecurityException; it is
            // printed and the call returns normally.
            this.context.getContentResolver().takePersistableUriPermission(uri, flags);
        } catch (SecurityException error) {
            error.printStackTrace();
        }
    }
}
