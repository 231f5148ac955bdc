/*
 * Robolectric tests that drive the account screens of the mine package against a StubServer. They
 * cover registration, password recovery and the user-centre screens. Each test gets its server
 * from Screens.server or Screens.signedIn. It opens activities either from the intent the previous
 * screen started or from an intent it builds itself. It then checks both what the screen shows and
 * what the server's JSON db holds. The helpers give a common loop: fill fields, click, then poll
 * with Screens.until until the latest dialog carries the expected message.
 */
package com.allalix.haofenshu.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.Screens;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.haofenshu.mine.api.MineApi;
import com.allalix.haofenshu.mine.entity.ValidInfoHttpRst;
import com.allalix.haofenshu.mine.register.ForgetPwdActivity;
import com.allalix.haofenshu.mine.register.RegisterBindStudentActivity;
import com.allalix.haofenshu.mine.register.ResetPwdActivity;
import com.allalix.haofenshu.mine.register.UserRegisterActivity;
import com.allalix.haofenshu.mine.usercenter.BindAccountActivity;
import com.allalix.haofenshu.mine.usercenter.BindNumberActivity;
import com.allalix.haofenshu.mine.usercenter.BindPhoneActivity;
import com.allalix.haofenshu.mine.usercenter.BindUserNameActivity;
import com.allalix.haofenshu.mine.usercenter.ChangePwdActivity;
import com.allalix.haofenshu.mine.usercenter.ScoreBindPhoneActivity;
import com.allalix.haofenshu.mine.usercenter.StudentInfoActivity;
import com.allalix.haofenshu.start.activity.LoginActivity;
import com.google.gson.JsonObject;

import bolts.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.SignIn;
import stubserver.StubServer;

