/*
 * Shows a centered consent dialog whose title and body come from setTitle and setContent, and
 * whose footer text turns the user-agreement and privacy-policy markers into blue links. The first
 * show runs onCreate, which inflates the layout, binds the annotated views through ButterKnife,
 * then lets initView wire text and buttons and initDialog size the window. Title and content are
 * read only there, so they must be set before the first show. The refuse and accept buttons
 * dismiss the dialog and post a ZiLiaoEvent on the default EventBus, each with its own code. Each
 * link dismisses the dialog and opens AllWebViewActivity with a URL from UrlProxy.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.view.x5webview.AllWebViewActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class XieyiDialog extends Dialog {


	/**
	 * Set by the two public constructors; the link spans and the accept button use it to start
	 * activities and to call BasicUtils.setTishi.
	 */
	private Context context;

	/**
	 * An empty title still replaces the layout's title text with nothing, while an empty content
	 * leaves the layout's body text in place.
	 */
	private String contentStr = "";
	private String titleStr = "";
	@BindView(R.id.iv_dialog_cancel)
	ImageView ivDialogCancel;
	@BindView(R.id.tv_trader_regulation_title)
	TextView tvTraderRegulationTitle;
	@BindView(R.id.tv_trader_dialog_regulation)
	TextView tvTraderDialogRegulation;
	/**
	 * Its width is forced to the window width in initDialog.
	 */
	@BindView(R.id.ll_trader_regulation_content)
	LinearLayout rlUpdateContent;
	private TextView tv_click;
	/**
	 * Found in initView, so both stay null until the dialog has been shown once.
	 */
	public TextView tv_no;
	public TextView tv_yes;

	private Unbinder bind;

	/**
	 * A themeResId of 0 makes Dialog use the context's default dialog theme.
	 */
	public XieyiDialog(Context context, int themeResId) {
		super(context, themeResId);
		this.context=context;
		init();
	}

	protected XieyiDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public XieyiDialog(Context context) {
		this(context, 0);
		this.context=context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binding needs the inflated layout, and initView and initDialog need the bound fields, so
		// these calls must stay in this order.
		setContentView(R.layout.dialog_login);
		bind = ButterKnife.bind(this);
		initView();
		initDialog();
		DUtils.iLog("Dialog_Log: ===>>> onCreate");
	}

	private void initView() {
		tvTraderRegulationTitle.setText(titleStr);
		// Without setContent the layout's own intro text stays.
		if (!TextUtils.isEmpty(contentStr)) {
			tvTraderDialogRegulation.setText(contentStr);
		}
		// Lets long body text scroll inside the TextView.
		tvTraderDialogRegulation.setMovementMethod(ScrollingMovementMethod.getInstance());

		//设置不可点击的颜色透明，主要是去除点击后的背景
		tv_click = (TextView) findViewById(R.id.tv_click);
		// A fully transparent highlight means tapping a link shows no colored background.
		tv_click.setHighlightColor(Color.parseColor("#00ffffff"));

		//编辑Dialog中TextView可点击展示内容
		//    创建一个 SpannableStringBuilder对象
		SpannableStringBuilder style = new SpannableStringBuilder(tv_click.getText().toString());
		//“协议”高亮
		String regexStr1 = "《用户协议》";
		Pattern pattern1 = Pattern.compile(regexStr1);
		Matcher matcher1 = pattern1.matcher(style);
		// Every occurrence of the marker gets its own span.
		while (matcher1.find()){
			//起始截取位置
			int start=matcher1.start();
			int end=matcher1.end();
			//设置部分文字点击事件
			ClickableSpan clickableSpan1 = new TextClick();
			// Without LinkMovementMethod the TextView never passes touches to
			// ClickableSpan.onClick.
			tv_click.setMovementMethod(LinkMovementMethod.getInstance());
			// EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge out of the link.
			style.setSpan(clickableSpan1, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_click.setText(style);
		}
		//“隐私”高亮
		String regexStr2 = "《隐私权政策》";
		Pattern pattern2 = Pattern.compile(regexStr2);
		Matcher matcher2 = pattern2.matcher(style);
		while (matcher2.find()){
			//起始截取位置
			int start2=matcher2.start();
			int end2=matcher2.end();
			//设置部分文字点击事件
			ClickableSpan clickableSpan2 = new TextClick2();
			tv_click.setMovementMethod(LinkMovementMethod.getInstance());
			style.setSpan(clickableSpan2, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_click.setText(style);
		}

		tv_no=(TextView)findViewById(R.id.tv_no);
		tv_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// Refusing only dismisses and posts this code; unlike accept it doesn't call
				// BasicUtils.setTishi.
				EventBus.getDefault().post(new ZiLiaoEvent((short)(6448), ""));
			}
		});
		tv_yes=(TextView)findViewById(R.id.tv_yes);
		tv_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The setting is stored before the dialog closes and before the event is posted.
				BasicUtils.setTishi(context,true);
				dismiss();
				EventBus.getDefault().post(new ZiLiaoEvent((short)(6441), ""));
			}
		});
	}

	/**
	 * Span for the user-agreement marker; opens the service agreement page.
	 */
	private class TextClick extends ClickableSpan {

		@Override
		public void onClick(View view) {

			//   调用有效点击定时不允许频繁点击以免开启多次
			if (BasicUtils.isDoubleClick()){
				return;
			}
			// Dismissing first removes the dialog before the web page opens, and the detach it
			// triggers unbinds the views.
			dismiss();
			Intent intent = new Intent();
			intent.setClass(context, AllWebViewActivity.class);
			intent.putExtra("tital", "外汇天眼服务协议");
			String url = UrlProxy.getInstance().fwxy();
			intent.putExtra("web_url", url);
			intent.putExtra("type",0);
			context.startActivity(intent);

		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(Color.parseColor("#3e9ae8"));
		}
	}

	/**
	 * Same as TextClick, but for the privacy marker with the URL from httpYinSi.
	 */
	private class TextClick2 extends ClickableSpan {

		@Override
		public void onClick(View view) {

			//   调用有效点击定时不允许频繁点击以免开启多次
			if (BasicUtils.isDoubleClick()){
				return;
			}
			dismiss();
			Intent intent = new Intent();
			intent.setClass(context, AllWebViewActivity.class);
			intent.putExtra("tital", "外汇天眼隐私政策");
			String url = UrlProxy.getInstance().httpYinSi();
			intent.putExtra("web_url", url);
			intent.putExtra("type",0);
			context.startActivity(intent);

		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(Color.parseColor("#3e9ae8"));
		}
	}

	/**
	 * 窗口大小调整、背景透明
	 */
	private void initDialog() {
		Window window=getWindow();

		if (window != null) {
			WindowManager.LayoutParams  params = window.getAttributes();
			params.gravity= Gravity.CENTER;
			DisplayMetrics dm=getContext().getResources().getDisplayMetrics();
			//设置弹窗的宽
			params.width=dm.widthPixels-dm.widthPixels/4;
			// The content layout gets the same pixel width so it fills the window.
			rlUpdateContent.getLayoutParams().width=params.width;
			window.setBackgroundDrawableResource(R.color.translate);
			window.setAttributes(params);
		}
	}

	/**
	 * for Setting Descriptions
	 * @param strContent content for dialog
	 */
	public void setContent(String strContent) {
		// Only stored; initView reads it once, so calling this after the first show changes
		// nothing on screen.
		contentStr = strContent;
	}

	/**
	 * for Setting Title 设置弹框标题
	 * @param strTitle title for dialog
	 */
	public void setTitle(String strTitle) {
		// Takes a String, so it overloads Dialog.setTitle(CharSequence) rather than overriding it,
		// and it never sets the window title.
		titleStr = strTitle;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		DUtils.iLog("Dialog_Log: ===>>> onAttachedToWindow");
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Guards the case where onCreate never bound the views.
		if (bind != null) {
			bind.unbind();
		}
		DUtils.iLog("Dialog_Log: ===>>> onDetachedFromWindow");
	}

	@Override
	protected void onStart() {
		DUtils.iLog("Dialog_Log: ===>>> onStart");
		super.onStart();
	}

	@Override
	public void create() {
		DUtils.iLog("Dialog_Log: ===>>> create");
		super.create();
	}

	@Override
	public void cancel() {
		DUtils.iLog("Dialog_Log: ===>>> cancel");
		super.cancel();
	}

	@Override
	public void show() {
		DUtils.iLog("Dialog_Log: ===>>> show");
		super.show();
	}

	@Override
	public void dismiss() {
		DUtils.iLog("Dialog_Log: ===>>> dismiss");
		super.dismiss();
	}

	@Override
	public void hide() {
		DUtils.iLog("Dialog_Log: ===>>> hide");
		super.hide();
	}

	@Override
	protected void onStop() {
		DUtils.iLog("Dialog_Log: ===>>> onStop");
		super.onStop();
	}

	/**
	 * Called only by the (Context, int) constructor, and has no body.
	 */
	private void init() {

	}
}
