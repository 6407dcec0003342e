/*
 * Runs one of two jobs, chosen by which constructor built the task. The binder constructor sets id
 * 0 and forwards a track-info request for a collection and key to the service client's worker,
 * wrapping the remote callback in a TrackInfoForwarder. The WeakReference constructor sets id 1,
 * decodes an image for the given source object and posts an ImageDelivery with the result to the
 * fetcher host's handler.
 */
package app.playback;

import android.graphics.Bitmap;
import android.util.Log;

import com.galratec.musicplayer.audioservice.AudioServiceBinder;
import com.galratec.musicplayer.audioservice.ServiceClient;

import java.lang.ref.WeakReference;

import bridge.TrackInfoForwarder;
import collection.TrackCollection;
import concurrent.SerialExecutor;
import images.ImageDelivery;
import images.ImageFetcher;
import remote.ITrackInfoCallback;

public final class ImageFetchTask implements Runnable {
    public final int id;
    public final Object owner;
    public final int key;
    public final Object target;
    public final Object extra;

    public ImageFetchTask(AudioServiceBinder binder, TrackCollection collection, int key, ITrackInfoCallback trackInfoCallback) {
        this.id = 0;
        this.owner = binder;
        this.target = collection;
        this.key = key;
        this.extra = trackInfoCallback;
    }

    public ImageFetchTask(WeakReference weakReference, int i, ImageFetcher imageFetcher, Object obj) {
        this.id = 1;
        this.owner = weakReference;
        this.key = i;
        this.target = imageFetcher;
        this.extra = obj;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                AudioServiceBinder binder = (AudioServiceBinder) this.owner;
                TrackCollection collection = (TrackCollection) this.target;
                ITrackInfoCallback trackInfoCallback = (ITrackInfoCallback) this.extra;
                TrackInfoForwarder forwarder = new TrackInfoForwarder(trackInfoCallback);
                ServiceClient serviceClient = binder.client;
                // A null client throws NullPointerException here, so nothing is posted.
                serviceClient.getClass();
                TrackCallbackTask trackCallbackTask = new TrackCallbackTask(serviceClient, collection, this.key, forwarder);
                ((SerialExecutor) serviceClient.threads.worker).post(trackCallbackTask);
                return;
            default:
                ImageFetcher imageFetcher = (ImageFetcher) this.target;
                WeakReference weakReference = (WeakReference) this.owner;
                Object obj = weakReference.get();
                Object obj2 = this.extra;
                int i = this.key;
                // If the weakly held requester has been collected, the fetch is dropped with a
                // warning naming the key, and nothing is decoded or delivered.
                if (obj == null) {
                    Log.w("Fetcher", "cancelled image " + i);
                    return;
                }
                // A null source object skips decoding but still posts a delivery with a null
                // bitmap, so a requester that is still alive gets an answer.
                Bitmap bitmap = null;
                if (obj2 != null) {
                    bitmap = imageFetcher.decode(imageFetcher.source, obj2);
                }
                // Delivery goes through the host's handler, so the result is handled on that
                // handler's thread rather than the one running this task.
                imageFetcher.host.handler.post(new ImageDelivery(imageFetcher, i, obj2, bitmap));
                return;
        }
    }
}
