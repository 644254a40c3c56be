/*
 * Shows the logged-in user's ID number and real name, read from UserController's stored user info,
 * with the first character of the name masked. The screen registers itself with AppManager on
 * creation and is removed through AppManager on destroy or when the return row is tapped.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;

/**
 * 用于在我的界面中
 * 查看自己的个人资料。
 *
 */
public class MyDataActivity extends SwipeBackActivity implements View.OnClickListener {

	private String real_name;
	private String idcard;
	
	private TextView tv_shenfenzheng;
	private TextView tv_name_my;
	private LinearLayout ll_return;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppManager.getInstance().addActivity(this);
		DUtils.statusBarCompat(this, true, true);
		// initView looks up views in this layout, so the layout must be set before it runs.
		setContentView(R.layout.activity_mydata);

		initView();

		initdata();
	}

	private void initdata() {

		real_name = UserController.getBDUserInfo(this).getRealName();
		idcard = UserController.getBDUserInfo(this).getIDNumber();

		tv_shenfenzheng.setText(idcard);
		// replaceFirst takes a regular expression, and "." matches a single character, so only the
		// first character is replaced; a three-character name shows as "*" followed by its last
		// two characters, and an empty name stays empty.
		tv_name_my.setText(real_name.replaceFirst(".", "*"));
	}

	private void initView() {

		tv_shenfenzheng = (TextView) findViewById(R.id.tv_shenfenzheng);
		tv_name_my = (TextView) findViewById(R.id.tv_name_my);
		ll_return = (LinearLayout) findViewById(R.id.ll_return);
		ll_return.setOnClickListener(this);
	}

	protected void onDestroy() {
		// 移除activity到管理器
		super.onDestroy();
		AppManager.getInstance().killActivity(this);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.ll_return:
			 AppManager.getInstance().killActivity(this);
			break;

		default:
			break;
		}
	}

}
