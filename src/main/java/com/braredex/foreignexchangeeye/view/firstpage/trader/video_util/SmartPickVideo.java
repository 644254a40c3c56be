package com.braredex.foreignexchangeeye.view.firstpage.trader.video_util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * The player view of VideoPlayAcitvity: a VideoView with the system play/pause/seek controls.
 */
public class SmartPickVideo extends VideoView {

    public SmartPickVideo(Context context) {
        this(context, null);
    }

    public SmartPickVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Attaches the controls and starts the given address. */
    public void play(String url) {
        MediaController controller = new MediaController(getContext());
        controller.setAnchorView(this);
        setMediaController(controller);
        setVideoPath(url);
        start();
    }
}
