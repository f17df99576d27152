/*
 * Request hooks: intercept by url and object, then success or error.
 */
package app.request;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.model.CommonModel;

/**
 * 请求监听器
 */
public interface RequestListener {

    boolean intercept(String url, Object obj);

    void onSuccess(CommonModel model);

    void onError(ERR err);
}
