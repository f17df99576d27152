/*
 * Base for request callbacks that turn a raw response string into the subclass's type argument T.
 * setRawResponse parses the string and stores the value. notifySuccess later passes the stored
 * value to onSuccess, so it must follow setRawResponse. A String T keeps the raw text, while other
 * types go through fastjson. A null or failed parse rethrows as RuntimeException.
 */
package app.request;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lornelio.xbase.qk.bean.ERR;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class JsonCallback<T> {

    private T result;

    @SuppressWarnings({"rawTypes", "unchecked"})
    private void parseResponse(String raw) {
        Log.e("", "--" + raw);
        Type resultType = resolveResultType(getClass());
        if (resultType == String.class) {
            result = (T) raw;
        } else if (resultType.getClass().getName().contains("String")) {
            result = (T) raw;
        } else {
            try {
                result = JSON.parseObject(raw, resultType);
                if (result == null) {
                    throw new RuntimeException("");
                }
            } catch (Exception e) {
                Log.e("", "");
                e.printStackTrace();
                throw new RuntimeException("");
            }
        }
    }


    /**
     * Reads T from the direct generic superclass, so subclasses such as new
     * JsonCallback<ResponseData<String>>() {} must name T concretely; otherwise the
     * unparameterized superclass type is returned.
     */
    private Type resolveResultType(Class<?> target) {
        Type genericType = target.getGenericSuperclass();
        if (genericType instanceof ParameterizedType) {
            return ((ParameterizedType) genericType).getActualTypeArguments()[0];
        }
        return genericType;
    }

    public void onStart() {
    }

    public abstract void onSuccess(T response);

    public abstract void onFailure(ERR err);

    public final void notifySuccess() {
        onSuccess(result);
    }

    public final void setRawResponse(String raw) {
        parseResponse(raw);
    }

    public T getResult() {
        return result;
    }
}
