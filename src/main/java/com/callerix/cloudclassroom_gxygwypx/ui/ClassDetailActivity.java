/*
 * Class detail screen: the class from the classbean extra is posted as a sticky event before the
 * box fragment is added, so a subscriber that registers later still receives it, and onDestroy
 * removes that same event object. showBox is shared with CourseDetailActivity, which passes type 1
 * and its own container.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.fragment.BoxFragment;
import com.callerix.cloudclassroom_gxygwypx.util.event.DetailEvents;

import org.greenrobot.eventbus.EventBus;

/** Hands its class to BoxFragment in class mode through a sticky event. */
public class ClassDetailActivity extends FragmentActivity {

    private DetailEvents.ClassDetailEvent event = new DetailEvents.ClassDetailEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        event.clazzBean = (ClazzBean) getIntent().getSerializableExtra("classbean");
        EventBus.getDefault().postSticky(event);
        // Type 0, placed straight into the window's content view.
        showBox(this, android.R.id.content, 0, savedInstanceState);
    }

    static void showBox(FragmentActivity activity, int containerId, int type, Bundle savedInstanceState) {
        // After recreation the fragment manager restores the earlier fragment, so adding one again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putInt("type", type);
            BoxFragment fragment = new BoxFragment();
            fragment.setArguments(args);
            activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().removeStickyEvent(event);
        super.onDestroy();
    }
}
