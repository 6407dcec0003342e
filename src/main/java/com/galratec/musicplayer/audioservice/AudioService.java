/*
 * Runs playback as an Android Service and wires its parts together in onCreate: a wake lock
 * holder, a main-thread poster, a data task queue, a PlaybackState, a connection tracker, a
 * ServiceClient, the AudioPlayer, the notification and a media session. Player and engine events
 * flow out two ways: state changes are posted as tasks to the PlaybackState's queue, and most
 * events are broadcast to every client AudioServiceListener held in the tracker's
 * RemoteCallbackList. onBind hands the shared parts to an AudioServiceBinder, and onStartCommand
 * routes media-button intents to the session and notification actions to the player. onDestroy
 * stops the parts roughly in reverse order. Each field read goes through a null check that throws
 * UninitializedPropertyAccessException, so every other entry point needs onCreate to have run.
 */
package com.galratec.musicplayer.audioservice;

import app.notification.NotificationController;

import app.playback.AndroidMediaSession;
import app.playback.BrowserCallback;
import app.playback.ErrorTask;
import app.playback.PlaybackState;
import app.playback.PlayingUpdate;
import app.playback.PositionUpdate;
import app.playback.QuitTask;
import app.playback.SpeedUpdate;

import app.player.AudioPlayer;
import core.LockCondition;
import app.player.PlaybackThread;
import app.player.PlayerListener;
import app.player.TrackInfo;

import callbacks.ListenerCalls;

import channels.NotificationChannels;

import consent.forms.DataTasksHandler;

import kotlin.Unit;

import engine.EngineListener;

import enums.EnumChecks;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ipc.AudioServiceListener;

import modes.PlayModes;

import androidx.core.app.NotificationManagerCompat;

import tasks.TrackTask;

import wakelock.ActiveConnectionsTracker;
import wakelock.WakeLockHolder;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import androidx.media.session.MediaButtonReceiver;

import concurrent.MainThreadPoster;

import java.util.concurrent.locks.ReentrantLock;

public final class AudioService extends Service {
    /**
     * Held exactly while the player reports playing, through setHeld in onPlayingChanged;
     * onDestroy releases it if it is still held.
     */
    public WakeLockHolder wakeLockAcquirer;

    /**
     * Holds the RemoteCallbackList of client listeners that player events are broadcast to; its
     * CanQuitSetter callback updates the notification's quit option.
     */
    public ActiveConnectionsTracker<AudioServiceListener> activeConnectionsTracker;

    /**
     * Built in onCreate with the two listeners below; onStartCommand actions and the binder drive
     * it, and onDestroy stops its playbackThread.
     */
    public AudioPlayer player;

    /**
     * Its active flag is set in onCreate and cleared in onDestroy before stopForeground, so
     * foreground is left at most once.
     */
    public NotificationController notification;

    /**
     * Shared with the player and the binder; its BrowserCallback reports back to this service.
     */
    public ServiceClient mediaBrowser;

    /**
     * Posts work to the main thread for player errors, quit requests and the connection tracker;
     * onDestroy stops it accepting tasks.
     */
    public MainThreadPoster mainTasksHandler;

    public AndroidMediaSession androidMediaSession;

    /**
     * Task queue named AudioServiceData, given to the playback state and the ServiceClient, and
     * quit in onDestroy.
     */
    public DataTasksHandler dataTasksHandler;

    /**
     * Mirrors track info, position, playing state and speed; in this class it is only updated
     * through tasks posted to its own tasks queue.
     */
    public PlaybackState trackInfoHolder;

    public static final int defaultFlags = 0;

