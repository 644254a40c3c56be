/*
 * Shows a centered login dialog that lists the sign-in methods from BasicUtils.GetLoginType_Data,
 * plus an agreement link. onCreate loads that list and lays it out in a grid of one, two or three
 * columns. It also wires the close row and turns each match of a resource pattern in the agreement
 * text into a link that opens AllWebViewActivity. Choices reach the caller only as integer status
 * codes through ICallBack: 0 for close, and 1 to 5 derived from each item's flag.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.LoginTypeEntity;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.view.x5webview.AllWebViewActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginDialog extends Dialog {
    private RecyclerView rv_top_list;
    /**
     * Replaced in onCreate before SetTopData runs, because the adapter is built around this list.
     */
    private List<LoginTypeEntity> list = new ArrayList<>();
    private CommonAdapter<LoginTypeEntity> commonAdapter_top;
    private Context context;
    /**
     * Stays null when the second constructor is used; every callback call checks for null first.
     */
    private ICallBack icb;

    public LoginDialog(Context context, ICallBack icb) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.icb = icb;
    }

    /**
     * Uses the default dialog theme and sets no callback.
     */
    public LoginDialog(Context ctx, String mobile) {
        super(ctx);
        this.context = ctx;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        LinearLayout ll_close = findViewById(R.id.ll_close);
        list = BasicUtils.GetLoginType_Data(context);
        rv_top_list = findViewById(R.id.rv_top_list);

        // The column count follows the item count. Three or more items use three columns, exactly
        // one uses one, and two or zero use two. For example, five items fill a row of three and
        // then a row of two.
        if (list.size() >= 3) {
            SetTopData(3);
        } else if (list.size() == 1) {
            SetTopData(1);
        } else {
            SetTopData(2);
        }
        ll_close.setOnClickListener(clickListener);
        //User Agreement 链接设置
        TextView tv_xieyi = findViewById(R.id.tv_xieyi);
        // A fully transparent highlight, so the link gets no colored background while it is
        // pressed.
        tv_xieyi.setHighlightColor(Color.parseColor("#00ffffff"));
        SpannableStringBuilder spannableString = new SpannableStringBuilder(tv_xieyi.getText().toString());
        // The resource text is compiled as a regular expression, so any regex metacharacters in it
        // change what gets matched.
        Pattern pattern = Pattern.compile(context.getResources().getString(R.string._001062));
        Matcher matcher = pattern.matcher(spannableString);
        // Every match gets its own TextClick span. The movement method and the text are set inside
        // the loop, so the TextView stays unchanged when nothing matches.
        while (matcher.find()) {
            int mstart = matcher.start();
            int mend = matcher.end();
            tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
            spannableString.setSpan(new TextClick(), mstart, mend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_xieyi.setText(spannableString);
        }


        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER; // 设置对话框居中显示
        window.setAttributes(params);
        getWindow().setWindowAnimations(R.style.pop_animation);
    }

    // 协议跳转
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View view) {
            // Opens the page only when BasicUtils.isDoubleClick returns false. Title, URL and type
            // travel as extras under the keys "tital", "web_url" and "type", so the receiving
            // activity must read those same keys.
            if (!BasicUtils.isDoubleClick()) {
                Intent i = new Intent();
                i.setClass(context, AllWebViewActivity.class);
                i.putExtra("tital", context.getResources().getString(R.string._017035));
                i.putExtra("web_url", UrlProxy.getInstance().fwxy());
                i.putExtra("type", 0);
                context.startActivity(i);
            }

        }

        /**
         * Does not call super, so the link is drawn in this blue without the underline that
         * ClickableSpan would normally add.
         */
        public void updateDrawState(TextPaint ds) {
            int col = Color.parseColor("#50a2f8");
            ds.setColor(col);
        }
    }

    /**
     * Builds the grid and adapter only on the first call, with num columns; later calls just
     * refresh the data and ignore num.
     */
    private void SetTopData(int num) {
        if (commonAdapter_top == null) {
            GridLayoutManager layoutManager = new GridLayoutManager(context, num);
            rv_top_list.setLayoutManager(layoutManager);
            commonAdapter_top = new CommonAdapter<LoginTypeEntity>(context, R.layout.login_top_layout, list) {
                @Override
                protected void convert(ViewHolder holder, LoginTypeEntity info, int position) {
                    ImageView iv_top_icon = holder.getView(R.id.iv_top_icon);
                    TextView tv_text = holder.getView(R.id.tv_text);
                    // Icon and text are read from the list field at this position.
                    iv_top_icon.setImageResource(list.get(position).getBig_icon());
                    tv_text.setText(list.get(position).getText());
                }
            };
            rv_top_list.setAdapter(commonAdapter_top);
            commonAdapter_top.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Maps each flag to a status code: 1→1, 2→3, 3→4, 4→5 and 5→2. Any other flag
                    // sends nothing. This handler never dismisses the dialog.
                    if (list.get(position).getFalg() == 1) {
                        if (icb != null) icb.callback(1);
                    } else if (list.get(position).getFalg() == 2) {
                        if (icb != null) icb.callback(3);
                    } else if (list.get(position).getFalg() == 3) {
                        if (icb != null) icb.callback(4);
                    } else if (list.get(position).getFalg() == 4) {
                        if (icb != null) icb.callback(5);
                    } else if (list.get(position).getFalg() == 5) {
                        if (icb != null) icb.callback(2);
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long clicks unconsumed.
                    return false;
                }
            });
        } else {
            commonAdapter_top.notifyDataSetChanged();
        }
    }

    /**
     * Status 0 comes from the close row; 1 to 5 come from the item flags as mapped in the click
     * handler.
     */
    public interface ICallBack {
        void callback(int status);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_close:
                    // When a callback is set, the close row reports 0 and then dismisses.
                    if (icb != null) {
                        icb.callback(0);
                        dismiss();
                    }
                    break;
            }
        }
    };
}
