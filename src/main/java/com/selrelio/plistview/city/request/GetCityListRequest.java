/*
 * Request bean without parameters; its name selects the full city list.
 */
package com.selrelio.plistview.city.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

public class GetCityListRequest implements RequestBean {

	@Override
	public String getRequestName() {
		return "city.findAll";
	}

}
