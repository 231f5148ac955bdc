package com.allalix.haofenshu.analysis;

import static com.allalix.haofenshu.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.Screens;
import com.allalix.haofenshu.analysis.activity.*;
import com.allalix.haofenshu.analysis.report.*;
import com.allalix.haofenshu.homepage.ImagePagerScannerActivity;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.haofenshu.membercenter.activity.RechargeActivity;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.view.CustomDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AnalysisJobsTest {

    /** The report as home's 成绩分析 opens it, for the newest exam (月考: 语文, 数学, locked 英语). */
    private static AnalysisReportActivity report() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.until(() -> Screens.texts(home.getWindow().getDecorView()).contains("421"));
        home.findViewById(R.id.btn_score_rank).performClick();
        AnalysisReportActivity report = next(home, AnalysisReportActivity.class);
        TabLayout tabs = report.findViewById(R.id.tabs);
        Screens.until(() -> tabs.getTabCount() == 4);
        return report;
    }

    private static View page(AnalysisReportActivity report, Class<?> cls) {
        Screens.until(() -> report.getSupportFragmentManager().getFragments().stream().anyMatch(cls::isInstance));
        return report.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).findFirst().get().getView();
    }

    /** The locked 英语 tab: its buy panel. */
    private static View buyPage(AnalysisReportActivity report) {
        ((TabLayout) report.findViewById(R.id.tabs)).getTabAt(3).select();
        return page(report, SubjectBuyFragment.class);
    }

    private static CustomDialog dialog() {
        return (CustomDialog) ShadowDialog.getLatestDialog();
    }

    /** A locked subject shows the buy panel; buying spends 10 of the server's 20 study coins and shows the report. */
    @Test
    public void buyingASubjectReportSpendsCoinsAndShowsIt() throws Exception {
        StubServer server = Screens.signedIn();
        AnalysisReportActivity report = report();
        View buy = buyPage(report).findViewById(R.id.ll_buy_report);
        assertTrue(buy.isShown());
        buy.performClick();
        assertTrue(Screens.texts(dialog().getWindow().getDecorView()).contains("你的学币余额为：20"));
        dialog().getButton(CustomDialog.BUTTON_POSITIVE).performClick();
        Screens.until(() -> report.getSubjectFragment(3) != null && report.getSubjectFragment(3).getView() != null
                && Screens.texts(report.getSubjectFragment(3).getView()).contains("合计"));
        assertEquals(10, server.db.getAsJsonObject("payment").get("studyCoin").getAsInt());
        assertEquals(10, UserPreferences.getStudyCoin());
        assertEquals(1, server.db.getAsJsonObject("analysis").getAsJsonArray("exams").get(0).getAsJsonObject()
                .getAsJsonArray("subjects").get(2).getAsJsonObject().get("visible").getAsInt());
        View subject = report.getSubjectFragment(3).getView();
        assertTrue(Screens.texts(subject).contains("月考英语成绩分析\n140"));
        subject.findViewById(R.id.tv_into_analysis).performClick();
        AnalysisListActivity questions = next(report, AnalysisListActivity.class);
        Screens.until(() -> Screens.texts(questions.getWindow().getDecorView()).contains("第1题\n得分：0/6分"));
    }

    /** Too few coins on the server: the buy panel (or, with a balance spent since, the server's 9927 reply) offers recharge instead of buying. */
    @Test
    public void tooFewCoinsLeadToRecharge() throws Exception {
        StubServer server = Screens.signedIn();
        server.db.getAsJsonObject("payment").addProperty("studyCoin", 5);
        AnalysisReportActivity report = report();
        View buy = buyPage(report).findViewById(R.id.ll_buy_report);
        buy.performClick();
        assertTrue(Screens.texts(dialog().getWindow().getDecorView()).contains("余额不足"));
        // The stored balance is stale (spent elsewhere since): the pre-check passes and the server refuses.
        UserPreferences.saveStudyCoin(20);
        buy.performClick();
        dialog().getButton(CustomDialog.BUTTON_POSITIVE).performClick();
        Screens.until(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog
                && Screens.texts(dialog().getWindow().getDecorView()).contains("余额不足"));
        dialog().getButton(CustomDialog.BUTTON_POSITIVE).performClick();
        assertEquals(1, next(report, RechargeActivity.class).getIntent().getIntExtra("extra_page", 0));
        assertEquals(5, server.db.getAsJsonObject("payment").get("studyCoin").getAsInt());
    }

    /** A member's 全科 page is the exam report: scores, radar and bars, and the server's score bands. */
    @Test
    public void memberSeesTheExamReport() throws Exception {
        StubServer server = Screens.signedIn();
        server.db.getAsJsonObject("payment").addProperty("isMember", 1);
        AnalysisReportActivity report = report();
        View exam = page(report, ExamReportFragment.class);
        Screens.until(() -> Screens.texts(exam).contains("年级最高分：421"));
        assertTrue(Screens.texts(exam).contains("总成绩排名击败率：100%"));
        assertTrue(Screens.texts(exam).contains("年级排名 已隐藏"));
    }

    /** Before buying, the sample links show the all-subject and single-subject sample reports. */
    @Test
    public void buyPagesOpenTheSampleReports() throws Exception {
        Screens.signedIn();
        AnalysisReportActivity report = report();
        page(report, SubjectReportBuyFragment.class).findViewById(R.id.tv_see_sample_report).performClick();
        SampleAllActivity all = next(report, SampleAllActivity.class);
        assertTrue(Screens.texts(all.getWindow().getDecorView()).contains("星河考试示例"));
        buyPage(report).findViewById(R.id.tv_see_sample_report).performClick();
        SampleSubjectActivity subject = next(report, SampleSubjectActivity.class);
        assertTrue(Screens.texts(subject.getWindow().getDecorView()).contains("本次语文考试你得了118分"));
    }

    /** Home's 试卷分析, once it lists the seed's three analysed exams. */
    private static AnalysisActivity exams() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.question_analyse).performClick();
        AnalysisActivity list = next(home, AnalysisActivity.class);
        Screens.until(() -> ((RecyclerView) list.findViewById(R.id.lv_content)).getChildCount() == 3);
        return list;
    }

    /** The subject at this place in the exam at this row of the list: its question list. */
    private static AnalysisListActivity questions(AnalysisActivity list, int exam, int subject) {
        RecyclerView exams = list.findViewById(R.id.lv_content);
        ((ViewGroup) exams.getChildAt(exam).findViewById(R.id.ll_subject_container)).getChildAt(subject).performClick();
        return next(list, AnalysisListActivity.class);
    }

    /** Home's 试卷分析 lists the analysed exams; a subject opens its questions, a question its detail, and the
     * question's picture the viewer on the seed's pictures, served by the server: they load, the viewer pages on,
     * and a double tap zooms the image. */
    @Test
    public void homeOpensExamListQuestionsAndDetail() throws Exception {
        StubServer server = Screens.signedIn();
        AnalysisListActivity questions = questions(exams(), 1, 1);
        Screens.until(() -> Screens.texts(questions.getWindow().getDecorView()).contains("第2题"));
        assertTrue(Screens.texts(questions.getWindow().getDecorView()).contains("第1题\n得分：5/5分"));
        questions.findViewById(R.id.rl_title_text_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.texts(questions.getWindow().getDecorView()).contains("第2题\n得分：3/12分\n期末考试 2018-07-01 数学\n共失分：9分"));
        assertFalse(Screens.texts(questions.getWindow().getDecorView()).contains("第1题"));
        questions.findViewById(R.id.rl_title_text_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = questions.findViewById(R.id.lv_content);
        rows.getChildAt(2).performClick();
        AnalysisDetailActivity detail = next(questions, AnalysisDetailActivity.class);
        Screens.until(() -> Screens.texts(detail.getWindow().getDecorView()).contains("2/2"));
        // The second question's own load has landed, so it cannot overwrite the first one's.
        Screens.settle();
        detail.findViewById(R.id.tv_prev).performClick();
        Screens.until(() -> Screens.texts(detail.getWindow().getDecorView()).contains("\nA\n"));
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("第1题\n得分：5/5分"));
        detail.findViewById(R.id.tv_next).performClick();
        Screens.until(() -> Screens.texts(detail).contains("第2题\n得分：3/12分"));
        detail.findViewById(R.id.iv_subject_content).performClick();
        ImagePagerScannerActivity viewer = next(detail, ImagePagerScannerActivity.class);
        assertEquals(server.url + "/img/p22-q2.png", viewer.getIntent().getStringArrayExtra("extra_images")[0]);
        assertTrue(Screens.texts(viewer).contains("题目"));
        ViewPager pager = viewer.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        assertTrue(Screens.texts(viewer).contains("我的答案"));
        ImageView photo = pager.getChildAt(0).findViewById(R.id.image);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView page = pager.getChildAt(i).findViewById(R.id.image);
            Screens.until(() -> page.getDrawable() != null);
        }
        assertFalse("图片加载失败！".equals(ShadowToast.getTextOfLatestToast()));
        float[] before = new float[9], after = new float[9];
        photo.getImageMatrix().getValues(before);
        for (int i = 0; i < 2; i++) {
            photo.dispatchTouchEvent(MotionEvent.obtain(0, i * 100, MotionEvent.ACTION_DOWN, 50, 20, 0));
            photo.dispatchTouchEvent(MotionEvent.obtain(0, i * 100 + 30, MotionEvent.ACTION_UP, 50, 20, 0));
        }
        photo.getImageMatrix().getValues(after);
        assertEquals(before[0] * 1.75f, after[0], 0.01f);
    }

    /** A failed question-list load with no questions cached (only the cache's summary row) shows the no-network view. */
    @Test
    public void aFailedLoadWithNothingCachedShowsNoNetwork() throws Exception {
        StubServer server = Screens.signedIn();
        AnalysisActivity list = exams();
        server.dropSessions();
        AnalysisListActivity questions = questions(list, 1, 1);
        Screens.until(() -> questions.findViewById(R.id.rl_no_network_analysislist).isShown());
        assertTrue(Screens.texts(questions).contains("网络不可用"));
        assertFalse(questions.findViewById(R.id.rl_progress_analysislist).isShown());
    }

    /** A paper of one question lists it: the server's list holds only questions (the summary row comes from the cache). */
    @Test
    public void aOneQuestionPaperListsItsQuestion() throws Exception {
        Screens.signedIn();
        AnalysisListActivity questions = questions(exams(), 0, 0);
        Screens.until(() -> Screens.texts(questions).contains("第1题\n得分：135/150分"));
    }

    /** The exam list is kept in the cache: with the server failing, the cached exams stay on screen. */
    @Test
    public void cachedExamsShowWhenTheRefreshFails() throws Exception {
        StubServer server = Screens.signedIn();
        AnalysisActivity first = Robolectric.buildActivity(AnalysisActivity.class).setup().get();
        Screens.until(() -> Screens.texts(first.findViewById(R.id.lv_content)).contains("期中考试"));
        server.dropSessions();
        AnalysisActivity second = Robolectric.buildActivity(AnalysisActivity.class).setup().get();
        Screens.settle();
        assertTrue(Screens.texts(second.findViewById(R.id.lv_content)).contains("期中考试 2018-04-20\n数学\n135"));
        assertFalse(second.findViewById(R.id.rl_no_network_list).isShown());
    }
}
