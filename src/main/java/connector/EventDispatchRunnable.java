/*
 * Runs one of two posted tasks picked by type. Type 0 delivers a service's init result to a
 * ServiceCallbackConnector's listener, on that connector's handler, after checking that the call
 * token still matches. Any other type schedules a transport event. It finds the backend for the
 * event's context, lets the backend decorate the event, then stores the event and schedules its
 * upload, logging rather than throwing on failure.
 */
package connector;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;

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
                // A token that changed after initInternal marks the result as stale, so it is
                // dropped without calling the listener.
                if (serviceCallbackConnector.callToken != obj) {
                    return;
                }
                IServiceSession session = (IServiceSession) this.second;
                BoundServiceConnection.Listener listener = serviceCallbackConnector.listener;
                // A null session from the service is reported as a failure rather than as a
                // connection.
                if (session == null) {
                    listener.onFailure(serviceCallbackConnector);
                    return;
                }
                // third holds the service interface posted along with the result. The session is
                // wrapped in an InitCallbackHandle for the listener.
                listener.onConnected(serviceCallbackConnector, iInterface, new InitCallbackHandle(session));
                return;
            default:
                TransportContext transportContext = (TransportContext) this.first;
                TransportScheduleCallback callback = (TransportScheduleCallback) this.second;
                EventInternal event = (EventInternal) this.third;
                DefaultScheduler scheduler = (DefaultScheduler) this.receiver;
                scheduler.getClass();
                Logger logger = DefaultScheduler.LOGGER;
                try {
                    // Backends are looked up by the name in the transport context. An unknown name
                    // only logs a warning, and the event is not stored.
                    TransportBackend backend = scheduler.backendRegistry.get(transportContext.getBackendName());
                    if (backend == null) {
                        String str = "Transport backend '" + transportContext.getBackendName() + "' is not registered";
                        logger.warning(str);
                        new IllegalArgumentException(str);
                    } else {
                        EventInternal decoratedEvent = backend.decorate(event);
                        // The backend decorates the event; the event is then stored and its upload
                        // scheduled in one critical section of the guard.
                        scheduler.guard.runCriticalSection(() -> {
                            scheduler.eventStore.persist(transportContext, decoratedEvent);
                            scheduler.workScheduler.schedule(transportContext, 1);
                            return null;
                        });
                    }
                    // The callback is only null-checked here; it is not invoked on either path.
                    callback.getClass();
                    return;
                } catch (Exception e) {
                    // Exceptions from lookup, decoration or storage are logged with their message
                    // only.
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.getClass();
                    return;
                }
        }
    }
}