    /**
     * Each bind gets a new AudioServiceBinder over the same five shared objects, and any field
     * that onCreate has not set makes its check throw.
     */
    @Override
    public final IBinder onBind(final Intent intent) {
        final MainThreadPoster mainTasks = this.mainTasksHandler;
        if (mainTasks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainTasksHandler");
            throw null;
        }
        final DataTasksHandler dataTasks = this.dataTasksHandler;
        if (dataTasks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataTasksHandler");
            throw null;
        }
        final ActiveConnectionsTracker<AudioServiceListener> tracker = this.activeConnectionsTracker;
        if (tracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activeConnectionsTracker");
            throw null;
        }
        final ServiceClient browser = this.mediaBrowser;
        if (browser == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaBrowser");
            throw null;
        }
        final AudioPlayer audioPlayer = this.player;
        if (audioPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        return new AudioServiceBinder(mainTasks, dataTasks, tracker, browser, audioPlayer);
    }

    /**
     * Builds in dependency order: both task queues, then the playback state that needs them, the
     * tracker, the ServiceClient, the player that needs the client, the notification that needs
     * the playback state, and last the media session that needs the player.
     */
    @Override
    public final void onCreate() {
        super.onCreate();

        this.wakeLockAcquirer = new WakeLockHolder(this);
        this.mainTasksHandler = new MainThreadPoster();
        // Assigned and captured in one step, so the PlaybackState below gets this same instance.
        final DataTasksHandler dataTasks = this.dataTasksHandler = new DataTasksHandler("AudioServiceData", 0);

        final MainThreadPoster mainTasks = this.mainTasksHandler;
        if (mainTasks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainTasksHandler");
            throw null;
        }
        this.trackInfoHolder = new PlaybackState(this, dataTasks, mainTasks);

        final MainThreadPoster trackerTasks = this.mainTasksHandler;
        if (trackerTasks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainTasksHandler");
            throw null;
        }
        // CanQuitSetter reads the notification field only when it is invoked, so it must not fire
        // before the notification is assigned further down, or it throws.
        this.activeConnectionsTracker = new ActiveConnectionsTracker<>(trackerTasks, new CanQuitSetter());

        final Context applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "this.applicationContext");
        final DataTasksHandler browserDataTasks = this.dataTasksHandler;
        if (browserDataTasks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataTasksHandler");
            throw null;
        }
        final MainThreadPoster browserMainTasks = this.mainTasksHandler;
        if (browserMainTasks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainTasksHandler");
            throw null;
        }
        // Gets the application context rather than the service, while its BrowserCallback still
        // gets the service itself.
        this.mediaBrowser = new ServiceClient(applicationContext, browserDataTasks, browserMainTasks, new BrowserCallback(this));

        final Context playerContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(playerContext, "this.applicationContext");
        final MainThreadPoster playerMainTasks = this.mainTasksHandler;
        if (playerMainTasks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainTasksHandler");
            throw null;
        }
        final ServiceClient browser = this.mediaBrowser;
        if (browser == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaBrowser");
            throw null;
        }
        // The PlayerListener handles playback events and the EngineListener handles speed changes
        // and errors; each does its work by posting to the playback state's queue, posting to the
        // main poster, or broadcasting to clients.
        this.player = new AudioPlayer(playerContext, playerMainTasks, browser, new PlayerListener() {
                    @Override
                    public final void onTrackInfoChanged(final TrackInfo newTrackInfo) {
                        final PlaybackState holder = AudioService.this.trackInfoHolder;
                        if (holder == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("trackInfoHolder");
                            throw null;
                        }
                        // The new info reaches the playback state as a TrackTask on its queue, and
                        // clients are told at once without waiting for that task to run.
                        holder.tasks.post(new TrackTask(1, holder, newTrackInfo));
                        final ActiveConnectionsTracker<AudioServiceListener> tracker = AudioService.this.activeConnectionsTracker;
                        if (tracker == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("activeConnectionsTracker");
                            throw null;
                        }
                        final RemoteCallbackList callbacks = tracker.callbacks;
                        // beginBroadcast returns how many listeners are registered and must be
                        // paired with the finishBroadcast below; a second beginBroadcast before
                        // that throws IllegalStateException. Every broadcast in this listener
                        // follows the same pattern.
                        final int count = callbacks.beginBroadcast();
                        for (int index = 0; index < count; index++) {
                            try {
                                // makes the RemoteException handler legal for the compiler
                                if (false) {
                                    throw (RemoteException) null;
                                }
                                final AudioServiceListener listener = (AudioServiceListener) callbacks.getBroadcastItem(index);
                                if (listener != null) {
                                    ListenerCalls.sendTrackInfo(listener, newTrackInfo);
                                }
                            } catch (RemoteException e) {
                                // Caught per listener, so a dead or failing client is logged and
                                // the loop goes on to the next one.
                                e.printStackTrace();
                            }
                        }
                        // Closes the broadcast that beginBroadcast opened, so the next event can
                        // start its own.
                        callbacks.finishBroadcast();
                    }

                    @Override
                    public final void onPositionChanged(final int status, final long newPosition, final boolean finished) {
                        final PlaybackState holder = AudioService.this.trackInfoHolder;
                        if (holder == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("trackInfoHolder");
                            throw null;
                        }
                        // The finished flag goes only to the playback state and the status only to
                        // clients, while the position goes to both.
                        holder.tasks.post(new PositionUpdate(holder, newPosition, finished));
                        final ActiveConnectionsTracker<AudioServiceListener> tracker = AudioService.this.activeConnectionsTracker;
                        if (tracker == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("activeConnectionsTracker");
                            throw null;
                        }
                        final RemoteCallbackList callbacks = tracker.callbacks;
                        final int count = callbacks.beginBroadcast();
                        for (int index = 0; index < count; index++) {
                            try {
                                if (false) {
                                    throw (RemoteException) null;
                                }
                                final AudioServiceListener listener = (AudioServiceListener) callbacks.getBroadcastItem(index);
                                if (listener != null) {
                                    listener.onPositionChanged(status, newPosition);
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        callbacks.finishBroadcast();
                    }

                    @Override
                    public final void onQueueChanged() {
                        // Queue changes carry no data and skip the playback state; clients only
                        // receive onQueueChanged.
                        final ActiveConnectionsTracker<AudioServiceListener> tracker = AudioService.this.activeConnectionsTracker;
                        if (tracker == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("activeConnectionsTracker");
                            throw null;
                        }
                        final RemoteCallbackList callbacks = tracker.callbacks;
                        final int count = callbacks.beginBroadcast();
                        for (int index = 0; index < count; index++) {
                            try {
                                if (false) {
                                    throw (RemoteException) null;
                                }
                                final AudioServiceListener listener = (AudioServiceListener) callbacks.getBroadcastItem(index);
                                if (listener != null) {
                                    listener.onQueueChanged();
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        callbacks.finishBroadcast();
                    }

                    @Override
                    public final void onResult(final int result) {
                        // Result codes are passed to clients unchanged and are not stored in the
                        // playback state.
                        final ActiveConnectionsTracker<AudioServiceListener> tracker = AudioService.this.activeConnectionsTracker;
                        if (tracker == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("activeConnectionsTracker");
                            throw null;
                        }
                        final RemoteCallbackList callbacks = tracker.callbacks;
                        final int count = callbacks.beginBroadcast();
                        for (int index = 0; index < count; index++) {
                            try {
                                if (false) {
                                    throw (RemoteException) null;
                                }
                                final AudioServiceListener listener = (AudioServiceListener) callbacks.getBroadcastItem(index);
                                if (listener != null) {
                                    listener.onResult(result);
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        callbacks.finishBroadcast();
                    }

                    @Override
                    public final void onModeChanged(final int mode) {
                        // The mode is checked, then turned into its code form with
                        // PlayModes.toCode before it is sent to listeners.
                        EnumChecks.checkNotNull("mode", mode);
                        final ActiveConnectionsTracker<AudioServiceListener> tracker = AudioService.this.activeConnectionsTracker;
                        if (tracker == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("activeConnectionsTracker");
                            throw null;
                        }
                        final RemoteCallbackList callbacks = tracker.callbacks;
                        final int count = callbacks.beginBroadcast();
                        for (int index = 0; index < count; index++) {
                            try {
                                if (false) {
                                    throw (RemoteException) null;
                                }
                                final AudioServiceListener listener = (AudioServiceListener) callbacks.getBroadcastItem(index);
                                if (listener != null) {
                                    listener.onModeChanged(PlayModes.toCode(mode));
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        callbacks.finishBroadcast();
                    }

                    @Override
                    public final void onPlayingChanged(final boolean playing) {
                        final WakeLockHolder wakeLockHolder = AudioService.this.wakeLockAcquirer;
                        if (wakeLockHolder == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("wakeLockAcquirer");
                            throw null;
                        }
                        // The wake lock follows the playing flag, taken on true and dropped on
                        // false, before the playback state and the clients hear of the change.
                        wakeLockHolder.setHeld(playing);
                        final PlaybackState holder = AudioService.this.trackInfoHolder;
                        if (holder == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("trackInfoHolder");
                            throw null;
                        }
                        holder.tasks.post(new PlayingUpdate(holder, playing));
                        final ActiveConnectionsTracker<AudioServiceListener> tracker = AudioService.this.activeConnectionsTracker;
                        if (tracker == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("activeConnectionsTracker");
                            throw null;
                        }
                        final RemoteCallbackList callbacks = tracker.callbacks;
                        final int count = callbacks.beginBroadcast();
                        for (int index = 0; index < count; index++) {
                            try {
                                if (false) {
                                    throw (RemoteException) null;
                                }
                                final AudioServiceListener listener = (AudioServiceListener) callbacks.getBroadcastItem(index);
                                if (listener != null) {
                                    listener.onPlayingChanged(playing);
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        callbacks.finishBroadcast();
                    }

                    @Override
                    public final void onLoadingChanged(final boolean loading) {
                        // Loading state goes to clients only and is not kept in the playback
                        // state.
                        final ActiveConnectionsTracker<AudioServiceListener> tracker = AudioService.this.activeConnectionsTracker;
                        if (tracker == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("activeConnectionsTracker");
                            throw null;
                        }
                        final RemoteCallbackList callbacks = tracker.callbacks;
                        final int count = callbacks.beginBroadcast();
                        for (int index = 0; index < count; index++) {
                            try {
                                if (false) {
                                    throw (RemoteException) null;
                                }
                                final AudioServiceListener listener = (AudioServiceListener) callbacks.getBroadcastItem(index);
                                if (listener != null) {
                                    listener.onLoadingChanged(loading);
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        callbacks.finishBroadcast();
                    }
                }, new EngineListener() {
                    @Override
                    public final void onSpeedChanged(final double newSpeed) {
                        final PlaybackState holder = AudioService.this.trackInfoHolder;
                        if (holder == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("trackInfoHolder");
                            throw null;
                        }
                        // Speed changes update only the playback state; unlike the player events
                        // above, no client broadcast is made.
                        holder.tasks.post(new SpeedUpdate(holder, newSpeed));
                    }

                    @Override
                    public final void onError(final int errorLineNum, final int errorNum, final String message) {
                        // The three engine values are wrapped in one EngineError and handled by an
                        // ErrorTask on the main poster, not through the playback state's queue.
                        final EngineError error = new EngineError(errorLineNum, errorNum, message);
                        final int flags = AudioService.defaultFlags;
                        final AudioService service = AudioService.this;
                        final MainThreadPoster errorTasks = service.mainTasksHandler;
                        if (errorTasks == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mainTasksHandler");
                            throw null;
                        }
                        errorTasks.post(new ErrorTask(service, error, 0));
                    }
                });

        final PlaybackState holder = this.trackInfoHolder;
        if (holder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trackInfoHolder");
            throw null;
        }
        final NotificationController notificationController = new NotificationController(this, holder);
        this.notification = notificationController;
        // Marked active before the first update; onDestroy calls stopForeground only while this
        // flag is true.
        notificationController.active = true;

        // Notification channels exist from API 26 on, and there a notification needs its channel
        // created first; older versions skip this step.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannels.create(NotificationManagerCompat.from(this), "AudioServiceNotification", "Audio Service Channel");
        }

        // First draw of the notification, made only after the channel step above.
        notificationController.updateNotification();

        final MainThreadPoster sessionTasks = this.mainTasksHandler;
        if (sessionTasks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainTasksHandler");
            throw null;
        }
        final PlaybackState sessionHolder = this.trackInfoHolder;
        if (sessionHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trackInfoHolder");
            throw null;
        }
        final AudioPlayer audioPlayer = this.player;
        if (audioPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        // Built last because it needs both the player and the playback state; onStartCommand and
        // onDestroy both use its session.
        this.androidMediaSession = new AndroidMediaSession(this, sessionTasks, sessionHolder, audioPlayer);
    }

    /**
     * Tears the parts down in roughly the reverse of onCreate, calling super.onDestroy only after
     * all of them are stopped.
     */
    @Override
    public final void onDestroy() {
        final AndroidMediaSession mediaSession = this.androidMediaSession;
        if (mediaSession == null) {
            Intrinsics.throwUninitializedPropertyAccessException("androidMediaSession");
            throw null;
        }
        // Deactivating first stops the session receiving media button events, then release frees
        // it.
        mediaSession.session.setActive(false);
        mediaSession.session.release();

        final NotificationController notificationController = this.notification;
        if (notificationController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notification");
            throw null;
        }
        if (notificationController.active) {
            notificationController.active = false;
            // stopForeground(true) also removes the notification; active is cleared first, so this
            // block cannot run twice.
            notificationController.service.stopForeground(true);
        }

        final AudioPlayer audioPlayer = this.player;
        if (audioPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        final PlaybackThread playbackThread = audioPlayer.playbackThread;
        // running is cleared under the thread's lock, and signalAll wakes any thread blocked on
        // that condition so it can see running set to false.
        final LockCondition sync = playbackThread.sync;
        final ReentrantLock threadLock = sync.lock;
        threadLock.lock();
        try {
            playbackThread.running = false;
            sync.condition.signalAll();
        } finally {
            threadLock.unlock();
        }

        final ActiveConnectionsTracker<AudioServiceListener> tracker = this.activeConnectionsTracker;
        if (tracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activeConnectionsTracker");
            throw null;
        }
        // kill unregisters every client listener and disables the list, so later register calls
        // fail and no broadcast reaches a client.
        tracker.callbacks.kill();

        final DataTasksHandler dataTasks = this.dataTasksHandler;
        if (dataTasks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataTasksHandler");
            throw null;
        }
        // The data queue is quit only after the clients are cut off.
        dataTasks.quit();

        final MainThreadPoster mainTasks = this.mainTasksHandler;
        if (mainTasks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainTasksHandler");
            throw null;
        }
        // Under mainTasks' lock, accepting is cleared and every pending callback and message is
        // removed from its Handler. No queued main task then runs after destroy.
        final ReentrantLock tasksLock = mainTasks.lock;
        tasksLock.lock();
        try {
            mainTasks.accepting = false;
            mainTasks.handler.removeCallbacksAndMessages(null);
        } finally {
            tasksLock.unlock();
        }

        final WakeLockHolder wakeLockHolder = this.wakeLockAcquirer;
        if (wakeLockHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("wakeLockAcquirer");
            throw null;
        }
        // The holder flag tracks what this code asked for, and isHeld prevents releasing a lock
        // that is not held, which throws on a reference-counted WakeLock.
        if (wakeLockHolder.held) {
            wakeLockHolder.held = false;
            final PowerManager.WakeLock wakeLock = wakeLockHolder.wakeLock;
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
        super.onDestroy();
    }

    /**
     * Returns 2, START_NOT_STICKY, on every path, so the system does not recreate the service
     * after killing it; a null intent returns at once with nothing done.
     */
    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        if (intent == null) {
            return 2;
        }

        final AndroidMediaSession mediaSession = this.androidMediaSession;
        if (mediaSession == null) {
            Intrinsics.throwUninitializedPropertyAccessException("androidMediaSession");
            throw null;
        }
        // Every intent is offered to the session first, and the action switch below runs whether
        // or not the session used it.
        MediaButtonReceiver.handleIntent(mediaSession.session, intent);

        final String action = intent.getAction();
        if (action != null) {
            switch (action) {
                // NEXT and PREV both start from playlistPosition(true) and call skip with the same
                // arguments except the second, false here and true for PREV.
                case "com.galratec.audio.music.speed.changer.NEXT" -> {
                    final AudioPlayer audioPlayer = this.player;
                    if (audioPlayer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("player");
                        throw null;
                    }
                    audioPlayer.skip(audioPlayer.playlistPosition(true), false, true, false);
                }
                case "com.galratec.audio.music.speed.changer.PLAY" -> {
                    final AudioPlayer audioPlayer = this.player;
                    if (audioPlayer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("player");
                        throw null;
                    }
                    audioPlayer.play();
                }
                case "com.galratec.audio.music.speed.changer.PREV" -> {
                    final AudioPlayer audioPlayer = this.player;
                    if (audioPlayer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("player");
                        throw null;
                    }
                    audioPlayer.skip(audioPlayer.playlistPosition(true), true, true, false);
                }
                case "com.galratec.audio.music.speed.changer.PAUSE" -> {
                    final AudioPlayer audioPlayer = this.player;
                    if (audioPlayer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("player");
                        throw null;
                    }
                    audioPlayer.pause();
                }
                // Quitting is not done inline; it is posted to the main queue as a QuitTask
                // carrying this call's startId.
                case "com.galratec.audio.music.speed.changer.QUIT" -> {
                    final MainThreadPoster mainTasks = this.mainTasksHandler;
                    if (mainTasks == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mainTasksHandler");
                        throw null;
                    }
                    mainTasks.post(new QuitTask(startId, 0, this));
                }
                // Unknown actions, like intents with no action at all, get nothing beyond the
                // session step.
                default -> {
                }
            }
        }

        return 2;
    }

    /**
     * One-argument function given to the connection tracker; its argument must be a non-null
     * Boolean, or unboxing throws NullPointerException and a wrong type throws ClassCastException.
     */
    private final class CanQuitSetter extends Lambda implements Function1 {
        CanQuitSetter() {
            super(1);
        }

        @Override
        public final Object invoke(final Object value) {
            final boolean canQuit = (Boolean) value;

            final NotificationController notification = AudioService.this.notification;
            if (notification == null) {
                Intrinsics.throwUninitializedPropertyAccessException("notification");
                throw null;
            }

            // The flag is stored before updateNotification, so the redrawn notification reflects
            // it.
            notification.canQuit = canQuit;
            notification.updateNotification();

            return Unit.INSTANCE;
        }
    }
}
