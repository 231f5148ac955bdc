package com.allalix.haofenshu.mine.util;

import com.allalix.haofenshu.db.AnalysisDaoFactory;

public class ExamUtils {

    /**
     * Called when another user signs in: the cache singletons hold DAOs of the previous user's
     * database, so they are dropped and rebuilt on next use.
     */
    public static void reset() {
        AnalysisDaoFactory.clearCacheInstances();
    }

    /**
     * Name of an exam region type: 1 liberal arts, 2 science, 3 subjects chosen separately.
     */
    public static String getExamTypeName(int examType) {
        switch (examType) {
            case 1:
                return "文科";
            case 2:
                return "理科";
            case 3:
                return "新高考";
            default:
                // Any other value, including 0 from a missing field, shows as empty text.
                return "";
        }
    }

    /**
     * Returns defaultValue when text is null or not a whole number.
     */
    public static int parseIntOrDefault(String text, int defaultValue) {
        try {
            // parseInt throws NumberFormatException for null, " 5", "5.0" and values beyond int
            // range, so each gives defaultValue.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
