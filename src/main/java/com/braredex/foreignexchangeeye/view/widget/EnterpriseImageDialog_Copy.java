/*
 * Shows a dialog with a title and the given strings laid out as wrapping label chips in a
 * FlexboxLayout. onCreate sets the layout, binds the views with ButterKnife and turns off
 * dismissal on outside touches, then initView adds one TextView per string in list order. The
 * close icon and the OK button both dismiss the dialog.
 */
package com.braredex.foreignexchangeeye.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseImageDialog_Copy extends Dialog {


    @BindView(R.id.tv_enterprise_title)
    TextView tvEnterpriseTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.fbl_enterprise_image)
    FlexboxLayout fblEnterpriseImage;

    /**
     * Starts as an empty list, so initView's loop runs zero times when no labels were supplied.
     */
    private List<String> stringList = new ArrayList<>();
    private List<String> integerListHashMap;
    private Context mContext;

    public EnterpriseImageDialog_Copy(Context context) {
        super(context);
        mContext = context;
    }

    public EnterpriseImageDialog_Copy(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * This is the only constructor that supplies the labels. Built through another one, the
     * dialog shows no labels.
     */
    public EnterpriseImageDialog_Copy(Context context, int themeResId, List<String> integerListHashMap) {
        super(context, themeResId);
        mContext = context;
        this.integerListHashMap = integerListHashMap;
        // Both fields refer to the same list passed in; a null list here makes initView throw
        // NullPointerException on size().
        this.stringList = integerListHashMap;
    }

    protected EnterpriseImageDialog_Copy(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * One handler serves both the close icon and the OK button.
     */
    @OnClick({R.id.iv_close, R.id.tv_ok})
    public void onViewClicked() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_enterprise_image);
        ButterKnife.bind(this);
        // Touches outside the window no longer close the dialog; the close icon and OK button
        // still do.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        // Chips keep the list's order, and a duplicate string produces a duplicate chip.
        for (int i = 0; i < stringList.size(); i++) {
            fblEnterpriseImage.addView(createNewFlexItemTextView(stringList.get(i)));//生成TextView，返回到FlexboxLayout布局中
        }
    }

    /**
     * Each chip gets centered 12 sp gray text on the label background shape.
     */
    private TextView createNewFlexItemTextView(String string) {
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText(string);
        textView.setTextSize(12);
        textView.setTextColor(mContext.getResources().getColor(R.color.gray));
        textView.setBackgroundResource(R.drawable.shape_dealer_rank_label);
        // Setting any click listener makes the chip clickable, so it takes the tap itself.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        int paddingTopAndBottom = DensityUtil.dip2px(mContext, 4);
        int paddingStartAndEnd = DensityUtil.dip2px(mContext, 8);
        // Relative padding places the 8 dp at start and end, so it follows right-to-left layouts.
        ViewCompat.setPaddingRelative(textView, paddingStartAndEnd, paddingTopAndBottom,
                paddingStartAndEnd, paddingTopAndBottom);

        int space = DensityUtil.dip2px(mContext, 6);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 6 dp sits on each side and 16 dp above with none below, so wrapped rows are separated by
        // the top margin alone.
        params.setMargins(space, DensityUtil.dip2px(mContext, 16), space, 0);
        textView.setLayoutParams(params);

        return textView;
    }
}
