/*
 * Holds at most one MediaPlayer in player; every method acts on that one and does nothing while it
 * is null. Each class's companion shares one instance through getInstance.
 */
package com.zd.kltq.utils

import android.media.MediaPlayer
import com.jy.utils.AppGlobals

/**
 * Plays one raw sound at a time (the background music of the voice broadcast); starting another
 * sound stops the one before.
 */
open class MusicPlayer {

    private var player: MediaPlayer? = null

    fun startMusic(rawRes: Int) {
        // Releases any previous player first, so two sounds never overlap.
        stopMusic()
        // MediaPlayer.create returns null when the resource cannot be played, leaving player null
        // and the later calls inert.
        player = MediaPlayer.create(AppGlobals.getApplication(), rawRes)
        // When a sound ends the player releases itself, so isPlaying then gives false and
        // restartMusic does nothing.
        player?.setOnCompletionListener { stopMusic() }
        player?.start()
    }

    fun stopMusic() {
        player?.let {
            // Cleared before stop and release, so no later call reaches the released player
            // through the field.
            player = null
            it.stop()
            it.release()
        }
    }

    fun pauseMusic() {
        player?.let { if (it.isPlaying) it.pause() }
    }

    fun restartMusic() {
        player?.let { if (!it.isPlaying) it.start() }
    }

    fun isPlaying(): Boolean = player?.isPlaying ?: false

    companion object {
        private val single by lazy { MusicPlayer() }

        fun getInstance(): MusicPlayer = single
    }
}
