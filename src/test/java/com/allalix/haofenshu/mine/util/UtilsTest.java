package com.allalix.haofenshu.mine.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.Screens;
import com.allalix.haofenshu.cache.ExamRankCache;
import com.allalix.haofenshu.mine.activity.ClearCacheActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.request.target.ViewTarget;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void examTypeNamesNumbersAndReset() {
        assertEquals("文科", ExamUtils.getExamTypeName(1));
        assertEquals("理科", ExamUtils.getExamTypeName(2));
        assertEquals("新高考", ExamUtils.getExamTypeName(3));
        assertEquals("", ExamUtils.getExamTypeName(0));
        assertEquals(12, ExamUtils.parseIntOrDefault("12", 0));
        assertEquals(1, ExamUtils.parseIntOrDefault("1.5", 1));
        ExamRankCache cache = ExamRankCache.getInstance();
        ExamUtils.reset();
        assertNotSame(cache, ExamRankCache.getInstance());
    }

    /** The code button is disabled and shows the seconds left, then is enabled with the finish text. */
    @Test
    public void timersCountDownThenEnableTheButton() {
        TextView code = new TextView(RuntimeEnvironment.getApplication());
        TextView verify = new TextView(RuntimeEnvironment.getApplication());
        new CodeCountDownTimer(5000, 500, code, "%1$s秒", "重新发送").start();
        new VerifyCodeTimer(60000, 500, verify, "%1$s秒", "重新验证").start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("3秒", code.getText().toString());
        assertFalse(code.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("重新发送", code.getText().toString());
        assertTrue(code.isEnabled());
        assertEquals("54秒", verify.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("重新验证", verify.getText().toString());
        assertTrue(verify.isEnabled());
    }

    private static void awaitSize(ClearCacheActivity activity, long bytes) {
        String expected = Formatter.formatFileSize(activity, bytes);
        TextView size = (TextView) activity.findViewById(R.id.tv_question_cache_size);
        Screens.until(() -> expected.equals(size.getText().toString()));
        assertEquals(expected, size.getText().toString());
    }

    /** Glide keeps its instance and disk cache for the process; each test has a new app and cache dir. */
    private static void freshGlide() throws Exception {
        Object[][] fields = {{Glide.class, "glide", null}, {DiskLruCacheWrapper.class, "wrapper", null},
                {ViewTarget.class, "tagId", null}, {ViewTarget.class, "isTagUsedAtLeastOnce", false}};
        for (Object[] f : fields) {
            Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
            field.setAccessible(true);
            field.set(null, f[2]);
        }
    }

    /** The clear-cache screen shows the size of the image cache and, after clearing, zero. */
    @Test
    public void clearCacheScreenMeasuresAndEmptiesTheImageCache() throws Exception {
        freshGlide();
        File pictures = new File(RuntimeEnvironment.getApplication().getCacheDir(), Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.write(new File(pictures, "a.0").toPath(), new byte[3000]);
        ClearCacheActivity activity = Robolectric.buildActivity(ClearCacheActivity.class).setup().get();
        awaitSize(activity, 3000);

        activity.findViewById(R.id.rl_clear_question_cache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        awaitSize(activity, 0);
        assertFalse(new File(pictures, "a.0").exists());
    }
}
