/*
 * Drives the wrong-question book from end to end: from the home screen into the book, its practise
 * and review lists, the bin of mastered questions, the settings and the reminder alarm, and the
 * caches the screens read. Each test signs in through Screens.signedIn, which returns a StubServer
 * whose JSON db the tests read to check the server side, such as a question's master flag.
 * Screens.next picks up the activity a screen started, and Screens.until waits for asynchronous
 * loads. Views are found by their visible text or by the tag a pager gives each page. The reminder
 * tests start PushService and HaofenshuService the way the app does, then inspect the scheduled
 * alarms on the AlarmManager shadow.
 */
package com.allalix.haofenshu.error;

import static com.allalix.haofenshu.Screens.next;
import static com.allalix.haofenshu.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.Screens;
import com.allalix.haofenshu.cache.WrongDetailCache;
import com.allalix.haofenshu.cache.WrongSubjectCache;
import com.allalix.haofenshu.error.activity.ErrorActivity;
import com.allalix.haofenshu.error.activity.ErrorGarbageActivity;
import com.allalix.haofenshu.error.activity.ErrorListActivity;
import com.allalix.haofenshu.error.activity.ErrorRemindActivity;
import com.allalix.haofenshu.error.activity.ErrorSettingActivity;
import com.allalix.haofenshu.error.activity.PractiseErrorActivity;
import com.allalix.haofenshu.error.activity.ReviewErrorActivity;
import com.allalix.haofenshu.error.api.WrongQuestionApi;
import com.allalix.haofenshu.error.entity.WrongDetail;
import com.allalix.haofenshu.error.entity.WrongSemester;
import com.allalix.haofenshu.error.entity.WrongSubject;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.haofenshu.service.HaofenshuService;
import com.allalix.haofenshu.service.PushService;
import com.allalix.haofenshu.util.UserPreferences;
import com.google.gson.JsonElement;

import stubserver.StubServer;

