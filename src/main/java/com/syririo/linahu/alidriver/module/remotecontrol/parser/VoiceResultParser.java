package com.syririo.linahu.alidriver.module.remotecontrol.parser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the text out of a dictation result: {"sn","ls","ws":[{"cw":[{"w"}]}]}, joining the first
 * candidate word of every segment. A result that can't be read gives "".
 */
public class VoiceResultParser {

    public static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                // Only the first candidate of each segment is used. An error partway through ends
                // the loop, so the text joined up to that segment is returned.
                text.append(candidates.getJSONObject(0).getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text.toString();
    }

    /**
     * The spoken command in one result, as the voice control screen sends it.
     */
    public static String parseResult(String json) {
        return parseIatResult(json);
    }
}
