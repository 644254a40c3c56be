/*
 * Implements the conversation search screen, which merges up to three result groups into one list.
 * These are contacts from a network search (message 153), the user's groups fetched and then
 * filtered locally by name (156), and messages found in the local chat store on a background
 * thread. Each result arrives through mHandler on the main thread, refills one of the lists shared
 * with SearchConversationListAdapter and calls initAdapter, which queues message 111 to toggle the
 * empty view. An empty searchType runs all three searches with at most three rows each. A "more…"
 * searchType runs only that category, with no cap.
 */
package com.hyphenate.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionIMController;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatuidemo.adapter.SearchConversationListAdapter;
import com.hyphenate.chatuidemo.model.ImGroupListBean;
import com.hyphenate.chatuidemo.model.SearchContactResultBean;
import com.hyphenate.easeui.model.Recentconversation;
import com.hyphenate.easeui.model.RecentconversationList;
import com.hyphenate.easeui.ui.EaseBaseFragment;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.LoadNoticeGroup;

import java.util.ArrayList;
import java.util.List;

public class ConversationListSearchFragment extends EaseBaseFragment {
    private View cancel_search;
    private final static String CLASS = ConversationListSearchFragment.class.getSimpleName();
    private ListView list_search_result;
    /**
     * Contact rows; they fill the first list positions, so click mapping and the 111 empty check
     * both depend on their count.
     */
    private List<SearchContactResultBean.DataBean.ResultBean> contactHankList=new ArrayList<>();
    private List<EMMessage> messageList=new ArrayList<>();
    /**
     * Written only by the background search thread under its own lock. onSearchResulted copies it
     * into messageList on the UI thread, so the list the adapter reads changes only on the main
     * thread.
     */
    private List<EMMessage> messageListTemp=new ArrayList<>();
    private List<ImGroupListBean.DataBean.ResultBean.ItemsBean> groupconversationList=new ArrayList<>();
    /**
     * Filled from message 172 replies. It is handed to the adapter and forwarded as "hank_data"
     * when a "more…" screen opens.
     */
    protected ArrayList<RecentconversationList.DataBean.ResultBean> recentConversationList=new ArrayList<>();
    private SearchContactResultBean mSearchConversationResultBean;

