/*
 * Runs on the UI thread after FetchMembersRunnable and turns each collected id into a row in the
 * activity's contacts. It skips the pseudo entries and the signed-in user, and locks people
 * already in the conference as checked. It then refreshes the adapter, which copies contacts into
 * its visible list.
 */
package com.hyphenate.chatuidemo.conference;

import com.hyphenate.chat.EMClient;

import java.util.ArrayList;

// to be executed in UI
class UpdateContactsRunnable implements Runnable {

    final FetchMembersRunnable task;

    UpdateContactsRunnable(FetchMembersRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        for (String name : (ArrayList<String>) task.contactList) {
            if (!name.equals("item_new_friends")
                    && !name.equals("item_groups")
                    && !name.equals("item_chatroom")
                    && !name.equals("item_robots")
                    && !name.equals(EMClient.getInstance().getCurrentUser())
            ) {
                if(task.activity.memberContains(name) != null) {
                    task.activity.contacts.add(task.activity.new KV<String, Integer>(name, ConferenceMembersListActivity.STATE_CHECKED_UNCHANGEABLE));
                } else {
                    task.activity.contacts.add(task.activity.new KV<String, Integer>(name, ConferenceMembersListActivity.STATE_UNCHECKED));
                }
            }
        }

        task.activity.contactAdapter.notifyDataSetChanged();
    }
}
