/*
 * Resolves emoticon images into Drawables, either from an asset path or by resource name or id,
 * and returns null on any failure instead of throwing. The abstract filter method is left for
 * subclasses, which do the filtering of text entered into an EditText.
 */
package com.peldatro.zidingyiview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.widget.EditText;

import java.io.IOException;
import java.io.InputStream;

import protect.strings.StringDecoder;

public abstract class EmoticonFilter {

    public static Drawable getDrawableFromAssets(Context context, String regex) {
        // try-with-resources closes the asset stream once decoding ends. An IOException, such as a
        // missing asset, is logged, and the method returns null.
        try (InputStream in = context.getAssets().open(regex)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return new BitmapDrawable(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Drawable getDrawable(Context context, String regex) {
        if (TextUtils.isEmpty(regex)) {
            return null;
        }
        // The name is cut at the first occurrence of a decoded marker, and only the part before it
        // is looked up.
        if (regex.indexOf(StringDecoder.decode("WQ")) >= 0) {
            regex = regex.substring(0, regex.indexOf(StringDecoder.decode("WQ")));
        }
        int resourceId = context.getResources().getIdentifier(regex,
                StringDecoder.decode("Gh4HGhYH"), context.getPackageName());
        // getIdentifier returns 0 when no match is found, so a second resource type is tried with
        // the same name.
        if (resourceId <= 0) {
            resourceId = context.getResources().getIdentifier(regex,
                    StringDecoder.decode("EwUWABYVGxI"), context.getPackageName());
        }
        try {
            // If both lookups failed, resourceId is 0, getDrawable throws, and the catch turns
            // that into null. On API 21 and up the call passes a null theme.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    ? context.getResources().getDrawable(resourceId, (Resources.Theme) null)
                    : context.getResources().getDrawable(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static Drawable getDrawable(Context context, int resourceId) {
        // Ids of zero or below return null at once, without touching the resources.
        if (resourceId <= 0) {
            return null;
        }
        try {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    ? context.getResources().getDrawable(resourceId, (Resources.Theme) null)
                    : context.getResources().getDrawable(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param editText
     * @param source
     * @param start
     * @param end
     * @param duration
     * @Description: 在这个方法中做过滤
     */
    public abstract void filter(EditText editText, CharSequence source, int start, int end,
                                int duration);

}
