/*
 * Runs one of three single-argument actions chosen by kind. It opens the captured Uri through the
 * argument's uriHandler, selects the captured MediaItem through its itemHandler, or turns a
 * Throwable into a new one built reflectively from the captured constructor.
 */
package app.about

import android.net.Uri
import app.actions.ActionTargets
import app.actions.UriSource
import app.media.MediaItem
import java.lang.reflect.Constructor
import kotlin.jvm.internal.Lambda

class ActionWrapper(val kind: Int, val captured: Any?) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        val target = captured
        return when (kind) {
            0 -> {
                val targets = p1 as ActionTargets
                targets.uriHandler.open(true, UriSource(target as Uri))
                unit
            }
            1 -> {
                val targets = p1 as ActionTargets
                targets.itemHandler.select(target as MediaItem)
                unit
            }
            else -> {
                // Any kind other than 0 or 1 lands here. The constructor is given the message and
                // the original Throwable, in that order.
                val e = p1 as Throwable
                val args = arrayOf<Any?>(e.message, e)
                (target as Constructor<*>).newInstance(*args) as Throwable
            }
        }
    }
}
