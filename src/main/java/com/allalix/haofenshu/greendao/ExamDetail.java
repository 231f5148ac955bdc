/*
 * Carries the twenty-five fields of one exam detail record as nullable wrapper values behind plain
 * getters and setters. No method reads one field to compute another, so score, fullScore,
 * minScore, maxScore and passScore are independent and no ordering among them is enforced. An
 * instance can be built through the full constructor, or through the id-only constructor followed
 * by setters in any order.
 */
package com.allalix.haofenshu.greendao;

public class ExamDetail {

    private Long id;
    private String title;
    /**
     * Integer here, while the answer, paper, question and report classes keep grade as a String,
     * so values cannot be copied between them without conversion.
     */
    private Integer grade;
    private String subject;
    private Float score;
    private Float fullScore;
    private String examName;
    private String remark;
    private Integer rank;
    private Float averageScore;
    private Integer count;
    private Float stdDeviation;
    private Integer level;
    private Integer difficulty;
    private String source;
    private Integer sequence;
    private Integer status;
    /**
     * Boolean wrapper with three states: true, false, or null when never set; a getEnabled()
     * result used directly in an if condition throws NullPointerException when null.
     */
    private Boolean enabled;
    private Float minScore;
    private Float maxScore;
    private Float passScore;
    private Integer sortOrder;
    private Integer version;
    private Float weight;
    private Float bonus;

    /**
     * All fields start null; nothing here falls back to defaults such as zero or false.
     */
    public ExamDetail() {
    }

    /**
     * Sets only id, leaving the other twenty-four fields null until their setters run.
     */
    public ExamDetail(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the field declaration order exactly. The signature has many adjacent
     * parameters of the same type, such as minScore, maxScore and passScore, so a swapped argument
     * compiles and is stored silently.
     */
    public ExamDetail(Long id, String title, Integer grade, String subject, Float score, Float fullScore, String examName, String remark, Integer rank, Float averageScore, Integer count, Float stdDeviation, Integer level, Integer difficulty, String source, Integer sequence, Integer status, Boolean enabled, Float minScore, Float maxScore, Float passScore, Integer sortOrder, Integer version, Float weight, Float bonus) {
        this.id = id;
        this.title = title;
        this.grade = grade;
        this.subject = subject;
        this.score = score;
        this.fullScore = fullScore;
        this.examName = examName;
        this.remark = remark;
        this.rank = rank;
        this.averageScore = averageScore;
        this.count = count;
        this.stdDeviation = stdDeviation;
        this.level = level;
        this.difficulty = difficulty;
        this.source = source;
        this.sequence = sequence;
        this.status = status;
        this.enabled = enabled;
        this.minScore = minScore;
        this.maxScore = maxScore;
        this.passScore = passScore;
        this.sortOrder = sortOrder;
        this.version = version;
        this.weight = weight;
        this.bonus = bonus;
    }

    public Long getId() {
        return id;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * No check against fullScore, minScore or maxScore is made; a score above fullScore is stored
     * unchanged.
     */
    public void setScore(Float score) {
        this.score = score;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setFullScore(Float fullScore) {
        this.fullScore = fullScore;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Integer getGrade() {
        return grade;
    }

    public void setAverageScore(Float averageScore) {
        this.averageScore = averageScore;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getSubject() {
        return subject;
    }

    public void setStdDeviation(Float stdDeviation) {
        this.stdDeviation = stdDeviation;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the stored Float reference, possibly null; compare with equals or unbox after a null
     * check, since == compares references.
     */
    public Float getScore() {
        return score;
    }

    public void setMinScore(Float minScore) {
        this.minScore = minScore;
    }

    public void setDifficulty(Integer difficulty) {
        this.difficulty = difficulty;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Float getFullScore() {
        return fullScore;
    }

    /**
     * Accepts any value, including one below minScore; callers that need minScore <= maxScore must
     * enforce it themselves.
     */
    public void setMaxScore(Float maxScore) {
        this.maxScore = maxScore;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public String getExamName() {
        return examName;
    }

    public void setPassScore(Float passScore) {
        this.passScore = passScore;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Integer getRank() {
        return rank;
    }

    public void setBonus(Float bonus) {
        this.bonus = bonus;
    }

    /**
     * Stores the value as given; nothing here increments version when other fields change.
     */
    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * Returns the stored averageScore, not a value computed from score or count.
     */
    public Float getAverageScore() {
        return averageScore;
    }

    public Integer getCount() {
        return count;
    }

    public Float getStdDeviation() {
        return stdDeviation;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getDifficulty() {
        return difficulty;
    }

    public String getSource() {
        return source;
    }

    public Integer getSequence() {
        return sequence;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Returns the wrapper, so null is a possible result distinct from false.
     */
    public Boolean getEnabled() {
        return enabled;
    }

    public Float getMinScore() {
        return minScore;
    }

    public Float getMaxScore() {
        return maxScore;
    }

    public Float getPassScore() {
        return passScore;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public Integer getVersion() {
        return version;
    }

    public Float getWeight() {
        return weight;
    }

    public Float getBonus() {
        return bonus;
    }

}
