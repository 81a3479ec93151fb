/*
 * Gson target for the category answer: named groups, each holding categories whose children are
 * again categories. CourseCategoryHelper shows the groups in one list, and a group's categories
 * with their direct children in the other.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.io.Serializable;
import java.util.List;

public class JCategoryBean {
    public List<CategoryGroupBean> categories;

    public static class CategoryGroupBean {
        public String name;
        public List<CategoryBean> categories;

        public static class CategoryBean implements Serializable {
            public String id;
            public String category_name;
            public int type;
            public int is_topics;
            public List<CategoryBean> children;
        }
    }
}
