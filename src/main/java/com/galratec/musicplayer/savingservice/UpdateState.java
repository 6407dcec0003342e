package com.galratec.musicplayer.savingservice;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Brings the saving notification in line with the service: the running job's progress, or no
 * notification when no job runs.
 */
public final class UpdateState extends Lambda implements Function1
{
    /**
     * The lambda holds no state, so this one instance is shared.
     */
    public static final UpdateState INSTANCE = new UpdateState();

    public UpdateState()
    {
        super(1);
    }

    /**
     * The argument must be a SavingService; anything else throws ClassCastException.
     */
    @Override
    public final Object invoke(Object object)
    {
        ((SavingService) object).progressNotification.update();
        return Unit.INSTANCE;
    }
}
