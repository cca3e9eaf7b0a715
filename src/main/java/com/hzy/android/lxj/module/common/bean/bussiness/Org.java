/*
 * Read-only record of one organisation. It has no setters and no constructor, so its fields are
 * filled only by reflection-based parsing or deserialization. The images arrive as one joined
 * String that callers split. The teacher list holds TeacherInfo, which is itself Serializable, as
 * Java serialization of the whole Org requires.
 */
package com.hzy.android.lxj.module.common.bean.bussiness;

import com.hzy.android.lxj.common.bean.response.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Organisation, as the org.* actions return it. Stored locally by OrgDao (Java serialization).
 */
public class Org extends ResponseBean implements Serializable {

    private int id;
    private String name;
    private String fullName;
    private String head;
    /**
     * Image URLs joined in one String, split by StringSplitUtils.
     */
    private String imgs;
    private String cityName;
    private String bigAreaName;
    private String smallAreaName;
    private String address;
    private String contactsPhone;
    private String descript;
    private String teachingidea;
    /**
     * Stays null unless the reply being parsed carries it, so callers of getTeacherInfoList should
     * expect null.
     */
    private List<TeacherInfo> teacherInfoList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFullName() {
        return fullName;
    }

    public String getHead() {
        return head;
    }

    public String getImgs() {
        return imgs;
    }

    public String getCityName() {
        return cityName;
    }

    public String getBigAreaName() {
        return bigAreaName;
    }

    public String getSmallAreaName() {
        return smallAreaName;
    }

    public String getAddress() {
        return address;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public String getDescript() {
        return descript;
    }

    public String getTeachingidea() {
        return teachingidea;
    }

    public List<TeacherInfo> getTeacherInfoList() {
        return teacherInfoList;
    }
}
