package com.vallatec.personcloud.dialog.menu_dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * A drop-down menu of DLPopItem rows under a button. A tap on a row closes the menu and reports
 * the row's 0-based position.
 */
public class DLPopupWindow extends PopupWindow {

    public interface OnItemClickListener {
        void OnClick(int position);
    }

    private final ListView mListView;
    private OnItemClickListener mOnItemClickListener;

    /**
     * @param orientation row direction; the menus pass 1, rows stacked top to bottom, the only
     *                    direction built
     */
    public DLPopupWindow(Context context, List<DLPopItem> list, int orientation) {
        super(context);
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, context.getResources().getDisplayMetrics());
        mListView = new ListView(context);
        mListView.setDivider(null);
        mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mListView.setAdapter(new PopAdapter(context, list));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.OnClick(position);
                }
            }
        });
        setContentView(mListView);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * The picture behind the rows (the menu's bubble).
     */
    public void setContentViewBg(int resId) {
        mListView.setBackgroundResource(resId);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
