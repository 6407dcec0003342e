package savingcore;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.galratec.musicplayer.savingservice.SavingService;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Answer of a CHECK: with queued jobs the service is told HAS_TASK (restart it if killed),
 * without any NO_TASK (it may stop for good).
 */
public final class CheckCallback extends Lambda implements Function2
{
    public CheckCallback()
    {
        super(2);
    }

    @Override
    public final Object invoke(Object context, Object queued)
    {
        // A positive count sends HAS_TASK; zero or a negative count sends NO_TASK.
        send((Context) context, ((Number) queued).intValue() > 0 ? "HAS_TASK" : "NO_TASK");
        return Unit.INSTANCE;
    }

    static void send(Context context, String action)
    {
        // startService hands the action to the running service, or starts it first.
        context.startService(intent(context, action));
    }

    /**
     * An action for the saving service, as in "ADD_ITEM".
     */
    public static Intent intent(Context context, String action)
    {
        // The action is the fixed prefix followed by the name, so the service must match the same
        // prefixed strings. The explicit component sends it only to SavingService.
        Intent intent = new Intent("com.galratec.audio.music.speed.changer." + action);
        return intent.setComponent(new ComponentName(context, SavingService.class));
    }
}
