/*
 * Robolectric tests of the app's start: the launcher's splash and guide, the login form, and the
 * saved-accounts popup after a log-out. They also cover the relogin path when the server drops a
 * session. The launch helper advances the main looper two seconds and reads the next activity the
 * launcher started, so each check sees what the splash's delay led to. State is set through
 * Screens.server or Screens.signedIn and, for saved accounts, AccountCache. Assertions read
 * screens, the shadow's started-activity queue, toasts and the app's database list.
 */
package com.allalix.haofenshu.start;

import static com.allalix.haofenshu.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.Screens;
import com.allalix.haofenshu.account.greendao.Account;
import com.allalix.haofenshu.cache.AccountCache;
import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.haofenshu.mine.activity.SettingActivity;
import com.allalix.haofenshu.mine.entity.AccountInfoHttpRst;
import com.allalix.haofenshu.start.activity.LauncherActivity;
import com.allalix.haofenshu.start.activity.LoginActivity;
import com.allalix.haofenshu.util.UserPreferences;

import stubserver.StubServer;

/**
 * Runs under RobolectricTestRunner so activities, popups, toasts and the main looper's clock are
 * available on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Advances the main looper's clock two seconds so the splash's delayed posts run, then takes
     * the next started activity. Null means nothing was started in that time. Each call removes
     * one intent from the shadow's queue.
     */
    private static Intent launch(Activity launcher) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(launcher).getNextStartedActivity();
    }

    /**
     * The package manager's launch intent for the app's package, so the launcher is started the
     * way the home screen starts it.
     */
    private static Intent launcherIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.allalix.haofenshu");
    }

    /** The launcher intent shows the splash, then the guide once, whose start button leads to log in; a splash left
     *  with back opens nothing. */
    @Test
    public void launchShowsGuideOnceThenTheLoginScreen() throws Exception {
        // Only the server is set up, so no user is signed in.
        Screens.server();
        LauncherActivity first = Robolectric.buildActivity(LauncherActivity.class, launcherIntent()).setup().get();
        // On the first run the launcher moves on to its guide, so nothing is started within two
        // seconds.
        assertNull(launch(first));
        first.findViewById(R.id.tv_start).performClick();
        assertEquals(LoginActivity.class.getName(), launch(first).getComponent().getClassName());

        LauncherActivity second = Robolectric.buildActivity(LauncherActivity.class, launcherIntent()).setup().get();
        // The guide has been seen once, so the second launch starts LoginActivity without a click.
        assertEquals(LoginActivity.class.getName(), launch(second).getComponent().getClassName());

        ActivityController<LauncherActivity> left = Robolectric.buildActivity(LauncherActivity.class, launcherIntent()).setup();
        // Back is pressed and the activity is taken down to destroy before the delay runs out;
        // after that the delayed start must not happen.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        assertNull(launch(left.get()));
    }

    /** The account field takes the keyboard's input; an empty field keeps the login screen with its message; a filled
     *  form stops at the hidden digest. */
    @Test
    public void loginFormChecksFieldsAndEndsInTheNetworkMessage() throws Exception {
        Screens.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A non-null input connection shows that the account field accepts keyboard input.
        assertNotNull(login.findViewById(R.id.et_login_account).onCreateInputConnection(new EditorInfo()));
        login.findViewById(R.id.btn_login).performClick();
        // With empty fields the click shows login_not_null_tip as a toast and starts no screen.
        assertEquals(login.getString(R.string.login_not_null_tip), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        ((EditText) login.findViewById(R.id.et_login_account)).setText("20180101");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("123456");
        // With both fields filled, the click goes past the field check and ends in the
        // network-error toast, still with no screen started.
        login.findViewById(R.id.btn_login).performClick();
        String network = login.getString(R.string.error_msg_network);
        Screens.until(() -> network.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** After a log-out the login screen fills in the newest saved account and lists them all, newest first; a pick
     *  fills the form with that account, a clear removes it and its user's database. */
    @Test
    public void savedAccountsPopupFillsTheFormAndClearsAnAccount() throws Exception {
        Screens.signedIn();
        // A second account besides the signed-in 20180101, so the popup has two rows to order.
        AccountCache.getInstance().saveAccount(new Account("u0", "20170101", "pw0", 1L)); // an earlier sign-in, as LoginCallable stores it
        // The signed-in user's database file name, built from the user id; clearing that account
        // must delete it.
        String database = "haofenshu_" + UserPreferences.getUserId() + ".db";
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home counts as loaded once its text contains 421; only then is the mine tab opened.
        Screens.until(() -> Screens.texts(home).contains("421"));
        home.findViewById(R.id.id_tab_bottom_my).performClick();
        Screens.until(() -> home.findViewById(R.id.rl_mine_setting) != null);
        home.findViewById(R.id.rl_mine_setting).performClick();
        SettingActivity setting = next(home, SettingActivity.class);
        setting.findViewById(R.id.btn_set_logout).performClick();
        LoginActivity login = next(setting, LoginActivity.class);
        EditText account = login.findViewById(R.id.et_login_account), password = login.findViewById(R.id.et_login_pwd);
        // After the log-out the form holds the signed-in account's number and password.
        assertEquals("20180101 123456", account.getText() + " " + password.getText());

        login.findViewById(R.id.iv_show_pop).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = popup.getContentView().findViewById(R.id.lv_pop_account);
        // Measured and laid out by hand so that the rows exist as children to read and click.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        assertEquals("20180101\n20170101\n", Screens.texts(rows));
        // Row 1 is the older account; picking it fills both fields and closes the popup.
        rows.getChildAt(1).performClick();
        assertEquals("20170101 pw0", account.getText() + " " + password.getText());
        assertFalse(popup.isShowing());

        // The user's database must exist before clearing, so its absence at the end shows that
        // clearing removed it.
        assertTrue(Arrays.asList(login.databaseList()).contains(database));
        login.findViewById(R.id.iv_show_pop).performClick();
        // Clearing row 0, the signed-in account, empties the account field, leaves only 20170101
        // in AccountCache and deletes the user's database.
        rows.getChildAt(0).findViewById(R.id.iv_pop_account_clear).performClick();
        assertEquals("", account.getText().toString());
        assertEquals(1, AccountCache.getInstance().getAccounts().size());
        assertEquals("20170101", AccountCache.getInstance().getAccounts().get(0).getAccount());
        assertFalse(Arrays.asList(login.databaseList()).contains(database));
    }

    /** Signed in, the launcher goes on from the guide to the home screen. */
    @Test
    public void signedInStartReachesTheHomeScreen() throws Exception {
        Screens.signedIn();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launcherIntent()).setup().get();
        // The first result is discarded; after the guide's start button, a signed-in user is taken
        // to MainActivity.
        launch(launcher);
        launcher.findViewById(R.id.tv_start).performClick();
        assertEquals(MainActivity.class.getName(), launch(launcher).getComponent().getClassName());
    }

    /** A session the server no longer knows gets 3004, and the client logs in again (stopping at the digest). */
    @Test
    public void expiredSessionTakesTheReloginPath() throws Exception {
        StubServer server = Screens.signedIn();
        // The server forgets every session, so the account-info request below meets one it does
        // not know.
        server.dropSessions();
        try {
            // Returning normally means no relogin happened. The AssertionError thrown then is an
            // Error, so the RuntimeException catch below does not swallow it.
            HttpClientHelper.getWithParams(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.mapiAccountInfoPath, null,
                    AccountInfoHttpRst.class, null);
            throw new AssertionError("no relogin");
        } catch (RuntimeException e) {
            // The relogin is recognised by its failure: a RuntimeException whose cause is
            // NoSuchAlgorithmException.
            assertTrue(e.getCause() instanceof NoSuchAlgorithmException);
        }
    }
}
