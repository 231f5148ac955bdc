/*
 * HttpResult reply whose data carries the WrongDetail list. DetailListSaver caches that list only
 * when isSuccess holds.
 */
package com.allalix.haofenshu.error.entity;

import com.allalix.haofenshu.common.HttpResult;

import java.io.Serializable;
import java.util.List;

public class WrongDetailListHttpRst extends HttpResult implements Serializable {

    private List<WrongDetail> data;

    public List<WrongDetail> getData() {
        return data;
    }

    public void setData(List<WrongDetail> data) {
        this.data = data;
    }
}
