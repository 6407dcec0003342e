package collection;

import android.net.Uri;
import android.provider.MediaStore;

/**
 * The library's collection types, as the library tabs order them: 1 tracks, 2 playlists,
 * 3 albums, 4 artists, 5 genres (mediaindex.MediaIndex uses the same numbers).
 */
public final class CollectionTypes {
    public static final int TRACKS = 1;
    public static final int PLAYLISTS = 2;
    public static final int ALBUMS = 3;
    public static final int ARTISTS = 4;
    public static final int GENRES = 5;

    private CollectionTypes() {
    }

    /**
     * The code sent to clients for a type; the same numbers.
     */
    public static int toCode(int type) {
        // Codes equal the types, so this only validates; anything outside 1 to 5 throws.
        if (type < TRACKS || type > GENRES) {
            throw new IllegalArgumentException("invalid collection type " + type);
        }
        return type;
    }

    /**
     * The MediaStore table listing the collections of a type (the tracks themselves for TRACKS).
     */
    public static Uri listUri(int type) {
        // Keep these cases in step with nameColumn and TrackCollection.queryTracks when a type is
        // added.
        switch (type) {
            case TRACKS:
                return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            case PLAYLISTS:
                return MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;
            case ALBUMS:
                return MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
            case ARTISTS:
                return MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI;
            case GENRES:
                return MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI;
            default:
                throw new IllegalArgumentException("invalid collection type " + type);
        }
    }

    /**
     * The column holding an item's name in listUri(type).
     */
    public static String nameColumn(int type) {
        switch (type) {
            case ALBUMS:
                return MediaStore.Audio.Albums.ALBUM;
            case ARTISTS:
                return MediaStore.Audio.Artists.ARTIST;
            case TRACKS:
                return MediaStore.Audio.Media.TITLE;
            default:
                // Playlists and genres both name their column "name"; an unknown type also gets it
                // instead of throwing.
                return "name";
        }
    }
}
