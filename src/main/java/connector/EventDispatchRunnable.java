package connector;

import Q0.n_2;
import Q0.s_2;

import android.os.IInterface;

import ibaseservice.IServiceSession;

import java.util.logging.Logger;

public final class EventDispatchRunnable implements Runnable {
    public final int type;
    public final Object receiver;
    public final Object first;
    public final Object second;
    public final Object third;

    public EventDispatchRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.type = i;
        this.receiver = obj;
        this.first = obj2;
        this.second = obj3;
        this.third = obj4;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ServiceCallbackConnector serviceCallbackConnector = (ServiceCallbackConnector) this.receiver;
                Object obj = this.first;
                IInterface iInterface = (IInterface) this.third;
                // An answer carrying a call token other than the connector's current one is
                // discarded.
                if (serviceCallbackConnector.callToken != obj) {
                    return;
                }
                IServiceSession session = (IServiceSession) this.second;
                BoundServiceConnection.Listener listener = serviceCallbackConnector.listener;
                // A null session counts as a failed init; otherwise the listener gets the service
                // along with a handle for the session.
                if (session == null) {
                    listener.onFailure(serviceCallbackConnector);
                    return;
                }
                listener.onConnected(serviceCallbackConnector, iInterface, new InitCallbackHandle(session));
                return;
            default:
                s_2 transportContext = (s_2) this.first;
                b0.a_2 callback = (b0.a_2) this.second;
                n_2 event = (n_2) this.third;
                V0.b_2 scheduler = (V0.b_2) this.receiver;
                scheduler.getClass();
                Logger logger = V0.b_2.f;
                try {
                    R0.k_2 backend = scheduler.c.a(transportContext.b());
                    // An unregistered backend is only logged; the event is dropped and nothing is
                    // thrown.
                    if (backend == null) {
                        String str = "Transport backend '" + transportContext.b() + "' is not registered";
                        logger.warning(str);
                        new IllegalArgumentException(str);
                    } else {
                        Q0.h_2 decoratedEvent = backend.b(event);
                        // The backend decorates the event before it is handed to the executor, and
                        // scheduling runs on the executor, not here.
                        scheduler.e.a(new V0.a_2(scheduler, transportContext, decoratedEvent));
                    }
                    callback.getClass();
                    return;
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.getClass();
                    return;
                }
        }
    }
}
