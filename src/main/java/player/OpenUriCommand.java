package player;

import android.net.Uri;

import app.actions.UriSource;

/**
 * Command that opens a Uri on the player; it is the UriSource the player client opens.
 */
public final class OpenUriCommand extends UriSource {

    public OpenUriCommand(Uri uri) {
        // The Uri is handed unchanged to UriSource.
        super(uri);
    }
}
