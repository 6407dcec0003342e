package requests;

import org.json.JSONObject;

/**
 * A save job read back from its SavedFiles record. Records whose request is not understood stay a
 * plain SaveTask, which the worker marks failed.
 */
public class SaveTask
{
    public final SavedFileRecord record;
    public final long id;

    public SaveTask(SavedFileRecord record)
    {
        this.record = record;
        this.id = record.id;
    }

    /**
     * Builds the job of a record from the "type" of its request JSON.
     */
    public static final class Parser
    {
        private Parser()
        {
        }

        public static SaveTask fromRecord(SavedFileRecord record)
        {
            try {
                JSONObject json = new JSONObject(record.request);
                // Only type 2 becomes a FileSaveTask; a missing type reads as 0 and falls through.
                if (json.optInt("type", 0) == 2) {
                    return new FileSaveTask(record, json);
                }
            } catch (Throwable error) {
                // Any error, malformed or null JSON included, is printed and the record still
                // becomes a plain SaveTask.
                error.printStackTrace();
            }
            return new SaveTask(record);
        }
    }
}
