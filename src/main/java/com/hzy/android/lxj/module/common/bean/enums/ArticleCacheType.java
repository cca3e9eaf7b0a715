/*
 * Lists the article cache categories, each bound to a fixed integer code read through
 * getTypeValue. The codes are not contiguous: ORG_ARTICLE is 5, and VISITOR follows with 7.
 */
package com.hzy.android.lxj.module.common.bean.enums;

public enum ArticleCacheType {

    NONE(0),
    PARENT_ARTICLE(1),
    PARENT_SQUARE(2),
    TEACHER_ARTICLE(3),
    TEACHER_SQUARE(4),
    ORG_ARTICLE(5),
    VISITOR(7),
    FAVORITE_ARTICLE(8);

    private final int typeValue;

    ArticleCacheType(int typeValue) {
        this.typeValue = typeValue;
    }

    public int getTypeValue() {
        return typeValue;
    }
}
