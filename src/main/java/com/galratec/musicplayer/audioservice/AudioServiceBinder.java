/*
 * Turns each incoming audio-service request into a task and queues it through postTask, so the
 * real work happens in the posted task objects rather than in the calling thread. Methods that
 * take a collection type first clamp it to 1..5 and drop the call when it falls outside that
 * range. Methods that take a callback drop the call when it is null. Every call that passes these
 * checks goes through postTask, which notifies priorityController before posting. The tasks get
 * this binder, so they can reach client, player and callbacks through its public fields.
 */
package com.galratec.musicplayer.audioservice;

import persistence.EnumChecks;

import diagnostics.NullReporter;

import remote.IResultCallback;
import remote.IItemCallback;
import ipc.IAudioService;
import ipc.ItemCallback;
import remote.ITrackInfoCallback;
import ipc.AudioServiceListener;

import registration.IRegisteredCallback;

import collection.TrackCollection;

import app.about.DeferredAction;

import consent.forms.DataTasksHandler;

import app.playback.CallbackTask;
import app.playback.CollectionTypeTask;
import app.playback.ControlTask;
import app.playback.DispatchTask;
import app.playback.EffectTask;
import app.playback.FlushTask;
import app.playback.ImageFetchTask;
import tasks.ItemTask;
import tasks.ItemUriTask;
import app.playback.PlayModeTask;
import app.playback.PlaybackStateTask;
import app.playback.SeekTask;
import app.playback.ShuffleTask;
import tasks.StateRequestTask;
import app.playback.UriTask;

import wakelock.ActiveConnectionsTracker;

import kotlin.jvm.internal.Intrinsics;

import app.player.AudioPlayer;

import android.util.Log;

import concurrent.MainThreadPoster;

public final class AudioServiceBinder extends IAudioService.Stub
{
    /**
     * Receives event 128 on every postTask call, before the task itself is posted.
     */
    public final DataTasksHandler priorityController;
    public final MainThreadPoster taskHandler;
    /**
     * Registered AudioServiceListener callbacks, reached by tasks such as DispatchTask through
     * this binder.
     */
    public final ActiveConnectionsTracker<AudioServiceListener> callbacks;
    public final ServiceClient client;
    public final AudioPlayer player;


    /**
     * Single entry point for queuing work: notifies priorityController with event 128 first, then
     * hands the runnable to taskHandler, so the event is sent even if the task runs much later.
     */
    public void postTask(Runnable runnable)
    {
        priorityController.notifyEvent(128);
        taskHandler.post(runnable);
    }


    public AudioServiceBinder(MainThreadPoster taskHandler, DataTasksHandler priorityController, ActiveConnectionsTracker<AudioServiceListener> callbackTracker, ServiceClient serviceContext,AudioPlayer notifier)
    {
        // Binds the descriptor string to this object, so a caller in the same process that queries
        // that descriptor gets this instance directly instead of a proxy.
        attachInterface(this, "com.galratec.iservice.iaudioservice.IAudioService");
        this.taskHandler = taskHandler;
        this.priorityController = priorityController;
        this.callbacks = callbackTracker;
        this.client = serviceContext;
        this.player = notifier;
    }


    @Override
    public void requestState()
    {
        postTask(new StateRequestTask(0, this));
    }

    @Override
    public void loadCollectionPage(int argb, int playMode, IItemCallback shuffleCallback)
    {
        // only collection types 1..5 are valid, anything else counts as none (0)
        int collectionType = argb >= 1 && argb <= 5 ? argb : 0;
        // The clamped value goes to EnumChecks.report before the check, so an out-of-range type
        // such as 7 reaches it as 0 and the call then returns.
        EnumChecks.report(collectionType);
        if (collectionType == 0)
        {
            return;
        }
        // Checked only after the type is accepted, so a call with both a bad type and a null
        // callback reports the type and returns before the callback is looked at.
        NullReporter.report(shuffleCallback);
        if (shuffleCallback == null)
        {
            return;
        }
        postTask(new ControlTask(this, collectionType, playMode, shuffleCallback));
    }

