/*
 * Holds a track's seed, an optional extras string and an offset, and turns them into a JSON object
 * under fixed keys. The extras string is where TrackPlayer.prepare looks for a saved
 * LoopRangeEffect entry.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import collection.TrackCollection;
import collection.CollectionTypes;

import kotlin.Pair;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public final class TrackState implements AudioSource {
    public final PlayerTrackSeed seed;
    public final String extras;
    public final long offset;

    public TrackState(PlayerTrackSeed playerTrackSeed, String extras, long offset) {
        Intrinsics.checkNotNullParameter(playerTrackSeed, "playerTrackSeed");
        this.seed = playerTrackSeed;
        this.extras = extras;
        this.offset = offset;
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        PlayerTrackSeed playerTrackSeed = this.seed;
        JSONObject seedObject = new JSONObject();
        seedObject.put("key_isFromMediaStore", playerTrackSeed.isFromMediaStore);
        seedObject.put("key_trackId", playerTrackSeed.trackId);
        // A null URI, or a URI whose text is null, is written as an empty string.
        String uriString = "";
        Uri uri = playerTrackSeed.uri;
        if (uri != null) {
            String text = uri.toString();
            if (text != null) {
                uriString = text;
            }
        }
        seedObject.put("key_uri", uriString);
        seedObject.put("key_positionInCollection", playerTrackSeed.positionInCollection);
        TrackCollection collectionId = playerTrackSeed.collection;
        // A missing collection is written as type 0 and id 0; otherwise the type goes through
        // CollectionTypes.toCode.
        Pair pair = collectionId == null ? new Pair(0, 0L) : new Pair(Integer.valueOf(CollectionTypes.toCode(collectionId.type)), Long.valueOf(collectionId.id));
        int intValue = ((Number) pair.getFirst()).intValue();
        long longValue = ((Number) pair.getSecond()).longValue();
        seedObject.put("key_collectionIdentifier_type", intValue);
        seedObject.put("key_collectionIdentifier_id", longValue);
        jsonObject.put("KEY_SEED", seedObject);
        String extras = this.extras;
        // KEY_EXTRAS is left out entirely when there are no extras.
        if (extras != null) {
            jsonObject.put("KEY_EXTRAS", extras);
        }
        // The offset is always written, even when zero.
        jsonObject.put("KEY_OFFSET", this.offset);
        return jsonObject;
    }
}
