/*
 * Lists conversations to pick from, in one of two modes chosen by searchType. When searchType is
 * empty, each row is an EMConversation, decorated with the name, avatar and text of the
 * RecentconversationList entry whose imid matches its conversation id. When searchType is set, the
 * list is the contact search results followed by the group results; positions past the contacts
 * are shifted down by the contact count to index the groups. getItemViewType picks the row layout
 * from the mode and position, getView inflates or reuses a holder of that type, and one of three
 * bind methods fills it. Each search section shows a top header on its first row and, on its last
 * row, a "more" footer wired to a caller-supplied listener, unless the matching show-all flag
 * hides it.
 */
package com.hyphenate.chatuidemo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chatuidemo.model.ImGroupListBean;
import com.hyphenate.chatuidemo.model.SearchContactResultBean;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.RecentconversationList;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.ArrayList;
import java.util.List;

public class ForwardSelectConversationListAdapter extends BaseAdapter {
    /**
     * Caches one row's child views. type records which layout was inflated, so getView can tell
     * whether a recycled row fits the position being drawn.
     */
    static class HankSearchContactViewHolder {
        ImageView avatar;
        TextView name;
        TextView message;
        TextView time;
        View search_contact_top;
        View search_contact_bottom;
        View menu_goto_search_contact;
        public int type = 0;

    }

    private Context mContext;
    private List<SearchContactResultBean.DataBean.ResultBean> contactHankList = new ArrayList<SearchContactResultBean.DataBean.ResultBean>();
    private List<ImGroupListBean.DataBean.ResultBean.ItemsBean> groupconversationList = new ArrayList<ImGroupListBean.DataBean.ResultBean.ItemsBean>();
    /**
     * The four lists are held by reference, not copied, so the caller's later changes show up
     * after a notifyDataSetChanged.
     */
    protected ArrayList<RecentconversationList.DataBean.ResultBean> recentConversationList = new ArrayList<RecentconversationList.DataBean.ResultBean>();
    protected List<EMConversation> conversationList = new ArrayList<EMConversation>();
    private LayoutInflater inflater;
    private Typeface createFromAsset;

    private RequestOptions requestOptionsGroup;
    private RequestOptions requestOptionsSingle;

    /**
     * An empty string means conversation mode; any non-empty value switches getCount, getItem and
     * getItemViewType to search mode.
     */
    private String searchType = "";

    public ForwardSelectConversationListAdapter(Context context, List<EMConversation> conversationList, ArrayList<RecentconversationList.DataBean.ResultBean> recentConversationList, View.OnClickListener moreSearchContact, View.OnClickListener moreSearchConversation, List<EaseUser> users, List<SearchContactResultBean.DataBean.ResultBean> contactHankList,
                                                List<ImGroupListBean.DataBean.ResultBean.ItemsBean> groupconversationList) {
        this.conversationList = conversationList;
        this.contactHankList = contactHankList;
        this.groupconversationList = groupconversationList;
        this.recentConversationList = recentConversationList;

        this.moreSearchContact = moreSearchContact;
        this.moreSearchConversation = moreSearchConversation;
        this.searchType = searchType;

        mContext = context;
        inflater = LayoutInflater.from(context);
        createFromAsset = Typeface.createFromAsset(context.getAssets(), "fonts/DIN-Medium.otf");

        requestOptionsGroup = new RequestOptions().placeholder(R.drawable.ease_group_icon).error(R.drawable.ease_group_icon);
        requestOptionsSingle = new RequestOptions().placeholder(R.drawable.ease_default_avatar).error(R.drawable.ease_default_avatar);
    }

    /**
     * In conversation mode every row is type 0. In search mode, with 3 contacts and 2 groups,
     * positions 0 to 2 return 1 and positions 3 and 4 return 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (!TextUtils.isEmpty(searchType)) {

            if (position >= 0 && position < contactHankList.size()){

                return 1;
            }else if (position >= contactHankList.size() && position < contactHankList.size() + groupconversationList.size()){

                return 2;
            }
      }
        return 0;
    }

    /**
     * ListView keeps a separate recycle pool per view type, and every value getItemViewType
     * returns must be below this count.
     */
    @Override
    public int getViewTypeCount() {

        return 4;
    }

    @Override
    public int getCount() {
        if (!TextUtils.isEmpty(searchType)) {
            return contactHankList.size() + groupconversationList.size();
        } else
            return conversationList.size();
    }

