/*
 * Mutable bean for one class time of a course, with a getter and a setter for each of its five
 * fields. The setters check nothing, so id takes any int. All fields are primitives or Strings, so
 * Java serialization of it needs no further Serializable types.
 */
package com.hzy.android.lxj.module.common.bean.bussiness;

import java.io.Serializable;

/**
 * A weekday and class time of a course. Lists of it travel in Intents.
 */
public class CourseClassTime implements Serializable {

    /**
     * Weekday number, 1 Monday to 7 Sunday.
     */
    private int id;
    private String week;
    private String weekZhou;
    private String weekNum;
    private String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getWeekZhou() {
        return weekZhou;
    }

    public void setWeekZhou(String weekZhou) {
        this.weekZhou = weekZhou;
    }

    public String getWeekNum() {
        return weekNum;
    }

    public void setWeekNum(String weekNum) {
        this.weekNum = weekNum;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
