/*
 * Resets the app's static database sessions and caches, seeds a signed-in student, then builds
 * every activity the manifest declares, one after another. Before the loop it saves a login, an
 * account, a profile and one cached wrong question. Each activity gets an intent filled by the
 * consumer registered under its simple class name, or by none. The intent is run through the full
 * Robolectric lifecycle, and the main looper is drained around a short real sleep. Any throwable
 * is recorded rather than thrown, so a single run reports every failing screen.
 */
package com.allalix.haofenshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.allalix.haofenshu.account.greendao.Account;
import com.allalix.haofenshu.analysis.entity.AnalysisExam;
import com.allalix.haofenshu.analysis.entity.AnalysisQuestion;
import com.allalix.haofenshu.cache.AccountCache;
import com.allalix.haofenshu.cache.WrongDetailCache;
import com.allalix.haofenshu.db.AnalysisDaoFactory;
import com.allalix.haofenshu.error.entity.WrongDetail;
import com.allalix.haofenshu.error.entity.WrongSemester;
import com.allalix.haofenshu.json.GsonUtil;
import com.allalix.haofenshu.mine.entity.AccountInfo;
import com.allalix.haofenshu.score.entity.ExamInfo;
import com.allalix.haofenshu.start.entity.LoginInfo;
import com.allalix.haofenshu.util.UserPreferences;

/** Every activity of the manifest builds for a signed-in student, with the extras its caller gives. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

    private static <T> T json(String json, Class<T> cls) {
        return GsonUtil.fromJson(json, cls);
    }

    @Test
    public void everyDeclaredActivityBuilds() throws Exception {
        // Clears static sessions and caches before seeding, so the test starts only from the state
        // it writes below.
        App.releaseDaoSession();
        App.releaseAccountDaoSession();
        AnalysisDaoFactory.clearCacheInstances();
        AccountCache.clearInstance();
        // Signed in as LoginCallable leaves it (no server: plain values).
        UserPreferences.saveLoginInfo(json("{userId:'u1',studentName:'Li Lei',roleType:1,isAuth:1,showRank:1,showCharge:1}", LoginInfo.class));
        // The account saved here carries the same user id as the login info above.
        AccountCache.getInstance().saveAccount(new Account("u1", "lilei", "pw", System.currentTimeMillis()));
        UserPreferences.saveAccountInfo(json("{nickname:'Lei',gender:1,studySection:'3',examYear:2018,scienceType:1,"
                + "examProvince:'11',examSubject:[],loginName:'lilei',phoneNumber:'13800000000',"
                + "candidateDetail:{name:'Li Lei',studentId:'s1'},school:{schoolId:'1',name:'No.1',code:'110000'}}", AccountInfo.class));
        // The wrong-question list a user opens a question from.
        WrongDetail detail = json("{questionId:'q1',name:'1',type:1,picture:'p',myAnswer:'A',answer:'B',score:5}", WrongDetail.class);
        // Cached under semester "2017" and subject "math", the same values the error screens'
        // extras pass further down.
        WrongDetailCache.getInstance().saveWrongDetails("2017", "math", Collections.singletonList(detail));

        // One exam object is shared by the report, score detail and other-class index entries.
        ExamInfo exam = json("{examId:'e1',name:'Final',time:'2017-07-01T08:00:00',score:100,realScore:90,detailList:[]}", ExamInfo.class);
        // Keys are simple class names, matched in the loop through getSimpleName. A key with a
        // typo is silently skipped, and that activity is built without extras.
        Map<String, Consumer<Intent>> extras = new HashMap<>();
        // The list holds a single question, so an index of 0 selects it.
        extras.put("AnalysisDetailActivity", i -> i.putExtra("extra_title_name", "math")
                .putExtra("extra_list", new ArrayList<>(Collections.singletonList(
                        json("{questionId:'q1',paperId:'p1',name:'1',score:5,realScore:3}", AnalysisQuestion.class))))
                .putExtra("extra_index", 0));
        extras.put("AnalysisListActivity", i -> i.putExtra("extra_subject_name", "math")
                .putExtra("extra_exam_info", json("{examId:'e1'}", AnalysisExam.class)));
        extras.put("AnalysisReportActivity", i -> i.putExtra("extra_exam", exam));
        extras.put("ScoreDetailActivity", i -> i.putExtra("extra_score", exam));
        extras.put("XOtherClassIndexActivity", i -> i.putExtra("extra_score", exam));
        extras.put("ErrorGarbageActivity", i -> i.putExtra("subject_name", "math").putExtra("semester_id", "2017"));
        extras.put("ErrorListActivity", i -> i.putExtra("extra_subject_name", "math")
                .putExtra("extra_semester_info", json("{name:'2017'}", WrongSemester.class)));
        extras.put("PractiseErrorActivity", i -> i.putExtra("extra_title_name", "practise")
                .putExtra("extra_semester_name", "2017").putExtra("extra_subject_name", "math"));
        extras.put("ReviewErrorActivity", i -> i.putExtra("extra_title_name", "review")
                .putExtra("extra_semester_name", "2017").putExtra("extra_subject_name", "math").putExtra("extra_token", 1));
        // Three titles are given against one image URL, with the pager starting at index 0.
        extras.put("ImagePagerScannerActivity", i -> i.putExtra("image_title", new String[] {"a", "b", "c"})
                .putExtra("extra_images", new String[] {"http://localhost/q.png"}).putExtra("image_index", 0));
        extras.put("WebViewActivity", i -> i.putExtra("url", "http://m.scores.example/#/paperHelp"));
        extras.put("UniversityForecastActivity", i -> i.putExtra("url", "http://m.scores.example/#/university/forecast/600/1/0/"));
        extras.put("PayTypeActivity", i -> i.putExtra("page_type", "good_type_vip"));
        extras.put("RechargeActivity", i -> i.putExtra("extra_page", 0));
        extras.put("ExamSubjectActivity", i -> i.putExtra("exam_regioncode", "11"));
        extras.put("ResetPwdActivity", i -> i.putExtra("phone_token", "t").putExtra("phone_number", "13800000000"));
        extras.put("BindNumberActivity", i -> i.putExtra("number_type", 1));
        extras.put("RegisterBindStudentActivity", i -> i.putExtra("is_in_user_center", 1));
        extras.put("ScoreBindPhoneActivity", i -> i.putExtra("is_in_user_center", 1));

        List<String> failures = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        // GET_ACTIVITIES fills the activities array from the manifest entries of this package.
        ActivityInfo[] declared = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : declared) {
            // This sits outside the try, so a declared name that is not an Activity fails the
            // whole test instead of being listed.
            Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
            Intent intent = new Intent(app, cls);
            // The default no-op consumer leaves the intent holding only its component.
            extras.getOrDefault(cls.getSimpleName(), i -> { }).accept(intent);
            try {
                // setup drives create, start, postCreate, resume and visible.
                Robolectric.buildActivity(cls, intent).setup();
                // The first drain runs what the lifecycle posted. The 50 ms real sleep lets work
                // on other threads post back, and the second drain runs those posts.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Throwable t) {
                // Records the exception together with the first stack frame from the app's own
                // package, or null when no frame belongs to it.
                failures.add(cls.getSimpleName() + ": " + t + " at " + Arrays.stream(t.getStackTrace())
                        .filter(f -> f.getClassName().startsWith("com.allalix")).findFirst().orElse(null));
            }
        }
        // Pins the declared count, so adding or removing an activity fails here until this number
        // is updated.
        assertEquals(54, declared.length);
        // The message lists every failure collected by the loop.
        assertTrue("failing: " + failures, failures.isEmpty());
    }
}