    /**
     * Negative or out-of-range positions return null. A group row's index is its position minus
     * the contact count; for example, with 3 contacts, position 4 returns group 1.
     */
    @Override
    public Object getItem(int position) {
        if (position < 0) {
            return null;
        }
        if (!TextUtils.isEmpty(searchType)) {
            if (position >= 0 && position < contactHankList.size()){

                return contactHankList.get(position);
            }else
            if (position >= contactHankList.size() && position < contactHankList.size() + groupconversationList.size()){

                int newPosi = position - contactHankList.size();

                return groupconversationList.get(newPosi);
            }

        } else if (position < conversationList.size()) {
            return conversationList.get(position);
        }

        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A recycled view is reused only when its holder type matches the type for this position;
     * otherwise a fresh layout is inflated, because the layouts differ.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HankSearchContactViewHolder holder;
        if (convertView == null || ((HankSearchContactViewHolder) convertView.getTag()).type != getItemViewType(position)) {
            holder = new HankSearchContactViewHolder();
            holder.type = getItemViewType(position);
            if (holder.type == 0) {
                convertView = inflater.inflate(R.layout.ease_search_chat_conversation_local, null);

                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.message = (TextView) convertView.findViewById(R.id.message);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
                // Global avatar options are applied only when a value is non-zero, so the
                // EaseImageView keeps its own default for each field left at zero.
                EaseAvatarOptions avatarOptions = EaseUI.getInstance().getAvatarOptions();
                if (avatarOptions != null && holder.avatar instanceof EaseImageView) {
                    EaseImageView avatarView = ((EaseImageView) holder.avatar);
                    if (avatarOptions.getAvatarShape() != 0)
                        avatarView.setShapeType(avatarOptions.getAvatarShape());
                    if (avatarOptions.getAvatarBorderWidth() != 0)
                        avatarView.setBorderWidth(avatarOptions.getAvatarBorderWidth());
                    if (avatarOptions.getAvatarBorderColor() != 0)
                        avatarView.setBorderColor(avatarOptions.getAvatarBorderColor());
                    if (avatarOptions.getAvatarRadius() != 0)
                        avatarView.setRadius(avatarOptions.getAvatarRadius());
                }

                holder.search_contact_top = convertView.findViewById(R.id.search_contact_top);
                holder.search_contact_bottom = convertView.findViewById(R.id.search_contact_bottom);
                convertView.setTag(holder);
            } else if (holder.type == 1) {
                convertView = inflater.inflate(R.layout.ease_search_chat_contact_search, null);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.message = (TextView) convertView.findViewById(R.id.message);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
                EaseAvatarOptions avatarOptions = EaseUI.getInstance().getAvatarOptions();
                if (avatarOptions != null && holder.avatar instanceof EaseImageView) {
                    EaseImageView avatarView = ((EaseImageView) holder.avatar);
                    if (avatarOptions.getAvatarShape() != 0)
                        avatarView.setShapeType(avatarOptions.getAvatarShape());
                    if (avatarOptions.getAvatarBorderWidth() != 0)
                        avatarView.setBorderWidth(avatarOptions.getAvatarBorderWidth());
                    if (avatarOptions.getAvatarBorderColor() != 0)
                        avatarView.setBorderColor(avatarOptions.getAvatarBorderColor());
                    if (avatarOptions.getAvatarRadius() != 0)
                        avatarView.setRadius(avatarOptions.getAvatarRadius());
                }

                holder.search_contact_top = convertView.findViewById(R.id.search_contact_top);
                holder.search_contact_bottom = convertView.findViewById(R.id.search_contact_bottom);
                convertView.setTag(holder);
            } else if (holder.type == 2) {
                convertView = inflater.inflate(R.layout.ease_search_conversation, null);

                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.message = (TextView) convertView.findViewById(R.id.message);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
                EaseAvatarOptions avatarOptions = EaseUI.getInstance().getAvatarOptions();
                if (avatarOptions != null && holder.avatar instanceof EaseImageView) {
                    EaseImageView avatarView = ((EaseImageView) holder.avatar);
                    if (avatarOptions.getAvatarShape() != 0)
                        avatarView.setShapeType(avatarOptions.getAvatarShape());
                    if (avatarOptions.getAvatarBorderWidth() != 0)
                        avatarView.setBorderWidth(avatarOptions.getAvatarBorderWidth());
                    if (avatarOptions.getAvatarBorderColor() != 0)
                        avatarView.setBorderColor(avatarOptions.getAvatarBorderColor());
                    if (avatarOptions.getAvatarRadius() != 0)
                        avatarView.setRadius(avatarOptions.getAvatarRadius());
                }

                holder.search_contact_top = convertView.findViewById(R.id.search_contact_top);
                holder.search_contact_bottom = convertView.findViewById(R.id.search_contact_bottom);

                convertView.setTag(holder);
            } else if (holder.type == 3) {
                convertView = inflater.inflate(R.layout.ease_search_goto_contact_list, null);

                holder.menu_goto_search_contact = convertView.findViewById(R.id.menu_goto_search_contact);
                holder.search_contact_top = convertView.findViewById(R.id.search_contact_top);
                holder.search_contact_bottom = convertView.findViewById(R.id.search_contact_bottom);
                convertView.setTag(holder);
            }

            // Each branch also sets the tag, so a tag is set whichever branch ran. The mismatch
            // check above depends on that tag being present.
            convertView.setTag(holder);
        } else {
            holder = (HankSearchContactViewHolder) convertView.getTag();
        }

        // Bind dispatch follows the holder type, which was just matched to this position's type.
        if (holder.type == 0) {
            setHankConversationData(position, holder);
        } else if (holder.type == 1) {
            setHankSearchContactData(position, holder);
        } else if (holder.type == 2) {
            setEMConversationData(position, holder);
        }

        return convertView;
    }

