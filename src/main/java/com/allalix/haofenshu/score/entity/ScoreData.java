/*
 * Per-paper score record for one subject of an exam, holding the raw and real score, class and
 * grade ranks with their changes, averages, maxima, medals and beat rates. ExamInfo keeps a list
 * of these in detailList, and most field names here match ExamInfo's overall fields. It has no
 * logic beyond accessors and toString.
 */
package com.allalix.haofenshu.score.entity;

import java.io.Serializable;

public class ScoreData implements Serializable{

    /**
     * examId and paperId are stored as given; nothing here checks that examId matches the ExamInfo
     * whose detailList holds this record.
     */
    private String examId;
    private String paperId;
    private float realScore;
    private String subject;
    private int gradeRank;
    private int classRank;
    private float classAvg;
    private float gradeAvg;
    /**
     * Primitive fields default to 0 or false when never set, so a rank of 0 or a false
     * lastExamExist cannot be told apart from a value that was never supplied.
     */
    private boolean lastExamExist;
    private float realScoreChange;
    private float gradeRankRate;
    private float classRankRate;
    private int classRankChange;
    private int gradeRankChange;
    private int scoreMedal;
    private int progressMedal;
    private float beatClassRate;
    private float beatGradeRate;
    /**
     * Highest scores in the class and in the grade; ExamInfo has no fields with these names, so
     * these values exist only at the per-paper level.
     */
    private float classMaxScore;
    private float gradeMaxScore;
    private int classNum;
    private int gradeNum;
    /**
     * Kept as a String, so no date parsing or time-zone handling takes place here.
     */
    private String time;
    private String name;
    /**
     * score is stored separately from realScore; neither setter touches the other field.
     */
    private float score;

    public float getBeatClassRate() {
        return beatClassRate;
    }

    public float getBeatGradeRate() {
        return beatGradeRate;
    }

    public float getClassAvg() {
        return classAvg;
    }

    public float getClassMaxScore() {
        return classMaxScore;
    }

    public int getClassNum() {
        return classNum;
    }

    public int getClassRank() {
        return classRank;
    }

    public int getClassRankChange() {
        return classRankChange;
    }

    public float getClassRankRate() {
        return classRankRate;
    }

    public String getExamId() {
        return examId;
    }

    public float getGradeAvg() {
        return gradeAvg;
    }

    public float getGradeMaxScore() {
        return gradeMaxScore;
    }

    public int getGradeNum() {
        return gradeNum;
    }

    public int getGradeRank() {
        return gradeRank;
    }

    public int getGradeRankChange() {
        return gradeRankChange;
    }

    public float getGradeRankRate() {
        return gradeRankRate;
    }

    public String getName() {
        return name;
    }

    public String getPaperId() {
        return paperId;
    }

    public int getProgressMedal() {
        return progressMedal;
    }

    public float getRealScore() {
        return realScore;
    }

    public float getRealScoreChange() {
        return realScoreChange;
    }

    public float getScore() {
        return score;
    }

    public int getScoreMedal() {
        return scoreMedal;
    }

    public String getSubject() {
        return subject;
    }

    public String getTime() {
        return time;
    }

    public boolean isLastExamExist() {
        return lastExamExist;
    }

    /**
     * Setters store values exactly as passed, with no range or null checks, so negative ranks or
     * null strings are kept unchanged.
     */
    public void setBeatClassRate(float beatClassRate) {
        this.beatClassRate = beatClassRate;
    }

    public void setBeatGradeRate(float beatGradeRate) {
        this.beatGradeRate = beatGradeRate;
    }

    public void setClassAvg(float classAvg) {
        this.classAvg = classAvg;
    }

    public void setClassMaxScore(float classMaxScore) {
        this.classMaxScore = classMaxScore;
    }

    public void setClassNum(int classNum) {
        this.classNum = classNum;
    }

    public void setClassRank(int classRank) {
        this.classRank = classRank;
    }

    public void setClassRankChange(int classRankChange) {
        this.classRankChange = classRankChange;
    }

    public void setClassRankRate(float classRankRate) {
        this.classRankRate = classRankRate;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public void setGradeAvg(float gradeAvg) {
        this.gradeAvg = gradeAvg;
    }

    public void setGradeMaxScore(float gradeMaxScore) {
        this.gradeMaxScore = gradeMaxScore;
    }

    public void setGradeNum(int gradeNum) {
        this.gradeNum = gradeNum;
    }

    public void setGradeRank(int gradeRank) {
        this.gradeRank = gradeRank;
    }

    public void setGradeRankChange(int gradeRankChange) {
        this.gradeRankChange = gradeRankChange;
    }

    public void setGradeRankRate(float gradeRankRate) {
        this.gradeRankRate = gradeRankRate;
    }

    public void setLastExamExist(boolean lastExamExist) {
        this.lastExamExist = lastExamExist;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setProgressMedal(int progressMedal) {
        this.progressMedal = progressMedal;
    }

    public void setRealScore(float realScore) {
        this.realScore = realScore;
    }

    public void setRealScoreChange(float realScoreChange) {
        this.realScoreChange = realScoreChange;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setScoreMedal(int scoreMedal) {
        this.scoreMedal = scoreMedal;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Builds a single-line dump in field order, quoting only the String values; classNum, gradeNum
     * and score are not included, so they never appear in this output. Example: a record with only
     * subject set to Math prints subject='Math', examId='null' and 0.0 for every float.
     */
    @Override
    public String toString()
    {
        return "ScoreData{" +
                "examId='" + examId + '\'' +
                ", paperId='" + paperId + '\'' +
                ", realScore=" + realScore +
                ", subject='" + subject + '\'' +
                ", gradeRank=" + gradeRank +
                ", classRank=" + classRank +
                ", classAvg=" + classAvg +
                ", gradeAvg=" + gradeAvg +
                ", lastExamExist=" + lastExamExist +
                ", realScoreChange=" + realScoreChange +
                ", gradeRankRate=" + gradeRankRate +
                ", classRankRate=" + classRankRate +
                ", classRankChange=" + classRankChange +
                ", gradeRankChange=" + gradeRankChange +
                ", scoreMedal=" + scoreMedal +
                ", progressMedal=" + progressMedal +
                ", beatClassRate=" + beatClassRate +
                ", beatGradeRate=" + beatGradeRate +
                ", classMaxScore=" + classMaxScore +
                ", gradeMaxScore=" + gradeMaxScore +
                ", time='" + time + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
