/*
 * Wraps one untyped delegate and serves several unrelated interfaces, with each method casting the
 * delegate to the type it needs. The delegate can be a component holder, telemetry data sent over
 * binder, a snackbar whose insets are forwarded, or a WebView provider factory. Only the methods
 * that match the delegate's real type may be called; the others fail with ClassCastException. The
 * no-arg constructor leaves the delegate null, which getWrappedObject rejects and accept sends as
 * absent data.
 */
package telemetry;

import app.rpc.ServiceProxy;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import consent.forms.ComponentHolder;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public final class WebViewProviderAdapter implements RemoteCall<Api.Client, TaskCompletionSource<Void>>, ComponentHolder, OnApplyWindowInsetsListener {
    /**
     * Set only by a constructor; its runtime type decides which methods work.
     */
    public Object delegate;

    public WebViewProviderAdapter() {
    }

    @Override
    public final Object getWrappedObject() {
        ComponentHolder wrapped = (ComponentHolder) this.delegate;
        if (wrapped != null) {
            return wrapped.getWrappedObject();
        }
        // Thrown when there is no delegate, as with the no-arg constructor.
        throw new IllegalStateException();
    }

    @Override
    public void accept(Api.Client client, TaskCompletionSource<Void> taskSource) {
        try {
            TelemetryClient telemetryClient = (TelemetryClient) client;
            ServiceProxy serviceProxy = (ServiceProxy) telemetryClient.getService();
            Parcel obtain = Parcel.obtain();
            // The stub side checks this token before reading, so it must be written first.
            obtain.writeInterfaceToken(serviceProxy.descriptor);
            Parcelable telemetryData = (TelemetryData) this.delegate;
            // A 0 or 1 marker precedes the data, so the receiver knows whether a TelemetryData
            // follows.
            if (telemetryData == null) {
                obtain.writeInt(0);
            } else {
                obtain.writeInt(1);
                telemetryData.writeToParcel(obtain, 0);
            }
            try {
                // Transaction code 1 is sent with no reply parcel and flag 1, IBinder.FLAG_ONEWAY,
                // so the call returns without waiting for the service.
                serviceProxy.remote.transact(1, obtain, null, 1);
            } finally {
                // The parcel is recycled even when transact throws.
                obtain.recycle();
            }
            // The task completes only after the transaction is handed off. On failure it is left
            // unset and the error propagates.
            taskSource.setResult(null);
        } catch (Throwable th) {
            // rethrow lets checked exceptions such as RemoteException escape without a throws
            // clause.
            throw rethrow(th);
        }
    }

    @Override // OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The bar keeps its bottom, left and right inset margins private: the insets are handed to
        // the bar's view, whose own listener stores them and updates the margins; the insets are
        // returned unconsumed.
        BaseTransientBottomBar baseTransientBottomBar = (BaseTransientBottomBar) this.delegate;
        ViewCompat.dispatchApplyWindowInsets(baseTransientBottomBar.getView(), insets);
        return insets;
    }

    public final WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // The raw object from the factory is wrapped through castToSuppLibClass into the boundary
        // interface type.
        return (WebViewProviderBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).createWebView(webView));
    }

    public final String[] getWebViewFeatures() {
        // Returns the factory's feature names as given.
        return ((WebViewProviderFactoryBoundaryInterface) this.delegate).getSupportedFeatures();
    }

    public final StaticsBoundaryInterface getStatics() {
        // Wrapped the same way as the result of createWebView.
        return (StaticsBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getStatics());
    }

    public WebViewProviderAdapter(Object obj) {
        this.delegate = obj;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
