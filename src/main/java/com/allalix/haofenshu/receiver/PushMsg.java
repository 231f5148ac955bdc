/*
 * Plain mutable holder with a getter and a setter for each field, so code that stores messages can
 * fill it field by field and mark it read with setRead(1).
 */
package com.allalix.haofenshu.receiver;

import java.io.Serializable;

/**
 * A pushed notice as kept in the message center; read is 0 unread or 1 read, ts is in ms.
 */
public class PushMsg implements Serializable {

    /**
     * The id is kept as text; nothing here checks it for duplicates.
     */
    private String msgId;
    private String title;
    private String type;
    private String url;
    /**
     * A long is needed because a millisecond count passes int's maximum of 2,147,483,647 after
     * less than 25 days.
     */
    private long ts;
    private int showType;
    private String notifyCmd;
    /**
     * A new PushMsg starts at 0, that is unread, until setRead changes it.
     */
    private int read;
    private String version;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getNotifyCmd() {
        return notifyCmd;
    }

    public void setNotifyCmd(String notifyCmd) {
        this.notifyCmd = notifyCmd;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        // No range check: values other than 0 and 1 are stored as given.
        this.read = read;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
