/*
 * Feeds a ListView with search results laid out as consecutive sections: matching contacts, then
 * groups, then chat messages, and, only when searchType is empty, one trailing row that leads to
 * the contact list. Every position is mapped to a section by comparing it with running totals of
 * the three list sizes, and getItemViewType, getItem, getView and the per-section binders all
 * repeat that same arithmetic. Each binder subtracts the sizes of the earlier sections to get an
 * index local to its own list. The first row of a section shows a header view and the last row
 * shows a footer view wired to that section's "more" listener. Message rows take the sender's name
 * and avatar from the recent-conversation list and fill numbered placeholders in the message
 * digest.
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
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatuidemo.model.ImGroupListBean;
import com.hyphenate.chatuidemo.model.SearchContactResultBean;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.model.RecentconversationList;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class SearchConversationListAdapter extends BaseAdapter {
    /**
     * The empty-list initial values are replaced by whatever the constructor receives; a null list
     * would make every size() call here throw, so callers must pass non-null contact, group and
     * message lists.
     */
    private List<SearchContactResultBean.DataBean.ResultBean> contactList = new ArrayList<>();
    private List<EMMessage> messageList = new ArrayList<>();
    private List<ImGroupListBean.DataBean.ResultBean.ItemsBean> conversationList = new ArrayList<>();
    /**
     * Unlike the other three lists this one may be null; setEMmessageData checks for null and then
     * shows the raw sender id and the default avatar.
     */
    protected ArrayList<RecentconversationList.DataBean.ResultBean> recentConversationList = new ArrayList<RecentconversationList.DataBean.ResultBean>();
    private LayoutInflater inflater;
    private Typeface createFromAsset;
    private RequestOptions requestOptionsGroup;
    private RequestOptions requestOptionsSingle;
    /**
     * A non-empty value removes the trailing go-to-contacts row from getCount and hides every
     * section footer.
     */
    private String searchType = "";
    private Context mContext;

    public SearchConversationListAdapter(Context context, List<SearchContactResultBean.DataBean.ResultBean> list, List<EMMessage> emMessages, List<ImGroupListBean.DataBean.ResultBean.ItemsBean> itemsBeans,
                                         ArrayList<RecentconversationList.DataBean.ResultBean> recentconversationList,
                                         View.OnClickListener onClickListener,
                                         View.OnClickListener onClickListenerConversation,
                                         View.OnClickListener onClickListenerMessage,
                                         View.OnClickListener onClickListenerGoto,
                                         String searchType
    ) {
        // Only the references are stored, so the adapter sees the caller's lists directly, and
        // notifyDataSetChanged is needed after they change.
        this.contactList = list;
        this.messageList = emMessages;
        this.conversationList = itemsBeans;
        this.recentConversationList = recentconversationList;
        this.moreSearchContact = onClickListener;
        this.moreSearchConversation = onClickListenerConversation;
        this.moreSearchMessage = onClickListenerMessage;
        this.moreSearchGotoContact = onClickListenerGoto;
        this.searchType = searchType;
        mContext = context;
        inflater = LayoutInflater.from(context);
        createFromAsset = Typeface.createFromAsset(context.getAssets(), "fonts/DIN-Medium.otf");

        // Placeholder and error use the same drawable, so a row shows the default group icon both
        // while loading and when the URL fails.
        requestOptionsGroup = new RequestOptions().
                placeholder(R.drawable.ease_group_icon).
                error(R.drawable.ease_group_icon);
        requestOptionsSingle = new RequestOptions().
                placeholder(R.drawable.ease_default_avatar).
                error(R.drawable.ease_default_avatar);
    }

    /**
     * 0:联系人
     * 1:群
     * 2:消息
     * 3:转到通讯录
     */
    @Override
    public int getItemViewType(int position) {
        // Worked example with 2 contacts, 3 groups and 4 messages: positions 0-1 give 0, 2-4 give
        // 1, 5-8 give 2, and 9 gives 3. Any position outside these ranges falls back to 0.
        int type = 0;
        if (position >= 0 && position < contactList.size()) {
            type = 0;
        } else if (position >= contactList.size() && position < contactList.size() + conversationList.size()) {
            type = 1;
        } else if (position >= contactList.size() + conversationList.size() && position < contactList.size() + conversationList.size() + messageList.size()) {
            type = 2;
        } else if (position == contactList.size() + conversationList.size() + messageList.size()) {
            type = 3;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // One recycle pool per section layout, matching the four values getItemViewType can
        // return.
        return 4;
    }

    @Override
    public int getCount() {
        // With the counts 2, 3 and 4 this gives 9 rows when searchType is set and 10 otherwise;
        // the tenth row is the go-to-contacts entry at index 9.
        if (!TextUtils.isEmpty(searchType)) {
            return contactList.size() + conversationList.size() + messageList.size();
        } else {
            return contactList.size() + conversationList.size() + messageList.size() + 1;
        }
    }


    @Override
    public Object getItem(int position) {
        // The go-to-contacts row and out-of-range positions carry no data and return null.
        if (position >= 0) {
            if (position >= 0 && position < contactList.size()) {
                return contactList.get(position);
            } else if (position >= contactList.size() && position < contactList.size() + conversationList.size()) {
                return conversationList.get(position - contactList.size());
            } else if (position >= contactList.size() + conversationList.size() && position < contactList.size() + conversationList.size() + messageList.size()) {
                return messageList.get(position - (contactList.size() + conversationList.size()));
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the lists change.
        return position;
    }

    static class HankSearchContactViewHolder {
        ImageView avatar;
        TextView name;
        TextView message;
        TextView time;
        View search_contact_top;
        View search_contact_bottom;
        View menu_goto_search_contact;
        /**
         * Records which layout this holder was built for, so getView can tell whether a recycled
         * row fits the new position's section.
         */
        public int type = 0; //默认为0:联系人，1：群,2:消息,3:转到通讯录
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HankSearchContactViewHolder holder = null;
        // A recycled view is reused only when it was inflated for the same section; otherwise a
        // new layout and holder are built.
        if (convertView != null && ((HankSearchContactViewHolder) convertView.getTag()).type == getItemViewType(position)) {
            holder = (HankSearchContactViewHolder) convertView.getTag();
        } else {
            holder = new HankSearchContactViewHolder();
            holder.type = getItemViewType(position);
            if (holder.type == 0) {
                // Inflating with a null parent means the layout root's own layout params are not
                // applied.
                convertView = inflater.inflate(R.layout.ease_search_chat_contact_search, null);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.message = (TextView) convertView.findViewById(R.id.message);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
                // Each avatar option is applied only when it is non-zero, so a zero value keeps
                // the shape, border or radius defined by the view itself.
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
                holder.search_contact_top = (View) convertView.findViewById(R.id.search_contact_top);
                holder.search_contact_bottom = (View) convertView.findViewById(R.id.search_contact_bottom);
                convertView.setTag(holder);
            } else if (holder.type == 1) {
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
                holder.search_contact_top = (View) convertView.findViewById(R.id.search_contact_top);
                holder.search_contact_bottom = (View) convertView.findViewById(R.id.search_contact_bottom);
                convertView.setTag(holder);
            } else if (holder.type == 2) {
                convertView = inflater.inflate(R.layout.ease_search_message, null);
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
                holder.search_contact_top = (View) convertView.findViewById(R.id.search_contact_top);
                holder.search_contact_bottom = (View) convertView.findViewById(R.id.search_contact_bottom);
                convertView.setTag(holder);
            } else if (holder.type == 3) {
                // This row has no avatar or text views; only its clickable menu view and its
                // header and footer views are looked up.
                convertView = inflater.inflate(R.layout.ease_search_goto_contact_list, null);
                holder.menu_goto_search_contact = (View) convertView.findViewById(R.id.menu_goto_search_contact);
                holder.search_contact_top = (View) convertView.findViewById(R.id.search_contact_top);
                holder.search_contact_bottom = (View) convertView.findViewById(R.id.search_contact_bottom);
                convertView.setTag(holder);
            }
            convertView.setTag(holder);
        }
        // Binding runs for both new and recycled rows, so every per-row field is set again each
        // time.
        if (holder.type == 0) {
            setHankContactData(position, holder);
        } else if (holder.type == 1) {
            setEMConversationData(position, holder);
        } else if (holder.type == 2) {
            setEMmessageData(position, holder);
        } else if (holder.type == 3) {
            // The same listener is set on each bind; it is read from the public field at the
            // moment of binding.
            holder.menu_goto_search_contact.setOnClickListener(moreSearchGotoContact);
        }
        return convertView;
    }

    /**
     * Set by the constructor; the first three are attached to section footers and the last to the
     * go-to-contacts row. They are public, so a change takes effect on the next bind.
     */
    public View.OnClickListener moreSearchContact, moreSearchConversation, moreSearchMessage, moreSearchGotoContact;

    private void setHankContactData(int position, SearchConversationListAdapter.HankSearchContactViewHolder holder) {
        if(position >= 0 && position < contactList.size()){
            // Both views are hidden first because a recycled row may still show the header or
            // footer from its previous position.
            holder.search_contact_top.setVisibility(View.GONE);
            holder.search_contact_bottom.setVisibility(View.GONE);
            // A row is the section header when it is the first contact; with one contact, the same
            // row gets both header and footer.
            if (position == 0) {
                holder.search_contact_top.setVisibility(View.VISIBLE);
            }
            // Only the last contact row carries the footer and the "more contacts" click listener.
            if(position == contactList.size() - 1){
                holder.search_contact_bottom.setVisibility(View.VISIBLE);
                holder.search_contact_bottom.setOnClickListener(moreSearchContact);
            }
            // Applied after the footer logic, so a non-empty searchType always hides the footer
            // even on the last row.
            if(!TextUtils.isEmpty(searchType)){
                holder.search_contact_bottom.setVisibility(View.GONE);
            }
            SearchContactResultBean.DataBean.ResultBean resultBean = contactList.get(position);
            final String currentUser = resultBean.getUsername();
            // With no avatar URL, the pending Glide request on this recycled ImageView is cleared
            // before the default image is set, so a late load cannot overwrite it.
            if(resultBean != null && !TextUtils.isEmpty(resultBean.getAvatar())){
                Glide.with(MyApplication.getInstance()).load(resultBean.getAvatar()).apply(requestOptionsSingle).into(holder.avatar);
            }else{
                Glide.with(MyApplication.getInstance()).clear(holder.avatar);
                holder.avatar.setImageResource(R.drawable.ease_default_avatar);
            }
            if(resultBean != null && !TextUtils.isEmpty(resultBean.getUsername())){
                holder.name.setText(resultBean.getUsername());
            }else{
                holder.name.setText(currentUser);
            }
            // The message line is visible only when the result has content; otherwise it is
            // removed from the layout.
            if(!TextUtils.isEmpty(resultBean.getContent())){
                holder.message.setVisibility(View.VISIBLE);
                holder.message.setText(resultBean.getContent());
            }else{
                holder.message.setVisibility(View.GONE);
            }

        }
    }

    private void setEMConversationData(int position, SearchConversationListAdapter.HankSearchContactViewHolder holder) {
        // Converts to an index within the group list; with 2 contacts, adapter position 3 becomes
        // group index 1.
        position = position - contactList.size();
        if (position >= 0 && position < conversationList.size()) {
            holder.search_contact_top.setVisibility(View.GONE);
            holder.search_contact_bottom.setVisibility(View.GONE);
            if (position == 0) {
                holder.search_contact_top.setVisibility(View.VISIBLE);
            }
            // Footer and "more groups" listener go only on the last group row.
            if (position == conversationList.size() - 1) {
                holder.search_contact_bottom.setVisibility(View.VISIBLE);
                holder.search_contact_bottom.setOnClickListener(moreSearchConversation);
            }

            if (!TextUtils.isEmpty(searchType)) {
                holder.search_contact_bottom.setVisibility(View.GONE);
            }

            ImGroupListBean.DataBean.ResultBean.ItemsBean itemsBean = conversationList.get(position);
            holder.name.setText(itemsBean.getGroupname());

            if (itemsBean != null && !TextUtils.isEmpty(itemsBean.getGroupavatar())) {
                Glide.with(MyApplication.getInstance()).load(itemsBean.getGroupavatar()).apply(requestOptionsGroup).into(holder.avatar);
            } else {
                Glide.with(MyApplication.getInstance()).clear(holder.avatar);
                holder.avatar.setImageResource(R.drawable.ease_group_icon);
            }
            // Group rows show no time or message, so both are blanked and the message view is
            // hidden.
            holder.time.setText("");
            holder.message.setText("");
            holder.message.setVisibility(View.GONE);
        }
    }

    private void setEMmessageData(int position, SearchConversationListAdapter.HankSearchContactViewHolder holder) {
        // Converts to an index within the message list; with 2 contacts and 3 groups, adapter
        // position 6 becomes message index 1.
        position = position - (contactList.size() + conversationList.size());
        if (position >= 0 && position < messageList.size()) {
            holder.search_contact_top.setVisibility(View.GONE);
            holder.search_contact_bottom.setVisibility(View.GONE);
            if (position == 0) {
                holder.search_contact_top.setVisibility(View.VISIBLE);
            }
            // Footer and "more messages" listener go only on the last message row.
            if (position == messageList.size() - 1) {
                holder.search_contact_bottom.setVisibility(View.VISIBLE);
                holder.search_contact_bottom.setOnClickListener(moreSearchMessage);
            }

            if (!TextUtils.isEmpty(searchType)) {
                holder.search_contact_bottom.setVisibility(View.GONE);
            }
            EMMessage emMessage = messageList.get(position);
            // Linear search for the first recent conversation whose imid equals the message
            // sender; the first match wins, and the loop stops there.
            RecentconversationList.DataBean.ResultBean recentconversationListBean = null;
            if (recentConversationList != null) {
                for (RecentconversationList.DataBean.ResultBean resultBean : recentConversationList) {
                    if (resultBean.getImid().equals(emMessage.getFrom())) {
                        recentconversationListBean = resultBean;
                        break;
                    }
                }
            }
            if (recentconversationListBean != null) {
                // A matched entry supplies the display name and the avatar URL, loaded with the
                // single-user placeholder and error image.
                holder.name.setText(recentconversationListBean.getUsername());
                Glide.with(MyApplication.getInstance()).load(recentconversationListBean.getAvatar()).apply(requestOptionsSingle).into(holder.avatar);
            } else {
                // Without a match, the raw sender id is shown as the name.
                holder.name.setText(emMessage.getFrom());
                Glide.with(MyApplication.getInstance()).clear(holder.avatar);
                holder.avatar.setImageResource(R.drawable.ease_default_avatar);
            }
            // The message time is in milliseconds and is formatted through the SDK's timestamp
            // helper.
            holder.time.setText(DateUtils.getTimestampString(new Date(emMessage.getMsgTime())));

            // The digest is the base text that the placeholder substitutions below edit.
            String messageDigest = EaseCommonUtils.getMessageDigest(emMessage, getContext());
            int ismanager = emMessage.getIntAttribute("ismanager", 0);
            // When ismanager_self is 1, each "{i}" in the digest is replaced by element i of the
            // ismanager_self_replace_string array. For example, "{0} invited {1}" with ["a","b"]
            // becomes "a invited b". An exception part-way through is swallowed, so the
            // substitutions already made are kept.
            if (emMessage.getIntAttribute("ismanager_self", 0) == 1) {
                try {
                    //消息参数
                    if (emMessage.getJSONArrayAttribute("ismanager_self_replace_string") != null) {
                        JSONArray jsonArray = emMessage.getJSONArrayAttribute("ismanager_self_replace_string");
                        try {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                messageDigest = messageDigest.replace("{" + i + "}", jsonArray.getString(i));
                            }
                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e) {
                }
            }
            // When ismanager is 1, placeholders are filled from the "contents" array in the same
            // way. This runs after the ismanager_self step, so it only affects placeholders still
            // left. A missing array or a bad element ends the loop silently, leaving the digest
            // partly substituted.
            if (ismanager == 1) {
                try {
                    emMessage.getIntAttribute("type", 0);
                    //消息参数
                    try {
                        JSONArray jsonArrayContent = emMessage.getJSONArrayAttribute("contents");
                        emMessage.getJSONArrayAttribute("accounts");
                        for (int i = 0; i < jsonArrayContent.length(); i++) {
                            messageDigest = messageDigest.replace("{" + i + "}", jsonArrayContent.getString(i));
                        }
                    } catch (Exception e) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The final digest, with any substitutions made, becomes the row's message text.
            holder.message.setText(messageDigest);

        }
    }

    /**
     * Returns the context passed at construction; it is used to build the message digest.
     */
    private Context getContext() {
        return mContext;
    }
}
