/*
 * Builds one horizontal strip of a K-line chart. On the left, a custom view draws the current
 * index values on one line, with a colored switch label laid over its left edge. On the right, a
 * row of two arrow buttons starts hidden; pressing and releasing them asks the holder to move the
 * chart toward older or newer bars and then stop. A popup listing five minute periods is built,
 * with each entry tagged with its KLinePeriod. The holder, set with setHolder, decides night or
 * day colors and must exist before the arrow buttons are touched.
 */
package com.libs.view.optional.anaother;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.libs.view.optional.util.Dip;

public class KChartMiddleLayout extends LinearLayout implements View.OnClickListener{

	/**
	 * Each period carries an integer code from 1 to 13, returned by getValue. PERIOD_HOUR_2 comes
	 * last with 13, so the codes do not follow period length.
	 */
	public enum KLinePeriod {
		PERIOD_MIN_1(1),
		PERIOD_MIN_5(2),
		PERIOD_MIN_15(3),
		PERIOD_MIN_30(4),
		PERIOD_MIN_60(5),
		PERIOD_HOUR_4(6),
		PERIOD_DAY(7),
		PERIOD_WEEK(8),
		PERIOD_MONTH(9),
		PERIOD_QUARTER(10),
		PERIOD_YEAR_HALF(11),
		PERIOD_YEAR(12),
		PERIOD_HOUR_2(13);

		KLinePeriod(int value) {
			this.mValue = value;
		}

		public int getValue() {
			return mValue;
		}

		private int mValue = 0;
	}
	
	
	private KChartContainer mHolder;

	/**
	 * Current period, day by default; getKLinePeriod and getKLinePeriodValue read it, and only
	 * setKLinePeriodValue changes it.
	 */
	private KLinePeriod mPeriodType = KLinePeriod.PERIOD_DAY;

	private FrameLayout mLeftLayout;

	private LinearLayout mRightLayout;

	private IndexCurrentDetailView mParamView;


	private TextView mParamSwitchButton;
	private RelativeLayout mParamSwitchGroup;

	private LinearLayout mMinPeriodLayout;


	/**
	 * Labels for the five popup entries. The entry at index i gets the matching minute period as
	 * its tag in initMinutePeriodLayout, so the order must stay in step.
	 */
	private String[] mMinPeriodArray = {"1分钟", "5分钟", "15分钟", "30分钟", "60分钟" };

	/**
	 * These starting colors are replaced by readLookFaceColor, which init calls before any view is
	 * built.
	 */
	private int mTextColor = 0xFF222222;
	private int mParamViewBgColor = 0xFF2E3137;
	private int mButtonTextColor = 0xFFADADAD;
	private int mButtonSelectedBgColor = 0xFF323543;
	private int mPopWindowTextColor = 0xFFADADAD;
	private int mDivideLineColor = 0xFF3A3A3B;
	private int mMinPopWindowDividerColor = 0xFF4A4E57;
	
	private int mParamSwitchButtonBgColor;
	private int mSwitchButtonTextColor;




	private ArrawView mLeftImageView;
	private ArrawView mRightImageView;

	/**
	 * One row per index: elements 0 and 1 are joined and drawn as one segment, so each row needs
	 * at least two strings, and mCurrentIndexColor needs one color per row.
	 */
	private String[][] mCurrentIndexValues;
	private int[] mCurrentIndexColor;

	private PopupWindow mPopup;

	private Context mContext;
	public KChartMiddleLayout(Context context) {
		super(context);
		mContext = context;
		init(context);
	}

