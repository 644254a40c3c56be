/*
 * Renders received system-manager text messages, optionally turning named placeholders into
 * clickable nicknames. When "ismanager" is 1 and the "contents" and "accounts" JSON arrays have
 * the same nonzero length, each {i} in the text is replaced by contents[i]. A ContentClickableSpan
 * linked to accounts[i] then covers the first place that nickname appears. In every other case,
 * including errors while reading the arrays, the raw text is shown unchanged. Tapping a span opens
 * the user's own profile directly, or requests another user's info through the row's handler.
 */
package com.hyphenate.chatuidemo.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.libs.view.optional.controller.ExRightController;
import com.libs.view.optional.util.Logx;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 系统消息
 */
public class ChatRowSystemManagerMessage extends EaseChatRow {



    /**
     * The single text view of the system-message layout, which shows either plain or spanned text.
     */
    private TextView contentvView;

    public ChatRowSystemManagerMessage(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater
                .inflate(R.layout.ease_row_received_chat_row_system_manager_message,
                        this);
    }

    @Override
    protected void onFindViewById() {

        contentvView = (TextView) findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onSetUpView() {
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        String text = txtBody.getMessage();
        EMMessage message = this.message;
        // Absent attributes read as 0, so ordinary text messages fall through to plain display.
        int isManager = message.getIntAttribute("ismanager", 0);
        int type = message.getIntAttribute("type", 0);
        String finaltext = text;
        if (1==isManager) {

            Logx.d(">>>>>onSetUpView >>>>>>> Alex 系统消息"+" getMsgId ="+ message.getMsgId()+"   type="+type+"  getMsgTime="+ message.getMsgTime()+"  localTime="+message.localTime()+ " text="+ text);
            try {
                JSONArray content = message.getJSONArrayAttribute("contents");
                JSONArray imaccount = message.getJSONArrayAttribute("accounts");
                // Empty arrays or arrays of different lengths skip span building, and the
                // unreplaced text is shown at the end of the method.
                if(imaccount.length()>0 &&content.length() == imaccount.length()  ){
                    ArrayList<ContentClickableSpan> blueTextClickArrayList = new ArrayList<>();
                    for(int i = 0;i<content.length();i++){
                        // 占位符 {i} 替换为对应的昵称
                        String pos = "{"+i+"}";
                        String name = content.getString(i);
                        String imporsing = imaccount.getString(i);
                        // The position is taken in the text as it is now, with earlier
                        // placeholders already replaced, so it is already correct for the new
                        // span.
                        int index = finaltext.indexOf(pos);

                        // A missing placeholder stops the whole process: the partly replaced text
                        // is shown with no clickable spans at all.
                        if (index == -1){
                            Logx.e(">>>>>onSetUpView >>>>>>> Alex " + " 系统消息 error text="+finaltext+"   content="+ name+ "   account="+ imporsing);
                            contentvView.setText(finaltext);
                            return;
                        }




                        // Earlier spans start after this placeholder when it comes later in the
                        // list but earlier in the text, so each earlier span moves by delta for
                        // every occurrence before its start. Example: text "{1} met {0}", names
                        // "Alice" then "Bobby": Alice gets span 8..13; then "{1}" at 0 adds delta
                        // 2, moving it to 10..15 in "Bobby met Alice".
                        int delta = name.length() - pos.length();
                        for (ContentClickableSpan prev : blueTextClickArrayList) {
                            int shift = 0;
                            for (int j = finaltext.indexOf(pos); j != -1 && j < prev.start; j = finaltext.indexOf(pos, j + pos.length())) {
                                shift += delta;
                            }
                            prev.start += shift;
                            prev.end += shift;
                        }
                        // Every occurrence is replaced, but only the first one found above gets a
                        // clickable span.
                        finaltext = finaltext.replace(pos,name);
                        ContentClickableSpan blueTextClick = new ContentClickableSpan(context,imporsing,name,index,index+ name.length());
                        blueTextClickArrayList.add(blueTextClick);

                    }

                    // Spans are attached only after all replacements, when every start and end is
                    // final.
                    SpannableString spannableString1 = new SpannableString(finaltext);


                    for(ContentClickableSpan spaninfo : blueTextClickArrayList){
                        spannableString1.setSpan(spaninfo, spaninfo.start, spaninfo.end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    //必须调用此方法，否则点击事件不生效
                    contentvView.setMovementMethod(LinkMovementMethod.getInstance());
                    // The movement method is set before the text so that taps on the spans reach
                    // their onClick.
                    contentvView.setText(spannableString1);
                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Plain fallback, reached when the message is not a manager message, when the counts do
        // not match, or when an exception is caught.
        contentvView.setText(finaltext);
    }

    /**
     * Status changes do not affect this row, because it has no status views to update.
     */
    @Override
    protected void onViewUpdate(EMMessage msg) {
    }








    /**
     * Clickable range for one nickname. start and end are public and mutable because onSetUpView
     * shifts them as later placeholders change the text length. As an inner class it calls the
     * row's onAvatarClick and mHandler.
     */
    public class ContentClickableSpan extends ClickableSpan {

        private String nickname;
        public int start = 0;
        public int end = 0;
        private String imaccount;
        private Context mContext;
        public ContentClickableSpan(Context context,String imaccount, String nickname,int start,int end) {
            this.mContext = context;
            this.imaccount = imaccount;
            this.nickname = nickname;
            this.start = start;
            this.end = end;
        }
        @Override
        public void onClick(View widget) {
            if (!ExRightController.isDoubleClick()) {
                // Tapping your own account goes straight to onAvatarClick; any other account first
                // requests that user's info, tagged 197 on the row's handler.
                if (imaccount.equals(EMClient.getInstance().getCurrentUser())) {
                    onAvatarClick(imaccount, null);
                } else {
                    NetworkConnectionController.getuserinfo(mHandler, 197, EMClient.getInstance().getCurrentUser(), imaccount);
                }
            }

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The parent's link styling is applied first, and then its colour and underline are
            // overridden.
            super.updateDrawState(ds);
            ds.setColor(0xFF15A9FE); // 可设置字体颜色
            ds.setUnderlineText(false);// 设置false后就没有下划线了，使某些部分带下划线需要用spanableString来setSpan
        }
    }
}
