/*
 * Single-method listener that receives one Android View.
 */
package app.callback.event;

import android.view.View;

public interface ViewCallback {
    void accept(View view);
}
