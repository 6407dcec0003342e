package images;

import android.graphics.Bitmap;

/**
 * Hands a decoded image (null when there is none) to the fetcher's listener.
 */
public final class ImageDelivery implements Runnable {
    public final ImageFetcher fetcher;
    public final int id;
    public final Object key;
    public final Bitmap bitmap;

    public ImageDelivery(ImageFetcher fetcher, int id, Object key, Bitmap bitmap) {
        this.fetcher = fetcher;
        this.id = id;
        this.key = key;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // Runs on the host's handler, so the listener hears results on that thread; a null bitmap
        // means nothing was decoded.
        this.fetcher.host.listener.onImage(this.fetcher, this.id, this.key, this.bitmap);
    }
}
