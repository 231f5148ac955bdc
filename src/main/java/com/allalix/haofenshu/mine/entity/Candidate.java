/*
 * Holds a bound student, filled by the constructor or by deserialization. Each list is stored as
 * it was passed and returned as that same object, so changes made through a getter show in the
 * Candidate.
 */
package com.allalix.haofenshu.mine.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The bound student: name plus the school id and the lists of study and exam numbers.
 */
public class Candidate implements Serializable {

    private String name;
    private String studentId;
    /**
     * Both numbers are lists, so a student can carry more than one of each kind; a null list is
     * stored as passed.
     */
    private List<String> studentNo;
    private List<String> candidateNo;

    public Candidate(String name, String studentId, List<String> studentNo, List<String> candidateNo) {
        this.name = name;
        this.studentId = studentId;
        this.studentNo = studentNo;
        this.candidateNo = candidateNo;
    }

    public String getName() {
        return name;
    }

    public String getStudentId() {
        return studentId;
    }

    public List<String> getStudentNo() {
        return studentNo;
    }

    public List<String> getCandidateNo() {
        return candidateNo;
    }
}
