/*
 * Serializable report payload made of two lists. QuestionDetailsEntity entries each hold a
 * question type string with a score and a realScore. QuestionStatsEntity entries each set one
 * question's score and realScore beside class and grade counts, scores and score rates.
 * QuestionReportHttpRst carries the report as data. Both nested classes are static, so they are
 * created and filled on their own, and every field stays zero or null until its setter runs.
 */
package com.allalix.haofenshu.analysis.entity;

import java.io.Serializable;
import java.util.List;

public class QuestionReport implements Serializable {

    /**
     * Either list is null when never set; serializing the report also serializes each element, so
     * both nested classes must implement Serializable, as they do.
     */
    private List<QuestionDetailsEntity> questionDetails;

    private List<QuestionStatsEntity> questionStats;

    public List<QuestionDetailsEntity> getQuestionDetails() {
        return questionDetails;
    }

    public void setQuestionDetails(List<QuestionDetailsEntity> questionDetails) {
        this.questionDetails = questionDetails;
    }

    public List<QuestionStatsEntity> getQuestionStats() {
        return questionStats;
    }

    public void setQuestionStats(List<QuestionStatsEntity> questionStats) {
        this.questionStats = questionStats;
    }

    /**
     * Holds only a type string and two floats; QuestionStatsEntity carries the same three fields,
     * questionType, realScore and score, for each question.
     */
    public static class QuestionDetailsEntity implements Serializable {
        /**
         * The type is a free string rather than an enum, so any value received is accepted.
         */
        private String questionType;
        private float realScore;
        private float score;

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public float getRealScore() {
            return realScore;
        }

        public void setRealScore(float realScore) {
            this.realScore = realScore;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }
    }

    /**
     * Per-question statistics: the counts are ints, and the scores and rates are floats.
     */
    public static class QuestionStatsEntity implements Serializable {
        private int classNum;
        private float classScore;
        /**
         * The three rate fields are stored as given; nothing here computes them from the score or
         * count fields, so each must be set separately.
         */
        private float classScoreRate;
        private int gradeNum;
        private float gradeScore;
        private float gradeScoreRate;
        private float mineScoreRate;
        private String name;
        /**
         * questionId identifies the question; QuestionDetailsEntity has no such field, only
         * questionType.
         */
        private String questionId;
        private String questionType;
        private float realScore;
        private float score;

        public int getClassNum() {
            return classNum;
        }

        public void setClassNum(int classNum) {
            this.classNum = classNum;
        }

        public float getClassScore() {
            return classScore;
        }

        public void setClassScore(float classScore) {
            this.classScore = classScore;
        }

        public float getClassScoreRate() {
            return classScoreRate;
        }

        public void setClassScoreRate(float classScoreRate) {
            this.classScoreRate = classScoreRate;
        }

        public int getGradeNum() {
            return gradeNum;
        }

        public void setGradeNum(int gradeNum) {
            this.gradeNum = gradeNum;
        }

        public float getGradeScore() {
            return gradeScore;
        }

        public void setGradeScore(float gradeScore) {
            this.gradeScore = gradeScore;
        }

        public float getGradeScoreRate() {
            return gradeScoreRate;
        }

        public void setGradeScoreRate(float gradeScoreRate) {
            this.gradeScoreRate = gradeScoreRate;
        }

        public float getMineScoreRate() {
            return mineScoreRate;
        }

        public void setMineScoreRate(float mineScoreRate) {
            this.mineScoreRate = mineScoreRate;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public float getRealScore() {
            return realScore;
        }

        public void setRealScore(float realScore) {
            this.realScore = realScore;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }
    }
}
