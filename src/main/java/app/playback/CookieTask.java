/*
 * Sets whether a registered cookie is active, in the registry of one of two binders chosen by id.
 * Variant 0 casts the binder to AudioServiceBinder and uses its callbacks tracker; any other id
 * casts it to SavingServiceBinder and uses its registry. The binder's real class must match the
 * id, or the cast throws ClassCastException.
 */
package app.playback;

import android.os.Binder;

import com.galratec.musicplayer.audioservice.AudioServiceBinder;

import wakelock.ActiveConnectionsTracker;
import savingcore.SavingServiceBinder;

public final class CookieTask implements Runnable {
    public final int id;
    public final Binder binder;
    public final boolean active;
    public final Object cookie;

    /**
     * The variant id comes last in the argument list, after binder, cookie and the active flag.
     */
    public CookieTask(Binder binder, Object obj, boolean z, int i) {
        this.id = i;
        this.binder = binder;
        this.cookie = obj;
        this.active = z;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                AudioServiceBinder audioBinder = (AudioServiceBinder) this.binder;
                Object obj = this.cookie;
                ActiveConnectionsTracker registry = audioBinder.callbacks;
                registry.setActive(obj, this.active);
                return;
            default:
                SavingServiceBinder serviceBinder = (SavingServiceBinder) this.binder;
                Object obj2 = this.cookie;
                serviceBinder.registry.setActive(obj2, this.active);
                return;
        }
    }
}
