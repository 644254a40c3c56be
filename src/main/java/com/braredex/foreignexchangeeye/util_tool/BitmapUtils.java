/*
 * Bitmap helpers for compressing, merging, loading, saving and capturing images. JPEG quality is
 * lowered step by step to meet a size limit. Two bitmaps can be merged by overlay or by placing
 * them side by side or stacked. Captures of a WebView, ScrollView, NestedScrollView, RecyclerView
 * or ListView are rendered onto one bitmap sized to the full content height. Each capture method
 * returns the 200 px getNullViewBitmap placeholder for its empty case, except a RecyclerView
 * without an adapter, which gives null. The save methods name files by the current time to the
 * second and return the written path, or null on failure.
 */
package com.braredex.foreignexchangeeye.util_tool;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.util.LruCache;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import com.zhy.adapter.recyclerview.CommonAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BitmapUtils {
	static float scale;
	/**
	 * Log tag for the error lines the merge methods write when an input is null or recycled.
	 */
	private static String TAG = "Bitmap";
	/**
	 * Redraws the input onto a new ARGB_8888 bitmap of the same size, then lowers JPEG quality in
	 * steps of 10 until the encoded bytes fit within 800 KB.
	 */
	public static Bitmap compressBitmap(Bitmap mBitMap) {
		if (mBitMap != null) {

			if (!mBitMap.isRecycled()) {

				Bitmap newBm = Bitmap.createBitmap(mBitMap.getWidth() * 1 / 1,
						mBitMap.getHeight() * 1 / 1, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(newBm);
				Rect rect = new Rect(0, 0, mBitMap.getWidth() / 1,
						mBitMap.getHeight() / 1);
				// A null source rect draws the whole bitmap into rect. Returns null for a null or
				// recycled input; otherwise it returns a same-size copy decoded from the compressed JPEG.
				canvas.drawBitmap(mBitMap, null, rect, null);
				int options = 100;
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				newBm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				// Size is checked in whole kilobytes by integer division, so 819,199 bytes (799
				// KB) already passes; quality runs 100, 90 and down to 0, and if 0 is still over
				// the limit the next check breaks out and that last encoding is decoded.
				while (baos.toByteArray().length / 1024 > 800) {
					if (options <= 0) {
						break;
					}
					baos.reset();
					options = options - 10;
					newBm.compress(Bitmap.CompressFormat.JPEG, options, baos);

				}

				byte[] bytes = baos.toByteArray();
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

			}

		}
		return null;

	}

	/**
	 * Returns a mutable ARGB_8888 copy of backBitmap with frontBitamp stretched over its whole
	 * area without keeping aspect ratio, so a 100x50 front over a 400x400 back is drawn at
	 * 400x400; null or recycled inputs are logged and give null.
	 */
	public static Bitmap mergeBitmap(Bitmap backBitmap, Bitmap frontBitamp) {
		if (backBitmap == null || backBitmap.isRecycled() || frontBitamp == null
				|| frontBitamp.isRecycled()) {
			Log.e(TAG, "backBitmap=" + backBitmap + ";frontBitmap="
					+ frontBitamp);
			return null;
		}
		Bitmap bitmap = backBitmap.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(bitmap);
		Rect baseRect = new Rect(0, 0, backBitmap.getWidth(),
				backBitmap.getHeight());
		Rect frontRect = new Rect(0, 0, frontBitamp.getWidth(),
				frontBitamp.getHeight());
		canvas.drawBitmap(frontBitamp, frontRect, baseRect, null);
		return bitmap;
	}

	/**
	 * 将两个Bitmap合并成一个Bitmap<br>
	 * 两个Bitmap大小不一致的情况下，根据参数处理Bitmap的大小
	 * 
	 * @param leftBitmap
	 * @param rightBitmap
	 * @param isBaseMax
	 *            true：以大的为标准；否则，以小的为标准
	 * @return
	 */
	public static Bitmap mergeBitmap_LR(Bitmap leftBitmap, Bitmap rightBitmap,
			boolean isBaseMax) {
		if (leftBitmap == null || leftBitmap.isRecycled() || rightBitmap == null
				|| rightBitmap.isRecycled()) {
			Log.e(TAG, "leftBitmap=" + leftBitmap + ";rightBitmap="
					+ rightBitmap);
			return null;
		}
		// 宽度一致，高度等比例缩放
		int height; // 新的高度
		// height is set to one of the two heights, so at least one side already matches it and at
		// most the other needs scaling, which is why the scaling below uses else-if.
		if (isBaseMax) { // 以高度大的为标准
			if (leftBitmap.getHeight() > rightBitmap.getHeight()) {
				height = leftBitmap.getHeight();
			} else {
				height = rightBitmap.getHeight();
			}
		} else { // 以高度小的为标准
			if (leftBitmap.getHeight() < rightBitmap.getHeight()) {
				height = leftBitmap.getHeight();
			} else {
				height = rightBitmap.getHeight();
			}
		}
		// 宽度等比例缩放
		if (leftBitmap.getHeight() != height) { // 缩放左边
			leftBitmap = Bitmap.createScaledBitmap(leftBitmap,
					(int) (leftBitmap.getWidth() * 1.0f
							/ leftBitmap.getHeight() * height), height, false);
		} else if (rightBitmap.getHeight() != height) { // 缩放右边
			rightBitmap = Bitmap.createScaledBitmap(rightBitmap,
					(int) (rightBitmap.getWidth() * 1.0f
							/ rightBitmap.getHeight() * height), height, false);
		}

		// Example: left 200x100, right 300x150, isBaseMax true gives height 150; left is scaled to
		// 300x150 (200 / 100 * 150), the result is 600x150 and right is drawn from x = 300.
		int w = leftBitmap.getWidth() + rightBitmap.getWidth();
		int h = height;
		Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBitmap);
		Rect baseRect = new Rect(0, 0, leftBitmap.getWidth(),
				leftBitmap.getHeight());
		Rect frontRect = new Rect(0, 0, rightBitmap.getWidth(),
				rightBitmap.getHeight());
		Rect newRect = new Rect(leftBitmap.getWidth(), 0, w, h);
		canvas.drawBitmap(leftBitmap, baseRect, baseRect, null);
		canvas.drawBitmap(rightBitmap, frontRect, newRect, null);
		return newBitmap;
	}

	/**
	 * 将两个Bitmap合并成一个Bitmap<br>
	 * 两个Bitmap大小不一致的情况下，根据参数处理Bitmap的大小
	 * 
	 * @param topBitmap
	 * @param bottomBitmap
	 * @param isBaseMax
	 *            true：以大的为标准；否则，以小的为标准
	 * @param matchMode
	 *            0或其他：自动匹配宽度；1：以topBitmap的宽度为标准；2：以bottomBitmap的宽度为标准
	 * @return
	 */
	public static Bitmap mergeBitmap_TB(Bitmap topBitmap, Bitmap bottomBitmap,
			boolean isBaseMax, int matchMode) {
		if (topBitmap == null || topBitmap.isRecycled() || bottomBitmap == null
				|| bottomBitmap.isRecycled()) {
			Log.e(TAG, "topBitmap=" + topBitmap + ";bottomBitmap="
					+ bottomBitmap);
			return null;
		}
		// 高度一致，宽度等比例缩放
		int width; // 新的宽度

		if (isBaseMax) { // 以宽度大的为标准
			if (topBitmap.getWidth() > bottomBitmap.getWidth()) {
				width = topBitmap.getWidth();
			} else {
				width = bottomBitmap.getWidth();
			}
		} else { // 以宽度小的为标准
			if (topBitmap.getWidth() < bottomBitmap.getWidth()) {
				width = topBitmap.getWidth();
			} else {
				width = bottomBitmap.getWidth();
			}
		}
		// Under every matchMode value width equals one of the two widths, so only the other bitmap
		// is rescaled below.
		if (matchMode == 1) { // 以topBitmap的宽度为标准，覆盖isBaseMax
			width = topBitmap.getWidth();
		} else if (matchMode == 2) { // 以bottomBitmap的宽度为标准，覆盖isBaseMax
			width = bottomBitmap.getWidth();
		}
		// 高度等比例缩放
		if (topBitmap.getWidth() != width) { // 缩放上边
			topBitmap = Bitmap.createScaledBitmap(topBitmap, width,
					(int) (topBitmap.getHeight() * 1.0f / topBitmap.getWidth()
							* width), false);
		} else if (bottomBitmap.getWidth() != width) { // 缩放下边
			bottomBitmap = Bitmap.createScaledBitmap(bottomBitmap, width,
					(int) (bottomBitmap.getHeight() * 1.0f
							/ bottomBitmap.getWidth() * width), false);
		}

		// Example: top 400x100, bottom 200x300, isBaseMax false and matchMode 0 give width 200;
		// top becomes 200x50 and the result is 200x350 with bottom starting at y = 50. With
		// matchMode 1 the width is 400, bottom becomes 400x600 and the result is 400x700.
		int w = width;
		int h = topBitmap.getHeight() + bottomBitmap.getHeight();
		Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBitmap);
		Rect baseRect = new Rect(0, 0, topBitmap.getWidth(),
				topBitmap.getHeight());
		Rect frontRect = new Rect(0, 0, bottomBitmap.getWidth(),
				bottomBitmap.getHeight());
		Rect newRect = new Rect(0, topBitmap.getHeight(), w, h);
		canvas.drawBitmap(topBitmap, baseRect, baseRect, null);
		canvas.drawBitmap(bottomBitmap, frontRect, newRect, null);
		return newBitmap;
	}

	/**
	 * Opens the asset by path through AssetManager; an asset that cannot be opened prints the
	 * stack trace and gives null, and data that cannot be decoded also gives null.
	 */
	public static Bitmap getImageFromAssetsFile(Context context,
			String imageName) {
		Bitmap image = null;
		AssetManager am = context.getResources().getAssets();
		try {
			InputStream is = am.open(imageName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;

	}

	/**
	 * 质量压缩
	 * 
	 * @param image
	 * @return
	 */
	public static Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
		int options = 100;
		// In the loop compress runs before options drops, so the first pass re-encodes at 100 and
		// later passes use 90, 80 and down to 0; after the pass at 0 options is -10 and the loop
		// ends whatever the size. The limit is in whole kilobytes, so 102,399 bytes (99 KB)
		// passes.
		while (baos.toByteArray().length / 1024 > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
			baos.reset();// 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;// 每次都减少10
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
		return bitmap;

	}

	/**
	 * 
	 * 
	 * @param bmp图片bitmap
	 * @param saveInCacheDir
	 *            true 保存至缓存文件夹; false 保存至/sdcard/image
	 * @return 保存后图片文件的完整路径
	 */
	public static String savePic(Bitmap bmp, boolean saveInCacheDir,
			String curActivity) {
		if (bmp == null) {
			return null;
		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss",
				Locale.US);

		FileOutputStream fos = null;
		File dir;
		if (saveInCacheDir) {
			// curActivity is used as a directory path with ScreenshotCache appended; mkdir creates
			// only that last level, so if the parent is missing the open below fails and null is
			// returned.
			dir = new File(curActivity + "/ScreenshotCache");
		} else {// 保存至/sdcard/image
			dir = new File("/sdcard/image");
		}

		if (!dir.isDirectory()) { // 判断文件夹存在否
			try {
				dir.mkdir();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Names have one-second resolution, so two saves in the same second get the same path and
		// the later write replaces the earlier file.
		String fileName = sdf.format(new Date()) + ".jpg";
		String absolutePath = dir + "/" + fileName;
		try {
			fos = new FileOutputStream(absolutePath);
			// JPEG at quality 90; close sits in finally so the stream is released even if compress
			// or flush throws, and both IOException paths return null.
			try {
				// 压缩
				bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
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
		return absolutePath;
	}

	/**
	 * 
	 * 
	 * @param bmp图片bitmap
	 * @param saveInCacheDir
	 *            true 保存至缓存文件夹; false 保存至照片(系统相册)
	 * @param context
	 *            上下文对象
	 * @return 保存后图片文件的完整路径
	 */
	public static String savePic(Bitmap bmp, boolean saveInCacheDir,
			String curActivity, Context context) {
		// Follows the same save steps as the three-argument overload but has no null check on bmp.
		// It writes to the camera folder when saveInCacheDir is false and then broadcasts a media
		// scan for the file.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss",
				Locale.US);

		FileOutputStream fos = null;
		File dir;
		if (saveInCacheDir) {
			dir = new File(curActivity + "/ScreenshotCache");
		} else {// 保存至系统相册
			dir = new File("/sdcard/DCIM/Camera");
		}

		if (!dir.isDirectory()) { // 判断文件夹存在否
			try {
				dir.mkdir();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String fileName = sdf.format(new Date()) + ".jpg";
		String absolutePath = dir + "/" + fileName;
		try {
			fos = new FileOutputStream(absolutePath);
			try {
				// 压缩
				bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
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
		// 通知媒体库扫描该文件
		File f = new File(dir, fileName);
		// The scan broadcast is sent only after a successful write, because every failure returns
		// earlier; f names the same file as absolutePath.
		Uri uri = Uri.fromFile(f);
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
		context.sendBroadcast(intent);
		return absolutePath;
	}

	/**
	 * 保存图片，返回图片的路径
	 * 
	 * @param mBitmap
	 * @return
	 */
	public static String savePic(Bitmap mBitmap) {
		// 获取时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss",
				Locale.US);
		// Writes PNG under /sdcard/image with the same timestamp naming; PNG is lossless, so the
		// quality value 90 does not change the output.
		File sdRoot = new File("/sdcard/image");
		if (!sdRoot.isDirectory()) { // 判断文件夹存在否
			try {
				sdRoot.mkdir();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String fileName = sdf.format(new Date());
		String fullPath = sdRoot + "/" + fileName + ".png";
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(fullPath);
			mBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			// The open succeeded on this path, so out is non-null and is closed again, with any
			// close error ignored, before returning null.
			e.printStackTrace();
			try {
				out.close();
			} catch (IOException ignored) {
			}
			return null;
		}
		return fullPath;
	}

	/**
	 * 删除文件夹中的文件
	 * 
	 * @param file
	 */
	public static void deleteDirWihtFile(File file, boolean deleteFile) {
		// Returns at once for null, missing or non-directory paths. Subdirectories are always
		// removed through the recursive call with deleteFile true, while the top directory is
		// removed only when deleteFile is true, so false empties it and keeps it.
		if (file == null || !file.exists() || !file.isDirectory())
			return;
		for (File file0 : file.listFiles()) {
			if (file0.isFile())
				file0.delete(); // 删除所有文件
			else if (file0.isDirectory())
				deleteDirWihtFile(file0, true); // 递规的方式删除文件夹
		}

		if (deleteFile) {
			file.delete(); // 删除目录本身
		}
	}

	/**
	 * 获取WebView截图
	 * 
	 * @param webView
	 * @return Bitmap
	 */
	public static Bitmap getBitmapWeb(WebView webView) {

		// capturePicture records the whole page content, so the bitmap takes the picture's size
		// rather than the WebView's visible area.
		Picture snapShot = webView.capturePicture();

		Bitmap bmp = Bitmap.createBitmap(snapShot.getWidth(),
				snapShot.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		snapShot.draw(canvas);

		return bmp;
	}

	/**
	 * 根据View(主要是ScrollView)截图
	 * 
	 * @param scrollView
	 * @return
	 */
	public static Bitmap getBitmapByView(ScrollView scrollView) {
		// Height is the sum of the children's laid-out heights, so content scrolled out of view is
		// included, while width is the ScrollView's own. createBitmap rejects a zero height, so a
		// view with no children or no layout yet gets the placeholder.
		int h = 0;
		Bitmap bitmap = null;
		int count = scrollView.getChildCount();
		for (int i = 0; i < count; i++) {
			h += scrollView.getChildAt(i).getHeight();
		}
		if (h == 0) {
			return getNullViewBitmap();
		}
		bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
				Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		scrollView.draw(canvas);
		return bitmap;
	}

	/**
	 * 根据View(主要是NestedScrollView)截图
	 * 
	 * @return
	 */
	public static Bitmap getBitmapByView(NestedScrollView nestedScrollView) {
		// Same height summing, placeholder fallback and full draw as the ScrollView overload, for
		// a NestedScrollView.
		int h = 0;
		Bitmap bitmap = null;
		int count = nestedScrollView.getChildCount();
		for (int i = 0; i < count; i++) {
			h += nestedScrollView.getChildAt(i).getHeight();
		}
		if (h == 0) {
			return getNullViewBitmap();
		}
		bitmap = Bitmap.createBitmap(nestedScrollView.getWidth(), h,
				Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		nestedScrollView.draw(canvas);
		return bitmap;
	}

	/**
	 * Renders every adapter item off screen, not only the visible ones. Each holder is created and
	 * bound, then measured at the RecyclerView width divided by the span count and laid out. Its
	 * drawing cache is held by index, and all item bitmaps are then drawn onto one tall bitmap. A
	 * GridLayoutManager with more than one span places items in rows; any other layout manager is
	 * treated as one column.
	 */
	public static Bitmap shotRecyclerView(RecyclerView view) {
		RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
		int spanCont;
		boolean isListMode = false;
		if (layoutManager instanceof GridLayoutManager) {
			GridLayoutManager manager = (GridLayoutManager) layoutManager;
			spanCont = manager.getSpanCount();
			if (spanCont > 1) {
				isListMode = false;
			} else {
				isListMode = true;
			}
		} else {
			isListMode = true;
			spanCont = 1;
		}
		Bitmap bigBitmap = null;

		RecyclerView.Adapter adapter = view.getAdapter();
		if (adapter != null) {
			int size = adapter.getItemCount();

			int height = 0;
			Paint paint = new Paint();
			int iHeight = 0;
			// The cache limit is an eighth of the maximum heap in kilobytes; a 256 MB heap gives
			// 262,144 / 8 = 32,768.
			final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
			// 使用八分之一的可用内存作为缓存
			final int cacheSize = maxMemory / 8;
			LruCache<String, Bitmap> bitmaCache = new LruCache<String, Bitmap>(
					cacheSize);
			List<RecyclerView.ViewHolder> lstViewHolder = new ArrayList<>();

			for (int i = 0; i < size; i++) {
				RecyclerView.ViewHolder holder = adapter.createViewHolder(view,
						adapter.getItemViewType(i));
				checkIsCommonAdapter(view, adapter, i, holder);
				adapter.onBindViewHolder(holder, i);
				holder.itemView.measure(
						View.MeasureSpec.makeMeasureSpec(
								view.getWidth() / spanCont,
								View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(0,
								View.MeasureSpec.UNSPECIFIED));
				holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(),
						holder.itemView.getMeasuredHeight());

				holder.itemView.setDrawingCacheEnabled(true);
				holder.itemView.buildDrawingCache();
				Bitmap drawingCache = holder.itemView.getDrawingCache();
				// An item whose drawing cache is null is not stored but still adds its measured
				// height below.
				if (drawingCache != null) {
					bitmaCache.put(String.valueOf(i), drawingCache);
				}
				// In list mode every item height is added, so three items of 100, 150 and 50 px
				// give a 300 px bitmap. In grid mode with more than one span, only the first item
				// of each row is added, so each row counts once.
				if (isListMode || i % spanCont == 0
						|| spanCont == 1) {
					height += holder.itemView.getMeasuredHeight();
				}
				lstViewHolder.add(holder);
			}

			if (height <= 0) {
				return getNullViewBitmap();
			}
			bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height,
					Bitmap.Config.ARGB_8888);
			final Canvas bigCanvas = new Canvas(bigBitmap);
			// Only a plain ColorDrawable background is painted behind the items; with any other
			// background the uncovered areas stay transparent.
			Drawable lBackground = view.getBackground();
			if (lBackground instanceof ColorDrawable) {
				ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
				int lColor = lColorDrawable.getColor();
				bigCanvas.drawColor(lColor);
			}
			DUtils.logI("spanCount=" + spanCont);
			float left = 0;
			int rowHeight = 0;
			for (int i = 0; i < size; i++) {
				Bitmap bitmap = bitmaCache.get(String.valueOf(i));
				// A row starts at every list item or at each index divisible by the span count:
				// the top moves down by the previous row's height, and the row takes its first
				// item's height. With 3 spans, items 0 and 3 start rows and items 1 and 2 share
				// item 0's top. Each bitmap is recycled right after drawing.
				if (isListMode || i % spanCont == 0) {
					iHeight += rowHeight;
					bigCanvas.drawBitmap(bitmap, 0, iHeight, paint);
					rowHeight = bitmap.getHeight();
					bitmap.recycle();
					left = 0;
				} else {
					left += bitmap.getWidth();
					bigCanvas.drawBitmap(bitmap, left, iHeight, paint);
					bitmap.recycle();
				}
			}
			// Drawing caches are switched off for every holder only after all bitmaps have been
			// drawn.
			for (RecyclerView.ViewHolder holder : lstViewHolder) {
				if (holder != null)
					holder.itemView.setDrawingCacheEnabled(false);
			}
		}
		return bigBitmap;
	}

	/**
	 * For a CommonAdapter only, writes the holder's private mOwnerRecyclerView, mFlags and
	 * mPosition fields by reflection, so the holder carries this RecyclerView and the index before
	 * onBindViewHolder runs. mFlags is set to the raw value 1. A missing field or access failure
	 * is printed, and binding still goes ahead.
	 */
	private static void checkIsCommonAdapter(RecyclerView view,
			RecyclerView.Adapter adapter, int pos, RecyclerView.ViewHolder holder) {
		if (adapter instanceof CommonAdapter) {
			try {
				Field mOwnerRecyclerView = RecyclerView.ViewHolder.class
						.getDeclaredField("mOwnerRecyclerView");
				mOwnerRecyclerView.setAccessible(true);
				mOwnerRecyclerView.set(holder, view);
				Field mFlags = RecyclerView.ViewHolder.class
						.getDeclaredField("mFlags");
				mFlags.setAccessible(true);
				mFlags.set(holder, 1);
				Field mPosition = RecyclerView.ViewHolder.class
						.getDeclaredField("mPosition");
				mPosition.setAccessible(true);
				mPosition.set(holder, pos);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
	}

	/**
	 * Placeholder for empty captures: a white bitmap 200 px tall and as wide as
	 * DUtils.getWindowWidth returns.
	 */
	public static Bitmap getNullViewBitmap() {
		final Bitmap bitmap = Bitmap.createBitmap(DUtils.getWindowWidth(), 200,
				Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		return bitmap;
	}

	/**
	 * Builds the result from the view's drawing cache before switching the cache off, and turns
	 * the cache off on the null path too; a null view or a missing cache gives null.
	 */
	public static Bitmap getViewBitmap(View v) {
		if (null != v) {
			v.setDrawingCacheEnabled(true);
			Bitmap drawingCache = v.getDrawingCache();
			if (null != drawingCache) {
				Bitmap createBitmap = Bitmap.createBitmap(drawingCache);
				v.setDrawingCacheEnabled(false);
				return createBitmap;
			} else {
				v.setDrawingCacheEnabled(false);
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Inflates a fresh view for every position (null convertView), measures it at the ListView
	 * width with unbounded height and stacks the drawing caches top to bottom, so items 80 and 120
	 * px tall give a 200 px bitmap. A null adapter or zero items give the placeholder.
	 */
	public static Bitmap getWholeListViewItemsToBitmap(ListView listView) {

		ListAdapter adapter = listView.getAdapter();
		if (adapter != null) {
			int itemscount = adapter.getCount();
			if (itemscount == 0) {
				return getNullViewBitmap();
			}

			int allitemsheight = 0;
			List<Bitmap> bmps = new ArrayList<Bitmap>();
			List<View> views = new ArrayList<View>();
			for (int i = 0; i < itemscount; i++) {

				View itemView = adapter.getView(i, null, listView);
				itemView.measure(
						View.MeasureSpec.makeMeasureSpec(
								listView.getWidth(), View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(0,
								View.MeasureSpec.UNSPECIFIED));

				itemView.layout(0, 0, itemView.getMeasuredWidth(),
						itemView.getMeasuredHeight());
				itemView.setDrawingCacheEnabled(true);
				itemView.buildDrawingCache();

				bmps.add(itemView.getDrawingCache());
				views.add(itemView);

				allitemsheight += itemView.getMeasuredHeight();
			}

			Bitmap bigbitmap = Bitmap.createBitmap(listView.getMeasuredWidth(),
					allitemsheight, Bitmap.Config.ARGB_8888);
			final Canvas bigcanvas = new Canvas(bigbitmap);

			Paint paint = new Paint();
			int iHeight = 0;

			for (int i = 0; i < bmps.size(); i++) {
				Bitmap bmp = bmps.get(i);
				bigcanvas.drawBitmap(bmp, 0, iHeight, paint);
				iHeight += bmp.getHeight();

				// Each item's cache bitmap is recycled as soon as it is drawn.
				bmp.recycle();
			}

			for (View view : views) {
				if (view != null)
					view.setDrawingCacheEnabled(false);
			}

			return bigbitmap;
		}
		return getNullViewBitmap();
	}
}
