/*
 * Stores one User through LocalizationUtil under a fixed key and reads it back with a cast;
 * AccountManager also reads that same key directly.
 */
package com.hzy.android.lxj.module.common.dao;

import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.toolkit.utils.LocalizationUtil;

public class UserDao {

    public UserDao() {

    }

    public void save(User user) {
        LocalizationUtil.save(user, "serializable_user_bean");
    }


    public User getDefaultUser() {
        return (User) LocalizationUtil
                .get("serializable_user_bean");
    }

}
