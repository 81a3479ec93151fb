/*
 * Sets the given TextView to the platform sans-serif typeface.
 */
package com.callerix.cloudclassroom_gxygwypx.util;

import android.graphics.Typeface;
import android.widget.TextView;

public class FontUtil {

    public static void applyFont(TextView textView) {
        textView.setTypeface(Typeface.SANS_SERIF);
    }
}
