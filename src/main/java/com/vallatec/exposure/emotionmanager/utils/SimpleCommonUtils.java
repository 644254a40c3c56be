/*
 * Builds the emoticon panel for the built-in emoji and gives edit boxes emoji pictures and a
 * delete action. getCommonAdapter cuts the emoji array into pages, and each page builds its grid
 * through buildGrid the first time it is shown, then keeps it. Each grid has an extra last cell
 * for delete. Taps go to one EmoticonClickListener as text clicks. delClick replays the delete key
 * on any EditText, so a host can call it when the listener reports the delete cell.
 */
package com.vallatec.exposure.emotionmanager.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.vallatec.exposure.emotionmanager.adpater.PageSetAdapter;
import com.vallatec.exposure.emotionmanager.data.PageEntity;
import com.vallatec.exposure.emotionmanager.data.PageSetEntity;
import com.vallatec.exposure.emotionmanager.emoji.DefEmoticons;
import com.vallatec.exposure.emotionmanager.emoji.EmojiBean;
import com.vallatec.exposure.emotionmanager.interfaces.EmoticonClickListener;
import com.vallatec.exposure.emotionmanager.interfaces.PageViewInstantiateListener;
import com.vallatec.exposure.emotionmanager.widget.EmoticonsEditText;
import com.vallatec.exposure.framework.utils.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sets up the keyboard bars: the emoji set of the built-in table, paged as grids with a delete key
 * at the end of each page, and the edit box showing emoji as pictures.
 */
public class SimpleCommonUtils {

    /**
     * The 7 by 3 grid has 21 cells. The last cell is always delete, so a page holds 20 emoji.
     */
    private static final int COLUMNS = 7;
    private static final int ROWS = 3;

    /**
     * Shows the built-in emoji in the box as pictures of the box's font height.
     */
    public static void initEmoticonsEditText(EmoticonsEditText etContent) {
        // The size is read once and stored in the box. A later change to the text size does not
        // resize the emoji pictures.
        etContent.setEmojiSize(EmoticonsKeyboardUtils.getFontHeight(etContent));
    }

    /**
     * Removes the character (or emoji) before the cursor, as the delete key does.
     */
    public static void delClick(EditText editText) {
        int action = KeyEvent.ACTION_DOWN;
        int code = KeyEvent.KEYCODE_DEL;
        KeyEvent event = new KeyEvent(action, code);
        // Calling onKeyDown directly goes past the input method. Only a down event is sent, with
        // no matching up event.
        editText.onKeyDown(KeyEvent.KEYCODE_DEL, event);
    }

    /**
     * The adapter of the emoticon panel: one set holding the built-in emoji, twenty to a page.
     * A tap on an emoji passes its EmojiBean to the listener, the delete key passes isDelBtn true.
     */
    public static PageSetAdapter getCommonAdapter(Context context, final EmoticonClickListener emoticonClickListener) {
        PageSetAdapter adapter = new PageSetAdapter();
        List<EmojiBean> all = Arrays.asList(DefEmoticons.sEmojiArray);
        // For example, 45 emoji give pages starting at 0, 20 and 40. The slices hold 20, 20 and 5
        // emoji, and the last grid shows 6 cells.
        int perPage = COLUMNS * ROWS - 1;
        ArrayList<PageEntity> pages = new ArrayList<>();
        for (int from = 0; from < all.size(); from += perPage) {
            // Math.min keeps the last, shorter page inside the list. The slice is a view of the
            // fixed list from Arrays.asList, which each page's grid reads later.
            final List<EmojiBean> slice = all.subList(from, Math.min(all.size(), from + perPage));
            PageEntity page = new PageEntity();
            page.setIPageViewInstantiateItem(new PageViewInstantiateListener<PageEntity>() {
                @Override
                public View instantiateItem(ViewGroup container, int position, PageEntity pageEntity) {
                    // The grid is built only on the first call and stored on the PageEntity.
                    // Paging back returns the same view and adapter.
                    if (pageEntity.getRootView() == null) {
                        pageEntity.setRootView(buildGrid(container.getContext(), slice, emoticonClickListener));
                    }
                    return pageEntity.getRootView();
                }
            });
            pages.add(page);
        }
        // The set's toolbar icon is the first emoji's drawable id as a string. An empty array
        // gives a null icon and a set with no pages.
        String icon = all.isEmpty() ? null : String.valueOf(all.get(0).icon);
        adapter.add(new PageSetEntity<>(icon, pages, true));
        return adapter;
    }

    @SuppressWarnings("unchecked")
    private static View buildGrid(Context context, final List<EmojiBean> emojis, final EmoticonClickListener listener) {
        GridView grid = new GridView(context);
        grid.setNumColumns(COLUMNS);
        grid.setGravity(Gravity.CENTER);
        grid.setSelector(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        // The cell height is 40 dp in pixels. At density 2.0 that is 80 px, and the cell / 6
        // padding is 13 px.
        final int cell = (int) (context.getResources().getDisplayMetrics().density * 40);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The position one past the last emoji is the delete cell.
                return emojis.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                // The delete cell has no EmojiBean, so its item is null.
                return position < emojis.size() ? emojis.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The delete cell is built new on every call and ignores convertView.
                if (position == emojis.size()) {
                    // the delete cell: the framework's mark is white, as the panel is, so grey it and lay the word over it
                    FrameLayout delete = new FrameLayout(parent.getContext());
                    delete.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell));
                    ImageView mark = new ImageView(parent.getContext());
                    mark.setImageResource(android.R.drawable.ic_input_delete);
                    mark.setColorFilter(Color.parseColor("#BDBDBD"));
                    mark.setPadding(cell / 6, cell / 6, cell / 6, cell / 6);
                    delete.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    TextView word = new TextView(parent.getContext());
                    word.setText(R.string.social_delete);
                    word.setTextColor(Color.parseColor("#222222"));
                    delete.addView(word, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                    return delete;
                }
                // A recycled view is reused only when it is an ImageView. A recycled delete
                // FrameLayout is never reused for an emoji.
                ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                iv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell));
                int pad = cell / 6;
                iv.setPadding(pad, pad, pad, pad);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setImageResource(emojis.get(position).icon);
                return iv;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // With no listener, taps do nothing.
            if (listener == null) {
                return;
            }
            // Positions below the slice size are emoji. The one position past them is the delete
            // cell.
            if (position < emojis.size()) {
                listener.onEmoticonClick(emojis.get(position), Constants.EMOTICON_CLICK_TEXT, false);
            } else {
                listener.onEmoticonClick(null, Constants.EMOTICON_CLICK_TEXT, true);
            }
        });
        return grid;
    }
}
