/*
 * Android service that runs file-saving work in the background and reports its progress to bound
 * clients. onCreate builds the main task poster, the task queue, the connection tracker and a wake
 * lock, then starts a SavingCoordinator whose listener sends each coordinator event back through
 * mainTasksHandler. onStartCommand handles the HAS_TASK, NO_TASK, TAKE_READ_PERMISSION, CHECK and
 * ADD_ITEM actions; ADD_ITEM turns a JSON request into a record for the queue. A fresh
 * validityToken marks each change to the work, and is handed to the coordinator to wake its
 * thread. onDestroy stops the coordinator, the callbacks, the queue and the poster, in that order,
 * before releasing the wake lock.
 */
package com.galratec.musicplayer.savingservice;

import actions.QueueShutdownAction;

import persistence.AddRecordTask;
import persistence.IndexedAction;
import persistence.QueueCheckTask;
import persistence.ServiceFunctionTask;
import persistence.TaskQueue;

import diagnostics.NullReporter;

import requests.FileSaveTask;
import requests.SavedFileRecord;
import requests.UriPermissions;

import notifications.ProgressNotification;

import remote.DownloadSource;

import tasks.RequestAction;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import core.LockCondition;

import channels.NotificationChannels;

import wakelock.ActiveConnectionsTracker;
import wakelock.WakeLockHolder;

import savingcore.ChangeCallback;
import savingcore.CheckCallback;
import savingcore.ProgressChangedTask;
import savingcore.ProgressReporter;
import savingcore.ReportProgressTask;
import savingcore.SavingServiceBinder;
import savingcore.TokenChangedTask;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import concurrent.MainThreadPoster;

import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.app.NotificationManagerCompat;

public final class SavingService extends Service
{
    public static final int DEFAULT_ID = 0;
    public final ProgressReporter progressReporter;
    /**
     * Replaced with a new Object whenever the work changes, so two tokens are the same only if
     * nothing changed in between.
     */
    public Object validityToken;
    public MainThreadPoster mainTasksHandler;
    public TaskQueue taskQueue;
    public SavingCoordinator coordinator;
    public ActiveConnectionsTracker<DownloadSource> activeConnectionsTracker;
    public WakeLockHolder wakeLockAcquirer;
    public ProgressNotification progressNotification;
    /**
     * True from onCreate until onDestroy begins.
     */
    public boolean running;

