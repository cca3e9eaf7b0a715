/*
 * Stores two numbers per favourite state: a type value (1 or 2) and a zero-based index (0 or 1).
 * Two lookups resolve either number back to a constant by a linear scan over values().
 */
package com.hzy.android.lxj.module.common.bean.enums;

public enum FavorType {

    ARTICLE(1, 0), //已收藏
    DELETED(2, 1); // 已取消


    private int typeValue;
    private int typeIndex;

    FavorType(int typeValue, int typeIndex) {
        this.typeValue = typeValue;
        this.typeIndex = typeIndex;
    }

    public int getTypeIndex() {
        return typeIndex;
    }

    public int getTypeValue() {
        return typeValue;
    }

    public static FavorType getType(int typeValue) {
        for (FavorType entry : FavorType.values()) {
            if (entry.getTypeValue() == typeValue) {
                return entry;
            }
        }
        // An unmatched value such as 0 yields ARTICLE rather than null, so an unknown code cannot
        // be told apart from 1.
        return FavorType.ARTICLE;
    }

    public static FavorType getTypeByIndex(int typeIndex) {
        for (FavorType entry : FavorType.values()) {
            if (entry.getTypeIndex() == typeIndex) {
                return entry;
            }
        }
        // An index outside 0 and 1 takes the same ARTICLE fallback.
        return FavorType.ARTICLE;
    }


}
