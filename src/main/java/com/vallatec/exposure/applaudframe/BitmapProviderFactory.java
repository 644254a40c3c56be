/*
 * Builds an applause picture provider that decodes a fixed set of emoji from the built-in emoticon
 * table on the first random pick and scales each one to a square sized in dp. It also draws "+n"
 * count labels as text bitmaps. The emoji list is filled once and kept for the provider's life,
 * and count bitmaps are cached by number. When no emoji decodes, a single filled circle takes
 * their place, so a random pick always has a picture to return.
 */
package com.vallatec.exposure.applaudframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.SparseArray;

import com.vallatec.exposure.emotionmanager.emoji.DefEmoticons;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Providers of the applause pictures: emoji of the built-in table and the count drawn as text.
 */
public class BitmapProviderFactory {

    /**
     * Positions in DefEmoticons.sEmojiArray; any position past the end of the array is skipped
     * during loading.
     */
    private static final int[] HD_EMOJI_INDEXES = {10, 0, 6, 16, 2, 8};

    /**
     * Pictures at a size fit for high-density screens (about 32 dp).
     */
    public static BitmapProvider.Provider getHDProvider(Context context) {
        return new EmojiProvider(context.getApplicationContext(), 32);
    }

    private static class EmojiProvider implements BitmapProvider.Provider {
        private final Context context;
        private final int size;
        private final List<Bitmap> bitmaps = new ArrayList<>();
        private final SparseArray<Bitmap> numbers = new SparseArray<>();
        private final Random random = new Random();

        EmojiProvider(Context context, int sizeDp) {
            this.context = context;
            // Converts dp to pixels: at density 3.0, 32 dp gives a 96-pixel square. The cast drops
            // any fraction.
            this.size = (int) (sizeDp * context.getResources().getDisplayMetrics().density);
        }

        private void load() {
            // Makes loading run once. After the first call the list is never empty, because the
            // fallback circle fills it when no emoji decodes.
            if (!bitmaps.isEmpty()) {
                return;
            }
            for (int index : HD_EMOJI_INDEXES) {
                if (index >= DefEmoticons.sEmojiArray.length) {
                    continue;
                }
                Bitmap b = BitmapFactory.decodeResource(context.getResources(), DefEmoticons.sEmojiArray[index].icon);
                if (b != null) {
                    bitmaps.add(Bitmap.createScaledBitmap(b, size, size, true));
                }
            }
            if (bitmaps.isEmpty()) {
                // no emoji pictures: a filled circle flies instead
                Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
                p.setColor(Color.parseColor("#ff8c00"));
                new Canvas(b).drawCircle(size / 2f, size / 2f, size / 2f, p);
                bitmaps.add(b);
            }
        }

        @Override
        public Bitmap getRandomBitmap() {
            load();
            return bitmaps.get(random.nextInt(bitmaps.size()));
        }

        @Override
        public Bitmap getNumberBitmap(int number) {
            // Each number's bitmap is drawn once and then reused, so repeated combos of the same
            // count cost no drawing.
            Bitmap cached = numbers.get(number);
            if (cached != null) {
                return cached;
            }
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setColor(Color.parseColor("#ff8c00"));
            p.setFakeBoldText(true);
            p.setTextSize(size * 0.8f);
            String text = "+" + number;
            Paint.FontMetrics fm = p.getFontMetrics();
            // The width is the measured text plus one pixel of margin on each side. The height
            // spans the font's top to bottom plus the same margin, and the baseline at -top + 1
            // keeps tall glyphs inside the bitmap.
            int w = (int) Math.ceil(p.measureText(text)) + 2;
            int h = (int) Math.ceil(fm.bottom - fm.top) + 2;
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            new Canvas(b).drawText(text, 1, -fm.top + 1, p);
            numbers.put(number, b);
            return b;
        }
    }
}
