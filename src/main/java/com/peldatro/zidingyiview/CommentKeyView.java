/*
 * Builds a comment input bar with two states: a collapsed row with a tap-to-comment text, and an
 * expanded row with the edit text, emoticon button, photo button and send button. An emoticon
 * panel sits in a FuncLayout and takes turns with the soft keyboard. The constructor inflates the
 * bar into this view, and onFinishInflate then wires the inner views in a fixed order: initView
 * first, then initFuncView, which needs the views initView found. Taps become SimpleListener calls
 * that carry the current sendType, and hindAll returns the bar to the collapsed row. Back-key
 * handling is split between onBackKeyClick and dispatchKeyEvent, which share
 * mDispatchKeyEventPreImeLock.
 */
package com.peldatro.zidingyiview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallatec.exposure.emotionmanager.data.PageSetEntity;
import com.vallatec.exposure.emotionmanager.utils.EmoticonsKeyboardUtils;
import com.peldatro.wight.DefaultToast;
import com.vallatec.fx_hang_qing_library.controller.UserController;
import com.velsania.wikibit.R;
import com.velsania.wikibit.flutter_plugins.LoginChannel;
import com.vallatec.exposure.emotionmanager.adpater.PageSetAdapter;
import com.vallatec.exposure.emotionmanager.utils.SendCommentUtils;
import com.vallatec.exposure.emotionmanager.widget.AutoHeightLayout;
import com.vallatec.exposure.emotionmanager.widget.EmoticonsEditText;
import com.vallatec.exposure.emotionmanager.widget.EmoticonsFuncView;
import com.vallatec.exposure.emotionmanager.widget.EmoticonsIndicatorView;
import com.vallatec.exposure.emotionmanager.widget.EmoticonsToolBarView;
import com.vallatec.exposure.emotionmanager.widget.FuncLayout;

import java.util.ArrayList;

import protect.strings.StringDecoder;

/**
 * Implements the emoticon page, toolbar, back-key and panel-change callbacks itself, so the panel
 * widgets report straight back to this bar.
 */
