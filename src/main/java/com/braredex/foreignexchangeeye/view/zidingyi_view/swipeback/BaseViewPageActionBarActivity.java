/*
 * Supplies a title bar for activities built on BaseViewPageSwipeActivity: initWidget looks up the
 * bar's views by id, and then the exit area and the back key both close the activity through
 * AppManager with a left-to-right slide. Subclasses set the title, an optional right-hand label or
 * a day background only after initWidget has run, because the fields those setters use stay null
 * until then.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.AppManager;

public class BaseViewPageActionBarActivity extends BaseViewPageSwipeActivity implements View.OnClickListener {

	// 标题栏
	private TextView tv_actionbar_content, ab_right;
	private ImageView iv_actionbar_left, iv_actionbar_right;
	private RelativeLayout rl_actionbar, rl_exit;

	@Override
	public void initWidget() {
		initActionBar();
	}

	@Override
	public void setContentView() {
	}

	@Override
	public void setondestroy() {
	}

	/**
	 * 标题栏处理
	 */
	private void initActionBar() {
		tv_actionbar_content = (TextView) findViewById(R.id.tv_actionbar_content_list);
		ab_right = (TextView) findViewById(R.id.ab_right);
		// The right label stays hidden until setRightText shows it, and a layout without this id
		// leaves the field null.
		if (ab_right != null) {
			ab_right.setVisibility(View.GONE);
		}
		rl_actionbar = (RelativeLayout) findViewById(R.id.rl_actionbar_list);
		rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);
		iv_actionbar_left = (ImageView) findViewById(R.id.iv_actionbar_left_list);
		// rl_exit is used without a null check, so every layout used here must contain that id.
		rl_exit.setOnClickListener(this);
		iv_actionbar_right = (ImageView) findViewById(R.id.iv_actionbar_right_list);
	}

	/**
	 * 标题栏(返回)事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_exit:
			AppManager.getInstance().killActivity(this);
			this.overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			break;
		}
	}

	/**
	 * 设置标题栏文字
	 */
	public void setActionBarTitle(CharSequence text) {
		tv_actionbar_content.setText(text);
	}

	/**
	 * 设置标题栏右边文字
	 */
	public void setRightText(CharSequence text) {
		ab_right.setText(text);
		ab_right.setVisibility(View.VISIBLE);
		// Clicks on the label go to onClick, whose switch acts only on rl_exit.
		ab_right.setOnClickListener(this);
	}

	/**
	 * 返回键退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first down event of a back press closes the activity; held-key repeats (repeat
		// count 1, 2, …) go to the superclass instead.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			AppManager.getInstance().killActivity(this);
			this.overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);

			return true;
		}
		return super.onKeyDown(keyCode, event);

	}
	public void setBackColor(){
		rl_actionbar.setBackgroundColor(getResources().getColor(R.color.report_dialog_day));
	}
}
