/*
 * Draws the source bitmap through a shader into a same-sized pooled bitmap, shaped by a rounded
 * rectangle, then paints the source back over one edge strip for TOP or BOTTOM. equals, hashCode
 * and updateDiskCacheKey all depend on radius and cornerType (the last two on ID too), so Glide's
 * caches keep each radius and corner choice as its own result.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of a loaded picture (used for broker logos):
 * {@code radius} in pixels, on the corners {@link CornerType} names.
 */
public class GildeImageView extends BitmapTransformation {

    private static final String ID = "com.braredex.foreignexchangeeye.view.zidingyi_view.GildeImageView";

    public enum CornerType {
        ALL, TOP, BOTTOM
    }

    private final int radius;
    private final CornerType cornerType;

    public GildeImageView(int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source's size; outWidth and outHeight are not used.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha is turned on so the corners left outside the rounded rectangle can be transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With the output the same size as the source, the shader maps each pixel to the same
        // place, so any shape drawn with this paint shows the picture beneath it.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Square off the corners that stay sharp.
        if (cornerType == CornerType.TOP) {
            // TOP fills the bottom strip of height radius: for a 200 by 100 picture with radius 12
            // that is y 88 to 100, squaring both bottom corners.
            canvas.drawRect(0, height - radius, width, height, paint);
        } else if (cornerType == CornerType.BOTTOM) {
            canvas.drawRect(0, 0, width, radius, paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GildeImageView && ((GildeImageView) o).radius == radius
                && ((GildeImageView) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Radius 10 with TOP gives ID.hashCode() + 10000 + 10; objects that are equal always get
        // equal hashes.
        return ID.hashCode() + radius * 1000 + cornerType.ordinal() * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text is ID followed by the radius and the enum name, for example ID + "12TOP".
        messageDigest.update((ID + radius + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
