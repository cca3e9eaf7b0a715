package com.selrelio.plistview.city.bussiness;

/**
 * A city of the server's city.findAll, cached in the local table under the server's id.
 */
public class City {
    private int id;
    private String cityName;
    /**
     * The name's full pinyin; its first letter files the city under a letter of the index.
     */
    private String quanpin;

    public City() {
    }

    public int getId() {
        return id;
    }

    public String getCityName() {
        return cityName;
    }

    public String getQuanpin() {
        return quanpin;
    }
}
