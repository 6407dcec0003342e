/*
 * The count comes from DatabaseUtils.queryNumEntries over SavedFiles, with the queued state bound
 * as a query argument. The callback runs on the same thread that runs this task, since nothing
 * here posts it elsewhere.
 */
package persistence;

import android.database.DatabaseUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import requests.SavedFileRecord;

/**
 * Counts the queued jobs and hands the count, with the queue's context, to the callback.
 */
public final class QueueCheckTask implements Runnable
{
    public final TaskQueue queue;
    public final Function2 callback;

    public QueueCheckTask(TaskQueue queue, Function2 callback)
    {
        this.queue = queue;
        this.callback = callback;
    }

    @Override
    public void run()
    {
        Function1<SavedFilesDatabase, Long> count = helper -> DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "SavedFiles", "state = ?", new String[]{String.valueOf(SavedFileRecord.STATE_QUEUED)});
        Long queued = this.queue.db.use(count);
        // The long count is narrowed to int.
        this.callback.invoke(this.queue.context, queued.intValue());
    }
}
