// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): a dependency of the ad component builder.
package com.google.android.gms.internal.ads;

public class Dn {
}
