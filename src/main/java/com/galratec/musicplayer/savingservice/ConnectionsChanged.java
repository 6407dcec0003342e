package com.galratec.musicplayer.savingservice;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Hears whether any bound progress listener is active. The saving service keeps working either
 * way, so the change is only logged.
 */
public final class ConnectionsChanged extends Lambda implements Function1
{
    /**
     * The lambda holds no state, so this one instance serves every registration.
     */
    public static final ConnectionsChanged INSTANCE = new ConnectionsChanged();

    public ConnectionsChanged()
    {
        super(1);
    }

    @Override
    public final Object invoke(Object active)
    {
        // String concatenation prints a null argument as "null" instead of throwing.
        Log.d("SavingService", "active listeners: " + active);
        return Unit.INSTANCE;
    }
}
