/*
 * Plays one video full screen from the address in the launching intent and keeps the screen on
 * while the activity is open. onCreate registers the activity with AppManager and closes at once
 * when the address is empty. Otherwise it installs an error listener and hands the address to
 * SmartPickVideo.play. onPause pauses a running video, and onDestroy stops playback, unbinds and
 * removes the activity from AppManager before the superclass call.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader.video_util;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;

/**
 * Full-screen player for the video address in "addres_url". A playback error shows a toast and
 * closes the screen.
 */
public class VideoPlayAcitvity extends AppCompatActivity {

    SmartPickVideo videoPlayer;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_play);
        unbinder = ButterKnife.bind(this);
        String url = getIntent().getStringExtra("addres_url");
        // A missing or empty extra ends here, before the listener and the play call, so the player
        // never receives an empty path.
        if (TextUtils.isEmpty(url)) {
            DUtils.toastShow("视频地址无效");
            finish();
            return;
        }
        videoPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                DUtils.toastShow("视频播放失败");
                finish();
                // Returning true marks the error as handled, so VideoView does not also raise its
                // own error dialog over the closing screen.
                return true;
            }
        });
        videoPlayer.play(url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoPlayer != null) {
            videoPlayer.stopPlayback();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }
}
