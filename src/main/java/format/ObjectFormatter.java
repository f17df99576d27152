package format;

// formats one value for logs: arrays through ArrayFormatter, anything else by its toString
public final class ObjectFormatter {

    public static String format(Object obj) {
        // Null gives the text "null" instead of throwing.
        if (obj == null) {
            return "null";
        }
        if (ArrayFormatter.isArray(obj)) {
            return ArrayFormatter.formatArray(obj);
        }
        return obj.toString();
    }
}
