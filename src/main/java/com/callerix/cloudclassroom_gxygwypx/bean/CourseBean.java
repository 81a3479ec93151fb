/*
 * Serializable course record with two numeric ids, sent between screens as the coursebean Intent
 * extra.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.io.Serializable;

public class CourseBean implements Serializable {
    public int course_id;
    public int user_course_id;
}
