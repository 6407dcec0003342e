// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): the saved-settings check task (context and SDK version).
package com.google.android.gms.internal.ads;

import android.content.Context;

import support.VersionInfo;

public class Xn {
    public Context f;
    public VersionInfo g;
}
