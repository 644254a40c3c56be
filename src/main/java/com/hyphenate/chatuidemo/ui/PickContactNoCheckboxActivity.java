/*
 * Lists the contacts from DemoHelper, sorted by initial letter with '#' last, in a ListView tied
 * to a letter sidebar. A tap is mapped from a list position to an adapter index and passed to
 * onListItemClick. By default onListItemClick returns the contact's IM account as the activity
 * result and closes the page; subclasses can override it.
 */
package com.hyphenate.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.braredex.foreignexchangeeye.R;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseSidebar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选一个好友（无复选框）：按首字母排序的好友列表，右侧字母索引；点一项交给 onListItemClick。
 */
public class PickContactNoCheckboxActivity extends BaseActivity {

    protected ListView listView;
    protected EaseContactAdapter contactAdapter;
    /**
     * Filled once in onCreate and handed to the adapter, which keeps and shows this same list
     * object.
     */
    protected List<EaseUser> contactList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_forward_pick_no_checkbox);
        listView = (ListView) findViewById(R.id.list);
        EaseSidebar sidebar = (EaseSidebar) findViewById(R.id.sidebar);
        sidebar.setListView(listView);

        // The map's values are copied into the list, so sorting the list leaves the map untouched.
        contactList.addAll(DemoHelper.getInstance().getContactList().values());
        Collections.sort(contactList, new Comparator<EaseUser>() {
            @Override
            public int compare(EaseUser lhs, EaseUser rhs) {
                String l = lhs.getInitialLetter();
                String r = rhs.getInitialLetter();
                // Same letter: order by shown name. Otherwise '#' sorts after every letter, e.g.
                // comparing '#' with 'A' returns 1, so 'A' comes first.
                if (l.equals(r)) {
                    return lhs.getNickname().compareTo(rhs.getNickname());
                }
                if ("#".equals(l)) {
                    return 1;
                }
                if ("#".equals(r)) {
                    return -1;
                }
                return l.compareTo(r);
            }
        });
        contactAdapter = new EaseContactAdapter(this, R.layout.em_contact_item_new, contactList);
        listView.setAdapter(contactAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows shift list positions; subtracting them and checking the bounds keeps
                // header taps from reaching onListItemClick.
                int index = position - listView.getHeaderViewsCount();
                if (index >= 0 && index < contactAdapter.getCount()) {
                    onListItemClick(index);
                }
            }
        });
    }

    /** 点了第 position 个好友。 */
    protected void onListItemClick(int position) {
        // The extra holds the IM account, not the username, and is null when the contact has no
        // account set.
        setResult(RESULT_OK, new Intent().putExtra("username", contactAdapter.getItem(position).getImaccount()));
        finish();
    }
}
