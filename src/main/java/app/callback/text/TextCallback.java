/*
 * Single-method listener that receives one String value.
 */
package app.callback.text;

public interface TextCallback {
    void accept(String value);
}
