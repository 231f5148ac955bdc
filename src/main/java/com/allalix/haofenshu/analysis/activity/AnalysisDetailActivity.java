/*
 * Shows the analysis of one exam question and lets the user step through the list of questions the
 * screen was opened with. onCreate reads the question list, start index and title from the intent.
 * initViews then binds the views for questions[questionIndex] and calls loadDetail, which shows a
 * cached AnalysisDetail at once and always requests a fresh one through AnalysisApi. bindDetail
 * turns the detail into class and grade statistics, a star rating and the question and answer
 * views, and the difficulty dialog reuses those numbers. Prev and next change questionIndex and
 * rerun initViews, while image taps open a full-screen pager built by buildImageIntent.
 */
package com.allalix.haofenshu.analysis.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.analysis.entity.AnalysisDetail;
import com.allalix.haofenshu.analysis.entity.AnalysisQuestion;
import com.allalix.haofenshu.analysis.remote.AnalysisApi;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.cache.AnalysisDetailCache;
import com.allalix.haofenshu.homepage.ImagePagerScannerActivity;
import com.allalix.haofenshu.membercenter.activity.RechargeActivity;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.util.ImageLoader;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.view.CustomDialog;
import com.allalix.haofenshu.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class AnalysisDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys for the title bar text, the serialized question list and the position to
     * open in that list.
     */
    public static String EXTRA_TITLE_NAME = "extra_title_name";
    public static String EXTRA_LIST = "extra_list";
    public static String EXTRA_INDEX = "extra_index";

    private List<AnalysisQuestion> questions;
    /**
     * Position of the shown question in questions; initViews reads it, so it must lie between 0
     * and size minus 1 before that call.
     */
    private int questionIndex;
    private AnalysisQuestion question;
    /**
     * Package-visible detail for the current question, set from the cache in loadDetail and read
     * by bindDetail, buildImageIntent and the statistics.
     */
    AnalysisDetail detail;
    private String title;
    /**
     * Filled in by bindDetail and kept for the difficulty dialog. Averages are total score per
     * student, and full rates are the share of students with full marks, as a fraction from 0 to
     * 1.
     */
    private float classAverage;
    private float gradeAverage;
    private float classFullRate;
    private float gradeFullRate;
    private float difficulty;
    /**
     * Label returned by the star rating and appended to the dialog title.
     */
    private String difficultyText;

    private final String TAG2 = AnalysisDetailActivity.class.getSimpleName();

    private TitleView titleView;
    private TextView nameText;
    private TextView scoreText;
    private ImageView subjectImage;
    private TextView myAnswerText;
    private ImageView myAnswerImage;
    private TextView rightAnswerLabel;
    private TextView rightAnswerText;
    private TextView changeAnswerButton;
    ImageView rightAnswerImage;
    private TextView indexText;
    private TextView prevButton;
    private TextView nextButton;
    /**
     * Selects which entry of the reference-answer list is shown; buildImageIntent uses the same
     * entry, so the pager opens on the answer that is on screen.
     */
    int answerIndex = 0;

    // code 0 means no network, anything else shows the empty view
    void showEmptyState(int code) {
        if (code == 0) {
            findViewById(R.id.rl_no_network_analysisdetail).setVisibility(View.VISIBLE);
        } else {
            View err = LayoutInflater.from(this).inflate(R.layout.layout_nodata_analysis, null);
            ((FrameLayout) findViewById(R.id.fl_content)).addView(err);
            err.setVisibility(View.VISIBLE);
        }
    }

    void showProgress(boolean show) {
        findViewById(R.id.rl_progress_analysisdetail).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void initViews() {
        // This method runs again on each prev or next tap, so the current question is re-read here
        // before the views are refreshed.
        question = questions.get(questionIndex);
        nameText = (TextView) findViewById(R.id.tv_title);
        scoreText = (TextView) findViewById(R.id.tv_score);
        subjectImage = (ImageView) findViewById(R.id.iv_subject_content);
        myAnswerText = (TextView) findViewById(R.id.tv_my_answer);
        myAnswerImage = (ImageView) findViewById(R.id.iv_my_answer);
        rightAnswerLabel = (TextView) findViewById(R.id.tv_title_right_answer);
        rightAnswerText = (TextView) findViewById(R.id.tv_right_answer);
        changeAnswerButton = (TextView) findViewById(R.id.tv_change_answer);
        rightAnswerImage = (ImageView) findViewById(R.id.iv_right_answer);

        indexText = (TextView) findViewById(R.id.tv_current);
        // One-based position; for example, index 2 of 10 questions shows 3/10.
        indexText.setText((questionIndex + 1) + "/" + questions.size());
        prevButton = (TextView) findViewById(R.id.tv_prev);
        nextButton = (TextView) findViewById(R.id.tv_next);

        // Prev is disabled on the first question and next on the last, which keeps the index
        // changes in onClick within the list.
        prevButton.setEnabled(questionIndex != 0);
        nextButton.setEnabled(questionIndex != questions.size() - 1);

        subjectImage.setOnClickListener(this);
        myAnswerImage.setOnClickListener(this);
        rightAnswerImage.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        findViewById(R.id.rl_diffcult).setOnClickListener(this);

        loadDetail();
    }

    private void loadDetail() {
        showProgress(true);
        // The cache is keyed by paper id and question id. A hit is bound at once and hides the
        // spinner, while a miss leaves the spinner showing.
        detail = AnalysisDetailCache.getInstance().getDetail(question.getPaperId(), question.getQuestionId());
        if (detail != null) {
            showProgress(false);
            bindDetail();
        }
        // The request is sent even after a cache hit, so the shown detail is refreshed.
        fetchDetail();
    }

    private void fetchDetail() {
        AnalysisApi api = new AnalysisApi();
        // The callback runs on the UI-thread executor because it updates views.
        api.loadQuestionDetail(question.getPaperId(), question.getQuestionId()).continueWith(new AnalysisDetailCallback(this), bolts.Task.UI_THREAD_EXECUTOR);
    }

    final void bindDetail() {
        // A zero student count yields 0 instead of dividing by zero.
        classAverage = detail.getClassNum() == 0 ? 0 : detail.getClassScore() / detail.getClassNum();
        // The cast makes this a floating-point division. For example, 3 full marks among 40
        // students gives 0.075, which the dialog shows as 7.5 after multiplying by 100.
        classFullRate = detail.getClassNum() == 0 ? 0 : detail.getClassManfen() / (float)detail.getClassNum();
        gradeAverage = detail.getGradeNum() == 0 ? 0 : detail.getGradeScore() / detail.getGradeNum();
        gradeFullRate = detail.getGradeNum() == 0 ? 0 : detail.getGradeManfen() / (float)detail.getGradeNum();

        difficulty = CommonUtils.ratio(detail.getGradeNum(), detail.getScore(), detail.getGradeScore());
        // Sets the three star images from the difficulty value and returns the text later used in
        // the dialog title.
        difficultyText = CommonUtils.setStarRating((ImageView) findViewById(R.id.iv_diffcult1),
                (ImageView) findViewById(R.id.iv_diffcult2),
                (ImageView) findViewById(R.id.iv_diffcult3), difficulty);

        nameText.setText(question.getName());
        scoreText.setText(String.format(getString(R.string.question_score), CommonUtils.formatFloat(question.getRealScore()), CommonUtils.formatFloat(question.getScore())));
        // Colour r01 marks a question where marks were lost and r07 one with full marks; for
        // example, 3 out of 5 uses r01.
        if (question.getRealScore() != question.getScore()) {
            scoreText.setTextColor(getResources().getColor(R.color.r01));
        } else {
            scoreText.setTextColor(getResources().getColor(R.color.r07));
        }

        // The question picture is loaded only when present; otherwise the image view is left as it
        // was.
        if (detail.getPicture() != null) {
            ImageLoader.loadRoundedImage(this, detail.getPicture(),
                    getResources().getColor(R.color.c13_a93),
                    R.drawable.placeholder_score, subjectImage);
        }


        // type 1: answers are images
        if (detail.getType() == 1) {
            // In this branch both answers are images: the user's own answer and a list of
            // reference answers. A missing own answer hides its image.
            myAnswerText.setVisibility(View.GONE);
            myAnswerImage.setVisibility(View.VISIBLE);
            if (detail.getMyAnswer() != null) {
                ImageLoader.loadRoundedImage(this, detail.getMyAnswer(),
                        getResources().getColor(R.color.c13_a93),
                        R.drawable.placeholder_score, myAnswerImage);
            } else {
                myAnswerImage.setVisibility(View.GONE);
            }

            rightAnswerLabel.setText(R.string.xueba_answer);
            rightAnswerText.setVisibility(View.GONE);
            // Only members see the button that switches between reference answers.
            changeAnswerButton.setVisibility(UserPreferences.isMember() ? View.VISIBLE : View.GONE);
            rightAnswerImage.setVisibility(View.VISIBLE);
            if (detail.getXbAnswer() != null && detail.getXbAnswer().size() > 0) {
                List<String> list = detail.getXbAnswer();
                // Members get the c13_a93 border colour and others a transparent one. The same
                // colour is handed to the switch button's listener.
                int pic = UserPreferences.isMember() ? R.color.c13_a93 : R.color.transparent;
                ImageLoader.loadRoundedImage(this, list.get(answerIndex),
                        getResources().getColor(pic),
                        R.drawable.placeholder_score, rightAnswerImage);
                changeAnswerButton.setOnClickListener(new ImageCycleClickListener(this, list, pic));
            } else {
                // With no reference answers, both the image and the switch button are hidden.
                rightAnswerImage.setVisibility(View.GONE);
                changeAnswerButton.setVisibility(View.GONE);
            }
        } else {
            // Any other type shows the answers as text with the standard right answer, and hides
            // all answer images and the switch button.
            myAnswerText.setVisibility(View.VISIBLE);
            myAnswerImage.setVisibility(View.GONE);
            myAnswerText.setText(detail.getMyAnswer());
            rightAnswerLabel.setText(R.string.right_answer);
            rightAnswerText.setVisibility(View.VISIBLE);
            rightAnswerImage.setVisibility(View.GONE);
            changeAnswerButton.setVisibility(View.GONE);
            rightAnswerText.setText(detail.getAnswer());
        }
    }

    private Intent buildImageIntent() {
        Intent intent = new Intent(this, ImagePagerScannerActivity.class);
        // Three fixed page titles, one for each image slot filled below.
        intent.putExtra("image_title", new String[]{"题目", "我的答案", "学霸答案"});
        if (detail.getType() == 1) {
            // The slots follow the titles: 0 is the question, 1 is the user's own answer, and 2 is
            // the reference answer now shown. An empty string fills slot 2 when there is none.
            String[] paths = new String[3];
            paths[0] = detail.getPicture();
            paths[1] = detail.getMyAnswer();
            if (detail.getXbAnswer() != null && detail.getXbAnswer().size() > 0) {
                paths[2] = detail.getXbAnswer().get(answerIndex);
            } else {
                paths[2] = "";
            }

            intent.putExtra("extra_images", paths);
        } else {
            // Text-answer questions pass only the question picture, so only page 0 exists for
            // them.
            intent.putExtra("extra_images", new String[]{detail.getPicture()});
        }
        return intent;
    }

    private void showDifficultyDialog() {
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(this);
        View rootView = LayoutInflater.from(this).inflate(R.layout.alert_dialog_text, null);
        builder.setTitle(getText(R.string.question_diffculty) + difficultyText).setCustomView(rootView).setPositiveButton(R.string.i_know, null);
        TextView message = (TextView) rootView.findViewById(R.id.message);
        // Members see class and grade averages and full-mark rates, while others see only the
        // class pair. Each value has one decimal, and the rates are multiplied by 100 so they read
        // as percentages.
        message.setText(UserPreferences.isMember() ?
                String.format(getString(R.string.question_diffcult_dialog_message_for_member),
                        CommonUtils.formatFloatWithScale(classAverage, 1),
                        CommonUtils.formatFloatWithScale(classFullRate*100, 1),
                        CommonUtils.formatFloatWithScale(gradeAverage, 1),
                        CommonUtils.formatFloatWithScale(gradeFullRate*100, 1))
                :
                String.format(getString(R.string.question_diffcult_dialog_message_for_not_member),
                        CommonUtils.formatFloatWithScale(classAverage, 1),
                        CommonUtils.formatFloatWithScale(classFullRate*100, 1)));
        message.setGravity(Gravity.LEFT);
        builder.create().show();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_prev:

                com.umeng.analytics.MobclickAgent.onEvent(this, "switch_analysis_questions_question_detail");
                // The prev button is enabled only when a previous question exists, so the index
                // stays at 0 or above.
                questionIndex--;
                initViews();
                break;
            case R.id.tv_next:
                com.umeng.analytics.MobclickAgent.onEvent(this, "switch_analysis_questions_question_detail");
                questionIndex++;
                initViews();
                break;
            case R.id.rl_diffcult:
                showDifficultyDialog();

                break;
            case R.id.iv_subject_content:
                // image_index picks the starting page: 0 for the question, 1 for the user's answer
                // and 2 for the reference answer.
                intent = buildImageIntent();
                intent.putExtra("image_index", 0);
                startActivity(intent);
                break;
            case R.id.iv_my_answer:
                intent = buildImageIntent();
                intent.putExtra("image_index", 1);
                startActivity(intent);
                break;
            case R.id.iv_right_answer:
                // Members open the pager on the reference answer, and others are sent to the
                // recharge screen with extra_page 0.
                if(UserPreferences.isMember()) {
                    intent = buildImageIntent();
                    intent.putExtra("image_index", 2);
                }else{
                    intent = new Intent(this, RechargeActivity.class);
                    intent.putExtra("extra_page", 0);
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis_detail);
        // The list must have been put as a Serializable ArrayList under EXTRA_LIST, and
        // EXTRA_INDEX defaults to -1 when absent.
        questions = (ArrayList<AnalysisQuestion>) getIntent().getSerializableExtra(EXTRA_LIST);
        questionIndex = getIntent().getIntExtra(EXTRA_INDEX, -1);

        titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new DetailFinishListener(this));
        titleView.setRightText(R.string.help, new PaperHelpClickListener(this));
        titleView.setStyle(3);
        title = getIntent().getStringExtra(EXTRA_TITLE_NAME);
        titleView.setTitle(title);
        
        initViews();
    }
}
