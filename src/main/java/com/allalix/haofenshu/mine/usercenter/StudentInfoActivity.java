/*
 * Shows the student's profile: the name and school read from user preferences, a school-number
 * row, and two one-row lists for exam and study numbers. onCreate builds the views and starts an
 * account-info request whose callback saves fresh data and refreshes the name and school. onResume
 * rereads the school number and candidate numbers from preferences, so values saved by the bind
 * screens appear on return. Unbound entries open BindNumberActivity with number type 2 for the
 * school number, 1 for exam numbers and 3 for study numbers.
 */
package com.allalix.haofenshu.mine.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bolts.Task;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.mine.api.MineApi;
import com.allalix.haofenshu.mine.entity.Candidate;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.view.ListLayoutManager;
import com.allalix.haofenshu.view.TitleView;

/**
 *
 * @Description:    考生信息
 */

public class StudentInfoActivity extends BaseActivity implements View.OnClickListener {
    private TitleView titleView;
    private TextView studentNameView;
    private TextView schoolNameView;
    private RecyclerView examNumberList;
    private RecyclerView studyNumberList;
    private TextView schoolNumberView;
    private TextView schoolNumberHintView;
    private View schoolNumberArrowView ;

    /**
     * These tell each list's adapter which label its single row shows: 0 for the study-number list
     * and 1 for the exam-number list.
     */
    private static final int TYPE_STUDY_NUMBER = NumberListAdapter.TYPE_STUDY_NUMBER;
    private static final int TYPE_EXAM_NUMBER = NumberListAdapter.TYPE_EXAM_NUMBER;

