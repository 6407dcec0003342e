/*
 * Stores one TrackState as a JSON string under a single preferences key and rebuilds it, with its
 * seed and any collection, when loaded. ExtraSaver keeps the current state and, on each save,
 * merges one key and value into that state's extras, then writes the whole state back through the
 * store.
 */
package app.player;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import collection.TrackCollection;
import player.PlayerSettings;

/**
 * Keeps the last played track's state (TrackState.toJson) in the player settings, so that it can
 * be loaded again after a restart.
 */
public final class TrackStore {
    public final PlayerSettings settings;

    public TrackStore(PlayerSettings settings) {
        this.settings = settings;
    }

    public final void save(TrackState state) {
        try {
            // apply() writes in the background; if toJson throws, the error is printed and nothing
            // is saved.
            this.settings.preferences.edit().putString("KEY_TRACK_STATE", state.toJson().toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The saved state, or null when none was saved or it cannot be read.
     */
    public final TrackState load() {
        String json = this.settings.preferences.getString("KEY_TRACK_STATE", null);
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            // The keys read here must match those TrackState.toJson writes; any missing key throws
            // JSONException, so load returns null.
            JSONObject seed = object.getJSONObject("KEY_SEED");
            String uri = seed.getString("key_uri");
            int type = seed.getInt("key_collectionIdentifier_type");
            // A collection type of 0 means the track was not picked from a collection, so the seed
            // gets none.
            TrackCollection collection = type == 0 ? null : new TrackCollection(type, seed.getLong("key_collectionIdentifier_id"), 0);
            PlayerTrackSeed trackSeed = new PlayerTrackSeed(seed.getBoolean("key_isFromMediaStore"), seed.getLong("key_trackId"),
                    uri.isEmpty() ? null : Uri.parse(uri), seed.getInt("key_positionInCollection"), collection);
            // Extras are optional and come back as null when absent.
            return new TrackState(trackSeed, object.has("KEY_EXTRAS") ? object.getString("KEY_EXTRAS") : null, object.getLong("KEY_OFFSET"));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Lets an effect keep its settings in the extras of the current track's state.
     */
    public static final class ExtraSaver {
        public final TrackStore store;
        public TrackState trackState;

        public ExtraSaver(TrackStore store, TrackState trackState) {
            this.store = store;
            this.trackState = trackState;
        }

        public final void save(String key, String value) {
            TrackState state = this.trackState;
            try {
                // With no extras yet, an empty object is used; put replaces any earlier value
                // under the same key.
                JSONObject extras = state.extras == null ? new JSONObject() : new JSONObject(state.extras);
                extras.put(key, value);
                // Later saves build on this new state; if parsing throws, trackState stays as it
                // was and nothing is written.
                this.trackState = new TrackState(state.seed, extras.toString(), state.offset);
                this.store.save(this.trackState);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
