/*
 * Holds one exam's overall result for a student: scores, class and grade ranks with their changes,
 * averages, medal values, beat rates and a per-subject breakdown in detailList. It is a plain
 * Serializable bean with no logic, so every value is exactly what its setter last received, and
 * values never set read as 0, false or null. ScoreData repeats most of these field names for each
 * paper, so a change to one type often needs the matching change in the other.
 */
package com.allalix.haofenshu.score.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 考试详情
 */
public class ExamInfo implements Serializable
{
	private String examId;//string,"考试id"
	/**
	 * score and realScore are stored separately; nothing here derives one from the other or checks
	 * that they agree.
	 */
	private float score;//float,"考试得分情况"
	private float realScore;//float,"实际分数"
	private int scoreMedal;//int,"考试分数奖牌"
	private float realScoreChange;//float,"考试实际得分比上次考试的进步情况"
	private float classRankRate;//float,"班级排名等级"
	private int progressMedal;//考试进步奖牌
	private int gradeRank;//int,"年级排名"
	private int gradeRankChange;//int,"年级排名与上次考试排名比较"
	private float gradeRankRate;//float,"年级排名等级"
	private int gradeStudentNum;//int,"参与考试的学生人数"
	private int classRank;//int,"班级排名"
	private int classRankChange;//int,"班级排名与上次考试排名比较"
	private int classStudentNum;//int,"参与考试的学生人数"
	private int type;//int,"考试类型"
	private float classAvg;//float,"班级总体考试分数平均值"
	private float gradeAvg;//float,"全年级总体考试分数平均值"
	private String name;//string,"考试名称"
	/**
	 * Each element is a ScoreData carrying its own subject and paperId; the field stays null until
	 * setDetailList is called, so code that iterates it must handle null.
	 */
	private List<ScoreData> detailList;//array,"考试详情"
	private String time;//string,"考试时间"
	private boolean lastExamExist;//boolean,"上次考试结果是否存在"
	private float beatClassRate;//float,"超过班级多少比例"
	private float beatGradeRate;//float,"超过年级多少比例"
	/**
	 * Unlike the numeric rates above, this is a String and is kept exactly as given; no formatting
	 * or parsing happens in this class.
	 */
	private String scoreRate;		// 成绩百分制
	private String currentClassName;	// 当前班级名字


	public String getScoreRate()
	{
		return scoreRate;
	}

	public void setScoreRate(String scoreRate)
	{
		this.scoreRate = scoreRate;
	}

	public String getCurrentClassName()
	{
		return currentClassName;
	}

	public void setCurrentClassName(String currentClassName)
	{
		this.currentClassName = currentClassName;
	}

	public float getBeatClassRate()
	{
		return beatClassRate;
	}

	public void setBeatClassRate(float beatClassRate)
	{
		this.beatClassRate = beatClassRate;
	}

	public float getBeatGradeRate()
	{
		return beatGradeRate;
	}

	public void setBeatGradeRate(float beatGradeRate)
	{
		this.beatGradeRate = beatGradeRate;
	}

	public boolean isLastExamExist()
	{
		return lastExamExist;
	}

	public void setLastExamExist(boolean lastExamExist)
	{
		this.lastExamExist = lastExamExist;
	}

	public String getExamId() {
		return examId;
	}

	public void setExamId(String examId) {
		this.examId = examId;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public float getRealScore() {
		return realScore;
	}

	public void setRealScore(float realScore) {
		this.realScore = realScore;
	}

	public int getScoreMedal() {
		return scoreMedal;
	}

	public void setScoreMedal(int scoreMedal) {
		this.scoreMedal = scoreMedal;
	}

	public float getRealScoreChange() {
		return realScoreChange;
	}

	public void setRealScoreChange(float realScoreChange) {
		this.realScoreChange = realScoreChange;
	}

	public float getClassRankRate() {
		return classRankRate;
	}

	public void setClassRankRate(float classRankRate) {
		this.classRankRate = classRankRate;
	}

	public int getProgressMedal() {
		return progressMedal;
	}

	public void setProgressMedal(int progressMedal) {
		this.progressMedal = progressMedal;
	}

	public int getGradeRank() {
		return gradeRank;
	}

	public void setGradeRank(int gradeRank) {
		this.gradeRank = gradeRank;
	}

	public int getGradeRankChange() {
		return gradeRankChange;
	}

	public void setGradeRankChange(int gradeRankChange) {
		this.gradeRankChange = gradeRankChange;
	}

	public float getGradeRankRate() {
		return gradeRankRate;
	}

	public void setGradeRankRate(float gradeRankRate) {
		this.gradeRankRate = gradeRankRate;
	}

	public int getGradeStudentNum() {
		return gradeStudentNum;
	}

	public void setGradeStudentNum(int gradeStudentNum) {
		this.gradeStudentNum = gradeStudentNum;
	}

	public int getClassRank() {
		return classRank;
	}

	public void setClassRank(int classRank) {
		this.classRank = classRank;
	}

	public int getClassRankChange() {
		return classRankChange;
	}

	public void setClassRankChange(int classRankChange) {
		this.classRankChange = classRankChange;
	}

	public int getClassStudentNum() {
		return classStudentNum;
	}

	public void setClassStudentNum(int classStudentNum) {
		this.classStudentNum = classStudentNum;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public float getClassAvg() {
		return classAvg;
	}

	public void setClassAvg(float classAvg) {
		this.classAvg = classAvg;
	}

	public float getGradeAvg() {
		return gradeAvg;
	}

	public void setGradeAvg(float gradeAvg) {
		this.gradeAvg = gradeAvg;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the stored list reference itself, so changes a caller makes to it show up in this
	 * object.
	 */
	public List<ScoreData> getDetailList() {
		return detailList;
	}

	public void setDetailList(List<ScoreData> detailList) {
		this.detailList = detailList;
	}

	public String getTime() {
		return time;
	}

	/**
	 * The parameter is named uploadTime, but the value is stored in time and is what getTime
	 * returns.
	 */
	public void setTime(String uploadTime) {
		this.time = uploadTime;
	}
}
