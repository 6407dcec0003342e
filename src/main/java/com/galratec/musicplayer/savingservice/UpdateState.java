package com.galratec.musicplayer.savingservice;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Brings the saving notification in line with the service: the running job's progress, or no
 * notification when no job runs.
 */
public final class SavingService$UpdateState extends Lambda implements Function1
{
    public static final SavingService$UpdateState INSTANCE = new SavingService$UpdateState();

    public SavingService$UpdateState()
    {
        super(1);
    }

    @Override
    public final Object invoke(Object object)
    {
        ((SavingService) object).progressNotification.update();
        return Unit.INSTANCE;
    }
}
