/*
 * Event that carries an integer code and its arguments for the event bus.
 */
package app.event;

public class BusEvent {

    public int code;
    public Object[] args;

    public BusEvent(int code, Object... args) {
        this.code = code;
        this.args = args;
    }
}
