/*
 * Lenient converters from any object's string form to numbers or text, returning a default instead
 * of throwing when the value is null or unparsable.
 */
package app.util;

public class ParseUtils {

    public static double toDouble(Object value) {
        return toDoubleOrDefault(value, 0);
    }

    public static double toDoubleOrDefault(Object value, int def) {
        if (value == null) return def;
        double result = def;
        try {
            // Surrounding whitespace is trimmed first, so " 2.5 " gives 2.5.
            result = Double.parseDouble(value.toString().trim());
        } catch (Exception ignored) {

        }
        return result;
    }
    public static int toInt(Object value) {
        return toIntOrDefault(value, 0);
    }
    /**
     * Text that overflows int, such as "3000000000", fails parsing and returns def.
     */
    public static int toIntOrDefault(Object value, int def) {
        if (value == null) return def;
        int result = def;
        try {
            String str = value.toString().trim();
            // Everything from the last dot on is dropped, so "12.9" gives 12 and "-3.5" gives -3,
            // truncating rather than rounding; "1.2.3" leaves "1.2", which fails and yields def.
            if (str.contains(".")) {
                str = str.substring(0, str.lastIndexOf("."));
                result = Integer.parseInt(str);
            } else {
                result = Integer.parseInt(str);
            }
        } catch (Exception ignored) {

        }
        return result;
    }
    public static long toLong(Object value) {
        return toLongOrDefault(value, 0);
    }

    public static long toLongOrDefault(Object value, long def) {
        if (value == null) return def;
        long result = def;
        try {
            String str = value.toString().trim();
            if (str.contains(".")) {
                str = str.substring(0, str.lastIndexOf("."));
                result = Long.parseLong(str);
            } else {
                result = Long.parseLong(str);
            }
        } catch (Exception ignored) {

        }
        return result;
    }

    public static String toText(Object value){
        String result = "";
        try{
            // A null value throws here and is caught, so null yields an empty string.
            result = value.toString();
        } catch (Exception ignored){

        }
        return result;
    }
}
