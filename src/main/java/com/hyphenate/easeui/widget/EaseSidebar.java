/*
 * Letter index strip: paints 27 labels (A to Z, then #) in equal-height cells down the view. While
 * it is pressed or dragged, it maps the touch height to a label and scrolls the attached ListView
 * to the first row of the matching section. setListView must be called first; until then, touches
 * only change the background. Matching uses the adapter's SectionIndexer, unwrapped from a
 * HeaderViewListAdapter when the list has header views.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * 通讯录右侧的字母索引条：按住某个字母时列表滚到以该字母开头的第一项
 * （列表的适配器需实现 SectionIndexer，例如 EaseContactAdapter）。
 */
public class EaseSidebar extends View {

    /**
     * Labels from top to bottom; their count sets the height of each cell.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView listView;

    public EaseSidebar(Context context) {
        this(context, null);
    }

    public EaseSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF8C8C8C);
        paint.setTextAlign(Paint.Align.CENTER);
        // Text size of 11sp, converted using the scaled density.
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // Places each baseline half the leftover space above the bottom of its cell. With 20px
            // cells and 16px text, label 0's baseline is at 20 - (20 - 16) / 2 = 18.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - (cell - paint.getTextSize()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // A translucent highlight shows while the finger is down, and each move scrolls
                // again as the finger slides.
                setBackgroundColor(0x22000000);
                scrollTo(letterAt(event.getY()));
                // Returning true on ACTION_DOWN is what makes the view receive the following move
                // and up events.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(0x00000000);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private String letterAt(float y) {
        // With a height of 540 each cell is 20px, so y = 65 gives 3, which is "D". y = 600 gives
        // 30 and is clamped to 26 ("#"), and y = -30 gives -1, clamped to 0.
        int index = (int) (y / (getHeight() / (float) LETTERS.length));
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        return LETTERS[index];
    }

    private void scrollTo(String letter) {
        if (listView == null) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        int headers = 0;
        if (adapter instanceof HeaderViewListAdapter) {
            // ListView positions count header rows, but the wrapped adapter's positions do not, so
            // the header count is added back.
            headers = ((HeaderViewListAdapter) adapter).getHeadersCount();
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (!(adapter instanceof SectionIndexer)) {
            return;
        }
        SectionIndexer indexer = (SectionIndexer) adapter;
        Object[] sections = indexer.getSections();
        if (sections == null) {
            return;
        }
        for (int i = 0; i < sections.length; i++) {
            // String.valueOf matches sections stored as either strings or characters. The first
            // match wins, and a letter with no section leaves the list where it is.
            if (letter.equals(String.valueOf(sections[i]))) {
                listView.setSelection(indexer.getPositionForSection(i) + headers);
                return;
            }
        }
    }
}
