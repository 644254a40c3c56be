/*
 * Builds two overlapping copies of the same pinned-header row, one labelled "收起" and one "展开", and
 * shows only one at a time. setData styles both rows through setView and sends their clicks to an
 * internal listener. Clicking a row starts a 300 ms arrow rotation. When it ends, the other row is
 * shown, the arrow is reset, and the caller's listener receives the row that was clicked. show and
 * hide switch the whole header on or off. setData must run before any row is clicked, because the
 * animation-end callbacks call the stored listener without a null check.
 */
package com.hyphenate.easeui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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

import com.braredex.foreignexchangeeye.R;
import com.libs.view.optional.util.Logx;

/**
 *
 * 置顶会话头部的收起/展开视图
 */
public class ConversationHeadMoreView extends RelativeLayout implements View.OnClickListener {

	/**
	 * Log prefix: the simple class name plus a trailing space, so messages read as
	 * "ConversationHeadMoreView onAttachedToWindow".
	 */
	private static final String CLASS = ConversationHeadMoreView.class.getSimpleName() + " ";
	private final static int MSG_MOVE = 100;

	private Context mContext;
	private LayoutInflater mInflater;
	private Scroller mScroller;

	private int mScreenWidth = 0;
	private int mScreenHeight = 0;
	private int mWidth = 0;
	private int mHeight = 0;
	private int itemGap;
	public TextView unread_msg_number_up;
	public TextView unread_msg_number_down;
	private ImageView mImageUp;
	private ImageView mImageDown;
	private RelativeLayout.LayoutParams rlp;
	private View mRootView;
	private ObjectAnimator fadeUp;
	private ObjectAnimator fadeDown;
	private View mItemViewUp;
	private View mItemViewDown;
	private Activity activity;
	private String uId = "0";
	private int displayIndex = 0;


	public ConversationHeadMoreView(Context context) {
		this(context, null);
	}

	public ConversationHeadMoreView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ConversationHeadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		mContext = context;
		mInflater = LayoutInflater.from(context);
		mScroller = new Scroller(context, new LinearInterpolator());
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Screen size is read once here from the display metrics, and nothing in this class
		// updates it later.
		mScreenWidth = dm.widthPixels;
		mScreenHeight = dm.heightPixels;

		mRootView = findViewById(R.id.root_view);

		//add item View
		mItemViewUp =  mInflater.inflate(R.layout.ease_row_chat_history_pinned_head, null);
		// With no position rules, both rows overlap at the top-left, so
		// visibility alone decides which one shows.
		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		addView(mItemViewUp, rlp);
		// Both unread badges start hidden; the number TextViews are public fields, so callers show
		// and fill them.
		mItemViewUp.findViewById(R.id.mian_dalao_unread_msg_number).setVisibility(INVISIBLE);
		unread_msg_number_up = (TextView) mItemViewUp.findViewById(R.id.unread_msg_number);
		unread_msg_number_up.setVisibility(INVISIBLE);


		// The same layout is inflated a second time so each state owns its own views; setView
		// tells the two apart only by identity with mItemViewUp.
		mItemViewDown =  mInflater.inflate(R.layout.ease_row_chat_history_pinned_head, null);
		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		addView(mItemViewDown, rlp);
		mItemViewDown.findViewById(R.id.mian_dalao_unread_msg_number).setVisibility(INVISIBLE);
		unread_msg_number_down = (TextView) mItemViewDown.findViewById(R.id.unread_msg_number);
		unread_msg_number_down.setVisibility(INVISIBLE);

		// These inner avatar images are the arrows that the two rotation animators turn.
		mImageUp = (ImageView) mItemViewUp.findViewById(R.id.avater_innner);
		mImageDown = (ImageView) mItemViewDown.findViewById(R.id.avater_innner);

