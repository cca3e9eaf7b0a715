/*
 * Maps message kind codes 1 and 2 to constants whose display name is exposed by getTypeName.
 * getType converts a code back to its constant.
 */
package com.hzy.android.lxj.module.common.bean.enums;

public enum MsgType {

    SYSTEM(1, "普通消息"),
    ARTICLE(2, "学记消息");


    private final int typeValue;

    private final String typeName;

    MsgType(int typeValue, String typeName) {
        this.typeValue = typeValue;
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getTypeValue() {
        return typeValue;
    }

    public static MsgType getType(int typeValue) {
        for (MsgType entry : MsgType.values()) {
            if (entry.typeValue == typeValue) {
                return entry;
            }
        }
        // Any code other than 1 or 2 falls back to SYSTEM.
        return MsgType.SYSTEM;
    }
}