public class CommentKeyView extends AutoHeightLayout implements View.OnClickListener,
        EmoticonsFuncView.OnEmoticonsPageViewListener,
        EmoticonsToolBarView.OnToolBarItemClickListener,
        EmoticonsEditText.OnBackKeyClickListener,
        FuncLayout.OnFuncChangeListener {

    /**
     * Panel keys used with mLyKvml: the emoticon panel is registered under -1 in
     * initEmoticonFuncView, and any extra panel under -2 in addFuncView. onFuncChange picks the
     * face icon by comparing against -1 only.
     */
    public static final int FUNC_TYPE_EMOTION = -1;
    public static final int FUNC_TYPE_APPPS = -2;

    // 输入框已处理返回键时，吞掉下一次返回事件
    protected boolean mDispatchKeyEventPreImeLock = false;

    protected EmoticonsEditText mEtChat;// 输入框

    protected ImageView mBtnFace;// 表情按钮
    protected FuncLayout mLyKvml;// 表情
    protected EmoticonsFuncView mEmoticonsFuncView;
    protected EmoticonsIndicatorView mEmoticonsIndicatorView;
    protected EmoticonsToolBarView mEmoticonsToolBarView;
    protected LayoutInflater mInflater;

    private LinearLayout comment_key_all_layout;
    private LinearLayout comment_say_top_layout;
    private LinearLayout comment_say_layout;
    private RelativeLayout comment_face_layout;
    private RelativeLayout messageLayout;// 评论区域
    private RelativeLayout forwardLayout;

    private TextView sendTv;// 发送评论
    private ImageView photoIv;// 选照片
    private TextView sayTv;
    private TextView numTv;// 评论数
    private ImageView mssageIv;// 点评图标
    private ImageView forwardIv;

    /**
     * Reset to 0 by hindAll and by the tap-to-comment text, and set by setSendItem; handed
     * unchanged to onPhoto and onSend.
     */
    private int sendType;// 评论的type

    private SimpleListener simpleListener;
    private CommentKeyView.CommentFocusListener focusListener;

    private Context mContext;
    private InputMethodManager inputManager;

    /**
     * The constructor only inflates the bar's layout; the inner views are looked up later, in
     * onFinishInflate, after the layout has been attached.
     */
    public CommentKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The service name is decoded at run time and passed to Context.getSystemService; the
        // result is cast to LayoutInflater.
        mInflater = (LayoutInflater) mContext
                .getSystemService(StringDecoder.decode("GxYOGAIDKB4ZERsWAxIF"));
        inflateKeyboardBar();
    }

    /**
     * 加载键盘布局
     */
    protected void inflateKeyboardBar() {
        // Passing this as root attaches the inflated children directly to this view, which is why
        // findViewById on this view can reach them later.
        mInflater.inflate(R.layout.comment_key_body, this);
    }

    /**
     * 加载更多布局 如：表情布局
     */
    protected View inflateFunc() {
        // Inflated with no parent, so it is not attached here; initEmoticonFuncView hands it to
        // mLyKvml.
        return mInflater.inflate(R.layout.view_func_emoticon_exposure, null);
    }

    /**
     * Called from onFinishInflate before initFuncView; initEditView and initEmoticonFuncView both
     * rely on mEtChat, sendTv and mLyKvml, which are assigned here.
     */
    public void initView() {
        mEtChat = findViewById(R.id.comment_key_send_et);
        // 过滤表情
        SendCommentUtils.setInputFilter(mEtChat, true);
        InputFilter filter = SendCommentUtils.getCharFilter();
        InputFilter.LengthFilter maxLengthFilter = new InputFilter.LengthFilter(200);
        // setFilters replaces the whole filter array with these two filters: the char filter, and
        // a length filter that cuts any input past 200 chars.
        mEtChat.setFilters(new InputFilter[]{filter, maxLengthFilter});

        sendTv = findViewById(R.id.comment_key_send_tv);
        photoIv = findViewById(R.id.comment_photo_tv);
        mBtnFace = findViewById(R.id.comment_btn_face);
        mLyKvml = findViewById(R.id.ly_kvml);
        sayTv = findViewById(R.id.comment_say_tv);
        numTv = findViewById(R.id.comment_message_to_num_tv);
        mssageIv = findViewById(R.id.comment_message_to_iv);
        forwardIv = findViewById(R.id.comment_forward_iv);
        comment_face_layout = findViewById(R.id.comment_face_layout);
        comment_say_layout = findViewById(R.id.comment_say_layout);
        comment_say_top_layout = findViewById(R.id.comment_say_top_layout);
        comment_key_all_layout = findViewById(R.id.comment_key_all_layout);
        messageLayout = findViewById(R.id.comment_message_to_layout);
        forwardLayout = findViewById(R.id.comment_forward_layout);
        photoIv.setOnClickListener(this);
        mBtnFace.setOnClickListener(this);
        mEtChat.setOnBackKeyClickListener(this);
        sendTv.setOnClickListener(this);
        sayTv.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        forwardLayout.setOnClickListener(this);
        // Taken from the edit text's context, using a decoded service name; every later use checks
        // it for null.
        inputManager = (InputMethodManager) mEtChat.getContext()
                .getSystemService(StringDecoder.decode("HhkHAgMoGhIDHxgT"));
    }

    public void initFuncView() {
        // The panel goes in first, then the edit text listeners are attached.
        initEmoticonFuncView();
        initEditView();
    }

    /**
     * 初始化表情布局
     */
    protected void initEmoticonFuncView() {
        View keyBoardView = inflateFunc();
        mLyKvml.addFuncView(FUNC_TYPE_EMOTION, keyBoardView);
        // The three panel views are looked up in this view's tree, and only after the inflated
        // panel has been handed to mLyKvml.
        mEmoticonsFuncView = (EmoticonsFuncView) findViewById(R.id.view_epv);
        mEmoticonsIndicatorView = (EmoticonsIndicatorView) findViewById(R.id.view_eiv);
        mEmoticonsToolBarView = (EmoticonsToolBarView) findViewById(R.id.view_etv);
        mEmoticonsFuncView.setOnIndicatorListener(this);
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);
        mLyKvml.setOnFuncChangeListener(this);
    }

    /**
     * 初始化输入框
     */
    protected void initEditView() {
        // Makes the edit text focusable again on touch when it is not focused. Returning false
        // leaves the touch to the edit text itself, for the cursor and the keyboard.
        mEtChat.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!mEtChat.isFocused()) {
                    mEtChat.setFocusable(true);
                    mEtChat.setFocusableInTouchMode(true);
                }
                return false;
            }
        });

        mEtChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, even spaces only, gives the deep background. The send tap
                // still rejects text that is blank after trimming.
                if (!TextUtils.isEmpty(s)) {
                    sendTv.setBackgroundResource(R.drawable.bg_blue_deep);
                } else {
                    sendTv.setBackgroundResource(R.drawable.bg_blue);
                }
            }
        });
        mEtChat.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Every focus change of the edit text is forwarded when a focus listener is set.
                if (focusListener != null) {
                    focusListener.onFocus(hasFocus);
                }
            }
        });
    }

    /**
     * 设置数据
     *
     * @param adapter
     */
    public void setAdapter(PageSetAdapter adapter) {
        // Needs initFuncView to have run, or the toolbar and page views are null. With a null
        // adapter no toolbar items are added, but null is still passed to the page view.
        if (adapter != null) {
            ArrayList<PageSetEntity> pageSetEntities = adapter.getPageSetEntityList();
            if (pageSetEntities != null) {
                for (final PageSetEntity pageSetEntity : pageSetEntities) {
                    mEmoticonsToolBarView.addToolItemView(pageSetEntity);
                }
            }
        }
        mEmoticonsFuncView.setAdapter(adapter);
    }

    /**
     * 加载布局
     *
     * @param keyBoardView
     */
    public void addFuncView(View keyBoardView) {
        // Registers the given view as the second panel, under FUNC_TYPE_APPPS.
        mLyKvml.addFuncView(FUNC_TYPE_APPPS, keyBoardView);
    }

    /**
     * 默认状态
     */
    public void hindAll() {
        // Closes the keyboard and panels, clears sendType, then shows only the collapsed row and
        // hides the expanded and top rows.
        reset();
        sendType = 0;
        comment_say_layout.setVisibility(View.VISIBLE);
        comment_face_layout.setVisibility(View.GONE);
        comment_say_top_layout.setVisibility(View.GONE);
    }

    /**
     * 隐藏表情布局
     */
    public void reset() {
        // Closes the soft keyboard, hides every panel in mLyKvml and restores the plain face icon.
        EmoticonsKeyboardUtils.closeSoftKeyboard(this);
        mLyKvml.hideAllFuncView();
        mBtnFace.setImageResource(R.drawable.biaoqing_exposure);
    }

    /**
     * Empty here; toggleFuncView calls it before toggling, so a subclass can override it.
     */
    protected void showText() {
    }

    /**
     * 将表情布局切换为输入法并弹出
     */
    protected void toggleFuncView(int key) {
        showText();
        // Passes whether the soft keyboard is up, so mLyKvml can decide between swapping the
        // keyboard for the panel and switching back.
        mLyKvml.toggleFuncView(key, isSoftKeyboardPop(), mEtChat);
    }

    @Override
    public void onFuncChange(int key) {
        // Any key other than -1, such as the Integer.MIN_VALUE sent from OnSoftPop, gives the
        // plain icon.
        if (FUNC_TYPE_EMOTION == key) {
            mBtnFace.setImageResource(R.drawable.biaoqing_have_exposure);
        } else {
            mBtnFace.setImageResource(R.drawable.biaoqing_exposure);
        }
    }

    /**
     * 设置输入法的高度
     *
     * @param windowHeight
     */
    protected void setFuncViewHeight(int windowHeight) {
        // The cast needs mLyKvml to sit in a LinearLayout; another parent type throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLyKvml.getLayoutParams();
        params.height = windowHeight;
        mLyKvml.setLayoutParams(params);
    }

    @Override
    protected void onFinishInflate() {
        // Both init steps run after inflation has attached the children, so their findViewById
        // calls can succeed.
        initView();
        initFuncView();
        super.onFinishInflate();
    }

    @Override
    public void onSoftKeyboardHeightChanged(int height) {
        mLyKvml.updateHeight(height);
    }

    @Override
    public void OnSoftPop(int height) {
        super.OnSoftPop(height);
        // When the keyboard opens, the panel area is made visible, and MIN_VALUE, which matches no
        // panel key, resets the face icon.
        mLyKvml.setVisibility(true);
        onFuncChange(Integer.MIN_VALUE);
    }

    @Override
    public void OnSoftClose() {
        super.OnSoftClose();
        // When the keyboard closes and it was the only thing shown, the bar resets; otherwise a
        // panel stays open and the icon follows that panel's key.
        if (mLyKvml.isOnlyShowSoftKeyboard()) {
            reset();
        } else {
            onFuncChange(mLyKvml.getCurrentFuncKey());
        }
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener l) {
        mLyKvml.addOnKeyBoardListener(l);
    }

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {
        // Keeps the toolbar selection in step with the page set that the emoticon pager has
        // scrolled to, matched by uuid.
        mEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        // Page-indicator updates from the pager are passed straight to the indicator view.
        mEmoticonsIndicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }

    /**
     * 点击评论
     */
    public void setSendItem(int type) {
        // Opens the expanded row for the given type and shows the keyboard. Unlike a tap on the
        // comment text, it does no login check and does not call focusListener directly.
        sendType = type;
        comment_say_layout.setVisibility(View.GONE);
        comment_face_layout.setVisibility(View.VISIBLE);
        comment_say_top_layout.setVisibility(View.VISIBLE);
        mEtChat.setFocusable(true);
        mEtChat.setFocusableInTouchMode(true);
        mEtChat.requestFocus();
        if (inputManager != null) {
            inputManager.showSoftInput(mEtChat, 0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.comment_btn_face) {
            // The face button toggles the emoticon panel against the keyboard.
            toggleFuncView(FUNC_TYPE_EMOTION);
        } else if (id == R.id.comment_photo_tv) {
            if (simpleListener != null) {
                simpleListener.onPhoto(sendType);
            }
        } else if (id == R.id.comment_say_tv) {
            // Only a logged-in user gets the expanded row, with type 0. Otherwise a decoded method
            // name is invoked on LoginChannel with no arguments.
            if (UserController.isNewUserLogin(mContext)) {
                sendType = 0;
                comment_say_layout.setVisibility(View.GONE);
                comment_face_layout.setVisibility(View.VISIBLE);
                comment_say_top_layout.setVisibility(View.VISIBLE);
                mEtChat.setFocusable(true);
                mEtChat.setFocusableInTouchMode(true);
                mEtChat.requestFocus();
                if (inputManager != null) {
                    inputManager.showSoftInput(mEtChat, 0);
                }
                if (focusListener != null) {
                    focusListener.onFocus(true);
                }
            } else {
                LoginChannel.channel.invokeMethod(StringDecoder.decode("GhIDHxgTKBsYEB4Z"), null);
            }

        } else if (id == R.id.comment_key_send_tv) {
            // Text that is blank after trimming shows a toast and returns before any listener
            // call. Text that passes is sent untrimmed.
            if (mEtChat.getText().toString().trim().length() == 0) {
                DefaultToast.shortToast(mContext, mContext.getString(R.string.HB_000030));
                return;
            }
            if (simpleListener != null) {
                simpleListener.onSend(mEtChat.getText().toString(), sendType);
            }
            if (inputManager != null) {
                // The keyboard is hidden before hindAll collapses the bar.
                inputManager.hideSoftInputFromWindow(mEtChat.getWindowToken(), 0);
            }
            hindAll();
            // Disables send for 500 ms, so a quick second tap cannot send the same text twice.
            sendTv.setEnabled(false);
            sendTv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendTv.setEnabled(true);
                }
            }, 500);
        } else if (id == R.id.comment_message_to_layout) {
            if (simpleListener != null) {
                simpleListener.onToComment();
            }
        } else if (id == R.id.comment_forward_layout) {
            if (simpleListener != null) {
                simpleListener.onFarword();
            }
        }
    }

    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        // A toolbar tap moves the pager to that page set.
        mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }

    @Override
    public void onBackKeyClick() {
        // The edit text has already handled this back press, so the lock makes dispatchKeyEvent
        // swallow the next back event instead of acting on it a second time.
        if (mLyKvml.isShown()) {
            mDispatchKeyEventPreImeLock = true;
            reset();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key code is checked, not the action. The lock is therefore spent on the first
        // back event of either action that reaches this method, and the method returns true.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mDispatchKeyEventPreImeLock) {
                mDispatchKeyEventPreImeLock = false;
                return true;
            }
            // With no lock set, a back press that finds the panel shown closes it and is consumed.
            if (mLyKvml.isShown()) {
                reset();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // In full screen this view refuses focus. getContext must be an Activity, or the cast
        // throws ClassCastException.
        if (EmoticonsKeyboardUtils.isFullScreen((Activity) getContext())) {
            return false;
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // In full screen, focus requests from child views are dropped here too.
        if (EmoticonsKeyboardUtils.isFullScreen((Activity) getContext())) {
            return;
        }
        super.requestChildFocus(child, focused);
    }

    /**
     * For a host to call from its own key dispatch. It returns true only when a full-screen back
     * press closes a shown panel, and false in every other case, so the host keeps dispatching.
     */
    public boolean dispatchKeyEventInFullScreen(KeyEvent event) {
        if (null == event) {
            return false;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && EmoticonsKeyboardUtils.isFullScreen((Activity) getContext())
                && mLyKvml.isShown()) {
            reset();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
            boolean isFocus = false;
            // From API 21 a key-down goes to the edit text when it shows the soft input on focus;
            // on older versions, when it is focused.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                isFocus = mEtChat.getShowSoftInputOnFocus();
            } else {
                isFocus = mEtChat.isFocused();
            }
            if (isFocus) {
                mEtChat.onKeyDown(event.getKeyCode(), event);
            }
        }

        return false;
    }

    /**
     * Called only from onClick, and a call is skipped when no listener is set.
     */
    public interface SimpleListener {
        void onPhoto(int sendType);

        void onSend(String meg, int sendType);

        void onToComment();

        void onFarword();
    }

    /**
     * Despite its name, this stores a SimpleListener and leaves the View click listener untouched.
     */
    public void setOnClickListener(SimpleListener sl) {
        simpleListener = sl;
    }

    public interface CommentFocusListener {
        void onFocus(boolean hasFocus);
    }

    /**
     * A null argument turns focus forwarding off, since every use checks for null.
     */
    public void setOnFocusListener(CommentKeyView.CommentFocusListener focusListener) {
        this.focusListener = focusListener;
    }


    public EmoticonsEditText getEtChat() {
        return mEtChat;
    }

    /**
     * numTv is never written in this class; callers set the comment count through this getter.
     */
    public TextView getNumTv() {
        return numTv;
    }

    public LinearLayout getComment_key_all_layout() {
        return comment_key_all_layout;
    }

    public RelativeLayout getMessageLayout() {
        return messageLayout;
    }

    public RelativeLayout getForwardLayout() {
        return forwardLayout;
    }

    /**
     * Exposes the panel container, so a caller can add panels or listeners beyond addFuncView.
     */
    public FuncLayout getmLyKvml() {
        return mLyKvml;
    }

    public EmoticonsFuncView getEmoticonsFuncView() {
        return mEmoticonsFuncView;
    }

    public EmoticonsIndicatorView getEmoticonsIndicatorView() {
        return mEmoticonsIndicatorView;
    }

    public EmoticonsToolBarView getEmoticonsToolBarView() {
        return mEmoticonsToolBarView;
    }
}
