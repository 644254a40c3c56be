/*
 * Turns views and bitmaps into images and writes them out: merging two bitmaps vertically,
 * capturing a ScrollView, RecyclerView or ListView as one tall bitmap, copying a view's drawing
 * cache, re-encoding a bitmap as JPEG under a size limit, and saving a bitmap as a time-named
 * JPEG. The capture methods rebuild each item off screen, measure it to a fixed width, take its
 * drawing cache, sum the heights, then draw the pieces in order onto one ARGB_8888 canvas. When
 * there is nothing to draw they fall back to getNullViewBitmap, a screen-wide blank placeholder.
 */
package com.vallatec.fx_hang_qing_library.util_tool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallatec.fx_hang_qing_library.R;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import protect.strings.StringDecoder;

public class BitmapUtils {

    private static String TAG = "Bitmap";

    /**
     * 上下合并图像
     *
     * @param bp1       上方合并的Bitmap
     * @param bp2       下方合并的Bitmap
     * @param isSame    是否拼接出来的图像是大的
     * @param widthBase 以某个为准 1:以上方的宽度为准，2:以下方的宽度为准，其他:按isSame取宽度
     * @return 合并后的图像
     */
    public static Bitmap mergeBitmap_TB(Bitmap bp1, Bitmap bp2, boolean isSame, int widthBase) {
        // Logs both inputs and returns null when either bitmap is missing or already recycled.
        if (bp1 == null || bp1.isRecycled() || bp2 == null || bp2.isRecycled()) {
            Log.e(TAG, StringDecoder.decode("AxgHNR4DGhYHSg") + bp1 + StringDecoder.decode("TBUYAwMYGjUeAxoWB0o") + bp2);
            return null;
        }
        int wid1 = bp1.getWidth();
        int wid2 = bp2.getWidth();

        int w;
        // isSame picks the wider of the two widths, otherwise the narrower; widthBase 1 or 2 then
        // overrides that choice.
        if (isSame) {
            w = wid1 > wid2 ? wid1 : wid2;
        } else {
            w = wid1 < wid2 ? wid1 : wid2;
        }

        if (widthBase == 1) {
            w = wid1;
        } else if (widthBase == 2) {
            w = wid2;
        }

        // Scales keeping the aspect ratio, e.g. bp1 of 100x50 with w 200 gives ratio 0.5 and a
        // 200x100 bitmap. Because of the else-if, only bp1 is rescaled when both widths differ
        // from w.
        if (bp1.getWidth() != w) {
            float beishu = bp1.getHeight() * 1.0f / bp1.getWidth();
            bp1 = Bitmap.createScaledBitmap(bp1, w, (int) (beishu * w), false);//按比例扩大图片的size
        } else if (bp2.getWidth() != w) {
            float beishu = bp2.getHeight() * 1.0f / bp2.getWidth();
            bp2 = Bitmap.createScaledBitmap(bp2, w, (int) (beishu * w), false);//按比例扩大图片的size
        }
        int bp1_bp2_height = bp1.getHeight() + bp2.getHeight();

        Bitmap last = Bitmap.createBitmap(w, bp1_bp2_height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(last);
        Rect src = new Rect(0, 0, bp1.getWidth(), bp1.getHeight());
        Rect src2 = new Rect(0, 0, bp2.getWidth(), bp2.getHeight());
        Rect dst = new Rect(0, bp1.getHeight(), w, bp1_bp2_height);
        // Using src as both source and destination draws bp1 unscaled at the top-left corner; bp2
        // goes directly below it, drawn into a band w wide.
        canvas.drawBitmap(bp1, src, src, null);
        canvas.drawBitmap(bp2, src2, dst, null);
        return last;
    }

    /**
     * 保存图片
     *
     * @param b       图像
     * @param hasPath 是否有路径
     * @param path    路径
     */
    public static String savePic(Bitmap b, boolean hasPath, String path) {
        // Nothing is written and null is returned when there is no bitmap.
        if (b == null) {
            return null;
        }

        Locale locale = Locale.US;
        String pattern = StringDecoder.decode("Dg4ODlo6OloTEyg_P1oaGloEBA");
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
        File file;
        // With hasPath a fixed subfolder name is appended to path; otherwise a fixed default
        // directory is used.
        if (hasPath) {
            path += StringDecoder.decode("WCQUBRISGQQfGAM0FhQfEg");
            file = new File(path);
        } else {
            String defaultDir = StringDecoder.decode("WAQTFBYFE1geGhYQEg");
            file = new File(defaultDir);
        }
        // mkdir creates only the last path level. If it fails, opening the stream below fails,
        // the error is printed and null is returned.
        if (!file.isDirectory()) {
            try {
                file.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The name is the current time formatted with a US-locale pattern plus a fixed extension,
        // so saves that format to the same time string write to the same file.
        String filename = sdf.format(new Date()) + StringDecoder.decode("WR0HEA");
        String savePath = file + StringDecoder.decode("WA") + filename;
        try {
            FileOutputStream fos = new FileOutputStream(savePath);
            try {
                // JPEG at quality 90; the stream is closed in finally even if compress or flush
                // throws.
                b.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // null is returned when writing failed.
        return savePath;
    }

    /**
     * 保存图片
     *
     * @param b       图像
     * @param context 上下文
     * @param hasPath 是否有路径
     * @param path    路径
     */
    public static String savePic(Bitmap b, boolean hasPath, String path, Context context) {
        // Same directory and naming steps as the other savePic, with a different default
        // directory, but the path is returned even when b is null or the write fails, so a
        // non-null result does not prove the file exists.
        Locale locale = Locale.US;
        String pattern = StringDecoder.decode("Dg4ODlo6OloTEyg_P1oaGloEBA");
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
        File file;
        if (hasPath) {
            path += StringDecoder.decode("WCQUBRISGQQfGAM0FhQfEg");
            file = new File(path);
        } else {
            String defaultDir = StringDecoder.decode("WAQTFBYFE1gzND46WDQWGhIFFg");
            file = new File(defaultDir);
        }
        if (!file.isDirectory()) {
            try {
                file.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String filename = sdf.format(new Date()) + StringDecoder.decode("WR0HEA");
        String savePath = file + StringDecoder.decode("WA") + filename;

        if (b == null) {
            return savePath;
        }
        try {
            FileOutputStream fos = new FileOutputStream(savePath);
            try {
                b.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        Uri uri = Uri.fromFile(new File(file, filename));
        // A broadcast with a fixed action and the file Uri of the new file is sent through context
        // whenever this point is reached, including after a failed write.
        Intent intent = new Intent(StringDecoder.decode("FhkTBRgeE1keGQMSGQNZFhQDHhgZWToyMz42KCQ0Njk5MiUoJDQ2OSgxPjsy"), uri);
        context.sendBroadcast(intent);

        return savePath;
    }

    /**
     * 将ScrollView转换为位图(全部)
     *
     * @param scrollView scrollView
     * @return 位图
     */
    public static Bitmap getBitmapByView(ScrollView scrollView) {
        // Summing all child heights makes the bitmap cover the full scrolled content, not just the
        // visible part.
        int height = 0;

        // 得到整个View的高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }

        if (height == 0) {
            return getNullViewBitmap(scrollView.getContext());
        }

        // 获得Bitmap
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.ARGB_8888);

        // 获得Canvas
        Canvas canvas = new Canvas(bitmap);

        // Drawing the ScrollView onto a canvas of full content height renders its children in
        // full; its width must be above zero or createBitmap above throws
        // IllegalArgumentException.
        scrollView.draw(canvas);

        return bitmap;
    }


    /**
     * 获取RecyclerView截图(RecyclerView数据)
     *
     * @param mRecyclerView RecyclerView
     * @return 位图
     */
    public static Bitmap shotRecyclerView(RecyclerView mRecyclerView) {
        // Without a GridLayoutManager every item takes a full row; with one, the span count sets
        // the columns and full-row stacking stays on only when it is 1.
        int cols = 1; //列数，每列宽度
        boolean first_last_span = true; //第一条/最后一条占满(仅限多列并排)
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            cols = ((GridLayoutManager) manager).getSpanCount();
            first_last_span = cols > 1 ? false : true;
        }
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        Bitmap bitmap = null;
        if (adapter != null) {
            final int item_count = adapter.getItemCount();
            Paint p = new Paint();
            int cacheSize = ((int) (Runtime.getRuntime().maxMemory() / 1024)) / 8;
            LruCache<String, Bitmap> bitmaps = new LruCache<>(cacheSize);//lru用来缓存,防止内存过度overflow
            List<RecyclerView.ViewHolder> viewHolderList = new ArrayList<>();
            int height = 0;
            for (int i = 0; i < item_count; i++) { //这里是获取所有Item的截图
                // Each item gets a new holder outside the RecyclerView, is bound, measured to
                // width/cols exactly with unbounded height, and laid out so its drawing cache can
                // be built.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(mRecyclerView, adapter.getItemViewType(i));
                checkIsCommonAdapter(mRecyclerView, adapter, i, holder);
                adapter.onBindViewHolder(holder, i);
                holder.itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(mRecyclerView.getWidth() / cols, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap holderBitmap = holder.itemView.getDrawingCache();
                if (holderBitmap != null) {//如果能缓存, 放入lru
                    // Bitmaps are keyed by item index as text so the drawing pass below can fetch
                    // them in adapter order.
                    bitmaps.put(String.valueOf(i), holderBitmap);
                }
                // With several columns the first and last items add no height. Example with cols 2
                // and four items 50 high: only items 1 and 2 count, giving 100, which matches two
                // rows of 50.
                if (first_last_span || i != 0 && i != item_count - 1 || cols == 1) {
                    height += holder.itemView.getMeasuredHeight(); //是第一个或最后一个且是多列并排的话就不加高度
                }
                viewHolderList.add(holder);
            }
            if (height == 0) {
                return getNullViewBitmap(mRecyclerView.getContext());
            }
            bitmap = Bitmap.createBitmap(mRecyclerView.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable bgDrawable = mRecyclerView.getBackground();

            // Only a plain ColorDrawable background is painted; any other background leaves the
            // canvas transparent.
            if (bgDrawable instanceof ColorDrawable) {
                ColorDrawable colorDrawable = (ColorDrawable) bgDrawable;
                int color = colorDrawable.getColor();
                canvas.drawColor(color);
            }
            DUtils.logI(StringDecoder.decode("BAcWGTQYAhkDSg") + cols);
            int top = 0;
            int rowHeight = 0;
            float left = 0f;
            for (int i = 0; i < item_count; i++) {
                Bitmap bm = bitmaps.get(String.valueOf(i));
                // In columns, an item whose index is a multiple of cols starts a row at x 0,
                // moving top down by the previous row height except for item 0; other items move
                // right by their own width. For the example with width W: item 0 at (0,0), item 1
                // at (W/2,0), item 2 at (0,50), item 3 at (W/2,50).
                if (first_last_span || i % cols == 0) {
                    if (!first_last_span && i != 0) {
                        top += rowHeight;
                    }
                    canvas.drawBitmap(bm, 0, top, p);
                    if (first_last_span) {
                        top += bm.getHeight();
                    }
                    rowHeight = bm.getHeight();
                    // Each cached bitmap is recycled right after drawing, and the drawing caches
                    // are switched off only after every item is drawn.
                    bm.recycle();
                    left = 0f;
                } else {
                    left += bm.getWidth();
                    canvas.drawBitmap(bm, left, top, p);
                    bm.recycle();
                }
            }
            for (RecyclerView.ViewHolder holder : viewHolderList) {
                if (holder != null) {
                    holder.itemView.setDrawingCacheEnabled(false);
                }
            }
        }
        return bitmap;
    }

    /**
     * 核查是否是通用的Adapter
     */
    private static void checkIsCommonAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter, int i, RecyclerView.ViewHolder holder) {
        // Only for a CommonAdapter: three declared ViewHolder fields, looked up by decoded names,
        // are set by reflection to the RecyclerView, the int 1 and the item index before binding.
        // A failed lookup or set is printed and binding goes on.
        if (adapter instanceof CommonAdapter) {
            try {
                Field recyclerViewField = RecyclerView.ViewHolder.class.getDeclaredField(StringDecoder.decode("GjgAGRIFJRIUDhQbEgUhHhIA"));
                recyclerViewField.setAccessible(true);
                recyclerViewField.set(holder, recyclerView);

                Field stateField = RecyclerView.ViewHolder.class.getDeclaredField(StringDecoder.decode("GjEbFhAE"));
                stateField.setAccessible(true);
                stateField.set(holder, 1);

                Field positionField = RecyclerView.ViewHolder.class.getDeclaredField(StringDecoder.decode("GicYBB4DHhgZ"));
                positionField.setAccessible(true);
                positionField.set(holder, i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 获取一个 无图像提示的 Bitmap (用于代替view)
     */
    public static Bitmap getNullViewBitmap(Context context) {
        // Width is the default display width from the window service, height is
        // DensityUtil.dip2px(context, 200), and the bitmap is filled with R.color.white.
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode("AB4ZExgA"));
        int width = wm.getDefaultDisplay().getWidth();
        Bitmap dstbmp = Bitmap.createBitmap(width, DensityUtil.dip2px(context, 200), Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(dstbmp);
        cv.drawColor(context.getResources().getColor(R.color.white));
        return dstbmp;
    }

    /**
     * 获取View图像
     */
    public static Bitmap getViewBitmap(View view) {
        Bitmap bitmap = null;
        if (view != null) {
            // The cache is enabled just long enough to read it, and a separate bitmap is made from
            // it before the cache is turned off. Returns null for a null view or when no cache was
            // built.
            view.setDrawingCacheEnabled(true);
            bitmap = view.getDrawingCache();
            if (bitmap != null) {
                bitmap = Bitmap.createBitmap(bitmap);
            }
            view.setDrawingCacheEnabled(false);
        }
        return bitmap;
    }

    /**
     * 图片按比例大小压缩方法（根据位图压缩）
     *
     * @param imBitmap data
     * @return 位图
     */
    public static Bitmap compressBitmap(Bitmap imBitmap) {
        if (imBitmap == null) {
            return null;
        }
        if (imBitmap.isRecycled()) {
            return null;
        }
        //压缩的比例
        final int scale = 1;
        // With scale 1 the copy keeps the original pixel size; only the JPEG quality below reduces
        // bytes.
        int m = imBitmap.getWidth() * scale / scale;
        int n = imBitmap.getHeight() * scale / scale;
        Bitmap comPressedBitmap = Bitmap.createBitmap(m, n, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(comPressedBitmap);
        int newWidth = imBitmap.getWidth() / scale;
        int newHeight = imBitmap.getHeight() / scale;
        Rect dst = new Rect(0, 0, newWidth, newHeight);
        canvas.drawBitmap(imBitmap, null, dst, null);

        //质量压缩方法
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        comPressedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        int options = 100;
        // Quality drops by 10 from 100 while the output exceeds 600 KB, counted in whole KB by
        // integer division, so at most ten re-encodings run and the last may use quality 0. E.g.
        // 900 KB at 100, 700 KB at 90 and 550 KB at 80 stops at 80.
        while (byteArrayOutputStream.toByteArray().length / 1024 > 600 && options > 0) {
            //循环判断如果压缩后图片是否大于600kb, 大于继续压缩
            byteArrayOutputStream.reset();//重置byteArrayOutputStream 即清空byteArrayOutputStream
            options -= 10;//每次都减少10
            comPressedBitmap.compress(Bitmap.CompressFormat.JPEG, options, byteArrayOutputStream);//把压缩后的数据存放到byteArrayOutputStream中
        }

        byte[] bytes = byteArrayOutputStream.toByteArray();
        // Decoded from the final JPEG bytes, so the result keeps the input's pixel size but loses
        // any transparency.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 获取长ListView中所有Item组成的Bitmap
     *
     * @param listView 能滚动的ListView
     * @return the bitmap of ListView
     */
    public static Bitmap getWholeListViewItemsToBitmap(ListView listView) {
        int listViewHeight = 0;
        int listViewWidth = listView.getWidth();
        ListAdapter adapter = listView.getAdapter();
        if (adapter != null) {
            int adapterCount = adapter.getCount(); //这里是获取所有Item的截图
            // An empty adapter, like a missing one, yields the placeholder bitmap.
            if (adapterCount == 0) {
                return getNullViewBitmap(listView.getContext());
            }
            List<Bitmap> bitmaps = new ArrayList<>();
            List<View> viewList = new ArrayList<>();
            for (int i = 0; i < adapterCount; i++) {
                // Passing null as convertView makes the adapter build a new view for each item,
                // measured at the ListView's current width with unbounded height.
                View childView = adapter.getView(i, null, listView);
                childView.measure(View.MeasureSpec.makeMeasureSpec(listViewWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                childView.layout(0, 0, childView.getMeasuredWidth(), childView.getMeasuredHeight());
                childView.setDrawingCacheEnabled(true);
                childView.buildDrawingCache();
                Bitmap drawingCache = childView.getDrawingCache();
                bitmaps.add(drawingCache);
                listViewHeight += childView.getMeasuredHeight();
                viewList.add(childView);
            }
            // Items are stacked top to bottom in adapter order on a canvas that uses the measured
            // width, while the items were measured with getWidth.
            Bitmap bitmap = Bitmap.createBitmap(listView.getMeasuredWidth(), listViewHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            int iHeight = 0;
            for (int i = 0; i < bitmaps.size(); i++) {
                Bitmap bmp = bitmaps.get(i);
                canvas.drawBitmap(bmp, 0, iHeight, paint);
                iHeight += bmp.getHeight();
                // Each item's cache bitmap is recycled after drawing, and caches are then switched
                // off on every created view.
                bmp.recycle();
            }
            for (View child : viewList) {
                if (child != null) {
                    child.setDrawingCacheEnabled(false);
                }
            }
            return bitmap;
        }
        return getNullViewBitmap(listView.getContext());
    }
}
