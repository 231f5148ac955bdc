package com.allalix.haofenshu.university;

import static com.allalix.haofenshu.Screens.next;
import static com.allalix.haofenshu.Screens.page;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.Screens;
import com.allalix.haofenshu.cache.UniversityTargetCache;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.haofenshu.university.activity.UniversityForecastActivity;
import com.allalix.haofenshu.university.activity.UniversityListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CollegeJobsTest {

    /** The home "目标" tab, once home has loaded (and cached) the exams and the tab the student's targets. */
    private static MainActivity universityTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.until(() -> Screens.texts(main).contains("421"));
        main.findViewById(R.id.id_tab_bottom_university).performClick();
        Screens.until(() -> Screens.texts(main).contains("北京大学\n12%\n复旦大学\n15%"));
        return main;
    }

    /** The "目标" tab: 预测大学 forecasts the selected exam (score, grade rank, region); a typed score (1 to 749)
     *  forecasts that score, and a wrong one keeps the dialog open with its message. */
    @Test
    public void homeTabShowsTargetsAndForecastsTheExamOrATypedScore() throws Exception {
        Screens.signedIn();
        MainActivity main = universityTab();
        main.findViewById(R.id.ll_university_forecast_score).findViewById(R.id.iv_score_left_arrow).performClick();
        main.findViewById(R.id.tv_university_forecast_btn).performClick();
        assertEquals("http://m.scores.example/#/university/forecast/402/2/4/110000",
                shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        main.findViewById(R.id.tv_custom_forecast).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText score = dialog.findViewById(R.id.et_alert_dialog_content);
        score.setText("750");
        dialog.findViewById(R.id.positiveButton).performClick();
        assertEquals("请输入0-750中间的整数", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(dialog.isShowing());
        score.setText("600");
        dialog.findViewById(R.id.positiveButton).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UniversityForecastActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").endsWith("/university/forecast/600/1/0/110000"));
        assertFalse(dialog.isShowing());
    }

    /** Opens the university list from the home tab's "see all", as a user does. */
    private static UniversityListActivity openList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_tab_bottom_university).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rl_university_seeall).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(UniversityListActivity.class, next).setup().get();
    }

    /** The row of a college in the list of the given tab (0 all, 1 targets), once shown. */
    private static View row(Activity activity, int tab, String name) {
        View[] found = new View[1];
        Screens.until(() -> {
            RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.pager))
                    .getChildAt(tab).findViewById(R.id.lv_content);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.tv_university_name);
                if (text != null && name.contentEquals(text.getText())) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static JsonArray targets(StubServer server) {
        return server.db.getAsJsonObject("college").getAsJsonObject("targets").getAsJsonArray("20180101");
    }

    /** Setting a college as target in the all list keeps it on the server and adds it to the target tab; cancelling there removes it. */
    @Test
    public void setAndCancelATargetInTheUniversityList() throws Exception {
        StubServer server = Screens.signedIn();
        UniversityListActivity list = openList();
        TextView button = row(list, 0, "清华大学").findViewById(R.id.tv_university_target_btn);
        assertEquals("设为目标", button.getText().toString());
        // The target tab's own first load has landed, so it cannot overwrite the reload that setting a target asks for.
        Screens.settle();
        button.performClick();
        Screens.until(() -> targets(server).toString().contains("c02"));
        Screens.until(() -> "取消目标".contentEquals(((TextView) row(list, 0, "清华大学")
                .findViewById(R.id.tv_university_target_btn)).getText()));

        row(list, 1, "清华大学").findViewById(R.id.tv_university_target_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Screens.until(() -> !targets(server).toString().contains("c02")
                && UniversityTargetCache.getInstance().loadTargets().size() == 2);
    }

    /** With the targets full the server answers TARGET_COLLEGE_OVER and the list shows the full-list tip. */
    @Test
    public void aFourthTargetGetsTheTargetsFullTip() throws Exception {
        StubServer server = Screens.signedIn();
        targets(server).add(new JsonPrimitive("c03"));
        UniversityListActivity list = openList();
        row(list, 0, "清华大学").findViewById(R.id.tv_university_target_btn).performClick();
        Screens.until(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(list.getString(R.string.target_college_over)));
        assertEquals(3, targets(server).size());
    }

    /** Clicks row i of the open bottom list dialog, then its OK. */
    private static void pick(int i) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = (RecyclerView) dialog.findViewById(R.id.recycle_dialog_bottom);
        rows.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(i).itemView.performClick();
        dialog.findViewById(R.id.positiveButton).performClick();
    }

    private static int shown(UniversityListActivity list) {
        return ((RecyclerView) list.findViewById(R.id.lv_content)).getAdapter().getItemCount();
    }

    /** The region and type dialogs narrow the list: 上海, then 财经 leaves 上海财经大学 alone. */
    @Test
    public void regionAndTypeFiltersNarrowTheList() throws Exception {
        Screens.signedIn();
        UniversityListActivity list = openList();
        row(list, 0, "北京大学");
        list.findViewById(R.id.ly_university_region).performClick();
        pick(9);
        row(list, 0, "复旦大学");
        Screens.until(() -> shown(list) == 4);
        assertEquals("上海", ((TextView) list.findViewById(R.id.tv_university_region)).getText().toString());
        list.findViewById(R.id.ly_university_type).performClick();
        pick(6);
        Screens.until(() -> shown(list) == 1);
        row(list, 0, "上海财经大学");
    }

    /** A full page of 30 shows the footer; scrolling to it loads page 2 and paging ends with a short page. */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        Screens.signedIn();
        UniversityListActivity list = openList();
        row(list, 0, "北京大学");
        Screens.until(() -> shown(list) == 31);
        ((RecyclerView) list.findViewById(R.id.lv_content)).smoothScrollToPosition(30);
        Screens.until(() -> shown(list) == 32);
    }

    /** The forecast page as the home tab's 预测大学 opens it (the latest exam), with its "HFS" bridge that the page calls. */
    private static UniversityForecastActivity openForecast() {
        MainActivity main = universityTab();
        main.findViewById(R.id.tv_university_forecast_btn).performClick();
        return next(main, UniversityForecastActivity.class);
    }

    /** Opens the share grid, picks the platform at index i and waits for what the share stand-in got. */
    private static UMSocialService.Share share(UniversityForecastActivity forecast, int i, String screenShot) throws Exception {
        UMSocialService.SHARED.clear();
        forecast.findViewById(R.id.ly_share_university_forecast).performClick();
        RecyclerView grid = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.grid_dialog_bottom);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("QQ\nQQ空间\n微信\n朋友圈\n新浪微博\n", Screens.texts(grid));
        grid.findViewHolderForAdapterPosition(i).itemView.performClick();
        WebView web = forecast.findViewById(R.id.webview);
        assertEquals("javascript:HFS.getShareScreenShot()", shadowOf(web).getLastEvaluatedJavascript());
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        page(forecast, "setShareScreenShot", screenShot);
        Screens.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !UMSocialService.SHARED.isEmpty();
        });
        return UMSocialService.SHARED.get(0);
    }

    /** The forecast page loads its address, gets the signed-in cookie from the bridge, and shares its screenshot. */
    @Test
    public void forecastPageGetsItsCookieAndSharesTheScreenshot() throws Exception {
        Screens.signedIn();
        UniversityForecastActivity forecast = openForecast();
        WebView web = forecast.findViewById(R.id.webview);
        assertEquals("http://m.scores.example/#/university/forecast/421/2/1/110000", shadowOf(web).getLastLoadedUrl());
        page(forecast, "getWebCookie");
        assertEquals("javascript:HFS.setWebCookie({\"isUserLogin\":true,\"region\":\"110000\"})",
                shadowOf(web).getLastLoadedUrl());

        page(forecast, "showShare", true);
        assertEquals(View.VISIBLE, forecast.findViewById(R.id.rl_share_university_forecast).getVisibility());
        UMSocialService.Share shared = share(forecast, 0, "data:image/png;base64,AQID");
        assertEquals(SHARE_MEDIA.QQ, shared.platform);
        assertArrayEquals(new byte[]{1, 2, 3}, shared.imageData);
    }

    /** Without a screenshot from the page, the web view itself is captured and shared with the forecast text. */
    @Test
    public void withoutAScreenshotThePageItselfIsShared() throws Exception {
        Screens.signedIn();
        UniversityForecastActivity forecast = openForecast();
        page(forecast, "setShareForecastScore", "612");
        // Robolectric's web view has no page content, whose size a real one measures: give it one.
        forecast.findViewById(R.id.webview).setMinimumWidth(320);
        forecast.findViewById(R.id.webview).setMinimumHeight(480);
        UMSocialService.Share shared = share(forecast, 4, "");
        assertEquals(SHARE_MEDIA.SINA, shared.platform);
        assertTrue(shared.title.contains("预估分数612分"));
        assertTrue(shared.image != null);
    }
}
