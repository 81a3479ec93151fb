/* Stand-in for the scanner screen, which needs a camera: a blank screen. */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.app.Activity;
import android.content.*;

import com.callerix.cloudclassroom_gxygwypx.bean.*;

public class ScannerActivity extends Activity {

    public static void start(Context context, String title, int type, ClazzBean classBean, JBoxBean.BoxBean box) {
        context.startActivity(new Intent(context, ScannerActivity.class).putExtra("title", title)
                .putExtra("type", type).putExtra("classbean", classBean).putExtra("box", box));
    }
}
