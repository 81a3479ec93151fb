/*
 * Reads the search_disabled boolean resource, so the build's resources decide whether search is
 * turned off.
 */
package com.callerix.cloudclassroom_gxygwypx.util;

import com.callerix.cloudclassroom_gxygwypx.*;

public class PlatformUtil {

    public static boolean isSearchDisabled() {
        return MyApplication.getInstance().getResources().getBoolean(R.bool.search_disabled);
    }
}
