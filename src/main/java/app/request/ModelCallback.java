/*
 * Hands a CommonModel response to a given JsonCallback.
 */
package app.request;

import com.lornelio.xbase.qk.model.CommonModel;

public interface ModelCallback {
    void deliver(CommonModel resp, JsonCallback callback);
}
