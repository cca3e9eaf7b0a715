/*
 * On a successful city-list response, parses the list JSON into City objects and replaces the
 * whole cached city table with them, all inside a background task. Nothing is returned to the
 * caller; the new data is visible only through later CityDao queries.
 */
package com.selrelio.plistview.city.async;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.common.bean.response.BaseListResponseBean;
import com.hzy.android.lxj.common.http.base.AsyncHttpTask;
import com.hzy.android.lxj.toolkit.async.BaseSimpleTask;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.selrelio.plistview.city.bussiness.City;
import com.selrelio.plistview.city.dao.CityDao;

import java.util.List;

public class GetCityListTask extends AsyncHttpTask<BaseListResponseBean> {
	@Override
	public void onNormal(BaseListResponseBean baseResponseBean, final String listJson) {
		super.onNormal(baseResponseBean, listJson);
		new BaseSimpleTask<Void>() {
			@Override
			protected Void myDoInBackground(Object... params) {
				List<City> resultList = GSONUtil.gson
						.fromJson(listJson, new TypeToken<List<City>>() {
						}.getType());

				CityDao cityDao = new CityDao();
				// Deleting first makes the table hold only the latest list. There is no empty
				// check here, so an empty response leaves the table empty.
				cityDao.deleteAll();
				cityDao.saveAll(resultList);
				return null;
			}
		}.execute();
	}
}
