/*
 * Maps message read-status codes 0 and 1 to constants with display names. It converts in both
 * directions through getTypeValue and getType.
 */
package com.hzy.android.lxj.module.common.bean.enums;

public enum MsgStatusType {

    UNREAD(0, "未读"),
    READ(1, "已读");


    private final int typeValue;

    private final String typeName;

    MsgStatusType(int typeValue, String typeName) {
        this.typeValue = typeValue;
        this.typeName = typeName;
    }

    public int getTypeValue() {
        return typeValue;
    }

    public static MsgStatusType getType(int typeValue) {
        for (MsgStatusType entry : MsgStatusType.values()) {
            if (entry.typeValue == typeValue) {
                return entry;
            }
        }
        // Unknown codes are treated as unread; for example, 5 yields UNREAD.
        return MsgStatusType.UNREAD;
    }

}
