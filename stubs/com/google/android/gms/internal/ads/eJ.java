// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): a task handed to the SDK's background scheduler.
package com.google.android.gms.internal.ads;

public interface eJ extends Runnable {
}
