/*
 * Runs one of two actions chosen by kind. Kind 0 passes a Boolean to the captured helper's
 * formLoader. Any other kind builds a new Throwable from the captured constructor using the
 * original message, then sets the original as its cause.
 */
package app.consent

import java.lang.reflect.Constructor
import kotlin.jvm.internal.Lambda

class ConsentAction(val kind: Int, val captured: Any?) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val target = captured
        when (kind) {
            0 -> {
                val state = p1 as Boolean
                (target as AdConsentHelper).formLoader.update(state)
            }
            else -> {
                val e = p1 as Throwable
                val args = arrayOf<Any?>(e.message)
                val wrapped = (target as Constructor<*>).newInstance(*args) as Throwable
                wrapped.initCause(e)
                return wrapped
            }
        }
        return Unit
    }
}
