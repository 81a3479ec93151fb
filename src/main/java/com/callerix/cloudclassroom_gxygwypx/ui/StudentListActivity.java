/*
 * Empty activity that defines no members of its own.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.app.Activity;

public class StudentListActivity extends Activity {}
