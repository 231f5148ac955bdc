/*
 * Plain data holder for one row of per-student exam analysis: subject, paper and exam identifiers,
 * score figures, school, class and student names, and counts. It has no logic; every field is a
 * boxed type so a missing value stays null, and values move in and out only through the
 * constructors and the getter and setter pairs.
 */
package com.allalix.haofenshu.greendao;

/**
 * Entity handled by {@link AnalysisDetailDbDao}.
 */
public class AnalysisDetailDb {

    /**
     * Row key; null unless set through the id or full constructor or through setId.
     */
    private Long id;
    private String subject;
    private String paperId;
    private String title;
    private String examName;
    /**
     * Whole-number score, while scoreRate, averageRate and ratio below are Float; any of them may
     * be null, and unboxing a null throws NullPointerException.
     */
    private Integer score;
    private String grade;
    private String school;
    private String studentName;
    private String className;
    private Float scoreRate;
    private Integer rank;
    private Float averageRate;
    /**
     * total and correct are held independently; nothing here checks that correct is at most total
     * or derives one from the other.
     */
    private Integer total;
    private Integer correct;
    private Float ratio;
    private Integer level;

    /**
     * Leaves every field null.
     */
    public AnalysisDetailDb() {
    }

    /**
     * Sets only the key; all other fields stay null.
     */
    public AnalysisDetailDb(Long id) {
        this.id = id;
    }

    /**
     * Arguments are positional in field order; score, rank, total, correct and level are all
     * Integer and scoreRate, averageRate and ratio all Float, so swapping two of the same type
     * compiles and silently stores values in the wrong fields.
     */
    public AnalysisDetailDb(Long id, String subject, String paperId, String title, String examName, Integer score, String grade, String school, String studentName, String className, Float scoreRate, Integer rank, Float averageRate, Integer total, Integer correct, Float ratio, Integer level) {
        this.id = id;
        this.subject = subject;
        this.paperId = paperId;
        this.title = title;
        this.examName = examName;
        this.score = score;
        this.grade = grade;
        this.school = school;
        this.studentName = studentName;
        this.className = className;
        this.scoreRate = scoreRate;
        this.rank = rank;
        this.averageRate = averageRate;
        this.total = total;
        this.correct = correct;
        this.ratio = ratio;
        this.level = level;
    }

    /**
     * Getters and setters return and store the reference as given, with no null, range or rounding
     * checks.
     */
    public Long getId() {
        return id;
    }

    public void setScoreRate(Float scoreRate) {
        this.scoreRate = scoreRate;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setAverageRate(Float averageRate) {
        this.averageRate = averageRate;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setRatio(Float ratio) {
        this.ratio = ratio;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setCorrect(Integer correct) {
        this.correct = correct;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getExamName() {
        return examName;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public Integer getScore() {
        return score;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getGrade() {
        return grade;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getSchool() {
        return school;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getClassName() {
        return className;
    }

    public Float getScoreRate() {
        return scoreRate;
    }

    public Integer getRank() {
        return rank;
    }

    public Float getAverageRate() {
        return averageRate;
    }

    public Integer getTotal() {
        return total;
    }

    public Integer getCorrect() {
        return correct;
    }

    public Float getRatio() {
        return ratio;
    }

    public Integer getLevel() {
        return level;
    }

}
