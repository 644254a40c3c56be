/*
 * Builds a comment input bar. It holds an emoticon-capable text field, a face button that toggles
 * an emoticon panel inside a FuncLayout, a photo button, a removable preview of an attached image,
 * and a send control. The constructor inflates the bar, onFinishInflate wires the views and
 * registers the emoticon panel, and setAdapter must come after that to fill the emoticon pages and
 * toolbar. Soft-keyboard callbacks inherited from AutoHeightLayout keep the panel area and the
 * face icon in step with the keyboard, and the back key closes an open panel. User actions go to a
 * SimpleListener supplied through the setOnClickListener overload.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.vallatec.exposure.emotionmanager.adpater.PageSetAdapter;
import com.vallatec.exposure.emotionmanager.data.PageSetEntity;
import com.vallatec.exposure.emotionmanager.utils.EmoticonsKeyboardUtils;
import com.vallatec.exposure.emotionmanager.utils.SendCommentUtils;
import com.vallatec.exposure.emotionmanager.widget.AutoHeightLayout;
import com.vallatec.exposure.emotionmanager.widget.EmoticonsEditText;
import com.vallatec.exposure.emotionmanager.widget.EmoticonsFuncView;
import com.vallatec.exposure.emotionmanager.widget.EmoticonsIndicatorView;
import com.vallatec.exposure.emotionmanager.widget.EmoticonsToolBarView;
import com.vallatec.exposure.emotionmanager.widget.FuncLayout;
import com.vallatec.exposure.exposureui.ImageShowActivity;

import java.util.ArrayList;
import java.util.List;

public class PinglunCommomView extends AutoHeightLayout implements View.OnClickListener,
        EmoticonsFuncView.OnEmoticonsPageViewListener, EmoticonsToolBarView.OnToolBarItemClickListener,
        EmoticonsEditText.OnBackKeyClickListener, FuncLayout.OnFuncChangeListener {

    /**
     * Keys that identify panels inside mLyKvml: the emoticon panel is registered under -1 in
     * initEmoticonFuncView, and addFuncView registers an extra panel under -2; onFuncChange
     * compares against the emoticon key.
     */
    public final static int FUNC_TYPE_EMOTION = -1;
    public final static int FUNC_TYPE_APPPS = -2;

    protected LayoutInflater mInflater;

    protected EmoticonsIndicatorView mEmoticonsIndicatorView;
    protected EmoticonsToolBarView mEmoticonsToolBarView;
    protected EmoticonsFuncView mEmoticonsFuncView;
    protected EmoticonsEditText mEtChat;
    protected ImageView mBtnFace;
    protected FuncLayout mLyKvml;
    /**
     * While true, dispatchKeyEvent swallows exactly one BACK event and clears the flag again.
     */
    protected boolean mDispatchKeyEventPreImeLock = false;
    protected RelativeLayout bottom;
    private SimpleListener simpleListener;
    private RelativeLayout rl_image;
    private ImageView photoIv;
    private TextView keyName;
    private LinearLayout ll_add_firend;
    private LinearLayout ll_top;
    private ImageView iv_image;
    private View view_1;
    /**
     * Paths from the last SetImage call, copied element by element so later changes to the
     * caller's list don't show here; entries equal to "add" are filtered out before the preview
     * screen opens.
     */
    List<String> mypath = new ArrayList<>();
    private ImageView image_close;
    /**
     * The bar is inflated with this view as parent during construction, so its children already
     * exist when onFinishInflate looks them up.
     */
    public PinglunCommomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflateKeyboardBar();
    }

    protected void inflateKeyboardBar() {
        //可在子类中定制
        mInflater.inflate(R.layout.pinglun_bottom, this);
    }

    /**
     * Inflated without a parent so it can be handed to mLyKvml as a standalone panel.
     */
    protected View inflateFunc() {//可在子类中定制
        return  mInflater.inflate(R.layout.view_func_emoticon_exposure, null);
    }
    @Override
    protected void onFinishInflate() {
        // initView must run first, because initEmoticonFuncView registers the panel on mLyKvml,
        // which initView looks up.
        initView();
        initFuncView();
        super.onFinishInflate();
    }

    public void initView() {
        bottom=(RelativeLayout)findViewById(R.id.simple_bottom_layout);
        mEtChat = (EmoticonsEditText) findViewById(R.id.simple_et_chat);
        mEtChat.setFocusable(true);
        mEtChat.setFocusableInTouchMode(true);
        //获取焦点
        mEtChat.requestFocus();
        mEtChat.requestFocusFromTouch();
        // Filters run in array order, so characters are screened first and the result is then
        // capped at 500 characters; setFilters replaces any filters set in the layout.
        InputFilter charFilter= SendCommentUtils.getCharFilter();
        InputFilter.LengthFilter lengthFilter=new InputFilter.LengthFilter(500);

        mEtChat.setFilters(new InputFilter[]{charFilter,lengthFilter});
        mBtnFace = (ImageView) findViewById(R.id.btn_face);
        mLyKvml = (FuncLayout) findViewById(R.id.ly_kvml);
        rl_image=(RelativeLayout)findViewById(R.id.rl_image);
        rl_image.setOnClickListener(this);
        photoIv = (ImageView) findViewById(R.id.simple_photo_tv);
        iv_image=(ImageView)findViewById(R.id.iv_image);
        view_1=findViewById(R.id.view_1);
        view_1.setOnClickListener(this);
        ll_top=(LinearLayout)findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);
        keyName=(TextView)findViewById(R.id.key_name_tv);
        ll_add_firend=(LinearLayout)findViewById(R.id.ll_add_firend);
        photoIv.setOnClickListener(this);
        mBtnFace.setOnClickListener(this);
        mEtChat.setOnBackKeyClickListener(this);
        ll_add_firend.setOnClickListener(this);
        image_close=(ImageView)findViewById(R.id.image_close);
        image_close.setOnClickListener(this);
    }

    public void initFuncView() {
        initEmoticonFuncView();
        initEditView();
    }

    protected void initEmoticonFuncView() {
        View v = inflateFunc();
        // The panel is handed to mLyKvml before the lookups below, and the three emoticon widgets
        // are then found through this layout.
        mLyKvml.addFuncView(FUNC_TYPE_EMOTION, v);
        mEmoticonsFuncView = (EmoticonsFuncView) findViewById(R.id.view_epv);
        mEmoticonsIndicatorView = (EmoticonsIndicatorView) findViewById(R.id.view_eiv);
        mEmoticonsToolBarView = (EmoticonsToolBarView) findViewById(R.id.view_etv);
        mEmoticonsFuncView.setOnIndicatorListener(this);
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);
        mLyKvml.setOnFuncChangeListener(this);
    }

    /**
     * Shows the preview box even for an empty list, but loads an image only when there is at least
     * one path, and then only the first. Disk caching is turned off, so a changed file at the same
     * path is read again rather than served from Glide's disk cache.
     */
    public void  SetImage(List<String> path){
        mypath.clear();
        mypath.addAll(path);
        rl_image.setVisibility(VISIBLE);
        if (path.size()>0){
            GlideApp.with(MyApplication.getContext())
                    .load(path.get(0))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(iv_image);
        }
    }

    protected void initEditView() {
        // Returning false lets the text field still handle the touch itself (cursor placement,
        // keyboard).
        mEtChat.setOnTouchListener(new View.OnTouchListener() {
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
                // Every edit is passed on unchanged to the listener; the empty/non-empty branches
                // below do nothing.
                if (simpleListener!=null){
                    simpleListener.afterTextChanged(s);
                }
                if (TextUtils.isEmpty(s)) {

                } else {

                }
            }

        });
    }

    /**
     * Adds one toolbar button per page set, then gives the adapter to the page view even when it
     * is null.
     */
    public void setAdapter(PageSetAdapter pageSetAdapter) {
        if (pageSetAdapter != null) {
            ArrayList<PageSetEntity> pageSetEntities = pageSetAdapter.getPageSetEntityList();
            if (pageSetEntities != null) {
                for (PageSetEntity pageSetEntity : pageSetEntities) {
                    mEmoticonsToolBarView.addToolItemView(pageSetEntity);
                }
            }
        }
        mEmoticonsFuncView.setAdapter(pageSetAdapter);
    }

    public void addFuncView(View view) {
        mLyKvml.addFuncView(FUNC_TYPE_APPPS, view);
    }

    /**
     * Closes the soft keyboard, hides every panel and puts back the plain smiley icon on the face
     * button.
     */
    public void reset() {
        EmoticonsKeyboardUtils.closeSoftKeyboard(this);//关闭软件盘
        mLyKvml.hideAllFuncView();//关闭功能布局
        mBtnFace.setImageResource(R.mipmap.pinglun_xiaolian);
    }

    /**
     * Passes whether the keyboard is currently up, so FuncLayout can decide between showing the
     * panel and going back to the keyboard.
     */
    protected void toggleFuncView(int key) {
        showText();
        mLyKvml.toggleFuncView(key, isSoftKeyboardPop(), mEtChat);
    }


    @Override
    public void onFuncChange(int key) {
        // The face button shows its active icon only while the emoticon panel is current. Any
        // other key, including Integer.MIN_VALUE from OnSoftPop, restores the default icon.
        if (FUNC_TYPE_EMOTION == key) {
            mBtnFace.setImageResource(R.drawable.biaoqing_have_exposure);
        } else {
            mBtnFace.setImageResource(R.mipmap.pinglun_xiaolian);
        }
        checkVoice();
    }

    protected void checkVoice() {

        //控制语音
    }

    protected void setFuncViewHeight(int height) {
        // The cast requires mLyKvml's layout params to be LinearLayout.LayoutParams; any other
        // type throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLyKvml.getLayoutParams();
        params.height = height;
        mLyKvml.setLayoutParams(params);
    }


    @Override
    public void onSoftKeyboardHeightChanged(int height) {
        mLyKvml.updateHeight(height);
    }

    @Override
    public void OnSoftPop(int height) {
        super.OnSoftPop(height);
        // When the keyboard appears, the panel area becomes visible. Passing Integer.MIN_VALUE,
        // which matches no panel key, resets the face icon.
        mLyKvml.setVisibility(true);
        onFuncChange(Integer.MIN_VALUE);
    }

    @Override
    public void OnSoftClose() {
        super.OnSoftClose();
        // If only the keyboard was showing, everything is closed. Otherwise a panel took the
        // keyboard's place, and the icon follows that panel's key.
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
        // Keeps the toolbar selection on the page set the user swiped to, matched by uuid.
        mEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }

    /**
     * Dispatches by view id. Listener callbacks are skipped while no SimpleListener is set, and
     * for image_close the preview stays visible in that case too.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_face) {
            toggleFuncView(FUNC_TYPE_EMOTION);
        } else if (id == R.id.simple_photo_tv) {
            if (simpleListener != null) {
                simpleListener.onPhoto(v);
            }
        }else if (id == R.id.key_name_delete_layout) {
            if (simpleListener != null) {
                simpleListener.viewDelete(v);
            }
        } else if (id == R.id.ll_add_firend) {
            if (simpleListener != null) {
                // Sends the trimmed text, so "  hello " arrives as "hello".
                simpleListener.OnData_Up(mEtChat.getText().toString().trim());
            }
        }else if (v.getId()==R.id.image_close){
            if (simpleListener != null) {
                rl_image.setVisibility(View.GONE);
                simpleListener.OnClear_image();
            }
        }else if (v.getId()==R.id.rl_image){
            // Drops the "add" entries, e.g. ["a.jpg","add"] becomes ["a.jpg"]. The viewer starts
            // at index 0 and is opened only when mypath is non-empty; it uses the mContext
            // inherited from the parent layout.
            ArrayList<String> mypathnew=new ArrayList<>();
            if (mypath.size()>0){
                for (int i = 0; i < mypath.size(); i++) {
                    if (!mypath.get(i).equals("add")){
                        mypathnew.add(mypath.get(i));
                    }
                }
                Intent intent = new Intent(mContext, ImageShowActivity.class);
                intent.putExtra("thisPicUrl", mypathnew);
                intent.putExtra("number", 0);
                intent.putExtra("isSDCard", true);
                mContext.startActivity(intent);
            }
        }
    }

    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Order of BACK handling: a pending lock consumes the event first, then an open panel is
        // closed and the event consumed; everything else takes the default path.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mDispatchKeyEventPreImeLock) {
                mDispatchKeyEventPreImeLock = false;
                return true;
            }
            if (mLyKvml.isShown()) {
                reset();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // In a full-screen activity this layout refuses focus; the cast requires the context to be
        // an Activity.
        if (EmoticonsKeyboardUtils.isFullScreen((Activity) getContext())) {
            return false;
        } else {
            return super.requestFocus(direction, previouslyFocusedRect);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // Focus requests from children are dropped in full screen, for the same reason as
        // requestFocus above.
        if (EmoticonsKeyboardUtils.isFullScreen((Activity) getContext())) {
        } else {
            super.requestChildFocus(child, focused);
        }
    }


    @Override
    public void onBackKeyClick() {
    }

    /**
     * Lets a full-screen host forward its key events. BACK with an open panel closes it and
     * returns true. Other key-down events are passed to the text field when it shows the soft
     * input on focus (API 21+) or is focused (older). It returns false so the host still handles
     * the event.
     */
    public boolean dispatchKeyEventInFullScreen(KeyEvent event) {
        if (event == null) {
            return false;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && EmoticonsKeyboardUtils.isFullScreen((Activity) getContext())
                && mLyKvml.isShown()) {
            reset();//关闭功能布局
            return true;
        }
        if (KeyEvent.ACTION_DOWN == event.getAction()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mEtChat.getShowSoftInputOnFocus()) {
                    mEtChat.onKeyDown(event.getKeyCode(), event);
                }
            } else if (mEtChat.isFocused()) {
                mEtChat.onKeyDown(event.getKeyCode(), event);
            }
        }
        return false;
    }

    /**
     * Overload taking a SimpleListener; it does not replace View.setOnClickListener, which this
     * class uses for its own children.
     */
    public void setOnClickListener(SimpleListener simpleListener) {
        this.simpleListener = simpleListener;
    }

    public EmoticonsEditText getEtChat() {
        return this.mEtChat;
    }
    /**
     * Callbacks for the bar: photo button, delete, each text change, send with trimmed text, and
     * removal of the attached image.
     */
    public interface SimpleListener {

        void onPhoto(View v);

        void viewDelete(View v);

        void afterTextChanged(Editable editable);

        void OnData_Up(String msg);

        void OnClear_image();
    }

    public TextView getKeyName(){
        return keyName;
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

    /**
     * Hook run before each panel toggle; it does nothing here.
     */
    protected void showText() {

    }
}
