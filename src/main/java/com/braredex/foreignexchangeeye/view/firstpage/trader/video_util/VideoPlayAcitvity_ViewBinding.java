/*
 * Binds VideoPlayAcitvity's videoPlayer field to the SmartPickVideo view with id video_player,
 * which is looked up from the window's decor view by default, and clears the field again in
 * unbind.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader.video_util;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class VideoPlayAcitvity_ViewBinding implements Unbinder {
  private VideoPlayAcitvity target;

  public VideoPlayAcitvity_ViewBinding(VideoPlayAcitvity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayAcitvity_ViewBinding(VideoPlayAcitvity target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", SmartPickVideo.class);
  }

  @Override
  public void unbind() {
    VideoPlayAcitvity target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
  }
}
