/*
 * Resets a password from a phone number, an SMS code and a new password. The get-code click checks
 * the phone and starts a 60-tick countdown. The confirm click checks the three fields, shows a
 * loading dialog and calls UserController. Both replies and the countdown ticks come back through
 * one handler keyed by message code: 1 for the code reply, 2 for the reset reply, -2 to dismiss
 * the dialog and 16 for a tick. A shared text watcher restyles the buttons and strips characters
 * in U+4E00–U+9FA5 and spaces from the password field as they are typed.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.view.x5webview.AllWebViewActivity;
import com.braredex.foreignexchangeeye.view.zidingyi_view.ClearEditText;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyDialogLoading;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResetPwdActivity extends SwipeBackActivity implements View.OnClickListener {

	private RelativeLayout rl_exit;
	private ClearEditText et_phone;
	private ClearEditText et_msg;
	private ClearEditText et_pwd;
	private Button btn_ok;
	private TextView tv_get_msg;
	private TextView tv_get_timer;
	/**
	 * Countdown seconds, shared by doGetMsgCode and onCountdownTick.
	 */
	private int count;
	private String phone;
	private String msg;
	private String pwd;
	/**
	 * Link that opens the service agreement page in AllWebViewActivity.
	 */
	private TextView tv_confirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DUtils.statusBarCompat(this, true, true);
		setContentView(R.layout.activity_reset_pwd);
		initView();
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		AppManager.getInstance().killActivity(this);
		// Removing codes 1, 2 and 16 drops pending replies and countdown ticks so that none of
		// them touch views after the screen is destroyed.
		handler.removeMessages(1);
		handler.removeMessages(2);
		handler.removeMessages(16);
	}

	private void initView() {
		et_phone = (ClearEditText) findViewById(R.id.et_phone);
		et_msg = (ClearEditText) findViewById(R.id.et_msg);
		et_pwd = (ClearEditText) findViewById(R.id.et_pwd);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(this);
		tv_get_msg = (TextView) findViewById(R.id.tv_get_msg);
		tv_get_msg.setOnClickListener(this);
		tv_get_timer = (TextView) findViewById(R.id.tv_get_timer);
		tv_confirm = (TextView) findViewById(R.id.tv_confirm);
		tv_confirm.setOnClickListener(this);
		// 监听输入框的变化
		textChange textChange = new textChange();
		et_msg.addTextChangedListener(textChange);
		et_phone.addTextChangedListener(textChange);
		et_pwd.addTextChangedListener(textChange);
		rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);
		rl_exit.setOnClickListener(this);
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_exit:
				AppManager.getInstance().killActivity(this);
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				break;
			case R.id.btn_ok:
				// 判断网络
				if (!NetworkUtil.isNetworkConnected(this)) {
					return;
				}
				// 预防多次点击
				if (BasicUtils.isDoubleClick()) {
					return;
				}
				doResetPwd();
				break;
			case R.id.tv_get_msg:
				// 判断网络
				if (!NetworkUtil.isNetworkConnected(getApplicationContext())) {
					ToastUtil.showToast(getApplicationContext(), "网络连接失败，请检查网络！");
					return;
				}
				// 获取验证码
				doGetMsgCode();
				break;
			case R.id.tv_confirm:
				if (BasicUtils.isDoubleClick()) {
					return;
				}
				Intent mIntent = new Intent(getApplicationContext(), AllWebViewActivity.class);
				mIntent.putExtra("tital", "外汇天眼服务协议");
				mIntent.putExtra("web_url", UrlProxy.getInstance().fwxy());
				mIntent.putExtra("type", 0);
				startActivity(mIntent);
				break;
		}
	}

	private void doResetPwd() {
		// Appending "" turns each Editable into a String, so these fields are never null and only
		// the empty checks matter.
		phone = et_phone.getText() + "";
		msg = et_msg.getText() + "";
		pwd = et_pwd.getText() + "";
		// An empty phone falls through every branch and shows nothing.
		if (phone != null && !phone.equals("")) {
			if (msg != null && !msg.equals("")) {
				if (pwd != null && !pwd.equals("")) {
					// Accepts 6 to 20 characters: "abc12" (5) is rejected and "abc123" (6) passes.
					if (pwd.length() > 5 && pwd.length() < 21) {
						// The dialog is dismissed in onResetPwdReply or on code -2.
						MyDialogLoading.showProgressDialog(ResetPwdActivity.this, "重置中...", 0);
						// The reply arrives as message 2 and is handled by onResetPwdReply.
						UserController.UserResetPwd(phone, pwd, msg, handler, 2);
					} else {
						ToastUtil.showToast(getApplicationContext(), "您输入密码格式不正确");
					}
				} else {
					ToastUtil.showToast(getApplicationContext(), "请输入密码");
				}
			} else {
				ToastUtil.showToast(getApplicationContext(), "请输入验证码");
			}
		}
	}

	private void doGetMsgCode() {
		phone = et_phone.getText() + "";
		if (phone != null && !phone.equals("")) {
			// Only a number accepted by BasicUtils.isPhoneNum sends a request and starts the
			// countdown.
			if (BasicUtils.isPhoneNum(phone)) {
				// 调用获取验证码
				UserController.GetMsgCode(phone, "SMS_39325410", "0", handler, 1);
				// The countdown starts at 60 and its first tick fires at once, so the timer first
				// reads 59s.
				count = 60;
				handler.sendEmptyMessage(16);
				tv_get_timer.setVisibility(View.VISIBLE);
				tv_get_msg.setVisibility(View.GONE);
			} else {
				ToastUtil.showToast(getApplicationContext(), "手机号格式不正确");
			}
		} else {
			ToastUtil.showToast(getApplicationContext(), "请输入手机号");
		}
	}

	private Handler handler = new Handler() {
		@Override public void handleMessage(Message msg) {
			switch (msg.what) {
				case -2:
					// Code -2 only closes the loading dialog and shows no message.
					MyDialogLoading.dismissProgressDialog();
					break;
				case 16:
					onCountdownTick(msg);
					break;
				case 1:
					onSendCodeReply(msg);
					break;
				case 2:
					onResetPwdReply(msg);
					break;
			}
		}

		private void onCountdownTick(Message msg) {
			// Each tick lowers count and schedules the next tick a second later. When count
			// reaches 0, the timer hides and the get-code button comes back.
			count--;
			tv_get_timer.setText("已发送(" + count + "s)");
			if (count > 0) {
				Message message = handler.obtainMessage(16);
				handler.sendMessageDelayed(message, 1000);
			} else {
				tv_get_timer.setVisibility(View.GONE);
				tv_get_msg.setVisibility(View.VISIBLE);
			}
		}

		private void onResetPwdReply(Message msg) {
			// The dialog is dismissed first, so it closes on both success and failure.
			MyDialogLoading.dismissProgressDialog();
			String result = msg.obj.toString();
			if (result != null) {
				if (JsonUtil.getSuccess(result) != null && JsonUtil.getSuccess(result).equals("true")) {
					ToastUtil.showToast(getApplicationContext(), "重置密码成功");
					// On success the screen is closed through AppManager.
					AppManager.getInstance().killActivity(ResetPwdActivity.this);
				} else {
					ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(JsonUtil.getMsg(result), ResetPwdActivity.this));
				}
			} else {
				ToastUtil.showToast(getApplicationContext(), "重置密码失败");
			}
		}

		private void onSendCodeReply(Message msg) {
			String result = msg.obj.toString();
			if (result != null) {
				// Every reply, successful or not, is shown as the server message mapped through
				// BasicUtils.MatchErro.
				ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(JsonUtil.getMsg(result), ResetPwdActivity.this));
			}
		}
	};

	class textChange implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// The watcher serves all three fields and works out every state again from the current
			// texts.
			boolean tv_phone_ok = false, tv_pwd_ok = false, tv_msg_ok = false;
			int phone = et_phone.getText().length();
			int msg = et_msg.getText().length();
			int pwd = et_pwd.getText().length();
			if (phone > 0) {
				tv_phone_ok = true;
			}
			if (msg > 0) {
				tv_msg_ok = true;
			}
			if (pwd > 0) {
				tv_pwd_ok = true;
			}
			// The get-code button looks active as soon as the phone field has any text. Its click
			// handler does not depend on this look.
			if (tv_phone_ok == true ) {
				tv_get_msg.setBackground(getResources().getDrawable(R.drawable.shape_getmsg_round));
				tv_get_msg.setTextColor(Color.parseColor("#3e9ae8"));
			} else {
				tv_get_msg.setTextColor(Color.parseColor("#b9b9b9"));
				tv_get_msg.setBackground(getResources().getDrawable(R.drawable.shape_getmsg_round_timer));
			}
			if (tv_phone_ok == true && tv_msg_ok == true && tv_pwd_ok == true ) {//手机号  验证码  密码  有输入  确定按钮改变
				btn_ok.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
			} else {
				btn_ok.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
			}
			//如果用户输入密码有汉字 或者空格 去掉
			if (s != et_pwd.getText()) {
				return;
			}
			try {
				// The scan stops at the first character in U+4E00–U+9FA5 and drops that
				// character from et_pwd. setText runs this watcher again, so the scan repeats until
				// none is found.
				char[] chars = s.toString().toCharArray();
				for (int i = 0; i < chars.length; i++) {
					// 包含汉字，移除
					String str = new String(String.valueOf(chars[i]));
					// 匹配汉字
					String regEx = "[\u4e00-\u9fa5]";
					Pattern p = Pattern.compile(regEx);
					Matcher m = p.matcher(str);
					if (m.matches()) {
						// For "ab中c" the match is at i=2, so the text becomes "abc" and the cursor
						// is placed at 2, where the removed character was.
						et_pwd.setText(s.toString().substring(0, i) + s.toString().substring(i + 1));
						et_pwd.setSelection(i);
						return;
					}
				}
				if (s.toString().contains(" ")) {
					// Splitting on spaces and joining the pieces removes every space: "a b c"
					// becomes "abc". setText runs the watcher again, which then finds no space and
					// stops.
					String[] str = s.toString().split(" ");
					String str1 = "";
					for (int index = 0; index < str.length; index++) {
						str1 += str[index];
					}
					et_pwd.setText(str1);
					// The cursor goes to start, the offset where this edit began.
					et_pwd.setSelection(start);
				}
			} catch (Exception e) {
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}
}
