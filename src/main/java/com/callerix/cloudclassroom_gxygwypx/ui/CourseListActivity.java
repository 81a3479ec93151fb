/*
 * start opens the course list with name, type and id extras; AppTest expects Math, 8 and 11 for
 * the Math category.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.app.Activity;
import android.content.*;

public class CourseListActivity extends Activity {

    public static void start(Context context, String name, int type, String id) {
        context.startActivity(new Intent(context, CourseListActivity.class)
                .putExtra("name", name).putExtra("type", type).putExtra("id", id));
    }
}
