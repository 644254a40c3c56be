/*
 * Adapts a list of EaseUser to rows. The caller's list is kept as userList and shown, while
 * allUsers holds a copy that acts as the filter source. ContactFilter rebuilds userList in place
 * from allUsers, matching the shown name or IM account without regard to case. getSections groups
 * consecutive rows by initial letter and records where each group starts, and the two lookup
 * methods use those starts, so the list must already be sorted by letter to get one section per
 * letter.
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.R;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表适配器：每行用给定布局，填入名字（id name）和头像（id avatar 或 iv_imag，有则填）；
 * 可按名字过滤（getFilter），并按首字母分节供 EaseSidebar 跳转。
 */
public class EaseContactAdapter extends ArrayAdapter<EaseUser> implements SectionIndexer {

    /** 当前显示的（过滤后的）联系人。 */
    protected List<EaseUser> userList;
    /**
     * Snapshot taken at construction; the filter reads only from here, so later changes to the
     * caller's list are not seen unless the snapshot is empty.
     */
    private final List<EaseUser> allUsers;
    private final int resource;
    private final LayoutInflater inflater;
    private ContactFilter filter;

    private final List<String> sections = new ArrayList<>();
    private final List<Integer> sectionPositions = new ArrayList<>();

    public EaseContactAdapter(Context context, int resource, List<EaseUser> objects) {
        super(context, resource, objects);
        this.resource = resource;
        // userList is the caller's own list, so publishResults changes that list in place.
        this.userList = objects;
        this.allUsers = new ArrayList<>(objects);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given, otherwise inflates the layout passed to the
        // constructor.
        View view = convertView != null ? convertView : inflater.inflate(resource, parent, false);
        EaseUser user = getItem(position);
        View name = view.findViewById(R.id.name);
        // Name and avatar views are optional; instanceof is also false for a missing, null view.
        if (name instanceof TextView) {
            ((TextView) name).setText(user.getNickname());
        }
        View avatar = view.findViewById(R.id.avatar);
        // Falls back to the iv_imag id when there is no ImageView with the avatar id.
        if (!(avatar instanceof ImageView)) {
            avatar = view.findViewById(R.id.iv_imag);
        }
        if (avatar instanceof ImageView) {
            // While loading, and after a failed load, the default avatar is shown.
            Glide.with(getContext()).load(user.getAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.ease_default_avatar).error(R.drawable.ease_default_avatar))
                    .into((ImageView) avatar);
        }
        return view;
    }

    @Override
    public int getCount() {
        return userList.size();
    }

    @Override
    public EaseUser getItem(int position) {
        return userList.get(position);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ContactFilter();
        }
        return filter;
    }

    @Override
    public Object[] getSections() {
        // Recomputed on each call from the current userList, e.g. letters A, A, B, # give sections
        // [A, B, #] with start positions [0, 2, 3].
        sections.clear();
        sectionPositions.clear();
        for (int i = 0; i < userList.size(); i++) {
            String letter = userList.get(i).getInitialLetter();
            if (sections.isEmpty() || !sections.get(sections.size() - 1).equals(letter)) {
                sections.add(letter);
                sectionPositions.add(i);
            }
        }
        return sections.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Empty starts mean getSections has not run yet or the list is empty, so they are computed
        // on demand.
        if (sectionPositions.isEmpty()) {
            getSections();
        }
        // Section indexes out of range map to the top row.
        if (sectionIndex < 0 || sectionIndex >= sectionPositions.size()) {
            return 0;
        }
        return sectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        if (sectionPositions.isEmpty()) {
            getSections();
        }
        // Scans back from the last section for the last start at or before position, e.g. with
        // starts [0, 2, 3] position 2 gives section 1.
        for (int i = sectionPositions.size() - 1; i >= 0; i--) {
            if (sectionPositions.get(i) <= position) {
                return i;
            }
        }
        return 0;
    }

    /** 名字（或账号）包含输入文字的联系人；空输入显示全部。 */
    private class ContactFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            // Refills the source from the shown list when the snapshot is empty, for example when
            // the adapter was built on an empty list that was filled later.
            if (allUsers.isEmpty() && !userList.isEmpty()) {
                allUsers.addAll(userList);
            }
            List<EaseUser> result = new ArrayList<>();
            // Text is trimmed; null or blank input keeps every user.
            String text = prefix == null ? "" : prefix.toString().trim();
            for (EaseUser user : allUsers) {
                if (TextUtils.isEmpty(text) || contains(user.getNickname(), text) || contains(user.getImaccount(), text)) {
                    result.add(user);
                }
            }
            FilterResults results = new FilterResults();
            results.values = result;
            results.count = result.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread and replaces the shown list's contents in place.
            userList.clear();
            userList.addAll((List<EaseUser>) results.values);
            // An empty result invalidates the data set instead of reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

        private boolean contains(String s, String text) {
            // A null field never matches; both sides are lowercased with the default locale.
            return s != null && s.toLowerCase().contains(text.toLowerCase());
        }
    }
}
