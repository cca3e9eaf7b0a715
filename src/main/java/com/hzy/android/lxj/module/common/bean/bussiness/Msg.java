package com.hzy.android.lxj.module.common.bean.bussiness;

import java.io.Serializable;

/**
 * A message of message.findByUserRole. Passed to ArticleDetailFragment in an Intent.
 */
public class Msg implements Serializable {

    private int id;
    /**
     * Id of the article the message is about.
     */
    private int targetid;
    private String content;
    /**
     * Kept as the server's text ("yyyy-MM-dd HH:mm:ss"); MsgAdapter parses it.
     */
    private String createTime;
    /**
     * MsgStatusType value: 0 unread, 1 read.
     */
    private int status;

    public int getId() {
        return id;
    }

    public int getTargetid() {
        return targetid;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
