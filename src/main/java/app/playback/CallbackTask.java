/*
 * Moves a result-callback request from the binder onto the service client's serial worker. run()
 * wraps the remote IResultCallback in a CallbackHolder and posts a BackgroundTask built from the
 * collection type, the constant 1, the client and that holder, so the query runs on the worker and
 * not on the calling thread.
 */
package app.playback;

import com.galratec.musicplayer.audioservice.AudioServiceBinder;
import com.galratec.musicplayer.audioservice.ServiceClient;

import concurrent.SerialExecutor;
import app.about.BackgroundTask;
import remote.IResultCallback;

public final class CallbackTask implements Runnable {
    public final IResultCallback resultCallback;
    public final int collectionType;
    public final AudioServiceBinder service;

    public CallbackTask(AudioServiceBinder service, int collectionType, IResultCallback resultCallback) {
        this.service = service;
        this.collectionType = collectionType;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void run() {
        IResultCallback resultCallback = this.resultCallback;
        int i = this.collectionType;
        CallbackHolder callbackHolder = new CallbackHolder(resultCallback);
        ServiceClient serviceClient = this.service.client;
        // getClass() throws NullPointerException if the binder's client is null, so the task fails
        // before anything is queued.
        serviceClient.getClass();
        BackgroundTask collectionQuery = new BackgroundTask(i, 1, serviceClient, callbackHolder);
        ((SerialExecutor) serviceClient.threads.worker).post(collectionQuery);
    }
}
