/*
 * Reads and writes cached Area rows through the shared FinalDb, using the parentId column so each
 * parent's children can be replaced as one set.
 */
package com.selrelio.plistview.city.dao;

import com.hzy.android.lxj.toolkit.db.BaseDBOperation;
import com.selrelio.plistview.city.bussiness.Area;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class AreaDao {
    private FinalDb finalDb = BaseDBOperation.getInstance().getFinalDb();

    public List<Area> getList(int parentId) {
        // %d formats the integer straight into the where clause; for example, parentId 12 gives "
        // parentId = 12".
        return finalDb.findAllByWhere(Area.class,
                String.format(" %s = %d", "parentId", parentId));
    }

    public void deleteAll() {
        BaseDBOperation.getInstance().deleteAll(Area.class);
    }

    public void saveAreaList(int parentId, List<Area> list) {
        // The delete runs before the save, so the save replaces rather than appends. The entries
        // of list are not checked to carry this parentId.
        deleteByParentId(parentId);
        BaseDBOperation.getInstance().saveAll(list);
    }

    private void deleteByParentId(int parentId) {
        finalDb.deleteByWhere(Area.class, String.format(" %s = %d ", "parentId", parentId));
    }
}
