/*
 * Binds one of three identifier kinds (exam, student-registration or school number) for the stored
 * student. The kind comes from the EXTRA_NUMBER_TYPE intent extra, and the title, input hint and
 * label are all chosen from it. Pressing the add button checks that the input is not empty, shows
 * a loading dialog, then queries MineApi with the stored studentName, the kind and the number. The
 * result is handed to BindNumberCallback on the UI thread.
 */
package com.allalix.haofenshu.mine.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.mine.api.MineApi;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.view.CustomDialog;
import com.allalix.haofenshu.view.TitleView;

public class BindNumberActivity extends BaseActivity implements View.OnClickListener{

    private MineApi userRepository = new MineApi();

    private EditText numberEditText;
    /**
     * Intent key under which callers pass one of the TYPE_ constants below.
     */
    public static final String EXTRA_NUMBER_TYPE = "number_type";
    private TitleView titleView;

    /**
     * 表示考试号
     */
    public static final int TYPE_EXAM_NUMBER = 1;

    /**
     * 表示学籍号
     */
    public static final int TYPE_STUDENT_NUMBER = 2;

    /**
     * 表示学号
     */
    public static final int TYPE_SCHOOL_NUMBER = 3;

    /**
     * Set in onCreate before initTitle and initViews, because both branch on it. A value other
     * than 1, 2 or 3 leaves the title, hint and label as the layout defines them.
     */
    int numberType;

    private void showMessageDialog(String msg) {
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(this);
        builder.setMessage(msg);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.create().show();
    }

    private void initViews() {
        numberEditText = (EditText) findViewById(R.id.et_number);
        if(numberType==TYPE_STUDENT_NUMBER) {
            numberEditText.setHint(R.string.hint_pl_input_last_school_number);
            ((TextView) findViewById(R.id.tv_number_type)).setText("学籍号");
        } else if(numberType==TYPE_SCHOOL_NUMBER) {
            numberEditText.setHint("请输入学号");
            ((TextView) findViewById(R.id.tv_number_type)).setText("学号");
        } else if(numberType ==TYPE_EXAM_NUMBER) {
            numberEditText.setHint(R.string.hint_pl_input_last_exam_number);
            ((TextView) findViewById(R.id.tv_number_type)).setText(R.string.exam_number);
        }
        Button btn = (Button) findViewById(R.id.btn_add);
        btn.setText(R.string.add);
        btn.setOnClickListener(this);
    }

    private void initTitle() {
        titleView = (TitleView) findViewById(R.id.title);
        if(numberType==TYPE_STUDENT_NUMBER) {
            titleView.setTitle("绑定学籍号");
        } else if(numberType==TYPE_SCHOOL_NUMBER) {
            titleView.setTitle("绑定学号");
        } else if(numberType ==TYPE_EXAM_NUMBER) {
            titleView.setTitle("绑定准考证号");
        }
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new BindNumberBackListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_exam_number);
        // When the extra is absent, the default of 1 selects TYPE_EXAM_NUMBER.
        numberType = getIntent().getIntExtra(EXTRA_NUMBER_TYPE, 1);
        initTitle();
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                String number = numberEditText.getText().toString();
                // Only emptiness is checked here. The number's format is not validated before the
                // query.
                if(TextUtils.isEmpty(number)) {
                    showMessageDialog("号码不能为空");
                    return ;
                }
                showLoadingDialog("正在绑定...");
                // continueWith on UI_THREAD_EXECUTOR runs BindNumberCallback on the main thread so
                // it can update views. The entered number is handed to the callback along with the
                // task result.
                userRepository.queryStudent(UserPreferences.getUserString("studentName"),
                        numberType, number).continueWith(new BindNumberCallback(this,number), bolts.Task.UI_THREAD_EXECUTOR);
                break;
        }
    }
}
