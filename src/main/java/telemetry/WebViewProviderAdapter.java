package telemetry;

import D1.k_2;

import E1.o_2;

import K.P_2;
import K.w_2;

import Q1.l0_2;
import Q1.n0_2;

import X1.g_2;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import w0.i_2;

/**
 * The delegate is typed Object, so each method casts it to the type its interface expects; calling
 * a method that doesn't match the type the instance was built with throws ClassCastException.
 */
public final class WebViewProviderAdapter implements k_2, l0_2, w_2, i_2 {
    public Object delegate;

    public WebViewProviderAdapter() {
    }

    @Override
    public final Object a_7() {
        // The delegate may be absent; with no delegate the call throws rather than returning null.
        n0_2 wrapped = (n0_2) this.delegate;
        if (wrapped != null) {
            return wrapped.a_7();
        }
        throw new IllegalStateException();
    }

    @Override
    public void b(C1.a_2.e_2 client, g_2 taskSource) {
        try {
            TelemetryClient telemetryClient = (TelemetryClient) client;
            C1.a_2 api = G1.d_2.i;
            O1.a_2 serviceProxy = (G1.a_2) telemetryClient.w();
            Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken(serviceProxy.h);
            int i = O1.b_2.a;
            // A null payload is written as a 0 marker with no body, and a present one as a 1
            // marker followed by its parcel, so the reader can tell the cases apart.
            Parcelable telemetryData = (o_2) this.delegate;
            if (telemetryData == null) {
                obtain.writeInt(0);
            } else {
                obtain.writeInt(1);
                telemetryData.writeToParcel(obtain, 0);
            }
            try {
                // Code 1 is sent one-way (flag 1) with no reply parcel, so the call does not wait
                // for the remote side and no result is read back.
                serviceProxy.g.transact(1, obtain, null, 1);
            } finally {
                obtain.recycle();
            }
            // The task is completed with null once the one-way send returns, not when the service
            // has handled it.
            taskSource.a.n(null);
        } catch (Throwable th) {
            // Any throwable, checked ones included, leaves unchanged through the unchecked rethrow
            // helper.
            throw rethrow(th);
        }
    }

    @Override // K.w_2
    public final P_2 c(View view, P_2 insets) {
        // The three inset values are stored on the bar before e() runs, so e() sees the new
        // values; the insets are returned unconsumed.
        int systemInset = insets.a();
        BaseTransientBottomBar baseTransientBottomBar = (BaseTransientBottomBar) this.delegate;
        baseTransientBottomBar.i = systemInset;
        baseTransientBottomBar.j = insets.b();
        baseTransientBottomBar.k = insets.c();
        baseTransientBottomBar.e();
        return insets;
    }

    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // The raw object from the factory is wrapped through f4.a_2.a into the boundary interface
        // type.
        return (WebViewProviderBoundaryInterface) f4.a_2.a(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).createWebView(webView));
    }

    @Override
    public final String[] d() {
        return ((WebViewProviderFactoryBoundaryInterface) this.delegate).getSupportedFeatures();
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) f4.a_2.a(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getStatics());
    }

    public WebViewProviderAdapter(Object obj) {
        this.delegate = obj;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
