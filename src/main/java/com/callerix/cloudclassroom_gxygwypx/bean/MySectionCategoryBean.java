/*
 * Row of the sectioned category list. A header row keeps its category in header and passes null to
 * SectionEntity, while a plain row keeps it in t and leaves header null.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import com.chad.library.adapter.base.SectionEntity;
import com.callerix.cloudclassroom_gxygwypx.bean.JCategoryBean.CategoryGroupBean.CategoryBean;

public class MySectionCategoryBean extends SectionEntity<CategoryBean> {

    private CategoryBean header;

    public MySectionCategoryBean(CategoryBean category, boolean isHeader) {
        super(isHeader ? null : category);
        this.isHeader = isHeader;
        header = isHeader ? category : null;
    }

    public CategoryBean getHeader() {
        return header;
    }
}
