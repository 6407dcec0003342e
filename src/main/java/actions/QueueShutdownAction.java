package actions;

import persistence.TaskQueue;

/**
 * Last job of a saving queue (kind 1, the only one): closes its database and ends its thread.
 */
public final class QueueShutdownAction implements Runnable
{
    public final int kind;
    public final TaskQueue queue;

    public QueueShutdownAction(int kind, TaskQueue queue)
    {
        this.kind = kind;
        this.queue = queue;
    }

    @Override
    public void run()
    {
        // The database is closed first. After shutdown, the executor accepts no new jobs once this
        // one ends.
        this.queue.db.close();
        this.queue.executor.shutdown();
    }
}
