/*
 * Response model for the school-config request: the common HttpResult plus one SchoolConfig
 * payload of four int values, class and grade averages and ranks, with plain accessors and no
 * logic.
 */
package com.allalix.haofenshu.membercenter.entity;

import com.allalix.haofenshu.common.HttpResult;

import java.io.Serializable;

public class SchoolConfigHttpRst extends HttpResult implements Serializable {

    private SchoolConfig data;

    public SchoolConfig getData() {
        return data;
    }

    public void setData(SchoolConfig data) {
        this.data = data;
    }

    /**
     * Non-static inner class; each instance holds a reference to its enclosing
     * SchoolConfigHttpRst.
     */
    public class SchoolConfig implements Serializable{

        /**
         * Int fields default to 0 until set, so an unset value reads as 0.
         */
        private int classAvg;

        private int classRank;

        private int gradeAvg;

        private int gradeRank;

        public int getClassAvg() {
            return classAvg;
        }

        public int getClassRank() {
            return classRank;
        }

        public int getGradeAvg() {
            return gradeAvg;
        }

        public int getGradeRank() {
            return gradeRank;
        }

        public void setClassAvg(int classAvg) {
            this.classAvg = classAvg;
        }

        public void setClassRank(int classRank) {
            this.classRank = classRank;
        }

        public void setGradeAvg(int gradeAvg) {
            this.gradeAvg = gradeAvg;
        }

        public void setGradeRank(int gradeRank) {
            this.gradeRank = gradeRank;
        }
    }
}
