/*
 * Joins the words of a dictation result into one string, taking only the first candidate of each
 * word.
 */
package parser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the words out of an iFlytek dictation result ({"ws":[{"cw":[{"w":"..."}]}]}).
 */
public class ResultParser {
    public static String parse(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                text.append(candidates.getJSONObject(0).getString("w"));
            }
        } catch (Exception e) {
            return "";
        }
        return text.toString();
    }
}
