/*
 * Serializable lesson record; ScoDownloadStore keys a lesson's download status by its course_id
 * and sco_id.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.io.Serializable;

public class ScormBean implements Serializable {
    public String sco_id;
    public String course_id;
    public String sco_name;
    public int is_child;
    public int type;
}
