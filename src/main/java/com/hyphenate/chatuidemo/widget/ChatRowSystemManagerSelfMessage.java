/*
 * Renders a system notice as a chat row whose text can carry tappable names that open the
 * add-friend screen. onSetUpView reads the text body and acts only when the int attribute
 * "ismanager_self" is 1. In that case it builds a SpannableString in one of two ways: one span
 * over a fixed trailing phrase, or one span per "{i}" placeholder filled from the JSON array
 * attribute "ismanager_self_replace_string". Each span is a ContentClickableSpan holding the
 * conversation's imid, taken from the adapter's chat fragment, and a [start, end) range. Every
 * other case, including any exception, ends with plain text.
 */
package com.hyphenate.chatuidemo.widget;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.firendcircle.AddHaoyouSendActivity;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.libs.view.optional.controller.ExRightController;
import com.libs.view.optional.util.Logx;

import java.util.ArrayList;

import org.json.JSONArray;

public class ChatRowSystemManagerSelfMessage extends EaseChatRow {

    private TextView contentvView ;

    public ChatRowSystemManagerSelfMessage(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_row_received_chat_row_system_manager_message, this);
    }

    @Override
    protected void onFindViewById() {
        contentvView = (TextView) findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onSetUpView() {
        // The cast to EMTextMessageBody sits outside the try, so a message with another body type
        // throws here instead of falling back to plain text.
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        String text = txtBody.getMessage();
        try {
            if (message.getIntAttribute("ismanager_self" , 0) ==1) {
                Logx.d(">>>>>onSetUpView 系统self消息 getMsgId ="+message.getMsgId());

                // On this path only the phrase is linked, from its first occurrence to the end of
                // the text, and any placeholder array on the message is ignored.
                if (text.endsWith("发送好友验证")){
                    int startPotion = text.indexOf("发送好友验证");
                    int endPotion = text.length();
                    SpannableString spannableString = new SpannableString(text);
                    String imid = adapter.chatFragment.resultBean.getImid();
                    String username = adapter.chatFragment.resultBean.getUsername();
                    ContentClickableSpan contentClickableSpan = new ContentClickableSpan(context,imid ,username,startPotion,endPotion);
                    spannableString.setSpan(contentClickableSpan, contentClickableSpan.start,contentClickableSpan.end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    contentvView.setMovementMethod(LinkMovementMethod.getInstance()); //开始响应点击事件
                    contentvView.setText(spannableString);
                    return ;

                }

                // A null or empty array skips to the plain-text fallback at the end.
                JSONArray replaceString = message.getJSONArrayAttribute("ismanager_self_replace_string");
                if (replaceString != null) {

                    String imid = adapter.chatFragment.resultBean.getImid();

                    int length = replaceString.length();
                    if (length > 0) {

                        ArrayList<ContentClickableSpan> arrayList = new ArrayList<>() ;

                        // Replace each "{i}" placeholder and mark the inserted text as clickable
                        for (int i = 0; i < length; i++) {
                            // Placeholders are numbered from 0 in array order. replace() fills
                            // every copy of "{i}", but the span covers only the first copy, found
                            // by indexOf before the replacement.
                            String holder = "{"+i+"}";
                            String content = replaceString.getString(i);
                            int start = text.indexOf(holder);
                            // A missing placeholder stops the whole pass: the text is shown as
                            // replaced so far, with no spans at all.
                            if (start == -1) {
                                Logx.e(">>>>>onSetUpView >>>>>>> 本地  系统消息 error text="+text+"   content="+content);
                                contentvView.setText(text);
                                return ;
                            }
                            // Earlier spans were measured in the text before this step. Example:
                            // "A{0}B{1}" with ["xx","yyy"]. Step 0 gives "AxxB{1}" and span [1,3).
                            // Step 1 finds {1} at 4, gives "AxxByyy" and span [4,7). It then
                            // re-maps [1,3) through the prefix "A", which holds no {1}, so that
                            // span stays [1,3).
                            String previous = text;
                            text = text.replace(holder,content);
                            // Move spans recorded earlier past any copies replaced before them.
                            for (ContentClickableSpan earlier : arrayList) {
                                int spanLength = earlier.end - earlier.start;
                                // Applying the same replacement to the prefix before the old start
                                // gives the new start. The length is kept, which holds while the
                                // span's own text contains no copy of the placeholder.
                                earlier.start = previous.substring(0, earlier.start).replace(holder, content).length();
                                earlier.end = earlier.start + spanLength;
                            }
                            // start is still correct after the replacement, because nothing before
                            // the first copy of the placeholder changes.
                            int end = start+content.length();
                            ContentClickableSpan contentClickableSpan = new ContentClickableSpan(context,imid ,content,start,end);
                            arrayList.add(contentClickableSpan);

                        }
                        // Spans are attached only after all replacements, so every range refers to
                        // the final text.
                        SpannableString spannableString = new SpannableString(text);
                        for (ContentClickableSpan contentClickableSpan : arrayList) {
                            spannableString.setSpan( contentClickableSpan, contentClickableSpan.start,contentClickableSpan.end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        contentvView.setMovementMethod(LinkMovementMethod.getInstance()); //开始响应点击事件
                        contentvView.setText(spannableString);
                        return ;
                    }

                }
            }

        } catch (Exception e) {
            // Any exception falls through to the plain-text line below, which shows the text with
            // whatever replacements were already made.
            e.printStackTrace();
        }
        contentvView.setText(text);
    }

    /**
     * This is a non-static inner span so onClick can reach the row's adapter and activity. start
     * and end are public and mutable because onSetUpView shifts them while later placeholders are
     * filled.
     */
    public class ContentClickableSpan extends ClickableSpan {
        private String nickname;
        private String imaccount;
        public int start=0;
        public int end=0;
        private Context mContext;


        public ContentClickableSpan(Context context, String imaccount,String nickname, int start, int end) {
            mContext = context;
            this.imaccount = imaccount;
            this.nickname = nickname;
            this.start = start;
            this.end = end;
        }

        @Override
        public void onClick(View widget) {
            try {
                // A rapid repeat tap is ignored, and so is a tap when the chat fragment reports
                // the peer is already a friend. Otherwise it opens AddHaoyouSendActivity with
                // imaccount as "add_user_id". Any exception is only printed.
                if (ExRightController.isDoubleClick()) {
                    return ;
                }
                if (adapter.chatFragment.isFriend()) {
                    return ;
                }
                Intent intent = new Intent(activity, AddHaoyouSendActivity.class);
                intent.putExtra("add_user_id", imaccount);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            //自定义一个颜色
            ds.setColor(0xff15a9fe);
            //去掉下划线
            ds.setUnderlineText(false);

        }


    };

    @Override
    protected void onViewUpdate(EMMessage msg) {
    }

}
