/*
 * A bottom sheet that lists the entries it is given in a RecyclerView. Tapping an entry while the
 * network is connected passes that entry's code and content to the callback and closes the sheet.
 * bt_next_time closes the sheet without a choice. SetData builds the adapter once, and any later
 * call only refreshes the rows from the same list.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.UserAllEntity;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ChangeUserDialog extends Dialog {
    private Button bt_next_time;
    private Context context;
    private ICallBack icb;
    /**
     * The adapter is built over this same list, so changes made to it appear after SetData calls
     * notifyDataSetChanged.
     */
    private List<UserAllEntity.ContentBean.ResultBean> list;
    private RecyclerView lv_bottom_languge;
    private CommonAdapter<UserAllEntity.ContentBean.ResultBean> commonAdapter;

    public ChangeUserDialog(@NonNull Context context, int themeResId, List<UserAllEntity.ContentBean.ResultBean> list, ICallBack icb) {
        super(context, themeResId);
        this.context = context;
        this.list = list;
        this.icb = icb;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_dialog_layout);
        lv_bottom_languge = (RecyclerView) findViewById(R.id.lv_bottom_languge);
        bt_next_time = (Button) findViewById(R.id.bt_next_time);
        bt_next_time.setOnClickListener(clickListener);
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // The sheet sits at the bottom of the screen. The width is set after the first
        // setAttributes, so the second call is what applies MATCH_PARENT.
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(lp);
        // Entry and exit use the pop_animation style.
        getWindow().setWindowAnimations(R.style.pop_animation);
        SetData();
    }

    private void SetData() {
        // The adapter exists only after the first call, so later calls skip setup and just
        // refresh.
        if (commonAdapter == null) {
            // The anonymous subclass overrides nothing and behaves like a plain vertical
            // LinearLayoutManager.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            };
            lv_bottom_languge.setLayoutManager(linearLayoutManager);
            commonAdapter = new CommonAdapter<UserAllEntity.ContentBean.ResultBean>(context, R.layout.bottom_languge_layout, list) {
                @Override
                protected void convert(ViewHolder holder, UserAllEntity.ContentBean.ResultBean o, int position) {
                    TextView tv_language = holder.getView(R.id.tv_language);
                    // The row text is read from list by position, which is the same entry the
                    // adapter passed in as o.
                    tv_language.setText(list.get(position).getContent());
                }
            };
            lv_bottom_languge.setAdapter(commonAdapter);
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    try {
                        // Without a network the sheet stays open, shows a toast and does not call
                        // back.
                        if (NetworkUtil.isNetworkConnected(context)) {
                            // With no callback, a tap does nothing and the sheet stays open.
                            if (icb != null) {
                                icb.callback(list.get(position).getCode(), list.get(position).getContent());
                                dismiss();
                            }
                        } else {
                            DUtils.toastShow(R.string.wangluotishi);
                        }
                    } catch (Exception e) {
                        // An exception thrown by the callback is logged here. Because dismiss
                        // comes after the callback, the sheet then stays open.
                        Log.e("ChangeUserDialog", "item click failed", e);
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
        } else {
            commonAdapter.notifyDataSetChanged();
        }

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bt_next_time:
                    dismiss();
                    break;
            }
        }
    };

    /**
     * code and s are the code and content of the chosen entry.
     */
    public interface ICallBack {
        void callback(String code,String s);
    }
}
