/* Stub: stands in for the quick adapter library's section row: a header, or a plain row holding t. */
package com.chad.library.adapter.base;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;

    public SectionEntity(T t) {
        this.t = t;
    }
}
