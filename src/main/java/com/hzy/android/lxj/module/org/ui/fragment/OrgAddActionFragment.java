/*
 * Add screen: getRequest returns a new ParentAddBabyRequest filled by generateRequest, so
 * submitting creates a Baby and returns the server's copy.
 */
package com.hzy.android.lxj.module.org.ui.fragment;

import com.hzy.android.lxj.module.parent.bean.request.ParentAddBabyRequest;

public class OrgAddActionFragment extends AbstractOrgModifyActionFragment  {

    @Override
    protected ParentAddBabyRequest getRequest() {
        ParentAddBabyRequest request = new ParentAddBabyRequest();
        generateRequest(request);
        return request;
    }

    protected void generateRequest(ParentAddBabyRequest request) {
    }
}
