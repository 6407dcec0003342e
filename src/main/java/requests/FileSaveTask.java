package requests;

import android.net.Uri;

import org.json.JSONObject;

/**
 * A job that writes the processed copy of "source_uri" to the document "target_uri", with the
 * tempo, pitch and rate the user had set.
 */
public final class FileSaveTask extends SaveTask
{
    public final String sourceUri;
    public final String target;
    public final double tempo;
    public final double pitch;
    public final double rate;

    public FileSaveTask(SavedFileRecord record, JSONObject json)
    {
        super(record);
        // A missing key gives an empty Uri string, and a missing tempo, pitch or rate gives 1.0.
        this.sourceUri = json.optString("source_uri", "");
        this.target = json.optString("target_uri", "");
        this.tempo = json.optDouble("tempo", 1.0);
        this.pitch = json.optDouble("pitch", 1.0);
        this.rate = json.optDouble("rate", 1.0);
    }

    public Uri sourceUri()
    {
        // An empty string gives null rather than an empty Uri, so callers must check for null.
        return this.sourceUri.isEmpty() ? null : Uri.parse(this.sourceUri);
    }

    public Uri targetUri()
    {
        return this.target.isEmpty() ? null : Uri.parse(this.target);
    }
}
