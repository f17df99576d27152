/*
 * Reads a whole asset into memory as UTF-8 text, one line at a time.
 */
package asset;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

// reads a text file from the app's assets; null when it can't be read
public class AssetReader {

    public static StringBuffer read(Context context, String fileName) {
        // Try-with-resources closes the reader, and with it the asset stream, on both the return
        // and the exception path.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            StringBuffer sb = new StringBuffer();
            String line;
            while ((line = reader.readLine()) != null) {
                // A '\n' goes after every line, including the last, so a one-line file "a" comes
                // back as "a\n".
                sb.append(line).append('\n');
            }
            return sb;
        } catch (IOException e) {
            return null;
        }
    }
}
