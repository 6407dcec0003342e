package persistence;

import android.content.Context;

import concurrent.MainThreadPoster;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import savingcore.SavedFilesDb;

/**
 * The saving service's serial queue of database jobs, run one at a time on the "SavingQueue"
 * thread. The listener hears on the main thread when the set of jobs changed.
 */
public final class TaskQueue
{
    public final Context context;
    public final MainThreadPoster mainTasks;
    public final Listener listener;
    public final SavedFilesDb db;
    public final ExecutorService executor;

    public TaskQueue(Context context, MainThreadPoster mainTasks, Listener listener)
    {
        // Keeps the application context, so the queue holds no activity or service.
        this.context = context.getApplicationContext();
        this.mainTasks = mainTasks;
        this.listener = listener;
        this.db = new SavedFilesDb(context);
        // A single thread, so jobs run one at a time in the order given; as a daemon it never
        // keeps the process alive.
        this.executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "SavingQueue");
            thread.setDaemon(true);
            return thread;
        });
    }

    public void execute(Runnable task)
    {
        this.executor.execute(task);
    }

    /**
     * Tells the listener, on the main thread, that jobs were added or removed.
     */
    public void notifyChanged()
    {
        // Posted to the main thread, so the listener never runs on the queue thread.
        this.mainTasks.post(() -> this.listener.onChanged());
    }

    public interface Listener
    {
        void onChanged();
    }
}