	@SuppressWarnings("deprecation")
	private void init(Context context){
		// Called while mHolder and every view are still null, so it only fills the day color
		// fields. mPopWindowTextColor must be set here because initMinutePeriodLayout reads it;
		// the call at the end of init then applies the colors to the built views.
		readLookFaceColor();
		setOrientation(HORIZONTAL);

		mLeftLayout = new FrameLayout(context);
		// Zero width with a weight lets the left part take whatever width the wrap-content right
		// part leaves; onSizeChanged later changes this weight.
		LayoutParams lp_left = new LayoutParams(
				0, 
				LayoutParams.MATCH_PARENT, 
				1.0f);
		addView(mLeftLayout, lp_left);

		mRightLayout = new LinearLayout(context);
		mRightLayout.setOrientation(HORIZONTAL);
		LayoutParams lp_right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		addView(mRightLayout, lp_right);

		mParamView = new IndexCurrentDetailView(context);
		mParamView.setVisibility(View.VISIBLE);
		FrameLayout.LayoutParams flp_left = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 
				LayoutParams.MATCH_PARENT
				);
		// The switch group added next sits over the left edge of the same FrameLayout and is
		// dip5*9 wide, so this margin starts the index text just past it.
		flp_left.leftMargin = Dip.dip2+Dip.dip5*9;
		mLeftLayout.addView(mParamView, flp_left);

		mParamSwitchGroup = new RelativeLayout(context);
		FrameLayout.LayoutParams ftp_switch_btn = new FrameLayout.LayoutParams(
				Dip.dip5*9, ViewGroup.LayoutParams.MATCH_PARENT);
		ftp_switch_btn.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		ftp_switch_btn.topMargin = Dip.dip2;
		ftp_switch_btn.bottomMargin = Dip.dip2;
		mLeftLayout.addView(mParamSwitchGroup, ftp_switch_btn);
		mParamSwitchButton = new TextView(context); 
		mParamSwitchButton.setGravity(Gravity.CENTER); 
		mParamSwitchButton.setSingleLine();
		RelativeLayout.LayoutParams llp_param_switch_button = new RelativeLayout.LayoutParams(
				Dip.dip5*7, ViewGroup.LayoutParams.MATCH_PARENT
				);
		llp_param_switch_button.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mParamSwitchGroup.addView(mParamSwitchButton, llp_param_switch_button);

		// Down arrow pinned to the right end of the switch group, next to the dip5*7 wide label on
		// its left.
		ArrawView pView = new ArrawView(context);
		pView.setType(ArrawView.ArrawType.ARRAW_DOWN);
		pView.setColor(0xFFFFFFFF);
		RelativeLayout.LayoutParams param_rlp = new RelativeLayout.LayoutParams(
															 Dip.dip9, Dip.dip6
										                     );
		param_rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		param_rlp.addRule(RelativeLayout.CENTER_VERTICAL);
		param_rlp.rightMargin = Dip.dip2;
		mParamSwitchGroup.addView(pView, param_rlp);

		RelativeLayout rl_container = new RelativeLayout(context);
		LayoutParams rlp_container = new LayoutParams(Dip.dip5*7, RelativeLayout.LayoutParams.MATCH_PARENT);
		rlp_container.leftMargin = Dip.dip2*2;
		mRightLayout.addView(rl_container, rlp_container);

