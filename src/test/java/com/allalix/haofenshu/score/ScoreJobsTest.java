/*
 * Robolectric tests that drive the app's score features through its screens as a user would: the
 * home score trend, the score list and exam detail, class rank simulation, the medal wall, web
 * pages opened from home, student binding, and the exam rank cache's arithmetic. Each test first
 * calls Screens.signedIn. That returns a StubServer whose JSON db the tests edit to steer the
 * server's answers, and read back to check what the app wrote. The helpers open screens in order:
 * home, then the score list, then class rank. Every wait on a load goes through Screens.until, and
 * dialogs are reached through ShadowDialog's latest dialog.
 */
package com.allalix.haofenshu.score;

import static com.allalix.haofenshu.Screens.next;
import static com.allalix.haofenshu.Screens.page;
import static com.allalix.haofenshu.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.Screens;
import com.allalix.haofenshu.cache.ExamRankCache;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.haofenshu.homepage.WebViewActivity;
import com.allalix.haofenshu.membercenter.activity.RechargeActivity;
import com.allalix.haofenshu.mine.activity.MedalWallActivity;
import com.allalix.haofenshu.mine.register.RegisterBindStudentActivity;
import com.allalix.haofenshu.receiver.BootReceiver;
import com.allalix.haofenshu.score.activity.ScoreDetailActivity;
import com.allalix.haofenshu.score.activity.ScoreHelpActivity;
import com.allalix.haofenshu.score.activity.ScoreListActivity;
import com.allalix.haofenshu.score.activity.XOtherClassIndexActivity;
import com.allalix.haofenshu.score.entity.ExamInfo;
import com.allalix.haofenshu.score.entity.ProgressMedal;
import com.allalix.haofenshu.score.entity.ScoreData;
import com.allalix.haofenshu.score.entity.ScoreMedal;
import com.allalix.haofenshu.score.network.ScoreRepository;
import com.allalix.haofenshu.util.UserPreferences;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The Robolectric runner gives each test an Android environment whose main looper the tests
 * advance by hand through shadowOf(Looper.getMainLooper()).
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreJobsTest {

    /**
     * Loads finish asynchronously, so callers wait for the text to appear instead of asserting
     * right after a click.
     */
    private static void waitFor(Activity activity, String text) {
        Screens.until(() -> texts(activity).contains(text));
    }

    private static MainActivity home(String text) {
        // setup() takes the activity through create, start and resume, so its first loads are
        // already requested when the wait begins.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(home, text);
        return home;
    }

    /** The dialog on top once it shows the text. */
    private static Dialog dialog(String text) {
        // Both checks are needed: the latest dialog may still be an earlier one, or the new one
        // may be showing before its text is filled in.
        Screens.until(() -> ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    /** The score list as the home screen opens it, with the server's exams shown. */
    private static ScoreListActivity scoreList() {
        // 421 is the newest exam's total, so the query button is clicked only once home has its
        // data from the server.
        MainActivity home = home("421");
        home.findViewById(R.id.query_score).performClick();
        ScoreListActivity list = next(home, ScoreListActivity.class);
        // This is the exam at row 1, the one with a total of 402, so the wait ends only once rows
        // past the newest are shown.
        waitFor(list, "期末考试 2018-07-05");
        return list;
    }

    /** The class rank screen for the exam at the given row of the score list, its first-entry tip closed. */
    private static XOtherClassIndexActivity classRank(int row) {
        ScoreListActivity list = scoreList();
        ((RecyclerView) list.findViewById(R.id.lv_content)).getChildAt(row).findViewById(R.id.xdangan).performClick();
        XOtherClassIndexActivity ranks = next(list, XOtherClassIndexActivity.class);
        // Closed here so the callers start from the rank screen itself, with no dialog over it.
        ShadowDialog.getLatestDialog().dismiss();
        return ranks;
    }

    /** Home: the score trend of the server's exams, latest first; a reconnect reloads it; the arrows step back; back twice leaves. */
    @Test
    public void homeShowsTheScoreTrendFromTheServer() throws Exception {
        StubServer server = Screens.signedIn();
        MainActivity home = home("421");
        assertTrue(texts(home).contains("月考2018-10-12\n成绩属于A档"));
        waitFor(home, "高考志愿讲座");

        // Raising the third exam's realScore in the server db changes what the next load returns,
        // but nothing on screen changes until the broadcast below.
        server.db.getAsJsonObject("score").getAsJsonArray("exams").get(2).getAsJsonObject().addProperty("realScore", 430);
        // The network-connected broadcast makes home fetch again, and the wait for 430 proves that
        // the reload used the edited data.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BootReceiver.NETWORK_CONNECTED_ACTION));
        waitFor(home, "430");
        home.findViewById(R.id.iv_score_left_arrow).performClick();
        // One left-arrow step moves from the newest exam to the one before it, the 2018-07-05 exam
        // with 402.
        assertTrue(texts(home).contains("402\n>\n期末考试2018-07-05"));

        // Only ACTION_DOWN is sent for the first press, and that alone shows the exit toast.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.dispatchKeyEvent(back);
        assertEquals("再按一次离开好分数", ShadowToast.getTextOfLatestToast());
        // Idling three seconds lets the press-again window lapse. The next press then counts as a
        // first press again, which the isFinishing check after it confirms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        home.dispatchKeyEvent(back);
        home.dispatchKeyEvent(KeyEvent.changeAction(back, KeyEvent.ACTION_UP));
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(back);
        home.dispatchKeyEvent(KeyEvent.changeAction(back, KeyEvent.ACTION_UP));
        // A second press inside the window finishes home.
        assertTrue(home.isFinishing());
    }

    /** Recreated, as on a rotation, home shows the restored score screen alone, not a second one added over it. */
    @Test
    public void recreatedHomeKeepsOneScoreScreen() throws Exception {
        Screens.signedIn();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(home.get(), "421");
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one child means the restored score screen is reused, not joined by another.
        assertEquals(1, ((ViewGroup) home.get().findViewById(R.id.id_content)).getChildCount());
    }

    /** Score list from home: each exam with its subjects, newest first; help; an exam opens its detail with medals; share. */
    @Test
    public void scoreListOpensTheExamDetail() throws Exception {
        Screens.signedIn();
        ScoreListActivity list = scoreList();
        // 421 is the 2018-10-12 exam's total, followed by its three subjects in order.
        assertTrue(texts(list).contains("月考 2018-10-12\n总分\n421\n语文\n135\n数学\n146\n英语\n140"));
        list.findViewById(R.id.rightContainer).performClick();
        assertTrue(texts(next(list, ScoreHelpActivity.class)).contains("成绩发布流程"));

        RecyclerView rows = list.findViewById(R.id.lv_content);
        rows.getChildAt(1).performClick();
        ScoreDetailActivity detail = next(list, ScoreDetailActivity.class);
        waitFor(detail, "英语");
        assertTrue(texts(detail).contains("高一上学期期末考试"));
        // The detail row reads the total 402, then 383.1 and a VIP-only cell, then the subjects
        // starting at 128.
        assertTrue(texts(detail).contains("总分\n402\n383.1\nVIP可见\n语文\n128"));
        RecyclerView scores = detail.findViewById(R.id.lv_scoredetail);
        ImageView progress = scores.getChildAt(0).findViewById(R.id.iv_progress_medal);
        ImageView rank = scores.getChildAt(0).findViewById(R.id.iv_rank_medal);
        // getCreatedFromResId names the drawable resource each medal image was loaded from.
        assertEquals(R.drawable.copper_small_icon, shadowOf(progress.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.you_small_icon, shadowOf(rank.getDrawable()).getCreatedFromResId());

        detail.findViewById(R.id.rightContainer).performClick();
        RecyclerView targets = ShadowDialog.getLatestDialog().findViewById(R.id.grid_dialog_bottom);
        // A RecyclerView has no child views until it is measured and laid out, so without these
        // two calls getChildAt(2) would find nothing to click.
        targets.measure(0, 0);
        targets.layout(0, 0, 1000, 1000);
        targets.getChildAt(2).performClick();
        // Idling 200 milliseconds lets the main looper run the work the click posted, so the share
        // reaches UMSocialService.SHARED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // SHARED is not cleared in this test, so the last entry is the one this click added.
        UMSocialService.Share share = UMSocialService.SHARED.get(UMSocialService.SHARED.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, share.platform);
        assertTrue(share.imageData.length > 0);
    }

    /** Class rank of an exam: the simulated score ranked by the server, using one chance; the class crossing ranks. */
    @Test
    public void classRankSimulatesAScoreAndCrossesClasses() throws Exception {
        StubServer server = Screens.signedIn();
        XOtherClassIndexActivity ranks = classRank(1);
        waitFor(ranks, "剩余3次模拟成绩机会");
        // Before simulating, the row shows the real total 402 at class rank 2.
        assertTrue(texts(ranks).contains("402\n2\n"));
        ranks.findViewById(R.id.simulate).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.editText)).setText("410");
        input.findViewById(R.id.positiveButton).performClick();
        waitFor(ranks, "剩余2次模拟成绩机会");
        // The server ranks the simulated 410 first in the class.
        assertTrue(texts(ranks).contains("410\n1\n"));
        // The spent chance is written on the server: its map now holds 2 for e2, the exam at row
        // 1.
        assertEquals(2, server.db.getAsJsonObject("score").getAsJsonObject("chances").get("e2").getAsInt());

        // The title's right button switches the screen to ranks across classes.
        ranks.findViewById(R.id.rl_title_text_right).performClick();
        waitFor(ranks, "高一(1)班");
        assertTrue(texts(ranks).contains("高一(3)班（我的班级）\n2\n高一(1)班\n会员可见\n高一(2)班\n会员可见"));
    }

    /** No chance left: with no study coin the recharge dialog leads to recharging; with a coin the server refuses (9927). */
    @Test
    public void noChanceLeftLeadsToRechargeOrToTheServersBalanceCheck() throws Exception {
        // Setting the server's studyCoin to 0 before any screen opens means the first attempt sees
        // an empty balance. Row 0, the newest exam, starts with no chances.
        Screens.signedIn().db.getAsJsonObject("payment").addProperty("studyCoin", 0);
        XOtherClassIndexActivity ranks = classRank(0);
        waitFor(ranks, "剩余0次模拟成绩机会");
        ranks.findViewById(R.id.simulate).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.editText)).setText("430");
        input.findViewById(R.id.positiveButton).performClick();
        dialog("您的学币余额为：0").findViewById(R.id.positiveButton).performClick();
        // The recharge dialog's OK starts RechargeActivity, which is read from the activity's
        // started intents.
        assertEquals(RechargeActivity.class.getName(), shadowOf(ranks).getNextStartedActivity().getComponent().getClassName());

        // Only the local preference now holds one coin, while the server db still holds 0, so the
        // two balances disagree.
        UserPreferences.saveStudyCoin(1);
        ranks.findViewById(R.id.simulate).performClick();
        ((EditText) input.findViewById(R.id.editText)).setText("430");
        input.findViewById(R.id.positiveButton).performClick();
        dialog("你的学币余额为：1").findViewById(R.id.positiveButton).performClick();
        // dialog() returns only once this text shows, so reaching the end of the test is the
        // check.
        dialog("余额不足，请到会员中心充值！");
    }

    /** Medal wall from the mine tab: medal counts of the server's exams, and each exam with its subjects. */
    @Test
    public void medalWallCountsTheMedals() throws Exception {
        Screens.signedIn();
        MainActivity home = home("421");
        home.findViewById(R.id.id_tab_bottom_my).performClick();
        // Idling lets the mine tab build its views before its medal wall row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.rl_mine_medal_wall).performClick();
        MedalWallActivity wall = next(home, MedalWallActivity.class);
        waitFor(wall, "期中考试 2018-04-20\n总分\n380\n语文\n120");
        // Both summaries are matched as one block of text, so the order of the counts matters as
        // well as their values.
        waitFor(wall, "总成绩勋章汇总\nX1\nX0\nX1\nX0\n单科成绩勋章汇总\nX1\nX2\nX3\nX2");
        waitFor(wall, "月考 2018-10-12\n总分\n421\n语文\n135");
        wall.findViewById(R.id.rb_medal3).performClick();
        // rb_medal3 switches the wall to the progress medals.
        waitFor(wall, "总分进步勋章汇总\nX0\nX0\nX1");
    }

    /** The home event card opens its page, served by the server, in the web view, whose page title shows and which hands the page its cookie. */
    @Test
    public void webViewLoadsTheGivenPage() throws Exception {
        StubServer server = Screens.signedIn();
        MainActivity home = home("高考志愿讲座");
        home.findViewById(R.id.using_guide).performClick();
        WebViewActivity web = next(home, WebViewActivity.class);
        WebView view = web.findViewById(R.id.webview);
        // The loaded address is built from the StubServer's url, not from a fixed host.
        assertEquals(server.url + "/event", shadowOf(view).getLastLoadedUrl());
        // The shadow web view loads no page, so the test calls the chrome client's onReceivedTitle
        // itself, and the title bar must then show that title.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "志愿讲座报名");
        assertTrue(texts(web).contains("志愿讲座报名"));
        page(web, "getWebCookie");
        // The cookie goes back to the page as a javascript: URL that passes an object to
        // HFS.setWebCookie.
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("javascript:HFS.setWebCookie({"));
    }

    /** A target college's page (home's 目标 tab) keeps its share button hidden until the page shows it; QQ then gets the page. */
    @Test
    public void collegePageSharesOnceThePageShowsItsShareButton() throws Exception {
        Screens.signedIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.id_tab_bottom_university).performClick();
        Screens.until(() -> texts(home).contains("北京大学"));
        ((RecyclerView) home.findViewById(R.id.list_university)).getChildAt(0).performClick();
        WebViewActivity web = next(home, WebViewActivity.class);
        View share = web.findViewById(R.id.rightContainer);
        // isShown is false while the view or any of its parents is hidden.
        assertFalse(share.isShown());
        page(web, "showShare", true);
        assertTrue(share.isShown());
        // SHARED is a static list, so clearing it makes entry 0 this click's share.
        UMSocialService.SHARED.clear();
        share.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.grid_dialog_bottom);
        // Position 0 of the grid is QQ, since the share grid lists QQ first.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        UMSocialService.Share shared = UMSocialService.SHARED.get(0);
        assertEquals(SHARE_MEDIA.QQ, shared.platform);
        assertEquals(web.getString(R.string.share_content_university_detail), shared.title);
        assertEquals(web.getIntent().getStringExtra(WebViewActivity.EXTRA_URL), shared.url);
        // The shared address is the one the target list passed in, ending with the first target
        // college's id, c01.
        assertTrue(shared.url.endsWith("/university/c01"));
    }

    /** An account the server finds with no student bound (code 11): the score list opens binding, and closes when it is left. */
    @Test
    public void scoreListWithoutABoundStudentOpensBinding() throws Exception {
        StubServer server = Screens.signedIn();
        // With candidateDetail removed from account 20180101, the server reports that no student
        // is bound to it.
        server.findAccount("20180101").getAsJsonObject("info").remove("candidateDetail");
        ScoreListActivity list = Robolectric.buildActivity(ScoreListActivity.class).setup().get();
        Screens.until(() -> "请先绑定学生".equals(ShadowToast.getTextOfLatestToast()));
        // The binding screen is started for a result, so the list can react when the user leaves
        // it.
        ShadowActivity.IntentForResult bind = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(RegisterBindStudentActivity.class.getName(), bind.intent.getComponent().getClassName());
        // A cancelled binding result finishes the list.
        shadowOf(list).receiveResult(bind.intent, Activity.RESULT_CANCELED, null);
        assertTrue(list.isFinishing());
    }

    /** The cache works out each exam's changes, rates and medals from the exam before it, at these thresholds. */
    @Test
    public void examsGetChangesRatesAndMedals() throws Exception {
        Screens.signedIn();
        // waitForCompletion blocks until the fetch is done, so the cache reads below see every
        // exam from the server.
        new ScoreRepository().fetchExamRankList().waitForCompletion();
        ExamRankCache cache = ExamRankCache.getInstance();
        ExamInfo first = cache.getByExamId("e1"), second = cache.getByExamId("e2");
        // The first exam has no exam before it, so it gets no progress medal.
        assertFalse(first.isLastExamExist());
        assertEquals(ProgressMedal.NONE.getValue(), first.getProgressMedal());
        assertEquals(ScoreMedal.JIAYOU.getValue(), first.getScoreMedal());
        assertTrue(second.isLastExamExist());
        // Each change compares the second exam with the first: up 5 class places, 11 grade places
        // and 22 points.
        assertEquals(5, second.getClassRankChange());
        assertEquals(11, second.getGradeRankChange());
        assertEquals(22, second.getRealScoreChange(), 0.01);
        assertEquals(16.67, second.getGradeRankRate(), 0.01);
        assertEquals(86.96, second.getBeatGradeRate(), 0.01);
        // TONG is also what getProgressMedal returns for 5, the class rank change above.
        assertEquals(ProgressMedal.TONG.getValue(), second.getProgressMedal());
        assertEquals(ScoreMedal.YOU.getValue(), second.getScoreMedal());
        // Index 1 of the detail list is the math row. Its 7-point rise and 2 class places come
        // with the BA score medal.
        ScoreData math = second.getDetailList().get(1);
        assertEquals("数学", math.getSubject());
        assertEquals(7, math.getRealScoreChange(), 0.01);
        assertEquals(2, math.getClassRankChange());
        assertEquals(ScoreMedal.BA.getValue(), math.getScoreMedal());

        // Each score medal threshold includes its top value. 5 still gives SHEN but 5.1 gives BA,
        // and 50 still gives LIANG but 50.1 gives JIAYOU, while 0 gives no medal.
        assertEquals(ScoreMedal.NONE, cache.getScoreMedal(0));
        assertEquals(ScoreMedal.SHEN, cache.getScoreMedal(5));
        assertEquals(ScoreMedal.BA, cache.getScoreMedal(5.1f));
        assertEquals(ScoreMedal.LIANG, cache.getScoreMedal(50));
        assertEquals(ScoreMedal.JIAYOU, cache.getScoreMedal(50.1f));
        // Progress medals start at 5: 4 gives none, 5 gives TONG, 10 gives YIN and 15 gives JIN.
        assertEquals(ProgressMedal.NONE, cache.getProgressMedal(4));
        assertEquals(ProgressMedal.TONG, cache.getProgressMedal(5));
        assertEquals(ProgressMedal.YIN, cache.getProgressMedal(10));
        assertEquals(ProgressMedal.JIN, cache.getProgressMedal(15));
    }
}
