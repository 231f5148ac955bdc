package com.allalix.haofenshu.mine.entity;

import com.allalix.haofenshu.common.HttpResult;

import java.io.Serializable;

/**
 * Reply to the avatar update; the payload carries the avatar address the server kept.
 */
public class AvatarHttpRst extends HttpResult implements Serializable {

    /**
     * Null when the reply has no data object, so check it before reading the address.
     */
    private Avatar data;

    public Avatar getData() {
        return data;
    }

    public static class Avatar implements Serializable {
        private String updatedAvatar;

        public String getUpdatedAvatar() {
            return updatedAvatar;
        }
    }
}
