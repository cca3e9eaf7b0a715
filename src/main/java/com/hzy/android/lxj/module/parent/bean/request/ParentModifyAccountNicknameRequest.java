/*
 * Request bean carrying only a user id and a nickname, sent under the call name "user.modify".
 */
package com.hzy.android.lxj.module.parent.bean.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

/**
 * Changes only the account nickname, through the shared "user.modify" name.
 */
public class ParentModifyAccountNicknameRequest implements RequestBean {
    private int userid;
    private String nickname;

    @Override
    public String getRequestName() {
        return "user.modify";
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
