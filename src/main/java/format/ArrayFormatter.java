/*
 * Turns any array, including nested and primitive ones, into bracketed text. formatArray passes a
 * StringBuilder to appendArray, which reads the dimension count and element type from the default
 * array toString: the JVM class name, such as "[[I", then '@' and a hash. One-dimensional
 * primitive arrays go to Arrays.toString, and object arrays pass each element to
 * ObjectFormatter.format. Arrays with more dimensions recurse element by element.
 */
package format;

import java.util.Arrays;

public final class ArrayFormatter {


    /**
     * Counts the leading '[' characters of obj.toString(); for an int[][] the text starts "[[I@",
     * so the result is 2. A non-array whose toString starts with '[' is counted the same way, and
     * null throws.
     */
    public static int getDimensions(Object obj) {
        int dimensions = 0;

        for (int i = 0; i < obj.toString().length(); i++) {
            if (obj.toString().charAt(i) != '[') {
                break;
            }
            dimensions++;
        }

        return dimensions;
    }

    /**
     * Reads the type letter right after the last '[': "[Ljava.lang.String;@..." gives 'L' and
     * "[[D@..." gives 'D'; non-arrays give '\0'.
     */
    private static char getComponentCode(Object obj) {
        char code = '\0';
        if (isArray(obj)) {
            String clazzName = obj.toString();
            int start = clazzName.lastIndexOf("[");
            code = clazzName.substring(start + 1, start + 2).charAt(0);
        }

        return code;
    }

    public static boolean isArray(Object obj) {
        return obj.getClass().isArray();
    }

    public static String formatArray(Object obj) {
        StringBuilder builder = new StringBuilder();
        appendArray(builder, obj);
        return builder.toString();

    }

    private static void appendArray(StringBuilder stringBuilder, Object obj) {
        if (!isArray(obj)) {
            // A non-array argument yields this marker text instead of an exception; a null
            // argument still throws in isArray.
            stringBuilder.append("not a array!!");
            return;
        }

        if (getDimensions(obj) == 1) {
            char code = getComponentCode(obj);
            switch (code) {
                case 'Z':
                    stringBuilder.append(Arrays.toString(((boolean[]) obj)));
                    break;
                case 'B':
                    stringBuilder.append(Arrays.toString(((byte[]) obj)));
                    break;
                case 'C':
                    stringBuilder.append(Arrays.toString((char[]) obj));
                    break;
                case 'D':
                    stringBuilder.append(Arrays.toString((double[]) obj));
                    break;
                case 'F':
                    stringBuilder.append(Arrays.toString((float[]) obj));
                    break;
                case 'I':
                    stringBuilder.append(Arrays.toString((int[]) obj));
                    break;
                case 'J':
                    stringBuilder.append(Arrays.toString((long[]) obj));
                    break;
                case 'S':
                    stringBuilder.append(Arrays.toString((short[]) obj));
                    break;
                // Object elements are joined with a bare comma, unlike the ", " that
                // Arrays.toString puts between primitive elements, and each element, null
                // included, goes through ObjectFormatter.format.
                case 'L':
                    Object[] objs = (Object[]) obj;
                    stringBuilder.append("[");
                    for (int i = 0; i < objs.length; i++) {
                        stringBuilder.append(ObjectFormatter.format(objs[i]));
                        if (i != objs.length - 1) {
                            stringBuilder.append(",");
                        }
                    }
                    stringBuilder.append("]");
                    break;
                default:
                    stringBuilder.append(Arrays.toString(((Object[]) obj)));
                    break;
            }
        } else {
            // An array with two or more dimensions is an Object[] whose elements are arrays or
            // null, so the cast holds; for example, new int[][]{{1,2},{3}} becomes "[[1, 2],[3]]".
            Object[] objs = (Object[]) obj;
            stringBuilder.append("[");
            for (int i = 0; i < objs.length; i++) {
                // Null rows print as null instead of recursing, since isArray would throw on them.
                if (objs[i] == null) {
                    stringBuilder.append("null");
                } else {
                    appendArray(stringBuilder, objs[i]);
                }
                if (i != objs.length - 1) {
                    stringBuilder.append(",");
                }
            }
            stringBuilder.append("]");
        }
    }


}
