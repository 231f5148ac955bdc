package com.allalix.haofenshu.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.account.greendao.Account;
import com.allalix.haofenshu.db.AnalysisDaoFactory;
import com.allalix.haofenshu.error.entity.WrongDetail;
import com.allalix.haofenshu.error.entity.WrongSemester;
import com.allalix.haofenshu.error.entity.WrongSubject;
import com.allalix.haofenshu.json.GsonUtil;
import com.allalix.haofenshu.receiver.PushMsg;
import com.allalix.haofenshu.score.entity.ExamInfo;
import com.allalix.haofenshu.score.entity.ScoreData;
import com.allalix.haofenshu.university.entity.CollegeTargetInfo;
import com.allalix.haofenshu.util.UserPreferences;
import com.google.gson.reflect.TypeToken;

/** The caches against the real SQLite database that App opens. */
@RunWith(RobolectricTestRunner.class)
public class CacheTest {

    /** Each test has a new App and database: drop the sessions and caches a former test opened. */
    @Before
    public void freshDatabase() {
        App.releaseDaoSession();
        App.releaseAccountDaoSession();
        AnalysisDaoFactory.clearCacheInstances();
        AccountCache.clearInstance();
    }

    private static PushMsg msg(String id, long ts) {
        PushMsg msg = new PushMsg();
        msg.setMsgId(id);
        msg.setTitle("title " + id);
        msg.setTs(ts);
        return msg;
    }

    @Test
    public void pushMessagesAreReadOnceNewestFirst() {
        PushMsgCache cache = PushMsgCache.getInstance();
        cache.insert(msg("a", 1000));
        cache.insert(msg("b", 2000));
        assertTrue(cache.hasMsg("a"));
        assertFalse(cache.hasMsg("c"));
        assertEquals(2, cache.getUnreadCount());

        assertTrue(cache.markRead("a"));
        assertFalse(cache.markRead("a"));
        assertEquals(1, cache.getUnreadCount());

        List<PushMsg> all = cache.getAllMsgs();
        assertEquals("b", all.get(0).getMsgId());
        assertEquals("title a", all.get(1).getTitle());
        assertEquals(PushMsgCache.STATE_READ, all.get(1).getRead());
    }

    private static WrongSemester semester(String name, int wrong) {
        WrongSemester semester = new WrongSemester();
        semester.setName(name);
        semester.setWrongNum(wrong);
        return semester;
    }

    @Test
    public void wrongSemestersAreKeptPerSubjectAndCountReviews() {
        WrongSemesterCache cache = WrongSemesterCache.getInstance();
        cache.saveWrongSemesters("数学", Arrays.asList(semester("高一上", 3), semester("高一下", 5)));
        cache.saveWrongSemesters("语文", Arrays.asList(semester("高一上", 7)));

        cache.updateReviewCount("高一下", "数学", true);
        List<WrongSemester> math = cache.loadWrongSemesters("数学");
        assertEquals(2, math.size());
        assertEquals("高一下", math.get(1).getName());
        assertEquals(5, math.get(1).getWrongNum());
        assertEquals(1, math.get(1).getReviewNum());
        assertEquals(7, cache.loadWrongSemesters("语文").get(0).getWrongNum());
    }

    @Test
    public void targetsRoundTripAndAreDeletedById() {
        CollegeTargetInfo target = new CollegeTargetInfo();
        target.setCollegeId("10001");
        target.setName("北京大学");
        target.setLabel(Arrays.asList("985", "211"));
        target.setIsTarget(1);
        CollegeTargetInfo other = new CollegeTargetInfo();
        other.setCollegeId("10002");
        other.setName("清华大学");

        UniversityTargetCache cache = UniversityTargetCache.getInstance();
        cache.saveTargets(Arrays.asList(target, other));
        List<CollegeTargetInfo> loaded = cache.loadTargets();
        assertEquals("北京大学", loaded.get(0).getName());
        assertEquals(Arrays.asList("985", "211"), loaded.get(0).getLabel());

        cache.deleteTarget("10001");
        loaded = cache.loadTargets();
        assertEquals(1, loaded.size());
        assertEquals("10002", loaded.get(0).getCollegeId());
    }

