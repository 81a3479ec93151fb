/*
 * Keeps search history as a JSON array in the search preferences, newest first.
 */
package com.callerix.cloudclassroom_gxygwypx.util;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.callerix.cloudclassroom_gxygwypx.MyApplication;

import java.util.List;

public class SearchRecorder {

    private static final SearchRecorder instance = new SearchRecorder();

    public static SearchRecorder getInstance() {
        return instance;
    }

    public void record(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        SharedPreferences prefs = MyApplication.getInstance().getSharedPreferences("search", 0);
        List<String> history = GsonHolder.getGson().fromJson(prefs.getString("history", "[]"), List.class);
        // Removing before inserting keeps each text once and moves a repeat to the front:
        // recording b then math gives [math, b], and b again then gives [b, math].
        history.remove(text);
        history.add(0, text);
        prefs.edit().putString("history", GsonHolder.getGson().toJson(history)).apply();
    }
}
