package savingcore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Hands job progress from the saving thread to the listeners: executor runs a task on the main
 * thread, onProgress sends (id, fraction) to every bound DownloadSource.
 */
public final class ProgressReporter
{
    public final Function1<Object, Unit> executor;
    public final Function2<Object, Object, Unit> onProgress;

    public ProgressReporter(Function1<Object, Unit> executor, Function2<Object, Object, Unit> onProgress)
    {
        this.executor = executor;
        this.onProgress = onProgress;
    }

    /**
     * Calls onProgress on whatever thread calls report. executor is not used here, so a caller
     * needing the main thread must post first.
     */
    public void report(long id, double fraction)
    {
        this.onProgress.invoke(id, fraction);
    }
}
