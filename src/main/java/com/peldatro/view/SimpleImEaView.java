/*
 * Builds an input bar that inflates its own body layout in the constructor, then, once inflation
 * finishes, looks up its child views and adds an emoticon panel to a FuncLayout under
 * FUNC_TYPE_EMOTION. Page changes from EmoticonsFuncView are passed on to the indicator and
 * toolbar views, and toolbar clicks go back to select a page set. Soft keyboard callbacks from
 * AutoHeightLayout, the back key and reset keep the FuncLayout and the face button icon in step.
 * Clicks on the photo view, the delete layout and the next button are forwarded to a
 * SimpleListener when one is set.
 */
package com.peldatro.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallatec.exposure.emotionmanager.data.PageSetEntity;
import com.vallatec.exposure.emotionmanager.widget.AutoHeightLayout;
import com.vallatec.exposure.emotionmanager.widget.EmoticonsFuncView;
import com.vallatec.exposure.emotionmanager.widget.EmoticonsIndicatorView;
import com.vallatec.exposure.emotionmanager.widget.EmoticonsToolBarView;
import com.vallatec.exposure.emotionmanager.widget.FuncLayout;
import com.vallatec.exposure.emotionmanager.adpater.PageSetAdapter;
import com.velsania.wikibit.R;
import com.vallatec.exposure.emotionmanager.utils.EmoticonsKeyboardUtils;

import java.util.ArrayList;

import protect.strings.StringDecoder;

/**
 * EA编辑器
 */

public class SimpleImEaView extends AutoHeightLayout implements View.OnClickListener, EmoticonsFuncView.OnEmoticonsPageViewListener, EmoticonsToolBarView.OnToolBarItemClickListener, FuncLayout.OnFuncChangeListener {
    /**
     * Keys under which views are registered in mLyKvml; onFuncChange compares the reported key
     * with FUNC_TYPE_EMOTION to choose the face icon.
     */
    public static final int FUNC_TYPE_APPPS = -2;
    public static final int FUNC_TYPE_EMOTION = -1;
    protected ImageView mBtnFace;
    /**
     * When true, the next back key that reaches dispatchKeyEvent is consumed and the flag is
     * cleared, so it swallows one back press.
     */
    protected boolean mDispatchKeyEventPreImeLock = false;
    protected EmoticonsFuncView mEmoticonsFuncView;
    protected EmoticonsIndicatorView mEmoticonsIndicatorView;
    protected EmoticonsToolBarView mEmoticonsToolBarView;
    protected FuncLayout mLyKvml;
    protected LayoutInflater mInflater;
    private ImageView photoIv;
    private RelativeLayout deleteLayout;
    private TextView keyName;
    private ImageView keyDelete;
    private TextView keyNum;
    private Button but_next;

    protected RelativeLayout bottom;
    private RelativeLayout comment_body_top_layout;

