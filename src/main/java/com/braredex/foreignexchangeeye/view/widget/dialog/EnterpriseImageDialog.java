/*
 * Dialog that lists text labels in a FlexboxLayout under a title and is closed by its OK button.
 * The four-argument constructor flattens the map of string lists into one list right away. After
 * the views are bound, onCreate turns each string into a padded, rounded, wrap-content TextView
 * and appends it in that order. The other constructors leave the list empty and the title null.
 */
package com.braredex.foreignexchangeeye.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EnterpriseImageDialog extends Dialog {

    /**
     * Filled by ButterKnife.bind in onCreate and cleared by unbind.
     */
    TextView tvEnterpriseTitle;
    FlexboxLayout fblEnterpriseImage;
    TextView tvOk;

    private Context mContext;
    /**
     * Keys are read as 0 to size-1, in ascending order.
     */
    private HashMap<Integer, List<String>> integerListHashMap;
    private List<String> stringList = new ArrayList<>();
    private String name;

    public EnterpriseImageDialog(Context context) {
        super(context);
        mContext = context;
    }

    public EnterpriseImageDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public EnterpriseImageDialog(Context context, int themeResId, HashMap<Integer, List<String>> integerListHashMap, String name) {
        super(context, themeResId);
        mContext = context;
        this.integerListHashMap = integerListHashMap;
        this.name=name;
        // Runs in the constructor, so the map must be complete when it is passed; later changes to
        // it are not seen.
        initData();
    }

    private void initData() {
        stringList = new ArrayList<>();
        if (integerListHashMap != null && integerListHashMap.size() > 0) {
            for (int i = 0; i < integerListHashMap.size(); i++) {
                // Every key from 0 to size-1 must be present, because a missing key gives null
                // here and addAll then throws NullPointerException. E.g. keys {0,1} holding [a,b]
                // and [c] give [a,b,c], while keys {1,2} fail at i=0.
                List<String> stringList1 = integerListHashMap.get(i);
                stringList.addAll(stringList1);
            }
        }
    }

    protected EnterpriseImageDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public void onViewClicked() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_enterprise_image);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        // Labels are appended in flattened order, so key order sets the display order.
        for (int i = 0; i < stringList.size(); i++) {
            fblEnterpriseImage.addView(createNewFlexItemTextView(stringList.get(i)));
        }
        tvEnterpriseTitle.setText(name);
    }

    private TextView createNewFlexItemTextView(String text) {
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        // The value 10.5 is in sp, the unit setTextSize uses by default.
        textView.setTextSize(10.5f);
        textView.setTextColor(mContext.getResources().getColor(R.color.color_enterprise_gray));
        textView.setBackgroundResource(R.drawable.shape_dealer_rank_label);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        int paddingVerticalInDp = DensityUtil.dip2px(mContext, 2f);
        int paddingHorizontalInDp = DensityUtil.dip2px(mContext, 9f);
        // Padding is 2dp vertically and 9dp horizontally, set as start and end so that
        // right-to-left layouts mirror it.
        ViewCompat.setPaddingRelative(textView, paddingHorizontalInDp, paddingVerticalInDp, paddingHorizontalInDp, paddingVerticalInDp);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int margin = DensityUtil.dip2px(mContext, 10);
        int marginTop = DensityUtil.dip2px(mContext, 8);
        // Each label gets 10dp side margins and an 8dp top margin with no bottom margin, so
        // wrapped rows sit 8dp apart.
        params.setMargins(margin, marginTop, margin, 0);
        textView.setLayoutParams(params);
        return textView;
    }

}
