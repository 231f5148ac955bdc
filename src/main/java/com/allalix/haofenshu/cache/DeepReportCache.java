/*
 * Keeps one ScoreGroup per exam as a UniversityTargetDb row, storing its integer list and its
 * string-to-float map as JSON text through Gson. The static helpers turn null or empty collections
 * into an empty string and null or empty text into null, and they print and swallow Gson errors
 * instead of throwing. saveScoreGroup replaces the exam's row; getScoreGroup reads it back, or
 * returns null when none exists.
 */
package com.allalix.haofenshu.cache;

import android.text.TextUtils;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.analysis.entity.ScoreGroupHttpRst.ScoreGroup;
import com.allalix.haofenshu.db.AnalysisDaoFactory;
import com.allalix.haofenshu.greendao.DeepReportDbDao;
import com.allalix.haofenshu.greendao.UniversityTargetDb;
import com.allalix.haofenshu.json.GsonUtil;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class DeepReportCache {
    private String tag = DeepReportCache.class.getSimpleName();

    private DeepReportDbDao deepReportDao;

    private static DeepReportCache instance;

    private DeepReportCache() {
        deepReportDao = AnalysisDaoFactory.getDeepReportDao(App.getInstance());
    }

    public static DeepReportCache getInstance() {
        if (instance == null) {
            synchronized (DeepReportCache.class) {
                if (instance == null) {
                    instance = new DeepReportCache();
                }
            }
        }
        return instance;
    }

    public synchronized static void clearInstance() {
        instance = null;
    }

    /**
     * A null or empty list, or a serialization error, gives ""; so an empty list reads back as
     * null, not as an empty list. Example: [1, 2] becomes the text [1,2].
     */
    public static String toIntegerListJson(List<Integer> srcList) {
        String ret = "";
        if (srcList != null && srcList.size() > 0) {
            Type listType = new IntegerListSerializeType().getType();
            try {
                ret = GsonUtil.toJson(srcList, listType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Unlike the list helper, an empty map is still serialized, to {}; only null or an error gives
     * "".
     */
    public static String toFloatMapJson(Map<String, Float> srcMap) {
        String ret = "";
        if (srcMap != null) {
            Type mapType = new FloatMapSerializeType().getType();
            try {
                ret = GsonUtil.toJson(srcMap, mapType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Null or empty text, or text Gson cannot parse, gives null; the cast is unchecked.
     */
    public static List<Integer> fromIntegerListJson(String json) {
        List<Integer> ret = null;
        if (!TextUtils.isEmpty(json)) {
            Type listType = new IntegerListDeserializeType().getType();
            try {
                ret = (List<Integer>) GsonUtil.fromJson(json, listType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Null or empty text, or a parse error, gives null rather than an empty map.
     */
    public static Map<String, Float> fromFloatMapJson(String json) {
        Map<String, Float> ret = null;
        if (!TextUtils.isEmpty(json)) {
            Type mapType = new FloatMapDeserializeType().getType();
            try {
                ret = (Map<String, Float>) GsonUtil.fromJson(json, mapType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Null row gives null; the list and map are parsed back from the school and note text.
     */
    private ScoreGroup toScoreGroup(UniversityTargetDb targetDb) {
        ScoreGroup ret = null;
        if (targetDb == null) {
            return null;
        }
        ret = new ScoreGroup();
        ret.setCanRaise(targetDb.getYear());
        ret.setClassMaxScore(targetDb.getTargetRate());
        ret.setGradeMaxScore(targetDb.getTargetScore());
        ret.setGrade(fromIntegerListJson(targetDb.getSchool()));
        ret.setSameLevel(fromFloatMapJson(targetDb.getNote()));
        return ret;
    }

    /**
     * unique() expects at most one row per exam id; no row gives null.
     */
    public synchronized ScoreGroup getScoreGroup(String examId) {
        UniversityTargetDb rankDb = deepReportDao.queryBuilder().where(DeepReportDbDao.Properties.ExamId.eq(examId)).unique();
        return toScoreGroup(rankDb);
    }

    /**
     * Deletes the exam's row, then inserts the new one; a null scoreGroup leaves the exam with no
     * row.
     */
    public synchronized void saveScoreGroup(String examId, ScoreGroup scoreGroup) {
        synchronized (deepReportDao) {
            UniversityTargetDb rankDb = deepReportDao.queryBuilder()
                    .where(DeepReportDbDao.Properties.ExamId.eq(examId)).unique();
            if (rankDb != null) {
                deepReportDao.deleteInTx(rankDb);
            }
            if (scoreGroup != null) {
                rankDb = toEntity(examId, scoreGroup);
                if (rankDb != null) {
                    deepReportDao.insertInTx(rankDb);
                }
            }
        }
    }

    /**
     * scoreGroup must not be null, as its getters are called directly; the exam id goes through
     * setTargetName, and a row is returned in every case.
     */
    public UniversityTargetDb toEntity(String examId,
                                       ScoreGroup scoreGroup) {
        UniversityTargetDb rankDb = new UniversityTargetDb();
        rankDb.setTargetName(examId);
        rankDb.setYear(scoreGroup.getCanRaise());
        rankDb.setTargetRate(scoreGroup.getClassMaxScore());
        rankDb.setTargetScore(scoreGroup.getGradeMaxScore());
        rankDb.setSchool(toIntegerListJson(scoreGroup.getGrade()));
        rankDb.setNote(toFloatMapJson(scoreGroup.getSameLevel()));
        return rankDb;
    }

    public synchronized void clearAll() {
        deepReportDao.deleteAll();
    }

}
