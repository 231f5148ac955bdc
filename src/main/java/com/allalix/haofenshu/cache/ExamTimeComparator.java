/*
 * Orders ExamInfo objects by comparing their time strings lexicographically; toEntities sorts with
 * it.
 */
package com.allalix.haofenshu.cache;

import com.allalix.haofenshu.score.entity.ExamInfo;

import java.util.Comparator;

class ExamTimeComparator implements Comparator {

    public int compareByTime(ExamInfo exam1, ExamInfo exam2) {
        String time1 = exam1.getTime();
        String time2 = exam2.getTime();
        return time1.compareTo(time2);
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByTime((ExamInfo) lhs, (ExamInfo) rhs);
    }
}
