/*
 * Binds a student identity to the account, using the real name plus one of three certificate
 * kinds. It serves both the registration flow and the user center, and the is_in_user_center
 * intent extra read in onCreate tells them apart. In the registration flow the title bar offers a
 * skip action, a description dialog opens at start with its button locked for five seconds, and
 * Back jumps to MainActivity on a fresh task. Confirming calls bindStudent and hands the reply to
 * BindStudentQueryContinuation on the UI thread. The school-list and skip dialogs are
 * package-private so other classes in this package can open them.
 */
package com.allalix.haofenshu.mine.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.haofenshu.mine.api.MineApi;
import com.allalix.haofenshu.mine.entity.BindStudentHttpRst;
import com.allalix.haofenshu.mine.util.CodeCountDownTimer;
import com.allalix.haofenshu.view.BottomListDialog;
import com.allalix.haofenshu.view.CustomDialog;
import com.allalix.haofenshu.view.TitleView;

import java.util.List;

import bolts.Task;

public class RegisterBindStudentActivity extends BaseActivity implements View.OnClickListener {

    private TitleView titleView;
    MineApi accountApi = new MineApi();

    EditText realNameEdit;
    EditText certificateNumberEdit;
    private RadioGroup certificateTypeGroup;
    /**
     * Certificate code sent to bindStudent: 1 for exam number, 3 for student number, 2 for school
     * number. The default of 1 matches the radio checked in initViews, and only onClick changes
     * it.
     */
    int certificateType = 1;
    private CodeCountDownTimer countDownTimer;

    /**
     * The value is 0 when the extra is absent. That selects registration behaviour in
     * initTitleBar, initViews, showDescriptionDialog and onKeyDown.
     */
    int fromUserCenter; // 判断是注册流程还是用户中心流程,默认为注册

    /**
     * Fixes the list height at min(item count, 7) rows, so short lists shrink and long ones
     * scroll. To get one row's height it creates a throwaway holder of view type 0 and measures it
     * with zero specs, which means UNSPECIFIED, then assumes every row is that tall. Example: 10
     * schools with a 120 px row give 7 × 120 = 840 px; an empty list gives 0.
     */
    private void resizeSchoolList(RecyclerView listView, BaseRecyclerAdapter adapter) {
        int itemHeight = 0;
        final int MAX_ITEM_COUNT = 7;
        int itemCount = adapter.getItemCount();
        if (itemCount <= MAX_ITEM_COUNT) {
            itemHeight = itemCount;
        } else {
            itemHeight = MAX_ITEM_COUNT;
        }
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(listView, 0);
        View rowView = holder.itemView;
        rowView.measure(0, 0);
        int listHeight = itemHeight * rowView.getMeasuredHeight();
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.height = listHeight;
        listView.setLayoutParams(layoutParams);
    }

    /**
     * A null list shows nothing. The dialog is not cancelable, so the user leaves it through OK,
     * whose listener gets the same adapter as the item-click listener.
     */
    void showSchoolList(List<BindStudentHttpRst.StudentInfo> list) {
        if (list == null) return;
        BottomListDialog.BottomListDialogBuilder builder = new BottomListDialog.BottomListDialogBuilder(this);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.alert_dialog_bottom_list, null);
        RecyclerView listView = (RecyclerView) view.findViewById(R.id.recycle_dialog_bottom);
        listView.setLayoutManager(new LinearLayoutManager(this));
        UniversityListAdapter adapter = new UniversityListAdapter(this, list);
        listView.setAdapter(adapter);
        // The height is fixed from the adapter's item count before the dialog is shown.
        resizeSchoolList(listView, adapter);
        adapter.setOnItemClickListener(new UniversityItemClickListener(this, adapter));

