package app.playback;

import com.galratec.musicplayer.audioservice.AudioService2;
import com.galratec.musicplayer.audioservice.ServiceClient;

import concurrent.SerialExecutor;
import remote.IItemCallback;

/**
 * Forwards an item request to the client's serial worker, wrapping the item callback so replies
 * reach it.
 */
public final class ControlTask implements Runnable {
    public final IItemCallback itemCallback;
    public final int collectionType;
    public final int requestId;
    public final AudioService2 service;

    public ControlTask(AudioService2 audioService2, int i, int i2, IItemCallback itemCallback) {
        this.service = audioService2;
        this.collectionType = i;
        this.requestId = i2;
        this.itemCallback = itemCallback;
    }

    @Override
    public final void run() {
        IItemCallback itemCallback = this.itemCallback;
        int i = this.collectionType;
        AudioService2 audioService2 = this.service;
        int i2 = this.requestId;
        // StatusTask later casts the callback back to ReleaseCallback, so this wrapper type must
        // be kept.
        ReleaseCallback releaseCallback = new ReleaseCallback(itemCallback);
        ServiceClient serviceClient = audioService2.client;
        serviceClient.getClass();
        ControlCallbackTask controlCallbackTask = new ControlCallbackTask(serviceClient, i, i2, releaseCallback);
        ((SerialExecutor) serviceClient.threads.worker).post(controlCallbackTask);
    }
}
