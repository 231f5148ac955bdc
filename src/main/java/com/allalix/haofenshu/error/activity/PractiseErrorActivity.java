/*
 * Runs a practice screen for a saved list of wrong answers, stepping through one question at a
 * time with previous/next buttons. onCreate loads the list for a semester and subject from
 * WrongDetailCache and picks the starting index. initView binds the views, builds the option state
 * and any extra option rows, then calls bindData to fill in the current question. Short-answer
 * questions (type 1) reveal the user's answer and the top-student answer images. Other questions
 * collect option taps into selectedStates and compare them with the correct answer on submit.
 */
package com.allalix.haofenshu.error.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
 * onClick dispatches on the view id to submit or reveal, the difficulty dialog, previous/next, and
 * opening an image in the pager viewer.
 */
public class PractiseErrorActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Set as the tag on each option row inflated by addOptionRows, so a later initView can find
	 * those rows and remove them before rebuilding.
	 */
	private final String tag = PractiseErrorActivity.class.getSimpleName();
	
	/**
	 * Intent extra keys read in onCreate; callers must use the same keys.
	 */
	public static String extraTitleName = "extra_title_name";
	public static String extraSemesterName = "extra_semester_name";
	public static String extraSubjectName = "extra_subject_name";
	public static String extraIndex = "extra_index";
	
	private TitleView titleView;
	
	private TextView titleText;        // 题目文字
	private TextView tipText;          // 验算说明
	
	private LinearLayout objectiveAnswerArea;  //选项区域
	private TextView objectiveTipText;         //单选或多选提示
	
	ImageView rightAnswerImage;         //学霸答案
	
	
	private TextView commitText; //提交按钮
	private TextView lastButton;
	private TextView nextButton;
	private TextView pageNumberText;
	
	private TextView optionOne, optionTwo, optionThree, optionFour;
	
	private LinearLayout simulateArea; //模拟作答
	private RelativeLayout myAnswerArea; //我的答案
	
	private TextView myAnswerText; //我的答案
	private ImageView myAnswerImage; //我的答案
	private TextView rightAnswerTitle; //学霸答案
	private TextView changeAnswerText; //换一个解法
	
	/**
	 * Returned by the star-rating helper in bindData and shown in the title of the difficulty
	 * dialog.
	 */
	private String difficultyText; //难度等级

	
	/**
	 * Derived in initView from the question's answer; its length decides single versus multiple
	 * choice, and its last letter decides how many options exist beyond D.
	 */
	private String correctAnswer;  //正确答案
	
	/**
	 * One flag per option in letter order: indexes 0-3 are the fixed A-D views and index 4 onward
	 * are the extra rows.
	 */
	private List<Boolean> selectedStates = new ArrayList<Boolean>(); // 各选项的选中状态
	
	private WrongDetail wrongDetail; //当前题目
	
	/**
	 * Picks which top-student answer image is loaded in bindData and which one is passed to the
	 * image viewer.
	 */
	int answerIndex = 0; // 当前显示的学霸答案索引
	
	private ImageView subjectImage;         //题目内容
	
	private List<WrongDetail> wrongDetails =  new ArrayList<WrongDetail>(); // 题目列表
	
	/**
	 * Index into wrongDetails; kept within 0..size-1 by the previous/next handlers.
	 */
	private int position = 0; // 当前题目的索引
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.practise_error_layout);
		
		Intent intent = getIntent();
		String semesterName = intent.getStringExtra(extraSemesterName);
		String subjectName = intent.getStringExtra(extraSubjectName);
		// Defaults to 0 when the caller passes no index.
		position = intent.getIntExtra(extraIndex, 0);
		
		// The loaded list must hold at least position+1 items, or get() throws before any view is
		// set up.
		wrongDetails = WrongDetailCache.getInstance().loadWrongDetails(semesterName,subjectName);
		wrongDetail = wrongDetails.get(position);
		
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new PractiseErrorBackListener(this) );
		titleView.setRightText(R.string.help, new PractiseErrorHelpListener(this));
		titleView.setStyle(3);
		titleView.setTitle(intent.getStringExtra(extraTitleName));
		
		// Runs after the list and current question are set, because initView reads wrongDetail
		// straight away.
		initView();
	}
	
	/*
	 * 绑定ABCD这样的选项所在button的title和touch处理事件
	 */
	private void bindOption(int startIndex, int totoalCount , TextView optionText){
		// The check passes only when startIndex < totoalCount. Otherwise the view is made
		// INVISIBLE, not GONE, so the row keeps its four-column spacing when the last row is only
		// partly used.
		if(startIndex < totoalCount){
			optionText.setText(getOptionLabel(startIndex));
			setOptionTouchListener(optionText);
		}else{
			optionText.setVisibility(View.INVISIBLE);
		}
	}
	/*
	 * ABCD这样的选项点击事件处理
	 */
	private void setOptionTouchListener(TextView optionText){
		optionText.setOnTouchListener(new PractiseOptionTouchListener(PractiseErrorActivity.this,optionText));
	}
	
	/*
	 * 点击ABCD这样的选项改变其状态和显示
	 */
	void toggleOption(TextView optionText,int index) {
		
		// Ignores taps whose index has no stored state, which keeps the list access below from
		// going out of range.
		if (index < 0 || index >= selectedStates.size()) {
			return;
		}
		// The old state is read before any clearing, so in single choice, tapping an already
		// selected option leaves it deselected instead of reselecting it.
		boolean state = selectedStates.get(index);
		// An empty or one-letter correct answer counts as single choice, so every other option is
		// cleared first.
		if (TextUtils.isEmpty( correctAnswer) || correctAnswer.length() <= 1) {
			// 单选的情况，先把所有的都设为不选定
			clearSelections();
		}

		if (state) {
			optionText.setPressed(false);
		}else{
			optionText.setPressed(true);
		}
		// The pressed look set above is how a selection is shown, and this keeps the stored flag
		// in step with it.
		selectedStates.set(index, !state);
	}
	
	/*
	 * 根据ABCD之类的选择获取下表index
	 */
	int getOptionIndex(String opiton) {
		if (TextUtils.isEmpty(opiton)) {
			return -1;
		}
		// Maps a letter to its offset from 'A', e.g. "C" gives 2; only the first character is
		// used.
		return opiton.charAt(0) - 'A';
	}
	
	/*
	 * 根据下表index获取ABCD之类的选择
	 */
	private String getOptionLabel(int index) {
		// Labels start at E because index 0 of the extra rows is the fifth option, after the fixed
		// A-D views; there are 22 labels, E through Z.
		final char[] labels = new char[] { 'E', 'F','G','H','I','J','K','L',
				'M','N','O','P','Q','R','S','T','U','V','W','X','Y','Z' };
		if (index < 0 || index >= labels.length) {
			return "";
		}
		return String.valueOf(labels[index]);
	}
	
	/*
	 * 从xml解析并初始化View
	 */
	private void initView(){
		// Must be set before the option rows are built and before bindData, since both branch on
		// it.
		correctAnswer = CommonUtils.sortedLetters( wrongDetail.getAnswer());
		
		// 题目文字部分
		titleText = (TextView) findViewById(R.id.tv_title);
		// 题目图片部分
		subjectImage = (ImageView)findViewById(R.id.iv_subject_content);
		
		// 我的答案和学霸答案默认隐藏
		myAnswerText = (TextView)findViewById(R.id.tv_my_answer);
		// These answer views stay hidden until the simulate area is clicked for a short-answer
		// question.
		myAnswerText.setVisibility(View.GONE);
		myAnswerImage = (ImageView)findViewById(R.id.iv_my_answer);
		myAnswerImage.setVisibility(View.GONE);
		rightAnswerTitle = (TextView)findViewById(R.id.tv_title_right_answer);
		rightAnswerTitle.setVisibility(View.GONE);
		rightAnswerImage = (ImageView)findViewById(R.id.iv_right_answer);
		rightAnswerImage.setVisibility(View.GONE);
		changeAnswerText = (TextView) findViewById(R.id.tv_change_answer);
		changeAnswerText.setVisibility(View.GONE);
				
		// Clicks on these three images fall through to the image-viewer branch of onClick.
		subjectImage.setOnClickListener(this);
		myAnswerImage.setOnClickListener(this);
		rightAnswerImage.setOnClickListener(this);

		// 答案区域
		objectiveAnswerArea = (LinearLayout) findViewById(R.id.keguan_answer_area);//客观题选择区域
		objectiveTipText = (TextView) findViewById(R.id.keguan_tip_txt);
		tipText = (TextView) findViewById(R.id.tip_txt);
		tipText.setVisibility(View.VISIBLE);
		
		lastButton = (TextView)findViewById(R.id.last); // 上一题
		lastButton.setOnClickListener(this);
		nextButton = (TextView)findViewById(R.id.next); // 下一题
		nextButton.setOnClickListener(this);
		
		pageNumberText = (TextView) findViewById(R.id.page_number); // 当前是第几题
		
		myAnswerArea = (RelativeLayout)findViewById(R.id.my_answer_area);
		simulateArea = (LinearLayout)findViewById(R.id.simulate);
		
		// The simulate area acts as the submit button for objective questions and as the reveal
		// button for short-answer ones.
		simulateArea.setOnClickListener(this);
	
		simulateArea.setVisibility(View.VISIBLE);
		commitText = (TextView) findViewById(R.id.commit_txt);
		
		

		// ABCD之类的区域
		optionOne = (TextView) findViewById(R.id.one);
		// The four fixed option views always get listeners, whatever the question type.
		setOptionTouchListener(optionOne);
		optionTwo = (TextView) findViewById(R.id.two);
		setOptionTouchListener(optionTwo);
		optionThree = (TextView) findViewById(R.id.three);
		setOptionTouchListener(optionThree);
		optionFour = (TextView) findViewById(R.id.four);
		setOptionTouchListener(optionFour);
		
		// Seeds one false flag for each of the fixed A-D options; the navigation handlers clear
		// the list first so it does not grow on each call.
		for(int i =0 ; i<4;++i){
			selectedStates.add(i,false);
		}
		
		// Runs after the four seed flags exist, because it inserts extra flags starting at index
		// 4.
		addOptionRows();
		
		// 分数文字描述部分
		String realScore = CommonUtils.formatFloat(wrongDetail.getRealScore());
		// The score label reads as the real score over the total score, both formatted by
		// CommonUtils.
		String score = CommonUtils.formatFloat(wrongDetail.getScore());
		((TextView) findViewById(R.id.tv_score)).setText(realScore + "分" + "/" +"共" + score + "分");
		// 题目选择后的一个分割线（横线）
		findViewById(R.id.divider2).setVisibility(View.GONE);
		// Opens the difficulty dialog built in onClick.
		findViewById(R.id.rl_difficult).setOnClickListener(this);
		
		bindData();
	}
	
	/*
	 * 绑定题目文字，图片，难度等数据
	 */
	private void bindData(){
		
		// 向前按钮的是否可用
		if(position == 0){
			lastButton.setEnabled(false);
		}else{
			lastButton.setEnabled(true);
		}
		// 向后按钮的是否可用
		if(position == wrongDetails.size()-1){
			// For a list of 5, position 4 disables next, and the page label reads "5/5" because
			// position + 1 is added as numbers before the string join.
			nextButton.setEnabled(false);
		}else{
			nextButton.setEnabled(true);
		}
		// 设置页码
		pageNumberText.setText(position + 1 + "/" + wrongDetails.size());

		// 题目文字部分
		titleText.setText(wrongDetail.getName());
		// 题目图片部分
		if(wrongDetail.getPicture() !=null){
			// A null picture leaves the image view unchanged.
			ImageLoader.loadRoundedImage(PractiseErrorActivity.this, wrongDetail.getPicture(), getResources().getColor(R.color.c13_a93), R.drawable.placeholder_score, subjectImage);
		}
		
		// Type 1 is a short-answer question; its option area and answer container stay hidden
		// until simulate is clicked.
		if(wrongDetail.getType() == 1 ){ // 简答题
			commitText.setText("查看答案"); //查看答案
			objectiveAnswerArea.setVisibility(View.GONE);
			objectiveTipText.setVisibility(View.GONE);
			tipText.setText("先验算，再查看");
			findViewById(R.id.divider).setVisibility(View.GONE); //题目下面的横线
			
			findViewById(R.id.answer_area_container).setVisibility(View.GONE);
			
			if(wrongDetail.getXbAnswer() != null && wrongDetail.getXbAnswer().size() >0){//学霸答案有的情况
								
				final List<String> xbAnswer = wrongDetail.getXbAnswer();
				// Members get a coloured border on the top-student answer image; others get a
				// transparent one.
				final int color =  UserPreferences.isMember() ? R.color.c13_a93 : R.color.transparent;
				
				// Loads the image in advance; it is still GONE here and is only shown by the
				// simulate click.
				ImageLoader.loadRoundedImage(PractiseErrorActivity.this, xbAnswer.get(answerIndex), getResources().getColor(color), R.drawable.placeholder_score, rightAnswerImage);
				
				// 切换答案
				changeAnswerText.setOnClickListener(new PractiseAnswerCycleListener(PractiseErrorActivity.this,xbAnswer,color));
				
		
			}else{
			// 简答题学霸答案没有
				rightAnswerImage.setVisibility(View.GONE);
				changeAnswerText.setVisibility(View.GONE);
			}
			
		}else{//客观题
			// Any type other than 1 is treated as an objective question with tappable options.
			commitText.setText("提交答案"); //提交答案
			objectiveAnswerArea.setVisibility(View.VISIBLE);
			myAnswerImage.setVisibility(View.GONE);
			objectiveTipText.setVisibility(View.VISIBLE);
			findViewById(R.id.answer_area_container).setVisibility(View.VISIBLE);
			
			findViewById(R.id.divider).setVisibility(View.VISIBLE); //题目下面的横线
			// Same single/multiple rule as toggleOption, so the hint matches how taps behave.
			if(TextUtils.isEmpty( correctAnswer) || correctAnswer.length() <= 1){ //单选题
				objectiveTipText.setText("选择答案(单选)");
			}else{
				objectiveTipText.setText("选择答案(多选)");
			}
			tipText.setText("想好了，再提交");
			rightAnswerImage.setVisibility(View.GONE);
			changeAnswerText.setVisibility(View.GONE);
		}
		
		// 题目难度部分
		float difficultLevel = CommonUtils.ratio(wrongDetail.getGradeNum(), wrongDetail.getScore(), wrongDetail.getGradeScore());
		// The level comes from CommonUtils.ratio over the grade count, the score and the grade
		// score, and the returned text is kept for the dialog title.
		difficultyText =  CommonUtils.setStarRating((ImageView)findViewById(R.id.iv_diffcult1), 
				(ImageView)findViewById(R.id.iv_diffcult2),
				(ImageView)findViewById(R.id.iv_diffcult3),
				 difficultLevel);
	}
	

	
	/**
	 * Resets both the pressed look and the flags, mapping the child at row i, column j to flag
	 * i*4+j.
	 */
	private void clearSelections() {
		int count = objectiveAnswerArea.getChildCount();
		for (int i = 0; i < count; ++i) {
			View child = objectiveAnswerArea.getChildAt(i);
			if (child instanceof LinearLayout) {
				int numOption = ((LinearLayout) child).getChildCount();
				for (int j = 0; j < numOption; ++j) {
					((LinearLayout)child).getChildAt(j).setPressed(false);
					// Skips positions that have no flag, such as hidden slots at the end of the
					// last row.
					if (i * 4 + j < selectedStates.size()) {
						selectedStates.set(i * 4 + j, false);
					}
				}
			}
		}

	}
	
	/*
	 * 获取选择的答案
	 */
	private String getSelectedAnswer(){
		StringBuilder builder = new StringBuilder();
		int size = selectedStates.size();
		// 26 letters cover the 4 fixed options plus up to 22 extra ones (E-Z), matching the
		// largest selectedStates list.
		String[] arr = new String[]{"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
		// Goes through the flags in index order, so the result is always alphabetical; selecting C
		// then A gives "AC".
		for(int i = 0; i<size;++i){
			if(selectedStates.get(i)){
				builder.append(arr[i]);
			}
		}
		return builder.toString();
	}
	
	private void addOptionRows() {
		// Goes backward so removing a child does not shift the indexes still to be checked.
		for (int k = objectiveAnswerArea.getChildCount() - 1; k >= 0; --k) {
			if (tag.equals(objectiveAnswerArea.getChildAt(k).getTag())) {
				objectiveAnswerArea.removeViewAt(k);
			}
		}
		// With no correct answer, only the fixed A-D options are offered.
		if (TextUtils.isEmpty(correctAnswer)) {
			return;
		}
		// 如果答案的最后一个字母大于D，说明选项多于ABCD，要把后续的选项都显示出来
		String option = correctAnswer.substring(correctAnswer.length() - 1);
		// Example: the answer "ACF" ends in F, which sorts after D, so extra options are needed.
		if (option.compareTo("D") > 0) {
			// The offset from D is the number of extra options; for F that is 2, i.e. E and F.
			int size = (int) (option.charAt(0) - 'D');
			for(int i = 0 ; i < size ; ++i){
				// Appends flags at 4, 5, ... after the four fixed ones.
				selectedStates.add(i+4,false);
			}
			// Four options per row, so 2 extra options need ceil(2/4) = 1 row.
			int numOfRows = (int) Math.ceil(size / 4f);
			LayoutInflater inflater = LayoutInflater.from(this);
			// j goes up by four on each row; bindOption hides the slots past size, so for 2 extras
			// the row shows E and F and hides the other two.
			for (int i = 0, j = 0; i < numOfRows && j < size; ++i) {
				View row = inflater.inflate(R.layout.choose_item_layout, null);
				row.setTag(tag);
				objectiveAnswerArea.addView(row);
				TextView one = (TextView) row.findViewById(R.id.one);
				bindOption( j++, size, one);
				TextView two = (TextView) row.findViewById(R.id.two);
				bindOption(j++,  size, two);
				TextView three = (TextView) row.findViewById(R.id.three);
				bindOption( j++,  size, three);
				TextView four = (TextView) row.findViewById(R.id.four);
				bindOption(j++,  size, four);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if(viewId == R.id.simulate){ //模拟作答部分
			
			// Short-answer questions have no submission; clicking reveals the stored answers
			// instead.
			if(wrongDetail.getType() ==  1){ //简答题部分
				
				// 显示或隐藏要显示或隐藏的区域
				myAnswerArea.setVisibility(View.VISIBLE);
				rightAnswerImage.setVisibility(View.VISIBLE);
				// The button for switching answers is shown only to members.
				changeAnswerText.setVisibility(UserPreferences.isMember() ? View.VISIBLE :View.GONE);
				rightAnswerTitle.setVisibility(View.VISIBLE);
				myAnswerText.setVisibility(View.VISIBLE);
				myAnswerImage.setVisibility(View.VISIBLE);
				simulateArea.setVisibility(View.GONE);
				tipText.setVisibility(View.GONE);
				findViewById(R.id.answer_area_container).setVisibility(View.VISIBLE);
				findViewById(R.id.divider).setVisibility(View.VISIBLE);//题目下面的横线
				findViewById(R.id.divider2).setVisibility(View.VISIBLE);//题目选择后的一个分割线（横线）
				
				// Without a stored answer of the user's own, both its label and image stay hidden
				// and only the top-student answer shows.
				if(wrongDetail.getMyAnswer()!=null){
					// 加载图片
					ImageLoader.loadRoundedImage(PractiseErrorActivity.this, wrongDetail.getMyAnswer(), getResources().getColor(R.color.c13_a93), R.drawable.placeholder_score, myAnswerImage);
				}else{//如果我的答案没有的话，那隐藏我的答案，只显示简答题学霸答案
					myAnswerImage.setVisibility(View.GONE);
					myAnswerText.setVisibility(View.GONE);
				}
				
				
			}else{ // 客观题

				// Reports an analytics event for each objective submit, even when no option is
				// selected.
				com.umeng.analytics.MobclickAgent.onEvent(this, "click_errors_collection_practice_submit");
				
				String answer = getSelectedAnswer();
				// An empty selection only shows a toast; the selection flags are left as they are.
				if ( TextUtils.isEmpty(answer)) {
					Toast.makeText(this, "请选择答案",Toast.LENGTH_SHORT).show();
				} else {
					// Both dialog texts are filled with the raw stored answer and the user's
					// selection. The comparison uses the derived correctAnswer, since the
					// selection is always in letter order.
					String msg;
					// 对比一下学生选择的答案和正确答案
					if (TextUtils.equals(correctAnswer, answer)) {
						msg = String.format(getString(R.string.practise_error_right), wrongDetail.getAnswer(), answer);
						CommonUtils.showTextDialog(this, "回答正确!", msg);
					} else {
						msg = String.format(getString(R.string.practise_error_wrong), wrongDetail.getAnswer(), answer);
						CommonUtils.showTextDialog(this, "再思考一下", msg);
					}
					// Selections are reset after each submit so the next attempt starts empty.
					// The options' pressed look is reset together with the stored states.
					clearSelections();
					int count = selectedStates.size();
					for (int i = 0; i < count; ++i) {
						selectedStates.set(i, false);
					}
				}
			}
		}else if(viewId == R.id.rl_difficult){
			
			// Each average and rate falls back to 0 when its count is zero, to avoid dividing by
			// zero.
			float classAVR = 0;
			if(wrongDetail.getClassNum()==0)
				classAVR = 0;
			else
				classAVR = wrongDetail.getClassScore()/wrongDetail.getClassNum();
			
			// The rate is the full-marks count over the class count, later multiplied by 100; e.g.
			// 12 of 40 gives 0.3, shown as 30.0.
			float classZF = 0;
			if(wrongDetail.getClassNum() == 0)
				classZF = 0;
			else
				classZF = (float) wrongDetail.getClassManfen()/wrongDetail.getClassNum();
			
			float gradeAVR = 0;
			if(wrongDetail.getGradeNum()==0)
				gradeAVR = 0;
			else
				gradeAVR = wrongDetail.getGradeScore()/wrongDetail.getGradeNum();
			
			float gradeZF = 0;
			if(wrongDetail.getGradeNum() ==0)
				gradeZF = 0;
			else
				gradeZF = (float) wrongDetail.getGradeManfen()/wrongDetail.getGradeNum();
			
			
			// Members see class and grade figures; other users see class figures only.
			String message = UserPreferences.isMember() ? 
					String.format(getString(R.string.question_diffcult_dialog_message_for_member),CommonUtils.formatFloatWithScale( classAVR,1), CommonUtils.formatFloatWithScale(classZF* 100,1),CommonUtils.formatFloatWithScale( gradeAVR,1),CommonUtils.formatFloatWithScale(gradeZF*100,1))
					:
					String.format(getString(R.string.question_diffcult_dialog_message_for_not_member), CommonUtils.formatFloatWithScale(classAVR,1), CommonUtils.formatFloatWithScale(classZF*100,1));
		
		
			CommonUtils.showTextDialog(this, "题目难度:" + difficultyText, message);
			
		}else if(viewId == R.id.last){
			// The check keeps position within range; at the first question the click does nothing.
			if(position > 0){
				--position;
				wrongDetail = wrongDetails.get(position);
				clearSelections();
				// Emptied so that initView seeds fresh flags and addOptionRows adds the new
				// question's extra flags.
				selectedStates.clear();
				// Rebuilding through initView also redraws the option rows, visibility and page
				// number for the new question.
				initView();
				
				com.umeng.analytics.MobclickAgent.onEvent(this, "switch_errors_collection_practice_detail");
			}
		}else if(viewId == R.id.next){
			// The check keeps position within range; at the last question the click does nothing.
			if(position < wrongDetails.size() - 1){
				++position;
				wrongDetail = wrongDetails.get(position);
				clearSelections();
				selectedStates.clear();
				initView();
				
				com.umeng.analytics.MobclickAgent.onEvent(this, "switch_errors_collection_practice_detail");
			}
		}else{
			
			// Only the three image views reach this branch, since the other clickable views are
			// handled above.
			Intent intent =  new Intent(this, ImagePagerScannerActivity.class);
			// The viewer always gets three titles, even when only one image is passed for an
			// objective question.
			intent.putExtra("image_title", new String[]{"题目","我的答案","学霸答案"});

			// 简答题显示题目、我的答案和学霸答案
			if(wrongDetail.getType() ==  1){
				// The slot order (question, my answer, top-student answer) matches the image_index
				// values set below.
				String[] images = new String[3];
				images[0] = wrongDetail.getPicture();
				images[1] = wrongDetail.getMyAnswer();
				if(wrongDetail.getXbAnswer() != null &&wrongDetail.getXbAnswer().size() >0){
					images[2] = wrongDetail.getXbAnswer().get(answerIndex);
				}else{
					// With no top-student answer, an empty string fills the third slot.
					images[2] = "";
				}
				intent.putExtra("extra_images", images);
			}else{//客观题
				// Objective questions pass only the question image.
				intent.putExtra("extra_images", new String[]{wrongDetail.getPicture()});
			}
			
			// Picks the starting page in the viewer from the clicked view.
			switch (viewId) {
			
			case R.id.iv_subject_content: //题目内容
				intent.putExtra("image_index", 0);
				break;
			case R.id.iv_my_answer: //我的答案
				intent.putExtra("image_index", 1);
				break;
			case R.id.iv_right_answer://学霸答案
				//如果不是会员， 跳转到充值页面
				if(UserPreferences.isMember()){
					// Members open the viewer at the top-student answer page.
					intent.putExtra("image_index", 2);
				}else{
					// Non-members are sent to RechargeActivity instead of the viewer.
					intent = new Intent(this,RechargeActivity.class);
					intent.putExtra("extra_page", 0);
				}
				
				break;
			}
			// Starts whichever intent the switch left in place, either the viewer or the recharge
			// page.
			startActivity(intent);
		}
	}
}
