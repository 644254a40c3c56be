/*
 * Dialog with a left and a right button for sending an invitation share link. A click records
 * which side was pressed and maps the id of the view given through setView to a share type, then
 * asks NetworkConnectionController for share words, passing mHandler. The main-thread handler
 * parses the JSON reply, keeps the returned title and content plus the user's invite code, calls
 * share() and closes the dialog. share() builds the link from the same view id and side, logs an
 * analytics event and hands everything to the static shareMethod. setView must be called before
 * either button is clicked, because both onClick and share() read view.getId().
 */
package com.libs.view.optional.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MainActivity;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.umeng.UMShareManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.google.gson.Gson;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.model.GetShareWordsBean;
import com.libs.view.optional.util.Logx;
import com.umeng.analytics.MobclickAgent;

public class SelectShareTypeDialog extends Dialog implements View.OnClickListener{

	/**
	 * Prefix for every log line from this class; the trailing space separates it from the message
	 * text.
	 */
	private static final String CLASS = SelectShareTypeDialog.class.getSimpleName()+" ";
	
	private  ImageView exit;
	
	private Context context;

	private TextView mTitle;
	private TextView menuLeft;
	private TextView menuRight;
	private TextView mMessage;
	
	private View view;
	private String url;
	/**
	 * share() branches on this. 0 links with idtype 2 and the user's own id; 1 links with the
	 * trader subordinate id and an idtype that depends on its type.
	 */
	private int type = 0;//选择分享 0为左侧按钮组 1为右侧按钮组
	private int idtype = 0;
	private int id = 0;
	
	private String code ="";
	/**
	 * Appended as the "zhanzhu" parameter only for rl_tianyanzhi_yaoqing links; nothing in this
	 * class changes it from "0".
	 */
	private String zhanzhu = "0";
	/**
	 * When the view id matches none of the three cases, the value from the previous click, or 0,
	 * is kept.
	 */
	private int share_type = 0;//分享的类型(分别为1注册邀请,2VIP邀请,3天眼智邀请)
	private int share_source = 1;//分享来源 1为左侧按钮 2为右侧按钮
	private String share_title="";//分享卡片标题
	private String share_content = "";//分享卡片内容
	
	/**
	 * Read once when the dialog is built, so user changes made while it is open are not seen.
	 */
	private UserInfo userInfo = UserController.getBDUserInfo(MyApplication.getInstance());
    
	private Gson gson = new Gson();
	
	// 处理获取分享文字的结果
	private Handler mHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			try{
				 // Drops the reply and any queued messages once the host is finishing or the
				 // dialog has closed. The cast assumes the context is an Activity; any exception
				 // in this method is caught and printed.
				 if (context == null ||((Activity) context).isFinishing() || !isShowing()) {
				        mHandler.removeCallbacksAndMessages(null);
				        return;
				 }
				switch (msg.what) {
				case 1:
					String data = msg.obj.toString();
					
					Logx.d(CLASS + "获取文字分享 data="+data);
					
					GetShareWordsBean mGetShareWordsBean = gson.fromJson(data,GetShareWordsBean.class);
					
					// Only a succeeded reply moves on to sharing. Otherwise the dialog stays open,
					// and share_title and share_content keep their earlier values.
					if(null!=mGetShareWordsBean && mGetShareWordsBean.getContent().isSucceed())
					{
						share_title=mGetShareWordsBean.getContent().getResult().getTitle();
						share_content=mGetShareWordsBean.getContent().getResult().getContent();
						// The invite code is taken when the reply arrives, not when the button was
						// clicked.
						code = userInfo.getInviteCode();
						share();
						dismiss();
					}
					break;
				case -1:
					Logx.e(CLASS + "获取文字分享 Error>>> " + msg.obj);
					break;
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		};
	};
	
	
	

	private final OnDismissListener mOnDismissListener = new OnDismissListener() {
		
		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	};

	private final View.OnClickListener dismissClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Dismiss failures are caught and printed so a tap on the close icon cannot throw out
			// of the click callback.
			try{
				SelectShareTypeDialog.this.dismiss();
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	};


	public SelectShareTypeDialog(Context context) {
		this(context, R.style.dialog);
	}

