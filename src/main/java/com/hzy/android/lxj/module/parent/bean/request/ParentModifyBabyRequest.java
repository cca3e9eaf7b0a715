/*
 * Inherits every member of the add-baby request, reports the name "baby.modify" instead, and adds
 * an id that picks the baby to change.
 */
package com.hzy.android.lxj.module.parent.bean.request;

public class ParentModifyBabyRequest extends ParentAddBabyRequest {

    @Override
    public String getRequestName() {

        return "baby.modify";
    }

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
