/*
 * Static shortcuts that forward each post, register and unregister call to the default
 * EventBusHelper instance. The code-based methods wrap an integer code and optional arguments in a
 * BusEvent, so subscribers can match on the code.
 */
package app.event;

import app.bus.EventBusHelper;

public class Tracker {

    public static void postSticky(Object object) {
        EventBusHelper.getDefault().postSticky(object);
    }

    public static void postCode(int code) {
        EventBusHelper.getDefault().post(new BusEvent(code));
    }

    /**
     * With no extra arguments, args becomes an empty array rather than null, just as with
     * postCode.
     */
    public static void postCodeWithArgs(int code, Object... object) {
        EventBusHelper.getDefault().post(new BusEvent(code, object));
    }

    public static void postOnce(Object object) {
        EventBusHelper.getDefault().postOnce(object);
    }

    public static void register(Object subscriber) {
        EventBusHelper.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBusHelper.getDefault().unregister(subscriber);
    }

}
