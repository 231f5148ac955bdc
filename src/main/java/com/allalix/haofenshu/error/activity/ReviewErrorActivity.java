/*
 * Shows the wrong questions of one subject and semester one at a time, with buttons to step
 * between them. onCreate loads the whole list from WrongDetailCache and takes the starting entry
 * from the intent; bindViews looks up the views, registers this activity as their click handler
 * and calls refreshContent, which draws the entry at position. Paging changes position, resets
 * answerIndex and runs bindViews again. answerIndex and rightAnswerImage are package-visible
 * because ReviewAnswerCycleListener advances the shown answer itself, and tapping a picture opens
 * a full-screen image pager, or the recharge page when a non-member taps the answer.
 */
package com.allalix.haofenshu.error.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.cache.WrongDetailCache;
import com.allalix.haofenshu.error.entity.WrongDetail;
import com.allalix.haofenshu.homepage.ImagePagerScannerActivity;
import com.allalix.haofenshu.membercenter.activity.RechargeActivity;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.util.ImageLoader;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：审查错题
 */
public class ReviewErrorActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys that callers use to pass the title, semester, subject, starting index and
     * the token that chooses which list to load.
     */
    public static String EXTRA_TITLE_NAME = "extra_title_name";
    public static String EXTRA_SEMESTER_NAME = "extra_semester_name";
    public static String EXTRA_SUBJECT_NAME = "extra_subject_name";
    public static String EXTRA_INDEX = "extra_index";
    public static String EXTRA_TOKEN = "extra_token";
    private final String TAG = ReviewErrorActivity.class.getSimpleName();
    private TitleView titleView;
    /**
     * Reset to 0 on each page change and advanced by ReviewAnswerCycleListener; it also picks
     * which answer the image pager shows.
     */
    int answerIndex = 0;              //学霸答案index
    private WrongDetail currentDetail;
    private List<WrongDetail> details = new ArrayList<WrongDetail>();
    private TextView pageNumberView, lastButton, nextButton;
    /**
     * Zero-based index of the shown entry in details; it must stay inside the list, since
     * details.get(position) is read directly.
     */
    private int position = 0;
    /**
     * Label returned by CommonUtils.setStarRating in refreshContent and reused as the difficulty
     * dialog's title.
     */
    private String difficultyLabel;

    private TextView titleText;
    private ImageView subjectImage, myAnswerImage;
    private TextView myAnswerText;
    private TextView rightAnswerTitle, rightAnswerText, changeAnswerView;
    ImageView rightAnswerImage;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.review_error_layout);
        Intent intent = getIntent();
        String semesterName = intent.getStringExtra(EXTRA_SEMESTER_NAME);
        String subjectName = intent.getStringExtra(EXTRA_SUBJECT_NAME);
        // Defaults to the first entry when no index is passed.
        position = intent.getIntExtra(EXTRA_INDEX, 0);

        // A missing token counts as 1 and loads with false; any other value loads with true.
        if (intent.getIntExtra(EXTRA_TOKEN, 1) == 1) {
            details = WrongDetailCache.getInstance().loadWrongDetailsByMaster(semesterName,
                    subjectName, false);
        } else {
            details = WrongDetailCache.getInstance().loadWrongDetailsByMaster(semesterName,
                    subjectName, true);
        }

        // A position outside the list makes List.get throw here, before any view is set up.
        currentDetail = details.get(position);
        // Setup the page title bar.
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new ReviewErrorBackListener(this));
        titleView.setRightText(R.string.help, new ReviewErrorHelpListener(this));
        titleView.setStyle(3);
        titleView.setTitle(getIntent().getStringExtra(EXTRA_TITLE_NAME));
        // Must run after currentDetail is set, since it reads the detail's scores and then draws
        // it.
        bindViews();
    }


    /**
     * Called from onCreate and again after every page change; it re-finds the views, re-registers
     * the click handlers, which replaces the earlier ones, updates the score line for
     * currentDetail and redraws through refreshContent.
     */
    private void bindViews() {
        titleText = (TextView) findViewById(R.id.tv_title);
        subjectImage = (ImageView) findViewById(R.id.iv_subject_content);

        myAnswerText = (TextView) findViewById(R.id.tv_my_answer);
        myAnswerImage = (ImageView) findViewById(R.id.iv_my_answer);

        rightAnswerTitle = (TextView) findViewById(R.id.tv_title_right_answer);
        rightAnswerText = (TextView) findViewById(R.id.tv_right_answer);
        rightAnswerImage = (ImageView) findViewById(R.id.iv_right_answer);
        changeAnswerView = (TextView) findViewById(R.id.tv_change_answer);

        subjectImage.setOnClickListener(this);
        myAnswerImage.setOnClickListener(this);
        rightAnswerImage.setOnClickListener(this);

        pageNumberView = (TextView) findViewById(R.id.page_number);
        lastButton = (TextView) findViewById(R.id.last);
        lastButton.setOnClickListener(this);

        nextButton = (TextView) findViewById(R.id.next);
        nextButton.setOnClickListener(this);

        String score = CommonUtils.formatFloat(currentDetail.getRealScore());
        String gradeScore = CommonUtils.formatFloat(currentDetail.getScore());
        TextView scoreView = (TextView) findViewById(R.id.tv_score);
        // Shows the earned score against the question's full score, each passed through
        // CommonUtils.formatFloat.
        scoreView.setText(score + "分/共" + gradeScore + "分");

        findViewById(R.id.difficult_area).setOnClickListener(this);
        refreshContent();
    }

    private void refreshContent() {
        // With a single entry both buttons end up disabled.
        if (position == 0) {
            lastButton.setEnabled(false);
        } else {
            lastButton.setEnabled(true);
        }

        if (position == details.size() - 1) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }

        // Shown one-based, so position 2 of five entries reads 3/5.
        pageNumberView.setText((position + 1) + "/" + details.size());

        titleText.setText(currentDetail.getName());

        int i = 0;   //加载图片时的颜色值
        int j = 0;   //颜色资源id，作为参数传入ReviewAnswerCycleListener
        if (currentDetail.getPicture() != null) {
            i = getResources().getColor(R.color.c13_a93);
            ImageLoader.loadRoundedImage(this, currentDetail.getPicture(), i, R.drawable.placeholder_score, subjectImage);
        }

        // Image-type questions show the answers as pictures, so the text answer views are hidden
        // in this branch.
        if (currentDetail.getType() == 1) {//图片错题
            myAnswerText.setVisibility(View.GONE);
            myAnswerImage.setVisibility(View.VISIBLE);
            if (currentDetail.getMyAnswer() != null) {
                i = getResources().getColor(R.color.c13_a93);
                ImageLoader.loadRoundedImage(this, currentDetail.getMyAnswer(), i, R.drawable.placeholder_score, myAnswerImage);
            } else {
                myAnswerImage.setVisibility(View.GONE);
            }
            rightAnswerTitle.setText(R.string.xueba_answer);
            // The switch-answer control is offered to members only.
            changeAnswerView.setVisibility(UserPreferences.isMember() ? View.VISIBLE : View.GONE);
            rightAnswerText.setVisibility(View.GONE);
            rightAnswerImage.setVisibility(View.VISIBLE);
            // Requiring a non-empty list here also keeps ReviewAnswerCycleListener from reading
            // index 0 of an empty list.
            if (currentDetail.getXbAnswer() != null && currentDetail.getXbAnswer().size() > 0) {//学霸答案
                List answers = currentDetail.getXbAnswer();
                // j stays a resource id rather than a color because ReviewAnswerCycleListener
                // resolves it itself on each click; members get c13_a93 and others transparent.
                j = UserPreferences.isMember() ? R.color.c13_a93 : R.color.transparent;
                // Loads the answer at answerIndex, which is 0 right after a page change.
                ImageLoader.loadRoundedImage(this, (String) answers.get(answerIndex), this.getResources().getColor(j), R.drawable.placeholder_score, rightAnswerImage);
                changeAnswerView.setOnClickListener(new ReviewAnswerCycleListener(this, answers, j));
            } else {//没有学霸答案
                // With no answers the answer image and the switch control are both hidden.
                rightAnswerImage.setVisibility(View.GONE);
                changeAnswerView.setVisibility(View.GONE);
            }
        } else {//文字问题（非图片错题）
            // Text questions show the student's answer and the correct answer as text and hide
            // every answer image.
            myAnswerText.setVisibility(View.VISIBLE);
            myAnswerImage.setVisibility(View.GONE);

            myAnswerText.setText(currentDetail.getMyAnswer());

            rightAnswerTitle.setText(R.string.right_answer);
            rightAnswerText.setVisibility(View.VISIBLE);
            rightAnswerImage.setVisibility(View.GONE);
            changeAnswerView.setVisibility(View.GONE);
            rightAnswerText.setText(currentDetail.getAnswer());
        }

        // The ratio CommonUtils builds from grade count, score and grade score drives the three
        // difficulty stars.
        float average = CommonUtils.ratio(currentDetail.getGradeNum(), currentDetail.getScore(),
                currentDetail.getGradeScore());
        difficultyLabel = CommonUtils.setStarRating(
                (ImageView) findViewById(R.id.iv_diffcult1),
                (ImageView) findViewById(R.id.iv_diffcult2),
                (ImageView) findViewById(R.id.iv_diffcult3), average);
    }

    @Override
    public void onClick(View v) {
        // Dispatches for the difficulty area, the last and next buttons, and the three images
        // registered in bindViews.
        int id = v.getId();
        if (id == R.id.difficult_area) {
            // Each figure divides a total by a head count and falls back to 0 when the count is
            // zero; class score 45 over 10 students gives 4.5.
            float subjectAverage = currentDetail.getClassNum() == 0 ? 0
                    : currentDetail.getClassScore() / currentDetail.getClassNum();

            // Full-mark share of the class: 3 full marks among 10 students gives 0.3, passed on as
            // 30 after the scaling by 100 below.
            float subjectDifficulty = currentDetail.getClassNum() == 0 ? 0 : (float) currentDetail
                    .getClassManfen() / currentDetail.getClassNum();

            float averageScore = currentDetail.getGradeNum() == 0 ? 0 : currentDetail
                    .getGradeScore() / currentDetail.getGradeNum();

            float manfen = currentDetail.getGradeNum() == 0 ? 0 : (float) currentDetail
                    .getGradeManfen() / currentDetail.getGradeNum();

            String msg;
            // Members see class and grade figures; others see only the class figures.
            if (UserPreferences.isMember()) { //会员
                msg = String.format(
                        getString(R.string.question_diffcult_dialog_message_for_member),
                        CommonUtils.formatFloatWithScale(subjectAverage, 1),
                        CommonUtils.formatFloatWithScale(100 * subjectDifficulty, 1),
                        CommonUtils.formatFloatWithScale(averageScore, 1),
                        CommonUtils.formatFloatWithScale(100 * manfen, 1));
            } else {
                msg = String.format(
                        getString(R.string.question_diffcult_dialog_message_for_not_member),
                        CommonUtils.formatFloatWithScale(subjectAverage, 1),
                        CommonUtils.formatFloatWithScale(100 * subjectDifficulty, 1));
            }
            CommonUtils.showTextDialog(this, "题目难度:" + difficultyLabel, msg);

        } else if (id == R.id.last) {
            // The bounds check guards the list even though refreshContent also disables the button
            // at the ends.
            if (position > 0) {
                position--;
                // Starting the new question at its first answer keeps answerIndex inside that
                // question's answer list.
                answerIndex = 0;
                currentDetail = details.get(position);
                bindViews();
                // Records the page change as an analytics event.
                com.umeng.analytics.MobclickAgent.onEvent(this, "switch_errors_collection_review_detail");
            }
        } else if (id == R.id.next) {
            if (position < details.size() - 1) {
                position++;
                answerIndex = 0;
                currentDetail = details.get(position);
                bindViews();
                com.umeng.analytics.MobclickAgent.onEvent(this, "switch_errors_collection_review_detail");
            }
        } else {
            // Any other click comes from one of the three images and opens the full-screen pager.
            Intent intent = new Intent(this, ImagePagerScannerActivity.class);
            // The titles always hold three entries, even when only one image is passed.
            String[] titles = new String[]{"题目", "我的答案", "学霸答案"};
            intent.putExtra("image_title", titles);
            String[] images;
            if (currentDetail.getType() == 1) {
                // The third slot stays empty unless there are answers, and otherwise takes the
                // answer currently on screen via answerIndex.
                images = new String[]{currentDetail.getPicture(), currentDetail.getMyAnswer(), ""};
                if (currentDetail.getXbAnswer() != null
                        && currentDetail.getXbAnswer().size() > 0) {
                    images[2] = (String) currentDetail.getXbAnswer().get(answerIndex);
                }
                intent.putExtra("extra_images", images);
            } else {
                images = new String[]{currentDetail.getPicture()};
                intent.putExtra("extra_images", images);
            }
            // image_index selects the page the pager opens on.
            switch (id) {
                case R.id.iv_subject_content:
                    intent.putExtra("image_index", 0);
                    break;
                case R.id.iv_my_answer:
                    intent.putExtra("image_index", 1);
                    break;
                case R.id.iv_right_answer:
                    if (UserPreferences.isMember()) { //会员
                        intent.putExtra("image_index", 2);
                    } else {
                        // A non-member tapping the answer image gets RechargeActivity instead,
                        // with extra_page 0.
                        intent = new Intent(this, RechargeActivity.class);
                        intent.putExtra("extra_page", 0);
                    }
                    break;
                default:
                    break;
            }
            startActivity(intent);

        }
    }


}
