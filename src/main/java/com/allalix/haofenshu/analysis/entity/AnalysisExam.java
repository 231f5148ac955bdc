/*
 * Serializable bean for one exam, with its id, an int type, a time string and a list of
 * AnalysisSubject entries. AnalysisExamCache stores the first three in one row and saves the
 * subjects separately under the exam id.
 */
package com.allalix.haofenshu.analysis.entity;

import java.io.Serializable;
import java.util.List;

public class AnalysisExam implements Serializable {

    private String examId;
    private int type;
    private String time;
    private List<AnalysisSubject> subjects;

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public List<AnalysisSubject> getSubjectList() {
        return subjects;
    }

    public void setSubjectList(List<AnalysisSubject> subjectList) {
        this.subjects = subjectList;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
