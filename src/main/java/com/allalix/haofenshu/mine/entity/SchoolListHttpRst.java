/*
 * Reply of the school lookup. The schools sit one level down, in data.schoolList, so callers go
 * through getData and then getSchoolList.
 */
package com.allalix.haofenshu.mine.entity;

import com.allalix.haofenshu.common.HttpResult;

import java.io.Serializable;
import java.util.List;

public class SchoolListHttpRst extends HttpResult implements Serializable {

    private EntityData data;

    public EntityData getData() {
        return data;
    }

    public static class EntityData implements Serializable {
        private List<SchoolInfo> schoolList;

        public List<SchoolInfo> getSchoolList() {
            return schoolList;
        }
    }
}
