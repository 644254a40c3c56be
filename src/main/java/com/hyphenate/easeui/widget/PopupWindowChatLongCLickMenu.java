/*
 * Builds a horizontal long-press menu for one chat message, offering copy, delete, forward and
 * recall, and shows it above or below the pressed row with a pointer arrow. Only the constructor
 * taking a message builds the view: it inflates the layout, and initMenu then picks labels from
 * the message type, its attributes, its age and direction, and whether it is a chatroom. initMenu
 * also sets the window width (w) before the constructor applies it. show positions the window.
 * onClick turns the tapped label into an action code and passes it to the fragment given through
 * setFragment.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Scroller;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PopupWindowChatLongCLickMenu extends PopupWindow implements View.OnClickListener {
	private static final String CLASS = PopupWindowChatLongCLickMenu.class.getSimpleName() + " ";
	private final ArrayList<String> menuName = new ArrayList<String>();
	private int mScreenWidth = 0;
	private int mScreenHeight = 0;
	private int mWidth = 0;
	private int mHeight = 0;
	private PopupWindow popupWindow;
	private Context mContext;
	private LayoutInflater mInflater;
	private View mRootView;
	private ArrawView mArrawViewUp;
	private ArrawView mArrawViewDown;
	private View menuGroup;
	private Scroller mScroller;
	private TextView menu_view_1, menu_view_2, menu_view_3, menu_view_4, v;
	private View line1, line2, line3;
	private boolean isAllowShow = true;
	private static final int MSG_MOVE = 100;
	/**
	 * Kept in display order so that the divider at index i sits between items i and i+1; the
	 * hiding and divider logic in initMenu depends on this pairing.
	 */
	private ArrayList<TextView> menu_view_list = new ArrayList<>();
	private ArrayList<View> line_view_list = new ArrayList<>();
	/**
	 * Only a starting value, since initMenu replaces it with a width fitted to the visible items;
	 * 191 equals three 63dp items plus two 1dp dividers.
	 */
	private int w = (int) EaseCommonUtils.dp2px(191);
	private int h = (int) EaseCommonUtils.dp2px(47);
	private int bgColor = 0xFF282829;//弹框背景色
	private int menuTextColor = 0xFFFFFFFF;//字体颜色
	private int dividerLineColor = 0xFF4F4F4F;  //分割竖线颜色

	private EMMessage message;
	private boolean isChatroom;
	private Fragment mFragment;

	private String name;
	private String code;

	private List<Object> list;

	private String zixuanType = "0";

	private static final int REQUEST_CODE_CONTEXT_MENU = 14;

	private Handler handler_main = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case -1:
					break;
			}
		}
	};

	public PopupWindowChatLongCLickMenu(Context context) {
		this(context, null);
	}

	public PopupWindowChatLongCLickMenu(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PopupWindowChatLongCLickMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The only constructor that builds the menu, so the message must not be null; initMenu reads
	 * it at once.
	 */
	public PopupWindowChatLongCLickMenu(Context context, EMMessage message, boolean isChatroom) {
		this(context, null);
		this.message = message;
		this.isChatroom = isChatroom;
		this.popupWindow = this;
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		mScroller = new Scroller(context, new LinearInterpolator());
		DisplayMetrics outMetrics = new DisplayMetrics();
		outMetrics = context.getResources().getDisplayMetrics();
		mScreenWidth = outMetrics.widthPixels;
		mScreenHeight = outMetrics.heightPixels;
		mRootView = mInflater.inflate(R.layout.base_conversation_edit_popup, null);
		menuGroup = mRootView.findViewById(R.id.menu_group);
		menu_view_1 = (TextView) mRootView.findViewById(R.id.menu_view_1);
		menu_view_2 = (TextView) mRootView.findViewById(R.id.menu_view_2);
		menu_view_3 = (TextView) mRootView.findViewById(R.id.menu_view_3);
		menu_view_4 = (TextView) mRootView.findViewById(R.id.menu_view_4);
		menu_view_list.clear();
		menu_view_list.add(menu_view_1);
		menu_view_list.add(menu_view_2);
		menu_view_list.add(menu_view_3);
		menu_view_list.add(menu_view_4);

		line1 = mRootView.findViewById(R.id.divide_line1);
		line2 = mRootView.findViewById(R.id.divide_line2);
		line3 = mRootView.findViewById(R.id.divide_line3);

		line_view_list.add(line1);
		line_view_list.add(line2);
		line_view_list.add(line3);
		/**
		 * 设置字体和分割线颜色
		 * ***/
		menu_view_1.setTextColor(menuTextColor);
		menu_view_2.setTextColor(menuTextColor);
		menu_view_3.setTextColor(menuTextColor);
		menu_view_4.setTextColor(menuTextColor);
		line1.setBackgroundColor(dividerLineColor);
		line2.setBackgroundColor(dividerLineColor);
		line3.setBackgroundColor(dividerLineColor);

		menu_view_1.setOnClickListener(this);
		menu_view_2.setOnClickListener(this);
		menu_view_3.setOnClickListener(this);
		menu_view_4.setOnClickListener(this);

		// Must run before setWidth(w) below, because it recomputes w from the number of visible
		// items.
		initMenu();

		mArrawViewDown = (ArrawView) mRootView.findViewById(R.id.arraw_down);
		mArrawViewDown.setColor(bgColor);
		mArrawViewDown.setType(ArrawView.ArrawType.ARRAW_DOWN_SOLID);
		mArrawViewUp = (ArrawView) mRootView.findViewById(R.id.arraw_up);
		mArrawViewUp.setColor(bgColor);
		mArrawViewUp.setType(ArrawView.ArrawType.ARRAW_UP_SOLID);

		// A transparent drawable, so only the layout's own colours show while outside touches can
		// close the focusable window.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow.setWidth(w);
		popupWindow.setHeight(h);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setContentView(mRootView);
	}

	/**
	 * Item labels are set here, and onClick later matches on those same label strings, so any text
	 * change must be made in both places.
	 */
	private void initMenu() {
		EMMessage.Type type = message.getType();
		long time = System.currentTimeMillis() - message.getMsgTime();

		// Text messages marked as voice or video calls show only delete; big-expression, app-share
		// and user-card messages show forward, recall and delete; plain text shows all four.
		if (type.ordinal() == EMMessage.Type.TXT.ordinal()) {
			boolean isVideoCall = message.getBooleanAttribute("is_video_call", false);
			boolean isVoiceCall = message.getBooleanAttribute("is_voice_call", false);
			if (isVideoCall || isVoiceCall) {
				menu_view_1.setText("删除");
				menu_view_2.setVisibility(View.GONE);
				menu_view_3.setVisibility(View.GONE);
				menu_view_4.setVisibility(View.GONE);

				line1.setVisibility(View.GONE);
				line2.setVisibility(View.GONE);
				line3.setVisibility(View.GONE);
			} else if (message.getBooleanAttribute("em_is_big_expression", false)) {
				menu_view_1.setText("转发");
				menu_view_2.setText("撤回");
				menu_view_3.setText("删除");
				menu_view_4.setVisibility(View.GONE);
				line3.setVisibility(View.GONE);

			} else if (((message.getIntAttribute("isappshare", 0) == 1)) || ((message
				.getIntAttribute("isusercard", 0) == 1))) {
				menu_view_1.setText("转发");
				menu_view_2.setText("撤回");
				menu_view_3.setText("删除");
				menu_view_4.setVisibility(View.GONE);
				line3.setVisibility(View.GONE);
			} else {
				menu_view_1.setText("复制");
				menu_view_2.setText("转发");
				menu_view_3.setText("撤回");
				menu_view_4.setText("删除");
			}
		} else if (type.ordinal() == EMMessage.Type.LOCATION.ordinal()) {
			menu_view_1.setText("删除");
			menu_view_2.setText("撤回");
			menu_view_3.setVisibility(View.GONE);
			menu_view_4.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
			line3.setVisibility(View.GONE);
		} else if (type.ordinal() == EMMessage.Type.IMAGE.ordinal()) {
			menu_view_1.setText("删除");
			menu_view_2.setText("转发");
			menu_view_3.setText("撤回");
			menu_view_4.setVisibility(View.GONE);
			line3.setVisibility(View.GONE);
		} else if (type.ordinal() == EMMessage.Type.VOICE.ordinal()) {
			menu_view_1.setText("删除");
			menu_view_2.setText("撤回");
			menu_view_3.setVisibility(View.GONE);
			menu_view_4.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
			line3.setVisibility(View.GONE);
		} else if (type.ordinal() == EMMessage.Type.VIDEO.ordinal()) {
			menu_view_1.setText("删除");
			menu_view_2.setText("撤回");
			menu_view_3.setVisibility(View.GONE);
			menu_view_4.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
			line3.setVisibility(View.GONE);
		} else if (type.ordinal() == EMMessage.Type.FILE.ordinal()) {
			menu_view_1.setText("删除");
			menu_view_2.setText("撤回");
			menu_view_3.setVisibility(View.GONE);
			menu_view_4.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
			line3.setVisibility(View.GONE);
		}

		// Hiding the forward item also hides the divider to its left (index - 1). The dividers are
		// set again below once all hidden items are known.
		if (isChatroom) {  //如果是群聊，屏蔽转发菜单
			// v is a shared field, so it is cleared before the search in case no item reads
			// forward.
			v = null;
			for (TextView tv : menu_view_list) {
				if ("转发".equals(tv.getText())) {
					v = tv;
					break;
				}
			}

			// The visibility check skips an item that the type switch has already hidden.
			if (v != null && v.getVisibility() == View.VISIBLE) {
				v.setVisibility(View.GONE);
				int index = menu_view_list.indexOf(v);
				if (index != -1 && index > 0) {
					line_view_list.get(index - 1).setVisibility(View.GONE);
				}
			}
		}
		// 收到的、超过两分钟的或发送失败的消息不能撤回
		if (message.direct() == EMMessage.Direct.RECEIVE || time >= 120000L || message.status() == EMMessage.Status.FAIL) {
			// v is set back to null on each non-matching item, so if no item reads recall the loop
			// ends with null and the forward item found above is not acted on again.
			for (TextView tv : menu_view_list) {
				if ("撤回".equals(tv.getText())) {
					v = tv;
					break;
				} else {
					v = null;
				}
			}
			if (v != null && v.getVisibility() == View.VISIBLE) {
				v.setVisibility(View.GONE);
				int index = menu_view_list.indexOf(v);
				if (index != -1 && index > 0) {
					line_view_list.get(index - 1).setVisibility(View.GONE);
				} else if (index == 0) {
					line_view_list.get(0).setVisibility(View.GONE);
				}
			}
		}

		// A divider shows only between two visible items, so hiding the first items leaves no
		// divider at the left edge.
		boolean visibleBefore = false;
		for (int k = 0; k < line_view_list.size(); k++) {
			visibleBefore |= menu_view_list.get(k).getVisibility() == View.VISIBLE;
			boolean between = visibleBefore && menu_view_list.get(k + 1).getVisibility() == View.VISIBLE;
			line_view_list.get(k).setVisibility(between ? View.VISIBLE : View.GONE);
		}

		int size = 0;
		for (TextView tv : menu_view_list) {
			if (tv.getVisibility() == View.VISIBLE) {
				size += 1;
			}
		}
		// The first visible item gets the left-edge selector, the last gets the right-edge one,
		// and the rest get the middle one; with a single visible item only the left selector
		// applies.
		int i = 0;
		for (TextView tv : menu_view_list) {
			if (tv.getVisibility() == View.VISIBLE) {
				if (i == 0) {
					tv.setBackgroundResource(R.drawable.ease_chat_long_click_pop_menu_selector_left);
				} else if (i == size - 1) {
					tv.setBackgroundResource(R.drawable.ease_chat_long_click_pop_menu_selector_right);
				} else {
					tv.setBackgroundResource(R.drawable.ease_chat_long_click_pop_menu_selector);
				}
				i++;
			}
		}
		// Each visible item is 63dp and each divider 1dp: two items give dp2px(127), four give
		// dp2px(255).
		w = (int) EaseCommonUtils.dp2px(size * 63 + (size - 1) * 1);
	}

	/**
	 * Compares the list's top edge with the row's top edge on screen. If the row starts at or
	 * above the list top, its upper part may be hidden, so the menu drops below the row with an up
	 * arrow. Otherwise it sits above the row with a down arrow.
	 */
	public void show(View v, ListView listView) {
		int[] location = new int[2];
		v.getLocationOnScreen(location);

		int[] listviewlocation = new int[2];
		listView.getLocationOnScreen(listviewlocation);

		popupWindow.setOnDismissListener(new OnDismissListener() {
			public void onDismiss() {
			}
		});

		if ((listviewlocation.length == 2 && location.length == 2 && listviewlocation[1] >= location[1])) {
			mArrawViewUp.setVisibility(View.VISIBLE);
			mArrawViewDown.setVisibility(View.GONE);
			// Centres the menu on the row: a 300px row and a 200px menu give offx = 50.
			int offx = (v.getWidth() - w) / 2;
			int offy = (int) (EaseCommonUtils.dp2px(8));
			popupWindow.showAsDropDown(v, offx, offy);
		} else {
			mArrawViewUp.setVisibility(View.GONE);
			mArrawViewDown.setVisibility(View.VISIBLE);
			int offx = (v.getWidth() - w) / 2;
			// showAsDropDown anchors at the row's bottom, so moving up by the row height, the
			// fixed menu height h and an 8dp gap puts the menu just above the row.
			int offy = (int) (-v.getHeight() - h - EaseCommonUtils.dp2px(8));
			popupWindow.showAsDropDown(v, offx, offy);
		}
	}

	/**
	 * Replaces this object as the listener on all four items, so onClick and its fragment callback
	 * no longer run after this call.
	 */
	public void setOnClickListener(View.OnClickListener listener) {
		menu_view_1.setOnClickListener(listener);
		menu_view_2.setOnClickListener(listener);
		menu_view_3.setOnClickListener(listener);
		menu_view_4.setOnClickListener(listener);
	}

	private Context getActivity() {
		return mContext;
	}

	/**
	 * Maps the label to a result code (copy 1, delete 2, forward 3, recall 4, else 1) and delivers
	 * it through the fragment's onActivityResult with request code 14. setFragment must be called
	 * first. Any exception is only printed, and then the menu stays open.
	 */
	@Override
	public void onClick(View v) {
		try {
			TextView tv = (TextView) v;
			int action = 1;
			switch (tv.getText().toString()) {
				case "复制":
					action = 1;
					break;
				case "删除":
					action = 2;
					break;
				case "转发":
					action = 3;
					break;
				case "撤回":
					action = 4;
					break;
			}
			mFragment.onActivityResult(REQUEST_CODE_CONTEXT_MENU, action, null);
			popupWindow.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setFragment(Fragment fragment) {
		mFragment = fragment;
	}

	public EMMessage getSelectData() {
		return message;
	}

	public void setSelectData(EMMessage message) {
		this.message = message;
	}
}
