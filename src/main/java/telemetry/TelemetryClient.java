package telemetry;

import D1.j_2;

import E1.f_2;
import E1.p_2;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/**
 * Client for the telemetry service, bound through the action from y() and the descriptor from x().
 */
public final class TelemetryClient extends f_2 {
    public final p_2 options;

    public TelemetryClient(Context context, Looper looper, E1.c_2 settings, p_2 telemetryOptions, D1.d_2 connectionCallbacks, j_2 failureListener) {
        // 270 is passed to the base client as its fixed identifier.
        super(context, looper, 270, settings, connectionCallbacks, failureListener);
        this.options = telemetryOptions;
    }

    @Override
    public final int f() {
        return 203400000;
    }

    @Override
    public final IInterface r(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // When the binder lives in this process, its local interface is used directly; otherwise a
        // proxy is built around the raw binder.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        if (queryLocalInterface instanceof G1.a_2) {
            return (G1.a_2) queryLocalInterface;
        }
        return new G1.a_2(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
    }

    @Override
    public final B1.d_2[] t() {
        return O1.e_2.b;
    }

    @Override
    public final Bundle u() {
        p_2 telemetryOptions = this.options;
        // getClass() here only forces a NullPointerException when no options were given.
        telemetryOptions.getClass();
        Bundle bundle = new Bundle();
        String str = telemetryOptions.b;
        // The "api" key is set only when the options give a name; otherwise the bundle stays
        // empty.
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    public final String x() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String y() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean z() {
        return true;
    }
}