    {
        this.validityToken = new Object();
        // The first lambda is the reporter's executor: it posts each action to mainTasksHandler
        // and throws if onCreate has not yet set the poster.
        this.progressReporter = new ProgressReporter(
                action -> {
                    MainThreadPoster handler = this.mainTasksHandler;
                    if (handler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mainTasksHandler");
                        throw null;
                    } else {
                        handler.post((Runnable) action);
                        return Unit.INSTANCE;
                    }
                },
                (value, progress) -> {
                    long id = ((Number) value).longValue();
                    double fraction = ((Number) progress).doubleValue();
                    ActiveConnectionsTracker<DownloadSource> tracker = this.activeConnectionsTracker;
                    if (tracker == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activeConnectionsTracker");
                        throw null;
                    }
                    RemoteCallbackList callbacks = tracker.callbacks;
                    // beginBroadcast must be paired with the finishBroadcast below, even when a
                    // listener fails, or the list cannot start another broadcast.
                    int count = callbacks.beginBroadcast();

                    for(int callbackIndex = 0; callbackIndex < count; ++callbackIndex) {
                        try {
                            DownloadSource listener = (DownloadSource) callbacks.getBroadcastItem(callbackIndex);
                            if (listener != null) {
                                listener.onProgress(id, fraction);
                            }
                        } catch (RemoteException error) {
                            error.printStackTrace();
                        }
                    }

                    callbacks.finishBroadcast();
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * Forces the coordinator and the queue to look at the work again: issues a new token, wakes
     * the saving thread with it, runs a queue check, then posts an UpdateState run to the main
     * poster.
     */
    public void resetTasks()
    {
        Object newToken = new Object();
        this.validityToken = newToken;
        if (this.coordinator != null) {
            // Skipped before onCreate has built a coordinator, but the token field itself is still
            // replaced.
            this.coordinator.setValidityToken(newToken);
        }

        if (this.taskQueue != null) {
            TaskQueue queue = this.taskQueue;
            CheckCallback onQueueChanged = new CheckCallback();
            queue.execute(new QueueCheckTask(queue, onQueueChanged));
        }

        UpdateState function = UpdateState.INSTANCE;

        MainThreadPoster handler = this.mainTasksHandler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainTasksHandler");
            throw null;
        } else {
            // Throws if called before onCreate has set the poster.
            handler.post(new ServiceFunctionTask(this, function));
        }
    }

    public void notifyTaskAdded()
    {
        // A new token is stored but not pushed to the coordinator here; the queue listener in
        // onCreate does that right after calling this method.
        this.validityToken = new Object();
        Intent intent = new Intent("com.galratec.audio.music.speed.changer.HAS_TASK");
        // The explicit component targets this service only, and startService keeps it started
        // beyond any binding.
        intent.setComponent(new ComponentName(this.getApplicationContext(), SavingService.class));
        this.startService(intent);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        this.running = true;
        this.wakeLockAcquirer = new WakeLockHolder(this);
        ProgressNotification notification = new ProgressNotification(this);
        // Marked active here and set inactive in onDestroy.
        notification.active = true;
        this.progressNotification = notification;
        // Notification channels exist only from API 26, so older versions skip creating one.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManagerCompat notificationHelper = NotificationManagerCompat.from(this);
            NotificationChannels.create(notificationHelper, "SavingServiceNotification", "Saving Service Channel");
        }

        MainThreadPoster tasksHandler = new MainThreadPoster();
        this.mainTasksHandler = tasksHandler;
        TaskQueue.Listener onQueueChanged = new TaskQueue.Listener() {
            @Override
            public final void onChanged()
            {
                SavingService service = SavingService.this;
                SavingService serviceRef = service;

                TaskQueue queue = serviceRef.taskQueue;
                if (queue != null) {
                    ChangeCallback onTasksChanged = new ChangeCallback();
                    queue.execute(new QueueCheckTask(queue, onTasksChanged));
                }
                UpdateState onComplete = UpdateState.INSTANCE;
                MainThreadPoster handler = serviceRef.mainTasksHandler;
                if (handler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainTasksHandler");
                    throw null;
                } else {
                    handler.post(new ServiceFunctionTask(service, onComplete));
                    // Must come before the setValidityToken call below, which reads the token this
                    // call has just replaced.
                    service.notifyTaskAdded();
                    if (service.coordinator != null) {
                        service.coordinator.setValidityToken(service.validityToken);
                    }
                }
            }
        };
        this.taskQueue = new TaskQueue(this, tasksHandler, onQueueChanged);
        MainThreadPoster errorCallback = this.mainTasksHandler;
        if (errorCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainTasksHandler");
            throw null;
        }
        ConnectionsChanged onError = ConnectionsChanged.INSTANCE;
        // Tracks bound DownloadSource clients and holds the RemoteCallbackList that the progress
        // broadcast walks.
        this.activeConnectionsTracker = new ActiveConnectionsTracker<>(errorCallback,onError);

        WakeLockHolder wakeLock = this.wakeLockAcquirer;
        if (wakeLock == null) {
            Intrinsics.throwUninitializedPropertyAccessException("wakeLockAcquirer");
            throw null;
        } else {
            // Held from creation until onDestroy releases it.
            wakeLock.setHeld(true);
            if (this.coordinator != null) {
                // wait until the previous saving thread reports that it is running
                SavingCoordinator existing = this.coordinator;
                ReentrantLock lock = existing.taskQueue.lock;
                lock.lock();

                try {
                    while(!existing.alive) {
                        LockCondition queueLock = existing.taskQueue;
                        queueLock.getClass();

                        try {
                            queueLock.condition.await();
                        } catch (InterruptedException error) {
                            error.printStackTrace();
                        }
                    }
                } finally {
                    lock.unlock();
                }
            }

            Looper mainLooper = Looper.getMainLooper();
            // The coordinator posts its notification actions to this main-looper handler.
            Handler onProgress = new Handler(mainLooper);
            // The coordinator starts with the token current at this point; later tokens reach it
            // through setValidityToken.
            Object onCompleted = this.validityToken;
            SavingCoordinator.SavingListener listener = new SavingCoordinator.SavingListener() {
                @Override
                public final void onTokenChanged(Object token, boolean isValid)
                {
                    Intrinsics.checkNotNullParameter(token, "token");
                    SavingService service = SavingService.this;
                    SavingService serviceRef = service;

                    MainThreadPoster handler = serviceRef.mainTasksHandler;
                    if (handler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mainTasksHandler");
                        throw null;
                    } else {
                        // The wake-lock holder travels with the task, so the posted task has it
                        // when it handles the new token.
                        handler.post(new TokenChangedTask(wakeLock, isValid, token, service));
                    }
                }

                @Override
                public final void onProgressChanged(FileSaveTask progress, double errorMessage)
                {
                    Intrinsics.checkNotNullParameter(progress, "request");
                    SavingService service = SavingService.this;
                    SavingService serviceRef = service;
                    ProgressReporter reporter = serviceRef.progressReporter;
                    reporter.getClass();

                    // Progress goes two ways: through the reporter's executor to bound clients,
                    // and as a ProgressChangedTask posted to this service.
                    ReportProgressTask reportTask = new ReportProgressTask(reporter, progress.id, errorMessage);
                    reporter.executor.invoke(reportTask);
                    MainThreadPoster handler = serviceRef.mainTasksHandler;
                    if (handler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mainTasksHandler");
                        throw null;
                    } else {
                        handler.post(new ProgressChangedTask(service, progress, errorMessage));
                    }
                }

                @Override
                public final void onTaskAdded(FileSaveTask taskCompleted)
                {
                    Intrinsics.checkNotNullParameter(taskCompleted, "request");
                    SavingService service = SavingService.this;
                    SavingService serviceRef = service;
                    MainThreadPoster handler = serviceRef.mainTasksHandler;
                    if (handler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mainTasksHandler");
                        throw null;
                    } else {
                        // Added and removed tasks both post IndexedAction(3); removal also posts a
                        // RequestAction for the finished request.
                        handler.post(new IndexedAction(3, service));
                    }
                }

                @Override
                public final void onTaskRemoved(FileSaveTask progress)
                {
                    Intrinsics.checkNotNullParameter(progress, "request");
                    SavingService service = SavingService.this;
                    SavingService serviceRef = service;
                    MainThreadPoster handler = serviceRef.mainTasksHandler;
                    if (handler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mainTasksHandler");
                        throw null;
                    } else {
                        handler.post(new IndexedAction(3, service));
                        handler = serviceRef.mainTasksHandler;
                        if (handler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mainTasksHandler");
                            throw null;
                        } else {
                            handler.post(new RequestAction(service, progress, 1));
                        }
                    }
                }
            };
            // Constructing the coordinator starts its saving thread, so this runs after every
            // other field it may use is in place.
            this.coordinator = new SavingCoordinator(this,  onProgress, onCompleted, listener);
        }
    }


    @Override
    public void onDestroy()
    {
        // Cleared first, before any of the parts below are stopped.
        this.running = false;
        SavingCoordinator currentCoordinator = this.coordinator;
        if (currentCoordinator != null) {
            LockCondition queueLock = currentCoordinator.taskQueue;
            ReentrantLock lock = queueLock.lock;
            lock.lock();

            try {
                // Set under the queue lock and followed by signalAll, so a saving thread waiting
                // on the condition wakes and sees that no more work is accepted.
                currentCoordinator.acceptingTasks.set(false);
                queueLock.condition.signalAll();
            } finally {
                lock.unlock();
            }
        }

        ActiveConnectionsTracker<DownloadSource> tracker = this.activeConnectionsTracker;
        if (tracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activeConnectionsTracker");
            throw null;
        } else {
            // kill unregisters every client callback and makes further registration fail, so no
            // progress broadcast reaches a client after this point.
            tracker.callbacks.kill();
            TaskQueue queue = this.taskQueue;
            if (queue != null) {
                QueueShutdownAction shutdown = new QueueShutdownAction(1, queue);
                queue.execute(shutdown);
            }

            MainThreadPoster handler = this.mainTasksHandler;
            if (handler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainTasksHandler");
                throw null;
            } else {
                ReentrantLock tasksLock = handler.lock;
                tasksLock.lock();

                try {
                    // The poster stops accepting and removeCallbacksAndMessages(null) drops every
                    // message still waiting, both under its lock, so queued main-thread work does
                    // not run after this point.
                    handler.accepting = false;
                    handler.handler.removeCallbacksAndMessages(null);
                } finally {
                    tasksLock.unlock();
                }

                ProgressNotification notification = this.progressNotification;
                if (notification == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressNotification");
                    throw null;
                } else {
                    if (notification.active) {
                        notification.active = false;
                    }

                    WakeLockHolder wakeLock = this.wakeLockAcquirer;
                    if (wakeLock == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("wakeLockAcquirer");
                        throw null;
                    } else {
                        // Releases the system wake lock only if it is still held, so a lock
                        // already released is not released a second time.
                        if (wakeLock.held) {
                            wakeLock.held = false;
                            PowerManager.WakeLock b1 = wakeLock.wakeLock;
                            if (b1.isHeld()) {
                                b1.release();
                            }
                        }

                        // Called last, once every part built in onCreate has been stopped.
                        super.onDestroy();
                    }
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // Returned as the start mode: 1 is START_STICKY, so the system restarts the service after
        // a kill, while NO_TASK returns 2, START_NOT_STICKY. A null intent or an unknown action
        // returns 1.
        byte resourceTemplate = 1;
        if (intent != null) {
            String closeDatabase = intent.getAction();
            if (closeDatabase != null) {
                // Dispatches on the action string's hash; each case still compares with equals,
                // since different strings can share a hash.
                switch(closeDatabase.hashCode()) {
                    case 404988878:
                        if (closeDatabase.equals("com.galratec.audio.music.speed.changer.HAS_TASK")) {
                            resourceTemplate = 1;
                        }
                        break;
                    case -623546081:
                        if (closeDatabase.equals("com.galratec.audio.music.speed.changer.NO_TASK")) {
                            resourceTemplate = 2;
                        }
                        break;
                    case 598872580:
                        if (closeDatabase.equals("com.galratec.audio.music.speed.changer.TAKE_READ_PERMISSION")) {
                            resourceTemplate = 1;
                            Uri data = intent.getData();
                            if (data != null) {
                                UriPermissions permissions = new UriPermissions(this);
                                // Takes a persistent permission of mode 1 on the intent's data
                                // URI; without a data URI only the start mode is set.
                                permissions.take(1, data);
                            }
                        }
                        break;
                    case 270522308:
                        if (closeDatabase.equals("com.galratec.audio.music.speed.changer.CHECK")) {
                            resourceTemplate = 1;
                            this.resetTasks();
                        }
                        break;
                    case -971984971:
                        if (closeDatabase.equals("com.galratec.audio.music.speed.changer.ADD_ITEM")) {
                            resourceTemplate = 1;
                            BaseBundle extras = intent.getExtras();
                            // Missing extras or a missing "requestData" string gives null, which
                            // is reported and ends the ADD_ITEM handling with nothing queued.
                            String requestData = extras != null ? extras.getString("requestData") : null;
                            NullReporter.report(requestData);
                            SavedFileRecord record = null;
                            if (requestData != null) {
                                JSONObject json = null;

                                try {
                                    json = new JSONObject(requestData);
                                } catch (Throwable error) {
                                    error.printStackTrace();
                                }

                                if (json != null) {
                                    int source = json.optInt("type", 0);
                                    // Only requests of type 2 carry a target document: permission
                                    // mode 2 is taken on the data URI, and the URI is written into
                                    // the request as "target_uri".
                                    if (source == 2) {
                                        Uri targetUri = intent.getData();
                                        if (targetUri != null) {
                                            UriPermissions permissions = new UriPermissions(this);
                                            permissions.take(2, targetUri);
                                            String targetUriString = targetUri.toString();
                                            try {
                                                json.put("target_uri", targetUriString);
                                            } catch (JSONException error) {
                                                // put's JSONException is checked, so it is rethrown
                                                // unchecked through sneakyThrow rather than caught
                                                // here.
                                                throw sneakyThrow(error);
                                            }
                                        }
                                    }

                                    long createdAt = System.currentTimeMillis();

                                    String serialized = null;
                                    try {
                                        serialized = json.toString();
                                    } catch (Throwable error) {
                                        error.printStackTrace();
                                    }

                                    String array = serialized != null ? serialized : "";
                                    // Built with id 0 and an empty final field; the current time
                                    // is its creation time and the JSON text is its request data.
                                    record = new SavedFileRecord(0L, 2, createdAt, array, "");
                                }
                            }

                            if (record != null) {
                                TaskQueue queue = this.taskQueue;
                                if (queue != null) {
                                    AddRecordTask addTask = new AddRecordTask(record, queue);
                                    queue.execute(addTask);
                                }

                                // Runs even if the queue is null, giving a new token and a
                                // HAS_TASK start.
                                this.notifyTaskAdded();
                            }
                        }
                }
            }
        }

        return resourceTemplate;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Each bind builds a new SavingServiceBinder from the same shared parts; binding before
        // onCreate has set them throws.
        MainThreadPoster handler = this.mainTasksHandler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainTasksHandler");
            throw null;
        } else {
            ActiveConnectionsTracker<DownloadSource> tracker = this.activeConnectionsTracker;
            if (tracker == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activeConnectionsTracker");
                throw null;
            } else {
                TaskQueue queue = this.taskQueue;
                Intrinsics.checkNotNull(queue);

                SavingCoordinator currentCoordinator = this.coordinator;
                Intrinsics.checkNotNull(currentCoordinator);

                ProgressReporter reporter = this.progressReporter;
                return new SavingServiceBinder(handler, tracker, queue, currentCoordinator,reporter);
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
