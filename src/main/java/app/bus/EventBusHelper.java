package app.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: greenrobot's default EventBus.
 */
public final class EventBusHelper {

    private static final EventBusHelper instance = new EventBusHelper();

    private final EventBus bus = EventBus.getDefault();

    private EventBusHelper() {
    }

    public static EventBusHelper getDefault() {
        return instance;
    }

    public static EventBusHelper getInstance() {
        return instance;
    }

    public void post(Object event) {
        bus.post(event);
    }

    public void postSticky(Object event) {
        bus.postSticky(event);
    }

    /** Delivers the event once, to the subscribers registered now, and drops a sticky one of its type. */
    public void postOnce(Object event) {
        bus.removeStickyEvent(event.getClass());
        bus.post(event);
    }

    public void register(Object subscriber) {
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }
}
