/*
 * Defines what a concrete player view must fill in, so screens can drive any player through one
 * type. A screen gives it a VideoParam with setParams, then calls play, pause, stop or setPlayTime
 * to seek, and reads the duration, the position and the paused state.
 */
package com.example.bzc.myteacher.reader.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.example.bzc.myteacher.reader.player.model.VideoParam;

/**
 * A video player view: what to play, play/pause/stop and the play position. Times are in
 * milliseconds. The player reports to a VideoListener.
 */
public abstract class BasePlayer extends RelativeLayout {

    /**
     * This is the only constructor, so every subclass must call it with a Context and an
     * AttributeSet, as layout inflation provides.
     */
    public BasePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setParams(VideoParam param);

    public abstract void setPlayTime(int milliseconds);

    public abstract int getDuration();

    public abstract int getCurrentTime();

    public abstract boolean isPause();

    public abstract void play();

    public abstract void pause();

    public abstract void stop();

    /**
     * Events of a BasePlayer, for the screen that shows it.
     */
    public interface VideoListener {
        /**
         * Called about once a second while playing, with the play position.
         */
        void onTimeUpdate(int time);

        void onPlay(int time);

        void onPause(int time);

        void onEnd();

        void onError();

        void onBackBtnClick();

        void toggleFullScreen();
    }
}
