/*
 * Maps message delete-status codes 1 and 2 to constants that each also hold a display name.
 */
package com.hzy.android.lxj.module.common.bean.enums;

public enum MsgDeleteStatusType {

    NORMAL(1, "正常"),
    DELETED(2, "删除");


    private final int typeValue;

    private final String typeName;

    MsgDeleteStatusType(int typeValue, String typeName) {
        this.typeValue = typeValue;
        this.typeName = typeName;
    }

    public static MsgDeleteStatusType getType(int typeValue) {
        for (MsgDeleteStatusType entry : MsgDeleteStatusType.values()) {
            if (entry.typeValue == typeValue) {
                return entry;
            }
        }
        // Any unmatched code falls back to NORMAL, so getType never returns null.
        return MsgDeleteStatusType.NORMAL;
    }

}
