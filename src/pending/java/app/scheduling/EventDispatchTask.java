/*
 * Runnable that hands one event to a transport backend. run() looks the backend up on the
 * scheduler's c using the context's b() as the key. It passes the event through backend.a, then
 * queues a p_2 built from the scheduler, the context and the returned event on scheduler.e. It
 * reports the outcome to the callback's d method.
 */
package app.scheduling;

import androidx.media3.exoplayer.analytics.p_2;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;

import java.util.logging.Logger;

public final class EventDispatchTask implements Runnable {

    public final DefaultScheduler scheduler;
    public final TransportContext context;
    public final EventInternal event;
    public final TransportScheduleCallback callback;

    /**
     * The parameter order differs from the field order: callback comes before event.
     */
    public EventDispatchTask(DefaultScheduler scheduler, TransportContext context, TransportScheduleCallback callback,
                                    EventInternal event) {
        this.scheduler = scheduler;
        this.context = context;
        this.callback = callback;
        this.event = event;
    }

    @Override
    public final void run() {
        DefaultScheduler scheduler = this.scheduler;
        TransportContext context = this.context;
        TransportScheduleCallback callback = this.callback;
        EventInternal event = this.event;
        Logger logger = DefaultScheduler.f;
        try {
            TransportBackend backend = scheduler.c.get(context.b());
            // An unregistered backend is not thrown. The code logs a warning and passes an
            // IllegalArgumentException to the callback instead.
            if (backend == null) {
                String message = "Transport backend '" + context.b() + "' is not registered";
                logger.warning(message);
                callback.d(new IllegalArgumentException(message));
            } else {
                EventInternal internal = backend.a(event);
                scheduler.e.b(new p_2(scheduler, context, internal));
                // Reached only after the p_2 task has been handed to scheduler.e.b.
                callback.d(null);
            }
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            callback.d(e);
        }
    }
}
