/*
 * Shows a list of items one at a time in two stacked item views, moving to the next item every
 * 2500 ms. initData loads the list, shows item 0 and, when there are at least two items, posts the
 * first MSG_AUTO_DISPLAY message. Each tick moves displayIndex forward, wrapping back to 0.
 * setListItem then puts the old item in the second view and the new one in the first, plays both
 * slide animators and posts the next tick. The chain runs until setData reloads the list or
 * destroy() is called. Taps on the first view report the current item to the listener; other
 * methods style the header and send a survey request.
 */
package com.telbelix.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.BaseController;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttp;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.util.Logx;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FieldSurveyView<T> extends RelativeLayout implements View.OnClickListener {
	private static final String TAG = FieldSurveyView.class.getSimpleName();
	private final static int MSG_MOVE = 100;
	private int mScreenWidth = 0;
	private int mScreenHeight = 0;
	private int mWidth = 0;//自身view的宽度
	private int mHeight = 0;//自身view的高度

	private Context mContext;
	private LayoutInflater mInflater;
	private ACache mCache;
	private Scroller mScroller;
	private View mRootView;
	private FieldSurveyItemView<T> fieldSurveyItemView1;
	private FieldSurveyItemView<T> fieldSurveyItemView2;
	OnItemViewClickListener<T> onItemViewClickListener;

	private ArrayList<T> mList = new ArrayList<>();

	/*
	 * 上一次显示的list索引
	 */
	private int displayIndex = 0;
	private ObjectAnimator fadeIn;
	private ObjectAnimator fadeOut;

	/**
	 * onCreate must inflate the layout before initView, because initView looks up children of the
	 * inflated layout with findViewById; in the reverse order they would be null.
	 */
	public FieldSurveyView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		onCreate(context);
		initView();
	}

	public FieldSurveyView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FieldSurveyView(Context context) {
		this(context, null);
	}

	private void initView() {
		mRootView = findViewById(R.id.root_view);
		mRootView.setOnClickListener(this);
		fieldSurveyItemView1 = (FieldSurveyItemView<T>) findViewById(R.id.hot_bazaar_content_1);
		fieldSurveyItemView1.setOnClickListener(this);
		fieldSurveyItemView2 = (FieldSurveyItemView<T>) findViewById(R.id.hot_bazaar_content_2);
		fieldSurveyItemView2.setOnClickListener(this);
		// fadeIn slides the first item view from 50dp below its place up to 0 over 300 ms.
		fadeIn = ObjectAnimator.ofFloat(fieldSurveyItemView1, "translationY", FunctionHelper.dp2px(50.0F), 0.0F).setDuration(300);
		fadeIn.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animator) {
			}

			@Override
			public void onAnimationStart(Animator animation) {
				// Both views are made visible as the slide starts, so the outgoing and incoming
				// items are seen together.
				fieldSurveyItemView1.setVisibility(View.VISIBLE);
				fieldSurveyItemView2.setVisibility(View.VISIBLE);
			}
		});
		// fadeOut slides the second item view from its place to 50dp above it over 300 ms, in step
		// with fadeIn.
		fadeOut = ObjectAnimator.ofFloat(fieldSurveyItemView2, "translationY", 0.0F, -FunctionHelper.dp2px(50.0F)).setDuration(300);
		fadeOut.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				fieldSurveyItemView1.setVisibility(View.VISIBLE);
				fieldSurveyItemView2.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationStart(Animator animation) {
			}
		});
	}

	/**
	 * Stores the context, records the screen size and inflates field_survey_layout straight into
	 * this layout, so its children become children of this view.
	 */
	private void onCreate(Context context) {
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mScroller = new Scroller(mContext, new LinearInterpolator());
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		mScreenWidth = dm.widthPixels;
		mScreenHeight = dm.heightPixels;

		mInflater.inflate(R.layout.field_survey_layout, this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	protected void onAttachedToWindow() {
		Logx.d(TAG + "onAttachedToWindow");
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		Logx.d(TAG + "onDetachedFromWindow");
		super.onDetachedFromWindow();
	}


	@Override
	public void onClick(View v) {
		// Only the first item view's id is handled; taps on the root view or the second item view
		// do nothing here.
		switch (v.getId()) {
			case R.id.hot_bazaar_content_1:
				if (mList.size() > 0) {
					// Guards against an index left over from a longer list before it is used with
					// get().
					if (displayIndex >= 0 && displayIndex < mList.size()) {
						if (onItemViewClickListener != null) {
							onItemViewClickListener.onItemClick(v, mList.get(displayIndex), displayIndex);
						}
					}
				} else {
					Logx.e("交易商详情实勘 data size==0");
				}
				break;
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// A zero width or height is ignored, so mWidth and mHeight keep the last non-zero size.
		if (w > 0 && h > 0) {
			mWidth = w;
			mHeight = h;
		}
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}


	public void show() {
		if (getVisibility() != View.VISIBLE) {
			setVisibility(View.VISIBLE);
		}
	}

	public void hide() {
		if (getVisibility() != View.GONE) {
			setVisibility(View.GONE);
		}
	}

	public void initCache(String cacheKey) {
		if (TextUtils.isEmpty(cacheKey)) {
			return;
		}
		if (mList.size() > 0) {
		}
	}


	public void setACache(ACache aCache) {
		// A null cache is ignored and any cache set earlier is kept.
		if (aCache != null) {
			this.mCache = aCache;
		}
	}

	//设置数据
	public void initData(List<T> list, FieldSurveyItemView.ViewInflater<T> viewInflater, int whichViewFirst) {
		setData(list, viewInflater, whichViewFirst);
	}

	/**
	 * 第一次显示时 fieldSurveyItemView1 fieldSurveyItemView2 的内容顺序不变
	 * 后续显示 fadeIn 执行完成，fieldSurveyItemView1 对应的是fieldSurveyItemView2，fieldSurveyItemView2 对应的是fieldSurveyItemView1
	 */
	private void setData(List<T> list, FieldSurveyItemView.ViewInflater<T> viewInflater, int whichViewFirst) {
		// Pending ticks are removed first, so reloading while a rotation runs leaves only one
		// chain, restarted from index 0.
		mHandler.removeMessages(MSG_AUTO_DISPLAY);
		mList.clear();
		mList.addAll(list);
		displayIndex = 0;
		fieldSurveyItemView1.setViewInflater(viewInflater, whichViewFirst);
		fieldSurveyItemView2.setViewInflater(viewInflater, whichViewFirst);
		if (mList.size() > 0) {
			T t = mList.get(displayIndex);
			// When the first view is still empty, both views get the same first item. Otherwise
			// the second view takes over what the first view showed. No animation runs here.
			fieldSurveyItemView2.setListItem(fieldSurveyItemView1.getData() == null ? t : fieldSurveyItemView1.getData(), fieldSurveyItemView1.getDisplayIndex() == 0 ? displayIndex : fieldSurveyItemView1.getDisplayIndex());
			fieldSurveyItemView1.setListItem(t, displayIndex);
			fieldSurveyItemView1.setVisibility(VISIBLE);
			// A list with a single item stays static and is never rotated.
			if (mList.size() > 1) {
				mHandler.sendEmptyMessageDelayed(MSG_AUTO_DISPLAY, AUTO_DISPLAY_DELAY_TIME);
			}
		} else {
			Logx.e("交易商详情实勘 data size==0");
		}
	}

	/**
	 * 自动轮播,两个布局顺序变换，第一步时，fieldSurveyItemView1在前，fieldSurveyItemView2在后fadeIn执行完成，fieldSurveyItemView1在后，fieldSurveyItemView2在前
	 * 所以要判断动画执行完后的布局顺序
	 */
	public void setListItem() {
		if (mList.size() > 0) {
			// Resets an index that no longer fits, for example after a shorter list has been
			// loaded.
			if (displayIndex < 0 || displayIndex >= mList.size()) {
				displayIndex = 0;
			}
			T t = mList.get(displayIndex);
			// The second view takes the item the first view showed before this tick, so it can
			// slide out while the first view slides in the new item. Example: with [A,B,C] and A
			// shown, the tick to index 1 puts A in the second view and B in the first.
			fieldSurveyItemView2.setListItem(fieldSurveyItemView1.getData() == null ? t : fieldSurveyItemView1.getData(), fieldSurveyItemView1.getDisplayIndex() == 0 ? displayIndex : fieldSurveyItemView1.getDisplayIndex());
			fieldSurveyItemView1.setListItem(t, displayIndex);
			// Both 300 ms animators start together and finish well before the next tick 2500 ms
			// later.
			fadeIn.start();
			fadeOut.start();
			// Each tick posts the next one, which keeps the rotation going.
			mHandler.sendEmptyMessageDelayed(MSG_AUTO_DISPLAY, AUTO_DISPLAY_DELAY_TIME);
		} else {
			Logx.e("交易商详情实勘 data size==0");
		}
	}

	/**
	 * Stops the tick chain and any slide in progress; without this the Handler keeps calling
	 * setListItem.
	 */
	public void destroy() {
		mHandler.removeMessages(MSG_AUTO_DISPLAY);
		fadeIn.cancel();
		fadeOut.cancel();
	}

	public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
		this.onItemViewClickListener = onItemViewClickListener;
	}

	/**
	 * Builds a GetTraderSurveys GET query with the code and country. index and size are sent only
	 * when positive. The request is handed to OkHttp with the given handler and requestType.
	 */
	public void GetTraderSurveys(String requestId, int index, int size, Handler handler, final int requestType) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("Action", "GetTraderSurveys"));
		params.add(new BasicNameValuePair("code", requestId));
		params.add(new BasicNameValuePair("country", BasicUtils.GetCountryString(MyApplication.getInstance())));//国家缩写
		if (index > 0) {
			params.add(new BasicNameValuePair("index", String.valueOf(index)));
		}
		if (size > 0) {
			params.add(new BasicNameValuePair("size", String.valueOf(size)));
		}
		BaseController.addEncryptionGETPublicParams(params);
		new OkHttp().OkHttpGetMethod(params, handler, requestType, UrlProxy.getInstance().getFXInterfaceUrl());
	}

	public void setRootViewColor(int colorId) {
		// colorId is used directly as an ARGB color value, not looked up as a resource, unlike
		// setNumBackground.
		findViewById(R.id.root_view).setBackgroundColor(colorId);
	}

	public void setRootViewColor(int bg, int bgPress) {
		// Builds a state list from a normal and a pressed color, so the root view shows bgPress
		// while pressed.
		stateListDrawable = DUtils.getStateListDrawable(new ColorDrawable(bg), new ColorDrawable(bgPress));
		findViewById(R.id.root_view).setBackground(stateListDrawable);
	}

	private StateListDrawable stateListDrawable;

	public void readLookFaceColor(boolean isReadFace) {
	}

	public void setLineColor(int colorId) {
		findViewById(R.id.v_fi_line).setBackgroundColor(colorId);
	}

	public void setNumBackground(int colorId) {
		// mutate() gives this view its own copy of the drawable's state, so recoloring does not
		// change other views that use the same resource. Here colorId is a color resource id
		// resolved through getColor.
		GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_trader_field_survey_num_bg).mutate();
		gradientDrawable.setColor(getResources().getColor(colorId));
		findViewById(R.id.tv_trader_field_survey_num).setBackground(gradientDrawable);
	}

	public void setJumpIconColor(int colorId) {
		ImageView imageView = (ImageView) findViewById(R.id.tv_trader_field_survey_more);
		// Only a LayerDrawable is recolored. Its layers 0 and 1 are cast to RotateDrawables that
		// wrap GradientDrawables, so any other structure throws ClassCastException.
		Drawable drawable = imageView.getDrawable().mutate();
		if (drawable instanceof LayerDrawable) {
			LayerDrawable ld = (LayerDrawable) drawable;
			int color = getResources().getColor(colorId);
			GradientDrawable d0 = (GradientDrawable) ((RotateDrawable) ld.getDrawable(0).mutate()).getDrawable().mutate();
			GradientDrawable d1 = (GradientDrawable) ((RotateDrawable) ld.getDrawable(1).mutate()).getDrawable().mutate();
			d0.setColor(color);
			d1.setColor(color);
			// The mutated layers are set back so the image view shows the new color.
			imageView.setImageDrawable(ld);
		}
	}

	public Drawable getNumBackground() {
		return findViewById(R.id.tv_trader_field_survey_num).getBackground();
	}

	public void setNumText(String num) {
		TextView tv_trader_field_survey_num = (TextView) findViewById(R.id.tv_trader_field_survey_num);
		tv_trader_field_survey_num.setText(num);
	}

	/**
	 * item 的点击事件
	 */
	public interface OnItemViewClickListener<T> {
		/**
		 * @param view     被点击的view
		 * @param t        返回相对于 item的数据对象
		 * @param position 相对于lists的索引
		 */
		void onItemClick(View view, T t, int position);
	}

	private static final int AUTO_DISPLAY_DELAY_TIME = 2500;
	private static final int MSG_AUTO_DISPLAY = 2000;
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_AUTO_DISPLAY://2.5s移动一条记录
					// Dropping other pending ticks keeps a single rotation chain.
					mHandler.removeMessages(MSG_AUTO_DISPLAY);
					// Moves forward while a next item exists, otherwise wraps. Example: size 3 and
					// index 2 goes to 0. With an empty list size()-1 is -1, so the index becomes 0
					// and setListItem only logs.
					if (displayIndex >= 0 && displayIndex < mList.size() - 1) {
						++displayIndex;
					} else {
						displayIndex = 0;//重新开始
					}
					setListItem();
					break;
			}
		}
	};

}
