/*
 * Single-method listener that takes no arguments and returns nothing.
 */
package app.callback.event;

public interface VoidCallback {
    void run();
}
