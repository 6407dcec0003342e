/*
 * Holds the shared objects that the audio service's tasks work with: the data-thread handler, the
 * dispatcher, settings, the media index and its data provider, and a fresh playback queue.
 * Construction builds these from the given Context and then registers a ClientListenerAction with
 * the handler's listener registry. Events from that handler reach the client through onEvent and
 * are forwarded unchanged to the dispatcher.
 */
package com.galratec.musicplayer.audioservice;

import actions.ClientListenerAction;

import events.ListenerRegistry;

import consent.forms.DataTasksHandler;

import tasks.ControlHandler;

import app.playback.PlaybackQueue;
import app.playback.SharedDataProvider;

import mediaindex.MediaIndex;

import player.PlayerSettings;

import android.content.Context;

import java.util.concurrent.Executor;

import concurrent.MainThreadPoster;

public final class ServiceClient
{
    public final MainThreadPoster taskHandler;
    public final ControlHandler dispatcher;
    public final DataTasksHandler threads;
    public final PlayerSettings storage;
    public final MediaIndex mediaIndex;
    public final SharedDataProvider sharedDataProvider;
    public final Context context;
    public final PlaybackQueue queue;
    // runs replies on the main thread
    public final Executor executor;


    public interface ControlCallback
    {
    }

    public interface ProgressListener
    {
    }

    public interface StateListener
    {
    }

    public interface TrackListener
    {
    }

    public interface TrackListener2
    {
    }

    public interface TrackCallback
    {
    }

    public interface ValueFormatter
    {
        /**
         * Turns a float value into display text.
         */
        String format(float value);
    }

    public interface EventListener
    {
    }

    public interface Task
    {
    }

    public ServiceClient(Context context,DataTasksHandler audioSession, MainThreadPoster taskHandler, ControlHandler binder)
    {
        this.threads = audioSession;
        this.taskHandler = taskHandler;
        this.dispatcher = binder;
        this.context = context;
        this.queue = new PlaybackQueue();
        // Each execute call is a plain post to taskHandler; nothing runs inline on the calling
        // thread.
        this.executor = new Executor()
        {
            @Override
            public void execute(Runnable runnable)
            {
                taskHandler.post(runnable);
            }
        };
        // PlayerSettings is built from the given context on every construction.
        this.storage = new PlayerSettings(context);
        // Built before sharedDataProvider, which is constructed from this index.
        this.mediaIndex = new MediaIndex(context.getContentResolver());
        this.sharedDataProvider = new SharedDataProvider(this.mediaIndex);
        // Registered last, so every field is already assigned by the time the registry can reach
        // this client.
        ClientListenerAction listenerAction = new ClientListenerAction(3, this);
        // register with the session's listener list, which is shared across threads
        ListenerRegistry registry = (ListenerRegistry) this.threads.listenerRegistry;
        Object listeners = registry.listeners;
        synchronized (listeners)
        {
            registry.listeners.add(listenerAction);
        }
    }

    /**
     * A DataTasksHandler event (on the data thread), handed on to the dispatcher.
     */
    public void onEvent(int event)
    {
        // Passes the event on with no filtering or translation.
        dispatcher.onEvent(event);
    }
}
