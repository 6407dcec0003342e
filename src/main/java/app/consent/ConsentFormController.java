/*
 * Runs the consent sequence through four flags. fetchConsentInfo marks info as loading and queues
 * a request on the consent dispatcher's executor. The request's success callback posts
 * ConsentFormShowTask, which marks info ready and calls showConsentForm. That method either
 * reports success at once or builds and shows the form, and its update listener posts
 * ConsentStateUpdateTask, which marks the form ready and notifies the listener. AdConsentHelper
 * reads the flags to choose the next step.
 */
package app.consent;

import kotlin.Unit;
import callbacks.FormErrorCallback;
import consent.forms.ComponentHolder;
import consent.forms.ConsentDispatcher;
import consent.forms.ConsentForm;
import consent.forms.ConsentFormComponent;
import consent.forms.ConsentFormLoader;
import consent.forms.ConsentInfoRequest;
import consent.forms.ConsentInformation;
import consent.forms.ConsentManager;
import consent.forms.FormComponentFactory;
import consent.forms.FormComponents;
import consent.forms.FormDependencies;
import consent.forms.FormDisplayCallback;
import consent.forms.FormFactory;
import consent.forms.FormRequest;
import consent.forms.FormSetup;
import consent.forms.FormSupplier;
import consent.forms.Provider;
import consent.forms.RequestError;
import consent.forms.ThreadChecker;
import consentinfo.ConsentInfo;
import consentinfo.RequestParameters;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import telemetry.WebViewProviderAdapter;

import android.app.Activity;
import android.os.Handler;

public final class ConsentFormController {
    /**
     * consentInfoReady and infoLoading track the fetch step; formLoading and formReady track the
     * show step.
     */
    public boolean consentInfoReady;
    public boolean formLoading;
    public boolean formReady;
    public boolean infoLoading;
    public final Handler handler;
    public final ConsentStateCallback listener;

    /**
     * Receives the outcome of a finished form step: the privacy-options flag first, then ads
     * permission.
     */
    public interface ConsentStateCallback {
        void onAdsEnabledChanged(boolean z);

        void onPrivacyOptionsRequiredChanged(boolean z);
    }

    public ConsentFormController(Handler handler, ConsentSettingsListener consentSettingsListener) {
        this.handler = handler;
        this.listener = consentSettingsListener;
    }

    public final void fetchConsentInfo(final Activity activity, final Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        final ConsentInformation consentInformation = ConsentManager.forActivity(activity).getConsentInformation();
        final RequestParameters parameters = new RequestParameters();
        // Set before queueing so that a repeated requestConsentForm call does not start a second
        // fetch; ConsentFormShowTask clears it after a successful load.
        this.infoLoading = true;
        final ConsentLoadCallback callback2 = new ConsentLoadCallback(this, activity, consentInformation);
        final ConsentCallbacks callbacks = new ConsentCallbacks(this);
        // The pending flag is written under the information object's lock before the request is
        // handed to the executor.
        synchronized (consentInformation.lock) {
            consentInformation.requestPending = true;
        }
        consentInformation.requestParameters = parameters;
        ConsentDispatcher dispatcher = consentInformation.dispatcher;
        // The request runs asynchronously: callback2 is the success listener and the
        // ConsentCallbacks instance is the failure listener.
        dispatcher.executor.execute(new ConsentInfoRequest(dispatcher, activity, parameters, callback2, callbacks));
        // The callback receives the ads-permitted state known at queueing time, not the result of
        // the request just queued.
        callback.invoke(Boolean.valueOf(consentInformation.canRequestAds()));
    }

    public final void showConsentForm(Activity activity, ConsentInfo consentInfo) {
        // formLoading is cleared only by ConsentStateUpdateTask, which is posted through the
        // update listener created next.
        this.formLoading = true;
        final ConsentInfoUpdateListener consentInfoUpdateListener = new ConsentInfoUpdateListener(consentInfo, this);
        // When ads may already be requested, no form is shown: the listener is called with no
        // error, which posts the state update straight away.
        if (ConsentManager.forActivity(activity).getConsentInformation().canRequestAds()) {
            consentInfoUpdateListener.onConsentInfoUpdated(null);
            return;
        }
        ConsentFormLoader formLoader = ConsentManager.forActivity(activity).getFormLoader();
        ThreadChecker.check();
        FormDisplayCallback callback = new FormDisplayCallback(0, activity, consentInfoUpdateListener);
        FormErrorCallback formErrorCallback = new FormErrorCallback(consentInfoUpdateListener);
        formLoader.getClass();
        ThreadChecker.check();
        ConsentForm consentForm = (ConsentForm) formLoader.formRef.get();
        // With no cached form, the problem is reported as a form error with code 3 through the
        // error callback rather than thrown.
        if (consentForm == null) {
            formErrorCallback.invoke(new RequestError("No available form can be built.", 3).toFormError());
            return;
        }
        FormComponentFactory formComponentFactory = (FormComponentFactory) formLoader.adapter.getWrappedObject();
        FormComponents components = formComponentFactory.components;
        Provider formSupplier = Provider.of(new FormSupplier(components.formFactory));
        FormFactory formFactory = new FormFactory(0, consentForm);
        WebViewProviderAdapter webViewProviderAdapter = new WebViewProviderAdapter();
        // The form component is assembled from providers over the loader's components, with the
        // cached form and a new WebView provider adapter as inputs.
        FormRequest formRequest = new FormRequest(formSupplier, new FormDependencies(components.formFactory, formSupplier, components.dependencyA, components.dependencyB, webViewProviderAdapter, components.formProvider));
        Provider formSetup = Provider.of(new FormSetup(components.formFactory, components.dependencyC, formSupplier, components.formProvider, formFactory, formRequest));
        // The fresh adapter receives the setup provider as its delegate before show is called; an
        // adapter that already holds a delegate throws IllegalStateException.
        if (((ComponentHolder) webViewProviderAdapter.delegate) == null) {
            webViewProviderAdapter.delegate = formSetup;
            ((ConsentFormComponent) webViewProviderAdapter.getWrappedObject()).show(callback, formErrorCallback);
            return;
        }
        throw new IllegalStateException();
    }
}
