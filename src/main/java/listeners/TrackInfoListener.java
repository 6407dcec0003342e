package listeners;

import collection.TrackCollection;
import collection.TrackMetadata;

/**
 * In-process listener for the track at an index of a collection (null when there is none).
 */
public interface TrackInfoListener {
    /**
     * Gets the collection and index the metadata belongs to.
     */
    void onTrackInfo(TrackCollection collection, int index, TrackMetadata metadata);
}