        builder.setTitle(R.string.choose_school)
                .setCustomView(view)
                .setPositiveButton(android.R.string.ok, new UniversitySelectDialogListener(this, adapter))
                .setCancelable(false);
        builder.create().show();
    }

    /**
     * Asks before leaving without binding. The positive button hands off to
     * BindStudentSkipDialogListener, and cancel only closes. The left-aligned message scrolls when
     * it is long.
     */
    void showSkipBindDialog(String message) {
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.alert_dialog_text, null);
        builder.setTitle("温馨提示").setCustomView(view)
                .setPositiveButton("跳过绑定", new BindStudentSkipDialogListener(this))
                .setNegativeButton(android.R.string.cancel, null);
        TextView tvMessage = (TextView) view.findViewById(R.id.message);
        tvMessage.setText(message);
        tvMessage.setGravity(Gravity.LEFT);
        tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        builder.create().show();
    }

    void showAlertDialog(String message) {
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(this);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.create().show();
    }

    /**
     * Connects the confirm button and the three certificate radios to onClick, then checks the
     * exam-number radio to match certificateType's default of 1.
     */
    private void initViews() {
        realNameEdit = (EditText) findViewById(R.id.et_real_name);
        certificateNumberEdit = (EditText) findViewById(R.id.et_certificate_number);
        certificateTypeGroup = (RadioGroup) findViewById(R.id.rg_certificate_type);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.rb_examnumber).setOnClickListener(this);
        findViewById(R.id.rb_studentnumber).setOnClickListener(this);
        findViewById(R.id.rb_schoolnumber).setOnClickListener(this);

        certificateTypeGroup.check(R.id.rb_examnumber);

        // Depends on fromUserCenter already being set, which onCreate does before calling this.
        if (fromUserCenter == 0) {
            showDescriptionDialog();
        }
    }

    private void initTitleBar() {
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setTitle(R.string.bind_student);
        titleView.setStyle(3);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new BindStudentBackClickListener(this));
        // In the registration flow the right side offers a skip action and the help link is
        // hidden. From the user center the help link is shown and reopens the description through
        // onClick.
        if (fromUserCenter == 0) {
            titleView.setRightText(R.string.pass, new BindStudentHintClickListener(this));
            findViewById(R.id.tv_seehelp).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_seehelp).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_seehelp).setOnClickListener(this);
        }
    }

    private void showDescriptionDialog() {
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.alert_dialog_text, null);
        builder.setTitle(R.string.bind_student_description_title).setCustomView(view).setPositiveButton(R.string.i_know, null);
        TextView tvMessage = (TextView) view.findViewById(R.id.message);
        tvMessage.setText(R.string.bind_student_description);
        tvMessage.setGravity(Gravity.LEFT);
        tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        // In the registration flow the dialog is not cancelable. Button 0 is fetched after create
        // but before show; it starts disabled and shows the format filled with 5. The timer runs
        // 5000 ms in 500 ms ticks and receives that button, the format and the final text. It is
        // built only once, so calling cancel and then start restarts the count on each showing.
        if (fromUserCenter == 0) {
            builder.setCancelable(false);
            CustomDialog customDialog = builder.create();
            Button bYes = customDialog.getButton(0);
            int second = 5;
            bYes.setText(String.format(getString(R.string.i_know_timecount), second));
            bYes.setEnabled(false);
            if (countDownTimer == null) {
                String formatText = getString(R.string.i_know_timecount);
                countDownTimer = new CodeCountDownTimer(5 * 1000, 500, bYes, formatText, getString(R.string.i_know));
            }
            customDialog.show();
            countDownTimer.cancel();
            countDownTimer.start();
        } else {
            builder.create().show();
        }
    }

    /**
     * Asks for the current login and sends the reply to BindStudentResultContinuation on the UI
     * thread.
     */
    public void loadSchools() {
        accountApi.getCurrentLogin().continueWith(new BindStudentResultContinuation(this), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each radio click records its code and checks that radio explicitly, so
            // certificateType and the group stay in step.
            case R.id.rb_examnumber:
                certificateType = 1;
                certificateTypeGroup.check(R.id.rb_examnumber);
                break;
            case R.id.rb_studentnumber:
                certificateType = 3;
                certificateTypeGroup.check(R.id.rb_studentnumber);
                break;
            case R.id.rb_schoolnumber:
                certificateType = 2;
                certificateTypeGroup.check(R.id.rb_schoolnumber);
                break;
            case R.id.btn_confirm:
                String realName = realNameEdit.getText().toString();
                String certificateNumber = certificateNumberEdit.getText().toString();
                // An empty name is reported first. An empty number gets a message for the selected
                // kind, and any code other than 1 or 3 falls through to the school-number text.
                if (TextUtils.isEmpty(realName)) {
                    showAlertDialog("名字不能为空");
                    return;
                }
                if (TextUtils.isEmpty(certificateNumber)) {
                    if (certificateType == 1) {
                        showAlertDialog("请输入正确的准考证号");
                    } else if (certificateType == 3) {
                        showAlertDialog("请输入正确的学号");
                    } else {
                        showAlertDialog("请输入正确的学籍号");
                    }
                    return;
                }
                showLoadingDialog(getString(R.string.progressloading));
                // The name and number are sent exactly as typed, untrimmed, together with the
                // selected certificate code.
                accountApi.bindStudent("1", realName, certificateType, certificateNumber)
                        .continueWith(new BindStudentQueryContinuation(this), Task.UI_THREAD_EXECUTOR);
                break;
            case R.id.tv_seehelp:
                showDescriptionDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_student);
        // Read before the title bar and views are set up, because both branch on it. A missing
        // extra gives 0, the registration flow.
        fromUserCenter = getIntent().getIntExtra("is_in_user_center", 0);
        initTitleBar();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the description countdown, if one was started, and drops the reference.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In the registration flow Back starts MainActivity with NEW_TASK and CLEAR_TASK, which
        // removes the registration screens from the back stack. It returns true to consume the
        // key. From the user center the default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && fromUserCenter == 0) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