	/**
	 * Inflates the layout and finds its views. The message view is looked up with an id from
	 * com.umeng.umcrash.R, so if the layout has no view with that id, mMessage is null and
	 * setMessage does nothing.
	 */
	public SelectShareTypeDialog(Context context, int theme) {
		super(context, theme);
		this.context  = context;
		setContentView(R.layout.exit_dialog_share_type);

		exit = (ImageView) this.findViewById(R.id.im_cancel);
		mTitle = (TextView) this.findViewById(R.id.dialog_title);
		mMessage = (TextView) this.findViewById(com.umeng.umcrash.R.id.message);
		menuLeft = (TextView) this.findViewById(R.id.btn_left);
		menuRight = (TextView) this.findViewById(R.id.btn_right);

		// The dialog handles both buttons itself. setMenuLeftListener or setMenuRightListener
		// replace this listener, and the share request is then never made.
		menuLeft.setOnClickListener(this);
		menuRight.setOnClickListener(this);

		if (exit != null) {
			exit.setOnClickListener(dismissClickListener);
		}

		setCancelable(true);
		// Back and outside taps dismiss the dialog without any share request.
		setCanceledOnTouchOutside(true);

	}

	
	/**
	 * Replaces the dialog's own click handling for the left button, so a caller's listener takes
	 * over entirely.
	 */
	public void setMenuLeftListener(android.view.View.OnClickListener listener) {
		if (menuLeft != null) {
			menuLeft.setOnClickListener(listener);
		}
	}

	public void setMenuRightListener(android.view.View.OnClickListener listener) {
		if (menuRight != null) {
			menuRight.setOnClickListener(listener);
		}
	}

	public void setTitle(String title) {
		if (mTitle != null) {
			mTitle.setText(title);
		}
	}

	public void setMessage(String message) {
		if (mMessage != null) {
			mMessage.setText(message);
		}
	}

	public void setMenuLeftText(String menu) {
		if (menuLeft != null) {
			menuLeft.setText(menu);
		}
	}

	public void setMenuRightText(String menu) {
		if (menuRight != null) {
			menuRight.setText(menu);
		}
	}

