/*
 * Holds one mutable String, initialised non-null, that is read and replaced through its getter and
 * setter.
 */
package app.model;

public class StringHolder {
    String text = "";

    public StringHolder() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
