// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): the native video load result sink.
package com.google.android.gms.internal.ads;

public interface Ik {
    void b(BB error);

    void c();
}
