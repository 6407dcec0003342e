/*
 * Pairs an ad action with its position in the registry. loadState is mutable and starts at 0.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

public final class AdSlot {
    public final AdAction ad;
    public final int index;
    public int loadState;

    public AdSlot(AdAction adAction, int i) {
        Intrinsics.checkNotNullParameter(adAction, "ad");
        this.ad = adAction;
        this.index = i;
    }
}
