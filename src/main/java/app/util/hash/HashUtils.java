/*
 * Computes a file's MD5 digest as an uppercase hex string. getFileMd5 streams the file through
 * MessageDigest in 8 KB chunks, and toHex turns the 16 digest bytes into 32 characters. A null or
 * missing file, or any error while hashing, gives an empty string.
 */
package app.util.hash;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public final class HashUtils {
    private static String toHex(byte[] b) {
        // Each byte becomes two hex characters, so the output is twice the input length.
        char[] hex = new char[b.length << 1];
        char[] digit = new char[] {'0', '1', '2', '3', '4', '5', '6',
                '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        int i = 0;
        byte[] data = b;
        int length = b.length;

        for (int index = 0; index < length; ++index) {
            byte value = data[index];
            // The unsigned shift and the mask keep only the high nibble, dropping the sign bits of
            // a negative byte; for example byte 0xAB (-85) gives 10, which is 'A', then 11, which
            // is 'B'.
            hex[i++] = digit[value >>> 4 & 15];
            hex[i++] = digit[value & 15];
        }

        return new String(hex);
    }

    public static String getFileMd5(File file) {
        if (file != null && file.exists()) {
            FileInputStream input = null;

            String result;
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                input = new FileInputStream(file);

                int length;
                byte[] buffer;
                // The loop body is empty: each read count goes to update in the increment clause,
                // so only the filled part of the buffer is hashed, until read returns -1.
                for(buffer = new byte[8192]; (length = input.read(buffer)) != -1; messageDigest.update(buffer, 0, length)) {
                    ;
                }

                result = toHex(messageDigest.digest());
                return result;
            } catch (Exception e) {
                // Any failure, such as a missing MD5 algorithm or a read error, prints the trace
                // and yields an empty string.
                e.printStackTrace();
                result = "";
            } finally {
                // The stream is closed on both the normal return and the error path; input stays
                // null if opening the file failed.
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException ignored) {

                    }
                }

            }

            return result;
        } else {
            return "";
        }
    }
}
