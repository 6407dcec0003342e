// Stand-in for com.google.android.gms.common.internal.TelemetryData (Google Play services base, not served by a reachable registry).
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One telemetry record sent to the Play services telemetry service.
 */
public final class TelemetryData implements Parcelable {
    public static final Creator<TelemetryData> CREATOR = new Creator<TelemetryData>() {
        @Override
        public TelemetryData createFromParcel(Parcel source) {
            return new TelemetryData(source.readInt());
        }

        @Override
        public TelemetryData[] newArray(int size) {
            return new TelemetryData[size];
        }
    };

    private final int telemetryConfigVersion;

    public TelemetryData(int telemetryConfigVersion) {
        this.telemetryConfigVersion = telemetryConfigVersion;
    }

    public int getTelemetryConfigVersion() {
        return telemetryConfigVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unlike Play services, writes only the version, no method invocation list.
        dest.writeInt(telemetryConfigVersion);
    }
}
