package connector;

import android.os.RemoteException;

import ibaseservice.IServiceSession;

/**
 * The connector's callbacks on a session the service opened: each change goes to the session.
 */
public final class InitCallbackHandle implements ServiceCallbacks {
    public final IServiceSession session;

    public InitCallbackHandle(IServiceSession session) {
        this.session = session;
    }

    @Override
    public final void onForegroundChanged(boolean inForeground) {
        try {
            session.onForegroundChanged(inForeground);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
