/*
 * Stores account, membership, candidate and reminder settings in two SharedPreferences files. Most
 * user-file keys get the current user id appended, read from the unsuffixed "userId" entry.
 * saveLoginInfo sets that id, and logout blanks it, so reads after either call resolve to another
 * user's key set. Token, device id, event config and the id itself are stored unsuffixed and so
 * are shared by every user. The wrong-answer reminder file and a few user-file flags use
 * App.getUserKey() as their suffix instead.
 */
package com.allalix.haofenshu.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.account.greendao.Account;
import com.allalix.haofenshu.cache.AccountCache;
import com.allalix.haofenshu.membercenter.entity.MemberInfoHttpRst;
import com.allalix.haofenshu.mine.entity.AccountInfo;
import com.allalix.haofenshu.mine.entity.Candidate;
import com.allalix.haofenshu.score.entity.EventConfig;
import com.allalix.haofenshu.start.entity.LoginInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用配置信息
 */
public class UserPreferences {

    public static final String EVENT_NAME_KEY = "event_name";
    public static final String EVENT_URL_KEY = "event_url";

    /**
     * Most entries in this file are stored as the key constant followed by getUserId(); for
     * example, "nickname" for user "42" is stored as "nickname42".
     */
    private static final String USER_PREF_FILE = "userinfo_pref";
    private static final String TOKEN_KEY = "token";
    private static final String USER_ID_KEY = "userId";
    private static final String ROLE_TYPE_KEY = "roleType";
    private static final String IS_AUTH_KEY = "isAuth";
    private static final String IS_MEMBER_KEY = "isMember";
    private static final String SHOW_RANK_KEY = "showRank";
    private static final String SHOW_CHARGE_KEY = "showCharge";
    private static final String STUDY_COIN_KEY = "studyCoin";
    private static final String MEMBER_START_KEY = "memberStart";
    private static final String MEMBER_END_KEY = "memberEnd";
    private static final String AUTH_STATUS_KEY = "authStatus";
    private static final String DEVICE_ID_KEY = "device_id";
    private static final String LAST_PAY_TYPE_KEY = "last_paytype";

    //wrong info preference
    private static final String WRONG_INFO_PREF_FILE = "wronginfo_pref";
    private static final String WRONG_REMIND_TYPE_KEY = "wrong_remind_type";
    private static final String WRONG_REMIND_HOUR_KEY = "wrong_remind_hour";
    private static final String WRONG_REMIND_MINUTE_KEY = "wrong_remind_minute";
    private static final String WRONG_REMIND_RING_KEY = "wrong_remind_ring";
    private static final String WRONG_REMIND_SHAKE_KEY = "wrong_remind_shake";

    public static final String STUDENT_NAME_KEY = "studentName";
    public static final String NICKNAME_KEY = "nickname";
    public static final String AVATAR_KEY = "avatar";
    public static final String GENDER_KEY = "gender";
    public static final String STUDY_SECTION_KEY = "studysection";
    public static final String EXAM_YEAR_KEY = "examyear";
    public static final String SCIENCE_TYPE_KEY = "scienceType";
    public static final String EXAM_SUBJECT_KEY = "examsubject";
    public static final String LOGIN_NAME_KEY = "loginname";
    public static final String PHONE_NUM_KEY = "phonenum";
    public static final String EMAIL_KEY = "email";
    public static final String IS_ALLOW_KEY = "isallow";
    public static final String SCHOOL_ID_KEY = "schoolid";
    public static final String SCHOOL_NAME_KEY = "schoolname";
    public static final String SCHOOL_REGION_CODE_KEY = "schoolregioncode";
    public static final String EXAM_PROVINCE_KEY = "examProvince";

    public static final String STUDENT_ID_KEY = "studentid";
    public static final String STUDENT_NO_KEY = "studentno";
    public static final String CANDIDATE_NO_KEY = "candidateno";

