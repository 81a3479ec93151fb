/*
 * Sticky EventBus payloads that carry the class or course from a detail activity to its
 * subscribers.
 */
package com.callerix.cloudclassroom_gxygwypx.util.event;

import com.callerix.cloudclassroom_gxygwypx.bean.*;

public class DetailEvents {

    public static class ClassDetailEvent {
        public ClazzBean clazzBean;
    }

    public static class CourseDetailEvent {
        public CourseBean courseBean;
    }
}