    private Gson gson=new Gson();
    /**
     * Holds the latest non-empty trimmed query. Background results compare their captured text
     * against it to drop stale searches, and the group filter in message 156 reads it at reply
     * time.
     */
    private String queryText="";
    /**
     * Empty means the combined view. Otherwise it is "moreSearchContact", "moreSearchConversation"
     * or "moreSearchMessage", which limits the search to one category and removes the three-row
     * cap.
     */
    private String searchType="";
    /**
     * Full group list from the last 156 reply, kept before name filtering.
     */
    protected List<ImGroupListBean.DataBean.ResultBean.ItemsBean> grouplist=new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_conversation_list_search, container, false);
    }

    protected EditText query;
    protected ImageButton clearSearch;
    protected LoadNoticeGroup emptyView;

    @Override
    protected void initView() {
        // Missing extras leave searchType and queryText null. The check before the delayed search
        // treats null as empty, so a plain launch only opens the keyboard.
        if(getActivity().getIntent()!=null){
            searchType=getActivity().getIntent().getStringExtra("searchType");
            queryText=getActivity().getIntent().getStringExtra("queryText");
        }
        query = getView().findViewById(R.id.query);
        clearSearch = getView().findViewById(R.id.search_clear);
        emptyView = getView().findViewById(R.id.none_search_result);
        // Configures the no-data view that message 111 shows or hides.
        emptyView.noDataBgColor(0xFFF8F8F9);
        emptyView.noDataText("\u6ca1\u6709\u627e\u5230\u76f8\u5173\u7ed3\u679c\uff5e\uff5e");
        emptyView.noDataImage(R.mipmap.ease_im_search_no_data);
        emptyView.noDataImageSize(FunctionHelper.dp2pxInt(126.0F), FunctionHelper.dp2pxInt(157.0F));
        emptyView.noDataTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        emptyView.noDataTextColor(0xFFBBBBBB);
        emptyView.setPadding(0,0,0,  FunctionHelper.dp2pxInt(100.0F));
    }

    @Override
    protected void setUpView() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        cancel_search=   getView().findViewById(R.id.cancel_search);
        cancel_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Only toggles the clear button. Searching waits for the IME search action rather than
        // running on every keystroke.
        query.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>0){
                    clearSearch.setVisibility(View.VISIBLE);
                }else{
                    clearSearch.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any other editor action returns false, so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchMessages();
                    hideSoftKeyboard();
                    return true;
                }
                return false;
            }
        });
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query.getText().clear();
                hideSoftKeyboard();
            }
        });
        list_search_result=getView().findViewById(R.id.list_search_result);
        // A screen opened from a "more…" click has both extras, so after 300 ms it fills the box
        // and searches at once. Any other launch only opens the keyboard after the same delay.
        if(!TextUtils.isEmpty(searchType) && !TextUtils.isEmpty(queryText)){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                        query.setText(queryText);
                        searchMessages();
                        hideSoftKeyboard();
                }
            },300L);
        }else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        openSoftKeyboard(query);
                    }catch (Exception e){}
                }
            },300L);
        }
 // Returns false so the list still scrolls and receives item clicks after the keyboard is hidden.
 list_search_result.setOnTouchListener(new View.OnTouchListener() {
     @Override
     public boolean onTouch(View v, MotionEvent event) {
         hideSoftKeyboard();
         return false;
     }
 });
  }


    /**
     * Created with the looper of the constructing thread, so the network callbacks and posted
     * runnables run there. Each case is keyed by the request code passed to the network
     * controllers.
     */
    private Handler mHandler = new android.os.Handler(Looper.myLooper()) {
      @Override
      public void handleMessage(Message msg) {
        try{
          // Once the activity is gone, every pending message and runnable is dropped, including
          // the delayed finish and keyboard posts.
          if (getActivity() == null || getActivity().isFinishing()) {
            mHandler.removeCallbacksAndMessages(null);
            return;
          }
          String data;
          switch (msg.what){
              case 153://消息中心搜索联系人
                  data = (String) msg.obj;
                  SearchContactResultBean mSearchContactResultBean = gson.fromJson(data, SearchContactResultBean.class);
                  // The size()>=0 test passes for any non-null list, even an empty one. An empty
                  // successful reply therefore clears earlier contacts and still refreshes.
                  if(mSearchContactResultBean!=null && mSearchContactResultBean.isSuccess()
                    && mSearchContactResultBean.getData()!=null && mSearchContactResultBean.getData().getResult()!=null
                    && mSearchContactResultBean.getData().getResult().size()>=0){
                      int TEMP=0;
                      mSearchConversationResultBean=mSearchContactResultBean;
                      contactHankList.clear();
                      // Example: 5 contacts in the combined view fill rows 0–2, and the loop
                      // breaks on the fourth. In moreSearchContact all 5 are kept.
                      int count= "moreSearchContact".equals(searchType)?Integer.MAX_VALUE:3;
                      for(SearchContactResultBean.DataBean.ResultBean item:mSearchContactResultBean.getData().getResult()){
                          if(TEMP< count){
                              contactHankList.add(item);
                              TEMP++;
                          }else{
                              break;
                          }
                      }
                      initAdapter();
                  }
                  Logx.e(CLASS+">>>消息中心搜索联系人>> data=="+data);
                  break;
              case 156:
                  data = (String) msg.obj;
                  Logx.e(CLASS + ">>>IM获取群列表>> data==" + data);
                  ImGroupListBean immodel = gson.fromJson(data, ImGroupListBean.class);
                  if (immodel != null && immodel.getData() != null && immodel.getData().isSucceed()) {
                      grouplist.clear();
                      if (immodel.getData().getResult() != null) {
                          grouplist.addAll(immodel.getData().getResult().getItems());
                      }
                      if (grouplist != null) {
                          int TEMP=0;
                          groupconversationList.clear();
                          // Matching uses case-sensitive String.contains. With query "fx", groups
                          // "fx club", "FX news" and "my fx" give "fx club" and "my fx".
                          int count= "moreSearchConversation".equals(searchType)?Integer.MAX_VALUE:3;
                          for (ImGroupListBean.DataBean.ResultBean.ItemsBean item : grouplist
                          ) {
                              if (item.getGroupname().contains(queryText)){
                                  if(TEMP< count){
                                      groupconversationList.add(item);
                                      TEMP++;
                                  }else{
                                      break;
                                  }
                              }
                          }
                      }
                      initAdapter();
                  }
                  break;
              case 111:
                  // Clears other queued 111 messages, so several results arriving together trigger
                  // only one empty-view check. The error view shows only when contacts, groups and
                  // messages are all empty.
                  mHandler.removeMessages(111);
                  if(contactHankList.size()<=0 && groupconversationList.size()<=0 && messageList.size()<=0){
                     emptyView.initDataError();
                  }else{
                      emptyView.hide();
                  }
                  break;
              case 172:
                  data = (String) msg.obj;
                  // arg2 1001 marks a cached reply rather than a fresh one. It only changes the
                  // log line.
                  if(msg.arg2 == 1001){
                      Logx.d(CLASS+">>>最近会话列表  hank  缓存 >> data=="+data);
                  }else{
                      Logx.d(CLASS+">>>最近会话列表  hank   接口 >> data=="+data);
                  }
                  RecentconversationList recentconversationList = gson.fromJson(data, RecentconversationList.class);
                  // Requires code 200 and at least one result. An empty reply keeps the previous
                  // recent-conversation data.
                  if (recentconversationList != null && recentconversationList.getCode() == 200 && recentconversationList.getData() != null && recentconversationList.getData().getResult()!=null && recentconversationList.getData().getResult().size()>0) {
                          recentConversationList.clear();
                          recentConversationList.addAll(recentconversationList.getData().getResult());
                          initAdapter();
                  }
                  break;
          }
        }catch (Exception e){e.printStackTrace();}
      }
    };


    private SearchConversationListAdapter mSearchConversationListAdapter;
    /**
     * The first call builds the adapter over the shared lists. Later calls only notify, because
     * the adapter holds those same list objects. Each call queues message 111 with zero delay, so
     * the empty check runs after the current message finishes.
     */
    public void initAdapter(){
       if(mSearchConversationListAdapter==null){
            mSearchConversationListAdapter=new SearchConversationListAdapter(getActivity(),contactHankList,messageList,groupconversationList,recentConversationList,moreSearchContact,moreSearchConversation,moreSearchMessage,   moreSearchGotoContact,searchType);
            list_search_result.setAdapter( mSearchConversationListAdapter);
            list_search_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Positions map in order: contacts [0,c), groups [c,c+g), messages
                        // [c+g,c+g+m). Example: with c=3, g=2 and m=3, position 6 gives message
                        // index 6−5=1. Positions beyond c+g+m open nothing.
                        if (position >= 0 && position < contactHankList.size()) {//联系人搜索点击结果跳转
                            SearchContactResultBean.DataBean.ResultBean contactHank = contactHankList.get(position);
                            if (contactHank != null) {
                                String imid = contactHank.getImid();
                                Intent intent = new Intent(getActivity(), ChatActivity.class);
                                intent.putExtra("userId", imid);
                                startActivity(intent);
                            }
                        } else if (position >= contactHankList.size() && position < contactHankList.size() + groupconversationList.size()) {//群聊搜索点击结果跳转
                            int MAX = position - contactHankList.size();
                            Intent intent = new Intent(getActivity(), ChatActivity.class);
                            intent.putExtra("userId", groupconversationList.get(MAX).getGroupid());
                            // chatType 2 tells ChatActivity the id is a group. Single chats leave
                            // the extra out.
                            intent.putExtra("chatType", 2);
                            startActivity(intent);
                        } else if (position >= contactHankList.size() + groupconversationList.size() && position < contactHankList.size() + groupconversationList.size() + messageList.size()) {//聊天记录搜索点击结果跳转
                            int MAX = position - (contactHankList.size() + groupconversationList.size());
                            Intent intent = new Intent(getActivity(), ChatActivity.class);
                            intent.putExtra("userId", messageList.get(MAX).conversationId());
                            // Group-chat messages also pass chatType 2, so the conversation id
                            // opens as a group.
                            if (messageList.get(MAX).getChatType() == EMMessage.ChatType.GroupChat) {
                                intent.putExtra("chatType", 2);
                            }
                            startActivity(intent);
                        }
                    }catch (Exception e){e.printStackTrace();}
                }
            });
        }else{
            mSearchConversationListAdapter.notifyDataSetChanged();
        }
        mHandler.sendEmptyMessageDelayed(111,0);
    }

    /**
     * Opens a new search activity limited to contacts and uncapped, reusing the current query and
     * forwarding recentConversationList.
     */
    public View.OnClickListener moreSearchContact=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(getActivity(),ConversationListSearchActivity.class);
            intent.putExtra("hank_data",recentConversationList);
            intent.putExtra("searchType","moreSearchContact");
            intent.putExtra("queryText",queryText);
            startActivity(intent);
        }
    };
    public View.OnClickListener moreSearchConversation=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(getActivity(),ConversationListSearchActivity.class);
            // Reads the host activity's list instead of this fragment's. That requires the host to
            // be ConversationListSearchActivity, or the cast throws ClassCastException.
            intent.putExtra("hank_data",((ConversationListSearchActivity)getActivity()).recentConversationList);
            intent.putExtra("searchType","moreSearchConversation");
            intent.putExtra("queryText",queryText);
            startActivity(intent);
        }
    };
    public View.OnClickListener moreSearchMessage=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(getActivity(),ConversationListSearchActivity.class);
            intent.putExtra("hank_data",recentConversationList);
            intent.putExtra("searchType","moreSearchMessage");
            intent.putExtra("queryText",queryText);
            startActivity(intent);
        }
    };
   //更多朋友 去往通讯录
    public View.OnClickListener moreSearchGotoContact=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            jump();
        }
    };


    //返回上一级
    private void onBackPressed() {
        // The keyboard is hidden first, and the finish runs 300 ms later. A failure, such as
        // getActivity() returning null after detach, is swallowed.
        hideSoftKeyboard();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    getActivity().finish();
                }catch (Exception e){}
            }
        },300L);
    }
    private void searchMessages() {
       final String text = query.getText().toString().trim();
        // A blank or whitespace-only query is ignored. Otherwise queryText is updated before any
        // request is sent, so older background results will see a mismatch.
        if (TextUtils.isEmpty(text)) {
            return;
        }else{
            queryText=text;
        }
       if(TextUtils.isEmpty(searchType) || "moreSearchContact".equals(searchType)){
           //消息中心搜索联系人
           NetworkConnectionController.searchrecentconversation(mHandler,153,text);
       }
        if(TextUtils.isEmpty(searchType) || "moreSearchConversation".equals(searchType)){
            // Requests page 1 with size 1000 of the current user's groups. The name filtering
            // happens afterward, in message 156.
            NetworkConnectionController.im_getgrouplist(mHandler,156, EMClient.getInstance().getCurrentUser(), 1, 1000);
        }
        if(TextUtils.isEmpty(searchType) || "moreSearchMessage".equals(searchType)){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try{
                        // Searches the local message store for the text, up to 1000 messages,
                        // going back from the current time.
                        List<EMMessage> searchResult = EMClient.getInstance().chatManager().searchMsgFromDB(text, System.currentTimeMillis(), 1000,
                                null, EMConversation.EMSearchDirection.UP);
                        // Holding the lock keeps onSearchResulted from copying a half-filled list.
                        // The queryText check drops results if the user has started another search
                        // meanwhile.
                        synchronized (messageListTemp) { if(queryText.equals(text)){
                            messageListTemp.clear();
                            int TEMP=0;
                            if(searchResult!=null){
                                int count= "moreSearchMessage".equals(searchType)?Integer.MAX_VALUE:3;
                                for (EMMessage item : searchResult
                                ) {
                                    // Messages from "admin" are skipped. Unlike the contact and
                                    // group loops, this one keeps iterating after the cap and
                                    // simply stops adding.
                                    if(!"admin".equals(item.getFrom()) && TEMP< count){
                                        messageListTemp.add(item);
                                        TEMP++;
                                    }
                                }
                                // Runs while the lock is held, so it reads a complete
                                // messageListTemp. Its reply comes back later as message 172.
                                appendRefreshConversation();
                            }
                            // Also reached when searchResult is null. messageListTemp was already
                            // cleared, so old message rows disappear.
                            onSearchResulted(text);
                        }}
                    } catch (Exception e) {e.printStackTrace();}
                }}).start();
        }
    }

    private void onSearchResulted(final String text) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checks again on the UI thread, because a newer search can start between posting
                // and running.
                if(queryText.equals(text)){
                    messageList.clear();
                    synchronized (messageListTemp) { messageList.addAll(messageListTemp); }
                    initAdapter();
                }
            }
        });
    }

    /**
     * Builds one Recentconversation of type 0 per distinct sender among the kept messages.
     * Example: senders a, b, a give [a, b].
     */
    private void appendRefreshConversation() {
        ArrayList<Recentconversation> rlist=new ArrayList<>();
         List<String> reids=new ArrayList<>();
        for (EMMessage item : messageListTemp
        ) {
            if(item !=null && !reids.contains(item.getFrom()) ){
               Recentconversation recentconversation=new Recentconversation();
                recentconversation.imid=item.getFrom();
                recentconversation.type=0;
                rlist.add(recentconversation);
                reids.add(item.getFrom());
            }
        }
        NetworkConnectionIMController.Getrecentconversation(mHandler,172,rlist);
    }

    //      查看可联系的人
    public void jump() {
        // Opens the add-friend screen and passes the current query along.
        Intent intent=new Intent(getActivity(),AddHaoyouActivity.class);
        intent.putExtra("queryText",queryText);
        startActivity(intent);
    }
}
