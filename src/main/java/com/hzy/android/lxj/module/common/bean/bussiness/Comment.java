package com.hzy.android.lxj.module.common.bean.bussiness;

import com.hzy.android.lxj.common.bean.response.ResponseBean;

import java.io.Serializable;

/**
 * A comment of comment.getCommentByTargetId.
 */
public class Comment extends ResponseBean implements Serializable {

    private String head;
    private String nickname;
    private String content;
    /**
     * Kept as the server's text ("yyyy-MM-dd HH:mm:ss"); CommentAdapter parses it.
     */
    private String createtime;

    public String getHead() {
        return head;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }
}
