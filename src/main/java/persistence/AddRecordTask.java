/*
 * Copies every field of the record except id into ContentValues and inserts them through the
 * queue's database wrapper, so SQLite's autoincrement supplies the id. It then posts the change
 * notice to the main thread.
 */
package persistence;

import android.content.ContentValues;

import kotlin.jvm.functions.Function1;

import requests.SavedFileRecord;

/**
 * Stores a new job in SavedFiles (a new id is given), then tells the queue's listener.
 */
public final class AddRecordTask implements Runnable
{
    public final SavedFileRecord record;
    public final TaskQueue queue;

    public AddRecordTask(SavedFileRecord record, TaskQueue queue)
    {
        this.record = record;
        this.queue = queue;
    }

    @Override
    public void run()
    {
        ContentValues values = new ContentValues();
        values.put("state", this.record.state);
        values.put("created", this.record.created);
        values.put("request", this.record.request);
        values.put("message", this.record.message);
        Function1<SavedFilesDatabase, Long> insert = helper -> helper.getWritableDatabase().insert("SavedFiles", null, values);
        this.queue.db.use(insert);
        // Notifying only after use() returns means the row is written before the listener hears.
        this.queue.notifyChanged();
    }
}