    /**
     * Conversation rows never show a bottom footer. The top header is reset to hidden first
     * because a recycled row may still show it, then shown only on row 0.
     */
    private void setHankConversationData(int position, HankSearchContactViewHolder holder) {

        if (position < 0 || position >= conversationList.size()) {
            return;
        }

        holder.search_contact_top.setVisibility(View.GONE);

        if (position == 0) {
            holder.search_contact_top.setVisibility(View.VISIBLE);
        }

        RecentconversationList.DataBean.ResultBean conversationResultBean = null;
        if (recentConversationList != null) {
            // The loop scans the whole recent list until it finds an entry whose imid equals the
            // conversation id. Without a match, every field below falls back.
            for (RecentconversationList.DataBean.ResultBean temp : recentConversationList) {
                if (temp.getImid().equals(conversationList.get(position).conversationId())) {
                    conversationResultBean = temp;
                    break;
                }
            }
        }

        String getGroupInfoInPosi = conversationList.get(position).conversationId();

        String groupAvatar = "";
        if (conversationResultBean == null) {

        } else {
            groupAvatar = conversationResultBean.getAvatar();

        }

        // A missing or empty avatar URL shows the default avatar. The Glide clear cancels any load
        // still pending for the recycled ImageView, so a late image cannot replace the default.
        if (!TextUtils.isEmpty(groupAvatar)) {
            Glide.with(MyApplication.getInstance())
                    .load(groupAvatar)
                    .apply(requestOptionsSingle)
                    .into(holder.avatar);
        } else {
            Glide.with(MyApplication.getInstance()).clear(holder.avatar);
            holder.avatar.setImageResource(R.drawable.ease_default_avatar);
        }

        String username = "";
        if (conversationResultBean == null) {

        } else {
            username = conversationResultBean.getUsername();
        }
        // With no matching entry or an empty username, the raw conversation id is shown as the
        // name.
        if (conversationResultBean != null && !TextUtils.isEmpty(username)) {
            holder.name.setText(username);
        } else {
            holder.name.setText(getGroupInfoInPosi);
        }

        String contentStr = "";
        if (conversationResultBean == null) {

        } else {
            contentStr = conversationResultBean.getContent();
        }
        if (conversationResultBean != null && !TextUtils.isEmpty(contentStr)) {
            holder.message.setVisibility(View.VISIBLE);
            holder.message.setText(conversationResultBean.getContent());
        } else {
            holder.message.setVisibility(View.GONE);
        }
        // The message view ends hidden on every path, whatever the branch above set.
        holder.message.setVisibility(View.GONE);
    }