		// Starts GONE, so the arrow buttons take no width until it is shown.
		mRightLayout.setVisibility(View.GONE);
		mLeftImageView = new ArrawView(context);
		mLeftImageView.setColor(0xFF444444); 
		mLeftImageView.setType(ArrawView.ArrawType.ARRAW_LEFT_SOLID);
		RelativeLayout.LayoutParams rlp_arraw_left = new RelativeLayout.LayoutParams(Dip.dip5*3, Dip.dip5*4);
		rlp_arraw_left.addRule(RelativeLayout.CENTER_IN_PARENT);
		rl_container.addView(mLeftImageView, rlp_arraw_left);
		// A transparent button laid over the arrow takes the touches. A press starts moving the
		// chart toward older bars, and release or cancel stops it. Returning false lets the button
		// keep its normal touch handling. mHolder must be set before this can be pressed.
		Button leftImageButton = new Button(context);
		leftImageButton.setBackgroundColor(Color.TRANSPARENT);
		leftImageButton.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mHolder.moveKlineToOld();
					break;
				case MotionEvent.ACTION_CANCEL:
					mHolder.cancelMoveKline();
					break;
				case MotionEvent.ACTION_UP:
					mHolder.cancelMoveKline();
				default:
					break;
				}
				return false;
			}
		});
		RelativeLayout.LayoutParams rlp_left_button = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		rlp_left_button.addRule(RelativeLayout.CENTER_IN_PARENT);
		rl_container.addView(leftImageButton, rlp_left_button);


		RelativeLayout rl_container_right = new RelativeLayout(context);
		LayoutParams rlp_container_right = new LayoutParams(Dip.dip5*7, RelativeLayout.LayoutParams.MATCH_PARENT);
		rlp_container_right.leftMargin = Dip.dip2*4;
		rlp_container_right.rightMargin = Dip.dip2*2;
		mRightLayout.addView(rl_container_right,rlp_container_right);
		
		
		mRightImageView = new ArrawView(context);
		mRightImageView.setColor(0xFF444444); 
		mRightImageView.setType(ArrawView.ArrawType.ARRAW_RIGHT_SOLID);
		RelativeLayout.LayoutParams rlp_arraw_right = new RelativeLayout.LayoutParams(Dip.dip5*3, Dip.dip5*4);
		rlp_arraw_right.addRule(RelativeLayout.CENTER_IN_PARENT);
		rl_container_right.addView(mRightImageView, rlp_arraw_right);
		// Same pattern as the left button, but a press moves toward newer bars.
		Button rightImageButton = new Button(context);
		rightImageButton.setBackgroundColor(Color.TRANSPARENT);
		rightImageButton.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mHolder.moveKlineToNew();
					break;
				case MotionEvent.ACTION_CANCEL:
					mHolder.cancelMoveKline();
					break;
				case MotionEvent.ACTION_UP:
					mHolder.cancelMoveKline();
				default:
					break;
				}
				return false;
			}
		});
		RelativeLayout.LayoutParams rlp_right_button = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		rlp_right_button.addRule(RelativeLayout.CENTER_IN_PARENT);
		rl_container_right.addView(rightImageButton, rlp_right_button);

		initMinutePeriodLayout(context);
		readLookFaceColor();
	}

	/**
	 * On a real size change, sets the left part's weight to 4 in portrait and 8 otherwise, but
	 * only when the weight differs. If it changed, an open popup is dismissed and the strip is
	 * measured again at exactly w by h. Example: turning to landscape with weight 4 sets 8, and a
	 * later resize still in landscape changes nothing.
	 */
	@Override
	protected void onSizeChanged(
			int w, int h,           
			int oldw, int oldh){
		super.onSizeChanged(w, h, oldw, oldh);     
		boolean changed = false;
		if ((h>0 && h!=oldh) || (w > 0&& w != oldw)) {
			LayoutParams llp_Left = (LayoutParams) mLeftLayout.getLayoutParams();
			if (llp_Left.weight != 4.0f
					&&getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				llp_Left.weight = 4.0f;
				changed = true;
				FrameLayout.LayoutParams ftp_switch_btn = (FrameLayout.LayoutParams) mParamView.getLayoutParams();
			}
			else if(llp_Left.weight != 8.0f 
					&& getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT){
				llp_Left.weight = 8.0f;
				changed = true;
				FrameLayout.LayoutParams ftp_switch_btn = (FrameLayout.LayoutParams) mParamView.getLayoutParams();
			}
			if (changed ) {
				if ( mPopup !=null && mPopup.isShowing()) {
					mPopup.dismiss();
				}
				
				measure(MeasureSpec.makeMeasureSpec(w,MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h,MeasureSpec.EXACTLY));
			}
		}
	}
	/**
	 * Builds the minute-period popup: a vertical list of five text entries, each with this class
	 * as click listener and its KLinePeriod as tag.
	 */
	private void initMinutePeriodLayout(Context context) {
		mMinPeriodLayout = new LinearLayout(context);
		mMinPeriodLayout.setOrientation(LinearLayout.VERTICAL);
		mMinPeriodLayout.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams lp_btn = new LinearLayout.LayoutParams(
				Dip.dip12,
				Dip.dip10
				);

		LinearLayout leftLayout = new LinearLayout(context);
		leftLayout.setOrientation(LinearLayout.VERTICAL);
		leftLayout.setGravity(Gravity.CENTER);
		leftLayout.setBackgroundColor(0xFFE7EFF5);

		for (int i = 0; i < 5; i++) {
			TextView btn = new TextView(context);
			btn.setTextColor(mPopWindowTextColor);
			btn.setTextSize(12);
			btn.setGravity(Gravity.CENTER);
			btn.setText(mMinPeriodArray[i]);
			LinearLayout.LayoutParams lp_one_btn = new LinearLayout.LayoutParams(
					Dip.dip10*6+Dip.dip10/2,
					Dip.dip10*4
					);
			leftLayout.addView(btn, lp_one_btn);
			btn.setOnClickListener(this);
			if (i == 0) {
				btn.setTag(KLinePeriod.PERIOD_MIN_1);
			} else if (i == 1) {
				btn.setTag(KLinePeriod.PERIOD_MIN_5);
			} else if (i == 2) {
				btn.setTag(KLinePeriod.PERIOD_MIN_15);
			} else if (i == 3) {
				btn.setTag(KLinePeriod.PERIOD_MIN_30);
			} else if (i == 4) {
				btn.setTag(KLinePeriod.PERIOD_MIN_60);
			}

			// Dividers are added only for i from 0 to 3, giving four between the five entries.
			if (i < 4) {
				View view = new View(context);
				view.setBackgroundColor(mMinPopWindowDividerColor);
				LinearLayout.LayoutParams llp_one_d = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						Dip.dip1);
				leftLayout.addView(view, llp_one_d);
			}
		}
		
		// Height is five entries of dip10*4 each, dip10*20 in all.
		LinearLayout.LayoutParams lllp_left = new LinearLayout.LayoutParams(
				Dip.dip10*6+Dip.dip10/2, Dip.dip10*(4*5));
		mMinPeriodLayout.addView(leftLayout, lllp_left);

		// The popup wraps the list's size and is outside-touchable and focusable, over a
		// transparent background.
		mPopup = new PopupWindow(mMinPeriodLayout);
		mPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopup.setHeight(LayoutParams.WRAP_CONTENT);

		mPopup.setOutsideTouchable(true);
		mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mPopup.setFocusable(true);

	}

	public int getKLinePeriodValue() {
		return mPeriodType.getValue();
	}
	
	public KLinePeriod getKLinePeriod(){
		return this.mPeriodType;
	}

	/**
	 * Returns without change when the period is already set, unless isMin1 is true; otherwise it
	 * only stores the period, with no redraw or callback.
	 */
	public void setKLinePeriodValue(KLinePeriod period, boolean isMin1) {
		if (mPeriodType == period && isMin1 != true) {
			return;
		}

		mPeriodType = period;

	}

	public TextView getParamSwitchButton() {
		return mParamSwitchButton;
	}

	@Override
	public void onClick(View v) {
	}



	/**
	 * Needed before the arrow buttons are touched and before readLookFaceColor can choose night
	 * colors.
	 */
	public void setHolder(KChartContainer holder) {
		this.mHolder = holder;
	}
	public void setIndexDetailViewVisible(boolean visible) {
		if (visible) {
			mParamView.setVisibility(View.VISIBLE);
			mParamSwitchButton.setVisibility(View.VISIBLE);
		} else {
			mParamView.setVisibility(View.VISIBLE);
			mParamSwitchButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Draws every index row side by side on one line, each in its own color, shrinking the font
	 * until the line fits the view width.
	 */
	private class IndexCurrentDetailView extends View {
		private Rect mRect = new Rect();
		private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private int mTextSize = FunctionHelper.sp2pxInt(12f);

		public IndexCurrentDetailView(Context context) {
			super(context);
			mPaint.setTextSize(mTextSize);
			mPaint.setTextAlign(Paint.Align.LEFT);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			canvas.save();

			if (mCurrentIndexValues != null && mCurrentIndexValues.length > 0) {

				int fontSize = mTextSize;
				mPaint.setTextSize(fontSize);
				// Shift binds looser than subtraction, so this is (height - 2 - fontSize) / 2, the
				// top offset that centers text of the starting size; height 40 and size 30 give 4.
				// It is not recomputed when the font shrinks below.
				int fontHeight = getHeight() - 2 - fontSize >> 1;
				// Drawing starts 3 pixels inside the left padding.
				int curLeft = getPaddingLeft() + 3;

				// Every row needs at least two strings. The joined text is measured without gaps,
				// then dip10 is added for each of the length - 1 gaps.
				StringBuffer testbuffer = new StringBuffer();
				for (String[] items : mCurrentIndexValues) {
					testbuffer.append(items[0] + items[1]);
				}
				mPaint.getTextBounds(testbuffer.toString(), 0,
						testbuffer.length(), mRect);
				int indexTotalWidth = mRect.width()
						+ Dip.dip10
						* (mCurrentIndexValues.length - 1);
				// shrink the font until all index texts fit in one line
				while (indexTotalWidth >= getWidth() && fontSize > 1) {
					// Steps down one pixel at a time and remeasures; it stops at size 1 even if
					// the text still does not fit.
					fontSize -= 1;
					mPaint.setTextSize(fontSize);
					mPaint.getTextBounds(testbuffer.toString(), 0,
							testbuffer.length(), mRect);
					indexTotalWidth = mRect.width()
							+ Dip.dip10
							* (mCurrentIndexValues.length - 1);
				}

				String text = null;
				for (int i = 0; i < mCurrentIndexValues.length; i++) {
					text = mCurrentIndexValues[i][0] + mCurrentIndexValues[i][1];
					mPaint.setColor(mCurrentIndexColor[i]);
					// Ascent is negative, so subtracting it puts the baseline one ascent below
					// fontHeight and the text top at fontHeight.
					canvas.drawText(text, curLeft, fontHeight - mPaint.getFontMetrics().ascent, mPaint);

					mPaint.getTextBounds(text, 0, text.length(), mRect);
					// Advance by the drawn width plus the same dip10 gap counted in the width
					// estimate above.
					curLeft += mRect.width() + Dip.dip10;
				}
			}
			canvas.restore();
		}
	}
	

	/**
	 * Keeps the given arrays as they are and redraws only the index view.
	 */
	public void setIndexDetailViewData(String[][] items, int[] colors) {
		this.mCurrentIndexValues = items;
		this.mCurrentIndexColor = colors;
		mParamView.invalidate();
	}

	/**
	 * Night colors apply only when a holder is set and reports night; otherwise day colors apply.
	 * Each view is updated only once it exists, so the call from init before the views are built
	 * just sets the fields.
	 */
	public void readLookFaceColor(){
		if (mHolder != null && mHolder.isNight()) {
			mParamViewBgColor = 0xFF2E3137;
			mButtonTextColor = 0xFFADADAD;
			mButtonSelectedBgColor = 0xFF323543;
			mPopWindowTextColor = 0xFFADADAD;
			mDivideLineColor  = 0xFFD6D6D6;
			mMinPopWindowDividerColor = 0xFF4A4E57;
			mTextColor = 0xFFF3F3F3;
			mParamSwitchButtonBgColor = 0xFF1B7BB8;
			mSwitchButtonTextColor = 0xFFFFFFFF;
			if (mLeftImageView != null && mRightImageView != null){
				mLeftImageView.setColor(0xFFFFFFFF); 
				mRightImageView.setColor(0xFFFFFFFF);
			}
		}else{
			mParamViewBgColor = 0xFFFFFFFF;
			mButtonTextColor = 0xFF222222;
			mButtonSelectedBgColor = 0xFFE0E8F7;
			mPopWindowTextColor = 0xFF222222;
			mDivideLineColor = 0xFFD6D6D6;
			mMinPopWindowDividerColor = 0xFFC8C8C8;
			mTextColor = 0xFF222222;
			mParamSwitchButtonBgColor = 0xFF1B7BB8;
			mSwitchButtonTextColor = 0xFFFFFFFF;
			if (mLeftImageView != null && mRightImageView !=null){
				mLeftImageView.setColor(0xFF858C93);
				mRightImageView.setColor(0xFF858C93);
			}
		}
		if (mParamSwitchButton != null) {
			mParamSwitchGroup.setBackgroundColor(mParamSwitchButtonBgColor);
			mParamSwitchButton.setTextColor(mSwitchButtonTextColor);
		}
		if (mParamView != null) {
			mParamView.setBackgroundColor(mParamViewBgColor);
		}
	}

	/**
	 * Sets the right layout's background to textColor once the arrow views exist.
	 */
	public void setMoveResource (int leftResId, int rightResId,int textColor){
		if (mLeftImageView != null && mRightImageView != null) {
            mRightLayout.setBackgroundColor(textColor);
        }
	}
}
