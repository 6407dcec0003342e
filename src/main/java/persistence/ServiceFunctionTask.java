package persistence;

import com.galratec.musicplayer.savingservice.SavingService;

import kotlin.jvm.functions.Function1;

/**
 * Runs a function on the saving service (posted to the main thread).
 */
public final class ServiceFunctionTask implements Runnable
{
    public final SavingService service;
    public final Function1 function;

    public ServiceFunctionTask(SavingService service, Function1 function)
    {
        this.service = service;
        this.function = function;
    }

    @Override
    public void run()
    {
        // The function's result is ignored.
        this.function.invoke(this.service);
    }
}
