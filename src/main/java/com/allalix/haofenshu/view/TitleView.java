/*
 * A title bar that inflates its layout into itself. The left and right containers each show either
 * an icon or a text, and the centre shows either a title or a two-tab switch. The constructor
 * hides every piece, applies STYLE_ONE and selects the left tab, and the setters then reveal
 * pieces and store their listeners. All clicks go through onClick, which passes each one to the
 * matching stored listener if it is set. setStyle applies a background, a bottom line and text
 * colours in one call.
 */
package com.allalix.haofenshu.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.haofenshu.R;

public class TitleView extends FrameLayout implements View.OnClickListener {

	/**
	 * Values accepted by setStyle; any other value changes nothing.
	 */
	public final static int STYLE_ONE = 1;
	public final static int STYLE_TWO = 2;
	public final static int STYLE_THREE = 3;

	/**
	 * Tab indices passed to OnSwitchListener; selectSwitch treats any index other than SWITCH_LEFT
	 * as the right tab.
	 */
	public final static int SWITCH_LEFT = 0;
	public final static int SWITCH_RIGHT = 1;

	private View titleContainer;
	private TextView titleText;
	private ImageView leftBtn;
	private ImageView rightBtn;
	private View leftContainer;
	private View rightContainer;
	private TextView leftText;
	private TextView rightText;
	Context context;

	private OnLeftClickListener leftListener;
	private OnRightClickListener rightListener;
	private OnTitleClickListener titleListener;

	private View switchContainer;
	private TextView switchLeftText;
	private TextView switchLeftLine;
	private TextView switchRightText;
	private TextView switchRightLine;
	/**
	 * Checked only by selectSwitch; taps on the tabs in onClick ignore it.
	 */
	private boolean tagEnabled = true;
	private OnSwitchListener switchListener;

	public interface OnTitleClickListener {
		public void onTitleClick(View v);
	}

	public interface OnSwitchListener {
		public void onSwitchSelected(int index);
	}

	public interface OnLeftClickListener {
		public void onLeftClick(View v);
	}

	public interface OnRightClickListener {
		public void onRightClick(View v);
	}

	public TitleView(Context context) {
		this(context, null);
	}

	public TitleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attached to this view (attachToRoot true), so the findViewById calls below find the
		// inflated children.
		inflater.inflate(R.layout.title_view, this, true);

		leftBtn = (ImageView) findViewById(R.id.left_btn);
		// The side pieces and the title start INVISIBLE, keeping their space until a setter shows
		// them.
		leftBtn.setVisibility(View.INVISIBLE);
		rightBtn = (ImageView) findViewById(R.id.right_btn);
		rightBtn.setVisibility(View.INVISIBLE);
		leftText = (TextView) findViewById(R.id.left_text);
		leftText.setVisibility(View.INVISIBLE);
		rightText = (TextView) findViewById(R.id.right_text);
		rightText.setVisibility(View.INVISIBLE);
		leftContainer = findViewById(R.id.leftContainer);
		leftContainer.setOnClickListener(this);
		leftContainer.setVisibility(View.INVISIBLE);
		rightContainer = findViewById(R.id.rightContainer);
		rightContainer.setOnClickListener(this);
		rightContainer.setVisibility(View.INVISIBLE);

		titleContainer = findViewById(R.id.titleContainer);
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setVisibility(View.INVISIBLE);
		switchContainer = findViewById(R.id.title_switch);
		// The tab switch takes no space until setSwitchTitles shows it.
		switchContainer.setVisibility(View.GONE);
		switchContainer.findViewById(R.id.rl_title_text_left).setOnClickListener(this);
		switchContainer.findViewById(R.id.rl_title_text_right).setOnClickListener(this);
		switchLeftText = (TextView) switchContainer.findViewById(R.id.tv_title_text_left);
		switchRightText = (TextView) switchContainer.findViewById(R.id.tv_title_text_right);
		switchLeftLine = (TextView) switchContainer.findViewById(R.id.tv_title_text_left_line);
		switchRightLine = (TextView) switchContainer.findViewById(R.id.tv_title_text_right_line);

