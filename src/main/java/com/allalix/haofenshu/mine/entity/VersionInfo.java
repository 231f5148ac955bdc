package com.allalix.haofenshu.mine.entity;

import java.io.Serializable;

/**
 * The version check result: needUpdate and isForceUpgrade are 1 for yes, copy is the text shown in
 * the update dialog and downLoadURL the apk address.
 */
public class VersionInfo implements Serializable {

    /**
     * Ints, not booleans: a missing field also gives 0, which reads as no.
     */
    private int needUpdate;
    private int isForceUpgrade;
    private String copy;
    private String downLoadURL;

    public int getNeedUpdate() {
        return needUpdate;
    }

    public int getIsForceUpgrade() {
        return isForceUpgrade;
    }

    public String getCopy() {
        return copy;
    }

    public String getDownLoadURL() {
        return downLoadURL;
    }
}
