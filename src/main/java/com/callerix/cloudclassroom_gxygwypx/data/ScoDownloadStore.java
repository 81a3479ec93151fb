/*
 * Reads a lesson's download status from the sco_download preferences under the key courseId_scoId,
 * for example 7_2; a missing key gives 0.
 */
package com.callerix.cloudclassroom_gxygwypx.data;

import com.callerix.cloudclassroom_gxygwypx.MyApplication;

public class ScoDownloadStore {

    public static int getDownloadStatus(String scoId, String courseId) {
        return MyApplication.getInstance().getSharedPreferences("sco_download", 0).getInt(courseId + "_" + scoId, 0);
    }
}
