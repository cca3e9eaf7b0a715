/*
 * Singleton holding city and area data shared across screens. prepareForShowCityList loads the
 * cached cities on the calling thread and groups them into letter sections with start positions
 * for an indexed list. initCityListData and initAreaListData check the local cache on a background
 * task, and only when it is empty do they send the HTTP requests whose tasks fill it. The current
 * selections and in-memory area lists keyed by code stay in fields for as long as the instance
 * lives.
 */
package com.selrelio.plistview.city.manager;

import android.util.SparseArray;

import com.hzy.android.lxj.toolkit.async.BaseSimpleTask;
import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;
import com.selrelio.plistview.city.async.GetAreaListHttpTask;
import com.selrelio.plistview.city.async.GetCityListTask;
import com.selrelio.plistview.city.bussiness.Area;
import com.selrelio.plistview.city.bussiness.City;
import com.selrelio.plistview.city.dao.AreaDao;
import com.selrelio.plistview.city.dao.CityDao;
import com.selrelio.plistview.city.request.GetAreaListRequest;
import com.selrelio.plistview.city.request.GetCityListRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityManager {
    /**
     * Matches a string whose first character is in the class a-z, comma, or A-Z; it is applied to
     * one-character section keys.
     */
    private static final String FORMAT = "^[a-z,A-Z].*$";
    private static CityManager instance;
    private List<City> cityList;

    /**
     * Big-area lists keyed by city code, filled only through putBigAreas2Sparse.
     */
    private SparseArray<List<Area>> bigAreasSparse = new SparseArray<List<Area>>();
    /**
     * Small-area lists keyed by big-area code, filled only through putSmallAreas2Sparse.
     */
    private SparseArray<List<Area>> smallAreasSparse = new SparseArray<List<Area>>();
    /**
     * Selections start as empty objects rather than null, so their getters return non-null until a
     * setter stores null.
     */
    private City selectedCity = new City();
    private Area selectedBigArea = new Area();
    private Area selectedSmallArea = new Area();

    private CityDao cityDao = new CityDao();
    private AreaDao areaDao = new AreaDao();


    /**
     * Section keys, sorted after grouping; positions holds each key's start index at the same list
     * index.
     */
    private List<String> sections;
    /**
     * Section key to its cities, kept in database order.
     */
    private Map<String, List<City>> map;
    private List<Integer> positions;
    private Map<String, Integer> indexer;

    public static CityManager getInstance() {
        // Created on the first call with no locking.
        if (instance == null) {
            instance = new CityManager();
        }
        return instance;
    }

    public List<City> getCityList() {
        return cityList;
    }

    public void setCityList(List<City> cityList) {
        this.cityList = cityList;
    }

    public List<String> getSections() {
        return sections;
    }

    public void setSections(List<String> sections) {
        this.sections = sections;
    }

    public Map<String, List<City>> getMap() {
        return map;
    }

    public void setMap(Map<String, List<City>> map) {
        this.map = map;
    }

    public List<Integer> getPositions() {
        return positions;
    }

    public void setPositions(List<Integer> positions) {
        this.positions = positions;
    }

    public Map<String, Integer> getIndexer() {
        return indexer;
    }

    public void setIndexer(Map<String, Integer> indexer) {
        this.indexer = indexer;
    }

    /**
     * Rebuilds all four index structures from scratch on each call. It returns false when no
     * cities are cached, and then leaves sections, map, positions and indexer empty.
     */
    public boolean prepareForShowCityList() {

        boolean isSuccess = true;
        cityList = new ArrayList<City>();
        sections = new ArrayList<String>();
        map = new HashMap<String, List<City>>();
        positions = new ArrayList<Integer>();
        indexer = new HashMap<String, Integer>();
        String section;
        // Replaces the list allocated just above with the database result.
        cityList = cityDao.getAll();
        if (EmptyUtils.isEmpty(cityList)) {
            isSuccess = false;
        } else {
            for (City city : cityList) {

                String quanPin = city.getQuanpin();
                // Cities without quanpin stay in cityList but join no section, so section start
                // positions count only grouped cities.
                if (EmptyUtils.isEmpty(quanPin)) {
                    continue;
                }
                /**
                 * quanPin = "ouz"  quanPin.substring(0,1) = "o"
                 * "o".toUpperCase = "O"
                 */
                section = quanPin.substring(0, 1).toUpperCase();
                // A non-letter first character, for example "3", files the city under "#".
                if (section.matches(FORMAT)) { // 判断是否为字母
                    if (sections.contains(section)) {
                        map.get(section).add(city);
                    } else {
                        sections.add(section);
                        List<City> list = new ArrayList<City>();
                        list.add(city);
                        map.put(section, list);
                    }
                } else {
                    if (sections.contains("#")) {
                        map.get("#").add(city);
                    } else {
                        sections.add("#");
                        List<City> list = new ArrayList<City>();
                        list.add(city);
                        map.put("#", list);
                    }
                }
            }

            // Uses natural String order; "#" sorts before letters, so its section comes first.
            Collections.sort(sections);
            // Example: A has 3 cities, B has 2 and # has 1; after sorting to #, A, B the starts
            // are 0, 1 and 4.
            int position = 0;
            for (String s : sections) {
                /**
                 * indexer 存储了每个分组在列表中的起始位置<br>
                 */
                indexer.put(s, position);
                positions.add(position);
                position += map.get(s).size();
            }
        }
        return isSuccess;
    }

    /**
     * Returns the given list when it has entries; otherwise it queries the database for parentId's
     * children.
     */
    public List<Area> getAreaList(int parentId, List<Area> list) {
        return EmptyUtils.isEmpty(list) ? new AreaDao().getList(parentId) : list;
    }

    public City getSelectedCity() {
        return selectedCity;
    }

    public void setSelectedCity(City selectedCity) {
        this.selectedCity = selectedCity;
    }

    public Area getSelectedBigArea() {
        return selectedBigArea;
    }

    public void setSelectedBigArea(Area selectedBigArea) {
        this.selectedBigArea = selectedBigArea;
    }

    public Area getSelectedSmallArea() {
        return selectedSmallArea;
    }

    public void setSelectedSmallArea(Area selectedSmallArea) {
        this.selectedSmallArea = selectedSmallArea;
    }

    public void putBigAreas2Sparse(int cityCode, List<Area> bigAreas) {
        bigAreasSparse.put(cityCode, bigAreas);
    }

    public void putSmallAreas2Sparse(int areaCode, List<Area> smallAreas) {
        smallAreasSparse.put(areaCode, smallAreas);
    }

    public List<Area> getBigAreas(int cityCode) {
        return bigAreasSparse.get(cityCode);
    }

    public List<Area> getSmallAreas(int bigAreaCode) {
        return smallAreasSparse.get(bigAreaCode);
    }

    /**
     * Checks the cache off the main thread and sends the city request only when the cache is
     * empty. It does not fill cityList or build sections; the caller must still run
     * prepareForShowCityList afterwards.
     */
    public void initCityListData() {
        new BaseSimpleTask<List<City>>() {

            @Override
            protected List<City> myDoInBackground(Object... params) {
                return cityDao.getAll();
            }

            @Override
            protected void myOnPostExecute(List<City> cityList) {
                if (EmptyUtils.isEmpty(cityList)) {
                    new GetCityListTask().send(new GetCityListRequest());
                }
            }

        }.execute();
    }

    /**
     * Same cache check for parentId's areas. The task it starts has no callback, so fetched areas
     * reach only the database.
     */
    public void initAreaListData(final int parentId) {
        new BaseSimpleTask<List<Area>>() {

            @Override
            protected List<Area> myDoInBackground(Object... params) {
                return areaDao.getList(parentId);
            }

            @Override
            protected void myOnPostExecute(List<Area> areaList) {
                if (EmptyUtils.isEmpty(areaList)) {
                    cacheAreasFromServer(parentId);
                }
            }

        }.execute();
    }

    private void cacheAreasFromServer(final int parentId) {
        GetAreaListRequest request = new GetAreaListRequest(
                parentId);
        // The same parentId goes into both the request and the task, so the saved rows are filed
        // under the parent that was asked for.
        new GetAreaListHttpTask(parentId).send(request);
    }
}
