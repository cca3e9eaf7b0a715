/*
 * Caches the current Org in a lazily created singleton, the same way AccountManager does for
 * users. getOrg loads the Org through OrgDao on first use and falls back to an empty Org, so it
 * never returns null. save updates the cache before persisting, so reads see the new Org
 * immediately.
 */
package com.hzy.android.lxj.module.common.manager;

import com.hzy.android.lxj.module.common.bean.bussiness.Org;
import com.hzy.android.lxj.module.common.dao.OrgDao;

public class OrgManager {
    private static OrgManager instance = null;
    private Org org;

    public static OrgManager getInstance() {
        if (instance == null) {
            instance = new OrgManager();
        }
        return instance;
    }

    public Org getOrg() {
        if (org == null) {
            org = getOrgBeanFromLocal();
        }
        return org;
    }

    public Org getOrgBeanFromLocal() {
        OrgDao dao = new OrgDao();
        Org storedOrg = dao.getDefaultOrg();
        if (storedOrg == null) {
            storedOrg = new Org();
        }
        return storedOrg;
    }

    public void setOrg(Org org) {
        this.org = org;
    }

    public void save(Org org) {
        setOrg(org);
        OrgDao dao = new OrgDao();
        dao.save(org);
    }

}
