package threading;

import persistence.TaskQueue;

/**
 * A job of a saving queue whose failure is printed instead of ending the process.
 */
public final class WorkerTask implements Runnable
{
    public final TaskQueue worker;
    public final Runnable task;

    public WorkerTask(TaskQueue worker, Runnable task)
    {
        this.worker = worker;
        this.task = task;
    }

    @Override
    public void run()
    {
        // Catches every Throwable, errors included, so a failing job is printed and does not
        // escape the queue's thread.
        try {
            this.task.run();
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }
}
