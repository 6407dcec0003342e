package decoding;

import android.content.Context;
import android.net.Uri;

import pcm.Decoder;

/**
 * Opens a track for decoding to 16-bit PCM (MediaExtractor and MediaCodec).
 */
public final class DecoderFactory {
    private DecoderFactory() {
    }

    public static Decoder open(Context context, Uri uri) {
        throw new UnsupportedOperationException("playback engine");
    }
}
