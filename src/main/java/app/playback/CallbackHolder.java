/*
 * Carries an arbitrary object as a ControlCallback; ResultTask later casts it back out and uses it
 * as the IResultCallback it holds.
 */
package app.playback;

import com.galratec.musicplayer.audioservice.ServiceClient.ControlCallback;

public final class CallbackHolder implements ControlCallback {
    public final Object callback;

    public CallbackHolder(Object obj) {
        this.callback = obj;
    }
}
