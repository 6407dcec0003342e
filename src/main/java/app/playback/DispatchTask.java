package app.playback;

import androidx.emoji2.text.EmojiCompatInitializer;

import com.galratec.musicplayer.audioservice.AudioService2;
import com.galratec.musicplayer.audioservice.ServiceClient;

import java.util.concurrent.ThreadPoolExecutor;

import concurrent.SerialExecutor;
import connection.IClientCallback;
import registration.IRegisteredCallback;
import remote.IPlayerCallback;
import service.RegisterClientTask;
import service.ServiceBinder;
import threading.Worker;
import threading.WorkerTask;

/**
 * One Runnable for three jobs, chosen by id: 0 registers a player callback, 1 loads the emoji font
 * config, and any other value registers a service client.
 */
public final class DispatchTask implements Runnable {
    public final int id;
    public final Object owner;
    public final Object argument;
    public final Object extra;

    public DispatchTask(Object obj, Object obj2, Object obj3, int i) {
        this.id = i;
        this.owner = obj;
        this.argument = obj2;
        this.extra = obj3;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                AudioService2 audioService2 = (AudioService2) this.owner;
                IPlayerCallback playerCallback = (IPlayerCallback) this.argument;
                IRegisteredCallback onRegistered = (IRegisteredCallback) this.extra;
                // The registration itself runs later on the client's serial worker, so it is
                // ordered with other posted client work.
                RegisterTask registerTask = new RegisterTask(audioService2, playerCallback, onRegistered, 0);
                ServiceClient serviceClient = audioService2.client;
                serviceClient.getClass();
                ConnectTask connectTask = new ConnectTask(serviceClient, registerTask);
                ((SerialExecutor) serviceClient.threads.worker).post(connectTask);
                return;
            case 1:
                EmojiCompatInitializer.b_2 loader = (EmojiCompatInitializer.b_2) this.owner;
                androidx.emoji2.text.e_2.h_2 loaderCallback = (androidx.emoji2.text.e_2.h_2) this.argument;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.extra;
                loader.getClass();
                // Any failure, including a missing font provider, goes to the callback and shuts
                // down the executor. Success leaves the executor running for the metadata loader.
                try {
                    androidx.emoji2.text.e_2.c_2 config = androidx.emoji2.text.c_2.a(loader.a);
                    if (config != null) {
                        androidx.emoji2.text.j_2.b_2 metadataLoader = (androidx.emoji2.text.j_2.b_2) config.a;
                        // The executor is set under the loader's lock before loading starts, so
                        // the loader sees it.
                        synchronized (metadataLoader.d) {
                            metadataLoader.f = threadPoolExecutor;
                        }
                        config.a.a(new androidx.emoji2.text.f_2(loaderCallback, threadPoolExecutor));
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable th) {
                    loaderCallback.a(th);
                    threadPoolExecutor.shutdown();
                }
                return;
            // Every id other than 0 and 1 lands here, not just 2.
            default:
                ServiceBinder serviceBinder = (ServiceBinder) this.owner;
                IClientCallback clientCallback = (IClientCallback) this.argument;
                IRegisteredCallback onClientRegistered = (IRegisteredCallback) this.extra;
                RegisterClientTask registerClientTask = new RegisterClientTask(serviceBinder, clientCallback, onClientRegistered);
                Worker worker = serviceBinder.worker;
                worker.getClass();
                worker.execute(new WorkerTask(worker, registerClientTask));
                return;
        }
    }
}
