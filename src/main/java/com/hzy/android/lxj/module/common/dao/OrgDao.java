/*
 * Stores one Org through LocalizationUtil under a fixed key and reads it back with a cast, so only
 * an Org should be saved there.
 */
package com.hzy.android.lxj.module.common.dao;

import com.hzy.android.lxj.module.common.bean.bussiness.Org;
import com.hzy.android.lxj.toolkit.utils.LocalizationUtil;

public class OrgDao {
    public OrgDao() {

    }

    public void save(Org org) {
        LocalizationUtil.save(org, "serializable_org_bean");
    }


    public Org getDefaultOrg() {
        return (Org) LocalizationUtil
                .get("serializable_org_bean");
    }

}
