/*
 * displayImage sorts the address with Scheme.ofUri and takes one branch per scheme. File and asset
 * addresses go, prefix included, to the subclass, and drawable addresses are resolved here. Every
 * other scheme, or a null address, leaves the view as it is.
 */
package com.peldatro.zidingyiview;

import android.content.Context;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Shows a picture address in an ImageView: subclasses load files and asset pictures, a drawable
 * address names a drawable resource of the app, web addresses are not handled.
 */
public abstract class ImageLoader implements ImageBase {

    protected final Context context;

    public ImageLoader(Context context) {
        // Only the application context is kept, so the loader does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    public void displayImage(String uriStr, ImageView imageView) throws IOException {
        switch (Scheme.ofUri(uriStr)) {
            case FILE:
                displayImageFromFile(uriStr, imageView);
                break;
            case ASSETS:
                displayImageFromAssets(uriStr, imageView);
                break;
            case DRAWABLE:
                String name = Scheme.DRAWABLE.crop(uriStr);
                int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
                if (id == 0) {
                    id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
                }
                if (id != 0) {
                    imageView.setImageResource(id);
                }
                break;
            default:
                break;
        }
    }

    protected abstract void displayImageFromFile(String imageUri, ImageView imageView) throws IOException;

    protected abstract void displayImageFromAssets(String imageUri, ImageView imageView) throws IOException;
}
