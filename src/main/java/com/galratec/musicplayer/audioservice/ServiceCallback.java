/*
 * Receives a remote boolean result and posts a CookieTask carrying the stored token and the result
 * to the binder's taskHandler, skipping the event that postTask sends.
 */
package com.galratec.musicplayer.audioservice;

import client.ResultCallback;

import app.playback.CookieTask;

public final class ServiceCallback extends ResultCallback.Stub
{
    public final AudioServiceBinder service;
    public final Object token;


    public ServiceCallback(AudioServiceBinder service, Object token)
    {
        this.service = service;
        this.token = token;
    }
    @Override
    public void onResult(boolean success)
    {
        service.taskHandler.post(new CookieTask(service, token, success, 0));
    }
}
