/*
 * Owns the background saving thread and the state it shares with the service: a lock and
 * condition, the validity token, the ready, alive and accepting flags, and the list of pending
 * ids. The constructor starts a daemon "SavingThread" that runs WorkerRunnable with this
 * coordinator. Other threads change the shared state only while holding taskQueue's lock and wake
 * waiters with signalAll, as setValidityToken does. deleteSavedFile removes a saved file's
 * document and its database entry, then posts a notification action to the handler.
 */
package com.galratec.musicplayer.savingservice;

import requests.FileSaveTask;
import requests.SaveTask;
import requests.SavedFileRecord;

import kotlin.jvm.internal.Intrinsics;

import core.LockCondition;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.provider.DocumentsContract;

import audio.decoder.TaskFunction;

import persistence.IndexedAction;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import common.WorkerRunnable;

import savingcore.SavedFilesDb;

public final class SavingCoordinator
{
    public final Context context;
    public final Handler handler;
    public final SavingListener listener;
    public final SavedFilesDb dbHelper;
    /**
     * Its lock guards pendingIds, validityToken and ready; its condition is what waiting threads
     * are signalled on.
     */
    public final LockCondition taskQueue;
    /**
     * Replaced under the lock by setValidityToken, which also sets ready and wakes waiters.
     */
    public volatile Object validityToken;
    public boolean ready;
    /**
     * Read by the service's onCreate, which waits on the condition until this becomes true.
     */
    public volatile boolean alive;
    public final AtomicBoolean acceptingTasks;
    public final AtomicBoolean notifyPending;
    /**
     * Swapped out whole by drainPendingIds; the caller owns the list it gets back.
     */
    public ArrayList<Long> pendingIds;

    public SavingCoordinator(Context context, Handler handler, Object validityToken, SavingListener listener)
    {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(validityToken, "validityToken");
        this.context = context;
        this.handler = handler;
        this.listener = listener;
        this.dbHelper = new SavedFilesDb(context);
        this.taskQueue = new LockCondition();
        this.acceptingTasks = new AtomicBoolean(true);
        this.notifyPending = new AtomicBoolean(true);
        this.pendingIds = new ArrayList();
        this.ready = true;
        this.validityToken = validityToken;
        // Daemon, so this thread does not keep the process alive on its own.
        Thread thread = new Thread((Runnable)(new WorkerRunnable(1, this)), "SavingThread");
        thread.setDaemon(true);
        thread.start();
    }

    public final void deleteSavedFile(long id)
    {
        SavedFilesDb helper = this.dbHelper;
        // Null when no row has this id, in which case nothing is deleted and nothing is posted.
        SavedFileRecord record = helper.use(new SavedFileQuery(id));
        if (record != null)
        {
            SaveTask task = SaveTask.Parser.fromRecord(record);
            FileSaveTask fileTask = task instanceof FileSaveTask ? (FileSaveTask)task : null;
            if (fileTask != null)
            {
                try
                {
                    // Only FileSaveTask records have a target document to delete; other task types
                    // go straight to the database step.
                    Uri savedFileUri = fileTask.targetUri();
                    if (savedFileUri != null)
                    {
                        Context context = this.context;
                        Intrinsics.checkNotNullParameter(context, "context");

                        try
                        {
                            // A failed document delete is printed and ignored, so the database
                            // step below still runs.
                            DocumentsContract.deleteDocument(context.getContentResolver(), savedFileUri);
                        }
                        catch (Throwable error)
                        {
                            error.printStackTrace();
                        }
                    }
                }
                catch (Throwable error)
                {
                    error.printStackTrace();
                }
            }

            // Runs for any parsed task whether or not the document delete worked, followed by an
            // IndexedAction posted to the handler.
            helper.use(new TaskFunction(2, task));
            IndexedAction notifyAction = new IndexedAction(4, this);
            this.handler.post((Runnable)notifyAction);
        }
    }

    public final ArrayList drainPendingIds()
    {
        ReentrantLock lock = this.taskQueue.lock;
        lock.lock();

        ArrayList ids;
        try
        {
            // Cleared in the same locked step as the swap, so an id added after this call sees
            // notifyPending false and lands in the new list.
            this.notifyPending.set(false);
            ids = this.pendingIds;
            this.pendingIds = new ArrayList();
        }
        finally
        {
            lock.unlock();
        }

        return ids;
    }

    public final void setValidityToken(Object token)
    {
        Intrinsics.checkNotNullParameter(token, "token");
        LockCondition queueLock = this.taskQueue;
        Lock lock = queueLock.lock;
        lock.lock();

        try
        {
            this.validityToken = token;
            this.ready = true;
            // signalAll wakes every thread waiting on the condition, so each one can re-check
            // ready and the new token.
            queueLock.condition.signalAll();
        }
        finally
        {
            lock.unlock();
        }
    }

    public interface SavingListener
    {
        void onTokenChanged(Object token, boolean isValid);

        void onProgressChanged(FileSaveTask request, double progress);

        void onTaskAdded(FileSaveTask request);

        void onTaskRemoved(FileSaveTask request);
    }
}
