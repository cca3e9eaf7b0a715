/*
 * Converts data status codes to constants and back. getType scans values() in declaration order
 * and returns the first constant whose code matches.
 */
package com.hzy.android.lxj.module.common.bean.enums;

public enum DataStatusType {

    UNKNOWN(-1),

    NORMAL(1),
    DELETED(2);


    private int typeValue;

    DataStatusType(int typeValue) {
        this.typeValue = typeValue;
    }

    public int getTypeValue() {
        return typeValue;
    }

    public static DataStatusType getType(int typeValue) {
        for (DataStatusType entry : DataStatusType.values()) {
            if (entry.getTypeValue() == typeValue) {
                return entry;
            }
        }
        // Any code other than 1 or 2, for example 0, ends here, so callers never get null.
        return DataStatusType.UNKNOWN;
    }
}
