package com.selrelio.plistview.city.bussiness;

/**
 * An area of cityArea.findByParentId: a big area under a city, or a small area under a big area
 * (parentId is the city's or big area's id).
 */
public class Area {
    private int id;
    private String areaName;
    private int parentId;

    public int getId() {
        return id;
    }

    public String getAreaName() {
        return areaName;
    }
}
