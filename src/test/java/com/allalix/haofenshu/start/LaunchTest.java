package com.allalix.haofenshu.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.allalix.haofenshu.start.activity.LauncherActivity;
import com.allalix.haofenshu.start.activity.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** The launcher intent shows the splash, then the guide once; the second start goes to log in. */
    @Test
    public void launchShowsGuideOnceThenTheLoginScreen() {
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.allalix.haofenshu");
        LauncherActivity first = Robolectric.buildActivity(LauncherActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(first).getNextStartedActivity());

        LauncherActivity second = Robolectric.buildActivity(LauncherActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(second).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(LoginActivity.class, next).setup();
    }
}
