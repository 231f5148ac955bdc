/*
 * Splash screen: it shows the cold-launch layout, sets up analytics and feedback, and after 1.5
 * seconds runs LaunchRunnable, which either shows the guide pages on the first launch of this app
 * version or moves on. The launch state lives in this activity's preferences under a key that
 * includes the version code, so each new version starts again at state 0. enterNextScreen opens
 * MainActivity when user info is complete and LoginActivity otherwise, then finishes the launcher.
 * onDestroy drops pending posts so a closed launcher does not navigate.
 */
package com.allalix.haofenshu.start.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.socialize.utils.Log;
import com.allalix.haofenshu.App;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.haofenshu.start.guidepage.GuidePage;
import com.allalix.haofenshu.util.UserPreferences;

public class LauncherActivity extends Activity {

    /**
     * Main-thread handler shared with GuideCallback; both the delayed launch and the skip action
     * are posted here.
     */
    Handler handler = new Handler();

    GuidePage.OnSkipListener guideListener = new GuideCallback(this);

    /**
     * 进入下一个界面
     */
    final void enterNextScreen() {
        if (App.isUserInfoComplete()) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Finishing removes the launcher from the back stack, so Back from the next screen does
        // not come here.
        this.finish();
    }

    private static final int STATE_FIRST = 0;
    private static final int STATE_LAUNCHED = 1;
    private static final String LAUNCH_STATE_KEY = "key_launch_state";

    /**
     * 保存该版本应用冷启动状态（区分新版本第一次启动）
     */
    final void saveLaunchState(int state) {
        SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        try {
            // Example: with version code 12 the key is key_launch_state12, so a version 13 install
            // reads a different key and sees the first-launch state again.
            editor.putInt(LAUNCH_STATE_KEY + getPackageManager().getPackageInfo(getPackageName(), 0).versionCode, state);
            editor.commit();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    final void reloginIfNeeded() {
        try {
            // Reads the isrelogin boolean from the application's manifest meta-data; when it is
            // true, stored account databases, user preferences and cookies are all cleared.
            ApplicationInfo info = getPackageManager().getApplicationInfo(
                    getPackageName(), PackageManager.GET_META_DATA);
            boolean isRelogin = info.metaData.getBoolean("isrelogin");
            if (isRelogin) {
                App.clearAllAccountDatabases(this);
                UserPreferences.clearAll();
                App.clearCookies();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取该版本应用冷启动状态
     */
    final int getLaunchState() {
        SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
        // Falls back to STATE_FIRST both when the key is missing and when the package lookup
        // fails, and either case leads to the guide.
        int state = 0;
        try {
            state = prefs.getInt(LAUNCH_STATE_KEY + getPackageManager().getPackageInfo(getPackageName(), 0).versionCode,
                    STATE_FIRST);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return state;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
            setContentView(R.layout.cold_launch_layout);
            handler.postDelayed(new LaunchRunnable(this), 1500);
            // 友盟
            com.umeng.analytics.MobclickAgent.setDebugMode(true);
            Log.LOG = App.DEBUG;
            com.umeng.analytics.MobclickAgent.updateOnlineConfig(this);
            AnalyticsConfig.enableEncrypt(true);
            App.getInstance().initFeedback();
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
