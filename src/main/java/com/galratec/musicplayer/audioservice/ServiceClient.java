package com.galratec.musicplayer.audioservice;

import actions.ClientListenerAction;

import events.ListenerRegistry;

import consent.forms.DataTasksHandler;

import tasks.ControlHandler;
import tasks.SettingsStore;

import android.content.Context;

import com.google.android.gms.internal.ads.FI;

/**
 * Holds the session, task handler and settings store, and registers one listener action with the
 * session on construction.
 */
public final class ServiceClient
{
    public final FI taskHandler;
    public final ControlCallback binder;
    public final DataTasksHandler audioSession;
    public final SettingsStore storage;


    /**
     * The nested interfaces declare no methods. The binder passed in must be a ControlHandler
     * assigned through this type.
     */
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

    public ServiceClient(Context context,DataTasksHandler audioSession, FI taskHandler, ControlHandler binder)
    {
        this.audioSession = audioSession;
        this.taskHandler = taskHandler;
        this.binder = binder;
        // SettingsStore is built from the given context on every construction.
        this.storage = new SettingsStore(context);
        ClientListenerAction listenerAction = new ClientListenerAction(3, this);
        // register with the session's listener list, which is shared across threads
        ListenerRegistry registry = (ListenerRegistry) this.audioSession.listenerRegistry;
        Object listeners = registry.listeners;
        // Other code that touches the list must lock the same object for this add to be safe.
        synchronized (listeners)
        {
            registry.listeners.add(listenerAction);
        }
    }

}
