/*
 * Wraps either a chat conversation or a letter-list entry so both can sit in one list, with
 * dataType telling which is held: 0 for the conversation, 1 for the letter entry.
 */
package com.hyphenate.chatuidemo.model;

import com.hyphenate.chat.EMConversation;

public class EMConversationExtend {
    public    int dataType = 0;

    public EMConversation conversation;
    public ImLateststationletterlistBean.DataBean.ResultBean lateststationletterlistBean;

    //0  是会话  1为 站内信
    public EMConversationExtend(EMConversation conversation , ImLateststationletterlistBean.DataBean.ResultBean lateststationletterlistBean){
         this.conversation = conversation;
         this.lateststationletterlistBean = lateststationletterlistBean;

         // A non-null conversation wins even when both are given. If both are null, dataType keeps
         // its default 0. The setters below never update dataType.
         if (conversation != null){
             dataType = 0;
         }else if (lateststationletterlistBean != null){
             dataType = 1;
         }
    }


    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public EMConversation getConversation() {
        return conversation;
    }

    public void setConversation(EMConversation conversation) {
        this.conversation = conversation;
    }

    public ImLateststationletterlistBean.DataBean.ResultBean getLateststationletterlistBean() {
        return lateststationletterlistBean;
    }

    public void setLateststationletterlistBean(ImLateststationletterlistBean.DataBean.ResultBean lateststationletterlistBean) {
        this.lateststationletterlistBean = lateststationletterlistBean;
    }
}
