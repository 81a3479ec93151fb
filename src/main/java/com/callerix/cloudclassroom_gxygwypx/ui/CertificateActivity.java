/*
 * Empty activity with no layout or behaviour of its own.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.app.Activity;

public class CertificateActivity extends Activity {}
