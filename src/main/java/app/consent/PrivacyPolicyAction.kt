/*
 * Runs one of three actions chosen by kind. Kind 0 opens the app's privacy policy page through an
 * ACTION_VIEW intent. Kind 1 wraps a Throwable. Any other kind shows an interstitial for the
 * AdManager passed in.
 */
package app.consent

import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.lang.reflect.Constructor
import kotlin.jvm.internal.Lambda
import ads.nativead.AdManager
import ads.nativead.InterstitialHelper
import ads.nativead.ShowAdTask
import app.host.ActivityHost

class PrivacyPolicyAction(val kind: Int, val captured: Any?) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val target = captured
        return when (kind) {
            0 -> {
                val activity = p1 as Activity
                val ctx = (target as AdConsentHelper).appContext
                val application = ctx
                // The link ends with the package name, taken from the helper's application context
                // rather than from the calling activity.
                val link = "http://vendor.example/providers_interface/privacy_policy/?android_app_id=" + application.packageName
                activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(link)))
                return Unit
            }
            1 -> {
                val e = p1 as Throwable
                val args: Array<Any?>? = null
                // args is null here, so the constructor is called with no arguments, and the
                // original Throwable is attached only as the cause.
                val fresh = (target as Constructor<*>).newInstance(*(args ?: arrayOfNulls(0))) as Throwable
                fresh.initCause(e)
                return fresh
            }
            else -> {
                val manager = p1 as AdManager
                val activity = (target as ActivityHost).screen.activity
                val primary = manager.primaryUnit
                // The activity comes from the captured host's screen, not from the argument. The
                // manager supplies only its primary unit.
                InterstitialHelper.showIfReady(activity, ShowAdTask(primary, activity))
                return Unit
            }
        }
    }
}
