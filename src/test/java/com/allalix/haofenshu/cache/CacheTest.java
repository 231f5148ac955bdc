/*
 * Exercises three caches: push messages, wrong-question semesters per subject, and university
 * targets. Each cache is fetched through its getInstance singleton, filled with entities, and read
 * back. The @Before step runs ahead of every test, so each test writes into its own database and
 * not into one that an earlier test left open.
 */
package com.allalix.haofenshu.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.db.AnalysisDaoFactory;
import com.allalix.haofenshu.error.entity.WrongSemester;
import com.allalix.haofenshu.receiver.PushMsg;
import com.allalix.haofenshu.university.entity.CollegeTargetInfo;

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

    /**
     * Derives the title from the id, so msg("a", 1000) gets the title "title a"; the title
     * assertion below relies on this.
     */
    private static PushMsg msg(String id, long ts) {
        PushMsg msg = new PushMsg();
        msg.setMsgId(id);
        msg.setTitle("title " + id);
        msg.setTs(ts);
        return msg;
    }

    @Test
    public void pushMessagesAreReadOnceNewestFirst() {
        // The test expects newest-first order by ts, one unread count per unread message, and a
        // read flag that can be set only once.
        PushMsgCache cache = PushMsgCache.getInstance();
        cache.insert(msg("a", 1000));
        cache.insert(msg("b", 2000));
        assertTrue(cache.hasMsg("a"));
        assertFalse(cache.hasMsg("c"));
        assertEquals(2, cache.getUnreadCount());

        // The first mark returns true; the second returns false because the message is already
        // read, and the unread count goes from 2 to 1.
        assertTrue(cache.markRead("a"));
        assertFalse(cache.markRead("a"));
        assertEquals(1, cache.getUnreadCount());

        List<PushMsg> all = cache.getAllMsgs();
        // "b" has ts 2000 and "a" has ts 1000, so "b" comes first and "a" second.
        assertEquals("b", all.get(0).getMsgId());
        assertEquals("title a", all.get(1).getTitle());
        assertEquals(PushMsgCache.STATE_READ, all.get(1).getRead());
    }

    /**
     * Builds a semester with only a name and a wrong count; its review count starts unset.
     */
    private static WrongSemester semester(String name, int wrong) {
        WrongSemester semester = new WrongSemester();
        semester.setName(name);
        semester.setWrongNum(wrong);
        return semester;
    }

    @Test
    public void wrongSemestersAreKeptPerSubjectAndCountReviews() {
        WrongSemesterCache cache = WrongSemesterCache.getInstance();
        // The semester name 高一上 is saved under both subjects, so the rows must be kept apart by
        // subject.
        cache.saveWrongSemesters("数学", Arrays.asList(semester("高一上", 3), semester("高一下", 5)));
        cache.saveWrongSemesters("语文", Arrays.asList(semester("高一上", 7)));

        // One review of 数学 高一下 raises its review count from 0 to 1.
        cache.updateReviewCount("高一下", "数学", true);
        List<WrongSemester> math = cache.loadWrongSemesters("数学");
        assertEquals(2, math.size());
        // Semesters come back in the order they were saved, so 高一下 is at index 1.
        assertEquals("高一下", math.get(1).getName());
        assertEquals(5, math.get(1).getWrongNum());
        assertEquals(1, math.get(1).getReviewNum());
        // Saving 数学 left the 语文 row alone: it still has 7.
        assertEquals(7, cache.loadWrongSemesters("语文").get(0).getWrongNum());
    }

    @Test
    public void targetsRoundTripAndAreDeletedById() {
        CollegeTargetInfo target = new CollegeTargetInfo();
        target.setCollegeId("10001");
        target.setName("北京大学");
        target.setLabel(Arrays.asList("985", "211"));
        target.setIsTarget(1);
        // The second target has only an id and a name, with no label and no target flag.
        CollegeTargetInfo other = new CollegeTargetInfo();
        other.setCollegeId("10002");
        other.setName("清华大学");

        UniversityTargetCache cache = UniversityTargetCache.getInstance();
        cache.saveTargets(Arrays.asList(target, other));
        List<CollegeTargetInfo> loaded = cache.loadTargets();
        assertEquals("北京大学", loaded.get(0).getName());
        // The label list survives the round trip with its order intact.
        assertEquals(Arrays.asList("985", "211"), loaded.get(0).getLabel());

        // Deleting by collegeId removes only that row, leaving 10002 as the single target.
        cache.deleteTarget("10001");
        loaded = cache.loadTargets();
        assertEquals(1, loaded.size());
        assertEquals("10002", loaded.get(0).getCollegeId());
    }
}
