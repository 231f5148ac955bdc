/*
 * Pairs a class name with a rank and serves as the element type of ClassRankInfoHttpRst's data
 * list; because it also extends HttpResult, each element carries those response fields as well.
 */
package com.allalix.haofenshu.score.entity;

import com.allalix.haofenshu.common.HttpResult;

import java.io.Serializable;

public class OtherClassRankInfo extends HttpResult implements Serializable{

    private String className;
    private int rank;

    public String getClassName() {
        return className;
    }

    public int getRank() {
        return rank;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }


}