    @Test
    public void accountsNewestFirstAndUserDatabaseDeleted() {
        AccountCache accounts = AccountCache.getInstance();
        accounts.saveAccount(new Account("u1", "alice", "pw1", 1L));
        accounts.saveAccount(new Account("u2", "bob", "pw2", 2L));
        assertEquals("bob", accounts.getLatestAccount().getAccount());
        accounts.updateAccount("u1", "new");
        accounts.removeAccount("u2");
        assertEquals("new", accounts.getLatestAccount().getPassword());

        App app = App.getInstance();
        UserPreferences.saveToken("");
        PushMsgCache.getInstance().insert(msg("x", 1));
        assertTrue(Arrays.asList(app.databaseList()).contains("haofenshu_.db"));
        App.clearAllAccountDatabases(app);
        assertFalse(Arrays.asList(app.databaseList()).contains("haofenshu_.db"));
        accounts.clearAccounts();
        assertNull(accounts.getLatestAccount());
    }
    private static <T> List<T> json(String json, TypeToken<List<T>> type) {
        return GsonUtil.fromJson(json, type.getType());
    }

    @Test
    public void wrongItemsAreFilteredByMasteredAndToggledWithTheCounts() {
        WrongSubjectCache.getInstance().saveWrongSubjects(json("[{subject:'数学',noReview:2,"
                + "semesterList:[{name:'高一上',wrongNum:2}]}]", new TypeToken<List<WrongSubject>>() {}));
        WrongDetailCache cache = WrongDetailCache.getInstance();
        TypeToken<List<WrongDetail>> type = new TypeToken<List<WrongDetail>>() {};
        cache.saveWrongDetails("高一上", "数学", json("[{questionId:'q1'},{questionId:'q2',master:true}]", type));
        cache.saveWrongDetails("高一下", "数学", json("[{questionId:'q3'}]", type));
        assertEquals("q2", cache.loadWrongDetailsByMaster("高一上", "数学", true).get(0).getQuestionId());
        assertEquals("q1", cache.loadWrongDetailsByMaster("高一上", "数学", false).get(0).getQuestionId());

        cache.updateMaster("q1", "数学", true);
        assertEquals(2, cache.loadWrongDetailsByMaster("高一上", "数学", true).size());
        assertTrue(cache.loadWrongDetailsByMaster("高一上", "数学", false).isEmpty());
        assertEquals(1, WrongSemesterCache.getInstance().loadWrongSemesters("数学").get(0).getReviewNum());
        assertEquals(1, WrongSubjectCache.getInstance().loadWrongSubjects().get(0).getNoReview());
    }

    @Test
    public void ranksAreReadBackPerExamWithChangesFromThePreviousExam() {
        ExamRankCache.getInstance().replaceAll(json("[{examId:'e2',time:'2017-03',classRank:7,"
                + "detailList:[{subject:'数学',classRank:2},{subject:'语文',classRank:9}]},"
                + "{examId:'e1',time:'2017-01',classRank:12,detailList:[{subject:'数学',classRank:4}]}]",
                new TypeToken<List<ExamInfo>>() {}));
        ExamInfo second = ExamRankCache.getInstance().getByExamId("e2");
        assertEquals(5, second.getClassRankChange());
        assertEquals(2, second.getDetailList().size());
        assertEquals(2, second.getDetailList().get(0).getClassRankChange());
        List<ScoreData> first = ExamRankDetailCache.getInstance().getScoreDataByExamId("e1");
        assertEquals(1, first.size());
        assertEquals(4, first.get(0).getClassRank());
        assertEquals("e1", ExamRankCache.getInstance().getPreviousExamInfo("2017-03").getExamId());
        assertEquals(2, ExamRankDetailCache.getInstance().getScoreDataBySubject("数学").size());
        assertEquals(Arrays.asList(0, 0, 1), ExamRankCache.getInstance().getProgressMedalCounts());
    }
}