	public void hideTitle() {
		if (mTitle != null) {
			mTitle.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void show() {
		super.show();
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// Both branches differ only in the side recorded: the left button sets type 0 and source
		// 1, the right sets type 1 and source 2. For example, right button on rl_vip_yaoqing sends
		// share_type "2" and share_source "2".
		switch (v.getId()) {
			case R.id.btn_left:
				type = 0;
				share_source = 1;
				switch (view.getId())
				{
					case R.id.rl_zhuceyaoqing:
						share_type = 1;
						break;

					case R.id.rl_vip_yaoqing:
						share_type = 2;
						break;

					case R.id.rl_tianyanzhi_yaoqing:
						share_type = 3;
						break;
					default:
						break;
				}
				// Sends the type and source as strings, with the user's nick and a name built by
				// createNameCE. The reply comes back through mHandler.
				NetworkConnectionController.GetShareWords(mHandler, 1,""+share_type, ""+share_source,userInfo.getNick(), BasicUtils.createNameCE(userInfo.getEnglishshortname(), userInfo.getChineseshortnaame()));
			break;
			case R.id.btn_right:
				type = 1;
				share_source = 2;
				switch (view.getId())
				{
					case R.id.rl_zhuceyaoqing:
						share_type = 1;
						break;

					case R.id.rl_vip_yaoqing:
						share_type = 2;
						break;

					case R.id.rl_tianyanzhi_yaoqing:
						share_type = 3;
						break;
					default:
						break;
				}
				NetworkConnectionController.GetShareWords(mHandler, 1,""+share_type, ""+share_source,userInfo.getNick(), BasicUtils.createNameCE(userInfo.getEnglishshortname(), userInfo.getChineseshortnaame()));
			break;
		}
	}

	/**
	 * Picks the base URL by view id and appends parameters in a fixed order: type, idtype, id and
	 * code, plus lan and zhanzhu for the third case. For rl_vip_yaoqing with type 0, the base gets
	 * type=0, idtype=2, id=<user id> and code=<invite code>. A view id that matches no case sends
	 * nothing.
	 */
	private void share()
	{
		String share_url = "";
		String share_url_reg = "";
		String share_url_vip =  "";
		switch (view.getId())
		{
			case R.id.rl_zhuceyaoqing://注册邀请
				share_url_reg = UrlProxy.getInstance().urlZhuceyaoqing();
				if(type == 0)
				{
					// Each case and side logs its own analytics event id before the link is built.
					MobclickAgent.onEvent(MainActivity.getMainActivity(), "android_me_ib_20200002");
					share_url_reg = FunctionHelper.appendUrl(share_url_reg,"type","0");
					share_url = FunctionHelper.appendUrl(share_url_reg, "idtype", "2");
					share_url = FunctionHelper.appendUrl(share_url, "id", userInfo.getUserId());
					share_url = FunctionHelper.appendUrl(share_url, "code", code);
				}
				else
				{
					MobclickAgent.onEvent(MainActivity.getMainActivity(), "android_me_ib_20200003");
					share_url_reg = FunctionHelper.appendUrl(share_url_reg, "type", "1");
					// idtype is "0" when the trader subordinate type is 1, and "1" for any other
					// value.
					share_url = FunctionHelper.appendUrl(share_url_reg, "idtype",(userInfo.getTraderSubordinateType() == 1? "0":"1"));
					share_url = FunctionHelper.appendUrl(share_url, "id", userInfo.getTraderSubordinate());
					share_url = FunctionHelper.appendUrl(share_url, "code", code);
				}
				shareMethod(MainActivity.getMainActivity(), share_title, share_content , share_url);
				break;

			case R.id.rl_vip_yaoqing://VIP邀请
				share_url_vip = UrlProxy.getInstance().urlVipYaoqing();
				if(type == 0)
				{
					MobclickAgent.onEvent(MainActivity.getMainActivity(), "android_me_ib_20200005");
					share_url_vip = FunctionHelper.appendUrl(share_url_vip,"type","0");
					share_url = FunctionHelper.appendUrl(share_url_vip, "idtype", "2");
					share_url = FunctionHelper.appendUrl(share_url, "id", userInfo.getUserId());
					share_url = FunctionHelper.appendUrl(share_url, "code", code);
				}
				else
				{
					MobclickAgent.onEvent(MainActivity.getMainActivity(), "android_me_ib_20200006");
					share_url_vip = FunctionHelper.appendUrl(share_url_vip, "type", "1");
					share_url = FunctionHelper.appendUrl(share_url_vip, "idtype", (userInfo.getTraderSubordinateType() == 1? "0":"1"));
					share_url = FunctionHelper.appendUrl(share_url, "id", userInfo.getTraderSubordinate());
					share_url = FunctionHelper.appendUrl(share_url, "code", code);
				}
				shareMethod(MainActivity.getMainActivity(), share_title, share_content , share_url);
				break;

			case R.id.rl_tianyanzhi_yaoqing://天眼直邀请
				String share_url_tianyanzhi = UrlProxy.getInstance().urlTianyanzhiYaoqing();
				if(type == 0)
				{
					MobclickAgent.onEvent(MainActivity.getMainActivity(), "android_me_ib_20200008");
					share_url_tianyanzhi = FunctionHelper.appendUrl(share_url_tianyanzhi,"type","0");
					share_url = FunctionHelper.appendUrl(share_url_tianyanzhi, "idtype", "2");
					share_url = FunctionHelper.appendUrl(share_url, "id", userInfo.getUserId());
					share_url = FunctionHelper.appendUrl(share_url, "code", code);
					// Only this invitation kind carries the language and the zhanzhu flag.
					share_url = FunctionHelper.appendUrl(share_url, "lan", "zh-cn");
					share_url = FunctionHelper.appendUrl(share_url, "zhanzhu", zhanzhu);
				}
				else
				{
					MobclickAgent.onEvent(MainActivity.getMainActivity(), "android_me_ib_20200009");
					share_url_tianyanzhi = FunctionHelper.appendUrl(share_url_tianyanzhi, "type", "1");
					share_url = FunctionHelper.appendUrl(share_url_tianyanzhi, "idtype", (userInfo.getTraderSubordinateType() == 1? "0":"1"));
					share_url = FunctionHelper.appendUrl(share_url, "id", userInfo.getTraderSubordinate());
					share_url = FunctionHelper.appendUrl(share_url, "code", code);
					share_url = FunctionHelper.appendUrl(share_url, "lan", "zh-cn");
					share_url = FunctionHelper.appendUrl(share_url, "zhanzhu", zhanzhu);
				}
				shareMethod(MainActivity.getMainActivity(), share_title, share_content , share_url);
				break;
		}
	}
	
	/**
	 * Static, so other screens can share a ready link without this dialog. The link is logged
	 * after any version parameter is added.
	 */
	public static void shareMethod(Context context,String title,String text,String link)
	{
		String share_url = link;

		// When BasicUtils reports an incomplete version, versionType=clear is added so the link
		// reflects that version.
		if(!BasicUtils.IsCompleteVersion())
		{
			share_url = FunctionHelper.appendUrl(share_url, "versionType", "clear");
		}
		Logx.i(CLASS+" share_url="+share_url);
		// When isApp returns true, only a toast is shown and nothing is shared.
		if (BasicUtils.isApp(MyApplication.getContext())) {
			DUtils.toastShow(R.string._017106);
		} else {
			// The bundled logo is decoded on each call and used as the share card thumbnail.
			Bitmap thumb = BasicUtils.decodeBitmapResource(context.getResources(), R.drawable.share_app_logo);
			UMShareManager.UMSendShare(context, title, share_url, thumb, text, null);
		}
	}
	
	
}
