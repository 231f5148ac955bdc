/*
 * Holds one result record with twenty-six nullable wrapper fields. They cover identity, type,
 * three scores, weight, ratio and offset, index and paging values, summary statistics and free
 * text. Every method is a plain getter or setter. Fields such as min, max, mean and variance, or
 * startIndex, endIndex, pageNo and pageSize, are stored independently and never checked against
 * each other.
 */
package com.allalix.haofenshu.greendao;

public class ExamResult {

    private Long id;
    private String name;
    private String code;
    /**
     * Integer, as in the detail class, but a String in the answer, paper, question and report
     * classes.
     */
    private Integer grade;
    private Integer type;
    private Float scoreA;
    private Float scoreB;
    private Float scoreC;
    private Boolean enabled;
    private Float weight;
    private Float ratio;
    private Float offset;
    /**
     * startIndex, endIndex, pageNo and pageSize are independent Integer wrappers; no method
     * derives the indexes from page number and size or checks startIndex <= endIndex.
     */
    private Integer startIndex;
    private Integer endIndex;
    private Integer pageNo;
    private Integer pageSize;
    private Float min;
    private Float max;
    private Float mean;
    /**
     * Stored as given; not recomputed from mean or the scores, and no check rejects a negative
     * value.
     */
    private Float variance;
    private String tag;
    private String label;
    private String note;
    private Float total;
    private Integer count;
    private Integer flag;

    /**
     * All twenty-six fields start null.
     */
    public ExamResult() {
    }

    /**
     * Sets only id; the other twenty-five fields stay null.
     */
    public ExamResult(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow field declaration order. Long runs of Float parameters, such as scoreA
     * through scoreC and min through variance, mean a swapped argument compiles and is stored
     * silently.
     */
    public ExamResult(Long id, String name, String code, Integer grade, Integer type, Float scoreA, Float scoreB, Float scoreC, Boolean enabled, Float weight, Float ratio, Float offset, Integer startIndex, Integer endIndex, Integer pageNo, Integer pageSize, Float min, Float max, Float mean, Float variance, String tag, String label, String note, Float total, Integer count, Integer flag) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.grade = grade;
        this.type = type;
        this.scoreA = scoreA;
        this.scoreB = scoreB;
        this.scoreC = scoreC;
        this.enabled = enabled;
        this.weight = weight;
        this.ratio = ratio;
        this.offset = offset;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.min = min;
        this.max = max;
        this.mean = mean;
        this.variance = variance;
        this.tag = tag;
        this.label = label;
        this.note = note;
        this.total = total;
        this.count = count;
        this.flag = flag;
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

    public void setGrade(Integer grade) {
        this.grade = grade;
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

    public void setType(Integer type) {
        this.type = type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setScoreC(Float scoreC) {
        this.scoreC = scoreC;
    }

    public void setStartIndex(Integer startIndex) {
        this.startIndex = startIndex;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Integer getGrade() {
        return grade;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public void setEndIndex(Integer endIndex) {
        this.endIndex = endIndex;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Integer getType() {
        return type;
    }

    public void setRatio(Float ratio) {
        this.ratio = ratio;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Float getScoreA() {
        return scoreA;
    }

    public void setOffset(Float offset) {
        this.offset = offset;
    }

    /**
     * Accepts zero, negative or null sizes; a caller dividing by this value must check it first.
     */
    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Float getScoreB() {
        return scoreB;
    }

    public void setMin(Float min) {
        this.min = min;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Float getScoreC() {
        return scoreC;
    }

    /**
     * Stores max even when it is below min; no ordering between the two is enforced.
     */
    public void setMax(Float max) {
        this.max = max;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public void setMean(Float mean) {
        this.mean = mean;
    }

    public void setVariance(Float variance) {
        this.variance = variance;
    }

    public void setTotal(Float total) {
        this.total = total;
    }

    /**
     * Returns the Boolean wrapper, which is null when never set; using it directly as a condition
     * then throws NullPointerException.
     */
    public Boolean getEnabled() {
        return enabled;
    }

    public Float getWeight() {
        return weight;
    }

    public Float getRatio() {
        return ratio;
    }

    public Float getOffset() {
        return offset;
    }

    public Integer getStartIndex() {
        return startIndex;
    }

    public Integer getEndIndex() {
        return endIndex;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Float getMin() {
        return min;
    }

    public Float getMax() {
        return max;
    }

    /**
     * Returns the stored mean, not an average of the three scores or of total over count.
     */
    public Float getMean() {
        return mean;
    }

    public Float getVariance() {
        return variance;
    }

    public String getTag() {
        return tag;
    }

    public String getLabel() {
        return label;
    }

    public String getNote() {
        return note;
    }

    /**
     * Float, unlike count and flag, which are Integer; total is not summed from the scores by this
     * class.
     */
    public Float getTotal() {
        return total;
    }

    public Integer getCount() {
        return count;
    }

    /**
     * Returns the stored Integer; no bit meanings or allowed values are defined here.
     */
    public Integer getFlag() {
        return flag;
    }

}