    public SimpleImEaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The service name comes from a decoded string and the result is cast to LayoutInflater,
        // so the service must return one or the constructor throws ClassCastException.
        mInflater = (LayoutInflater) context.getSystemService(StringDecoder.decode("GxYOGAIDKB4ZERsWAxIF"));
        inflateKeyboardBar();
    }


    /**
     * 初始化inflate键盘工具条
     */
    protected void inflateKeyboardBar() {
        mInflater.inflate(R.layout.ea_body_exposure, this);
    }

    /**
     * 初始化表情布局
     *
     * @return 返回表情布局
     */
    @SuppressLint("InflateParams")
    protected View inflateFunc() {
        return mInflater.inflate(R.layout.view_func_emoticon_exposure, null);
    }

    /**
     * 初始化组件
     */
    public void initView() {
        bottom = findViewById(R.id.simple_bottom_layout);
        but_next = findViewById(R.id.but_next);
        comment_body_top_layout = findViewById(R.id.comment_body_top_layout);
        // Hides the top layout and the face button; mBtnFace still gets a click listener and icon
        // updates, so showing it again needs no other change.
        comment_body_top_layout.setVisibility(View.GONE);
        mBtnFace = findViewById(R.id.btn_face);
        mBtnFace.setVisibility(View.GONE);
        mLyKvml = findViewById(R.id.ly_kvml);
        photoIv = findViewById(R.id.simple_photo_tv);
        keyName = findViewById(R.id.key_name_tv);
        keyDelete = findViewById(R.id.key_name_delete_iv);
        deleteLayout = findViewById(R.id.key_name_delete_layout);
        keyNum = findViewById(R.id.key_num_tv);

        photoIv.setOnClickListener(this);
        mBtnFace.setOnClickListener(this);
        but_next.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
    }


    /**
     * 初始化其他功能布局
     */
    public void initFuncView() {
        initEmoticonFuncView();
    }

    /**
     * 初始化表情
     */
    protected void initEmoticonFuncView() {
        // The panel must be added to mLyKvml before the lookups below, because findViewById only
        // searches views already attached under this layout; otherwise the three fields stay null.
        View childView = inflateFunc();
        mLyKvml.addFuncView(FUNC_TYPE_EMOTION, childView);

        mEmoticonsFuncView = findViewById(R.id.view_epv);
        mEmoticonsIndicatorView = findViewById(R.id.view_eiv);
        mEmoticonsToolBarView = findViewById(R.id.view_etv);
        mEmoticonsFuncView.setOnIndicatorListener(this);
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);
        mLyKvml.setOnFuncChangeListener(this);
    }

    /**
     * 设置适配器
     */
    public void setAdapter(PageSetAdapter adapter) {
        // Tool items are added for each page set of a non-null adapter, and the adapter is passed
        // to mEmoticonsFuncView even when it is null. initFuncView must have run first so that
        // both views exist.
        if (adapter != null) {
            ArrayList<PageSetEntity> pageSetEntities = adapter.getPageSetEntityList();
            if (pageSetEntities != null) {
                for (PageSetEntity pageSetEntity : pageSetEntities) {
                    mEmoticonsToolBarView.addToolItemView(pageSetEntity);
                }
            }
        }
        mEmoticonsFuncView.setAdapter(adapter);
    }

    /**
     * 添加表情以外其他类型的布局
     */
    public void addFuncView(View view) {
        mLyKvml.addFuncView(FUNC_TYPE_APPPS, view);
    }


    public void reset() {
        // Returns the bar to its idle state: keyboard closed, all panels hidden and face icon
        // unhighlighted.
        EmoticonsKeyboardUtils.closeSoftKeyboard(this);
        mLyKvml.hideAllFuncView();
        mBtnFace.setImageResource(R.drawable.biaoqing_exposure);
    }

    protected void showText() {

    }

    protected void showVoice() {
        reset();

    }

    protected void checkVoice() {
    }

    protected void toggleFuncView(final int key) {
        showText();
    }

    @Override
    public void onFuncChange(int key) {
        // Example: OnSoftPop passes Integer.MIN_VALUE, which is not -1, so the face icon goes back
        // to the plain drawable while the keyboard is up.
        if (FUNC_TYPE_EMOTION == key) {
            mBtnFace.setImageResource(R.drawable.biaoqing_have_exposure);
        } else {
            mBtnFace.setImageResource(R.drawable.biaoqing_exposure);
        }
        checkVoice();
    }

    protected void setFuncViewHeight(int height) {
        // The cast requires mLyKvml's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLyKvml.getLayoutParams();
        params.height = height;
        mLyKvml.setLayoutParams(params);
    }

    @Override
    protected void onFinishInflate() {
        // Both setup calls run before super.onFinishInflate, so the view fields are filled before
        // the superclass finishes inflation.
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
        // Shows the func area, then refreshes the face icon with a key that matches no panel.
        mLyKvml.setVisibility(true);
        onFuncChange(Integer.MIN_VALUE);
    }

    @Override
    public void OnSoftClose() {
        super.OnSoftClose();
        // If only the keyboard was showing, closing it resets everything; otherwise the icon is
        // refreshed from mLyKvml's current func key.
        if (mLyKvml.isOnlyShowSoftKeyboard()) {
            reset();
        } else {
            int currentFuncKey = mLyKvml.getCurrentFuncKey();
            onFuncChange(currentFuncKey);
        }
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        mLyKvml.addOnKeyBoardListener(listener);
    }

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {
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

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_face) {
            toggleFuncView(FUNC_TYPE_EMOTION);
        } else if (id == R.id.simple_photo_tv) {
            if (simpleListener != null) {
                simpleListener.onPhoto(v);
            }
        } else if (id == R.id.key_name_delete_layout) {
            if (simpleListener != null) {
                simpleListener.viewDelete(v);
            }
        } else if (id == R.id.but_next) {
            if (simpleListener != null) {
                simpleListener.onMyclick(v);
            }
        }
    }

    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // A pending lock consumes this back press before any other check runs.
            if (mDispatchKeyEventPreImeLock) {
                mDispatchKeyEventPreImeLock = false;
                return true;
            }
            // While the func area is shown, back closes it and is consumed, so a second press is
            // needed before the event goes on.
            if (mLyKvml.isShown()) {
                reset();
                return true;
            } else {
                return super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // The context is cast to Activity here and in the methods below, so this view must be
        // created with an Activity context. In full screen, focus requests are refused.
        if (EmoticonsKeyboardUtils.isFullScreen((Activity) getContext())) {
            return false;
        } else {
            return super.requestFocus(direction, previouslyFocusedRect);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // In full screen the child focus request is dropped and not passed to the parent.
        if (EmoticonsKeyboardUtils.isFullScreen(((Activity) getContext()))) {
        } else {
            super.requestChildFocus(child, focused);
        }
    }

    /**
     * Returns true only for a back key in full screen while the func area is shown, after
     * resetting; every other event, including null, returns false so the caller can handle it.
     */
    public boolean dispatchKeyEventInFullScreen(KeyEvent event) {
        if (event == null) return false;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (EmoticonsKeyboardUtils.isFullScreen((Activity) getContext())) {
                    if (mLyKvml.isShown()) {
                        reset();
                        return true;
                    }
                }
        }
        return false;
    }

    private SimpleListener simpleListener;

    /**
     * Overloads View.setOnClickListener with a SimpleListener and leaves the view's own click
     * handling as it is; passing null stops the forwarding.
     */
    public void setOnClickListener(SimpleListener simpleListener) {
        this.simpleListener = simpleListener;
    }

    /**
     * Receives the clicks that onClick forwards: onPhoto, viewDelete and onMyclick.
     */
    public interface SimpleListener {
        public void onMyclick(View view);

        public void viewDelete(View view);

        public void afterTextChanged(Editable s);

        public void onPhoto(View view);

    }

    public TextView getKeyName() {
        return keyName;
    }

    /**
     * The emoticon views returned here and below are null until initFuncView has run.
     */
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
