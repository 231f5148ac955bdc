/*
 * Holds one report record as nullable wrappers with plain accessors. The fields cover location
 * strings (school, city, region), descriptive text, an enabled flag, and numeric summaries such as
 * count, ratio, rank, total, average and max. No method computes a summary from another field;
 * average, ratio and total are whatever callers stored, so they can disagree with one another.
 */
package com.allalix.haofenshu.greendao;

public class ExamReport {

    private Long id;
    private String name;
    private String code;
    private String subject;
    private String grade;
    private String school;
    private String city;
    private String region;
    private Integer sortOrder;
    private String title;
    private String content;
    private String remark;
    /**
     * Null when unset, which is distinct from false.
     */
    private Boolean enabled;
    private Float scoreA;
    private Float scoreB;
    private Integer count;
    private Float ratio;
    private Integer rank;
    /**
     * total and max are Integer while average and ratio are Float, so moving values between them
     * needs explicit conversion.
     */
    private Integer total;
    private Float average;
    private Integer max;

    /**
     * All twenty-one fields start null.
     */
    public ExamReport() {
    }

    /**
     * Sets only id; the other twenty fields remain null.
     */
    public ExamReport(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the field declaration order. Runs of same-typed parameters, such as the
     * seven strings from name to region and the two Float scores, mean a swapped argument compiles
     * and is stored without complaint.
     */
    public ExamReport(Long id, String name, String code, String subject, String grade, String school, String city, String region, Integer sortOrder, String title, String content, String remark, Boolean enabled, Float scoreA, Float scoreB, Integer count, Float ratio, Integer rank, Integer total, Float average, Integer max) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.subject = subject;
        this.grade = grade;
        this.school = school;
        this.city = city;
        this.region = region;
        this.sortOrder = sortOrder;
        this.title = title;
        this.content = content;
        this.remark = remark;
        this.enabled = enabled;
        this.scoreA = scoreA;
        this.scoreB = scoreB;
        this.count = count;
        this.ratio = ratio;
        this.rank = rank;
        this.total = total;
        this.average = average;
        this.max = max;
    }

    public Long getId() {
        return id;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setScoreA(Float scoreA) {
        this.scoreA = scoreA;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setScoreB(Float scoreB) {
        this.scoreB = scoreB;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Stores any Float, including values outside 0 to 1 or NaN; no range is enforced.
     */
    public void setRatio(Float ratio) {
        this.ratio = ratio;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * Stores average as given; it is not compared with max or recomputed from total and count.
     */
    public void setAverage(Float average) {
        this.average = average;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGrade() {
        return grade;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getSchool() {
        return school;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion() {
        return region;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns null when no order was set, so comparator code that unboxes it must handle null.
     */
    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getContent() {
        return content;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Returns the Boolean wrapper; using it directly in a condition throws NullPointerException
     * when never set.
     */
    public Boolean getEnabled() {
        return enabled;
    }

    public Float getScoreA() {
        return scoreA;
    }

    public Float getScoreB() {
        return scoreB;
    }

    public Integer getCount() {
        return count;
    }

    public Float getRatio() {
        return ratio;
    }

    public Integer getRank() {
        return rank;
    }

    public Integer getTotal() {
        return total;
    }

    /**
     * Returns the stored value, not total divided by count.
     */
    public Float getAverage() {
        return average;
    }

    /**
     * Returns an Integer that may be null; unboxing it to int before a null check throws
     * NullPointerException.
     */
    public Integer getMax() {
        return max;
    }

}
