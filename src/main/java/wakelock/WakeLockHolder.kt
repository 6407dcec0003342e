package wakelock

import android.content.Context
import android.os.PowerManager

/**
 * Holds a partial wake lock that is not reference counted. [setHeld] only acquires
 * or releases it while [held] is set.
 */
class WakeLockHolder(context: Context) {

    /**
     * Not reference counted, so one release undoes any number of acquires; repeated acquire calls
     * do not stack.
     */
    @JvmField
    val wakeLock: PowerManager.WakeLock =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager)
            .newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                "com.galratec.audio.music.speed.changer:" + WakeLockHolder::class.java.simpleName,
            )
            .apply { setReferenceCounted(false) }

    @JvmField
    var held: Boolean = true

    fun setHeld(held: Boolean) {
        if (!this.held) return
        // Release is guarded by isHeld so releasing an unheld lock is skipped.
        if (held) wakeLock.acquire() else if (wakeLock.isHeld) wakeLock.release()
    }
}