    /**
     * Package-private so the item click listeners can ask for the tapped row's view type.
     */
    NumberListAdapter examNumberAdapter;
    NumberListAdapter studyNumberAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_info);
        // Both init methods must run after setContentView, because they look up views in the
        // inflated layout.
        initTitleBar();
        initStudentViews();
        // Started after the views exist, since the reply's callback writes into studentNameView
        // and schoolNameView.
        loadAccountInfo();
    }

    private void initTitleBar(){
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setTitle(R.string.mine_exam_info);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new StudentInfoBackListener(this));
    }

    private void initStudentViews(){
        studentNameView = (TextView) findViewById(R.id.tv_student_name);
        // The initial text comes from preferences; the account-info reply may later replace it
        // through refreshStudentInfo.
        studentNameView.setText(UserPreferences.getUserString("studentName"));
        schoolNumberView = (TextView) findViewById(R.id.tv_school_number);
        schoolNumberArrowView = findViewById(R.id.iv_school_number_arrow);
        schoolNumberHintView = (TextView) findViewById(R.id.tv_school_number_hint);
        schoolNameView = (TextView) findViewById(R.id.tv_student_school);
        schoolNameView.setText(UserPreferences.getUserString("schoolname"));

        examNumberList = (RecyclerView) findViewById(R.id.list_exam_number);
        examNumberList.setLayoutManager(new ListLayoutManager(this));
        studyNumberList = (RecyclerView) findViewById(R.id.list_study_number);
        studyNumberList.setLayoutManager(new ListLayoutManager(this));
        examNumberList.setFocusable(false);
        studyNumberList.setFocusable(false);

        // Each adapter gets its list type so the row shows the right label whether a number is
        // bound or not.
        examNumberAdapter = new NumberListAdapter(this, TYPE_EXAM_NUMBER);
        examNumberList.setAdapter(examNumberAdapter);
        examNumberAdapter.setOnItemClickListener(new StudentExamNumberClickListener(this));
        studyNumberAdapter = new NumberListAdapter(this, TYPE_STUDY_NUMBER);
        studyNumberList.setAdapter(studyNumberAdapter);
        studyNumberAdapter.setOnItemClickListener(new StudentStudyNumberClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume, not once in onCreate, picks up numbers saved while a bind
        // screen was in front.
        refreshSchoolNumber();
    }

    private void refreshSchoolNumber() {
        String studentId = UserPreferences.getUserString("studentid");
        // With an empty or missing student id, the hint and arrow show and the row opens the bind
        // screen. Otherwise the id shows and the click listener is removed, so a tap on a bound
        // row does nothing.
        if (TextUtils.isEmpty(studentId)) {
            schoolNumberHintView.setVisibility(View.VISIBLE);
            schoolNumberArrowView.setVisibility(View.VISIBLE);
            schoolNumberView.setVisibility(View.GONE);
            findViewById(R.id.rl_school_number).setOnClickListener(this);
        } else {
            schoolNumberHintView.setVisibility(View.GONE);
            schoolNumberArrowView.setVisibility(View.GONE);
            schoolNumberView.setVisibility(View.VISIBLE);
            findViewById(R.id.rl_school_number).setOnClickListener(null);
            schoolNumberView.setText(studentId);
        }

        // Each list gets data only when the candidate and that list are present; otherwise setData
        // is not called, and an adapter with null data shows its entry row.
        Candidate candidate = UserPreferences.getCandidate();
        if (candidate != null && candidate.getCandidateNo() != null) {
            examNumberAdapter.setData(candidate.getCandidateNo());
        }
        if (candidate != null  && candidate.getStudentNo() != null) {
            studyNumberAdapter.setData(candidate.getStudentNo());
        }
    }

    /**
     * Called from StudentInfoAccountCallback after it saves the reply. Only the name and school
     * refresh here; the numbers wait for the next onResume.
     */
    final void refreshStudentInfo() {
        studentNameView.setText(UserPreferences.getUserString("studentName"));
        schoolNameView.setText(UserPreferences.getUserString("schoolname"));
    }

    /**
     * A new MineApi is made on each call, and the continuation runs on the UI thread because its
     * callback updates views.
     */
    public void loadAccountInfo() {
        MineApi mineApi = new MineApi();
        Task task = mineApi.getAccountInfo();
        task.continueWith(new StudentInfoAccountCallback(this), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the school-number row is handled, and it is a click target only while no
            // student id is stored; number type 2 marks the school number.
            case R.id.rl_school_number:
                Intent intent = new Intent(this, BindNumberActivity.class);
                intent.putExtra("number_type", 2);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows exactly one row per list: view type 0 with the first stored number when data holds at
     * least one entry, or view type 1, an entry row for binding, when data is null or empty.
     * Example: data ["A01", "A02"] still shows only "A01".
     */
    class NumberListAdapter extends BaseRecyclerAdapter<String, RecyclerView.ViewHolder> {

        public static final int TYPE_STUDY_NUMBER = 0;
        public static final int TYPE_EXAM_NUMBER = 1;
        private static final int TYPE_OTHER = 2;

        /**
         * Either TYPE_EXAM_NUMBER or TYPE_STUDY_NUMBER; any other value leaves the row label
         * unset.
         */
        private int numberType;

        // 始终只显示一项
        @Override
        public int getItemCount() {
            return 1;
        }

        public NumberListAdapter(Context context, int numberType) {
            super(context);
            this.numberType = numberType;
        }

        // 0：已有号码；1：尚未绑定时的入口项
        @Override
        public int getItemViewType(int position) {
            // Example: with one number in data, position 0 gives 0 > 0 as false against size 1,
            // which is true for size > position, so the type is 0. With empty data, 0 > 0 fails
            // and the type is 1.
            return data != null && data.size() > position ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view type from getItemViewType decides both the layout and which holder fields
            // exist.
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createItemHolder always returns a NumberViewHolder.
            bindItem((NumberViewHolder) holder, position);
        }

        public void bindItem(NumberViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            if (getItemViewType(position) == 0) {
                // Only type 0 rows read data, since getItemViewType has already checked that this
                // position lies within it.
                String number = data.get(position);
                if (numberType == TYPE_EXAM_NUMBER) {
                    holder.nameView.setText(R.string.exam_number);
                } else if (numberType == TYPE_STUDY_NUMBER) {
                    holder.nameView.setText("学号");
                }
                // indexView exists only in type 0 holders, so it is set only in this branch.
                holder.indexView.setText(number);
                // With a single row, position 0 equals getItemCount() - 1, so the bottom line is
                // always visible.
                holder.bottomLineView.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
            } else {
                if (numberType == TYPE_EXAM_NUMBER) {
                    holder.nameView.setText(R.string.exam_number);
                } else if (numberType == TYPE_STUDY_NUMBER) {
                    holder.nameView.setText("学号");
                }
                holder.bottomLineView.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
            }
        }

        public NumberViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == 0) {
                // Type 0 rows use the layout that has a number field; type 1 rows use the entry
                // layout without one.
                view = LayoutInflater.from(context).inflate(R.layout.list_item_otherclassindex, parent, false);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.list_item_exam_number, parent, false);
            }
            return new NumberViewHolder(view, viewType);
        }

        public class NumberViewHolder extends RecyclerView.ViewHolder  {

            public TextView nameView;
            public TextView indexView;
            public View bottomLineView;

            public NumberViewHolder(View itemView, int viewType) {
                super(itemView);
                // The lookups must match the layout chosen in createItemHolder; in type 1 holders
                // indexView stays null.
                if (viewType == 0) {
                    nameView = (TextView) itemView.findViewById(R.id.tv_otherclass_name);
                    indexView = (TextView) itemView.findViewById(R.id.tv_otherclass_index);
                    bottomLineView = itemView.findViewById(R.id.v_bottom_line);
                } else {
                    nameView = (TextView) itemView.findViewById(R.id.tv_exam_number_name);
                    bottomLineView = itemView.findViewById(R.id.v_bottom_line);
                }
            }
        }
    }
}
