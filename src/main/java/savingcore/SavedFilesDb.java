package savingcore;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import persistence.SavedFilesDatabase;

/**
 * Runs database work on the SavedFiles helper. All users in the process take turns, so a write
 * never meets a locked database.
 */
public final class SavedFilesDb
{
    /**
     * Static, so every SavedFilesDb in the process shares one lock, even with separate helpers.
     */
    private static final Object LOCK = new Object();
    public final SavedFilesDatabase database;

    public SavedFilesDb(Context context)
    {
        this.database = new SavedFilesDatabase(context.getApplicationContext());
    }

    /**
     * Runs block with the helper and returns what it returns.
     */
    @SuppressWarnings("unchecked")
    public <R> R use(Function1 block)
    {
        synchronized (LOCK) {
            return (R) block.invoke(this.database);
        }
    }

    public void close()
    {
        // Taken under the lock, so a close never cuts into a running block.
        synchronized (LOCK) {
            this.database.close();
        }
    }
}
