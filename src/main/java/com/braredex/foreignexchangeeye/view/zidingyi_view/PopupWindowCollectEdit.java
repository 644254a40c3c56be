/*
 * Shows a small fixed-size popup with one delete label next to an anchor view. A tap on the label
 * posts a MessageCollect event on the default EventBus with the type, code and position the popup
 * holds. The caller builds it with a type and label, records the target item with setSelectData,
 * then calls show. Without a network connection the tap only shows a toast and the popup stays
 * open.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.collect.MessageCollect;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.libs.view.optional.anaother.FunctionHelper;

import org.greenrobot.eventbus.EventBus;

public class PopupWindowCollectEdit extends PopupWindow implements View.OnClickListener {


    /**
     * Both sizes are in pixels; show uses them to center the popup and to offset it vertically.
     */
    private int w = FunctionHelper.dp2pxInt(120);              //PopupWindow 的宽
    private int h = FunctionHelper.dp2pxInt(50);              //PopupWindow 的高

    private Context mContext;
    private LayoutInflater mInflater;
    private View mRootView;
    private PopupWindow popupWindow = this;
    private TextView mDeleteView;
    /**
     * Filled only by setSelectData; without that call the event carries position 0 and the code
     * "null".
     */
    private int my_postion;
    private String my_code;
    private short m_nType;
    private String my_text;
    private View menuGroup;

    public PopupWindowCollectEdit(Context ct, AttributeSet attrs) {
        this(ct, attrs, 0);
    }


    public PopupWindowCollectEdit(Context ct, AttributeSet attrs, int defStyle) {

        mContext = ct;

        mInflater = LayoutInflater.from(ct);

        mRootView = mInflater.inflate(R.layout.base_selfstock_edit_popup, null);

        menuGroup = mRootView.findViewById(R.id.menu_group);
        mDeleteView = (TextView) mRootView.findViewById(R.id.del_view);
        mDeleteView.setOnClickListener(this);

        menuGroup.setBackgroundResource(R.mipmap.collect_bg);
        mDeleteView.setTextColor(Color.parseColor("#999999"));

        // A background drawable, here transparent, together with outside touchable lets a touch
        // outside the popup close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setWidth(w);
        popupWindow.setHeight(h);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(mRootView);
    }

    public PopupWindowCollectEdit(Context ct, short m_nType , String text) {
        // Delegates with null attributes, then replaces the layout's label text.
        this(ct,null);
        this.m_nType = m_nType;
        this.my_text = text;
        mDeleteView.setText(text);
    }


    public void show(final View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        popupWindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
        // showAsDropDown starts below the anchor's bottom-left corner. The x offset centers the
        // popup: an anchor 400 wide with w 360 gives 20. The y offset lifts it by the anchor
        // height and drops it by h, so its top sits h pixels below the anchor's top.
        popupWindow.showAsDropDown(v, (v.getWidth()-w)/2, (-v.getHeight()+h));
    }

    public void setSelectData(String my_code,int my_postion){
        this.my_code = my_code;
        this.my_postion = my_postion;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.del_view:
                if(NetworkUtil.isNetworkConnected(mContext)) {
                    // my_code + "" turns a null code into the string "null".
                    EventBus.getDefault().post(new MessageCollect(m_nType, my_code + "", my_postion));
                    popupWindow.dismiss();
                }else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
                break;
        }
    }
}
