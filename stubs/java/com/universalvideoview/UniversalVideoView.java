// Stand-in for the UniversalVideoView library, which no registry serves: Android's own VideoView,
// which streams and plays, telling its callback of the player's events.
package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {
    private UniversalMediaController controller;
    private VideoViewCallback callback;
    private MediaPlayer player;

    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                player = mediaPlayer;
                if (controller != null) {
                    controller.hideLoading();
                }
                if (callback != null) {
                    callback.onStart(mediaPlayer);
                }
            }
        });
        setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                if (callback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    callback.onBufferingStart(mediaPlayer);
                } else if (callback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    callback.onBufferingEnd(mediaPlayer);
                }
                return false;
            }
        });
    }

    /**
     * The controller is kept only so its loading indicator can be hidden once the video is
     * prepared.
     */
    public void setMediaController(UniversalMediaController controller) {
        this.controller = controller;
    }

    /** This stand-in leaves the screen's rotation to the system. */
    public void setAutoRotation(boolean auto) {
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void pause() {
        super.pause();
        if (callback != null && player != null) {
            callback.onPause(player);
        }
    }
}
