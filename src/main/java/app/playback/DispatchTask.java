/*
 * Runs one of three setup jobs, picked by id, treating owner, argument and extra as that job's
 * three inputs. Variant 0 registers an AudioServiceListener by posting a ConnectTask, which holds
 * a RegisterTask, to the audio service client's serial worker. Variant 1 initialises EmojiCompat
 * from the device's font provider with the given thread pool as its loading executor and reports
 * failures to the loader callback. Any other id registers a download client with the saving
 * service through that service's TaskQueue.
 */
package app.playback;

import android.content.Context;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import com.galratec.musicplayer.audioservice.AudioServiceBinder;
import com.galratec.musicplayer.audioservice.ServiceClient;

import java.util.concurrent.ThreadPoolExecutor;

import concurrent.SerialExecutor;
import remote.DownloadSource;
import registration.IRegisteredCallback;
import ipc.AudioServiceListener;
import service.RegisterClientTask;
import savingcore.SavingServiceBinder;
import persistence.TaskQueue;
import threading.WorkerTask;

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
                AudioServiceBinder binder = (AudioServiceBinder) this.owner;
                AudioServiceListener playerCallback = (AudioServiceListener) this.argument;
                IRegisteredCallback onRegistered = (IRegisteredCallback) this.extra;
                // RegisterTask variant 0 does the actual listener registration; here it is only
                // handed to ConnectTask, which is what reaches the worker.
                RegisterTask registerTask = new RegisterTask(binder, playerCallback, onRegistered, 0);
                ServiceClient serviceClient = binder.client;
                // A null client throws NullPointerException here, so nothing is posted.
                serviceClient.getClass();
                ConnectTask connectTask = new ConnectTask(serviceClient, registerTask);
                ((SerialExecutor) serviceClient.threads.worker).post(connectTask);
                return;
            case 1:
                Context loader = (Context) this.owner;
                final EmojiCompat.MetadataRepoLoaderCallback loaderCallback = (EmojiCompat.MetadataRepoLoaderCallback) this.argument;
                final ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.extra;
                loader.getClass();
                try {
                    // A null config is turned into the RuntimeException below, so it goes through
                    // the same catch as an error thrown by create() or init().
                    FontRequestEmojiCompatConfig config = DefaultEmojiCompatConfig.create(loader);
                    if (config != null) {
                        // The executor is set before loading starts, so the loader sees it.
                        config.setLoadingExecutor(threadPoolExecutor);
                        // The pool is shut down whether loading succeeds or fails, but only a
                        // failure is passed on to loaderCallback; success is not reported to it.
                        EmojiCompat.init(config.registerInitCallback(new EmojiCompat.InitCallback() {
                            @Override
                            public void onInitialized() {
                                threadPoolExecutor.shutdown();
                            }

                            @Override
                            public void onFailed(Throwable throwable) {
                                loaderCallback.onFailed(throwable);
                                threadPoolExecutor.shutdown();
                            }
                        }));
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable th) {
                    loaderCallback.onFailed(th);
                    threadPoolExecutor.shutdown();
                }
                return;
            default:
                SavingServiceBinder serviceBinder = (SavingServiceBinder) this.owner;
                DownloadSource clientCallback = (DownloadSource) this.argument;
                IRegisteredCallback onClientRegistered = (IRegisteredCallback) this.extra;
                RegisterClientTask registerClientTask = new RegisterClientTask(serviceBinder, clientCallback, onClientRegistered);
                TaskQueue worker = serviceBinder.worker;
                // A null worker queue throws NullPointerException here, before the registration is
                // queued.
                worker.getClass();
                worker.execute(new WorkerTask(worker, registerClientTask));
                return;
        }
    }
}
