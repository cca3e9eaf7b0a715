/*
 * Maps user role codes to constants. The declaration order is VISITOR, PARENTS, ORG, TEACHER, so
 * values() and ordinal() follow 0, 1, 3, 2 rather than the code order.
 */
package com.hzy.android.lxj.module.common.bean.enums;

public enum RoleType {

    VISITOR(0), // 游客

    PARENTS(1), // 家长

    ORG(3), //机构用户

    TEACHER(2); // 教师用户

    private final int typeValue;

    RoleType(int typeValue) {
        this.typeValue = typeValue;
    }

    public int getTypeValue() {
        return typeValue;
    }

    public static RoleType getType(int typeValue) {
        for (RoleType entry : RoleType.values()) {
            if (entry.typeValue == typeValue) {
                return entry;
            }
        }
        // Unknown codes resolve to VISITOR.
        return VISITOR;
    }
}
