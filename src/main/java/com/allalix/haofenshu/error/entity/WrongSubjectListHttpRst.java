/*
 * HttpResult reply whose data carries the WrongSubject list. SubjectListSaver caches that list
 * only when isSuccess holds.
 */
package com.allalix.haofenshu.error.entity;

import com.allalix.haofenshu.common.HttpResult;

import java.io.Serializable;
import java.util.List;

public class WrongSubjectListHttpRst extends HttpResult implements Serializable {

    private List<WrongSubject> data;

    public List<WrongSubject> getData() {
        return data;
    }

    public void setData(List<WrongSubject> data) {
        this.data = data;
    }
}