    @Override
    public void loadCollection(int type, IResultCallback callback)
    {
        // Same checks as loadCollectionPage: type 3 with a callback queues a CallbackTask, type 0
        // or 6 is reported and dropped.
        int collectionType = type >= 1 && type <= 5 ? type : 0;
        EnumChecks.report(collectionType);
        if (collectionType == 0)
        {
            return;
        }
        NullReporter.report(callback);
        if (callback == null)
        {
            return;
        }
        postTask(new CallbackTask(this, collectionType, callback));
    }

    @Override
    public void seekTo(long position)
    {
        postTask(new SeekTask(this, position));
    }

    @Override
    public void setItemUri(int type, int item, String uri)
    {
        postTask(new ItemUriTask(this, type, item, uri));
    }

    @Override
    public void registerListener(AudioServiceListener callback, IRegisteredCallback callbackId)
    {
        NullReporter.report(callback);
        if (callback == null)
        {
            return;
        }
        NullReporter.report(callbackId);
        if (callbackId == null)
        {
            return;
        }
        // A null listener or a null registration callback drops the registration before anything
        // is queued.
        postTask(new DispatchTask(this, callback, callbackId, 0));
    }

    @Override
    public void runDeferredAction()
    {
        postTask(new DeferredAction(2, this));
    }

    @Override
    public void setPlayMode(int argb)
    {
        postTask(new PlayModeTask(this, argb));
    }

    @Override
    public void updatePlaybackState(boolean elapsed, int windowIndex, long durationMs, int uriCallbackId, long playbackState)
    {
        postTask(new PlaybackStateTask(windowIndex, durationMs, this, playbackState, uriCallbackId));
    }

    @Override
    public void playTrack(String trackUri, boolean startPlayback)
    {
        // Unlike the NullReporter checks elsewhere, a null trackUri throws here instead of
        // silently dropping the call.
        Intrinsics.checkNotNullParameter(trackUri, "trackUri");
        postTask(new UriTask(0, trackUri, this));
    }


    @Override
    public void setCollectionType(int type)
    {
        // Unlike loadCollection, an invalid type is logged with a fresh Exception so the log
        // carries the caller's stack trace, and is not passed to EnumChecks.
        int collectionType = type >= 1 && type <= 5 ? type : 0;
        if (collectionType == 0)
        {
            Log.e("AudioServiceBinder", "invalid collection type", new Exception());
            return;
        }
        postTask(new CollectionTypeTask(this, collectionType));
    }

    @Override
    public void setShuffleEnabled(boolean enabled)
    {
        postTask(new ShuffleTask(enabled, this));
    }

    @Override
    public void loadItemPage(int argb, long playMode, int shuffleCallback, ITrackInfoCallback callback)
    {
        int collectionType = argb >= 1 && argb <= 5 ? argb : 0;
        // The TrackCollection is created only for a valid type, so its null doubles as the
        // invalid-type marker and the single NullReporter check covers both cases.
        TrackCollection item = collectionType == 0 ? null : new TrackCollection(collectionType, playMode, 0);
        NullReporter.report(item);
        if (item == null)
        {
            return;
        }
        NullReporter.report(callback);
        if (callback == null)
        {
            return;
        }
        postTask(new ImageFetchTask(this, item, shuffleCallback, callback));
    }

    @Override
    public void loadItem(int type, long fileId, ItemCallback callback)
    {
        int collectionType = type >= 1 && type <= 5 ? type : 0;
        // Same pattern as loadItemPage, with fileId as the collection's second value and an
        // ItemTask queued instead of an ImageFetchTask.
        TrackCollection item = collectionType == 0 ? null : new TrackCollection(collectionType, fileId, 0);
        NullReporter.report(item);
        if (item == null)
        {
            return;
        }
        NullReporter.report(callback);
        if (callback == null)
        {
            return;
        }
        postTask(new ItemTask(this, item, callback));
    }

    @Override
    public void flush()
    {
        postTask(new FlushTask(0, this));
    }

    @Override
    public void setTempo(double tempo)
    {
        // The second EffectTask argument is the only thing that tells the two effects apart: 0
        // here, 1 in setPitch.
        postTask(new EffectTask(this, 0, tempo));
    }

    /**
     * The pitch is a factor, as in 2.0 for an octave up.
     */
    @Override
    public void setPitch(double pitch)
    {
        postTask(new EffectTask(this, 1, pitch));
    }
}