		// The left tab is selected while switchListener is still null, so no callback fires during
		// construction.
		setStyle(STYLE_ONE);
		selectSwitch(SWITCH_LEFT);

	}

	/**
	 * The enabled state drives the text and underline appearance: the chosen side is enabled and
	 * the other side is disabled.
	 */
	private void setSwitchState(int index) {
		if (index == SWITCH_LEFT) {
			switchLeftText.setEnabled(true);
			switchLeftLine.setEnabled(true);
			switchRightText.setEnabled(false);
			switchRightLine.setEnabled(false);
		} else {
			switchLeftText.setEnabled(false);
			switchLeftLine.setEnabled(false);
			switchRightText.setEnabled(true);
			switchRightLine.setEnabled(true);
		}
	}

	public void hideLeftContainer() {
		leftContainer.setVisibility(View.INVISIBLE);
	}

	/**
	 * Selects a tab from code and does nothing while tagEnabled is false; otherwise it notifies
	 * the listener just as a tap does.
	 */
	public void selectSwitch(int index) {
		if (tagEnabled) {
			if (index == SWITCH_LEFT) {
				setSwitchState(SWITCH_LEFT);
				if (switchListener != null) {
					switchListener.onSwitchSelected(SWITCH_LEFT);
				}
			} else {
				setSwitchState(SWITCH_RIGHT);
				if (switchListener != null) {
					switchListener.onSwitchSelected(SWITCH_RIGHT);
				}
			}
		}
	}

	/**
	 * Text with an icon on its left; setBounds is required because setCompoundDrawables draws with
	 * the bounds as given. The text size of 14 is in sp.
	 */
	public void setRightIconButton(int textRes, int iconRes, OnRightClickListener listener) {
		rightContainer.setVisibility(View.VISIBLE);
		rightText.setText(textRes);
		rightText.setTextSize(14);
		Drawable drawable = this.getResources().getDrawable(iconRes);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		rightText.setCompoundDrawables(drawable, null, null, null);
		rightText.setVisibility(View.VISIBLE);
		rightBtn.setVisibility(View.GONE);

		this.rightListener = listener;
	}

	/**
	 * 切换标签
	 * 
	 * @param leftTitle 左侧标签文字
	 * @param rightTitle 右侧标签文字
	 */
	public void setSwitchTitles(int leftTitle, int rightTitle, OnSwitchListener listener) {
		// The title and the switch share the centre, so showing the switch hides the title.
		titleText.setVisibility(View.GONE);
		switchContainer.setVisibility(View.VISIBLE);
		switchLeftText.setText(leftTitle);
		switchRightText.setText(rightTitle);
		this.switchListener = listener;
	}

	/**
	 * Showing text hides the icon button; a null listener makes later left clicks do nothing.
	 */
	public void setLeftText(int id, OnLeftClickListener listener) {
		leftContainer.setVisibility(View.VISIBLE);
		leftText.setText(id);
		leftText.setVisibility(View.VISIBLE);
		leftBtn.setVisibility(View.GONE);
		this.leftListener = listener;
	}

	public void setRightText(int id, OnRightClickListener listener) {
		rightContainer.setVisibility(View.VISIBLE);
		rightText.setText(id);
		rightText.setVisibility(View.VISIBLE);
		rightBtn.setVisibility(View.GONE);
		this.rightListener = listener;
	}

	public void setLeftText(String text, OnLeftClickListener listener) {
		leftContainer.setVisibility(View.VISIBLE);
		leftText.setText(text);
		leftText.setVisibility(View.VISIBLE);
		leftBtn.setVisibility(View.GONE);
		this.leftListener = listener;
	}

	public void setRightText(String text, OnRightClickListener listener) {
		rightContainer.setVisibility(View.VISIBLE);
		rightText.setText(text);
		rightText.setVisibility(View.VISIBLE);
		rightBtn.setVisibility(View.GONE);
		this.rightListener = listener;
	}

	/**
	 * 切换标签
	 * 
	 * @param leftText 左侧标签文字
	 * @param rightText 右侧标签文字
	 */
	public void setSwitchTitles(String leftText, String rightText, OnSwitchListener listener) {
		titleText.setVisibility(View.GONE);
		switchContainer.setVisibility(View.VISIBLE);
		switchLeftText.setText(leftText);
		switchRightText.setText(rightText);
		this.switchListener = listener;
	}

	public void showLeftContainer() {
		leftContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * Showing the icon hides the left text; the listener replaces any earlier one.
	 */
	public void setLeftIcon(int resId, OnLeftClickListener listener) {
		leftContainer.setVisibility(View.VISIBLE);
		leftBtn.setImageResource(resId);
		leftBtn.setVisibility(View.VISIBLE);
		leftText.setVisibility(View.GONE);
		this.leftListener = listener;
	}

	public void setRightIcon(int resId, OnRightClickListener listener) {
		rightContainer.setVisibility(View.VISIBLE);
		rightBtn.setImageResource(resId);
		rightBtn.setVisibility(View.VISIBLE);
		rightText.setVisibility(View.GONE);
		this.rightListener = listener;
	}

	public void hideRightContainer() {
		rightContainer.setVisibility(View.INVISIBLE);
	}

	public void showRightContainer() {
		rightContainer.setVisibility(View.VISIBLE);
	}

	public boolean isTagEnabled() {
		return tagEnabled;
	}

	public ImageView getLeftBtn() {
		return leftBtn;
	}

	public ImageView getRightBtn() {
		return rightBtn;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Fires again even when this tab is already selected.
		case R.id.rl_title_text_left:
			setSwitchState(SWITCH_LEFT);
			if (switchListener != null) {
				switchListener.onSwitchSelected(SWITCH_LEFT);
			}
			break;
		case R.id.rl_title_text_right:
			setSwitchState(SWITCH_RIGHT);
			if (switchListener != null) {
				switchListener.onSwitchSelected(SWITCH_RIGHT);
			}
			break;
		case R.id.leftContainer:
			if (leftListener != null) {
				leftListener.onLeftClick(v);
			}
			break;
		// Reached only after setOnTitleClickListener has registered this view on titleContainer.
		case R.id.titleContainer:
			if (titleListener != null) {
				titleListener.onTitleClick(v);
			}
			break;
		case R.id.rightContainer:
			if (rightListener != null) {
				rightListener.onRightClick(v);
			}
			break;
		}

	}

	/**
	 * The same resource is applied to the root and to both side containers, so the touch areas
	 * match the bar.
	 */
	public void setBackground(int colorId) {
		findViewById(R.id.rootLayout).setBackgroundResource(colorId);
		leftContainer.setBackgroundResource(colorId);
		rightContainer.setBackgroundResource(colorId);
	}

	public void setBottomLine(boolean show) {
		findViewById(R.id.title_bottom_line).setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void setLeftBackground(int resId) {
		leftContainer.setBackgroundResource(resId);
	}

	public void setLeftTextColor(int resId) {
		// Takes a colour state list resource; setStyle passes selector resources here.
		leftText.setTextColor(getResources().getColorStateList(resId));
	}

	public void setOnTitleClickListener(OnTitleClickListener onTitleClickListener) {
		// The title becomes clickable only from this call on.
		titleContainer.setOnClickListener(this);
		this.titleListener = onTitleClickListener;
	}

	public void setRightBackground(int resId) {
		rightContainer.setBackgroundResource(resId);
	}

	public void setRightButtonText(int resource) {
		rightText.setText(resource);
	}

	public void setRightButtonText(CharSequence text) {
		rightText.setText(text);
	}
	
	public void setRightTextColor(int resId){
		rightText.setTextColor(getResources().getColorStateList(resId));
	}

	/**
	 * STYLE_THREE matches STYLE_ONE except for the selector used for the right text.
	 */
	public void setStyle(int style) {
		switch (style) {
		case STYLE_ONE:
			setBackground(R.color.c01);
			setBottomLine(true);
			setLeftTextColor(R.drawable.common_title1_righttext_bg);
			setRightTextColor(R.drawable.common_title1_righttext_bg);
			setTitleTextColor(R.color.r11);
			break;
		case STYLE_TWO:
			setBackground(R.color.r01);
			setBottomLine(false);
			setLeftTextColor(R.drawable.common_title2_righttext_bg);
			setRightTextColor(R.drawable.common_title2_righttext_bg);
			setTitleTextColor(R.color.c01);
			break;
		case STYLE_THREE:
			setBackground(R.color.c01);
			setBottomLine(true);
			setLeftTextColor(R.drawable.common_title1_righttext_bg);
			setRightTextColor(R.drawable.common_title3_righttext_bg);
			setTitleTextColor(R.color.r11);
			break;
		}
	}

	public void setTagEnable(boolean enable) {
		tagEnabled = enable;
	}

	/**
	 * Showing the title hides the tab switch.
	 */
	public void setTitle(int resource) {
		titleText.setVisibility(View.VISIBLE);
		switchContainer.setVisibility(View.GONE);
		titleText.setText(resource);
	}

	public void setTitle(String title) {
		titleText.setVisibility(View.VISIBLE);
		switchContainer.setVisibility(View.GONE);
		titleText.setText(title);
	}

	public void setTitleTextColor(int colorId) {
		// Resolves to a single colour, unlike the state lists used for the side texts.
		titleText.setTextColor(getResources().getColor(colorId));
	}
}
