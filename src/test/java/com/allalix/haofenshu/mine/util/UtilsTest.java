package com.allalix.haofenshu.mine.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Environment;
import android.text.format.Formatter;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.Screens;
import com.allalix.haofenshu.mine.activity.ClearCacheActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.request.target.ViewTarget;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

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
