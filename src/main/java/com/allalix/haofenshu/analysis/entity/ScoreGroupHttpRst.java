/*
 * Response type whose data is a ScoreGroup: an int canRaise, class and grade maximum scores, a
 * list of Integer grade values, and a map from string keys to Float values in sameLevel.
 */
package com.allalix.haofenshu.analysis.entity;

import com.allalix.haofenshu.common.HttpResult;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ScoreGroupHttpRst extends HttpResult implements Serializable {
    private ScoreGroup data;

    public ScoreGroup getData() {
        return data;
    }

    public void setData(ScoreGroup data) {
        this.data = data;
    }

    /**
     * Static nested, so it is built without a response instance; for it to serialize, the list and
     * map put into it must themselves be serializable.
     */
    public static class ScoreGroup implements Serializable {

        private int canRaise;
        private float classMaxScore;
        private float gradeMaxScore;
        private List<Integer> grade;
        /**
         * Values are boxed Float, so one may be null; unboxing such a value into a float throws
         * NullPointerException.
         */
        private Map<String, Float> sameLevel;

        public int getCanRaise() {
            return canRaise;
        }

        public void setCanRaise(int canRaise) {
            this.canRaise = canRaise;
        }

        public float getClassMaxScore() {
            return classMaxScore;
        }

        public void setClassMaxScore(float classMaxScore) {
            this.classMaxScore = classMaxScore;
        }

        public float getGradeMaxScore() {
            return gradeMaxScore;
        }

        public void setGradeMaxScore(float gradeMaxScore) {
            this.gradeMaxScore = gradeMaxScore;
        }

        public List<Integer> getGrade() {
            return grade;
        }

        public void setGrade(List<Integer> grade) {
            this.grade = grade;
        }

        public Map<String, Float> getSameLevel() {
            return sameLevel;
        }

        public void setSameLevel(Map<String, Float> sameLevel) {
            this.sameLevel = sameLevel;
        }
    }

}
