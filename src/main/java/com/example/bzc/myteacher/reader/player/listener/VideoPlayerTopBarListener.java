/*
 * Lets the player's top bar pass its back-button press to whatever owns it.
 */
package com.example.bzc.myteacher.reader.player.listener;

/**
 * What the player's top bar reports.
 */
public interface VideoPlayerTopBarListener {
    void onBackBtnClick();
}