/**
 * Runs under RobolectricTestRunner so activities, dialogs and toasts work on the JVM; the tests
 * share no fields, and each builds its own server and screens.
 */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {

    /**
     * Typed into every phone field here; each phone screen refuses it with its format message, and
     * the forgot-password test also writes it into the account's info.
     */
    private static final String PHONE = "13800000001";

    /**
     * Loads the class named by the intent's component and runs it through setup (create, start,
     * resume). The intent must therefore be explicit. The cast to T is unchecked, so a caller
     * whose declared type differs from the started class gets a ClassCastException at its
     * assignment.
     */
    private static <T extends Activity> T open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * An explicit intent for cls from the Robolectric application, which open can start directly.
     */
    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /**
     * Returns the empty string when no dialog has been shown yet, so callers can use contains
     * without a null check. A dialog from an earlier step still counts as latest, so each wait in
     * these tests looks for a different message.
     */
    private static String dialog() {
        return ShadowDialog.getLatestDialog() == null ? ""
                : Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Types the texts into the fields, clicks the button and waits for the dialog with the message. */
    private static void submit(Activity a, int button, String message, Object... fieldsAndTexts) {
        // Arguments come in pairs: even indexes are Integer ids of EditText views, odd ones the
        // String to set. For example, three pairs fill phone, password and code. An odd count
        // throws ArrayIndexOutOfBoundsException at i + 1.
        for (int i = 0; i < fieldsAndTexts.length; i += 2)
            ((EditText) a.findViewById((Integer) fieldsAndTexts[i])).setText((String) fieldsAndTexts[i + 1]);
        a.findViewById(button).performClick();
        // With no pairs given, as in the empty-field checks, only the click and the wait happen.
        Screens.until(() -> dialog().contains(message));
    }

    /**
     * Blocks the test thread until the bolts Task completes, then returns its result, so the
     * MineApi calls can be asserted in sequence.
     */
    private static <T> T await(Task<T> task) throws InterruptedException {
        task.waitForCompletion();
        return task.getResult();
    }

    /**
     * The info object of the account found by 20180101; tests read the bound student and exam
     * numbers from it and write the phone number into it.
     */
    private static JsonObject info(StubServer server) {
        return server.findAccount("20180101").getAsJsonObject("info");
    }

    /** Register from the login screen stops at the phone check; then the new user finds the student among
     * candidates of two schools, or skips. */
    @Test
    public void registerStopsAtPhoneCheckThenBindsAStudent() throws Exception {
        StubServer server = Screens.server();
        // Built directly rather than through the launcher, so the register button's intent can be
        // read from this activity's shadow.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_register).performClick();
        UserRegisterActivity register = open(shadowOf(login).getNextStartedActivity());
        submit(register, R.id.btn_next, "输入手机格式有误",
                R.id.et_phone_number, PHONE, R.id.et_pwd, "123456", R.id.et_verifucode, "123456");
        // The format check stopped registration before any request, so the account array still
        // holds only the account the server starts with.
        assertEquals(1, server.db.getAsJsonArray("accounts").size());

        // Registration never got past the check, so the bind screen is opened by its own intent
        // after seeding the server with the student to find.
        SignIn.seedStudent(server);
        // With is_in_user_center 0, skipping leads to MainActivity, as the assertion below checks.
        RegisterBindStudentActivity bind = open(intent(RegisterBindStudentActivity.class).putExtra("is_in_user_center", 0));
        bind.findViewById(R.id.rightContainer).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // Reading the started intent also removes it from the shadow's queue, so the later check
        // sees only the start after binding.
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());

        // A name alone fails the exam-number check; the EditText keeps the name, so the next
        // submit only adds the number.
        submit(bind, R.id.btn_confirm, "请输入正确的准考证号", R.id.et_real_name, "王芳");
        // Name plus number 1001 brings candidates from more than one school into a bottom list
        // dialog, which includes the second school.
        submit(bind, R.id.btn_confirm, "第二中学", R.id.et_certificate_number, "1001");
        RecyclerView schools = ShadowDialog.getLatestDialog().findViewById(R.id.recycle_dialog_bottom);
        // Row 1 is the second school's candidate. After OK the bind request runs asynchronously,
        // hence the wait for a started activity before asserting it.
        schools.getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Screens.until(() -> shadowOf(bind).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        // The chosen candidate's studentId, s20002, is what the server now stores under
        // candidateDetail.
        assertEquals("s20002", info(server).getAsJsonObject("candidateDetail").get("studentId").getAsString());
    }

    /** Forgot password stops at the phone check; past it (the code step through the app's own calls), a wrong
     * code is refused, the right one resets the password and the app goes to log in again. */
    @Test
    public void forgotPasswordResetsAndLogsInAgain() throws Exception {
        StubServer server = Screens.server();
        info(server).addProperty("phoneNumber", PHONE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_forget_pwd).performClick();
        ForgetPwdActivity forget = open(shadowOf(login).getNextStartedActivity());
        // The screen refuses PHONE before sending anything, so the code step below goes through
        // MineApi directly.
        submit(forget, R.id.btn_get_verifycode, "输入手机格式有误", R.id.et_phone_number, PHONE);

        MineApi api = new MineApi();
        // A code of 0 means the server stored a code for PHONE in user.codes, which the next line
        // reads back.
        assertEquals(0, await(api.requestPhoneNumber(PHONE)).code);
        String code = server.db.getAsJsonObject("user").getAsJsonObject("codes").get(PHONE).getAsString();
        // A wrong code completes the task normally, with the error text in msg.
        assertEquals("验证码错误", await(api.validatePhoneCode(PHONE, "wrong")).msg);
        // The accepted code's result carries the phone token in getData, which ResetPwdActivity
        // takes as an extra together with the number.
        ValidInfoHttpRst valid = await(api.validatePhoneCode(PHONE, code));

        ResetPwdActivity reset = open(intent(ResetPwdActivity.class)
                .putExtra(ResetPwdActivity.EXTRA_PHONE_TOKEN, valid.getData()).putExtra(ResetPwdActivity.EXTRA_PHONE_NUMBER, PHONE));
        // Passwords that differ in the last digit get the mismatch dialog. The fields keep their
        // values, so only the repeat is corrected before clicking again.
        submit(reset, R.id.btn_confirm, "两次输入密码不一致", R.id.et_pwd, "654321", R.id.et_pwd_again, "654320");
        ((EditText) reset.findViewById(R.id.et_pwd_again)).setText("654321");
        reset.findViewById(R.id.btn_confirm).performClick();
        // Success shows as a started activity, so the wait is on the shadow's queue; the server's
        // pass must then be the new password.
        Screens.until(() -> shadowOf(reset).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        assertEquals("654321", server.findAccount("20180101").get("pass").getAsString());
    }

    /** Student info shows the bound student; its empty exam number row leads to binding one, kept by the server. */
    @Test
    public void studentInfoBindsAnExamNumber() throws Exception {
        // The controller is kept so the same activity can be paused and resumed at the end.
        StubServer server = Screens.signedIn();
        ActivityController<StudentInfoActivity> c = Robolectric.buildActivity(StudentInfoActivity.class,
                intent(StudentInfoActivity.class)).setup();
        StudentInfoActivity info = c.get();
        // Loading is asynchronous, so the test waits for the first school's name and then checks
        // that the account number is shown too.
        Screens.until(() -> Screens.texts(info.getWindow().getDecorView()).contains("第一中学"));
        assertTrue(Screens.texts(info.getWindow().getDecorView()).contains("20180101"));
        ((RecyclerView) info.findViewById(R.id.list_exam_number)).getChildAt(0).performClick();
        BindNumberActivity number = open(shadowOf(info).getNextStartedActivity());
        // An empty number field gives the empty-number dialog; no pairs are passed, so submit only
        // clicks and waits.
        submit(number, R.id.btn_add, "号码不能为空");
        ((EditText) number.findViewById(R.id.et_number)).setText("2018A01");
        number.findViewById(R.id.btn_add).performClick();
        // A stored number finishes the screen; by then candidateNo on the server holds it at index
        // 0.
        Screens.until(number::isFinishing);
        assertEquals("2018A01", info(server).getAsJsonObject("candidateDetail").getAsJsonArray("candidateNo").get(0).getAsString());
        // Pausing and resuming the kept activity must make it show the new number without being
        // recreated.
        c.pause().resume();
        Screens.until(() -> Screens.texts(info.getWindow().getDecorView()).contains("2018A01"));
    }

    /** Bind account leads to the user name (stops at the hidden name pattern) and the phone screens (stop at the
     * hidden phone pattern); nothing reaches the server. */
    @Test
    public void bindAccountScreensStopAtTheirHiddenPatterns() throws Exception {
        StubServer server = Screens.signedIn();
        BindAccountActivity account = open(intent(BindAccountActivity.class));
        // The signed-in account's number appears on the bind-account screen.
        assertTrue(Screens.texts(account.getWindow().getDecorView()).contains("20180101"));
        account.findViewById(R.id.rl_username).performClick();
        BindUserNameActivity name = open(shadowOf(account).getNextStartedActivity());
        submit(name, R.id.btn_bind, "用户名不能为空");
        // The empty name and the all-letters name are both refused on the screen, so loginName
        // stays 20180101, as checked below.
        submit(name, R.id.btn_bind, "用户名不合法", R.id.et_username, "xiaoming");

        account.findViewById(R.id.rl_phone).performClick();
        BindPhoneActivity phone = open(shadowOf(account).getNextStartedActivity());
        submit(phone, R.id.btn_get_verifycode, "输入手机格式有误", R.id.et_phone_number, PHONE);
        // Opened with is_in_user_center 1, the user-centre mode, by its own intent.
        ScoreBindPhoneActivity score = open(intent(ScoreBindPhoneActivity.class).putExtra("is_in_user_center", 1));
        submit(score, R.id.btn_get_verifycode, "输入手机格式有误", R.id.et_phone_number, PHONE);
        assertEquals("20180101", info(server).get("loginName").getAsString());
        // No phone screen got far enough to request a code, so user.codes is still empty.
        assertEquals(0, server.db.getAsJsonObject("user").getAsJsonObject("codes").size());
    }

    /** Change password checks the old password and the repeat, then stops at the hidden digest. */
    @Test
    public void changePasswordChecksThenStopsAtTheDigest() throws Exception {
        StubServer server = Screens.signedIn();
        ChangePwdActivity change = open(intent(ChangePwdActivity.class));
        // An old password other than the account's 123456 gives the wrong-old-password dialog;
        // with 123456 the next check compares the two new passwords.
        submit(change, R.id.btn_confirm, "原密码输入错误", R.id.et_old_pwd, "000000");
        submit(change, R.id.btn_confirm, "新密码与确认密码需要一致", R.id.et_old_pwd, "123456",
                R.id.et_new_pwd, "654321", R.id.et_new_pwd_again, "654320");
        ((EditText) change.findViewById(R.id.et_new_pwd_again)).setText("654321");
        // After all screen checks pass, the test waits for the app's network-error toast as the
        // end of the request.
        change.findViewById(R.id.btn_confirm).performClick();
        String network = change.getString(R.string.error_msg_network);
        Screens.until(() -> network.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("the password's digest as the client sends it", server.findAccount("20180101").get("pass").getAsString());
    }
}
