/*
 * Wraps the shared database helper for the cached City table: read all, delete all, save a list.
 * Callers pair deleteAll with saveAll to replace the cache.
 */
package com.selrelio.plistview.city.dao;

import com.hzy.android.lxj.toolkit.db.BaseDBOperation;
import com.selrelio.plistview.city.bussiness.City;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class CityDao{
	private FinalDb finalDb = BaseDBOperation.getInstance().getFinalDb();

	public List<City> getAll(){
		return finalDb.findAll(City.class);
	}

	public void deleteAll(){
		BaseDBOperation.getInstance().deleteAll(City.class);
	}

	public void saveAll(List<City> cityList){
		BaseDBOperation.getInstance().saveAll(cityList);
	}
}