/**
 * Runs under Robolectric, so activities, services, alarms, the network state and the main looper
 * are all simulated inside the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class WrongJobsTest {

    /** A pager's page as its FragmentPagerAdapter tags it. */
    private static View page(FragmentActivity activity, int position) {
        // The page's fragment must already be attached, because the result is dereferenced without
        // a null check.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
    }

    /** Clicks the nearest clickable view around the visible text. */
    private static void click(View root, String text) {
        // find matches only visible text. From the match, the loop climbs parents until it reaches
        // one with click listeners, so a click on a label lands on its row.
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        // Invisible or gone subtrees are skipped whole, so hidden text never matches. The search
        // is depth-first and returns the first match in child order.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The whole text must match exactly; a substring does not count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static boolean mastered(StubServer server, String questionId) {
        // Scans the server's wrong.items for the question id and returns its master flag. An
        // unknown id fails with an AssertionError that carries the id.
        for (JsonElement e : server.db.getAsJsonObject("wrong").getAsJsonArray("items"))
            if (e.getAsJsonObject().get("questionId").getAsString().equals(questionId))
                return e.getAsJsonObject().get("master").getAsBoolean();
        throw new AssertionError(questionId);
    }

    /** The home screen's 错题收藏 entry opens the book with the server's subjects. */
    private static ErrorActivity book() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click starts ErrorActivity from the home screen; next then picks up that started
        // screen.
        main.findViewById(R.id.fault_review).performClick();
        ErrorActivity book = next(main, ErrorActivity.class);
        // The book fills from the server, so the test waits until the second semester's title
        // shows.
        Screens.until(() -> texts(book).contains("高一下学期"));
        return book;
    }

    /** The book's first semester (数学 高一上学期): its 错题练习 (page 0) or 错题复习 (page 1) list. */
    private static ErrorListActivity list(int tab) {
        ErrorActivity book = book();
        // Tab 0 clicks tv_mastered and tab 1 clicks tv_total on the first page, which is the first
        // semester's 错题练习 or 错题复习 entry.
        page(book, 0).findViewById(tab == 0 ? R.id.tv_mastered : R.id.tv_total).performClick();
        ErrorListActivity list = next(book, ErrorListActivity.class);
        // 期中考试 第3题 is the first question listed, so its appearance means the list has loaded.
        Screens.until(() -> texts(list).contains("期中考试 第3题"));
        return list;
    }

    @Test
    public void bookShowsSubjectsWithTheirSemesters() throws Exception {
        Screens.signedIn();
        ErrorActivity book = book();
        // Subjects appear as tabs in the server's order: 数学, then 物理.
        assertTrue(texts(book).contains("错题本\n数学\n物理\n"));
        // The [^高]* tail forbids any third semester title after 高一下学期. The 物理 page allows no
        // semester besides 高一上学期.
        assertTrue(Screens.texts(page(book, 0)).matches("共有4道错题\n高一上学期\n错题练习\n错题复习\n高一下学期\n[^高]*"));
        assertTrue(Screens.texts(page(book, 1)).matches("共有1道错题\n高一上学期\n[^高]*"));
    }

    @Test
    public void markMasteredLeavesTheReviewListAndTheServerKeepsIt() throws Exception {
        StubServer server = Screens.signedIn();
        ErrorListActivity list = list(1);
        // The review page lists two questions, each with its own mark button.
        assertEquals("期中考试 第3题\n标记为已掌握\n期中考试 第8题\n标记为已掌握\n", Screens.texts(page(list, 1)));
        // findViewById returns the first tv_mastered in the page, which belongs to 第3题.
        page(list, 1).findViewById(R.id.tv_mastered).performClick();
        Screens.until(() -> !Screens.texts(page(list, 1)).contains("期中考试 第3题"));
        // The server now holds m1 as mastered, so the mark reached the server.
        assertTrue(mastered(server, "m1"));
        // Going back finishes the list with RESULT_OK for the screen that opened it.
        list.findViewById(R.id.leftContainer).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    }

    @Test
    public void binListsTheMasteredAndRestoresOneToTheReviewList() throws Exception {
        StubServer server = Screens.signedIn();
        ErrorListActivity list = list(1);
        list.findViewById(R.id.rightContainer).performClick();
        ErrorGarbageActivity bin = next(list, ErrorGarbageActivity.class);
        assertTrue(texts(bin).contains("已经掌握的错题\n期末考试 第17题\n取消标记"));
        // 取消标记 belongs to the bin's only mastered question, 期末考试 第17题; after the click the bin
        // shows its empty text.
        click(bin.getWindow().getDecorView(), "取消标记");
        Screens.until(() -> texts(bin).contains("暂无已掌握的题目"));
        assertFalse(mastered(server, "m3"));
        // The restored question reappears on the review page of the list that is still open.
        assertTrue(Screens.texts(page(list, 1)).contains("期末考试 第17题"));
    }

    @Test
    public void practiseChoosesAnOptionAndSeesTheAnswer() throws Exception {
        Screens.signedIn();
        ErrorListActivity list = list(0);
        click(page(list, 0), "期中考试 第3题");
        PractiseErrorActivity practise = next(list, PractiseErrorActivity.class);
        assertTrue(texts(practise).contains("期中考试 第3题\n0分/共5分\n难度\n选择答案(单选)"));
        // A touch down on option two selects B, and simulate then submits; the dialog confirms B
        // as both the right answer and the chosen one.
        practise.findViewById(R.id.two).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        practise.findViewById(R.id.simulate).performClick();
        String dialog = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog.contains("回答正确!\n正确答案：B\n你的答案：B"));
        // Option two is no longer pressed once the answer has been submitted.
        assertFalse(practise.findViewById(R.id.two).isPressed());
    }

    @Test
    public void reviewShowsMyAnswerAndTheRightOne() throws Exception {
        Screens.signedIn();
        ErrorListActivity list = list(1);
        click(page(list, 1), "期中考试 第8题");
        ReviewErrorActivity review = next(list, ReviewErrorActivity.class);
        // Review opens on the second of two questions, showing my answer A against the right
        // answer CA; 上一题 steps back to 1/2 (第3题, C against B).
        assertTrue(texts(review).contains("期中考试 第8题\n2分/共5分\n难度\nA\n正确答案\nCA\n上一题\n2/2"));
        review.findViewById(R.id.last).performClick();
        assertTrue(texts(review).contains("期中考试 第3题\n0分/共5分\n难度\nC\n正确答案\nB\n上一题\n1/2"));
    }

    /** The reminder's alarm (the one that opens ErrorRemindActivity), or null. */
    private static ShadowAlarmManager.ScheduledAlarm remindAlarm() {
        Context app = RuntimeEnvironment.getApplication();
        // Alarms whose saved intent has no component are skipped, and the first alarm aimed at
        // ErrorRemindActivity wins.
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent intent = shadowOf(a.operation).getSavedIntent();
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(ErrorRemindActivity.class.getName())) return a;
        }
        return null;
    }

    /** When the alarm goes off, as wall-clock time. */
    private static long wallTime(ShadowAlarmManager.ScheduledAlarm alarm) {
        // Treats the trigger as elapsed-realtime. For example, with a trigger at 5,000, an elapsed
        // time of 1,000 and a clock of T, the alarm rings at T + 4,000.
        return alarm.getTriggerAtMs() - SystemClock.elapsedRealtime() + System.currentTimeMillis();
    }

    /**
     * HOUR is 3,600,000 ms and DAY is 86,400,000 ms.
     */
    private static final long HOUR = 3600000L, DAY = 24 * HOUR;

    /** The next service the app started of this class. */
    private static Intent started(Class<?> cls) {
        Intent intent;
        // Consumes recorded service starts of other classes until it reaches one for cls, so a
        // matching start must have been recorded.
        do intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!intent.getComponent().getClassName().equals(cls.getName()));
        return intent;
    }

    /** HaofenshuService as the app starts it: home starts PushService, whose heartbeat alarm starts it. PushService's
     *  start command, and the heartbeat online, first connect the IM, which stops at the device-id digest (README,
     *  Known limits): so PushService is only created, and its heartbeat fires offline. */
    private static void startReminderService() {
        Context app = RuntimeEnvironment.getApplication();
        // The service is built from the intent that the home screen recorded.
        Robolectric.buildService(PushService.class, started(PushService.class)).create();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be restored once the heartbeat has fired offline.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms())
            if (PushService.ACTION_INVOKE_HAOFENSHU_SERVICE.equals(shadowOf(a.operation).getSavedIntent().getAction()))
                alarms.fireAlarm(a);
        // Runs the work the heartbeat posted on the main looper, which records the
        // HaofenshuService start that started() then finds.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(network).setActiveNetworkInfo(online);
        // Network access is back by the time HaofenshuService is created from its recorded start.
        Robolectric.buildService(HaofenshuService.class, started(HaofenshuService.class)).create();
    }

    @Test
    public void reminderTimeSetInSettingsRingsTheReminderDaily() throws Exception {
        Screens.signedIn();
        ErrorActivity book = book();
        // The reminder service is running before the settings change that follows.
        startReminderService();
        book.findViewById(R.id.rightContainer).performClick();
        ErrorSettingActivity setting = next(book, ErrorSettingActivity.class);
        // Chooses the daily type first, then opens the time dialog.
        setting.findViewById(R.id.rl_remind_everyday).performClick();
        setting.findViewById(R.id.rl_remind_time).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TimePicker picker = dialog.findViewById(R.id.timePicker);
        picker.setCurrentHour(21);
        picker.setCurrentMinute(30);
        dialog.findViewById(R.id.positiveButton).performClick();
        // Runs the posted work the confirm button queued before the text and the alarm are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(setting).contains("21:30"));

        ShadowAlarmManager.ScheduledAlarm alarm = remindAlarm();
        assertEquals(DAY, alarm.getIntervalMs());
        long wall = wallTime(alarm), now = System.currentTimeMillis();
        // The next ring falls within the coming day.
        assertTrue(wall > now && wall <= now + DAY);
        // Adding 8 hours and taking floorMod by DAY gives the time of day in GMT+8. 21:30 is
        // (21*60+30)*60000 = 77,400,000 ms, and a 5,000 ms tolerance is allowed.
        assertEquals((21 * 60 + 30) * 60000L, Math.floorMod(wall + 8 * HOUR, DAY), 5000);

        shadowOf((AlarmManager) setting.getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarm);
        // Firing the alarm opens the reminder screen, which shows the set time.
        ErrorRemindActivity remind = next(setting, ErrorRemindActivity.class);
        assertTrue(texts(remind).contains("21:30\n"));
    }

    /** Weekly (the default) rings on Saturday at the set time, GMT+8; silent sets no alarm. */
    @Test
    public void reminderTimeIsWeeklyOnSaturdayAndNoneWhenSilent() throws Exception {
        Screens.signedIn();
        // The time is stored before the home screen starts; the reminder type is left at its
        // default.
        UserPreferences.setWrongRemindHour(7);
        UserPreferences.setWrongRemindMinute(5);
        Robolectric.buildActivity(MainActivity.class).setup();
        startReminderService();
        ShadowAlarmManager.ScheduledAlarm alarm = remindAlarm();
        // The weekly type repeats every 7 days.
        assertEquals(7 * DAY, alarm.getIntervalMs());
        long wall = wallTime(alarm), now = System.currentTimeMillis();
        assertTrue(wall > now && wall <= now + 7 * DAY);
        // The extra 2,000 ms moves a trigger that sits just before the minute into it, so 7:04:59
        // reads as 7:05. The minute prints without padding, which gives "7:5".
        ZonedDateTime at = Instant.ofEpochMilli(wall + 2000).atZone(ZoneId.of("GMT+8"));
        assertEquals("SATURDAY 7:5", at.getDayOfWeek() + " " + at.getHour() + ":" + at.getMinute());

        UserPreferences.setWrongRemindType(ErrorSettingActivity.TYPE_SILENT);
        // After the silent type is stored, the change broadcast is sent and delivered by the
        // looper idle; the reminder alarm is then gone.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(HaofenshuService.ACTION_WRONG_REMIND_CHANGE));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(remindAlarm());
    }

    /** The caches the screens read: mastered or not per semester and subject; a mark moves one and its counts. */
    @Test
    public void cachesFilterByMasteredAndAMarkMovesTheQuestionAndItsCounts() throws Exception {
        Screens.signedIn();
        WrongQuestionApi api = new WrongQuestionApi();
        // Subjects are fetched before details, and each waitForCompletion blocks until its fetch
        // has finished.
        api.fetchSubjects().waitForCompletion();
        api.fetchDetails("数学", "高一上学期").waitForCompletion();
        api.fetchDetails("物理", "高一上学期").waitForCompletion();
        WrongDetailCache details = WrongDetailCache.getInstance();
        assertEquals(3, details.loadWrongDetails("高一上学期", "数学").size());
        assertEquals("[m3]", ids(details.loadWrongDetailsByMaster("高一上学期", "数学", true)));
        assertEquals("[m1, m2]", ids(details.loadWrongDetailsByMaster("高一上学期", "数学", false)));
        // The summary reads noReview, then each semester as wrongNum/reviewNum.
        assertEquals("3 高一上学期 3/1 高一下学期 1/0", summary(WrongSubjectCache.getInstance().loadWrongSubject("数学")));
        assertEquals("1 高一上学期 1/0", summary(WrongSubjectCache.getInstance().loadWrongSubject("物理")));

        // Marking m1 moves it into the mastered list. For 数学, noReview goes from 3 to 2 and
        // 高一上学期's second count from 1 to 2, while its wrong count stays 3.
        api.updateMasterState("m1", "数学", true).waitForCompletion();
        assertEquals("[m1, m3]", ids(details.loadWrongDetailsByMaster("高一上学期", "数学", true)));
        assertEquals("2 高一上学期 3/2 高一下学期 1/0", summary(WrongSubjectCache.getInstance().loadWrongSubject("数学")));
        // 物理's unmastered list is untouched by the 数学 mark.
        assertEquals("[p1]", ids(details.loadWrongDetailsByMaster("高一上学期", "物理", false)));
    }

    /**
     * Renders the question ids in list order, as in "[m1, m2]".
     */
    private static String ids(List<WrongDetail> list) {
        List<String> ids = new ArrayList<>();
        for (WrongDetail d : list) ids.add(d.getQuestionId());
        return ids.toString();
    }

    /**
     * Builds for example "3 高一上学期 3/1 高一下学期 1/0": noReview first, then each semester's name and
     * counts, separated by single spaces.
     */
    private static String summary(WrongSubject subject) {
        StringBuilder out = new StringBuilder().append(subject.getNoReview());
        for (WrongSemester s : subject.getSemesterList())
            out.append(' ').append(s.getName()).append(' ').append(s.getWrongNum()).append('/').append(s.getReviewNum());
        return out.toString();
    }
}
