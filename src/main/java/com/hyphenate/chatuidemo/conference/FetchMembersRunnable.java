/*
 * Collects the ids of possible invitees into contactList and hands them to UpdateContactsRunnable
 * on the activity's UI thread. With no group id it takes every contact's username. Otherwise it
 * loads the group, records its owner in the activity, and adds the owner first and then the
 * members page by page.
 */
package com.hyphenate.chatuidemo.conference;

import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.domain.EaseUser;
import com.libs.view.optional.util.Logx;

import java.util.ArrayList;
import java.util.Map;

// collects the ids of contacts or group members
class FetchMembersRunnable implements Runnable {
    final ConferenceMembersListActivity activity;
    final ArrayList contactList;

    FetchMembersRunnable(ConferenceMembersListActivity activity, ArrayList contactList) {
        this.activity = activity;
        this.contactList = contactList;
    }

    @Override
    public void run() {
        if(TextUtils.isEmpty(activity.groupId)){
            //conference for one to one
            final Map<String, EaseUser> users =  DemoHelper.getInstance().getContactList();
            for (EaseUser user : users.values()) {
                contactList.add(user.getUsername());
            }
        } else {
            //conference for group chat
            try {
                EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(activity.groupId);
                activity.groupOwner = group.getOwner();
                contactList.add(activity.groupOwner);
                EMCursorResult<String> result = null;
                do {
                    //获取你群里的成员列表
                    //如果群成员大于你搜索的个数，代表有分页数据，需要通过EMCursorResult获取下一页的
                    result = EMClient.getInstance().groupManager().fetchGroupMembers(activity.groupId,result != null?result.getCursor():"", 20);
                    Logx.d(ConferenceMembersListActivity.TAG+">>>>>>fetchGroupMembers result.size:"+result.getData().size());
                    if(result != null && result.getData() != null){
                        contactList.addAll(result.getData());
                    }

                    // 再次调用方法获取剩下的members
                } while (!TextUtils.isEmpty(result.getCursor()));
            }catch (Exception e) {
            }
        }

        // Posted even when the group fetch threw, so the UI receives whatever ids were collected
        // before the failure.
        activity.runOnUiThread(new UpdateContactsRunnable(this));
    }
}
