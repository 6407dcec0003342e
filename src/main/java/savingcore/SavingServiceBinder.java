/*
 * Passes the saving service's binder calls on to other threads. Listener registration and delete
 * requests are handed off, listing reads the SavedFiles table through the coordinator's helper,
 * and cancel records the id for the saving thread and wakes it. The nested Registration keeps a
 * cookie and posts each active flag back through the same poster.
 */
package savingcore;

import android.database.Cursor;

import app.playback.CookieTask;
import app.playback.DispatchTask;

import client.ResultCallback;

import com.galratec.musicplayer.savingservice.SavingCoordinator;
import concurrent.MainThreadPoster;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.functions.Function1;

import persistence.SavedFilesDatabase;
import persistence.TaskQueue;

import registration.IRegisteredCallback;

import remote.DownloadSource;
import remote.ISavingService;

import requests.SavedFileRecord;

import wakelock.ActiveConnectionsTracker;

/**
 * The saving service's binder: registers progress listeners (on the queue thread), lists the
 * jobs, cancels a job and deletes a saved file.
 */
public final class SavingServiceBinder extends ISavingService.Stub
{
    public final MainThreadPoster mainTasks;
    public final ActiveConnectionsTracker<DownloadSource> registry;
    public final TaskQueue worker;
    public final SavingCoordinator coordinator;
    public final ProgressReporter progressReporter;

    public SavingServiceBinder(MainThreadPoster mainTasks, ActiveConnectionsTracker<DownloadSource> registry, TaskQueue worker, SavingCoordinator coordinator, ProgressReporter progressReporter)
    {
        this.mainTasks = mainTasks;
        this.registry = registry;
        this.worker = worker;
        this.coordinator = coordinator;
        this.progressReporter = progressReporter;
    }

    @Override
    public void registerListener(DownloadSource listener, IRegisteredCallback onRegistered)
    {
        // Posted rather than run here, so the binder thread returns at once and the registration
        // runs on mainTasks's thread.
        this.mainTasks.post(new DispatchTask(this, listener, onRegistered, 2));
    }

    /**
     * Every job, oldest first.
     */
    @Override
    public List<SavedFileRecord> listTasks()
    {
        Function1<SavedFilesDatabase, List<SavedFileRecord>> query = helper -> {
            ArrayList<SavedFileRecord> records = new ArrayList<>();
            // Ordered by the id column; try-with-resources closes the cursor even when reading a
            // row throws.
            try (Cursor cursor = helper.getReadableDatabase().query("SavedFiles", SavedFilesDatabase.COLUMNS, null, null, null, null, "id")) {
                while (cursor.moveToNext()) {
                    records.add(SavedFilesDatabase.readRecord(cursor));
                }
            }
            return records;
        };
        // dbHelper.use hands the query the helper and returns the list it built.
        return this.coordinator.dbHelper.use(query);
    }

    /**
     * The saving thread stops the job if it runs, then deletes its output and its row.
     */
    @Override
    public void cancelTask(long id)
    {
        ReentrantLock lock = this.coordinator.taskQueue.lock;
        // All four writes happen under the task queue's lock, so a thread waiting on its condition
        // sees the id and both flags together once signalAll wakes it. The finally releases the
        // lock even if adding the id throws.
        lock.lock();
        try {
            this.coordinator.pendingIds.add(id);
            this.coordinator.notifyPending.set(true);
            this.coordinator.ready = true;
            this.coordinator.taskQueue.condition.signalAll();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void deleteSavedFile(long id)
    {
        // Runs on the worker, so the binder call returns before the deletion is done.
        this.worker.execute(() -> this.coordinator.deleteSavedFile(id));
    }

    /**
     * The handle a registered listener gets: it marks its registration active or not.
     */
    public static final class Registration extends ResultCallback.Stub
    {
        public final SavingServiceBinder binder;
        public final Object cookie;

        public Registration(SavingServiceBinder binder, Object cookie)
        {
            this.binder = binder;
            this.cookie = cookie;
        }

        @Override
        public void onResult(boolean active)
        {
            // Hops to mainTasks with the cookie and the flag in a CookieTask of kind 1.
            this.binder.mainTasks.post(new CookieTask(this.binder, this.cookie, active, 1));
        }
    }
}
