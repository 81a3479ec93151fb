package com.callerix.cloudclassroom_gxygwypx.util.net;

import android.content.Context;

import com.callerix.cloudclassroom_gxygwypx.R;

/** Holds the endpoints under the server_url setting, and builds the URLs of cached files under them. */
public class UrlBuilder {
    public final String toolbox;
    public final String categories;

    public UrlBuilder(Context context) {
        String base = context.getString(R.string.server_url);
        toolbox = base + "toolbox/";
        categories = base + "categories.json";
    }

    public static String buildCacheUrl(String url, String classId, String courseId, String cacheFileName) {
        return url + cacheFileName + "?class_id=" + classId + "&course_id=" + courseId;
    }
}
