/*
 * Delivers a collection result to a remote IResultCallback. run() unwraps the callback from the
 * CallbackHolder that carried it, converts the collection type with CollectionTypes.toCode and
 * calls onResult with that code and the result; a RemoteException is only logged.
 */
package app.playback;

import android.os.RemoteException;

import com.galratec.musicplayer.audioservice.ServiceClient.ControlCallback;

import collection.CollectionTypes;
import remote.IResultCallback;

public final class ResultTask implements Runnable {
    public final ControlCallback callback;
    public final int collectionType;
    public final int result;

    public ResultTask(ControlCallback controlCallback, int i, int i2) {
        this.callback = controlCallback;
        this.collectionType = i;
        this.result = i2;
    }

    @Override
    public final void run() {
        int i = this.result;
        ControlCallback controlCallback = this.callback;
        int i2 = this.collectionType;
        // The cast requires the ControlCallback to be a CallbackHolder, such as the one
        // CallbackTask creates, whose contents are an IResultCallback.
        IResultCallback resultCallback = (IResultCallback) ((CallbackHolder) controlCallback).callback;
        try {
            resultCallback.onResult(CollectionTypes.toCode(i2), i);
        } catch (RemoteException e2) {
            e2.printStackTrace();
        }
    }
}
