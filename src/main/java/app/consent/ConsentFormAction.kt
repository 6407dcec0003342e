/*
 * Either shows a consent form for an activity or, for any other kind, wraps a Throwable through a
 * captured single-argument constructor. The show path checks the main thread, reads the consent
 * info and form store, and then takes one branch. Most branches report to a ConsentErrorLogger
 * through a runnable posted to the main handler. When no form can be shown, it may start a retry
 * update on the request loader's executor.
 */
package app.consent

import android.app.Activity
import android.util.Log
import callbacks.ListenerRunnable
import consent.api.LoadedForm
import consent.forms.ActionRunnable
import consent.forms.ConsentComponents
import consent.forms.ErrorCallbackRunnable
import consent.forms.LifecycleRunnable
import consent.forms.MainThread
import consent.forms.UpdateFailureListener
import consent.forms.UpdateSuccessListener
import consent.forms.UpdateTask
import dispatch.DeferredRunnable
import java.lang.reflect.Constructor
import kotlin.jvm.internal.Lambda

class ConsentFormAction(val kind: Int, val captured: Any?) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val activity = p1 as Activity
                val listener = ConsentErrorLogger()
                val formStore = ConsentComponents.of(activity).formStore()
                MainThread.check()
                val info = ConsentComponents.of(activity).consentInfo()
                // Branches in order: no info; status 2; a form reference is set, so a loaded form
                // is shown; otherwise an error is posted and a retry is considered.
                if (info == null) {
                    MainThread.handler.post(ActionRunnable(0, listener))
                } else if (info.formState.reference.get() != null || info.status() == 2) {
                    if (info.status() == 2) {
                        MainThread.handler.post(ListenerRunnable(1, listener))
                    } else {
                        // The form reference may be set while the store holds no loaded form. In
                        // that case a deferred runnable is posted and nothing is shown.
                        val form = formStore.loadedForm.get() as LoadedForm? ?: return Unit.also {
                            MainThread.handler.post(DeferredRunnable(2, listener))
                        }
                        form.show(activity, listener)
                        // After show is called, a LifecycleRunnable for the store runs on the
                        // store's executor.
                        val task = LifecycleRunnable(0, formStore)
                        formStore.executor.execute(task)
                    }
                } else {
                    MainThread.handler.post(ErrorCallbackRunnable(0, listener))
                    if (info.isUpdateCalled()) {
                        // The retry flag is read under info.lock. A retry starts only when an
                        // update was called earlier and no retry is running.
                        val inProgress = synchronized(info.lock) {
                            info.retryInProgress
                        }
                        if (!inProgress) {
                            info.setRetryInProgress(true)
                            val parameters = info.requestParameters
                            val onSuccess = UpdateSuccessListener(info)
                            val onFailure = UpdateFailureListener(info)
                            val loader = info.requestLoader
                            // The retry reuses the saved request parameters and reports back to
                            // info through the success and failure listeners. Returning here skips
                            // the warning below.
                            val task = UpdateTask(loader, activity, parameters, onSuccess, onFailure)
                            loader.executor.execute(task)
                            return Unit
                        }
                    }
                    // Reached when no update was called or a retry is already running. Both flags
                    // are logged.
                    Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + info.isUpdateCalled() + ", retryRequestIsInProgress=" + info.isRetryInProgress())
                }
                Unit
            }
            else -> {
                val param = p1 as Throwable
                (captured as Constructor<*>).newInstance(param) as Throwable
            }
        }
    }
}
