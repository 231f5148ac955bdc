/*
 * Shows the member center: membership status, study coin balance, avatar, a list of member
 * benefits, a question-and-answer list and a recharge button. onCreate fills the resource arrays
 * before initViews, because initViews indexes them. initViews paints cached values from
 * UserPreferences and then starts a network fetch. MemberInfoCallback saves the fetched info and
 * calls refreshMemberInfo to repaint. A ReChargeEvent from EventBus runs the same fetch again. The
 * recharge button opens RechargeActivity on its VIP page only when a student is bound and charging
 * is shown for the user.
 */
package com.allalix.haofenshu.membercenter.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bolts.Task;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.event.ReChargeEvent;
import com.allalix.haofenshu.membercenter.api.MemberService;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.util.ImageLoader;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.view.CustomDialog;
import com.allalix.haofenshu.view.TitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberCenterActivity extends BaseActivity implements View.OnClickListener{
    private TitleView titleView;

    private TextView vipText;
    private TextView xuebiText;
    private TextView timeText;
    private TextView rechargeButton;
    private ImageView avatarView;

    /**
     * Parallel arrays where index i of memberIcons, memberTitles and memberContents makes one
     * benefit row. The loop length comes from memberIcons, so the other two need at least that
     * many entries.
     */
    private int[] memberIcons;
    private String[] memberTitles;
    private String[] memberContents;
    /**
     * questions[i] pairs with answers[i]. answers needs at least questions.length entries, or
     * initViews throws ArrayIndexOutOfBoundsException.
     */
    private String[] questions;
    private String[] answers;

    /**
     * One-button alert with no click listener, for messages that need no follow-up action.
     */
    private void showMessage(String msg) {
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(this);
        builder.setMessage(msg);
        builder.setPositiveButton(android.R.string.ok, null);
        CustomDialog dialog = builder.create();
        dialog.show();
    }

    private void initResources() {
        // Copies each entry's resource ID out of the typed array, using 0 when an entry has none.
        // recycle releases the TypedArray once the IDs are copied, so it must not be read
        // afterwards.
        TypedArray ta = getResources().obtainTypedArray(R.array.member_icons);
        int len = ta.length();
        int[] resIds = new int[len];
        for (int i = 0; i < len; i++) {
            resIds[i] = ta.getResourceId(i, 0);
        }
        ta.recycle();
        memberIcons = resIds;

        memberTitles = getResources().getStringArray(R.array.member_titles);
        memberContents = getResources().getStringArray(R.array.member_contents);
        questions = getResources().getStringArray(R.array.questions);
        answers = getResources().getStringArray(R.array.answers);
    }

    private void initViews() {
        vipText = (TextView) findViewById(R.id.tv_member_vip);
        xuebiText = (TextView) findViewById(R.id.tv_member_xuebi);
        timeText = (TextView) findViewById(R.id.tv_member_time);
        rechargeButton = (TextView) findViewById(R.id.tv_member_recharge_btn);
        avatarView = (ImageView) findViewById(R.id.iv_membercenter_avatar);

        rechargeButton.setOnClickListener(this);
        ViewGroup insertPoint = (ViewGroup) findViewById(R.id.ly_member_introduction);
        LayoutInflater inflater = LayoutInflater.from(this);
        // One benefit row per icon. Each row is inflated with attachToRoot false so it can be
        // filled before addView puts it in the container.
        for (int i = 0; i < memberIcons.length; i++) {
            View item = inflater.inflate(R.layout.layout_member_introduction, insertPoint, false);
            // The first row hides its separator so no divider sits above the top item.
            if (i == 0) {
                item.findViewById(R.id.seperator).setVisibility(View.GONE);
            }
            ImageView icon = (ImageView) item.findViewById(R.id.iv_introduction_image);
            TextView title = (TextView) item.findViewById(R.id.tv_introduction_title);
            TextView content = (TextView) item.findViewById(R.id.tv_introduction_content);

            icon.setImageResource(memberIcons[i]);
            title.setText(memberTitles[i]);
            content.setText(memberContents[i]);

            insertPoint.addView(item);
        }

        // Reuses insertPoint for the second container and builds one question-and-answer row per
        // question in the same way.
        insertPoint = (ViewGroup) findViewById(R.id.ly_common_question);
        for (int i = 0; i < questions.length; i++) {
            View item = inflater.inflate(R.layout.layout_common_question, insertPoint, false);
            TextView question = (TextView) item.findViewById(R.id.tv_question);
            TextView answer = (TextView) item.findViewById(R.id.tv_answer);
            question.setText(questions[i]);
            answer.setText(answers[i]);
            insertPoint.addView(item);
        }
        // Paints the cached info first so the screen is not empty while waiting. The fetch that
        // follows repaints through MemberInfoCallback when it succeeds.
        refreshMemberInfo();
        loadMemberInfo();
    }

    /**
     * Runs the callback on the UI thread because it shows toasts and updates views.
     */
    private void loadMemberInfo() {
        MemberService service = new MemberService();
        service.getMemberInfo().continueWith(new MemberInfoCallback(this), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Repaints only from UserPreferences, never from the network. A member gets the gold icon and
     * a visible expiry line ("到期时间" means expiry time). A non-member gets the gray icon and the
     * expiry line is hidden. Package-visible so MemberInfoCallback can call it after saving new
     * data.
     */
    final void refreshMemberInfo() {
        Drawable icon;
        if (UserPreferences.isMember()) {
            timeText.setVisibility(View.VISIBLE);
            icon = getResources().getDrawable(R.drawable.tiara_gold_icon);
            long end = UserPreferences.getMemberEnd();
            timeText.setText("到期时间：" + CommonUtils.formatDate(end));
        } else {
            timeText.setVisibility(View.GONE);
            icon = getResources().getDrawable(R.drawable.tiara_gray_icon);
        }
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size.
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        vipText.setCompoundDrawables(icon, null, null, null);

        ImageLoader.loadTransformedImage(this, UserPreferences.getUserString("avatar"), R.drawable.bitmap_student, avatarView);

        int studyCoin = UserPreferences.getStudyCoin();
        xuebiText.setText(String.valueOf(studyCoin));
    }

    /**
     * Delivered on the main thread after a successful payment posts a ReChargeEvent. It refetches
     * member info so the balance and status update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReChargeEvent(ReChargeEvent event) {
        loadMemberInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_member_recharge_btn:
                // Two gates before recharging. With no bound student, the user is told to bind a
                // student first. If charging is not shown, a message says that at the school's
                // request no value-added services are open to this school.
                if (!App.isBindStudent()) {
                    showMessage("需要先绑定学生才能使用会员功能");
                } else {
                    if (UserPreferences.isShowCharge()) {
                        Intent intent = new Intent(this, RechargeActivity.class);
                        // Makes RechargeActivity start on its VIP tab instead of whatever its
                        // default would be.
                        intent.putExtra(RechargeActivity.EXTRA_PAGE, RechargeActivity.PAGE_VIP);
                        startActivity(intent);
                    } else {
                        showMessage("应校方要求，不对本学校开放任何增值服务");
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_center);
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new MemberCenterBackListener(this));
        titleView.setTitle(R.string.membercenter);

        // Order matters: initViews reads the arrays that initResources fills.
        initResources();
        initViews();

        // Paired with the unregister in onDestroy. Without that unregister, EventBus would keep a
        // reference to the destroyed activity and keep delivering events to it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