		// Rotates the up row's arrow half a turn in 300 ms. The explicit 0F start makes every run
		// begin from 0, and the arrow is reset to 0 once the rows have swapped.
		fadeUp = ObjectAnimator.ofFloat(mImageUp, "rotation", 0F, 180F).setDuration(300);
		fadeUp.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {

			}
			@Override
			public void onAnimationEnd(Animator animation) {
				// The order matters: the rows swap first, then the arrow is reset, then the caller
				// is notified, so the listener sees the down row already visible. It still
				// receives mItemViewUp, the row that was tapped.
				setShowDown();
				mImageUp.setRotation(0F);
				mMoreClickListener.onClick(mItemViewUp);
			}
		});

		fadeDown = ObjectAnimator.ofFloat(mImageDown, "rotation", 0F, 180F).setDuration(300);
		fadeDown.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {

			}
			@Override
			public void onAnimationEnd(Animator animation) {
				// This mirrors the up animator: the up row is shown again and the listener
				// receives mItemViewDown.
				setShowUp();
				mImageDown.setRotation(0F);
				mMoreClickListener.onClick(mItemViewDown);

			}
		});

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	protected void onAttachedToWindow() {
		Logx.d(CLASS + "onAttachedToWindow");
		super.onAttachedToWindow();

	}

	@Override
	protected void onDetachedFromWindow() {
		Logx.d(CLASS + "onDetachedFromWindow");
		super.onDetachedFromWindow();
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// A call with a zero width or height keeps the last non-zero size instead of overwriting
		// it.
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
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	public void show() {
		// hide uses GONE, so the whole header gives up its space, unlike the rows, which switch
		// with INVISIBLE.
		if (getVisibility() != VISIBLE)
			setVisibility(VISIBLE);
	}

	public void hide() {
		if (getVisibility() != GONE)
			setVisibility(GONE);
	}

	private View.OnClickListener mMoreClickListener;
	/**
	 * Routes clicks by view identity: a tap on the up row runs animateDown, which ends in
	 * setShowDown. Any other view is ignored.
	 */
	private View.OnClickListener mClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v == mItemViewUp){
				animateDown();
			}else if(v == mItemViewDown){
				animateUp();
			}
		}
	};

	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			try {
				if (activity == null || activity.isFinishing()) {
					return;
				}
				switch (msg.what) {
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public void setData(View.OnClickListener clickListener, int itemGap){
		// itemGap is stored before setView runs, because setView reads it for the avatar margin.
		// Calling setData again re-applies the styling and replaces the listener.
		this.itemGap = itemGap;
		this.mMoreClickListener = clickListener;
		setView(mItemViewUp);
		setView(mItemViewDown);
		mItemViewUp.setOnClickListener(mClickListener);
		mItemViewDown.setOnClickListener(mClickListener);
	}

	public void setView(View item) {
		TextView titleView = item.findViewById(R.id.name);
		ImageView mavatarMorenNormal = item.findViewById(R.id.avatar);
		ImageView mavatarInnner = item.findViewById(R.id.avater_innner);
		View mavatarMorenNormalContainer = item.findViewById(R.id.avatar_container);

		// The cast requires avatar_container to sit inside a RelativeLayout in the row layout, or
		// it throws ClassCastException. For example, an itemGap of 24 shifts the container 24 px
		// from its left edge.
		RelativeLayout.LayoutParams itemParam = (RelativeLayout.LayoutParams) (mavatarMorenNormalContainer.getLayoutParams());
		itemParam.leftMargin = this.itemGap;
		mavatarMorenNormalContainer.setLayoutParams(itemParam);
		// Any view other than mItemViewUp, including one not created here, gets the "展开" label and
		// the up arrow.
		if (this.mItemViewUp == item){
				titleView.setText("收起");
				mavatarMorenNormal.setImageResource(R.drawable.ease_conversation_pinned_bg);
				mavatarInnner.setImageResource(R.drawable.ease_conversation_pinned_down_inner);
				mavatarInnner.setVisibility(VISIBLE);

		} else {
				titleView.setText("展开");
				mavatarMorenNormal.setImageResource(R.drawable.ease_conversation_pinned_bg);
				mavatarInnner.setImageResource(R.drawable.ease_conversation_pinned_up_inner);
				mavatarInnner.setVisibility(VISIBLE);
		}
	}

	public void setShowUp(){
		// INVISIBLE rather than GONE keeps the hidden row measured, so the wrap_content header
		// keeps its height while the rows swap.
		mItemViewUp.setVisibility(VISIBLE);
		mItemViewDown.setVisibility(INVISIBLE);
	}

	public void setShowDown(){
		mItemViewUp.setVisibility(INVISIBLE);
		mItemViewDown.setVisibility(VISIBLE);
	}

	public void animateUp(){
		// The isStarted guard ignores a second tap during the 300 ms run, so each run swaps the
		// rows and notifies the listener only once.
		if(!fadeDown.isStarted())
			fadeDown.start();
	}

	public void animateDown(){
		if(!fadeUp.isStarted())
			fadeUp.start();
	}

}
