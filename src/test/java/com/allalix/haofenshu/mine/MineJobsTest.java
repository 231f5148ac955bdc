/*
 * Robolectric tests of the 我的 tab and the screens it leads to, each run against a freshly seeded
 * server with the seed student signed in. A click is turned into its screen by rebuilding the
 * activity from the intent it recorded, and the tests then read the seed account's stored info to
 * check what the app wrote back. The app's loads run on real threads, so the tests poll through
 * Screens.until, and they call settle before changing anything that a pending load could
 * overwrite.
 */
package com.allalix.haofenshu.mine;

import static com.allalix.haofenshu.Screens.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.Screens;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.haofenshu.mine.activity.ExamSubjectActivity;
import com.allalix.haofenshu.mine.adapter.SchoolAdapter;
import com.allalix.haofenshu.receiver.PushMsgReceiver;
import com.allalix.haofenshu.start.activity.LoginActivity;
import com.allalix.haofenshu.util.StorageUtil;
import com.allalix.haofenshu.util.UserPreferences;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.ViewTarget;
import com.google.gson.JsonObject;
import com.google.protobuf.CodedOutputStream;
import com.zalnenia.android.IMsdk.protocol.MBProtocol;

import imserver.ImServer;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /** The screen a click on the view with this id opens, set up as Android would. */
    private static ActivityController<? extends Activity> start(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each click is paired
        // with one read; with no started screen it returns null and the next line fails.
        Intent next = shadowOf(from).getNextStartedActivity();
        // The class named in the intent is loaded by reflection and must be an Activity, or
        // asSubclass throws; setup runs create, start and resume, and the controller is returned
        // so callers can pause and resume the screen later.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup();
    }

    private static Activity open(Activity from, int id) throws Exception {
        return start(from, id).get();
    }

    /** A row of the screen's list once it is laid out. */
    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.lv_content);
        // Rows exist only after the background load lands and the list lays out, so this polls,
        // failing through Screens.until's timeout if the position is never reached.
        Screens.until(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    /** The home screen on its "我的" tab. */
    private static MainActivity mineTab() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.id_tab_bottom_my).performClick();
        // Waits until the tab's layout with the settings row is attached before the load is
        // settled.
        Screens.until(() -> home.findViewById(R.id.rl_mine_setting) != null);
        // The tab's account load has landed, so it cannot put back what a test then changes.
        Screens.settle();
        return home;
    }

    private static JsonObject info(StubServer server) {
        // Looks up the seed account by the id 20180101 and returns its info object, where the
        // tests read back the profile fields the app saved.
        return server.findAccount("20180101").getAsJsonObject("info");
    }

    /** Name (an empty one is refused), gender and a cropped gallery photo as avatar are saved on the server; the new
     * avatar, read from the IM stand-in's file store, shows on the profile and, back there, on the 我的 tab. */
    @Test
    public void personalInfoChangesNameGenderAndAvatar() throws Exception {
        StubServer server = Screens.signedIn();
        ImServer im = ImServer.start(server); // the avatar goes to the IM SDK's file store
        // The controller is kept so the home screen can be paused and resumed at the end to show
        // the new avatar there.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(R.id.id_tab_bottom_my).performClick();
        // Idling lets the tab switch take effect before its avatar is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        Activity profile = open(home.get(), R.id.iv_mine_avatar);
        Screens.settle(); // the tab's and the profile's account loads land before the changes
        Activity name = open(profile, R.id.rl_personal_name);
        ((EditText) name.findViewById(R.id.et_name)).setText("");
        // An empty name is rejected with a toast and the screen stays open; the nonempty name
        // below is what finishes it.
        name.findViewById(R.id.btn_confirm).performClick();
        assertEquals(name.getString(R.string.username_is_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());
        ((EditText) name.findViewById(R.id.et_name)).setText("明明");
        name.findViewById(R.id.btn_confirm).performClick();
        // Finishing is polled because the screen closes only after the save reaches the server.
        Screens.until(name::isFinishing);
        Activity gender = open(profile, R.id.rl_personal_gender);
        gender.findViewById(R.id.tv_female).performClick();
        Screens.until(gender::isFinishing);
        // Both fields are checked once both screens have finished; choosing 女 stores gender 2.
        assertEquals("明明", info(server).get("nickname").getAsString());
        assertEquals(2, info(server).get("gender").getAsInt());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        profile.findViewById(R.id.rl_personal_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pop_gallery).performClick();
        // No gallery runs, so its result is handed back by hand as a content URI, after which the
        // app starts its crop request.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(profile).getNextStartedActivity();
        byte[] photo = Files.readAllBytes(Paths.get("src/main/res/drawable-xhdpi/pic_header.png"));
        // No crop screen runs either: the app's own drawable PNG is written to the file the crop
        // intent names as its output, as a crop would.
        Files.write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), photo);
        // RESULT_OK with no data tells the app that the output file is ready.
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, null);
        Screens.until(() -> texts(profile).contains("明明\n性别\n女"));
        String avatar = info(server).get("avatar").getAsString();
        // The avatar URL is the CDN base plus a key; cutting off the base gives the key under
        // which the IM file store holds the upload, and its bytes must equal the PNG written
        // above.
        assertArrayEquals(photo, im.files.get(avatar.substring(YXServerAPI.cdnBaseUrl.length())));
        Screens.until(() -> loaded(profile.findViewById(R.id.iv_personal_avatar)));
        // Pausing and resuming brings the home screen back to the foreground, where its avatar
        // must then show a Glide-loaded picture too.
        home.pause().resume();
        Screens.until(() -> loaded(home.get().findViewById(R.id.iv_mine_avatar)));
    }

    /** Whether the view shows a picture that Glide loaded (faded in over the placeholder, or from its memory). */
    private static boolean loaded(ImageView view) {
        // Glide's crossfade puts the placeholder at layer 0 and the loaded picture at layer 1 of a
        // TransitionDrawable, while a memory hit sets the picture directly, so both shapes are
        // accepted.
        Drawable shown = view.getDrawable() instanceof TransitionDrawable
                ? ((TransitionDrawable) view.getDrawable()).getDrawable(1) : view.getDrawable();
        return shown instanceof GlideDrawable;
    }

    /** Exam year, section 高考, then a 新高考 region (side bar letters jump the list) with its subjects. */
    @Test
    public void studySettingsSaveYearSectionRegionAndSubjects() throws Exception {
        StubServer server = Screens.signedIn();
        // start keeps the study screen's controller so it can be paused and resumed later to show
        // the new values.
        ActivityController<? extends Activity> study = start(open(mineTab(), R.id.rl_mine_setting), R.id.rl_set_study);
        assertTrue(texts(study.get()).contains("学段\n高中\n距离高考\n2019\n学校\n第一中学"));
        Activity years = open(study.get(), R.id.rl_mine_gaokao_time);
        // Row 1 is next year, so the saved examYear must equal the current year plus 1.
        row(years, 1).performClick();
        Screens.until(years::isFinishing);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + 1, info(server).get("examYear").getAsInt());
        Activity sections = open(study.get(), R.id.rl_mine_learning);
        // Row 3 of the sections list saves 高考 as studySection.
        row(sections, 3).performClick();
        Screens.until(sections::isFinishing);
        assertEquals("高考", info(server).get("studySection").getAsString());

        study.pause().resume();
        Activity regions = open(study.get(), R.id.rl_mine_canjia_gaokao);
        ExpandableListView list = regions.findViewById(R.id.elv_region);
        View sideBar = regions.findViewById(R.id.sidebar);
        // The side bar is taken as 26 equal letter slots; a touch at 1.5/26 of its height falls in
        // the middle of slot 1. With a 260-pixel bar, y is 15, inside slot 1's 10 to 20, and the
        // list must then show group 1 first.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, sideBar.getHeight() * 1.5f / 26, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)), list.getFirstVisiblePosition());
        // Child 2 of group 3 is turned into a flat position, and subtracting the first visible
        // position picks the on-screen row view that performItemClick needs.
        int shanghai = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(3, 2));
        list.performItemClick(list.getChildAt(shanghai - list.getFirstVisiblePosition()), shanghai, 0);
        Intent pick = shadowOf(regions).getNextStartedActivity();
        // The subject picker is built from the intent the region list started for a result.
        Activity subjects = Robolectric.buildActivity(ExamSubjectActivity.class, pick).setup().get();
        row(subjects, 0).performClick();
        row(subjects, 3).performClick();
        // Two rows are toggled, then the right title button sets the picker's result intent.
        subjects.findViewById(R.id.rightContainer).performClick();
        // The result is handed back to the region screen by hand, since the two activities were
        // built separately.
        shadowOf(regions).receiveResult(pick, Activity.RESULT_OK, shadowOf(subjects).getResultIntent());
        // scienceType 3 is polled as the sign that the save following the result has landed; the
        // province code 310000 and the subject array are checked as saved with it.
        Screens.until(() -> info(server).get("scienceType").getAsInt() == 3);
        assertEquals("310000", info(server).get("examProvince").getAsString());
        assertEquals("[\"化学\",\"生物\",\"政治\"]", info(server).get("examSubject").toString());
        assertTrue(regions.isFinishing());
        study.pause().resume();
        Screens.until(() -> texts(study.get()).contains("上海"));
    }

    /** Partner schools first; a search is paged as the list is scrolled to its end; a tap saves the school. */
    @Test
    public void schoolIsSearchedPagedAndSaved() throws Exception {
        StubServer server = Screens.signedIn();
        Activity choose = open(open(open(mineTab(), R.id.rl_mine_setting), R.id.rl_set_study), R.id.rl_mine_school);
        // The three partner schools show before any search is typed.
        Screens.until(() -> texts(choose).contains("第一中学\n实验中学\n外国语学校"));
        EditText search = choose.findViewById(R.id.et_search_school);
        search.setText("中学");
        RecyclerView list = choose.findViewById(R.id.lv_content);
        // Typing starts the search; 21 items with the footer showing mark a page that may have
        // more.
        Screens.until(() -> list.getAdapter().getItemCount() == 21);
        assertTrue(((SchoolAdapter) list.getAdapter()).isShowFooter());
        list.smoothScrollToPosition(20);
        // Advancing the clock two seconds lets the smooth scroll finish on the last row, which
        // asks for the next page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Once that page lands the footer is hidden while the count stays 21.
        Screens.until(() -> !((SchoolAdapter) list.getAdapter()).isShowFooter());
        assertEquals(21, list.getAdapter().getItemCount());

        // A blank query brings the partner schools back.
        search.setText(" ");
        Screens.until(() -> texts(choose).contains("第一中学\n实验中学\n外国语学校"));
        // The & is sent URL-encoded as part of the keyword, so it reaches the server whole and
        // matches no school.
        search.setText("第十五&");
        Screens.until(() -> list.getAdapter().getItemCount() == 0);
        search.setText("第十五");
        Screens.until(() -> list.getAdapter().getItemCount() == 1);
        // The plain keyword matches one school; tapping it saves schoolId 1015 and closes the
        // chooser.
        row(choose, 0).performClick();
        Screens.until(choose::isFinishing);
        assertEquals("1015", info(server).getAsJsonObject("school").get("schoolId").getAsString());
    }

    /** 设置 → 清除缓存 shows the size of the image cache (Glide's Pictures folder) and, after clearing, zero. Glide keeps
     *  its instance and disk cache for the process, so they are forgotten first: each test has a new cache dir. */
    @Test
    public void settingsClearCacheMeasuresAndEmptiesTheImageCache() throws Exception {
        // Glide's static instance, its disk cache wrapper and ViewTarget's tag state are set back
        // by reflection to these values, so Glide is built anew against this test's cache dir.
        Object[][] fields = {{Glide.class, "glide", null}, {DiskLruCacheWrapper.class, "wrapper", null},
                {ViewTarget.class, "tagId", null}, {ViewTarget.class, "isTagUsedAtLeastOnce", false}};
        for (Object[] f : fields) {
            Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
            field.setAccessible(true);
            field.set(null, f[2]);
        }
        Screens.signedIn();
        File pictures = new File(RuntimeEnvironment.getApplication().getCacheDir(), Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A 3000-byte file in the cache dir's Pictures folder makes up the whole image cache, so
        // the screen must show 3000 bytes as a formatted size.
        Files.write(new File(pictures, "a.0").toPath(), new byte[3000]);
        Activity clear = open(open(mineTab(), R.id.rl_mine_setting), R.id.rl_set_clear_cache);
        TextView size = clear.findViewById(R.id.tv_question_cache_size);
        // Formatter formats the expected side too, so the check holds whatever units the locale
        // uses.
        Screens.until(() -> Formatter.formatFileSize(clear, 3000).equals(size.getText().toString()));

        clear.findViewById(R.id.rl_clear_question_cache).performClick();
        // Confirming the dialog empties the folder: the size then reads as zero and the file is
        // gone.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Screens.until(() -> Formatter.formatFileSize(clear, 0).equals(size.getText().toString()));
        assertFalse(new File(pictures, "a.0").exists());
    }

    /** Settings: about, the QQ group's key, log out to the login screen. */
    @Test
    public void settingsShowAboutJoinQqGroupAndLogOut() throws Exception {
        Screens.signedIn();
        MainActivity home = mineTab();
        Activity setting = open(home, R.id.rl_mine_setting);

        assertTrue(texts(open(setting, R.id.rl_set_about_us)).contains("好分数 1.0"));
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // A package of this name is registered as installed before the feedback row is tapped.
        shadowOf(home.getPackageManager()).installPackage(qq);
        setting.findViewById(R.id.rl_set_user_feedback).performClick();
        // The dialog is polled until it shows the group number 123456789 from the server.
        Screens.until(() -> ShadowDialog.getLatestDialog() != null && Screens.texts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("123456789"));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // The positive button starts a view intent whose URI ends with k=qqkey123 URL-encoded, the
        // = written as %3D.
        assertTrue(shadowOf(setting).getNextStartedActivity().getData().toString().endsWith("k%3Dqqkey123"));

        // Logging out starts the login screen and leaves the stored user id empty.
        setting.findViewById(R.id.btn_set_logout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", UserPreferences.getUserId());
    }

    /** A newer version on the server opens the upgrade dialog on the home screen; the installer gets the served file. */
    @Test
    public void newerVersionOffersTheUpgrade() throws Exception {
        StubServer server = Screens.signedIn();
        // The served versionCode is raised to 2, above the app's, so the home screen's version
        // check offers the upgrade.
        server.db.getAsJsonObject("mine").getAsJsonObject("version").addProperty("versionCode", 2);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.until(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("新版本：修正若干问题"));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // The install intent comes only after the download ends; peek leaves it queued for the
        // read below.
        Screens.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", shadowOf(home).getNextStartedActivity().getType());
        // The downloaded update.apk under the app root dir must match the served file byte for
        // byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/app.apk")),
                Files.readAllBytes(new File(StorageUtil.getAppRootDir(), "update.apk").toPath()));
    }

    /** A notice push as the IM manager broadcasts it: the stored message, in the shape the protocol carries it. */
    private static void push(String id, String title, long seconds) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        // The message is written as raw protobuf fields: 1 carries NOTICE, 2 notice_appin, 4 the
        // JSON body and 5 the id, and the bytes are then parsed into MsgData. The title is spliced
        // into the JSON unescaped, so it must hold no quote or backslash.
        out.writeString(1, "NOTICE");
        out.writeString(2, "notice_appin");
        out.writeString(4, "{\"title\": \"" + title + "\", \"time_stamp\": " + seconds + "}");
        out.writeString(5, id);
        out.flush();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PushMsgReceiver.ACTION_PUSH_MESSAGE).putExtra(
                PushMsgReceiver.EXTRA_PUSH_MSG_KEY, MBProtocol.MsgData.newBuilder().mergeFrom(bytes.toByteArray()).build()));
        // Idling delivers the broadcast to the registered receivers before push returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pushed notices are counted unread on the tab, listed newest first, read by a tap and cleared. */
    @Test
    public void noticeCenterListsReadsAndClearsPushedNotices() throws Exception {
        Screens.signedIn();
        MainActivity home = mineTab();
        push("m1", "成绩已发布", 1500000000);
        // m2 is 100 seconds newer than m1, so it must be listed first.
        push("m2", "错题本上线", 1500000100);
        TextView badge = home.findViewById(R.id.tv_mine_notice);
        // Both pushed notices count as unread.
        assertEquals("2", badge.getText().toString());
        Activity notices = open(home, R.id.rl_mine_notice_center);
        assertTrue(texts(notices).matches("(?s).*错题本上线.*成绩已发布.*"));
        // Tapping the top row, m2, marks it read: the badge drops to 1 and that row's unread dot
        // turns INVISIBLE.
        row(notices, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", badge.getText().toString());
        assertEquals(View.INVISIBLE, row(notices, 0).findViewById(R.id.iv_notice_circle).getVisibility());

        // The right title button asks to clear all; once confirmed, the list shows its empty text
        // and the badge is GONE.
        notices.findViewById(R.id.rightContainer).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(notices).contains("暂无消息"));
        assertEquals(View.GONE, badge.getVisibility());
    }

    /** Feedback: a text sent is listed and kept in the conversation, shown again when it is opened again; an empty one sends nothing. */
    @Test
    public void feedbackOpensTheKeptConversation() throws Exception {
        Screens.signedIn();
        Activity setting = open(mineTab(), R.id.rl_mine_setting);
        Activity first = open(setting, R.id.rl_set_product);
        ((EditText) first.findViewById(R.id.et_conversation)).setText("成绩页打不开");
        first.findViewById(R.id.btn_conversation_send).performClick();
        ((EditText) first.findViewById(R.id.et_conversation)).setText("");
        // The empty second send adds nothing, so the reopened conversation below holds one item.
        first.findViewById(R.id.btn_conversation_send).performClick();
        Screens.until(() -> texts(first).contains("成绩页打不开"));
        // Opening feedback again from the same settings screen must load the kept conversation.
        Activity again = open(setting, R.id.rl_set_product);
        assertEquals(1, ((ListView) again.findViewById(R.id.lv_conversation)).getCount());
        Screens.until(() -> texts(again).contains("成绩页打不开"));
    }
}
