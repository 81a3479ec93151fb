/*
 * Gson target for a toolbox answer: a list of tools, each with a name, logo, type and URL. Only
 * the inner tool entries are Serializable.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.io.Serializable;
import java.util.List;

public class JBoxBean {
    public List<BoxBean> toolbox;

    public static class BoxBean implements Serializable {
        public String tool_name;
        public String tool_logo;
        public int tool_type;
        public String tool_url;
    }
}
