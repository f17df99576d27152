package params;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The speech SDK's parameter map (com.iflytek.cloud.a.f.d_2): string keys and values, read from and written as
 * the SDK's "key=value,key=value" parameter string.
 */
public class ParamMap implements Cloneable {
    private LinkedHashMap<String, String> values = new LinkedHashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public boolean remove(String key) {
        return values.remove(key) != null;
    }

    public void clear() {
        values.clear();
    }

    /** Adds every key=value pair of a parameter string. */
    public void parse(String params) {
        for (String pair : params.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
    }

    @Override
    public ParamMap clone() {
        ParamMap copy = new ParamMap();
        copy.values = new LinkedHashMap<>(values);
        return copy;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : values.entrySet()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
