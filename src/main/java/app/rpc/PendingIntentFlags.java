package app.rpc;

import android.app.PendingIntent;
import android.os.Build;

public final class PendingIntentFlags {
	public static final int FLAG_MUTABLE;

	static {
		// Below API 31 the flag stays 0, so OR-ing it in changes nothing.
		int i = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
			i = PendingIntent.FLAG_MUTABLE;
		FLAG_MUTABLE = i;
	}
}
