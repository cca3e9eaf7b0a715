/*
 * Reuses the add-baby screen but sends a modify request, setting the edited baby's id before
 * generateRequest fills the remaining fields.
 */
package com.hzy.android.lxj.module.parent.ui.fragment;

import com.hzy.android.lxj.module.parent.bean.request.ParentAddBabyRequest;
import com.hzy.android.lxj.module.parent.bean.request.ParentModifyBabyRequest;

public class ParentModifyBabyFragment extends ParentAddBabyFragment{

	@Override
	protected ParentAddBabyRequest getRequest() {
		ParentModifyBabyRequest request = new ParentModifyBabyRequest();
		request.setId(bean.getId());
		generateRequest(request);
		return request;
	}

}
