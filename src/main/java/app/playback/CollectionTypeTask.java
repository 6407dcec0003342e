/*
 * Moves a collection-type check onto the service client's serial worker. run() builds a
 * CollectionCheckTask in variant 0 with the client as its target, so the queue check and event
 * dispatch happen on that worker.
 */
package app.playback;

import com.galratec.musicplayer.audioservice.AudioServiceBinder;
import com.galratec.musicplayer.audioservice.ServiceClient;

import concurrent.SerialExecutor;

public final class CollectionTypeTask implements Runnable {
    public final AudioServiceBinder service;
    public final int collectionType;

    public CollectionTypeTask(AudioServiceBinder service, int collectionType) {
        this.service = service;
        this.collectionType = collectionType;
    }

    @Override
    public final void run() {
        ServiceClient serviceClient = this.service.client;
        // A null client throws NullPointerException here, before any task is posted.
        serviceClient.getClass();
        int i = this.collectionType;
        CollectionCheckTask collectionCheckTask = new CollectionCheckTask(i, 0, serviceClient);
        SerialExecutor serialExecutor = (SerialExecutor) serviceClient.threads.worker;
        serialExecutor.post(collectionCheckTask);
    }
}
