/*
 * Empty activity whose static categoryType is one value shared across the process.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.app.Activity;

public class CategoryChildObjectActivity extends Activity {
    public static int categoryType;
}
