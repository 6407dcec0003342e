package app.playback;

import com.galratec.musicplayer.audioservice.AudioService2;
import com.galratec.musicplayer.audioservice.ServiceClient;

import concurrent.SerialExecutor;

/**
 * Posts a collection check for the given type to the client's serial worker.
 */
public final class CollectionTypeTask implements Runnable {
    public final AudioService2 service;
    public final int collectionType;

    public CollectionTypeTask(AudioService2 audioService2, int i) {
        this.service = audioService2;
        this.collectionType = i;
    }

    @Override
    public final void run() {
        AudioService2 audioService2 = this.service;
        ServiceClient serviceClient = audioService2.client;
        serviceClient.getClass();
        int i = this.collectionType;
        // Id 0 selects the branch that clears the queue when its current collection has this type.
        CollectionCheckTask collectionCheckTask = new CollectionCheckTask(i, 0, serviceClient);
        SerialExecutor serialExecutor = (SerialExecutor) serviceClient.threads.worker;
        serialExecutor.post(collectionCheckTask);
    }
}
