/*
 * Single-method listener receiving a Date together with a View.
 */
package app.callback.event;

import android.view.View;

import java.util.Date;

public interface DateViewCallback {
    void accept(Date value, View view);
}
