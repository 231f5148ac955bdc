package com.allalix.haofenshu.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.Screens;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.homepage.MainActivity;
import com.google.gson.JsonObject;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /** The screen a click on the view with this id opens, set up as Android would. */
    private static Activity open(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
    }

    /** The home screen on its "我的" tab. */
    private static MainActivity mineTab() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.id_tab_bottom_my).performClick();
        Screens.until(() -> home.findViewById(R.id.rl_mine_setting) != null);
        return home;
    }

    private static String texts(Activity activity) {
        return Screens.texts(activity.getWindow().getDecorView());
    }

    private static JsonObject info(StubServer server) {
        return server.findAccount("20180101").getAsJsonObject("info");
    }

    /** Name, gender and a cropped gallery photo as avatar are saved on the server and shown on the profile. */
    @Test
    public void personalInfoChangesNameGenderAndAvatar() throws Exception {
        StubServer server = Screens.signedIn();
        Activity profile = open(mineTab(), R.id.iv_mine_avatar);
        Activity name = open(profile, R.id.rl_personal_name);
        ((EditText) name.findViewById(R.id.et_name)).setText("明明");
        name.findViewById(R.id.btn_confirm).performClick();
        Screens.until(name::isFinishing);
        Activity gender = open(profile, R.id.rl_personal_gender);
        gender.findViewById(R.id.tv_female).performClick();
        Screens.until(gender::isFinishing);
        assertEquals("明明", info(server).get("nickname").getAsString());
        assertEquals(2, info(server).get("gender").getAsInt());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        profile.findViewById(R.id.rl_personal_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pop_gallery).performClick();
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(profile).getNextStartedActivity();
        Files.write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), new byte[]{1, 2, 3});
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, null);
        Screens.until(() -> texts(profile).contains("明明\n>\n性别\n女"));
        assertEquals(YXServerAPI.cdnBaseUrl + server.db.getAsJsonObject("mine").get("uploaded").getAsString(),
                info(server).get("avatar").getAsString());
    }
}
