package com.allalix.haofenshu.homepage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Task;

import com.umeng.analytics.MobclickAgent;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseFragment;
import com.allalix.haofenshu.cache.PushMsgCache;
import com.allalix.haofenshu.membercenter.activity.MemberCenterActivity;
import com.allalix.haofenshu.mine.activity.MedalWallActivity;
import com.allalix.haofenshu.mine.activity.NoticeCenterActivity;
import com.allalix.haofenshu.mine.activity.PersonalInfoActivity;
import com.allalix.haofenshu.mine.activity.SettingActivity;
import com.allalix.haofenshu.mine.api.MineApi;
import com.allalix.haofenshu.mine.register.RegisterBindStudentActivity;
import com.allalix.haofenshu.mine.usercenter.ScoreBindPhoneActivity;
import com.allalix.haofenshu.mine.usercenter.StudentInfoActivity;
import com.allalix.haofenshu.util.ImageLoader;
import com.allalix.haofenshu.util.UserPreferences;

/**
 * 个人中心页面
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = MineFragment.class.getSimpleName();

    private View rootView;
    private Activity activity;

    // 头像
    private ImageView avatarView;
    // 姓名
    private TextView nameText;
    /* 信息提示 */
    private TextView noticeText;
    /* 学生姓名 */
    private String studentName;
    /* 登录账号 */
    private String loginName;

    private void bindViews() {
        if (rootView != null) {
            rootView.findViewById(R.id.iv_mine_avatar).setOnClickListener(this);
            rootView.findViewById(R.id.rl_mine_exam_info).setOnClickListener(this);
            rootView.findViewById(R.id.rl_mine_medal_wall).setOnClickListener(this);
            rootView.findViewById(R.id.rl_mine_membercenter).setOnClickListener(this);
            rootView.findViewById(R.id.rl_mine_notice_center).setOnClickListener(this);
            rootView.findViewById(R.id.rl_mine_pplexue).setOnClickListener(this);
            rootView.findViewById(R.id.rl_mine_setting).setOnClickListener(this);

            rootView.findViewById(R.id.rl_mine_notice_center).setOnClickListener(this);
            rootView.findViewById(R.id.rl_mine_setting).setOnClickListener(this);

            avatarView = (ImageView) rootView.findViewById(R.id.iv_mine_avatar);
            nameText = (TextView) rootView.findViewById(R.id.tv_mine_name);
            noticeText = (TextView) rootView.findViewById(R.id.tv_mine_notice);

            showUnreadCount(PushMsgCache.getInstance().getUnreadCount());
        }
    }

    /**
     * 更新用户信息
     */
    final void refreshUserInfo() {
        // load avatar
        ImageLoader.loadTransformedImage(getContext(), UserPreferences.getUserString(
                "avatar"), R.drawable.bitmap_student, avatarView);

        // load name
        String nickname = UserPreferences.getUserString("nickname");
        if (!TextUtils.isEmpty(nickname)) {
            nameText.setText(nickname);
        } else {
            nameText.setText("未设置昵称");
        }

        // load vip image
        Drawable drawable = getResources().getDrawable(
                UserPreferences.isMember() ? R.drawable.tiara_gold_icon
                        : R.drawable.tiara_gray_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        nameText.setCompoundDrawables(null, null, drawable, null);

        studentName = UserPreferences.getUserString("studentName");
        loginName = UserPreferences.getUserString("loginname");
    }

    /**
     * 获取用户信息
     */
    public void loadAccountInfo() {
        new MineApi().getAccountInfo().continueWith(new AccountInfoCallback(MineFragment.this), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 显示未读消息
     *
     * @param unreadCount 未读数目
     */
    public void showUnreadCount(long unreadCount) {
        if (noticeText != null) {
            if (unreadCount > 0) {
                noticeText.setVisibility(View.VISIBLE);
                noticeText.setText(String.valueOf(unreadCount));
            } else {
                noticeText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent intent = new Intent();
        switch (id) {
            case R.id.iv_mine_avatar:  // 个人信息
                intent.setClass(activity, PersonalInfoActivity.class);
                startActivity(intent);

                break;
            case R.id.rl_mine_exam_info:  // 关联学生成绩信息
                if (TextUtils.isEmpty(studentName)) {  // 未关联学生信息
                    // 关联学生信息 登录名包含“-”时，登录名为学校分发账号，不能跳转到绑定学生页
                    if (!TextUtils.isEmpty(loginName) && loginName.contains("-")) {
                        intent.setClass(activity, ScoreBindPhoneActivity.class);
                        intent.putExtra("is_in_user_center", 1);
                        Toast.makeText(activity, "学校分配账号，请先绑定手机激活！", Toast.LENGTH_SHORT).show();
                        startActivity(intent);
                    } else {
                        intent.setClass(activity, RegisterBindStudentActivity.class);
                        intent.putExtra("is_in_user_center", 1);
                        startActivity(intent);
                    }
                } else {  // 已关联学生信息 进入学生信息页
                    intent.setClass(activity, StudentInfoActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.rl_mine_medal_wall:  // 勋章墙
                MobclickAgent.onEvent(activity, "click_mine_medalwall");
                intent.setClass(activity, MedalWallActivity.class);
                startActivity(intent);

                break;
            case R.id.rl_mine_membercenter:  // 成为会员
                MobclickAgent.onEvent(activity, "click_mine_vip");
                intent.setClass(activity, MemberCenterActivity.class);
                startActivity(intent);

                break;
            case R.id.rl_mine_notice_center:  // 通知中心
                MobclickAgent.onEvent(activity, "click_mine_noticecenter");
                intent.setClass(activity, NoticeCenterActivity.class);
                startActivity(intent);

                break;
            case R.id.rl_mine_pplexue:  // 网校平台
                MobclickAgent.onEvent(getActivity(), "click_pp_lexue");

                intent.setClass(activity, WebViewActivity.class);
                intent.putExtra("url", "http://school.example/#?chan=HaoFenShuAPP");
                intent.putExtra("backMode", true);
                startActivity(intent);

                break;
            case R.id.rl_mine_setting:  // 设置
                MobclickAgent.onEvent(activity, "click_mine_setting");
                intent.setClass(activity, SettingActivity.class);
                startActivity(intent);

                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mine, container, false);
            activity = getActivity();

            bindViews();
            loadAccountInfo();
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshUserInfo();
    }

}
