/*
 * Forwards an item request from the binder to the service client's serial worker. run() wraps the
 * remote IItemCallback in a ReleaseCallback, which StatusTask later unwraps to send its reply, and
 * posts a ControlCallbackTask carrying the client, the collection type, the request id and that
 * wrapper.
 */
package app.playback;

import com.galratec.musicplayer.audioservice.AudioServiceBinder;
import com.galratec.musicplayer.audioservice.ServiceClient;

import concurrent.SerialExecutor;
import remote.IItemCallback;

public final class ControlTask implements Runnable {
    public final IItemCallback itemCallback;
    public final int collectionType;
    public final int requestId;
    public final AudioServiceBinder service;

    public ControlTask(AudioServiceBinder service, int collectionType, int requestId, IItemCallback itemCallback) {
        this.service = service;
        this.collectionType = collectionType;
        this.requestId = requestId;
        this.itemCallback = itemCallback;
    }

    @Override
    public final void run() {
        IItemCallback itemCallback = this.itemCallback;
        int i = this.collectionType;
        int i2 = this.requestId;
        ReleaseCallback releaseCallback = new ReleaseCallback(itemCallback);
        ServiceClient serviceClient = this.service.client;
        // A null client throws NullPointerException here, so nothing is posted.
        serviceClient.getClass();
        ControlCallbackTask controlCallbackTask = new ControlCallbackTask(serviceClient, i, i2, releaseCallback);
        ((SerialExecutor) serviceClient.threads.worker).post(controlCallbackTask);
    }
}
