// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): a preload registry entry.
package com.google.android.gms.internal.ads;

public class Cl {
}
