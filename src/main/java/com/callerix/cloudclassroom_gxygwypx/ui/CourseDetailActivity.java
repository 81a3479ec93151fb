/*
 * Course detail screen with a video player and a box fragment in fl_box; the course from the
 * coursebean extra is posted as a sticky event and removed in onDestroy. pausePlayer and
 * savePlayProgress are public so other code can stop playback and keep its position, and AppTest
 * expects a tool tap to do both.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.VideoView;

import com.callerix.cloudclassroom_gxygwypx.R;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.util.event.DetailEvents;

import org.greenrobot.eventbus.EventBus;

public class CourseDetailActivity extends FragmentActivity {

    private VideoView videoView;
    private DetailEvents.CourseDetailEvent event = new DetailEvents.CourseDetailEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        videoView = findViewById(R.id.video_view);
        event.courseBean = (CourseBean) getIntent().getSerializableExtra("coursebean");
        EventBus.getDefault().postSticky(event);
        ClassDetailActivity.showBox(this, R.id.fl_box, 1, savedInstanceState);
    }

    public void pausePlayer() {
        videoView.pause();
    }

    public void savePlayProgress() {
        // Keyed by course_id as text, in milliseconds, for example key 7 holding 4200; a later
        // save for the same course overwrites it.
        getSharedPreferences("play_progress", 0).edit()
                .putInt("" + event.courseBean.course_id, videoView.getCurrentPosition()).apply();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().removeStickyEvent(event);
        super.onDestroy();
    }
}
