/*
 * Connects OfficialPhotoAlbumActivity's view fields and its return-button click to views in a
 * given tree, and undoes this on unbind. The constructor looks up each required view by id and
 * fails if one is missing or of the wrong type. The click reaches onViewClicked through a
 * debouncing listener. unbind clears the fields and the listener, and it may run only once.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.widget.PhotoViewPager;

import protect.strings.StringDecoder;

public class OfficialPhotoAlbumActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as released.
   */
  private OfficialPhotoAlbumActivity target;

  /**
   * Kept so unbind can detach its click listener.
   */
  private View rlWhitePhotoReturn;

  public OfficialPhotoAlbumActivity_ViewBinding(OfficialPhotoAlbumActivity target) {
    // Without an explicit source, the window's decor view is searched, so setContentView must have
    // run first.
    this(target, target.getWindow().getDecorView());
  }

  public OfficialPhotoAlbumActivity_ViewBinding(final OfficialPhotoAlbumActivity target,
      View source) {
    this.target = target;

    View view;
    // The decoded string is a description the lookup uses in its error message when the view is
    // missing or has another type.
    target.tvWhitePhotoTopName = Utils.findRequiredViewAsType(source, R.id.tv_white_photo_top_name, StringDecoder.decode("ER4SGxNXUAMBIB8eAxInHxgDGCMYBzkWGhJQ"), TextView.class);
    target.ivWhitePhotoTopImg = Utils.findRequiredViewAsType(source, R.id.iv_white_photo_top_img, StringDecoder.decode("ER4SGxNXUB4BIB8eAxInHxgDGCMYBz4aEFA"), ImageView.class);
    target.vpPhotoContent = Utils.findRequiredViewAsType(source, R.id.vp_photo_content, StringDecoder.decode("ER4SGxNXUAEHJx8YAxg0GBkDEhkDUA"), PhotoViewPager.class);
    target.tvPhotoContent = Utils.findRequiredViewAsType(source, R.id.tv_photo_content, StringDecoder.decode("ER4SGxNXUAMBJx8YAxg0GBkDEhkDUA"), TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_white_photo_return, StringDecoder.decode("GhIDHxgTV1AYGSEeEgA0Gx4UHBITUA"));
    rlWhitePhotoReturn = view;
    // The debouncing listener drops clicks that arrive too close together, so rapid taps close the
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OfficialPhotoAlbumActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException(StringDecoder.decode("NR4ZEx4ZEARXFhsFEhYTDlcUGxIWBRITWQ"));
    this.target = null;

    target.tvWhitePhotoTopName = null;
    target.ivWhitePhotoTopImg = null;
    target.vpPhotoContent = null;
    target.tvPhotoContent = null;

    // Removes the listener so the view no longer refers to the activity.
    rlWhitePhotoReturn.setOnClickListener(null);
    rlWhitePhotoReturn = null;
  }
}
