/*
 * Binds OfficialPhotoAlbumFragment's PhotoView field from a given view tree and clears it on
 * unbind. The lookup fails if the view is missing or isn't a PhotoView.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.github.chrisbanes.photoview.PhotoView;

import protect.strings.StringDecoder;

public class OfficialPhotoAlbumFragment_ViewBinding implements Unbinder {
  private OfficialPhotoAlbumFragment target;

  public OfficialPhotoAlbumFragment_ViewBinding(OfficialPhotoAlbumFragment target, View source) {
    this.target = target;

    target.pvPhotoImg = Utils.findRequiredViewAsType(source, R.id.pv_photo_img, StringDecoder.decode("ER4SGxNXUAcBJx8YAxg-GhBQ"), PhotoView.class);
  }

  @Override
  public void unbind() {
    OfficialPhotoAlbumFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException(StringDecoder.decode("NR4ZEx4ZEARXFhsFEhYTDlcUGxIWBRITWQ"));
    this.target = null;

    // Nulling the field is what makes the fragment's load callback skip drawing after its view is
    // destroyed.
    target.pvPhotoImg = null;
  }
}
