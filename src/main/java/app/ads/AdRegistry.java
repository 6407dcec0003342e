/*
 * Builds a fixed list of ad slots once, when the class loads: the remove-ads action followed by
 * three promotional app entries. Each is wrapped in an AdSlot carrying its list position, so the
 * four slots get indexes 0 to 3.
 */
package app.ads;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class AdRegistry {
    public static final ArrayList items;

    static {
        int index = 0;
        Iterable actions = (Iterable) CollectionsKt.listOf(new AdAction[]{new RemoveAdsAction(),
                new PromoAd(Integer.valueOf(2131689662), 2131165393, "com.galratec.audio.reverse.music.audio.player"),
                new PromoAd(Integer.valueOf(2131689619), 2131165363, "com.galratec.noise"),
                new PromoAd(Integer.valueOf(2131689539), 2131165306, "com.galratec.custom.soundboard.maker.creator.free")});
        // Capacity comes from the list's size, or 10 when the iterable does not report one.
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(actions, 10));
        // Each ad is paired with its position in the list
        for (Object o : actions) {
            int next = index + 1;
            // The check throws if the counter has wrapped past Integer.MAX_VALUE into negative
            // values.
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            AdAction adAction = (AdAction) o;
            list.add(new AdSlot(adAction, index));
            index = next;
        }
        items = list;
    }
}
