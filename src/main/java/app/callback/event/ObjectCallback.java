/*
 * Single-method listener receiving one value of any type.
 */
package app.callback.event;

public interface ObjectCallback {
    void accept(Object value);
}
