package app.rpc;

import android.os.Build;

public final class PendingIntentFlags {
	public static final int FLAG_MUTABLE;

	static {
		// 0x1f is API 31; below that the flag stays 0, so OR-ing it in changes nothing.
		int i = 0;
		if (Build.VERSION.SDK_INT >= 0x1f)
			i = 0x2000000;
		FLAG_MUTABLE = i;
	}
}
