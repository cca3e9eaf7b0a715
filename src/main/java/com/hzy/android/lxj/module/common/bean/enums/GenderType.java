/*
 * Maps gender codes -1, 0 and 1 to constants that also carry a parent label and a baby label for
 * display. Lookups go from code to constant and from parent label to code.
 */
package com.hzy.android.lxj.module.common.bean.enums;

public enum GenderType {

    UNKNOWN(-1, "", ""),

    FEMALE(0, "妈妈", "公主"),

    MALE(1, "爸爸", "王子");


    private final int typeValue;
    private final String parentTypeName;
    private final String babyTypeName;

    GenderType(int typeValue, String parentTypeName, String babyTypeName) {
        this.typeValue = typeValue;
        this.parentTypeName = parentTypeName;
        this.babyTypeName = babyTypeName;
    }

    public int getTypeValue() {
        return typeValue;
    }

    public String getParentTypeName() {
        return parentTypeName;
    }

    public String getBabyTypeName() {
        return babyTypeName;
    }


    public static GenderType getType(int typeValue) {
        for (GenderType entry : GenderType.values()) {
            if (typeValue == entry.getTypeValue()) {
                return entry;
            }
        }
        // Codes other than 0 and 1 resolve to UNKNOWN.
        return UNKNOWN;
    }

    /**
     * This is the reverse lookup by parent label. equals is called on the stored label, so a null
     * typeName matches nothing and returns -1, as does any unlisted label.
     */
    public static int getTypeValue(String typeName) {
        for (GenderType entry : GenderType.values()) {
            if (entry.getParentTypeName().equals(typeName)) {
                return entry.getTypeValue();
            }
        }
        return -1;
    }

}
