/*
 * Callbacks the player's bottom bar makes into its owner for button presses, seeks and touches,
 * plus one query for the video length.
 */
package com.example.bzc.myteacher.reader.player.listener;

/**
 * What the player's bottom bar reports, and the video length it asks for to map the seek bar to
 * milliseconds.
 */
public interface VideoPlayerBtmBarListener {
    void onPlayBtnClick();

    void toggleFullScreen();

    /**
     * @param seekTo position to play from, in milliseconds
     */
    void onSeekBarChange(int seekTo);

    /**
     * @return video length in milliseconds
     */
    int getPlayerDuration();

    /**
     * The user touched the bar, so it should stay shown.
     */
    void resetHideBarCounter();
}
