package com.allalix.haofenshu.mine.entity;

import com.allalix.haofenshu.common.HttpResult;

import java.io.Serializable;

/**
 * The feedback QQ group: groupKey goes into the join link, groupNumber is shown to the user.
 */
public class QQGroupHttpRst extends HttpResult implements Serializable {

    /**
     * Null when the reply has no data; check it before reading the key or the number.
     */
    private QQGroup data;

    public QQGroup getData() {
        return data;
    }

    public static class QQGroup implements Serializable {
        private String groupKey;
        private String groupNumber;

        public String getGroupKey() {
            return groupKey;
        }

        public String getGroupNumber() {
            return groupNumber;
        }
    }
}
