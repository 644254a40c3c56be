/*
 * Builds, in code, a multi-line edit box, a bar of buttons under it, and a FuncLayout under the
 * bar that can show the emoticon panel in the soft keyboard's place. The constructor must build
 * the bar before initEmoticonFuncView, which registers the panel with mLyKvml and listens on
 * mEtChat. The pager reports page moves to this view, which forwards them to the dot row and the
 * toolbar, while toolbar taps move the pager. Soft keyboard events from the parent layout, the
 * emoticon button and the BACK key decide whether the FuncLayout stays open; reset closes
 * everything.
 */
package com.vallatec.exposure.emotionmanager.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.vallatec.exposure.emotionmanager.adpater.PageSetAdapter;
import com.vallatec.exposure.emotionmanager.data.PageSetEntity;
import com.vallatec.exposure.emotionmanager.utils.EmoticonsKeyboardUtils;

import java.util.ArrayList;

/**
 * The body box of the posting screens with its keyboard bar: the chosen trader's name (a tap on
 * it asks to choose again), a photo button, an emoticon button that swaps the soft keyboard for
 * the emoticon panel, and an optional "also post to my circle" box. Emoticons go into the body
 * box (getEtChat).
 */
public class SimpleCommomView extends AutoHeightLayout implements View.OnClickListener,
        EmoticonsFuncView.OnEmoticonsPageViewListener, EmoticonsToolBarView.OnToolBarItemClickListener,
        EmoticonsEditText.OnBackKeyClickListener, FuncLayout.OnFuncChangeListener {

    /**
     * Keys under which panels sit in mLyKvml; both differ from FuncLayout.DEF_KEY, which means
     * that no panel is chosen.
     */
    public static final int FUNC_TYPE_EMOTION = -1;
    public static final int FUNC_TYPE_APPPS = -2;

    public interface SimpleListener {
        void onPhoto(View v);

        /**
         * The trader name was tapped to be chosen again.
         */
        void viewDelete(View v);

        void afterTextChanged(Editable editable);

        /**
         * The "also post to my circle" box changed.
         */
        void clickTongbu(boolean isNetSend);
    }

    protected EmoticonsEditText mEtChat;
    protected ImageView mBtnFace;
    protected ImageView mPhotoIv;
    protected FuncLayout mLyKvml;
    protected EmoticonsFuncView mEmoticonsFuncView;
    protected EmoticonsIndicatorView mEmoticonsIndicatorView;
    protected EmoticonsToolBarView mEmoticonsToolBarView;
    protected LinearLayout mKeyNameGroup;
    protected TextView mKeyName;
    protected CheckBox mTongbu;
    /**
     * Set when the edit box's back-key callback has already closed the panel; the next BACK that
     * reaches dispatchKeyEvent is then consumed once and the flag cleared.
     */
    protected boolean mDispatchKeyEventPreImeLock = false;
    private SimpleListener simpleListener;

    public SimpleCommomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildBar();
        initEmoticonFuncView();
    }

    /**
     * Converts dp to whole pixels by truncation: dp(12) at density 1.5 is 18 px, and dp(5) at
     * density 1.5 is 7 px.
     */
    protected int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private void buildBar() {
        Context context = getContext();
        // the post's body box, which the emoticons go into
        mEtChat = new EmoticonsEditText(context);
        mEtChat.setId(R.id.simple_et_chat);
        mEtChat.setGravity(Gravity.TOP | Gravity.START);
        mEtChat.setMinLines(4);
        mEtChat.setHint(R.string.social_body_hint);
        mEtChat.setBackgroundColor(Color.TRANSPARENT);
        mEtChat.setPadding(dp(12), dp(8), dp(12), dp(8));
        addView(mEtChat, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout bar = new LinearLayout(context);
        bar.setId(R.id.simple_bottom_layout);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(dp(12), 0, dp(12), 0);
        bar.setBackgroundColor(Color.parseColor("#f7f7f7"));

        mKeyNameGroup = new LinearLayout(context);
        mKeyNameGroup.setId(R.id.key_name_group);
        mKeyNameGroup.setOrientation(HORIZONTAL);
        mKeyNameGroup.setGravity(Gravity.CENTER_VERTICAL);
        mKeyName = new TextView(context);
        mKeyName.setId(R.id.key_name_tv);
        mKeyName.setTextColor(Color.parseColor("#3e9ae8"));
        mKeyNameGroup.addView(mKeyName);
        ImageView delete = new ImageView(context);
        delete.setId(R.id.key_name_delete_layout);
        delete.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        delete.setOnClickListener(this);
        mKeyNameGroup.addView(delete, new LayoutParams(dp(20), dp(20)));
        // The whole group and its delete icon both report viewDelete; onClick matches the icon by
        // id and the group by reference.
        mKeyNameGroup.setOnClickListener(this);
        // Zero width with weight 1 gives the name group the bar's leftover width, which keeps the
        // sync box and the two buttons at the end.
        bar.addView(mKeyNameGroup, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        mTongbu = new CheckBox(context);
        mTongbu.setText(R.string.social_sync_circle);
        mTongbu.setChecked(true);   // the post screens start with sync on
        mTongbu.setVisibility(GONE);
        // The listener is attached after setChecked(true), so building the box sends no
        // clickTongbu; only later changes do.
        mTongbu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (simpleListener != null) {
                    simpleListener.clickTongbu(isChecked);
                }
            }
        });
        bar.addView(mTongbu);

        mPhotoIv = new ImageView(context);
        mPhotoIv.setId(R.id.simple_photo_tv);
        mPhotoIv.setImageResource(android.R.drawable.ic_menu_gallery);
        mPhotoIv.setOnClickListener(this);
        bar.addView(mPhotoIv, new LayoutParams(dp(40), dp(40)));

        // the emoticon button with its word over it; the word hides with the button (the follow-up screen hides it)
        final TextView faceWord = new TextView(context);
        faceWord.setText(R.string.social_face);
        faceWord.setTextColor(Color.parseColor("#222222"));
        mBtnFace = new ImageView(context) {
            @Override
            public void setVisibility(int visibility) {
                super.setVisibility(visibility);
                faceWord.setVisibility(visibility);
            }
        };
        mBtnFace.setId(R.id.btn_face);
        mBtnFace.setImageResource(R.drawable.biaoqing_exposure);
        mBtnFace.setContentDescription(context.getString(R.string.social_face));
        mBtnFace.setOnClickListener(this);
        FrameLayout face = new FrameLayout(context);
        face.addView(mBtnFace);
        face.addView(faceWord, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        bar.addView(face, new LayoutParams(dp(40), dp(40)));
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        // Starts hidden and zero pixels high; FuncLayout.setVisibility(true) later gives it the
        // panel height.
        mLyKvml = new FuncLayout(context, null);
        mLyKvml.setId(R.id.ly_kvml);
        mLyKvml.setVisibility(GONE);
        addView(mLyKvml, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    /**
     * The emoticon panel: pages, their dots and the set buttons.
     */
    protected void initEmoticonFuncView() {
        Context context = getContext();
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(VERTICAL);
        mEmoticonsFuncView = new EmoticonsFuncView(context);
        // The pages take whatever height the panel has left after the 16 dp dot row and the 40 dp
        // toolbar.
        panel.addView(mEmoticonsFuncView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mEmoticonsIndicatorView = new EmoticonsIndicatorView(context);
        panel.addView(mEmoticonsIndicatorView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(16)));
        mEmoticonsToolBarView = new EmoticonsToolBarView(context);
        panel.addView(mEmoticonsToolBarView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));
        // FuncLayout ignores a second view under a key it already holds, so this panel stays the
        // only emotion panel.
        mLyKvml.addFuncView(FUNC_TYPE_EMOTION, panel);
        mEmoticonsFuncView.setOnIndicatorListener(this);
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);
        mLyKvml.setOnFuncChangeListener(this);
        mEtChat.setOnBackKeyClickListener(this);
        mEtChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (simpleListener != null) {
                    simpleListener.afterTextChanged(s);
                }
            }
        });
    }

    /**
     * Adds one toolbar button per set before handing the adapter to the pager, so the buttons
     * already exist when the pager reports the first set and setToolBtnSelect can mark one. A null
     * adapter adds no buttons and is passed on to the pager as null.
     */
    public void setAdapter(PageSetAdapter pageSetAdapter) {
        if (pageSetAdapter != null) {
            ArrayList<PageSetEntity> pageSetEntities = pageSetAdapter.getPageSetEntityList();
            for (PageSetEntity pageSetEntity : pageSetEntities) {
                mEmoticonsToolBarView.addToolItemView(pageSetEntity);
            }
        }
        mEmoticonsFuncView.setAdapter(pageSetAdapter);
    }

    /**
     * Registers view as the second panel; only the first view given under FUNC_TYPE_APPPS is kept.
     */
    public void addFuncView(View view) {
        mLyKvml.addFuncView(FUNC_TYPE_APPPS, view);
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener l) {
        mLyKvml.addOnKeyBoardListener(l);
    }

    public void setOnClickListener(SimpleListener simpleListener) {
        this.simpleListener = simpleListener;
    }

    public EmoticonsEditText getEtChat() {
        return mEtChat;
    }

    public TextView getKeyName() {
        return mKeyName;
    }

    /**
     * Shows the "also post to my circle" box; returns whether it is ticked.
     */
    public boolean isShowTongbu() {
        mTongbu.setVisibility(VISIBLE);
        return mTongbu.isChecked();
    }

    /**
     * Closes the soft keyboard and every panel.
     */
    public void reset() {
        // Hiding all panels also resets the current key and shrinks mLyKvml to zero height, which
        // notifies its listeners; the emoticon icon then goes back to its plain drawable.
        EmoticonsKeyboardUtils.closeSoftKeyboard(this);
        mLyKvml.hideAllFuncView();
        mBtnFace.setImageResource(R.drawable.biaoqing_exposure);
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnFace) {
            // isSoftKeyboardPop comes from the parent layout; FuncLayout uses it to close the
            // keyboard before showing the panel, or to give a showing panel's place back to the
            // keyboard.
            mLyKvml.toggleFuncView(FUNC_TYPE_EMOTION, isSoftKeyboardPop(), mEtChat);
        } else if (v == mPhotoIv) {
            if (simpleListener != null) {
                simpleListener.onPhoto(v);
            }
        } else if (v.getId() == R.id.key_name_delete_layout || v == mKeyNameGroup) {
            if (simpleListener != null) {
                simpleListener.viewDelete(v);
            }
        }
    }

    @Override
    public void onFuncChange(int key) {
        // The marked face drawable shows only while the emotion panel is current; any other key,
        // including DEF_KEY, restores the plain one.
        mBtnFace.setImageResource(FUNC_TYPE_EMOTION == key ? R.drawable.biaoqing_have_exposure : R.drawable.biaoqing_exposure);
    }

    @Override
    public void onSoftKeyboardHeightChanged(int height) {
        // Keeps the panel height equal to the last soft keyboard height, so panels open at the
        // keyboard's height.
        mLyKvml.updateHeight(height);
    }

    @Override
    public void OnSoftPop(int height) {
        super.OnSoftPop(height);
        // Keeps mLyKvml open at its stored height while the keyboard shows; Integer.MIN_VALUE
        // equals FuncLayout.DEF_KEY, so the face icon returns to plain.
        mLyKvml.setVisibility(true);
        onFuncChange(Integer.MIN_VALUE);
    }

    @Override
    public void OnSoftClose() {
        super.OnSoftClose();
        // With no panel chosen, the area stood only for the keyboard and closes with it; otherwise
        // a panel is taking the keyboard's place, so only the icon is refreshed for that panel's
        // key.
        if (mLyKvml.isOnlyShowSoftKeyboard()) {
            reset();
        } else {
            onFuncChange(mLyKvml.getCurrentFuncKey());
        }
    }

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {
        // Marks the toolbar button of the set the pager has just entered.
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
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }

    @Override
    public void onBackKeyClick() {
        // Called by the edit box on BACK; when the panel area shows, it closes the area and arms
        // the lock so dispatchKeyEvent swallows the next BACK instead of passing it on.
        if (mLyKvml.isShown()) {
            mDispatchKeyEventPreImeLock = true;
            reset();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The lock is checked first, so a BACK already handled by onBackKeyClick is consumed;
        // otherwise an open panel is closed, and every other event goes to the default dispatch.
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
        // In full screen, as the parent reports it, this view and its children refuse focus;
        // there, dispatchKeyEventInFullScreen is the path by which key input reaches the edit box.
        return !isFullScreen() && super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        if (!isFullScreen()) {
            super.requestChildFocus(child, focused);
        }
    }

    /**
     * For hosts that forward key events in full screen: BACK closes an open panel (returns true);
     * other key-downs go to the edit box.
     */
    public boolean dispatchKeyEventInFullScreen(KeyEvent event) {
        if (event == null) {
            return false;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isFullScreen() && mLyKvml.isShown()) {
            reset();
            return true;
        }
        if (KeyEvent.ACTION_DOWN == event.getAction()) {
            // From API 21 the edit box takes the key when it shows the soft input on focus; before
            // that, only when it is focused. Either way the result is false, so the host still
            // handles the event.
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
}
