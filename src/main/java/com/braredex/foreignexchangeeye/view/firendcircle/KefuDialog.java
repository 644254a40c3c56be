/*
 * Shows a centred dialog that offers two ways to reach a contact: a chat entry built from the
 * first element of the supplied list, and a phone entry that uses the supplied number. onCreate
 * inflates the layout, looks up the views, wires the cancel button, then fills the views and
 * attaches the chat and call handlers before centring the window. The list and number must be
 * supplied at construction because those later steps read them. Each action closes the dialog once
 * it has started its work.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.my.ImkefuEntity;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.hyphenate.chatuidemo.ui.ChatActivity;

import java.util.ArrayList;
import java.util.List;

public class KefuDialog extends Dialog {
    private Context context;
    private View.OnClickListener clickListener;
    private List<ImkefuEntity.DataBean.ResultBean> my_list = new ArrayList<>();
    private RelativeLayout rl_top_im, rl_call;
    private ImageView iv_image, iv_call;
    private TextView tv_top_name, tv_top_text;
    private TextView tv_phone, tv_text;
    public TextView tv_cancel;
    private String conactNumber;

    /**
     * The list must hold at least one entry, because both the chat action and the header read
     * index 0. The number is shown unchanged and passed unchanged to the call helper.
     */
    public KefuDialog(Context context, int themeResId, List<ImkefuEntity.DataBean.ResultBean> list, String number) {
        super(context, themeResId);
        this.context = context;
        this.my_list=list;
        this.conactNumber=number;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kefu_dialog);
        // Views must be looked up first, since the next two steps dereference the fields this step
        // fills; swapping the order would throw on a null field.
        initViews();
        initSubClickListener();
        initSubViews();
        //设置居中弹出
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The gravity change on the attributes object takes effect only once it is handed back to
        // the window here.
        win.setAttributes(lp);
    }

    private void initViews() {
        iv_image = (ImageView) findViewById(R.id.iv_image);
        iv_call = (ImageView) findViewById(R.id.iv_call);
        tv_top_text = findViewById(R.id.tv_top_text);
        tv_top_name = findViewById(R.id.tv_top_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_text = findViewById(R.id.tv_text);
        tv_cancel = findViewById(R.id.tv_cancel);
        rl_top_im = findViewById(R.id.rl_top_im);
        rl_call = findViewById(R.id.rl_call);
    }

    private void initSubViews() {
        rl_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone action is handed to TraderController with the number given at
                // construction, and the dialog closes right after.
                TraderController.takePhoneDialog(conactNumber, context);
                dismiss();
            }
        });
        rl_top_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, ChatActivity.class);
                // The chat screen receives the first entry's IM account under the "userId" extra.
                intent.putExtra("userId", my_list.get(0).getImaccount());
                context.startActivity(intent);
                dismiss();
            }
        });

        // The avatar is fetched with no disk cache, so it is reloaded each time the dialog opens;
        // default_icon shows until it arrives.
        GlideApp.with(context).load(my_list.get(0).getUseravatar()).placeholder(R.mipmap.default_icon).diskCacheStrategy(DiskCacheStrategy.
                NONE).into(iv_image);
        tv_top_name.setText(my_list.get(0).getUsername());
        // A long name is cut to a single line with a trailing ellipsis.
        tv_top_name.setEllipsize(TextUtils.TruncateAt.END);
        tv_top_name.setMaxLines(1);
        tv_phone.setText(conactNumber);
    }

    private void initSubClickListener() {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the cancel button is registered with this listener, so the one case is the
                // only path; any other id would do nothing.
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        dismiss();
                        break;
                }
            }
        };
        tv_cancel.setOnClickListener(clickListener);
    }

    private WindowManager getWindowManager() {
        return null;
    }
}
