/*
 * On every start command, initializes the city list data through CityManager, then returns
 * whatever the base service's start handling returns.
 */
package com.hzy.android.lxj.module.common.services;

import android.content.Intent;

import com.hzy.android.lxj.toolkit.service.BaseService;
import com.selrelio.plistview.city.manager.CityManager;

public class DataSyncService extends BaseService {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		syncAllData();
		return super.onStartCommand(intent, flags, startId);
	}
	
	private void syncAllData(){
		CityManager.getInstance().initCityListData(); //初始化城市数据
	}

}
