/*
 * Throttles full-screen ad display with two static timestamps. showIfReady calls the supplied
 * function at most once per 60 seconds. If that function reports no ad, it falls back to starting
 * a built-in ad activity. That fallback is limited to once per 120 seconds and also restarts the
 * 60-second window. The built-in ad uses the registry slot that has been picked the fewest times,
 * with ties broken by a shuffle.
 */
package ads.nativead;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.galratec.musicplayer.ads.builtin.BuiltinAdActivity;

import app.ads.AdRegistry;
import app.ads.AdSlot;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class InterstitialHelper {
	public static final int mode = 0;
	/**
	 * Starting 61 seconds in the past lets the first showIfReady call pass the 60-second check
	 * straight away, since 61000 is greater than 60000.
	 */
	public static long lastShownTime = System.currentTimeMillis() - 60L*1000L - 1000L;
	/**
	 * Starting at the current time means the built-in fallback can't run until 120 seconds after
	 * this class is initialized.
	 */
	public static long lastAttemptTime = System.currentTimeMillis();

	public static final void showIfReady(Activity activity, Function1 showAdIfReady) {
		final long currentTimeMillis = System.currentTimeMillis();
		// Math.abs makes a clock that moves backwards count as elapsed time, so it doesn't block
		// showing until the clock catches up.
		if (Math.abs(currentTimeMillis - lastShownTime) > 60000) {
			if (((Boolean) showAdIfReady.invoke(activity)).booleanValue()) {
				lastShownTime = currentTimeMillis;
			} else {
				Log.d("AdHelper", "Ad not ready");
				showBuiltinAd(activity);
			}
		}
	}


	public static final void showBuiltinAd(Activity activity) {
		final long currentTimeMillis = System.currentTimeMillis();
		if (Math.abs(currentTimeMillis - InterstitialHelper.lastAttemptTime) > 120000L) {
			InterstitialHelper.lastAttemptTime = currentTimeMillis;
			InterstitialHelper.lastShownTime = currentTimeMillis;
			int companionValue = BuiltinAdActivity.defaultIndex;
			Intent intent = new Intent(activity, BuiltinAdActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			ArrayList items = AdRegistry.items;
			List list = CollectionsKt.toMutableList(items);
			Collections.shuffle(list);
			// after shuffling, take the slot with the lowest count
			Iterator iterator = list.iterator();
			Object best;
			if (!iterator.hasNext()) {
				best = null;
			} else {
				best = iterator.next();
				if (iterator.hasNext()) {
					int bestCount = ((AdSlot) best).loadState;
					do {
						Object candidate = iterator.next();
						int count = ((AdSlot) candidate).loadState;
						// The strict comparison keeps the earlier slot on ties, so equal counts
						// are decided by the shuffle; for counts [2,0,0], whichever 0 came first
						// after shuffling wins.
						if (bestCount > count) {
							best = candidate;
							bestCount = count;
						}
					} while (iterator.hasNext());
				}
			}
			AdSlot adSlot = (AdSlot) best;
			if (adSlot == null) {
				adSlot = (AdSlot) AdRegistry.items.get(0);
			}
			// Raising the picked slot's count makes it less likely to be chosen next time.
			++adSlot.loadState;
			intent.putExtra("com.mawges.BuiltinAdActivity.start.index", adSlot.index);
			// Sets a static deadline 2000 ms ahead on the elapsedRealtime clock, which wall-clock
			// changes don't affect.
			BuiltinAdActivity.countdownEndTime = SystemClock.elapsedRealtime() + 2000;
			activity.startActivityForResult(intent, 601);
		}
	}
}
