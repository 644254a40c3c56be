package com.braredex.foreignexchangeeye.view.richtext;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Editor of a post body made of text blocks and pictures, one under the other. A picture is put in
 * at the cursor (the text after the cursor moves to a new block below it); each picture has a
 * delete button, and pressing delete at the start of the block after a picture removes the
 * picture. {@link #buildEditData()} answers the blocks in order. Pictures are loaded through
 * {@link XRichText}'s image loader.
 */
public class RichTextEditor extends ScrollView {

    public interface OnRtImageDeleteListener {
        void onRtImageDelete(String imagePath);
    }

    public interface OnRtImageClickListener {
        void onRtImageClick(View view, String imagePath);
    }

    /** One block of the body: text ({@link #inputStr}) or a picture ({@link #imagePath}). */
    public class EditData {
        public String inputStr;
        public String imagePath;
    }

    private final LinearLayout allLayout;
    private final EditText firstEdit;
    private EditText lastFocusEdit;
    private OnRtImageDeleteListener onRtImageDeleteListener;
    private OnRtImageClickListener onRtImageClickListener;
    private final int editPadding;
    private final float textSize = 16;
    private final int textColor = Color.parseColor("#333333");

    private final OnKeyListener keyListener = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                onBackspacePress((EditText) v);
            }
            return false;
        }
    };

    private final OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                lastFocusEdit = (EditText) v;
            }
        }
    };

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        editPadding = (int) (10 * context.getResources().getDisplayMetrics().density);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        super.addView(allLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        firstEdit = createEditText("", 0);
        allLayout.addView(firstEdit, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        lastFocusEdit = firstEdit;
    }

    private EditText createEditText(String hint, int paddingTop) {
        EditText editText = new EditText(getContext());
        editText.setBackgroundDrawable(null);
        editText.setPadding(editPadding, paddingTop, editPadding, paddingTop);
        editText.setHint(hint);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        editText.setTextColor(textColor);
        editText.setCursorVisible(true);
        editText.setOnKeyListener(keyListener);
        editText.setOnFocusChangeListener(focusListener);
        return editText;
    }

    public void setOnRtImageDeleteListener(OnRtImageDeleteListener listener) {
        this.onRtImageDeleteListener = listener;
    }

    public void setOnRtImageClickListener(OnRtImageClickListener listener) {
        this.onRtImageClickListener = listener;
    }

    /** Hint of the first text block, shown while the body is empty. */
    public void setRtTextInitHint(String hint) {
        firstEdit.setHint(hint);
    }

    /** Number of blocks: adding at this index appends. */
    public int getLastIndex() {
        return allLayout.getChildCount();
    }

    /** Removes every block; the editor starts again with one empty text block. */
    public void clearAllLayout() {
        allLayout.removeAllViews();
        firstEdit.setText("");
        allLayout.addView(firstEdit, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        lastFocusEdit = firstEdit;
    }

    /** Empties the editor (its blocks), keeping it usable. */
    @Override
    public void removeAllViews() {
        clearAllLayout();
    }

    /** Adds a text block at the index. */
    public void addEditTextAtIndex(int index, CharSequence editStr) {
        EditText editText = createEditText("", editPadding / 2);
        if (!TextUtils.isEmpty(editStr)) {
            editText.setText(editStr);
        }
        allLayout.addView(editText, Math.min(index, allLayout.getChildCount()),
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        lastFocusEdit = editText;
        lastFocusEdit.requestFocus();
        lastFocusEdit.setSelection(editText.getText().length());
    }

    /** Adds a picture block at the index. */
    public void addImageViewAtIndex(int index, final String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        final RelativeLayout imageLayout = new RelativeLayout(getContext());
        imageLayout.setTag(imagePath);
        final ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRtImageClickListener != null) {
                    onRtImageClickListener.onRtImageClick(imageView, imagePath);
                }
            }
        });
        imageLayout.addView(imageView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ImageView close = new ImageView(getContext());
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        int closeSize = (int) (24 * getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(closeSize, closeSize);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onImageCloseClick(imageLayout);
            }
        });
        imageLayout.addView(close, closeParams);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.bottomMargin = editPadding;
        allLayout.addView(imageLayout, Math.min(index, allLayout.getChildCount()), params);

        IImageLoader loader = XRichText.getInstance().getImageLoader();
        if (loader != null) {
            loader.loadImage(imagePath, imageView, 0);
        }
    }

    /**
     * Puts a picture in at the cursor: the focused block is cut there, the picture goes after the
     * text before the cursor, and the text after the cursor follows in a new block.
     */
    public void insertImage(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        EditText edit = lastFocusEdit;
        int editIndex = edit == null ? -1 : allLayout.indexOfChild(edit);
        if (edit == null || editIndex < 0) {
            addImageViewAtIndex(getLastIndex(), imagePath);
            addEditTextAtIndex(getLastIndex(), "");
            return;
        }
        String text = edit.getText().toString();
        int cursor = edit.getSelectionStart() < 0 ? text.length() : edit.getSelectionStart();
        String before = text.substring(0, cursor).trim();
        String after = text.substring(cursor).trim();
        if (before.length() == 0) {
            // Empty before the cursor: the picture takes the block's place, the block follows it.
            addImageViewAtIndex(editIndex, imagePath);
            edit.setText(after);
            edit.requestFocus();
            lastFocusEdit = edit;
        } else {
            edit.setText(before);
            addEditTextAtIndex(editIndex + 1, after);
            addImageViewAtIndex(editIndex + 1, imagePath);
        }
        hideKeyBoard();
    }

    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && lastFocusEdit != null) {
            imm.hideSoftInputFromWindow(lastFocusEdit.getWindowToken(), 0);
        }
    }

    /** Delete at the start of a block: removes the picture above it, or joins it to the text above. */
    private void onBackspacePress(EditText editText) {
        if (editText.getSelectionStart() != 0) {
            return;
        }
        int index = allLayout.indexOfChild(editText);
        if (index <= 0) {
            return;
        }
        View preView = allLayout.getChildAt(index - 1);
        if (preView instanceof RelativeLayout) {
            onImageCloseClick(preView);
        } else if (preView instanceof EditText) {
            EditText preEdit = (EditText) preView;
            String preText = preEdit.getText().toString();
            String text = editText.getText().toString();
            allLayout.removeView(editText);
            preEdit.setText(preText + text);
            preEdit.requestFocus();
            preEdit.setSelection(preText.length());
            lastFocusEdit = preEdit;
        }
    }

    private void onImageCloseClick(View imageLayout) {
        String imagePath = (String) imageLayout.getTag();
        int index = allLayout.indexOfChild(imageLayout);
        allLayout.removeView(imageLayout);
        if (onRtImageDeleteListener != null) {
            onRtImageDeleteListener.onRtImageDelete(imagePath);
        }
        mergeEditText(index);
    }

    /** After a picture is removed, the text blocks that met are joined. */
    private void mergeEditText(int index) {
        View preView = allLayout.getChildAt(index - 1);
        View nextView = allLayout.getChildAt(index);
        if (preView instanceof EditText && nextView instanceof EditText) {
            EditText preEdit = (EditText) preView;
            String preText = preEdit.getText().toString();
            String nextText = ((EditText) nextView).getText().toString();
            String merged = preText.length() > 0 && nextText.length() > 0 ? preText + "\n" + nextText : preText + nextText;
            allLayout.removeView(nextView);
            preEdit.setText(merged);
            preEdit.requestFocus();
            preEdit.setSelection(preText.length());
            lastFocusEdit = preEdit;
        }
    }

    /** The blocks in order: text blocks with their text, picture blocks with their path. */
    public List<EditData> buildEditData() {
        List<EditData> dataList = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View itemView = allLayout.getChildAt(i);
            EditData itemData = new EditData();
            if (itemView instanceof EditText) {
                itemData.inputStr = ((EditText) itemView).getText().toString();
            } else if (itemView instanceof RelativeLayout) {
                itemData.imagePath = (String) itemView.getTag();
            }
            dataList.add(itemData);
        }
        return dataList;
    }
}
