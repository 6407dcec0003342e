package requests;

/**
 * One row of the SavedFiles table: a save job, its state, when it was queued, its request JSON
 * and a message (the error text of a failed job).
 */
public final class SavedFileRecord
{
    /** The processed copy was written. */
    public static final int STATE_DONE = 1;
    /** Queued and not finished yet. */
    public static final int STATE_QUEUED = 2;
    /** The job failed; message says why. */
    public static final int STATE_FAILED = 3;

    /**
     * Row id; SaveTask.id copies it, and cancelTask and deleteSavedFile take it.
     */
    public final long id;
    /**
     * One of STATE_DONE, STATE_QUEUED or STATE_FAILED.
     */
    public final int state;
    public final long created;
    public final String request;
    public final String message;

    public SavedFileRecord(long id, int state, long created, String request, String message)
    {
        this.id = id;
        this.state = state;
        this.created = created;
        this.request = request;
        this.message = message;
    }
}
