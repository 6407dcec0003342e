package images;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

import app.playback.ImageFetchTask;

/**
 * Decodes images (by content Uri) off the main thread for requesters that may go away; each
 * result goes to the host's listener on the host's handler.
 */
public final class ImageFetcher {
    // the ContentResolver images are read from
    public final Object source;
    public final Host host;
    public final Executor executor;

    public interface Listener {
        void onImage(ImageFetcher fetcher, int id, Object key, Bitmap bitmap);
    }

    public static final class Host {
        public final Handler handler;
        public final Listener listener;

        public Host(Handler handler, Listener listener) {
            this.handler = handler;
            this.listener = listener;
        }
    }

    public ImageFetcher(ContentResolver source, Host host, Executor executor) {
        this.source = source;
        this.host = host;
        this.executor = executor;
    }

    public final void fetch(Object requester, int id, Uri key) {
        // Only a WeakReference to the requester is passed, so a pending fetch does not keep the
        // requester alive.
        this.executor.execute(new ImageFetchTask(new WeakReference(requester), id, this, key));
    }

    /**
     * The image, or null when it cannot be read.
     */
    public final Bitmap decode(Object source, Object key) {
        // try-with-resources closes the stream even when decoding fails.
        try (InputStream stream = ((ContentResolver) source).openInputStream((Uri) key)) {
            // openInputStream may return null, and decodeStream returns null for data it cannot
            // decode.
            return stream == null ? null : BitmapFactory.decodeStream(stream);
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }
}
