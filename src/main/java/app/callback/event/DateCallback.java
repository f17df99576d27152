/*
 * Single-method listener that receives one Date value.
 */
package app.callback.event;

import java.util.Date;

public interface DateCallback {
    void accept(Date value);
}
