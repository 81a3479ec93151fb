/*
 * Maps a status number to its label by indexing the download_status string array; a status outside
 * the array throws ArrayIndexOutOfBoundsException.
 */
package com.callerix.cloudclassroom_gxygwypx.download;

import com.callerix.cloudclassroom_gxygwypx.*;

public class DownloadStatusText {

    public static String getStatusText(int status, int displayMode) {
        return MyApplication.getInstance().getResources().getStringArray(R.array.download_status)[status];
    }
}
