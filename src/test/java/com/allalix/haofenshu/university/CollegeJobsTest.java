package com.allalix.haofenshu.university;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.Screens;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.haofenshu.university.activity.UniversityForecastActivity;

@RunWith(RobolectricTestRunner.class)
public class CollegeJobsTest {

    /** The home "目标" tab lists the student's targets from the server; a typed score opens the forecast. */
    @Test
    public void homeTabShowsTargetsAndForecastsATypedScore() throws Exception {
        Screens.signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_tab_bottom_university).performClick();
        Screens.until(() -> Screens.texts(main.getWindow().getDecorView()).contains("北京大学\n12%\n复旦大学\n15%"));

        main.findViewById(R.id.tv_custom_forecast).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_alert_dialog_content)).setText("600");
        dialog.findViewById(R.id.positiveButton).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UniversityForecastActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").endsWith("/university/forecast/600/1/0/110000"));
    }
}