    /**
     * MODE_MULTI_PROCESS lets other processes of the app see commits to this file; the wrong-info
     * file is opened private only.
     */
    private static SharedPreferences openUserPreferences(Context context) {
        return context.getSharedPreferences(USER_PREF_FILE, Context.MODE_MULTI_PROCESS);
    }

    private static SharedPreferences openWrongInfoPreferences(Context context) {
        return context.getSharedPreferences(WRONG_INFO_PREF_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Every accessor goes through App.getInstance(), so these methods need the application object
     * to exist first.
     */
    private static SharedPreferences getUserPreferences() {
        return openUserPreferences(App.getInstance());
    }

    private static SharedPreferences getWrongInfoPreferences() {
        return openWrongInfoPreferences(App.getInstance());
    }

    // 会员
    public static final String GOOD_TYPE_VIP_KEY = "good_type_vip";
    // 学币
    public static final String GOOD_TYPE_XUEBI_KEY = "good_type_xuebi";

    public static final String CLASS_RANK_KEY = "class_rank";
    public static final String CLASS_AVG_KEY = "class_avg";
    public static final String GRADE_RANK_KEY = "grade_rank";
    public static final String GRADE_AVG_KEY = "grade_avg";

    /**
     * Returns null unless a student name is stored and there is either a non-empty student id or
     * at least one identifier list that parses to non-null.
     */
    public static Candidate getCandidate() {
        Candidate candidate = null;
        String name = getUserString(STUDENT_NAME_KEY);
        if (!TextUtils.isEmpty(name)) {
            String studentId = getUserString(STUDENT_ID_KEY);
            List<String> studentNo = CommonUtils.parseStringList(getUserString(
                    STUDENT_NO_KEY));
            List<String> candidateNo = CommonUtils.parseStringList(
                    getUserString(CANDIDATE_NO_KEY));

            if (!TextUtils.isEmpty(studentId)
                    || studentNo != null
                    || candidateNo != null) {
                candidate = new Candidate(name, studentId, studentNo, candidateNo);
            }
        }
        return candidate;
    }

    public static synchronized String getUserString(String key) {
        // Reads the key with the current user id appended; a missing value or the literal text
        // "null" both come back as "".
        String str = getUserPreferences().getString(key + getUserId(), "");
        if (TextUtils.isEmpty(str) || str.equals("null"))
            str = "";
        return str;
    }

    /**
     * isMember() treats only the value 1 as a member.
     */
    public static synchronized void setMemberFlag(int flag) {
        SharedPreferences sp = getUserPreferences();
        sp.edit().putInt(IS_MEMBER_KEY + getUserId(), flag).commit();
    }

    // type: 1 考号, 2 学生id, 3 学号
    public static void saveCandidateIdentifier(int type, String no) {
        if (!TextUtils.isEmpty(no)) {
            if (type == 1) {
                List<String> noList = new ArrayList<>();
                noList.add(no);
                saveUserString(CANDIDATE_NO_KEY, CommonUtils.toJson(noList));
            } else if (type == 2) {
                saveUserString(STUDENT_ID_KEY, no);
            } else if (type == 3) {
                List<String> noList = new ArrayList<>();
                noList.add(no);
                saveUserString(STUDENT_NO_KEY, CommonUtils.toJson(noList));
            }
        }
    }

    public static synchronized void saveMemberInfo(MemberInfoHttpRst.MemberInfo data) {
        SharedPreferences sp = getUserPreferences();
        Editor editor = sp.edit();
        // All five values go in one commit under the same user suffix, so they are stored
        // together.
        editor.putInt(IS_MEMBER_KEY + getUserId(), data.getIsMember());
        editor.putInt(SHOW_CHARGE_KEY + getUserId(), data.getShowCharge());
        editor.putInt(STUDY_COIN_KEY + getUserId(), data.getStudyCoin());
        editor.putLong(MEMBER_START_KEY + getUserId(), data.getMemberStart());
        editor.putLong(MEMBER_END_KEY + getUserId(), data.getMemberEnd());
        editor.commit();
    }

    public static synchronized void saveAccountInfo(AccountInfo info) {
        // A null info writes nothing. Each saveUserString call commits on its own, so a failure
        // partway leaves earlier fields already written. Numeric fields are stored as text through
        // + "".
        if (info != null) {
            saveUserString(NICKNAME_KEY, info.getNickname());
            saveUserString(AVATAR_KEY, info.getAvatar());
            saveUserString(GENDER_KEY, info.getGender() + "");
            saveUserString(STUDY_SECTION_KEY, info.getStudySection());
            saveUserString(EXAM_YEAR_KEY, info.getExamYear() + "");
            saveUserString(SCIENCE_TYPE_KEY, info.getScienceType() + "");
            saveUserString(EXAM_PROVINCE_KEY, info.getExamProvince());
            saveUserString(EXAM_SUBJECT_KEY, CommonUtils.toJson(info.getExamSubject()));
            saveUserString(LOGIN_NAME_KEY, info.getLoginName());
            saveUserString(PHONE_NUM_KEY, info.getPhoneNumber());
            saveUserString(EMAIL_KEY, info.getEmail());
            saveUserString(IS_ALLOW_KEY, info.getIsAllow() + "");
            saveUserString(AUTH_STATUS_KEY, info.getAuthStatus() + "");

            Candidate candidate = info.getCandidateDetail();
            // When there is no candidate or school, the previously stored values for those fields
            // are kept rather than cleared.
            if (candidate != null) {
                saveUserString(STUDENT_NAME_KEY, candidate.getName());
                saveUserString(STUDENT_ID_KEY, candidate.getStudentId());
                saveUserString(STUDENT_NO_KEY, CommonUtils.toJson(candidate.getStudentNo()));
                saveUserString(CANDIDATE_NO_KEY,
                        CommonUtils.toJson(candidate.getCandidateNo()));
            }

            AccountInfo.School school = info.getSchool();
            if (school != null) {
                saveUserString(SCHOOL_ID_KEY, school.getSchoolId());
                saveUserString(SCHOOL_NAME_KEY, school.getName());
                saveUserString(SCHOOL_REGION_CODE_KEY, school.getCode());
                // Called only after the school fields are written, so the cookie gets the new
                // region.
                App.syncRegionCookie();
            }
        }
    }

    /**
     * These keys have no user suffix, so one event config is shared by every user on the device.
     */
    public static synchronized void saveEventConfig(EventConfig config) {
        SharedPreferences sp = getUserPreferences();
        Editor editor = sp.edit();
        editor.putString(EVENT_ICON_KEY, config.getIcon());
        editor.putString(EVENT_NAME_KEY, config.getName());
        editor.putString(EVENT_URL_KEY, config.getUrl());
        editor.commit();
    }

    public static final String EVENT_ICON_KEY = "event_icon";

    public static EventConfig getEventConfig() {
        SharedPreferences sp = getUserPreferences();
        String icon = sp.getString(EVENT_ICON_KEY, "");
        // Until an event has been saved, the name falls back to the app's default homepage event
        // string, while the icon and URL fall back to "".
        String text = sp.getString(EVENT_NAME_KEY, App.getInstance().getString(R.string.homepage_event_default));
        String url = sp.getString(EVENT_URL_KEY, "");
        EventConfig config = new EventConfig();
        config.setIcon(icon);
        config.setName(text);
        config.setUrl(url);
        return config;
    }

    /**
     * The new id is used directly as the suffix, not getUserId(), because the stored id changes
     * only when this commit finishes. The id and the login flags are written in one commit.
     */
    public synchronized static void saveLoginInfo(LoginInfo info) {
        SharedPreferences sp = getUserPreferences();
        Editor editor = sp.edit();
        editor.putString(USER_ID_KEY, info.getUserId());
        editor.putString(STUDENT_NAME_KEY + info.getUserId(), info.getStudentName());
        editor.putString(AVATAR_KEY + info.getUserId(), info.getAvatar());
        editor.putInt(ROLE_TYPE_KEY + info.getUserId(), info.getRoleType());
        editor.putInt(IS_AUTH_KEY + info.getUserId(), info.getIsAuth());
        editor.putInt(IS_MEMBER_KEY + info.getUserId(), info.getIsMember());
        editor.putInt(SHOW_RANK_KEY + info.getUserId(), info.getShowRank());
        editor.putInt(SHOW_CHARGE_KEY + info.getUserId(), info.getShowCharge());
        editor.commit();
    }

    public static void saveCandidateWithName(String name, int type, String no) {
        // Does nothing without a name. The name is stored even when the number is empty, and the
        // number follows the same type 1/2/3 rules as saveCandidateIdentifier.
        if (!TextUtils.isEmpty(name)) {
            saveUserString(STUDENT_NAME_KEY, name);
            if (!TextUtils.isEmpty(no)) {
                if (type == 1) {
                    List<String> noList = new ArrayList<>();
                    noList.add(no);
                    saveUserString(CANDIDATE_NO_KEY, CommonUtils.toJson(noList));
                } else if (type == 2) {
                    saveUserString(STUDENT_ID_KEY, no);
                } else if (type == 3) {
                    List<String> noList = new ArrayList<>();
                    noList.add(no);
                    saveUserString(STUDENT_NO_KEY, CommonUtils.toJson(noList));
                }
            }
        }
    }

    /**
     * 保存展示情况
     */
    public static void saveAnalysisShown(String versionCode, boolean isShown) {
        // This uses the App.getUserKey() suffix, the same one isAnalysisShown reads, and an empty
        // version code is ignored.
        if (!TextUtils.isEmpty(versionCode)) {
            getUserPreferences().edit().putBoolean(
                    "Analysis" + versionCode + App.getUserKey(), isShown)
                    .commit();
        }
    }

    public static void setWrongRemindRing(boolean isOpen) {
        getWrongInfoPreferences().edit().putBoolean(WRONG_REMIND_RING_KEY + App.getUserKey(), isOpen)
                .commit();
    }

    /**
     * 当前版本下是否首次启动该activity
     */
    public static synchronized boolean isFirstLaunchOf(Activity activity) {
        // Defaults to true, so an activity counts as unseen both when no flag is stored and when
        // package info cannot be read.
        boolean flag = true;
        SharedPreferences sp = getUserPreferences();

        try {
            PackageInfo packageInfo = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0);
            // The key joins the activity's local class name, the user id and the app version code,
            // so a new version or a different user sees the activity as new again.
            flag = sp.getBoolean(activity.getLocalClassName() + getUserId()
                    + packageInfo.versionCode, true);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return flag;
    }

    public static boolean saveUserString(String key, String val) {
        SharedPreferences sp = getUserPreferences();
        Editor editor = sp.edit();
        // Returns whether the commit succeeded; callers that ignore it cannot tell a failed write.
        editor.putString(key + getUserId(), val);
        return editor.commit();
    }

    public static synchronized int getLastPayType(String accountType) {
        // With no saved choice for this account type and user, the pay type defaults to 11.
        return getUserPreferences().getInt(LAST_PAY_TYPE_KEY + accountType + getUserId(), 11);
    }

    public static synchronized void saveStudyCoin(int coin) {
        getUserPreferences().edit().putInt(STUDY_COIN_KEY + getUserId(), coin).commit();
    }

    public static synchronized void saveLastPayType(int type, String accountType) {
        getUserPreferences().edit().putInt(LAST_PAY_TYPE_KEY + accountType + getUserId(), type).commit();
    }

    public static synchronized void markActivityLaunched(Activity activity) {
        SharedPreferences sp = getUserPreferences();
        try {
            PackageInfo packageInfo = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0);
            // Writes false under the same key that isFirstLaunchOf reads. apply() saves in the
            // background and, unlike the commits elsewhere, returns no result.
            sp.edit().putBoolean(activity.getLocalClassName() + getUserId()
                    + packageInfo.versionCode, false).apply();
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty types are ignored; the key format matches the one isMemberTipShown reads.
     */
    public static void saveMemberTipShown(String type, boolean isShown) {
        if (!TextUtils.isEmpty(type)) {
            getUserPreferences().edit().putBoolean(
                    "memberTip-" + type + App.getUserKey(), isShown)
                    .commit();
        }
    }

    public static void setWrongRemindShake(boolean isOpen) {
        getWrongInfoPreferences().edit().putBoolean(WRONG_REMIND_SHAKE_KEY + App.getUserKey(), isOpen)
                .commit();
    }

    public static synchronized boolean isShowRank() {
        // The default of -1 makes a missing value read as false; only exactly 1 reads as true.
        return getUserPreferences().getInt(SHOW_RANK_KEY + getUserId(),
                -1) == 1;
    }

    private static String getMacAddress2(Context context) {
        // Returns "" for a null context or when no MAC address is reported, so getDeviceId always
        // gets a string to concatenate.
        if (null == context) {
            return "";
        }
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm.getConnectionInfo();
        String macAddress = info.getMacAddress();

        if (TextUtils.isEmpty(macAddress)) {
            macAddress = "";
        }

        return macAddress;
    }

    public static void setWrongRemindType(int type) {
        getWrongInfoPreferences().edit().putInt(WRONG_REMIND_TYPE_KEY + App.getUserKey(), type)
                .commit();
    }

    /**
     * Uses the App.getUserKey() suffix, the same one getSavedInt reads.
     */
    public static void saveIntByKey(int val, String key) {
        getUserPreferences().edit().putInt(key + App.getUserKey(), val).commit();
    }

    public static synchronized boolean isMember() {
        return getUserPreferences().getInt(IS_MEMBER_KEY + getUserId(),
                -1) == 1;
    }

    public static synchronized boolean saveToken(String token) {
        SharedPreferences sp = getUserPreferences();
        Editor editor = sp.edit();
        // The token is stored without a user suffix, so only one token is kept for the device.
        editor.putString(TOKEN_KEY, token);
        return editor.commit();
    }

    public static int getSavedInt(String key) {
        // A missing value reads as 3 and negative values are clamped to 0, so a stored -2 returns
        // 0.
        int val = getUserPreferences().getInt(key + App.getUserKey(), 3);
        return val < 0 ? 0 : val;
    }

    public static void setWrongRemindHour(int hour) {
        getWrongInfoPreferences().edit().putInt(WRONG_REMIND_HOUR_KEY + App.getUserKey(), hour)
                .commit();
    }

    public static synchronized boolean isShowCharge() {
        return getUserPreferences().getInt(SHOW_CHARGE_KEY + getUserId(),
                -1) == 1;
    }

    public static synchronized long getMemberEnd() {
        // Returns 0 when no membership end time has been saved.
        return getUserPreferences()
                .getLong(MEMBER_END_KEY + getUserId(), 0);
    }

    public static void setWrongRemindMinute(int minute) {
        getWrongInfoPreferences().edit().putInt(WRONG_REMIND_MINUTE_KEY + App.getUserKey(), minute)
                .commit();
    }

    public static boolean isAnalysisShown(String versionCode) {
        // An empty version code counts as already shown, so callers skip showing anything for it.
        if (TextUtils.isEmpty(versionCode)) {
            return true;
        }
        return getUserPreferences().getBoolean("Analysis" + versionCode + App.getUserKey(), false);
    }

    public static synchronized int getStudyCoin() {
        return getUserPreferences()
                .getInt(STUDY_COIN_KEY + getUserId(), 0);
    }

    public static boolean isMemberTipShown(String userType) {
        // An empty type counts as already shown. The key has the same shape as the one
        // saveMemberTipShown writes.
        if (TextUtils.isEmpty(userType)) {
            return true;
        }
        return getUserPreferences().getBoolean("memberTip-" + userType + App.getUserKey(),
                false);
    }

    public static synchronized String getCurrentAccountName() {
        // Both credentials come from the most recent account in AccountCache, and each returns ""
        // when there is none.
        Account account = AccountCache.getInstance().getLatestAccount();
        String name = account == null ? "" : account.getAccount();
        return name;
    }

    public static synchronized String getCurrentAccountPassword() {
        Account account = AccountCache.getInstance().getLatestAccount();
        String password = account == null ? "" : account.getPassword();
        return password;
    }

    public static synchronized String getToken() {
        String str = getUserPreferences().getString(TOKEN_KEY, "");
        // The literal text "null" is normalized to "", as in getUserString.
        if (str.equals("null"))
            str = "";
        return str;
    }

    public static synchronized String getUserId() {
        // An empty result after logout makes every suffixed key resolve to its bare form, such as
        // "nickname".
        String uId = getUserPreferences().getString(USER_ID_KEY, "");
        if (uId.equals("null"))
            uId = "";
        return uId;
    }

    public static synchronized boolean clearAll() {
        SharedPreferences sp = getUserPreferences();
        // This clears the whole user file, including token, device id and every user's suffixed
        // values; the wrong-info file is left as it is.
        return sp.edit().clear().commit();
    }

    public static synchronized boolean logout() {
        // App.onLogout() runs while the old user id is still stored. Only the id is blanked
        // afterward, so the token and the old user's suffixed values stay in place and are found
        // again if the same id logs in.
        App.onLogout();
        SharedPreferences sp = getUserPreferences();
        Editor editor = sp.edit();
        editor.putString(USER_ID_KEY, "");
        return editor.commit();
    }

    public static int getWrongRemindType() {
        // Reminder defaults when nothing is saved: type 2, then hour 20 and minute 0 in the
        // methods below, with ring off and shake on.
        return getWrongInfoPreferences().getInt(WRONG_REMIND_TYPE_KEY + App.getUserKey(),
                2);
    }

    public static int getWrongRemindHour() {
        return getWrongInfoPreferences().getInt(WRONG_REMIND_HOUR_KEY + App.getUserKey(),
                20);
    }

    public static int getWrongRemindMinute() {
        return getWrongInfoPreferences().getInt(
                WRONG_REMIND_MINUTE_KEY + App.getUserKey(),
                0);
    }

    public static boolean isWrongRemindRing() {
        return getWrongInfoPreferences().getBoolean(WRONG_REMIND_RING_KEY + App.getUserKey(),
                false);
    }

    public static boolean isWrongRemindShake() {
        return getWrongInfoPreferences().getBoolean(
                WRONG_REMIND_SHAKE_KEY + App.getUserKey(), true);
    }

    /**
     * 取得设备编号：设备信息拼接后的摘要与设备标识用 | 连接，首次生成后保存
     *
     * @return 设备Id
     */
    public static String getDeviceId() {
        Context context = App.getInstance();
        SharedPreferences sp = getUserPreferences();
        String deviceId = sp.getString(DEVICE_ID_KEY, "");
        // The id is built once and then cached without a user suffix. It is rebuilt only if the
        // entry is empty, for example after clearAll.
        if (TextUtils.isEmpty(deviceId)) {
            String imei = CommonUtils.getDeviceId(context);
            String id = imei + CommonUtils.getAndroidId(context) + getMacAddress2(context);
            // The result has the form "<digest of imei + Android id + MAC>|<imei>". The digest is
            // taken over the default-charset bytes of the joined string.
            deviceId = CommonUtils.digestBytes(id.getBytes(), true) + "|" + imei;
            sp.edit().putString(DEVICE_ID_KEY, deviceId).commit();
        }
        return deviceId;
    }
}
