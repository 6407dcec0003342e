// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads): the registry of running preloads.
package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class Dl {
    public final Set<Cl> f = Collections.newSetFromMap(new IdentityHashMap<>());
}
