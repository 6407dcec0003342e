package savingcore;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Answer of a queue change: adding a job already sent HAS_TASK, so only an emptied queue is told,
 * with NO_TASK.
 */
public final class ChangeCallback extends Lambda implements Function2
{
    public ChangeCallback()
    {
        super(2);
    }

    @Override
    public final Object invoke(Object context, Object queued)
    {
        // Nonzero counts send nothing; zero tells the service through NO_TASK that its queue is
        // empty.
        if (((Number) queued).intValue() == 0) {
            CheckCallback.send((Context) context, "NO_TASK");
        }
        return Unit.INSTANCE;
    }
}