    /**
     * Contact search rows run from position 0 to contactHankList.size() - 1, and the position
     * indexes that list directly. Positions outside it leave the row unbound.
     */
    private void setHankSearchContactData(int position, HankSearchContactViewHolder holder) {
        if (position < 0 || position >= contactHankList.size()) {
            return;
        }

        holder.search_contact_top.setVisibility(View.GONE);
        holder.search_contact_bottom.setVisibility(View.GONE);

        if (position == 0) {
            holder.search_contact_top.setVisibility(View.VISIBLE);
        }

        // Only the last contact row gets the "more" footer and its click listener. With 3 contacts
        // that is position 2.
        if (position == contactHankList.size() - 1) {
            holder.search_contact_bottom.setVisibility(View.VISIBLE);

            holder.search_contact_bottom.setOnClickListener(moreSearchContact);
        }

        // This check runs after the footer was made visible, so when every contact is shown, the
        // footer stays hidden even on the last row.
        if (showAllSearchContact) {
            holder.search_contact_bottom.setVisibility(View.GONE);
        }

        SearchContactResultBean.DataBean.ResultBean resultBean = contactHankList.get(position);

        String groupAvatar = "";
        if (resultBean == null) {

        } else {
            groupAvatar = resultBean.getAvatar();
        }

        if (resultBean != null && !TextUtils.isEmpty(groupAvatar)) {
            Glide.with(MyApplication.getInstance())
                    .load(groupAvatar)
                    .apply(requestOptionsSingle)
                    .into(holder.avatar);
        } else {
            Glide.with(MyApplication.getInstance()).clear(holder.avatar);
            holder.avatar.setImageResource(R.drawable.ease_default_avatar);
        }

        String username = "";
        if (resultBean == null) {

        } else {
            username = resultBean.getUsername();
        }

        // Unlike conversation rows, a contact without a username shows an empty name rather than
        // an id.
        if (resultBean == null || TextUtils.isEmpty(username)) {
            holder.name.setText("");
        } else {
            holder.name.setText(username);
        }

        String contentStr = "";
        if (resultBean == null) {

        } else {
            contentStr = resultBean.getContent();
        }
        if (resultBean != null && !TextUtils.isEmpty(contentStr)) {
            holder.message.setVisibility(View.VISIBLE);
            holder.message.setText(resultBean.getContent());
        } else {
            holder.message.setVisibility(View.GONE);
        }

        holder.message.setVisibility(View.GONE);
    }

    /**
     * Group rows come after the contacts, so the adapter position is translated into a group index
     * before use.
     */
    private void setEMConversationData(int positionParam, HankSearchContactViewHolder holder) {

        // For example, with 3 contacts, adapter position 3 becomes group 0 and position 4 becomes
        // group 1. A negative result means the position is not a group row.
        int position = positionParam - contactHankList.size();

        if (position < 0 || position >= groupconversationList.size()) {
            return;
        }

        holder.search_contact_top.setVisibility(View.GONE);
        holder.search_contact_bottom.setVisibility(View.GONE);

        if (position == 0) {
            holder.search_contact_top.setVisibility(View.VISIBLE);
        }

        // The last group row gets the footer wired to moreSearchConversation, the same way the
        // contact section uses moreSearchContact.
        if (position == groupconversationList.size() - 1) {
            holder.search_contact_bottom.setVisibility(View.VISIBLE);

            holder.search_contact_bottom.setOnClickListener(moreSearchConversation);
        }

        // setShowAllSearchGroupConversation(true) suppresses the group footer after it was shown
        // above.
        if (showAllSearchGroupConversation) {
            holder.search_contact_bottom.setVisibility(View.GONE);
        }

        ImGroupListBean.DataBean.ResultBean.ItemsBean groupInfoBean = groupconversationList.get(position);

        holder.name.setText(groupInfoBean.getGroupname());

        String avatar = groupInfoBean.getGroupavatar();

        if (groupInfoBean != null && !TextUtils.isEmpty(avatar)) {
            Glide.with(MyApplication.getInstance())
                    .load(groupInfoBean.getGroupavatar())
                    .apply(requestOptionsGroup)
                    .into(holder.avatar);
        } else {
            // Groups fall back to the group icon, which is also what requestOptionsGroup uses as
            // placeholder and error image.
            Glide.with(MyApplication.getInstance()).clear(holder.avatar);
            holder.avatar.setImageResource(R.drawable.ease_group_icon);
        }

        // Time and message are cleared so text left in a recycled row does not appear on a group
        // row.
        holder.time.setText("");

        holder.message.setText("");

        holder.message.setVisibility(View.GONE);
    }


    private Context getContext() {
        return mContext;
    }

    /**
     * These listeners are attached only to the footer of a section's last row. They are only set
     * in the constructor.
     */
    public View.OnClickListener moreSearchContact;
    public View.OnClickListener moreSearchConversation;

    public String getSearchType() {
        return searchType;
    }

    /**
     * Changing the mode alters getCount and each position's type, so the caller must refresh the
     * list after calling this.
     */
    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }


    /**
     * Both flags start false, so each section shows its "more" footer on its last row until a
     * setter turns it off.
     */
    boolean showAllSearchContact = false;
    boolean showAllSearchGroupConversation = false;

    public boolean isShowAllSearchContact() {
        return showAllSearchContact;
    }

    public void setShowAllSearchContact(boolean showAllSearchContact) {
        this.showAllSearchContact = showAllSearchContact;
    }

    public boolean isShowAllSearchGroupConversation() {
        return showAllSearchGroupConversation;
    }

    public void setShowAllSearchGroupConversation(boolean showAllSearchGroupConversation) {
        this.showAllSearchGroupConversation = showAllSearchGroupConversation;
    }
}
