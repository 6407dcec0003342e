package app.playback;

import com.galratec.musicplayer.audioservice.ServiceClient;

/**
 * Hands a task from the client's data thread to the main thread, after the data work queued
 * before it.
 */
public final class ConnectTask implements Runnable {
    public final ServiceClient client;
    public final Runnable task;

    public ConnectTask(ServiceClient client, Runnable task) {
        this.client = client;
        this.task = task;
    }

    @Override
    public final void run() {
        // This runs on the data thread, so the task reaches taskHandler only after the data work
        // queued before it.
        this.client.taskHandler.post(this.task);
    }
}
