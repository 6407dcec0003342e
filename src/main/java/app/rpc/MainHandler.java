/*
 * Handler bound to a caller-supplied looper, optionally with a callback that gets messages first.
 */
package app.rpc;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {

	public MainHandler(Looper looper) {
		super(looper);
		Looper.getMainLooper();
	}

	public MainHandler(Looper looper, android.os.Handler.Callback callback) {
		super(looper, callback);
	}
}
